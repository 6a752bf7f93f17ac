/*
 * Logs request details for gRPC calls served as Arrow Flight and fills the injected request state
 * before the handler runs. interceptCall logs from the incoming metadata, then starts the call
 * with a wrapped ServerCall whose close emits logs and telemetry through the base class before the
 * status reaches the client. The client request id, trace id and request source are written to
 * HBIRequestState here, so code running later in the call can read them.
 */
package com.elverel.microservice.headlessbi.interceptors;

import com.elverel.microservice.headlessbi.constants.QueryEngineConstants;
import com.elverel.microservice.headlessbi.util.HBIRequestState;

import io.grpc.ForwardingServerCall;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.Status;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FlightLoggingInterceptor extends LoggingInterceptorBase implements ServerInterceptor {

  private static final String ARROW_FLIGHT_SERVER_TYPE = "arrow-flight";
  private static final Metadata.Key<String> CLIENT_TYPE_KEY =
      Metadata.Key.of("client-type", Metadata.ASCII_STRING_MARSHALLER);
  private static final Metadata.Key<String> CLIENT_REQUEST_ID_MD_KEY =
      Metadata.Key.of("client-request-id", Metadata.ASCII_STRING_MARSHALLER);
  private static final Metadata.Key<String> USER_AGENT_MD_KEY =
      Metadata.Key.of("user-agent", Metadata.ASCII_STRING_MARSHALLER);
  private static final Metadata.Key<String> ACCEPT_LANGUAGE_MD_KEY =
      Metadata.Key.of("accept-language", Metadata.ASCII_STRING_MARSHALLER);

  private final HBIRequestState m_requestState;

  @Autowired
  public FlightLoggingInterceptor(HBIRequestState requestState) {
    m_requestState = requestState;
  }

  @Override
  public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(
      ServerCall<ReqT, RespT> call, Metadata headers, ServerCallHandler<ReqT, RespT> next) {
    // Log metadata
    logMetadata(headers, call);
    // Metadata is logged before startCall so the request state is already filled when the handler
    // begins.
    return next.startCall(wrapServerCall(call), headers);
  }

  private <ReqT, RespT> void logMetadata(Metadata headers, ServerCall<ReqT, RespT> call) {
    m_logger.log("hbi_server_type", ARROW_FLIGHT_SERVER_TYPE);

    String clientType = headers.get(CLIENT_TYPE_KEY);
    // Client type is logged only when non-empty. The language and agent lines below log whatever
    // Metadata.get returns, including null when the header is absent.
    if (StringUtils.isNotEmpty(clientType)) {
      m_logger.log("hbi_client_type", clientType);
    }

    String clientRequestId =
        validateOrCreateClientRequestId(headers.get(CLIENT_REQUEST_ID_MD_KEY));
    m_requestState.setClientRequestId(clientRequestId);
    // Stays null when the trace id header is absent.
    m_requestState.setTraceId(headers.get(QueryEngineConstants.TRACE_ID_MD_KEY));
    m_requestState.setRequestSource(HBIRequestState.RequestSource.ARROW_FLIGHT);

    datasourceQueryLogging();
    m_logger.log("hbi_request", call.getMethodDescriptor().getBareMethodName());
    m_logger.log("hbi_user_language", headers.get(ACCEPT_LANGUAGE_MD_KEY));
    m_logger.log("hbi_user_agent", headers.get(USER_AGENT_MD_KEY));
  }

  private <ReqT, RespT> ForwardingServerCall.SimpleForwardingServerCall<ReqT, RespT> wrapServerCall(
      ServerCall<ReqT, RespT> call) {
    return new ForwardingServerCall.SimpleForwardingServerCall<>(call) {

      @Override
      public void close(Status status, Metadata trailers) {
        // Runs before super.close, so telemetry is recorded for each close that passes through
        // this wrapper, including error statuses.
        processLogAndTelemetry(call);
        super.close(status, trailers);
      }
    };
  }
}
