// Stand-in for the platform's discovery server client (com.vallalor.standard.grpc.discovery.GrpcDiscoveryServerClient).
// The instances of a service are read from the settings (see SecretsConfigProvider):
//   discovery.<service>.instances = <instance id>@<host>:<port>[,<instance id>@<host>:<port>...]
// optionally per endpoint kind: discovery.<service>.<endpoint>.instances (e.g. endpoint "grpc"), which wins.
package com.vallalor.standard.grpc.discovery;

import com.vallalor.standard.grpc.config.SecretsConfigProvider;

import io.grpc.Status;

import java.util.ArrayList;
import java.util.List;

public final class GrpcDiscoveryServerClient
{
    private GrpcDiscoveryServerClient()
    {
    }

    /** A client reading the settings installed for this process. */
    public static GrpcDiscoveryServerClient fromEnvironment()
    {
        return new GrpcDiscoveryServerClient();
    }

    /**
     * Every instance endpoint of {@code endpointName} registered for {@code serviceName}; empty when none is.
     *
     * @throws io.grpc.StatusRuntimeException with status UNAVAILABLE when the registration is malformed
     */
    public List<IServiceInstanceEndpoint> getAllInstanceEndpoints(final String serviceName, final String endpointName)
    {
        String registration = SecretsConfigProvider.get(
                ServiceDiscoveryFactory.KEY_PREFIX + serviceName + "." + endpointName + ".instances");
        if (registration == null)
        {
            registration = SecretsConfigProvider.get(ServiceDiscoveryFactory.KEY_PREFIX + serviceName + ".instances");
        }
        final List<IServiceInstanceEndpoint> endpoints = new ArrayList<>();
        if (registration == null || registration.isBlank())
        {
            return endpoints;
        }
        for (final String entry : registration.split(","))
        {
            if (!entry.isBlank())
            {
                endpoints.add(parse(serviceName, entry.trim()));
            }
        }
        return endpoints;
    }

    private static IServiceInstanceEndpoint parse(final String serviceName, final String entry)
    {
        final int at = entry.lastIndexOf('@');
        final int colon = entry.lastIndexOf(':');
        if (at <= 0 || colon < at)
        {
            throw malformed(serviceName, entry, null);
        }
        final String instanceId = entry.substring(0, at);
        final String host = entry.substring(at + 1, colon);
        try
        {
            final int port = Integer.parseInt(entry.substring(colon + 1));
            return new Endpoint(instanceId, host, port);
        }
        catch (NumberFormatException e)
        {
            throw malformed(serviceName, entry, e);
        }
    }

    private static RuntimeException malformed(final String serviceName, final String entry, final Throwable cause)
    {
        return Status.UNAVAILABLE
                .withDescription("Malformed discovery entry '" + entry + "' for service " + serviceName)
                .withCause(cause)
                .asRuntimeException();
    }

    private record Endpoint(String instanceId, String host, int port) implements IServiceInstanceEndpoint
    {
        @Override
        public String getInstanceId()
        {
            return instanceId;
        }

        @Override
        public String getHost()
        {
            return host;
        }

        @Override
        public int getPort()
        {
            return port;
        }
    }
}
