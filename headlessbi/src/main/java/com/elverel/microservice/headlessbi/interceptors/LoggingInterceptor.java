/*
 * Does the HTTP-side request logging as a Spring MVC interceptor. preHandle resets the MDC. For
 * the original request dispatch, it then assigns a client request id, logs server and client type,
 * tags metrics for listed client types, and logs datasource or simple-request details.
 * afterCompletion adds the parent and trace ids, restores requestId into the MDC, flushes the log,
 * and reports telemetry for datasource endpoints. The MDC is thread-bound, so it is cleared at the
 * start, when async handling begins, and after completion.
 */
package com.elverel.microservice.headlessbi.interceptors;

import com.salesforce.monitoring.api.SalesforceAgent;
import com.elverel.microservice.headlessbi.constants.QueryEngineConstants;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.Map;

import org.jspecify.annotations.Nullable;
import org.slf4j.MDC;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.AsyncHandlerInterceptor;

@Component
public class LoggingInterceptor extends LoggingInterceptorBase implements AsyncHandlerInterceptor {

    private static final String HTTP_SERVER_TYPE = "http";


    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // Cleared before the dispatch check, so values left by an earlier request on this thread
        // do not carry into any dispatch.
        MDC.clear();

        // Re-dispatches skip logging; the id stored as a request attribute during the original
        // dispatch is still available to afterCompletion.
        if (!isRequestDispatch(request)) {
            return true;
        }

        MDC.put("serviceName", "vizqldataservice");

        String clientRequestId = getClientRequestId(request);

        // Kept as a request attribute so afterCompletion can put it back into the MDC after async
        // handling has cleared it.
        request.setAttribute("client-request-id", clientRequestId);
        MDC.put("requestId", clientRequestId);
        m_logger.log("client_request_id", clientRequestId);

        m_logger.log("hbi_server_type", HTTP_SERVER_TYPE);
        String clientType = request.getHeader("client-type");
        if (clientType != null) {
            m_logger.log("hbi_client_type", clientType);

            // Only client types in METRIC_TAG_CLIENT_TYPES become a metric tag; other values are
            // logged but not tagged.
            if (QueryEngineConstants.METRIC_TAG_CLIENT_TYPES.contains(clientType))
            {
                SalesforceAgent.addMetricCustomTags(Map.of("clientType", clientType));
            }
        }

        if (isDatasourceRelatedApi(request))
        {
            super.datasourceQueryLogging();
            m_logger.log("hbi_request", getRequestPath(request));
            // getContentLengthLong returns -1 when the length is unknown, for example with chunked
            // bodies.
            m_logger.log("hbi_request_size", request.getContentLengthLong());
            m_logger.log("hbi_user_language", request.getHeader("Accept-Language"));
            m_logger.log("hbi_user_agent", request.getHeader("User-Agent"));
        }
        else if (isSimpleRequest(request))
        {
            super.simpleRequestLogging();
            m_logger.log("hbi_request", getRequestPath(request));
        }

        return true;
    }

    @Override
    public void afterConcurrentHandlingStarted(HttpServletRequest request, HttpServletResponse response,
            Object handler)
    {
        // The thread is released while async work continues, so the MDC is cleared to keep this
        // request's values off the next request using the thread.
        MDC.clear();
    }

    private String getClientRequestId(HttpServletRequest request)
    {
        final String clientRequestId = request.getHeader("client-request-id");
        return validateOrCreateClientRequestId(clientRequestId);
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, @Nullable Exception ex)
    {
        // The savedParentId attribute and the trace_id MDC entry come from outside this class;
        // each is logged only when present.
        final Object parentId = request.getAttribute("savedParentId");
        final String traceId = MDC.get("trace_id");
        if (parentId != null)
        {
            m_logger.log("hbi_parent_id", parentId.toString());
        }
        if (traceId != null)
        {
            m_logger.log("hbi_trace_id", traceId);
        }

        final Object clientRequestId = request.getAttribute("client-request-id");
        if (clientRequestId != null) {
            // The cast holds because preHandle stores a String under this attribute.
            MDC.put("requestId", (String)clientRequestId);
        }

        // The log is flushed for every completed request, whether or not ex is set; telemetry is
        // reported only for datasource endpoints.
        m_logger.flushLog();
        if (isDatasourceRelatedApi(request))
        {
            m_telemetryReporter.reportTelemetry();
        }
        MDC.clear();
    }
}
