// Stand-in for the platform's service discovery factory (com.vallalor.standard.grpc.discovery.ServiceDiscoveryFactory).
// Services are found from the settings (see SecretsConfigProvider):
//   discovery.<service>.host  (default localhost)
//   discovery.<service>.port  (required: without it the service is not known)
package com.vallalor.standard.grpc.discovery;

import com.vallalor.standard.grpc.config.SecretsConfigProvider;

import java.util.Optional;

public final class ServiceDiscoveryFactory
{
    static final String KEY_PREFIX = "discovery.";
    private static final String DEFAULT_HOST = "localhost";

    private ServiceDiscoveryFactory()
    {
    }

    public static IServiceDiscovery create()
    {
        return ServiceDiscoveryFactory::locateFromSettings;
    }

    private static Optional<IServiceLocation> locateFromSettings(final String serviceName)
    {
        final String port = SecretsConfigProvider.get(KEY_PREFIX + serviceName + ".port");
        if (port == null || port.isBlank())
        {
            return Optional.empty();
        }
        final String host = SecretsConfigProvider.get(KEY_PREFIX + serviceName + ".host");
        try
        {
            return Optional.of(new ServiceLocation(host == null || host.isBlank() ? DEFAULT_HOST : host.trim(),
                    Integer.parseInt(port.trim())));
        }
        catch (NumberFormatException e)
        {
            throw new IllegalStateException("Invalid port '" + port + "' for service " + serviceName, e);
        }
    }
}
