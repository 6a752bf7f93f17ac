/*
 * Enforces datasource permissions for the calling actor before datasource API handlers run, except
 * on the permission-inspection API. The datasource id comes from the extracted JSON body. Whether
 * the request counts as external is read from the attribute set by
 * SemanticLayerIdentifierInterceptor.
 */
package com.elverel.microservice.headlessbi.interceptors;

import com.fasterxml.jackson.databind.JsonNode;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.elverel.microservice.headlessbi.filters.ExtractRequestBodyFilter;
import com.elverel.microservice.headlessbi.permissions.DatasourcePermissionValidator;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

@Component
public class PermissionsInterceptor extends InterceptorBase implements HandlerInterceptor {

    private final DatasourcePermissionValidator m_permissionValidator;

    public PermissionsInterceptor(final DatasourcePermissionValidator permissionValidator) {
        m_permissionValidator = permissionValidator;
    }

    @Override
    public boolean preHandle(final HttpServletRequest request,
                             final HttpServletResponse response,
                             final Object handler) throws Exception {
        if (isDatasourceRelatedApi(request) &&
            !isPermissionInspectionApi(request) &&
            isRequestDispatch(request)) {
            final ProtobufActor actor = (ProtobufActor) request.getAttribute(ProtobufActor.class.getName());
            final JsonNode node = ExtractRequestBodyFilter.getJsonBody(request);
            // A missing or non-text "/datasource/datasourceLuid" yields an empty string, and then
            // no permission check is made.
            final String dsLuid = getTextOrEmpty(node.at("/datasource/datasourceLuid"));
            if (StringUtils.isNotEmpty(dsLuid)) {
                // When the attribute is true the request is treated as internal. Absent, null or
                // false all count as external.
                final boolean isExternalRequest = !Boolean.TRUE.equals(request.getAttribute("semantic_layer_client"));
                m_permissionValidator.enforceDatasourceLuidPermissions(actor, dsLuid, isExternalRequest);
            }
        }
        return true;
    }

    /**
     * Returns "" for missing, null or non-text nodes; for example a numeric 123 gives "", not
     * "123".
     */
    private static String getTextOrEmpty(final JsonNode node) {
        if (node == null || node.isMissingNode() || !node.isTextual()) {
            return "";
        }
        return node.asText();
    }
}
