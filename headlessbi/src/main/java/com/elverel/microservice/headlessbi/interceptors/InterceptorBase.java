/*
 * Sorts incoming requests into endpoint groups so the interceptors can decide what to log. For
 * HTTP it uses the last URI path segment against kebab-case names; for gRPC it uses the bare
 * method name against PascalCase names. The two groupings differ: the HTTP datasource group
 * includes user-has-query-permissions, while the gRPC datasource group has no permissions method,
 * and the gRPC translation methods form their own group. It also exposes the online flag from the
 * injected app config.
 */
package com.elverel.microservice.headlessbi.interceptors;

import com.elverel.microservice.headlessbi.config.IHBIAppConfig;

import io.grpc.ServerCall;

import jakarta.servlet.DispatcherType;
import jakarta.servlet.http.HttpServletRequest;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;

class InterceptorBase
{
    /**
     * Filled by Spring field injection after construction, so isOnline and the property lookups in
     * subclasses need a Spring-managed instance.
     */
    @Autowired
    IHBIAppConfig m_appConfig = null;
    private static final String SIMPLE_REQUEST = "simple-request";
    private static final String READ_METADATA = "read-metadata";
    protected static final String QUERY_DATASOURCE = "query-datasource";
    private static final String GET_DATASOURCE_MODEL = "get-datasource-model";
    private static final String LIST_SUPPORTED_FUNCTIONS = "list-supported-functions";
    private static final String USER_HAS_QUERY_PERMISSIONS = "user-has-query-permissions";

    // GRPC method names (for interceptors)
    static final String SIMPLE_REQUEST_GRPC = "SimpleRequest";
    static final String READ_METADATA_GRPC = "ReadMetadata";
    static final String QUERY_DATASOURCE_GRPC = "QueryDatasource";
    static final String GET_DATASOURCE_MODEL_GRPC = "GetDatasourceModel";
    static final String LIST_SUPPORTED_FUNCTIONS_GRPC = "ListSupportedFunctions";
    static final String TRANSLATE_METADATA_TO_SDM_GRPC = "TranslateMetadataToSDM";
    static final String TRANSLATE_SEMANTIC_VIEW_GRPC = "TranslateSemanticView";

    /**
     * Matches any of the six HBI HTTP endpoint names. For example, "/api/v1/query-datasource"
     * gives "query-datasource" and returns true.
     */
    public boolean isAnyHbiApi(final HttpServletRequest request)
    {
        final String path = getRequestPath(request);

        return path.equals(SIMPLE_REQUEST)
            || path.equals(QUERY_DATASOURCE)
            || path.equals(READ_METADATA)
            || path.equals(GET_DATASOURCE_MODEL)
            || path.equals(LIST_SUPPORTED_FUNCTIONS)
            || path.equals(USER_HAS_QUERY_PERMISSIONS);
    }

    /**
     * Covers the same names as isAnyHbiApi except simple-request; LoggingInterceptor uses it both
     * for extra logging and for telemetry reporting.
     */
    public boolean isDatasourceRelatedApi(final HttpServletRequest request)
    {
        final String path = getRequestPath(request);

        return path.equals(QUERY_DATASOURCE) || path.equals(READ_METADATA)
            || path.equals(GET_DATASOURCE_MODEL) || path.equals(LIST_SUPPORTED_FUNCTIONS)
            || path.equals(USER_HAS_QUERY_PERMISSIONS);

    }

    public boolean isPermissionInspectionApi(final HttpServletRequest request)
    {
        final String path = getRequestPath(request);
        return path.equals(USER_HAS_QUERY_PERMISSIONS);
    }

    public boolean isSimpleRequest(final HttpServletRequest request)
    {
        final String path = getRequestPath(request);
        return path.equals(SIMPLE_REQUEST);
    }

    /**
     * True only for the original REQUEST dispatch. ASYNC, ERROR, FORWARD and INCLUDE dispatches
     * return false, so callers can skip logging on re-dispatches.
     */
    public boolean isRequestDispatch(final HttpServletRequest request)
    {
        return request.getDispatcherType().equals(DispatcherType.REQUEST);
    }

    /**
     * Translation methods are excluded here and matched by isWaiiRelatedApi instead, so callers
     * that need both must check both.
     */
    public boolean isDatasourceRelatedApi(final ServerCall<?, ?> call)
    {
        final String requestPath = getRequestPath(call);

        return requestPath.equals(QUERY_DATASOURCE_GRPC)
                || requestPath.equals(READ_METADATA_GRPC)
                || requestPath.equals(GET_DATASOURCE_MODEL_GRPC)
                || requestPath.equals(LIST_SUPPORTED_FUNCTIONS_GRPC);
    }

    public boolean isWaiiRelatedApi(final ServerCall<?, ?> call)
    {
        final String requestPath = getRequestPath(call);

        return requestPath.equals(TRANSLATE_METADATA_TO_SDM_GRPC)
                || requestPath.equals(TRANSLATE_SEMANTIC_VIEW_GRPC);
    }

    public boolean isSimpleRequest(final ServerCall<?, ?> call)
    {
        final String requestPath = getRequestPath(call);

        return requestPath.equals(SIMPLE_REQUEST_GRPC);
    }

    public boolean isOnline() {
        return m_appConfig.isOnline();
    }

    /**
     * The result is the text after the last '/'. For example, "/v1/read-metadata" gives
     * "read-metadata". A URI ending in '/', a URI without '/', or a null request gives "", which
     * matches no endpoint.
     */
    protected String getRequestPath(final HttpServletRequest request)
    {
        final Optional<String> uriOptional = Optional.ofNullable(request)
                .map(HttpServletRequest::getRequestURI)
                .filter(uri -> uri.contains("/"))
                .map(uri -> uri.substring(uri.lastIndexOf('/') + 1));

        return uriOptional.orElse("");
    }

    /**
     * The bare method name drops the service prefix, so a call to some.Service/QueryDatasource
     * yields "QueryDatasource".
     */
    protected String getRequestPath(final ServerCall<?, ?> call)
    {
        return call.getMethodDescriptor().getBareMethodName();
    }
}
