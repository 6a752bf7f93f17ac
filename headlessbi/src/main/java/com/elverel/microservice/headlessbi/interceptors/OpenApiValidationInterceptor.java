/*
 * Spring MVC interceptor that rejects requests outside the API with a 404 and, for datasource API
 * calls, validates the JSON body before the handler runs. preHandle either throws or returns true;
 * it never returns false. Validation failures reach the caller as the exception thrown by
 * OpenApiRequestValidator.validate.
 */
package com.elverel.microservice.headlessbi.interceptors;

import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.exceptions.HeadlessBIResponseStatusException;
import com.elverel.microservice.headlessbi.filters.ExtractRequestBodyFilter;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

@Component
public class OpenApiValidationInterceptor extends InterceptorBase implements HandlerInterceptor {

    private final LocalizationService m_localizationService;
    private final OpenApiRequestValidator m_openApiRequestValidator;

    public OpenApiValidationInterceptor(final LocalizationService localizationService,
                                        final OpenApiRequestValidator openApiRequestValidator) {
        m_localizationService = localizationService;
        m_openApiRequestValidator = openApiRequestValidator;
    }

    @Override
    public boolean preHandle(final HttpServletRequest request,
                             final HttpServletResponse response,
                             final Object handler) {
        // The 404 message is localized and built from the servlet forward attribute holding the
        // request URI that was forwarded.
        if (!isAnyHbiApi(request)) {
            throw new HeadlessBIResponseStatusException(
                    HttpStatus.NOT_FOUND,
                    HeadlessBIErrorCode.API_ENDPOINT_NOT_FOUND,
                    m_localizationService.getMessage("interceptors.openapi.invalid_endpoint_error",
                            request.getAttribute("jakarta.servlet.forward.request_uri")));
        } else {
            // Runs only for datasource-related API requests on request dispatch. The request path
            // is passed as the method name, so it decides whether the query-datasource sections or
            // the read-metadata schema are checked.
            if (isDatasourceRelatedApi(request) && isRequestDispatch(request)) {
                m_openApiRequestValidator.validate(ExtractRequestBodyFilter.getJsonBody(request), getRequestPath(request));
            }
        }
        return true;
    }
}
