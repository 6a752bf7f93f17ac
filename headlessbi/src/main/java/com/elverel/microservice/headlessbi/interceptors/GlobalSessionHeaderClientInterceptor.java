package com.elverel.microservice.headlessbi.interceptors;

import com.google.common.annotations.VisibleForTesting;
import com.elverel.microservice.headlessbi.constants.QueryEngineConstants;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.Context;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Outgoing gRPC interceptor that propagates the global-session-header to outgoing gRPC calls
 * for VizQL Server requests. This retrieves the global session header value from the gRPC context
 * and adds it to the outgoing request metadata.
 */
public final class GlobalSessionHeaderClientInterceptor implements ClientInterceptor {

    private static final Logger LOGGER = LoggerFactory.getLogger(GlobalSessionHeaderClientInterceptor.class);

    private static final Metadata.Key<String> GLOBAL_SESSION_HEADER_MD_KEY =
            Metadata.Key.of("global-session-header", Metadata.ASCII_STRING_MARSHALLER);

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(
            MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel next) {

        ClientCall<ReqT, RespT> call = next.newCall(method, callOptions);

        return new ForwardingClientCall.SimpleForwardingClientCall<>(call) {
            @Override
            public void start(Listener<RespT> responseListener, Metadata headers) {
                // Retrieve global session header from the current gRPC context
                String value = QueryEngineConstants.GLOBAL_SESSION_HEADER_CTX_KEY.get(Context.current());
                // Only a non-empty context value is rewritten and attached. Otherwise the outgoing
                // headers are left as they are.
                if (value != null && !value.isEmpty()) {
                    value = rewriteHeaderValueWithVizQLServerGrpcPort(value);
                    headers.put(GLOBAL_SESSION_HEADER_MD_KEY, value);
                    LOGGER.info("Attached global-session-header to outgoing VizQL gRPC call");
                }

                // The header has to be added before super.start, because metadata goes out when
                // the call starts.
                super.start(responseListener, headers);
            }
        };
    }

    /**
     * Rewrites the port in the global-session-header value with the VizQL gRPC service port.
     *
     * The global-session-header value is a base64 encoded "host:port" string; everything after the
     * last colon is replaced. Values that are not valid base64 or have no colon are returned as-is.
     *
     * @param base64Value the base64-encoded global-session-header value
     * @return the rewritten base64 value with the correct VizQL gRPC port
     */
    @VisibleForTesting
    static String rewriteHeaderValueWithVizQLServerGrpcPort(String base64Value) {
        try {
            String decoded = new String(Base64.getDecoder().decode(base64Value), StandardCharsets.UTF_8);
            // Splitting at the last colon keeps any colons inside the host part. For example,
            // "h:1:443" keeps "h:1:" and appends the configured port, giving "h:1:8443".
            int lastColon = decoded.lastIndexOf(':');
            if (lastColon >= 0) {
                String hostPart = decoded.substring(0, lastColon + 1);
                String port = System.getenv("VIZQL_GRPC_SERVICE_PORT");
                if (port != null && !port.isEmpty()) {
                    String rewritten = hostPart + port;
                    LOGGER.info("Rewrote global-session-header port for VizQL gRPC: {} -> {}", decoded, rewritten);
                    return Base64.getEncoder()
                            .encodeToString(rewritten.getBytes(StandardCharsets.UTF_8));
                } else {
                    // A host:port value with no configured port is an error, not a pass-through.
                    // IllegalStateException is not caught below, so it reaches the caller of
                    // start.
                    throw new IllegalStateException(
                            "Online VizQL routing requires VIZQL_GRPC_SERVICE_HOST and VIZQL_GRPC_SERVICE_PORT to be set (e.g. from helm discovery config)");
                }
            } else {
                LOGGER.warn("Global-session-header value has no host:port format (no colon), using as-is: {}",
                        base64Value);
            }
        } catch (IllegalArgumentException e) {
            // Base64 decode throws IllegalArgumentException on malformed input, and the value is
            // then forwarded unchanged.
            LOGGER.warn("Global-session-header value is not valid base64, using as-is: {}", base64Value);
        }
        return base64Value;
    }

}
