/*
 * Defines the string names of telemetry attributes and, in EVENT_MAPPING, pairs names with the
 * Java type their values carry. Entries take one of two shapes: a name and a type, or a name, a
 * second string and a type. The second string often differs from the name, as with SITE_LUID and
 * "hbi_site_luid". In some entries, though, it repeats the name, as with HBI_RESPONSE_CODE. Mapped
 * types are String, Boolean, Integer and Long.
 */
package com.elverel.microservice.headlessbi.constants;

import com.elverel.microservice.headlessbi.telemetry.TelemetryEventMapping;

import java.util.List;

public class TelemetryConstants {

    /**
     * Several values differ from their constant names: TABLEAU_VERSION is "server_version_hbi" and
     * HOST_NAME is "host_group_hbi", so search by value when tracing an attribute.
     */
    public static final String TABLEAU_VERSION = "server_version_hbi";
    public static final String API_VERSION = "api_version";
    /**
     * SAAS, SESSION_CACHE_HIT and IS_SERVER_SENT_EVENTS are the entries typed Boolean in
     * EVENT_MAPPING.
     */
    public static final String SAAS = "saas";
    public static final String HOST_NAME = "host_group_hbi";
    public static final String SITE_LUID = "site_luid";
    public static final String USER_LUID = "user_luid";
    public static final String DATASOURCE_LUID = "datasource_luid";
    public static final String WORKBOOK_LUID = "workbook_luid";
    public static final String SESSION_ID = "session_id";
    public static final String CONNECTION_REQUEST_SHAPE = "connection_request_shape";
    public static final String API_METHOD = "api_method";
    public static final String SESSION_CACHE_HIT = "session_cache_hit";
    /**
     * HTTP_STATUS is the only entry typed Integer in EVENT_MAPPING, paired with
     * "hbi_http_status_code".
     */
    public static final String HTTP_STATUS = "http_status";
    public static final String ERROR_STACK_TRACE = "error_stack_trace";
    public static final String TABLEAU_ERROR_CODE = "tableau_error_code";
    public static final String TABLEAU_ERROR_SOURCE = "tableau_error_source";
    public static final String TABLEAU_STATUS_CODE = "tableau_status_code";
    public static final String HBI_RESPONSE_CODE = "hbi_response_code";
    public static final String LANGUAGE = "language";
    /**
     * EVENT_MAPPING types this timestamp as String, not as a numeric type.
     */
    public static final String TIMESTAMP = "request_timestamp";
    /**
     * Both sizes are typed Long in EVENT_MAPPING, with second names "hbi_request_size" and
     * "hbi_response_size".
     */
    public static final String REQUEST_SIZE = "request_size";
    public static final String RESPONSE_SIZE = "response_size";

    /**
     * Both durations are typed Long, paired with "hbi_create_session_duration" and "hbi_duration".
     */
    public static final String CREATE_SESSION_DURATION = "create_session_duration";
    public static final String DURATION = "duration";

    /**
     * In EVENT_MAPPING, the name and its second string are the same text, "vds_duration".
     */
    public static final String VDS_DURATION = "vds_duration";

    public static final String USER_AGENT = "user_agent";
    public static final String CLIENT_TYPE = "client_type";
    /**
     * Mapped to the different second name "client_request_id", so the two strings are not
     * interchangeable.
     */
    public static final String REQUEST_ID = "request_id";

    public static final String IS_SERVER_SENT_EVENTS = "is_server_sent_events";
    public static final String HBI_SERVER_TYPE = "hbi_server_type";
    public static final String HBI_DOWNSTREAM_SERVICE_NAME = "hbi_downstream_service_name";

    /**
     * List.of keeps declaration order and rejects null elements. The TelemetryEventMapping<?>
     * wildcard lets entries of different value types share one list. Two-argument entries give a
     * name and a type, and three-argument entries put a second string between them.
     */
    public static final List<TelemetryEventMapping<?>> EVENT_MAPPING = List.of(
            new TelemetryEventMapping<>(TABLEAU_VERSION, String.class),
            new TelemetryEventMapping<>(API_VERSION, String.class),
            new TelemetryEventMapping<>(SAAS, Boolean.class),
            new TelemetryEventMapping<>(HOST_NAME, String.class),
            new TelemetryEventMapping<>(SITE_LUID, "hbi_site_luid", String.class),
            new TelemetryEventMapping<>(USER_LUID, "hbi_user_luid", String.class),
            new TelemetryEventMapping<>(DATASOURCE_LUID, String.class),
            new TelemetryEventMapping<>(WORKBOOK_LUID, String.class),
            new TelemetryEventMapping<>(CONNECTION_REQUEST_SHAPE, String.class),
            new TelemetryEventMapping<>(API_METHOD, "hbi_request", String.class),
            new TelemetryEventMapping<>(SESSION_CACHE_HIT, Boolean.class),
            new TelemetryEventMapping<>(HTTP_STATUS, "hbi_http_status_code", Integer.class),
            new TelemetryEventMapping<>(ERROR_STACK_TRACE, "hbi_exception_stack", String.class),
            new TelemetryEventMapping<>(HBI_RESPONSE_CODE, "hbi_response_code", String.class),
            new TelemetryEventMapping<>(LANGUAGE, "hbi_user_language", String.class),
            new TelemetryEventMapping<>(TIMESTAMP, String.class),
            new TelemetryEventMapping<>(REQUEST_SIZE, "hbi_request_size", Long.class),
            new TelemetryEventMapping<>(RESPONSE_SIZE, "hbi_response_size", Long.class),
            new TelemetryEventMapping<>(CREATE_SESSION_DURATION, "hbi_create_session_duration", Long.class),
            new TelemetryEventMapping<>(DURATION, "hbi_duration", Long.class),
            new TelemetryEventMapping<>(VDS_DURATION, "vds_duration", Long.class),
            new TelemetryEventMapping<>(USER_AGENT, "hbi_user_agent", String.class),
            new TelemetryEventMapping<>(CLIENT_TYPE, "hbi_client_type", String.class),
            new TelemetryEventMapping<>(REQUEST_ID, "client_request_id", String.class),
            new TelemetryEventMapping<>(IS_SERVER_SENT_EVENTS, Boolean.class),
            new TelemetryEventMapping<>(HBI_SERVER_TYPE, "hbi_server_type", String.class),
            new TelemetryEventMapping<>(HBI_DOWNSTREAM_SERVICE_NAME, "hbi_downstream_service_name", String.class));
}
