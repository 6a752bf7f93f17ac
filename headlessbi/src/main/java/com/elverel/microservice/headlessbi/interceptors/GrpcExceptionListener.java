/*
 * Turns a failure in any forwarded callback into a closed call. The base class catches the
 * Throwable; this class asks the exception registry for a StatusRuntimeException, handing it the
 * telemetry processor, then closes the server call with that status.
 */
package com.elverel.microservice.headlessbi.interceptors;

import io.grpc.ServerCall;
import io.grpc.StatusRuntimeException;

public class GrpcExceptionListener<ReqT, RespT> extends BaseGrpcServerListener<ReqT> {

  private final GrpcServerExceptionRegistry m_grpcServerExceptionRegistry;
  private final ServerCall<ReqT, RespT> m_serverCall;
  private final GrpcServerExceptionRegistry.ITelemetryLogProcessor m_processor;

  protected GrpcExceptionListener(
      final ServerCall.Listener<ReqT> delegate,
      final ServerCall<ReqT, RespT> serverCall,
      final GrpcServerExceptionRegistry grpcServerExceptionRegistry,
      final GrpcServerExceptionRegistry.ITelemetryLogProcessor processor) {
    super(delegate);
    m_serverCall = serverCall;
    m_grpcServerExceptionRegistry = grpcServerExceptionRegistry;
    m_processor = processor;
  }

  @Override
  protected void handleException(final Throwable throwable) {
    final StatusRuntimeException sre =
        m_grpcServerExceptionRegistry.handleException(throwable, m_processor);
    // The trailers from the converted exception travel with the status to the client.
    m_serverCall.close(sre.getStatus(), sre.getTrailers());
  }
}
