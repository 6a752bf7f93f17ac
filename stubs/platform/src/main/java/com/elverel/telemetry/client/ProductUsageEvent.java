// Stand-in for the telemetry client's product usage event (com.elverel.telemetry.client.ProductUsageEvent):
// an event of a category with named properties, kept in the order they were set.
package com.elverel.telemetry.client;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProductUsageEvent
{
    private final TelemetryEventCategory m_category;
    private final Map<String, Object> m_properties = new LinkedHashMap<>();

    public ProductUsageEvent(final TelemetryEventCategory category)
    {
        m_category = category;
    }

    public TelemetryEventCategory getCategory()
    {
        return m_category;
    }

    public void setProperty(final String name, final String value)
    {
        m_properties.put(name, value);
    }

    public void setProperty(final String name, final boolean value)
    {
        m_properties.put(name, value);
    }

    public void setProperty(final String name, final int value)
    {
        m_properties.put(name, value);
    }

    public void setProperty(final String name, final long value)
    {
        m_properties.put(name, value);
    }

    public Map<String, Object> getProperties()
    {
        return Collections.unmodifiableMap(m_properties);
    }
}
