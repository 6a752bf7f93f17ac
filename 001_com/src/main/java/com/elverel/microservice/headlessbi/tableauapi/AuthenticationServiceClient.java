package com.elverel.microservice.headlessbi.tableauapi;

import com.vallalor.microservices.common.v1.Actor;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.elverel.microservice.headlessbi.util.HBILogger;

import java.util.Base64;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Resolves the user of a request from its credentials.
 *
 * <p>The gateway in front of the service authenticates the caller and forwards the resulting
 * actor as the token: the base64 form of a serialized {@link Actor}, the same form the
 * {@code tableau-actor-v1-bin} header and the Arrow Flight request metadata carry. The session
 * token ({@code X-Tableau-Auth}) is tried first, then the bearer token. A token that does not
 * hold an actor resolves to an empty actor (no user LUID), which callers reject as a failed
 * login.</p>
 */
@Component
public class AuthenticationServiceClient {
  private static final Logger LOGGER = LoggerFactory.getLogger(AuthenticationServiceClient.class);

  /**
   * @param authToken the session token, or null/empty
   * @param bearerToken the bearer token, or null/empty
   * @param xForwardedFor the X-Forwarded-For header of the request, for the audit log
   * @param remoteAddress the remote address of the request, for the audit log
   * @return the authenticated actor; an empty actor when no token resolves to a user
   */
  public ProtobufActor getUserFromToken(String authToken,
                                        String bearerToken,
                                        String xForwardedFor,
                                        String remoteAddress) {
    LOGGER.debug("Resolving user from token (x-forwarded-for={}, remote-address={})", xForwardedFor, remoteAddress);
    for (String token : new String[] {authToken, bearerToken}) {
      if (StringUtils.isEmpty(token)) {
        continue;
      }
      ProtobufActor actor = parseActor(token);
      if (actor != null) {
        return actor;
      }
    }
    HBILogger.logWarnDirect("Authentication failed: no token resolves to a user");
    return ProtobufActor.newBuilder().build();
  }

  private static ProtobufActor parseActor(String token) {
    try {
      byte[] bytes = Base64.getDecoder().decode(token.trim());
      Actor wireActor = Actor.parseFrom(bytes);
      return new ProtobufActor(wireActor);
    } catch (Exception e) {
      LOGGER.debug("Token does not hold a serialized actor: {}", e.getMessage());
      return null;
    }
  }
}
