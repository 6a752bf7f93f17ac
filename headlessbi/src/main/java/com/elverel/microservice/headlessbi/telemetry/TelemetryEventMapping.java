package com.elverel.microservice.headlessbi.telemetry;

/**
 * Holds the mapping information for connecting HBILogger field names with Telemetry property names.
 *
 * @param <T> the data type for the telemetry property
 */
public class TelemetryEventMapping<T> {
  /**
   * All three fields are final and set only in the constructors, so a mapping never changes once
   * built. No argument is checked for null.
   */
  private final String m_eventPropertyName;
  private final String m_hbiLoggerField;
  /**
   * Runtime type token for T. Generic parameters are erased, so an instance cannot recover T
   * without it.
   */
  private final Class<T> m_dataType;

  /**
   * Constructor for TelemetryEventMapping when the HBILogger field name is the same as the event
   * property name.
   *
   * @param eventPropertyName the name of the property in the telemetry event
   * @param dataType          the data type of the telemetry property
   */
  public TelemetryEventMapping(String eventPropertyName, Class<T> dataType) {
    m_eventPropertyName = eventPropertyName;
    m_hbiLoggerField = eventPropertyName; // Use same name if not explicitly specified
    m_dataType = dataType;
  }

  /**
   * Constructor for TelemetryEventMapping when the HBILogger field name differs from the event
   * property name.
   *
   * @param eventPropertyName the name of the property in the telemetry event
   * @param hbiLoggerField    the name of the field in the HBILogger
   * @param dataType          the data type of the telemetry property
   */
  public TelemetryEventMapping(String eventPropertyName, String hbiLoggerField,
      Class<T> dataType) {
    m_eventPropertyName = eventPropertyName;
    m_hbiLoggerField = hbiLoggerField;
    m_dataType = dataType;
  }

  /**
   * Gets the name of the telemetry event property.
   *
   * @return the telemetry event property name
   */
  public String getEventPropertyName() {
    return m_eventPropertyName;
  }

  /**
   * Gets the name of the corresponding HBILogger field.
   *
   * @return the HBILogger field name
   */
  public String getHbiLoggerField() {
    return m_hbiLoggerField;
  }

  /**
   * Gets the data type of the telemetry property.
   *
   * @return the data type
   */
  public Class<T> getDataType() {
    return m_dataType;
  }
}
