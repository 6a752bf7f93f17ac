// Stand-in for the Authentication Service (tableau.authentication.v1.AuthenticationService), the sign-in service
// that resolves the session or bearer token of a request to its user: the users of directory.json, each known by
// its token. The session of a token has an id derived from the token.
package com.elverel.stubs.servers;

import com.vallalor.authentication.v1.AuthenticationServiceGrpc;
import com.vallalor.authentication.v1.GetUserFromTokenRequest;
import com.vallalor.authentication.v1.GetUserFromTokenResponse;
import com.vallalor.microservices.common.v1.Actor;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class AuthenticationStandIn extends AuthenticationServiceGrpc.AuthenticationServiceImplBase
{
    private static final Logger LOGGER = LoggerFactory.getLogger(AuthenticationStandIn.class);

    private final Directory m_directory;

    AuthenticationStandIn(final Directory directory)
    {
        m_directory = directory;
    }

    @Override
    public void getUserFromToken(final GetUserFromTokenRequest request,
            final StreamObserver<GetUserFromTokenResponse> responseObserver)
    {
        // The session token is tried first, then the bearer token.
        for (String token : new String[] {request.getAuthToken(), request.getBearerToken()})
        {
            final Optional<Directory.User> user = token.isEmpty() ? Optional.empty() : m_directory.userByToken(token);
            if (user.isPresent())
            {
                final Actor actor = Actor.newBuilder()
                        .setUserLuid(user.get().luid())
                        .setSiteLuid(user.get().siteLuid())
                        .setUsername(user.get().name())
                        .setSessionId(sessionId(token))
                        .build();
                LOGGER.info("Token of user {} on site {} (x-forwarded-for={}, remote-address={})", actor.getUsername(),
                        actor.getSiteLuid(), request.getXForwardedFor(), request.getRemoteAddress());
                responseObserver.onNext(GetUserFromTokenResponse.newBuilder().setActor(actor).build());
                responseObserver.onCompleted();
                return;
            }
        }
        LOGGER.info("No user for the token (x-forwarded-for={}, remote-address={})", request.getXForwardedFor(),
                request.getRemoteAddress());
        responseObserver.onError(Status.UNAUTHENTICATED.withDescription("Unknown token").asRuntimeException());
    }

    /** The id of the session that {@code token} signs in to: the same for every call with the token. */
    private static String sessionId(final String token)
    {
        return UUID.nameUUIDFromBytes(("session/" + token).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
