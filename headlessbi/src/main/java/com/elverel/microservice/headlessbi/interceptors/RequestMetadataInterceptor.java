/*
 * For datasource API calls on request dispatch, copies tracing and session identifiers from the
 * current request into the injected HBIRequestState and marks the request source as HTTP. Every
 * value is stored as read, so an absent header or attribute is stored as null.
 */
package com.elverel.microservice.headlessbi.interceptors;

import com.elverel.microservice.headlessbi.util.HBIRequestState;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

@Component
public class RequestMetadataInterceptor extends InterceptorBase implements HandlerInterceptor {
    private final HBIRequestState m_requestState;

    @Autowired
    public RequestMetadataInterceptor(final HBIRequestState hbiRequestState) {
        m_requestState = hbiRequestState;
    }

    @Override
    public boolean preHandle(final HttpServletRequest request, final HttpServletResponse response, final Object handler) {
        if (isDatasourceRelatedApi(request) && isRequestDispatch(request)) {
            setRequestStateFromRequest(request);
        }
        return true;
    }

    private void setRequestStateFromRequest(final HttpServletRequest request) {
        // The client request id comes from a request attribute, not a header, and is cast to
        // String. A non-String value there would make the cast throw.
        final String clientRequestId = (String) request.getAttribute("client-request-id");
        m_requestState.setClientRequestId(clientRequestId);
        m_requestState.setTraceId(request.getHeader("x-b3-traceid"));

        final String vizqlSessionId = request.getHeader("X-Session-Id");
        final String globalSessionHeader = request.getHeader("Global-Session-Header");
        m_requestState.setVizqlSessionId(vizqlSessionId);
        m_requestState.setGlobalSessionHeader(globalSessionHeader);

        m_requestState.setRequestSource(HBIRequestState.RequestSource.HTTP);
    }
}
