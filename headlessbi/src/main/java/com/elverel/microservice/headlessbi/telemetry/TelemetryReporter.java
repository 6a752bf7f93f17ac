/*
 * Builds one product-usage event with a fixed category name at the end of a request, hands it to
 * the request's HBILogger to have its properties set, then sends it through the event reporter if
 * one was injected. Any failure is logged instead of thrown, so telemetry problems never fail the
 * caller.
 */
package com.elverel.microservice.headlessbi.telemetry;

import com.elverel.microservice.headlessbi.util.HBILogger;
import com.elverel.telemetry.client.IEventReporter;
import com.elverel.telemetry.client.ProductUsageEvent;
import com.elverel.telemetry.client.TelemetryEventCategory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Oversees reporting api related telemetry through the end of a request lifecycle.
 */
@Service
public class TelemetryReporter {
  private static final String EVENT_NAME = "vizql_data_service_api_complete";

  /**
   * Optional injection: with no IEventReporter bean this field stays null and events are built but
   * not sent.
   */
  @Autowired(required = false)
  private IEventReporter m_telemetryReporter;

  private HBILogger m_hbiLogger;

  public TelemetryReporter(HBILogger logger) {
    m_hbiLogger = logger;
  }

  public void reportTelemetry() {
    try {
      var productUsageEvent = new ProductUsageEvent(new TelemetryEventCategory(EVENT_NAME));
      m_hbiLogger.setEventProperties(productUsageEvent);
      if (m_telemetryReporter != null) {
        m_telemetryReporter.report(productUsageEvent);
      }
    } catch (Exception e) {
      // Catches errors from building, populating or reporting alike, so a caller of
      // reportTelemetry never sees an exception.
      HBILogger.logErrorDirect("Failed to log Telemetry message", e);
    }
  }
}
