/*
 * Checks datasource permissions on incoming gRPC messages for datasource-related methods before
 * the handler sees them. interceptCall starts the call first, then, for matching methods, wraps
 * the listener so each message is validated before being forwarded. A message carrying a
 * datasource luid is checked against the actor in the gRPC context. The last flag passed to the
 * validator is false only when the client-type header equals the content-exploration-service
 * value.
 */
package com.elverel.microservice.headlessbi.interceptors;

import com.vallalor.standard.grpc.context.v1.ActorV1Context;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.elverel.microservice.headlessbi.permissions.DatasourcePermissionValidator;

import io.grpc.ForwardingServerCallListener;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

import tableau.headlessbi.v1.Datasource;
import tableau.headlessbi.v1.GetDatasourceModelRequest;
import tableau.headlessbi.v1.ListSupportedFunctionRequest;
import tableau.headlessbi.v1.QueryRequest;
import tableau.headlessbi.v1.ReadMetadataRequest;

@Component
public class GrpcDatasourceValidationInterceptor extends InterceptorBase
    implements ServerInterceptor {

  private static final Metadata.Key<String> CLIENT_TYPE_KEY =
      Metadata.Key.of("client-type", Metadata.ASCII_STRING_MARSHALLER);
  private final DatasourcePermissionValidator m_permissionValidator;

  public GrpcDatasourceValidationInterceptor(DatasourcePermissionValidator permissionValidator) {
    m_permissionValidator = permissionValidator;
  }

  @Override
  public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(
      ServerCall<ReqT, RespT> call, Metadata headers, ServerCallHandler<ReqT, RespT> next) {
    // The call is started for every method, but only datasource-related ones get the validating
    // wrapper.
    ServerCall.Listener<ReqT> listener = next.startCall(call, headers);
    if (!isDatasourceRelatedApi(call)) {
      return listener;
    }

    // Read once per call from the headers, because onMessage has no access to metadata.
    boolean isContentExplorationClient =
        "content-exploration-service".equals(headers.get(CLIENT_TYPE_KEY));
    return new ForwardingServerCallListener.SimpleForwardingServerCallListener<ReqT>(listener) {
      @Override
      public void onMessage(ReqT message) {
        // Validation runs before delegation, so a thrown exception keeps the message from reaching
        // the handler.
        validateDatasource(message, isContentExplorationClient);
        super.onMessage(message);
      }
    };
  }

  private <ReqT> void validateDatasource(ReqT message, boolean isContentExplorationClient) {
    try {
      Datasource datasource = extractDatasource(message);

      if (datasource == null) {
        return;
      }

      String dsLuid = datasource.getDatasourceLuid();
      String workbookDatasourceId = datasource.getWorkbookDatasourceId();

      boolean hasDatasourceLuid = StringUtils.isNotEmpty(dsLuid);
      boolean hasWorkbookDatasourceId = StringUtils.isNotEmpty(workbookDatasourceId);

      // Only a non-empty datasource luid leads to a validator call. A datasource with only a
      // workbook datasource id, or neither, is forwarded without one.
      if (hasDatasourceLuid) {
        ProtobufActor actor = ActorV1Context.get();
        m_permissionValidator.enforceDatasourceLuidPermissions(
            actor, dsLuid, false, !isContentExplorationClient);
      }

    } catch (RuntimeException e) {
      // Runtime exceptions, such as those from the validator, pass through unchanged; only checked
      // ones are wrapped below, since onMessage cannot throw them.
      throw e;
    } catch (Exception e) {
      throw new RuntimeException("Datasource validation failed", e);
    }
  }

  /**
   * Only these four request types carry a datasource, and any other message yields null, so
   * validation is skipped.
   */
  private <ReqT> Datasource extractDatasource(ReqT message) {
    if (message instanceof QueryRequest) {
      return ((QueryRequest) message).getDatasource();
    }
    if (message instanceof ReadMetadataRequest) {
      return ((ReadMetadataRequest) message).getDatasource();
    }
    if (message instanceof GetDatasourceModelRequest) {
      return ((GetDatasourceModelRequest) message).getDatasource();
    }

    if (message instanceof ListSupportedFunctionRequest) {
      return ((ListSupportedFunctionRequest) message).getDatasource();
    }
    return null;
  }
}
