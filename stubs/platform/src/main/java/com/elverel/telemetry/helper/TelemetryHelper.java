// Stand-in for the telemetry helper (com.elverel.telemetry.helper.TelemetryHelper): gives the event reporter.
// Events are written to the log "com.elverel.telemetry.events" as one line each: the category and the
// properties as JSON. The setting telemetry.enabled=false turns reporting off.
package com.elverel.telemetry.helper;

import com.elverel.telemetry.client.IEventReporter;
import com.elverel.telemetry.client.ProductUsageEvent;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.core.config.IAppConfig;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TelemetryHelper
{
    private static final Logger EVENT_LOGGER = LoggerFactory.getLogger("com.elverel.telemetry.events");
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static volatile TelemetryHelper s_instance;

    private final IEventReporter m_eventReporter;

    private TelemetryHelper(final IAppConfig appConfig)
    {
        final boolean enabled = appConfig.getProperty("telemetry.enabled", Boolean.class).orElse(true);
        m_eventReporter = enabled ? TelemetryHelper::logEvent : event -> { };
    }

    /** The helper of this process, made from {@code appConfig} on first use. */
    public static TelemetryHelper getInstance(final IAppConfig appConfig)
    {
        TelemetryHelper instance = s_instance;
        if (instance == null)
        {
            synchronized (TelemetryHelper.class)
            {
                instance = s_instance;
                if (instance == null)
                {
                    instance = new TelemetryHelper(appConfig);
                    s_instance = instance;
                }
            }
        }
        return instance;
    }

    public IEventReporter getEventReporter()
    {
        return m_eventReporter;
    }

    private static String toJson(final ProductUsageEvent event)
    {
        try
        {
            return MAPPER.writeValueAsString(event.getProperties());
        }
        catch (JsonProcessingException e)
        {
            return event.getProperties().toString();
        }
    }

    private static void logEvent(final ProductUsageEvent event)
    {
        if (EVENT_LOGGER.isInfoEnabled())
        {
            EVENT_LOGGER.info("event={} properties={}", event.getCategory(), toJson(event));
        }
    }
}
