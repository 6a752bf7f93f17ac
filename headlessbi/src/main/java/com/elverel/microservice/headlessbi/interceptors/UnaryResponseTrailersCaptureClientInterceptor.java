/*
 * Wraps the response listener of every call made through a channel with this interceptor. On
 * close, the trailers are written into the single reference passed to the constructor before the
 * original listener is told. Since all calls through this instance share that reference, the value
 * read belongs to the last call to close, so a caller reads it right after its own blocking call
 * returns.
 */
package com.elverel.microservice.headlessbi.interceptors;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.ForwardingClientCallListener;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Outgoing gRPC interceptor that stores the response trailers of a call into the given
 * reference, so a caller of a blocking unary stub can read them after the call returns.
 */
public final class UnaryResponseTrailersCaptureClientInterceptor implements ClientInterceptor {
    private final AtomicReference<Metadata> m_trailersRef;

    public UnaryResponseTrailersCaptureClientInterceptor(AtomicReference<Metadata> trailersRef) {
        m_trailersRef = trailersRef;
    }

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(
            MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel next) {

        return new ForwardingClientCall.SimpleForwardingClientCall<>(next.newCall(method, callOptions)) {
            @Override
            public void start(Listener<RespT> responseListener, Metadata headers) {
                super.start(new ForwardingClientCallListener.SimpleForwardingClientCallListener<>(responseListener) {
                    @Override
                    public void onClose(Status status, Metadata trailers) {
                        // Stored before delegating, because delegating the close is what lets a
                        // blocking unary call return to its caller with the trailers already in
                        // place.
                        m_trailersRef.set(trailers);
                        super.onClose(status, trailers);
                    }
                }, headers);
            }
        };
    }
}
