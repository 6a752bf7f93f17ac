package com.elverel.microservice.headlessbi.tableauapi;

import com.vallalor.authentication.v1.AuthenticationServiceGrpc;
import com.vallalor.authentication.v1.GetUserFromTokenRequest;
import com.vallalor.authentication.v1.GetUserFromTokenResponse;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.standard.grpc.TableauGrpc;
import com.vallalor.standard.grpc.client.GrpcCall;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.vallalor.standard.microservices.status.client.RemoteOperationUnauthenticatedException;
import com.vallalor.standard.microservices.status.client.RemoteResourceNotFoundException;
import com.elverel.microservice.headlessbi.util.GrpcUtils;
import com.elverel.microservice.headlessbi.util.HBILogger;

import io.grpc.InsecureChannelCredentials;
import io.grpc.ManagedChannel;

import jakarta.annotation.PreDestroy;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Client to interact with Authentication Service: resolves the user of a request from its
 * session token ({@code X-Tableau-Auth}) or bearer token.
 */
@Component
public class AuthenticationServiceClient {

  private static final String SERVICE_NAME = "authentication";
  private static final String GRPC_TIMEOUT = "grpc.timeout";

  private final ManagedChannel m_channel;
  private final AuthenticationServiceGrpc.AuthenticationServiceBlockingStub m_stub;
  private final long m_deadlineSecs;

  @Autowired
  public AuthenticationServiceClient(final IAppConfig appConfig) {

    // Deadline in seconds, read once from grpc.timeout; it is 0 when the setting is unset. It is
    // applied to each call through GrpcUtils.withDeadline.
    m_deadlineSecs = appConfig.getProperty(GRPC_TIMEOUT, Long.class).orElse(0L);
    // InsecureChannelCredentials gives a plaintext channel without TLS. The channel is closed in
    // shutdown when the bean is destroyed.
    m_channel = TableauGrpc.newChannelBuilder(SERVICE_NAME, InsecureChannelCredentials.create()).build();
    m_stub = AuthenticationServiceGrpc.newBlockingStub(m_channel);
  }

  @PreDestroy
  public void shutdown() {
    GrpcUtils.shutdownChannel(m_channel);
  }

  /**
   * Asks authentication service which user the tokens of a request stand for.
   *
   * @param authToken the session token, or null/empty
   * @param bearerToken the bearer token, or null/empty
   * @param xForwardedFor the X-Forwarded-For header of the request, or null
   * @param remoteAddress the remote address of the request, or null
   * @return the authenticated actor; an empty actor (no user LUID) when the service knows no user for the tokens
   */
  public ProtobufActor getUserFromToken(String authToken,
                                        String bearerToken,
                                        String xForwardedFor,
                                        String remoteAddress) {
    // Protobuf string setters reject null, so every missing value is sent as an empty string.
    GetUserFromTokenRequest request = GetUserFromTokenRequest.newBuilder()
                                                             .setAuthToken(StringUtils.defaultString(authToken))
                                                             .setBearerToken(StringUtils.defaultString(bearerToken))
                                                             .setXForwardedFor(StringUtils.defaultString(xForwardedFor))
                                                             .setRemoteAddress(StringUtils.defaultString(remoteAddress))
                                                             .build();
    // The deadline stub is made for each call rather than once, so every call gets its own
    // deadline.
    var stub = GrpcUtils.withDeadline(m_stub, m_deadlineSecs);
    try {
      GetUserFromTokenResponse response = GrpcCall.unary(SERVICE_NAME, "getUserFromToken",
                                                         () -> stub.getUserFromToken(request));
      return new ProtobufActor(response.getActor());
    } catch (RemoteResourceNotFoundException | RemoteOperationUnauthenticatedException e) {
      HBILogger.logWarnDirect("Authentication failed: no user for the token");
      return ProtobufActor.newBuilder().build();
    }
  }
}
