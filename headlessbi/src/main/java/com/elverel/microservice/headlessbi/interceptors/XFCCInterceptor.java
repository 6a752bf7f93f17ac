/*
 * Decides whether an incoming servlet request comes from a semantic layer client by inspecting its
 * X-Forwarded-Client-Cert header, and stores the result in the semantic_layer_client request
 * attribute. preHandle skips requests that the inherited checks exclude and keeps an existing true
 * marking. It then requires a non-empty header and a forwarded port of 9443 before passing the
 * header to parseXFCCHeader. Every path returns true, so the request is never stopped here; only
 * the attribute differs.
 */
package com.elverel.microservice.headlessbi.interceptors;

import com.elverel.microservice.headlessbi.constants.XFCCConstants;
import com.elverel.microservice.headlessbi.util.HBILogger;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

@Component
public class XFCCInterceptor extends InterceptorBase implements HandlerInterceptor {
    private final HBILogger m_logger;

    public XFCCInterceptor(HBILogger logger) {
        this.m_logger = logger;
    }

    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // Requests that fail any inherited check pass through without the attribute being set at
        // all.
        if (!isOnline() || !isDatasourceRelatedApi(request) || !isRequestDispatch(request)) {
            return true;
        }

        String xForwardedClientCert = request.getHeader("X-Forwarded-Client-Cert");

        // A request already marked true keeps that marking and its header is not parsed again.
        if (Boolean.TRUE.equals(request.getAttribute("semantic_layer_client"))) {
            return true;
        }

        if (xForwardedClientCert == null || xForwardedClientCert.isEmpty()) {
            HBILogger.logWarnDirect("No XFCC header provided.");
            request.setAttribute("semantic_layer_client", false);
            return true;
        }

        String forwardedPort = request.getHeader("x-sfdc-forwarded-port");
        // The port header must equal the string 9443 exactly. A missing header is null and also
        // fails this comparison.
        if (!"9443".equals(forwardedPort)) {
            HBILogger.logWarnDirect("Untrusted or missing port for XFCC check: " + forwardedPort);
            request.setAttribute("semantic_layer_client", false);
            return true;
        }

        if (parseXFCCHeader(xForwardedClientCert)) {
            request.setAttribute("semantic_layer_client", true);
            m_logger.log("mtls_client_type", "semantic_layer_client");
        } else {
            request.setAttribute("semantic_layer_client", false);
        }

        return true;
    }

    /**
     * Accepts the header when it has a DNS entry equal to the app role name. Otherwise it accepts
     * only when a service named in a URI entry is in SPIFFE_SERVICES and that service's role from
     * SERVICE_TO_ROLE_SAN appears among the DNS role entries.
     */
    private boolean parseXFCCHeader(String x_forwarded_client_cert) {
        List<String> spiffeIds = new ArrayList<>();
        Set<String> sfdcRoleIds = new HashSet<>();
        try {
            String[] certs = x_forwarded_client_cert.split(";");
            for (String cert : certs) {
                cert = cert.trim();
                if (cert.toLowerCase().startsWith("uri=")) {
                    String certValue = cert.substring("uri=".length());
                    spiffeIds.add(certValue);
                    m_logger.log("client_spiffe_id", certValue);
                } else if (cert.toLowerCase().startsWith("dns=")) {
                    String dnsValue = cert.substring("dns=".length());
                    if (dnsValue.endsWith(".sfdc-role")) {
                        sfdcRoleIds.add(dnsValue);
                    }
                }
            }
        } catch (Exception e) {
            HBILogger.logErrorDirect("Failed to parse XFCC header", e);
            return false;
        }
        // The app role alone is enough, and the SPIFFE checks below are skipped.
        if (sfdcRoleIds.contains("app.sfdc-role")) {
            return true;
        }
        if (spiffeIds.isEmpty()) {
            HBILogger.logWarnDirect("No SPIFFE IDs found in XFCC header.");
            return false;
        }
        Set<String> parsedServices = new HashSet<>();
        for (String spiffe : spiffeIds) {
            try {
                String[] spiffeParsedComponents = spiffe.split("/");
                for (String component : spiffeParsedComponents) {
                    if (component.toLowerCase().startsWith("service=")) {
                        parsedServices.add(component.substring("service=".length()));
                    }
                }
            } catch (Exception e) {
                HBILogger.logErrorDirect("Failed to parse SPIFFE ID", e);
                return false;
            }
        }
        if (parsedServices.isEmpty() || sfdcRoleIds.isEmpty()) {
            HBILogger.logWarnDirect("No services or sfdc-roles found in the XFCC header.");
            return false;
        }

        // When several allowed services match, findAny picks one, and only that service's role is
        // checked below.
        Optional<String> serviceName = XFCCConstants.SPIFFE_SERVICES.stream()
                                                                    .filter(parsedServices::contains)
                                                                    .findAny();

        if (serviceName.isEmpty()) {
            HBILogger.logWarnDirect("No allowed service found in the XFCC header.");
            return false;
        }
        if (!sfdcRoleIds.contains(XFCCConstants.SERVICE_TO_ROLE_SAN.get(serviceName.get()))) {
            HBILogger.logWarnDirect("Sfdc-role does not match with service name in the XFCC header.");
            return false;
        }
        return true;
    }
}
