// Stand-in for the monitoring agent's API (com.salesforce.monitoring.api.SalesforceAgent). No agent is attached:
// custom metric tags of the current request are put in the logging context (MDC) as "metric.<tag>", so the
// request's log lines carry them.
package com.salesforce.monitoring.api;

import java.util.Map;

import org.slf4j.MDC;

public final class SalesforceAgent
{
    private static final String TAG_PREFIX = "metric.";

    private SalesforceAgent()
    {
    }

    public static void addMetricCustomTags(final Map<String, String> tags)
    {
        for (final Map.Entry<String, String> tag : tags.entrySet())
        {
            MDC.put(TAG_PREFIX + tag.getKey(), tag.getValue());
        }
    }
}
