package com.elverel.microservice.headlessbi.interceptors;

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
 * Outgoing gRPC interceptor that adds the request correlation headers (client request id and
 * trace id) of the current request to calls on shared channels. The values are read from the
 * gRPC context when the call starts, since channels are shared across requests.
 */
public final class RequestCorrelationClientInterceptor implements ClientInterceptor {

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(
            MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel next) {

        return new ForwardingClientCall.SimpleForwardingClientCall<>(next.newCall(method, callOptions)) {
            @Override
            public void start(Listener<RespT> responseListener, Metadata headers) {
                // Values are read from the caller's Context when each call starts, because one
                // interceptor instance serves every request on a shared channel.
                String clientRequestId = QueryEngineConstants.CLIENT_REQUEST_ID_KEY.get(Context.current());
                if (StringUtils.isNotEmpty(clientRequestId)) {
                    // Metadata.put appends, so any value already present is discarded first to
                    // send exactly one header.
                    headers.discardAll(QueryEngineConstants.REQUEST_ID_MD_KEY);
                    headers.put(QueryEngineConstants.REQUEST_ID_MD_KEY, clientRequestId);
                }
                String traceId = QueryEngineConstants.TRACE_ID_CTX_KEY.get(Context.current());
                // When the context value is empty or absent, any header already present is left as
                // it is.
                if (StringUtils.isNotEmpty(traceId)) {
                    headers.discardAll(QueryEngineConstants.TRACE_ID_MD_KEY);
                    headers.put(QueryEngineConstants.TRACE_ID_MD_KEY, traceId);
                }
                super.start(responseListener, headers);
            }
        };
    }
}
