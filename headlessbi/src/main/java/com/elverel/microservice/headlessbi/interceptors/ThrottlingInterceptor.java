/*
 * Applies throttle policies before datasource API requests and reports usage afterwards, both
 * through AllegroClientWrapper and only while isOnline() holds. Requests that
 * SemanticLayerIdentifierInterceptor marked as semantic-layer traffic skip the throttle check.
 * Usage reporting is switched by a feature flag that is read once, at construction.
 */
package com.elverel.microservice.headlessbi.interceptors;

import com.vallalor.featureflag.IFeatureFlagService;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.elverel.microservice.headlessbi.tableauapi.AllegroClientWrapper;
import com.elverel.microservice.headlessbi.util.HBILogger;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

@Component
public class ThrottlingInterceptor extends InterceptorBase implements HandlerInterceptor {
    private static final Logger S_LOGGER = LoggerFactory.getLogger(ThrottlingInterceptor.class);

    private final AllegroClientWrapper m_allegroClientWrapper;
    /**
     * Fixed at construction, so changing the flag later has no effect until a new instance is
     * created.
     */
    private final boolean m_usageTrackingEnabled;
    
    @Autowired
    public ThrottlingInterceptor(final AllegroClientWrapper allegroClientWrapper,
                                 final IFeatureFlagService featureFlagService) {
        m_allegroClientWrapper = allegroClientWrapper;

        // Evaluate usage tracking once on start and use the value during runtime.
        final boolean usageTrackingDisabled = featureFlagService.isEnabledForServer(
            "com.vallalor.hbi.disableusagetracking",
            false);
        m_usageTrackingEnabled = !usageTrackingDisabled;
        S_LOGGER.info("Usage tracking evaluated at startup from {} and cached: enabled={}",
            "com.vallalor.hbi.disableusagetracking",
            m_usageTrackingEnabled);
    }

    @Override
    public boolean preHandle(final HttpServletRequest request, final HttpServletResponse response, final Object handler) throws Exception {
        if (isOnline() && isDatasourceRelatedApi(request) && isRequestDispatch(request)) {
            if (Boolean.TRUE.equals(request.getAttribute("semantic_layer_client"))) {
                // skip throttle check if the request is from semantic layer
                return true;
            }
            // The actor is read from the request attribute keyed by the ProtobufActor class name,
            // and the throttle check is made against it.
            final ProtobufActor actor = (ProtobufActor) request.getAttribute(ProtobufActor.class.getName());
            m_allegroClientWrapper.checkThrottlePolicies(actor);
        }   
        return true;             
    }

    @Override
    public void afterCompletion(final HttpServletRequest request,
                                final HttpServletResponse response,
                                final Object handler,
                                final Exception ex) {
        // Unlike preHandle, this has no request-dispatch check and no semantic-layer check, so
        // semantic-layer requests are still reported.
        if (isOnline() && isDatasourceRelatedApi(request)) {
            final ProtobufActor actor = (ProtobufActor) request.getAttribute(ProtobufActor.class.getName());
            // When the handler threw an exception, that exception is logged and no usage is sent
            // for the request.
            if (ex != null) {
                HBILogger.logErrorDirect("Unhandled exception found in ThrottlingInterceptor", ex);
                return;
            }

            if (!m_usageTrackingEnabled) {
                return;
            }
            m_allegroClientWrapper.sendUsageInformation(actor, response);
        }
    }
}
