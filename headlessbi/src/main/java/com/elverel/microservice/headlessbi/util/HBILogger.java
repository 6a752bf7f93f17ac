package com.elverel.microservice.headlessbi.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.robtimus.obfuscation.Obfuscator;
import com.github.robtimus.obfuscation.jackson.JSONObfuscator;
import com.elverel.microservice.headlessbi.constants.TelemetryConstants;
import com.elverel.microservice.headlessbi.telemetry.TelemetryEventMapping;
import com.elverel.microservice.headlessbi.v1.model.TableauError;
import com.elverel.telemetry.client.ProductUsageEvent;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;

public class HBILogger {
  protected static final Logger LOGGER = LoggerFactory.getLogger(HBILogger.class);
  private static final Logger SENSITIVE_LOGGER =
      LoggerFactory.getLogger("com.elverel.headlessbi.sensitive");
  private static final ObjectMapper MAPPER = ObjectUtils.getObjectMapper();

  private static final Obfuscator HASH_OBFUSCATOR =
      Obfuscator.fromFunction(SensitiveValueHasher::hashSensitiveValue);

  private static final Obfuscator CALCULATION_OBFUSCATOR =
      Obfuscator.fromFunction(CalculationLogObfuscator::obfuscate);

  private static final Obfuscator OBFUSCATOR = JSONObfuscator.builder()
      .withProperty("fieldCaption", HASH_OBFUSCATOR)
      .withProperty("fieldAlias", HASH_OBFUSCATOR)
      .withProperty("connectionUsername", HASH_OBFUSCATOR)
      .withProperty("connectionPassword", HASH_OBFUSCATOR)
      .withProperty("values", HASH_OBFUSCATOR)
      .withProperty("calculation", CALCULATION_OBFUSCATOR)
      .withProperty("contains", HASH_OBFUSCATOR)
      .withProperty("startsWith", HASH_OBFUSCATOR)
      .withProperty("endsWith", HASH_OBFUSCATOR)
      .withProperty("lit", HASH_OBFUSCATOR)
      .withProperty("name", HASH_OBFUSCATOR)
      .withProperty("table", HASH_OBFUSCATOR)
      .withProperty("alias", HASH_OBFUSCATOR)
      .withProperty("label", HASH_OBFUSCATOR)
      .withProperty("apiName", HASH_OBFUSCATOR)
      .withProperty("expression", HASH_OBFUSCATOR)
      .withProperty("dataObjectFieldName", HASH_OBFUSCATOR)
      .withProperty("externalId", HASH_OBFUSCATOR)
      .withProperty("defaultValue", HASH_OBFUSCATOR)
      .withProperty("lastModifiedDate", HASH_OBFUSCATOR)
      .withProperty("dataspace", HASH_OBFUSCATOR)
      .withProperty("leftSemanticDefinitionApiName", HASH_OBFUSCATOR)
      .withProperty("rightSemanticDefinitionApiName", HASH_OBFUSCATOR)
      .withProperty("leftSemanticFieldApiName", HASH_OBFUSCATOR)
      .withProperty("rightSemanticFieldApiName", HASH_OBFUSCATOR)
      .withProperty("joinType", HASH_OBFUSCATOR)
      .withProperty("joinOperator", HASH_OBFUSCATOR)
      .withProperty("leftFieldType", HASH_OBFUSCATOR)
      .withProperty("rightFieldType", HASH_OBFUSCATOR)
      .withProperty("statement", HASH_OBFUSCATOR)
      .withProperty("scope", HASH_OBFUSCATOR)
      .build();


  /**
   * A TreeMap keeps keys sorted, so fields come out in alphabetical key order. It is not
   * synchronized, and cloneCopy shares it between loggers.
   */
  private Map<String, Object> m_messages = new TreeMap<>();

  // According to the (informal) "standard" for logfmt, there is no need to quote
  // a string if it consists solely of a limited range of characters - no need for
  // any of the following elements to be quoted:
  //     (a) digits 0-9
  //     (b) lower case letters a-z
  //     (c) capital letters A-Z
  //     (d) The '_' (underscore), '.' (dot) and '-' (dash.)
  private static final Pattern DOESNT_NEED_ESCAPING =
        Pattern.compile("^[a-zA-Z0-9_.-]*$");

  public static final String REQUEST_KEY = "hbi_request";
  public static final String QUERY_KEY = "hbi_query";
  public static final String OPTIONS_KEY = "hbi_options";
  public static final String DATASOURCE_KEY = "hbi_datasource";

  public static final String FURTHEST_STATE_KEY = "hbi_completed";
  public static final String CACHED_SESSION_KEY = "hbi_cached_session_id";
  public static final String SESSION_KEY = "hbi_session_id";
  public static final String EXPECTED_ROW_COUNT_KEY = "hbi_expected_row_count";
  public static final String ROW_COUNT_KEY = "hbi_row_count";
  public static final String RESPONSE_SIZE_KEY = "hbi_response_size";
  public static final String RESPONSE_SIZE_INACCURATE_KEY = "hbi_response_size_inaccurate";
  public static final String REQUEST_SIZE_KEY = "hbi_request_size";

  public static final String START_TIME_KEY = "hbi_start_time";
  public static final String HBI_RESPONSE_CODE = "hbi_response_code";
  public static final String CREATE_SESSION_START_TIME_KEY = "hbi_create_session_start_time";
  public static final String CREATE_SESSION_END_TIME_KEY = "hbi_create_session_end_time";
  public static final String CREATE_SESSION_DURATION_KEY = "hbi_create_session_duration";
  public static final String DURATION_KEY = "hbi_duration";
  public static final String THROTTLING_CALL_DURATION_KEY = "hbi_throttling_call_duration";
  public static final String THROTTLING_QUOTA_CONSUMED_KEY = "hbi_throttling_quota_consumed";
  public static final String THROTTLING_IGNORED_ERROR_KEY = "hbi_throttling_ignored_error";
  public static final String THROTTLED_KEY = "hbi_throttled";

  public static final String USAGE_TRACKING_WORK_LUID = "hbi_usage_tracking_work_luid";
  public static final String USAGE_TRACKING_ERROR_KEY = "hbi_usage_tracking_error";
  public static final String USAGE_TRACKING_CALL_DURATION_KEY =
          "hbi_usage_tracking_call_duration";

  public static final String VDS_START_TIME_KEY = "vds_start_time";
  public static final String VDS_END_TIME_KEY = "vds_end_time";
  public static final String VDS_DURATION_KEY = "vds_duration";

  public static final String EXCEPTION_MESSAGE_KEY = "hbi_exception_message";
  public static final String EXCEPTION_CLASS = "hbi_exception_class";
  public static final String EXCEPTION_STACK_KEY = "hbi_exception_stack";
  public static final String EXCEPTION_DETAILS_KEY = "hbi_exception_details";
  public static final String USERNAME_KEY = "hbi_username";
  public static final String SITE_LUID = "hbi_site_luid";
  public static final String USER_LUID = "hbi_user_luid";

  public static final String LANGUAGE = "hbi_user_language";
  public static final String USER_AGENT = "hbi_user_agent";
  public static final String CLIENT_REQUEST_ID = "client_request_id";
  public static final String GRPC_TRACE_ID = "hbi_trace_id";
  public static final String GRPC_PARENT_ID = "hbi_parent_id";
  public static final String WAII_AST = "hbi_waii_ast";
  public static final String FAILED_WAII_AST = "hbi_failed_waii_ast";
  public static final String WAII_FAILURE_STATUS = "hbi_waii_failure_status";
  public static final String WAII_FAILURE_CODE = "hbi_waii_failure_code";
  public static final String HBI_QUERY_JSON = "hbi_query_json";
  public static final String TRANSLATED_SDM = "hbi_translated_sdm";
  public static final String CLIENT_SPIFFE_ID = "client_spiffe_id";
  public static final String MTLS_CLIENT_TYPE = "mtls_client_type";
  public static final String SERVER_TYPE_KEY = "hbi_server_type";
  public static final String CLIENT_TYPE_KEY = "hbi_client_type";
  public static final String HTTP_STATUS_CODE_KEY = "hbi_http_status_code";
  public static final String DOWNSTREAM_SERVICE_NAME_KEY = "hbi_downstream_service_name";
  public static final String HBI_LOGGING_TYPE_SYSTEM_PROPERTY = "hbi.logging.format";
  public static final String HBI_LOGGING_TYPE_JSON_FMT = "json";
  public static final String HBI_LOGGING_TYPE_SPLUNK_FMT = "splunk";
  public static final String HBI_ALERTED_LOG_KEYWORD = "HBI_ALERT_LOG";

  /**
   * Read once when the class loads, and defaults to splunk when the property is unset. Any value
   * other than "json" gives logfmt, and quote removal applies only when the value is exactly
   * "splunk".
   */
  public static final String HBI_LOG_FORMAT_TO_USE =
        System.getProperty(HBI_LOGGING_TYPE_SYSTEM_PROPERTY) != null ?
          System.getProperty(HBI_LOGGING_TYPE_SYSTEM_PROPERTY) : HBI_LOGGING_TYPE_SPLUNK_FMT;

  public HBILogger() {
    // printMap removes this value again to compute the total duration.
    m_messages.put(START_TIME_KEY, LocalDateTime.now());
  }

  /**
   * This method maps the logs to the event properties.
   * There is a schema that tells with what name should the property be created on the event.
   * It contains the name that come from the logger side and the values are collected though
   * the flow and we save it in the class variable. Here, the event property will get its value.
   *
   * @param event the product usage event
   */
  public void setEventProperties(ProductUsageEvent event) {
    // iterate from the telemetry event mapping
    Class<?> dataType;
    String key;
    Object value ;
    // Each stored value must have the mapping's data type, or the cast throws ClassCastException.
    // Data types other than the four handled below set no property.
    for (TelemetryEventMapping<?> item : TelemetryConstants.EVENT_MAPPING) {
      // save class
      dataType = item.getDataType();
      // save the name as key
      key = item.getEventPropertyName();
      // get the value from the log messages with the name
      value = m_messages.get(item.getHbiLoggerField());
      // A missing value is still set, explicitly as null, so the event always carries the
      // property.
      if (value == null) {
        event.setProperty(key, null);
        continue;
      }
      // distinguish between the special handling properties and the regular ones
      if (item.getHbiLoggerField() == "session_cache_hit") {
        setSessionEventProperties(event);
      } else {
        // if the data type of the property is String, we have to cast the object
        // to the String type and get the primitiv String data type from there with String.class
        if (dataType.equals(String.class)) {
          event.setProperty(key, String.class.cast(value));
        } else if (dataType.equals(Boolean.class)) {
          // if it is the Boolean, then get the primitive boolean from the Boolean.class
          event.setProperty(key, Boolean.class.cast(value).booleanValue());
        } else if (dataType.equals(Integer.class)) {
          // if it is the Integer, then the primitive is the int
          event.setProperty(key, Integer.class.cast(value).intValue());
        } else if (dataType.equals(Long.class)) {
          // if it is the Long, then the primitive is the long
          event.setProperty(key, Long.class.cast(value).longValue());
        }
      }
      // in the last step remove the entry keyed by the event property name from the messages
      m_messages.remove(item.getEventPropertyName());
    }
    // Runs after the loop, so the error properties are always set, with defaults when no error was
    // logged.
    saveTableauErrorEventProperties(event);
  }

  public void setDownstreamServiceName(QueryEngine queryEngine) {
    if (queryEngine != null) {
      m_messages.put(DOWNSTREAM_SERVICE_NAME_KEY, queryEngine.getQueryEngine());
    }
  }

  public void log(String key, Object value) {
    m_messages.put(key, value);
  }

  public void logAsJson(String key, Object json) {
    try {
      m_messages.put(
        key, OBFUSCATOR.obfuscateObject(MAPPER.writeValueAsString(json)));
    } catch (Exception e) {
      logErrorDirect("Failed to log JSON Object", e);
    }
  }

  public void logJsonString(String key, String jsonString) {
    try {
      // The raw JSON is kept only when the sensitive logger has INFO enabled.
      if (SENSITIVE_LOGGER.isInfoEnabled()) {
        m_messages.put(key, jsonString);
      } else {
        m_messages.put(key, OBFUSCATOR.obfuscateObject(jsonString));
      }
    } catch (Exception e) {
      logErrorDirect("Failed to obfuscate JSON string", e);
    }
  }

  public static String hashUsername(String username) {
    if (username == null) {
      return null;
    } else if (SENSITIVE_LOGGER.isInfoEnabled()) {
      return username;
    } else {
      return SensitiveValueHasher.hashSensitiveValue(username).toString();
    }
  }

  public static void logSensitiveJsonWarn(String message, String jsonDetails) {
    if (SENSITIVE_LOGGER.isInfoEnabled()) {
      SENSITIVE_LOGGER.warn("{} {}", message, jsonDetails);
    } else {
      try {
        LOGGER.warn("{} {}", message, OBFUSCATOR.obfuscateObject(jsonDetails));
      } catch (Exception e) {
        LOGGER.warn(message);
      }
    }
  }

  public void log(TableauError tableauError, Throwable throwable, String exceptionName,
                  HttpStatus statusCode) {
    log(tableauError, throwable, exceptionName, statusCode.value());
  }

  /**
   * tableauError and throwable must not be null. Storing the exception message makes flushLog log
   * at ERROR level.
   */
  public void log(TableauError tableauError, Throwable throwable, String exceptionName,
                  int statusCode) {
    // log the response code
    m_messages.put(HTTP_STATUS_CODE_KEY, statusCode);
    // log the custom HBI error code
    m_messages.put(HBI_RESPONSE_CODE, tableauError.getErrorCode());
    // log the name of the exception
    m_messages.put(EXCEPTION_CLASS, exceptionName);
    // log the message of the exception
    m_messages.put(EXCEPTION_MESSAGE_KEY, tableauError.getMessage());
    // original exception with whole stacktrace to error log
    logErrorDirect(String.format("Recording exception whole stacktrace with statusCode: %d and "
            + "exception class: %s", statusCode, exceptionName), throwable);
    // map the tableauError object to string with the ObjectMapper
    try {
      // saveTableauErrorEventProperties reads this JSON back into a TableauError.
      m_messages.put(EXCEPTION_DETAILS_KEY, MAPPER.writeValueAsString(tableauError));
    } catch (Exception e) {
      logErrorDirect("Failed to log JSON Object", e);
    }
    logStackTrace(throwable.getStackTrace());
  }

  /**
   * Log only the important exception stack trace elements. Elements before the first HBI (or
   * gRPC Status) element are skipped. Contiguous, so if such an element is found in the list then
   * from that point on a limited number of elements regardless of package is included.
   *
   * @param stackTrace The full exception stacktrace
   */
  private void logStackTrace(StackTraceElement[] stackTrace) {
    // A null trace still stores the key, with an empty stack.
    if (stackTrace == null) {
      m_messages.put(EXCEPTION_STACK_KEY, "");
      return;
    }
    // limit on the number of stack elements logged
    AtomicInteger count = new AtomicInteger(8);
    AtomicBoolean found = new AtomicBoolean(false);
    // The atomics let the lambda update state, since lambdas only capture effectively final
    // locals. The count decrements only once found is true, because && short-circuits.
    // getAndDecrement then yields 8 down to 0, so at most 9 frames are kept, starting at the first
    // matching frame and regardless of the package of later frames.
    String stack = Arrays.stream(stackTrace).filter(
      value -> {
        if (value.getClassName().contains("com.elverel.microservice.headlessbi")
            || value.getClassName().contains("io.grpc.Status")) {
          found.set(true);
        }
        // when the HBI object file is found, then the following should not be filtered
        // until the counter runs out
        return found.get() && count.getAndDecrement() >= 0;
      }
    ).map(StackTraceElement::toString).collect(Collectors.joining(" "));
    // log the filtered stack of the exception
    m_messages.put(EXCEPTION_STACK_KEY, stack);
  }

  public static void logInfoDirect(String value) {
    LOGGER.info(value);
  }

  public static void logWarnDirect(String value) {
    LOGGER.warn(value);
  }

  public static void logErrorWithAlert(String value) {
    LOGGER.error("{}: {}", HBI_ALERTED_LOG_KEYWORD, value);
  }

  public static void logErrorDirect(String value, Throwable th) {
    LOGGER.error(value, th);
  }

  /**
   * Flushes the built HBI logger messages as a single-line log message.
   */
  public void flushLog() {
    // turn the hashmap with its keys and values into single-line string
    String info = printMap();
    // Blank output is logged as a warning rather than as an empty line.
    if (StringUtils.isBlank(info)) {
      LOGGER.warn("No flushable content in HBI logger.");
    } else {
      // check for exception message to log it as an error not info
      boolean containsException = m_messages.get(EXCEPTION_MESSAGE_KEY) != null;
      // Any stored exception message raises the whole line to ERROR level.
      if (containsException) {
        LOGGER.error(info);
      } else {
        LOGGER.info(info);
      }
    }
  }

  /**
   * Creates a new hbiLogger sharing the messages of the current one.
   */
  public HBILogger cloneCopy() {
    // The clone's own start time is discarded because the map is replaced. Writes from either
    // logger show in both, and flushing one removes the timing keys for the other.
    HBILogger clone = new HBILogger();
    // share the messages map with the new object
    clone.m_messages = this.m_messages;
    return clone;
  }

  private void setSessionEventProperties(ProductUsageEvent event) {
    // in the HBI logger the session_cache_hit message should be always filled in the object
    boolean cacheHit = (boolean) m_messages.get("session_cache_hit");
    // create helper container
    String sessionId;
    // depending on the session id was cached or not just different propertires filled
    if (cacheHit) {
      // when session id is cached, take it from the property
      // that identifies which session id was cached
      sessionId = (String) m_messages.get(CACHED_SESSION_KEY);
    } else {
      // set the newest session id
      sessionId = (String) m_messages.get(SESSION_KEY);
    }
    // set the first property, the cache hit
    event.setProperty("session_cache_hit", cacheHit);
    // set the second property, the session id
    event.setProperty("session_id", sessionId);
  }

  private void saveTableauErrorEventProperties(ProductUsageEvent event) {
    // get the values from the hbi exception details
    String exceptionDetail = (String) m_messages.get(EXCEPTION_DETAILS_KEY);
    // if exception detail is blank then set empty values so the events are not NULL
    if (StringUtils.isBlank(exceptionDetail)) {
      // Status 0 is passed because setTableauErrorToEvents unboxes it.
      setTableauErrorToEvents(event, null, null, 0);
      return;
    }
    // create he Tableau error
    TableauError error;
    // and set the TableauError properties from it
    try {
      // map back to tableau error
      error = MAPPER.readValue(exceptionDetail, TableauError.class);
      // the debug contains the tab-error-code and error-source
      JsonNode vdsException = MAPPER.convertValue(error.getDebug(), JsonNode.class);
      // A missing path yields a missing node, whose asText is "" and asInt is 0. Any other failure
      // falls back to nulls and 0 in the catch block.
      JsonNode tableauErrorCode = vdsException.at("/error/tab-error-code");
      JsonNode errorSource = vdsException.at("/error/error-source");
      JsonNode grpcStatusCode = vdsException.at("/error/error-status-code");
      setTableauErrorToEvents(event, tableauErrorCode.asText(), errorSource.asText(),
          grpcStatusCode.asInt());
    } catch (Exception e) {
      logErrorDirect("Error occurred during saveTableauErrorEventProperties", e);
      // if any error occurred during getting the data from exception then empty values
      // so the events are not NULL
      setTableauErrorToEvents(event, null, null, 0);
    }
  }

  private void setTableauErrorToEvents(ProductUsageEvent event, String code, String source,
                                       Integer status) {
    // set the error code property to the code
    event.setProperty("tableau_error_code", code);
    // set the error source property to the source
    event.setProperty("tableau_error_source", source);
    // set the status code property to the code
    event.setProperty("tableau_status_code", status.intValue());
  }

  private String printMap() {
    // Removing the start time means a second flush of the same map keeps the first duration
    // instead of recomputing it.
    LocalDateTime startTime = (LocalDateTime) m_messages.remove(START_TIME_KEY);
    if (startTime != null) {
      Duration duration = Duration.between(startTime, LocalDateTime.now());
      m_messages.put(DURATION_KEY, duration.toMillis());

      // Create session may not have been called
      LocalDateTime sessionStartTime =
              (LocalDateTime) m_messages.remove(CREATE_SESSION_START_TIME_KEY);
      if (sessionStartTime != null) {
        Duration sessionDuration =
                Duration.between(
                        sessionStartTime,
                        (LocalDateTime) m_messages.remove(HBILogger.CREATE_SESSION_END_TIME_KEY));
        m_messages.put(CREATE_SESSION_DURATION_KEY, sessionDuration.toMillis());
      }
    }

    Long vdsStartTime = (Long) m_messages.remove(VDS_START_TIME_KEY);
    Long vdsEndTime = (Long) m_messages.remove(VDS_END_TIME_KEY);

    if (vdsStartTime != null && vdsEndTime != null) {
      // Session creation time is included in the total. For example, start 1000, end 1120 and
      // session 30 give 150.
      long totalDuration = vdsEndTime - vdsStartTime;
      Long sessionDuration = (Long) m_messages.get(CREATE_SESSION_DURATION_KEY);
      if (sessionDuration != null) {
        totalDuration += sessionDuration;
      }
      m_messages.put(VDS_DURATION_KEY, totalDuration);
    }
    if (!HBI_LOG_FORMAT_TO_USE.equals(HBI_LOGGING_TYPE_JSON_FMT)) {
      // turn the hashmap with its keys and values into single-line string

      return m_messages.entrySet().stream()
              .map(entry -> entry.getKey() + "=" +
                      getEncodedValue(String.valueOf(entry.getValue())))
              .collect(Collectors.joining(" "));
    } else {
      try {
        return MAPPER.writeValueAsString(m_messages);
      } catch (Exception e) {
        return "Failed to generate JSON Log Message";
      }
    }
  }

  private String getEncodedValue(String value) {
    // Return the value unquoted if it needs no escaping.
    if (DOESNT_NEED_ESCAPING.matcher(value).matches()) {
      return value;
    }
    return encodeValue(value);
  }

  private String encodeValue(String value) {
    StringBuilder newValue = new StringBuilder(value.length() + 2);
    newValue.append('"');
    for (char ch : value.toCharArray()) {
      switch (ch) {
        case '"':
          // Under splunk, quotes are dropped, so say "hi" is written as "say hi". Other formats
          // escape them as \".
          if (HBI_LOG_FORMAT_TO_USE.equals(HBI_LOGGING_TYPE_SPLUNK_FMT)) {
            // Escaping double quotes interferes with splunk logs, to read these
            // logs properly, we need to just remove them for splunk
            //noinspection UnnecessaryContinue, this statement causes no harm
            continue;
          }
          newValue.append('\\');
          newValue.append(ch);
          break;
        // Keeps the whole entry on one log line.
        case '\n':
        case '\r':
          newValue.append(' '); // replace any newlines with a space
          break;
        // The backslash is doubled so a reader does not take it as the start of an escape.
        case '\\':
          newValue.append('\\');
          newValue.append(ch);
          break;
        default:
          newValue.append(ch);
          break;
      }
    }
    newValue.append('"');
    return newValue.toString();
  }
}
