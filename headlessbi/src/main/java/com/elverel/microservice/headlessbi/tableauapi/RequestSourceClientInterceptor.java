package com.elverel.microservice.headlessbi.tableauapi;

import com.elverel.microservice.headlessbi.constants.QueryEngineConstants;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.Context;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

import org.apache.commons.lang3.StringUtils;

/**
 * Outgoing gRPC interceptor that marks calls to VizQL Server with the source of the request
 * (HTTP, gRPC or Arrow Flight), read from the gRPC context when the call starts.
 */
public final class RequestSourceClientInterceptor implements ClientInterceptor {
    private static final Metadata.Key<String> REQUEST_SOURCE_MD_KEY =
            Metadata.Key.of(QueryEngineConstants.REQUEST_SOURCE_HEADER, Metadata.ASCII_STRING_MARSHALLER);

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(
            MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel next) {

        return new ForwardingClientCall.SimpleForwardingClientCall<>(next.newCall(method, callOptions)) {
            @Override
            public void start(Listener<RespT> responseListener, Metadata headers) {
                // The source is read when the call starts rather than when the interceptor is
                // built, because the channel and this interceptor are shared across requests and
                // only the current gRPC context belongs to one request.
                String source = QueryEngineConstants.REQUEST_SOURCE_CTX_KEY.get(Context.current());
                // A null or empty source adds no header, so calls made outside a request context
                // go out without a source.
                if (StringUtils.isNotEmpty(source)) {
                    headers.put(REQUEST_SOURCE_MD_KEY, source);
                }
                super.start(responseListener, headers);
            }
        };
    }
}
