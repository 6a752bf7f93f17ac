/*
 * Marks datasource API requests as semantic-layer traffic when their SL_TRAFFIC_ID header equals
 * the configured current or previous traffic id. It does this by setting the
 * "semantic_layer_client" request attribute, which PermissionsInterceptor and
 * ThrottlingInterceptor read. The check runs only when isOnline() holds, and it never blocks a
 * request.
 */
package com.elverel.microservice.headlessbi.interceptors;

import com.elverel.microservice.headlessbi.util.HBILogger;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

@Component
public class SemanticLayerIdentifierInterceptor extends InterceptorBase implements HandlerInterceptor {

    private final HBILogger m_logger;
    static final String SEMANTIC_LAYER_TRAFFIC_ID = "headlessbi.semantic_layer.traffic_id.current";
    static final String SEMANTIC_LAYER_TRAFFIC_ID_PREV = "headlessbi.semantic_layer.traffic_id.prev";
    static final String SL_TRAFFIC_ID_HEADER_NAME = "SL_TRAFFIC_ID";

    public SemanticLayerIdentifierInterceptor(final HBILogger logger) {
        m_logger = logger;
    }
    @Override
    public boolean preHandle(final HttpServletRequest request, final HttpServletResponse response, final Object handler)
            throws Exception {
        if (isOnline() && isDatasourceRelatedApi(request) && isRequestDispatch(request)) {

            Optional<String> trafficIdOptional = m_appConfig.getProperty(SEMANTIC_LAYER_TRAFFIC_ID, String.class);

            // A missing or blank current id logs an alert and leaves the attribute unset. Readers
            // that test Boolean.TRUE.equals on the attribute then treat the request as not from
            // the semantic layer.
            if (trafficIdOptional.isEmpty() || StringUtils.isBlank(trafficIdOptional.get())) {
                HBILogger.logErrorWithAlert("Read empty semantic layer traffic id value, cannot identify semantic layer traffic.");
                return true;
            }

            final String receivedTrafficId = request.getHeader(SL_TRAFFIC_ID_HEADER_NAME);
            // An absent header gives null, which never equals the configured non-blank id. Either
            // the current or the previous id is accepted.
            if (trafficIdOptional.get().equals(receivedTrafficId) || validatePrevTrafficId(receivedTrafficId)) {
                request.setAttribute("semantic_layer_client", true);
                m_logger.log("mtls_client_type", "semantic_layer_client");
            } else {
                request.setAttribute("semantic_layer_client", false);
            }
        }
        return true;
    }

    /**
     * A missing or blank previous id returns false, so a blank configured value can never match a
     * header.
     */
    private boolean validatePrevTrafficId(final String receivedTrafficId) {
        Optional<String> trafficIdPrevOptional = m_appConfig.getProperty(SEMANTIC_LAYER_TRAFFIC_ID_PREV, String.class);
        if (trafficIdPrevOptional.isEmpty() || StringUtils.isBlank(trafficIdPrevOptional.get())) {
            return false;
        }

        return trafficIdPrevOptional.get().equals(receivedTrafficId);
    }
}
