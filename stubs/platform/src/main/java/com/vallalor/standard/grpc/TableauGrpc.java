// Stand-in for the platform's gRPC builders (com.vallalor.standard.grpc.TableauGrpc): channels and servers with
// the platform's call context. A channel target is either "host:port" or the name of a service, which is
// found through service discovery (ServiceDiscoveryFactory: the settings discovery.<service>.host / .port)
// each time the channel resolves its address. Channels send the actor of the calling context
// (ActorV1Context); servers make the actor a call arrives with available through ActorV1Context.
package com.vallalor.standard.grpc;

import com.vallalor.standard.grpc.context.v1.ActorV1Context;
import com.vallalor.standard.grpc.discovery.IServiceDiscovery;
import com.vallalor.standard.grpc.discovery.IServiceLocation;
import com.vallalor.standard.grpc.discovery.ServiceDiscoveryFactory;

import io.grpc.ChannelCredentials;
import io.grpc.EquivalentAddressGroup;
import io.grpc.Grpc;
import io.grpc.ManagedChannelBuilder;
import io.grpc.NameResolver;
import io.grpc.NameResolverProvider;
import io.grpc.NameResolverRegistry;
import io.grpc.ServerBuilder;
import io.grpc.ServerCredentials;
import io.grpc.Status;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.List;
import java.util.Optional;

public final class TableauGrpc
{
    private static final String DISCOVERY_SCHEME = "tableau-discovery";

    static
    {
        NameResolverRegistry.getDefaultRegistry().register(new DiscoveryNameResolverProvider());
    }

    private TableauGrpc()
    {
    }

    /** A channel builder for {@code target}: "host:port" or a service name resolved through discovery. */
    public static ManagedChannelBuilder<?> newChannelBuilder(final String target, final ChannelCredentials credentials)
    {
        final String address = target.contains(":") ? target : DISCOVERY_SCHEME + ":///" + target;
        return Grpc.newChannelBuilder(address, credentials)
                .intercept(ActorV1Context.clientInterceptor());
    }

    /** A server builder listening on {@code port} of every interface. */
    public static ServerBuilder<?> newServerBuilderForPort(final int port, final ServerCredentials credentials)
    {
        return Grpc.newServerBuilderForPort(port, credentials)
                .intercept(ActorV1Context.serverInterceptor());
    }

    private static final class DiscoveryNameResolverProvider extends NameResolverProvider
    {
        private final IServiceDiscovery m_discovery = ServiceDiscoveryFactory.create();

        @Override
        protected boolean isAvailable()
        {
            return true;
        }

        @Override
        protected int priority()
        {
            return 5;
        }

        @Override
        public String getDefaultScheme()
        {
            return DISCOVERY_SCHEME;
        }

        @Override
        public NameResolver newNameResolver(final URI targetUri, final NameResolver.Args args)
        {
            if (!DISCOVERY_SCHEME.equals(targetUri.getScheme()) || targetUri.getPath() == null
                    || targetUri.getPath().length() < 2)
            {
                return null;
            }
            return new DiscoveryNameResolver(targetUri.getPath().substring(1), m_discovery);
        }
    }

    private static final class DiscoveryNameResolver extends NameResolver
    {
        private final String m_serviceName;
        private final IServiceDiscovery m_discovery;
        private Listener2 m_listener;

        DiscoveryNameResolver(final String serviceName, final IServiceDiscovery discovery)
        {
            m_serviceName = serviceName;
            m_discovery = discovery;
        }

        @Override
        public String getServiceAuthority()
        {
            return m_serviceName;
        }

        @Override
        public void start(final Listener2 listener)
        {
            m_listener = listener;
            resolve();
        }

        @Override
        public void refresh()
        {
            resolve();
        }

        @Override
        public void shutdown()
        {
        }

        private void resolve()
        {
            final Optional<IServiceLocation> location;
            try
            {
                location = m_discovery.locate(m_serviceName);
            }
            catch (RuntimeException e)
            {
                m_listener.onError(Status.UNAVAILABLE.withDescription(e.getMessage()).withCause(e));
                return;
            }
            if (location.isEmpty())
            {
                m_listener.onError(Status.UNAVAILABLE.withDescription("Service " + m_serviceName
                        + " is not known to discovery (setting discovery." + m_serviceName + ".port)"));
                return;
            }
            final InetSocketAddress address = new InetSocketAddress(location.get().getHost(), location.get().getPort());
            m_listener.onResult(ResolutionResult.newBuilder()
                    .setAddresses(List.of(new EquivalentAddressGroup(address)))
                    .build());
        }
    }
}
