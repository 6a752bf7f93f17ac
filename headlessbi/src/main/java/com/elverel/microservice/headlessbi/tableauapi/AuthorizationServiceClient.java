package com.elverel.microservice.headlessbi.tableauapi;

import com.vallalor.authorization.v1.AuthorizableType;
import com.vallalor.authorization.v2.AuthorizationServiceGrpc;
import com.vallalor.authorization.v2.Capability;
import com.vallalor.authorization.v2.EffectivePermissions;
import com.vallalor.authorization.v2.GetUserCapabilitiesForContentsRequest;
import com.vallalor.authorization.v2.GetUserCapabilitiesForContentsResponse;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.standard.grpc.TableauGrpc;
import com.vallalor.standard.grpc.client.GrpcCall;
import com.vallalor.standard.grpc.context.v1.ActorV1Context;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.elverel.microservice.headlessbi.util.GrpcUtils;

import io.grpc.InsecureChannelCredentials;
import io.grpc.ManagedChannel;

import jakarta.annotation.PreDestroy;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Client to interact with Authorization Service
 *
 */
@Component
public class AuthorizationServiceClient {

  /**
   * Names the channel target and labels each call made through GrpcCall.unary.
   */
  private static final String SERVICE_NAME = "authorization";
  private static final String GRPC_TIMEOUT = "grpc.timeout";

  private final ManagedChannel m_channel;
  private final AuthorizationServiceGrpc.AuthorizationServiceBlockingStub m_stub;
  private final long m_deadlineSecs;

  @Autowired
  public AuthorizationServiceClient(final IAppConfig appConfig) {

    // Deadline in seconds, read once from grpc.timeout; it is 0 when the setting is unset.
    m_deadlineSecs = appConfig.getProperty(GRPC_TIMEOUT, Long.class).orElse(0L);
    // Plaintext channel without TLS. It is closed in shutdown when the bean is destroyed.
    m_channel = TableauGrpc.newChannelBuilder(SERVICE_NAME, InsecureChannelCredentials.create()).build();
    m_stub = AuthorizationServiceGrpc.newBlockingStub(m_channel);
  }

  @PreDestroy
  public void shutdown() {
    GrpcUtils.shutdownChannel(m_channel);
  }

  /**
   * This method will check if the capabilities are effectively granted for the given content.
   * It returns the list of capabilities that are NOT granted to the user.
   *
   * @param actor the requesting actor.
   * @param resourceLuid the resource UUID.
   * @param capabilities the list of capabilities to check.
   * @param resourceType the type of resource being checked.
   * @return A list of {@link Capability capabilities} that are not granted to the user (could be empty)
   * @throws Exception If there is an error trying to prove the capabilities.
   */
  public List<Capability> getDeniedCapabilitiesForResource(ProtobufActor actor, final String resourceLuid,
                                                           List<Capability> capabilities,
                                                           AuthorizableType resourceType) throws Exception {

    // Get the modes for the capability to be checked
    Map<Capability, Boolean> evaluatedCapabilities = getCapabilityModesForResource(actor, resourceLuid, capabilities, resourceType);

    // Now grab those that are NOT granted
    return evaluatedCapabilities.entrySet()
                                .stream()
                                .filter(entry -> !entry.getValue())
                                .map(Map.Entry::getKey)
                                .toList();
  }

  /**
   * Ask authorization service which capability modes are effectively granted for the given resource.
   *
   * @param actor The requesting user that should be impersonated in the request to authorization service.
   * @param resourceLuid The resource.
   * @param capabilities The capabilities to query.
   * @param resourceType The resource type for which to check permission.
   * @return The requested capabilities with their mode (true: allowed, false: denied).
   * @throws Exception If retrieving the capability modes fails.
   */
  public Map<Capability, Boolean> getCapabilityModesForResource(ProtobufActor actor, final String resourceLuid,
                                                                List<Capability> capabilities, AuthorizableType resourceType)
                                                        throws Exception {

    // Build the gRPC request
    GetUserCapabilitiesForContentsRequest request = GetUserCapabilitiesForContentsRequest.newBuilder()
                                                               .setAuthorizableType(resourceType.toString())
                                                               .addAllCapabilities(capabilities)
                                                               .addAllResourceLuids(List.of(resourceLuid))
                                                               .setUserLuid(actor.getUserLuid())
                                                               .setSiteLuid(actor.getSiteLuid())
                                                               .build();
    // Impersonate the actor in the request header
    var stub = GrpcUtils.withDeadline(m_stub, m_deadlineSecs);
    // The actor is sent twice: in the request body as user and site LUID, and as the call context
    // through ActorV1Context. The response holds permissions for each requested resource LUID.
    GetUserCapabilitiesForContentsResponse response = ActorV1Context.with(actor)
                                                                    .call(() -> GrpcCall.unary(SERVICE_NAME, "getUserCapabilitiesForContents",
                                                                                               () -> stub.getUserCapabilitiesForContents(request)));

    // The response returns an EffectivePermissions for each queried resource
    // As we only ever query one we just look it up by its LUID
    Map<Integer, Boolean> capabilitiesMap = Optional.ofNullable(response.getContentEffectivePermissionsMap().get(resourceLuid))
                                                    .map(EffectivePermissions::getCapabilitiesMap)
                                                    .orElse(Map.of());

    // Map the result back to the requested capabilities; the response keys are the capability numbers
    Map<Capability, Boolean> modes = new LinkedHashMap<>();
    // Loops over the requested list rather than the response. The result therefore holds exactly
    // the requested capabilities, in request order, with duplicates merged into one key.
    for (Capability capability : capabilities) {
      // A capability missing from the response, or a resource missing entirely, counts as denied.
      // getDeniedCapabilitiesForResource then reports it as not granted.
      modes.put(capability, capabilitiesMap.getOrDefault(capability.getNumber(), false));
    }
    return modes;
  }
}
