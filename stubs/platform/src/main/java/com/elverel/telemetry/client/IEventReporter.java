// Stand-in for the telemetry client's reporter (com.elverel.telemetry.client.IEventReporter).
package com.elverel.telemetry.client;

public interface IEventReporter
{
    void report(ProductUsageEvent event);
}
