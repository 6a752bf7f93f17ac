/*
 * Collects shared string and numeric constants: HTTP header names for authentication, forwarding
 * and VizQL sessions, feature flag names, service discovery names, the API version, the gRPC
 * inbound message size key and default, a date pattern, MDC logging keys and retry settings.
 */
package com.elverel.microservice.headlessbi.constants;

public class HBIConstants {

    // Constants for Edge
    public static final String TABLEAU_AUTH_HEADER = "X-Tableau-Auth";
    /**
     * Standard Authorization header carrying a bearer token, distinct from the custom auth header
     * above.
     */
    public static final String TABLEAU_BEARER_TOKEN_HEADER = "Authorization";

    public static final String X_FORWARDED_FOR = "X-Forwarded-For";
    public static final String X_FORWARDED_CLIENT_CERT = "X-Forwarded-Client-Cert";

    // Constants for VizQL
    public static final String VIZQL_SESSION_ID_HEADER = "X-Session-Id";
    public static final String GLOBAL_SESSION_HEADER = "Global-Session-Header";
    public static final String QUERY_SPEC_FAKE_DS_NAME = "DSInternalName";

    // Feature flags
    public static final String HEADLESS_BI_RATE_LIMIT_PER_USER_FF_NAME = "com.vallalor.hbi.ratelimitperuser";
    public static final String HEADLESS_BI_DISABLE_USAGE_TRACKING_FF_NAME = "com.vallalor.hbi.disableusagetracking";
    public static final String VDS_FOR_WORKBOOK_DATASOURCES_FF_NAME = "VDSForWorkbookDatasources";
    public static final String HBI_ADD_TK_TO_SDM_FF_NAME = "hbiaddtktosdm";
    public static final String HEADLESS_BI_COOKIE_AUTH_FF_NAME = "HeadlessBiCookieAuth";

    // Service discovery names
    public static final String VIZQLDATASERVICE_GRPC_SERVICE_NAME = "vizqldataservice_grpc";
    /**
     * Discovery name for the Arrow endpoint of vizqldataservice, kept separate from the gRPC one.
     */
    public static final String VIZQLDATASERVICE_ARROW_SERVICE_NAME = "vizqldataservice_arrow";

    // REST API routes
    public static final String HEADLESS_BI_API_VERSION = "v1";

    public static final String SERVICE_VERSION_KEY = "SERVICE_VERSION";
    
    // GRPC message size configuration
    public static final String GRPC_MAX_INBOUND_MESSAGE_SIZE_KEY = "vizqldataservice.grpc.max_inbound_message_size";
    /**
     * 512 * 1024 * 1024 = 536,870,912 bytes, below Integer.MAX_VALUE of 2,147,483,647, so the
     * product fits an int without overflow.
     */
    public static final int DEFAULT_MAX_INBOUND_MESSAGE_BYTES = 512 * 1024 * 1024; // 512MB

    // Date format pattern (YYYY-MM-DD)
    public static final String DATE_FORMAT_REGEX = "\\d{4}-\\d{2}-\\d{2}";

    // Logging constants
    // MDC key for the trace ID
    public static final String OTEL_TRACE_ID_MDC_KEY = "trace_id";

    // Logging MDC keys
    public static final String REQUEST_SAVED_PARENT_ID = "savedParentId";
    
    // Retry configuration constants
    public static final int VDS_MAX_RETRIES = 4; // Number of retries
    /**
     * Starting backoff delay in milliseconds for vizqldataservice retries, paired with
     * VDS_MAX_RETRIES.
     */
    public static final long VDS_RETRY_BACKOFF_BASE_MS = 250;
}
