/*
 * Collects service names, the role SAN strings built from them, and key=value prefixes for reading
 * client-certificate header fields. Each SAN string is the service name plus a fixed suffix ending
 * in SFDC_ROLE_SAN, and SERVICE_TO_ROLE_SAN maps each listed service to its SAN.
 */
package com.elverel.microservice.headlessbi.constants;

import java.util.List;
import java.util.Map;

public class XFCCConstants {

    public static final String SEMANTIC_LAYER_CLIENT = "semantic_layer_client";

    public static final String SEMANTIC_ENGINE_GATEWAY_SERVICE = "semantic-engine-gateway";
    public static final String SEMANTIC_QUERY_MANAGER_SERVICE = "semantic-query-manager";
    public static final String SEMANTIC_QUERY_PREPARER_SERVICE = "semantic-query-preparer";
    public static final String COREAPP_SERVICE = "coreapp";
    /**
     * List.of keeps this order, and it holds the same four services that key SERVICE_TO_ROLE_SAN.
     */
    public static final List<String> SPIFFE_SERVICES = List.of(SEMANTIC_ENGINE_GATEWAY_SERVICE,
            SEMANTIC_QUERY_MANAGER_SERVICE, SEMANTIC_QUERY_PREPARER_SERVICE, COREAPP_SERVICE);

    /**
     * Built by concatenation: "semantic-engine-gateway" plus the suffix gives
     * "semantic-engine-gateway.semantic-layer.sfdc-role".
     */
    public static final String SEMANTIC_ENGINE_GATEWAY_SFDC_SAN = SEMANTIC_ENGINE_GATEWAY_SERVICE
            + ".semantic-layer.sfdc-role";
    public static final String SEMANTIC_QUERY_MANAGER_SFDC_SAN = SEMANTIC_QUERY_MANAGER_SERVICE
            + ".semantic-layer.sfdc-role";
    public static final String SEMANTIC_QUERY_PREPARER_SFDC_SAN = SEMANTIC_QUERY_PREPARER_SERVICE
            + ".semantic-layer.sfdc-role";
    /**
     * The middle segment differs from the semantic-layer services, giving
     * "coreapp.core-on-sam.sfdc-role".
     */
    public static final String COREAPP_SERVICE_SFDC_SAN = COREAPP_SERVICE + ".core-on-sam.sfdc-role";

    public static final String APP_SERVICE_SFDC_SAN = "app.sfdc-role";

    /**
     * Map.ofEntries rejects duplicate keys at class initialization and returns an immutable map,
     * whose get returns null for any service not listed.
     */
    public static final Map<String, String> SERVICE_TO_ROLE_SAN = Map.ofEntries(
            Map.entry(SEMANTIC_ENGINE_GATEWAY_SERVICE, SEMANTIC_ENGINE_GATEWAY_SFDC_SAN),
            Map.entry(SEMANTIC_QUERY_MANAGER_SERVICE, SEMANTIC_QUERY_MANAGER_SFDC_SAN),
            Map.entry(SEMANTIC_QUERY_PREPARER_SERVICE, SEMANTIC_QUERY_PREPARER_SFDC_SAN),
            Map.entry(COREAPP_SERVICE, COREAPP_SERVICE_SFDC_SAN));

    public static final String SPIFFE_PREFIX = "uri=";
    public static final String DNS_PREFIX = "dns=";
    public static final String SERVICE_PREFIX = "service=";
    /**
     * Every role SAN above ends with this suffix, including APP_SERVICE_SFDC_SAN.
     */
    public static final String SFDC_ROLE_SAN = ".sfdc-role";

    public static final String X_SFDC_FORWARDED_PORT = "x-sfdc-forwarded-port";

    /**
     * Held as a String, so it compares directly with header text such as the forwarded-port value,
     * not with integer ports.
     */
    public static final String MTLS_PORT = "9443";
}
