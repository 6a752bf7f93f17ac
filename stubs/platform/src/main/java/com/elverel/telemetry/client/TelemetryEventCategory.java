// Stand-in for the telemetry client's event category (com.elverel.telemetry.client.TelemetryEventCategory):
// the name of a kind of event.
package com.elverel.telemetry.client;

public final class TelemetryEventCategory
{
    private final String m_name;

    public TelemetryEventCategory(final String name)
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    @Override
    public String toString()
    {
        return m_name;
    }
}
