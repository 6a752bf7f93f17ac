/*
 * Acts as the outer exception boundary for gRPC calls. interceptCall puts a function under
 * ERROR_HANDLER_KEY in the call's Context that converts a Throwable through the exception
 * registry, for code that reports errors itself. It also wraps the listener in
 * GrpcExceptionListener, so failures in callbacks close the call with the registry's status. If
 * starting the call throws, the call is closed at once.
 */
package com.elverel.microservice.headlessbi.interceptors;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.StatusRuntimeException;

import java.util.function.Function;

import org.springframework.stereotype.Component;

@Component
public class GrpcServerExceptionInterceptor extends LoggingInterceptorBase implements
    ServerInterceptor {

  private final GrpcServerExceptionRegistry m_grpcServerExceptionRegistry;

  public static final Context.Key<Function<Throwable, StatusRuntimeException>> ERROR_HANDLER_KEY =
      Context.key("streamingErrorHandler");

  public GrpcServerExceptionInterceptor(
      final GrpcServerExceptionRegistry grpcServerExceptionRegistry) {
    m_grpcServerExceptionRegistry = grpcServerExceptionRegistry;
  }

  @Override
  public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(
      final ServerCall<ReqT, RespT> call,
      final Metadata headers,
      final ServerCallHandler<ReqT, RespT> next) {
    try {
      // This handler passes an empty processor, unlike the listener and the catch path, which both
      // pass processLogAndTelemetry.
      final Function<Throwable, StatusRuntimeException> handler =
          throwable ->
              m_grpcServerExceptionRegistry.handleException(throwable, () -> {
              });
      final Context ctx = Context.current().withValue(ERROR_HANDLER_KEY, handler);
      final ServerCall.Listener<ReqT> delegate = Contexts.interceptCall(ctx, call, headers, next);
      return new GrpcExceptionListener<>(delegate, call, m_grpcServerExceptionRegistry,
          () -> processLogAndTelemetry(call));
    } catch (final Throwable th) {
      final StatusRuntimeException sre = m_grpcServerExceptionRegistry.handleException(th,
          () -> processLogAndTelemetry(call));
      call.close(sre.getStatus(), sre.getTrailers());
      // After the close, an empty listener is returned, so later callbacks for the failed call do
      // nothing.
      return new ServerCall.Listener<ReqT>() {
      };
    }
  }
}
