// Stand-in for the Authorization Service (tableau.authorization.v2.AuthorizationService): answers which of the
// requested capabilities a user effectively holds on data sources and workbooks, from the grants of directory.json.
// A capability on a workbook is held through a grant on one of the data sources embedded in it.
package com.elverel.stubs.servers;

import com.vallalor.authorization.v1.AuthorizableType;
import com.vallalor.authorization.v2.AuthorizationServiceGrpc;
import com.vallalor.authorization.v2.Capability;
import com.vallalor.authorization.v2.EffectivePermissions;
import com.vallalor.authorization.v2.GetUserCapabilitiesForContentsRequest;
import com.vallalor.authorization.v2.GetUserCapabilitiesForContentsResponse;
import com.vallalor.standard.grpc.context.v1.ActorV1Context;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class AuthorizationStandIn extends AuthorizationServiceGrpc.AuthorizationServiceImplBase
{
    private static final Logger LOGGER = LoggerFactory.getLogger(AuthorizationStandIn.class);

    private final Directory m_directory;

    AuthorizationStandIn(final Directory directory)
    {
        m_directory = directory;
    }

    @Override
    public void getUserCapabilitiesForContents(final GetUserCapabilitiesForContentsRequest request,
            final StreamObserver<GetUserCapabilitiesForContentsResponse> responseObserver)
    {
        final AuthorizableType type;
        try
        {
            type = AuthorizableType.valueOf(request.getAuthorizableType());
        }
        catch (IllegalArgumentException e)
        {
            responseObserver.onError(Status.INVALID_ARGUMENT
                    .withDescription("Unknown authorizable type: " + request.getAuthorizableType()).asRuntimeException());
            return;
        }
        final ProtobufActor actor = ActorV1Context.get();
        final String userLuid = firstNonEmpty(request.getUserLuid(), actor == null ? "" : actor.getUserLuid());
        final String siteLuid = firstNonEmpty(request.getSiteLuid(), actor == null ? "" : actor.getSiteLuid());
        if (userLuid.isEmpty() || siteLuid.isEmpty())
        {
            responseObserver.onError(Status.UNAUTHENTICATED
                    .withDescription("No user and site to check capabilities for").asRuntimeException());
            return;
        }
        // A user who is not a member of the site holds nothing on it.
        final boolean member = m_directory.user(userLuid, siteLuid).isPresent();

        final GetUserCapabilitiesForContentsResponse.Builder response = GetUserCapabilitiesForContentsResponse.newBuilder();
        for (String resourceLuid : request.getResourceLuidsList())
        {
            final Optional<List<String>> grantTargets = grantTargets(type, resourceLuid, siteLuid);
            if (grantTargets.isEmpty())
            {
                // Content unknown on the site: no effective permissions to report.
                continue;
            }
            final Set<String> granted = member
                    ? m_directory.grantedCapabilities(userLuid, grantTargets.get())
                    : Set.of();
            final EffectivePermissions.Builder permissions = EffectivePermissions.newBuilder();
            for (int number : request.getCapabilitiesValueList())
            {
                final Capability capability = Capability.forNumber(number);
                permissions.putCapabilities(number, capability != null && granted.contains(capability.name()));
            }
            response.putContentEffectivePermissions(resourceLuid, permissions.build());
        }
        LOGGER.info("Capabilities of user {} on site {} for {} {}: {}", userLuid, siteLuid, type,
                request.getResourceLuidsList(), describe(response.build()));
        responseObserver.onNext(response.build());
        responseObserver.onCompleted();
    }

    /** The data source LUIDs whose grants give capabilities on the resource, empty when the site has no such content. */
    private Optional<List<String>> grantTargets(final AuthorizableType type, final String resourceLuid, final String siteLuid)
    {
        switch (type)
        {
            case DATASOURCE:
                return m_directory.datasource(resourceLuid, siteLuid).map(d -> List.of(d.luid()));
            case WORKBOOK:
                final List<String> luids = new ArrayList<>();
                m_directory.workbookDatasources(resourceLuid, siteLuid).forEach(d -> luids.add(d.luid()));
                return luids.isEmpty() ? Optional.empty() : Optional.of(luids);
            default:
                return Optional.empty();
        }
    }

    /** e.g. "{luid=[READ=true, CONNECT=false]}" */
    private static String describe(final GetUserCapabilitiesForContentsResponse response)
    {
        final Map<String, List<String>> described = new LinkedHashMap<>();
        response.getContentEffectivePermissionsMap().forEach((luid, permissions) ->
        {
            final List<String> modes = new ArrayList<>();
            permissions.getCapabilitiesMap().forEach((number, granted) ->
            {
                final Capability capability = Capability.forNumber(number);
                modes.add((capability == null ? String.valueOf(number) : capability.name()) + "=" + granted);
            });
            described.put(luid, modes);
        });
        return described.toString();
    }

    private static String firstNonEmpty(final String first, final String second)
    {
        return first.isEmpty() ? second : first;
    }
}
