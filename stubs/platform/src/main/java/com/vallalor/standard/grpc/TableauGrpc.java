// Stand-in for the platform's gRPC builders (com.vallalor.standard.grpc.TableauGrpc): channels and servers with
// the platform's call context. A channel target is either "host:port" or the name of a service, which is
// found through service discovery (ServiceDiscoveryFactory: the settings discovery.<service>.host / .port)
// each time the channel resolves its address. Channels send the actor of the calling context (ActorV1Context) and a
// request trace; servers make the actor a call arrives with available through ActorV1Context.
package com.vallalor.standard.grpc;

import com.vallalor.microservices.common.v1.RequestTrace;
import com.vallalor.standard.grpc.context.v1.ActorV1Context;
import com.vallalor.standard.grpc.discovery.IServiceDiscovery;
import com.vallalor.standard.grpc.discovery.IServiceLocation;
import com.vallalor.standard.grpc.discovery.ServiceDiscoveryFactory;
import com.vallalor.standard.grpc.interceptors.logging.TraceHeaders;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ChannelCredentials;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.EquivalentAddressGroup;
import io.grpc.ForwardingChannelBuilder2;
import io.grpc.ForwardingClientCall;
import io.grpc.Grpc;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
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
import java.util.UUID;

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
        return new TracingChannelBuilder(Grpc.newChannelBuilder(address, credentials)
                .intercept(ActorV1Context.clientInterceptor()));
    }

    /**
     * Builds channels whose calls carry a request trace (TraceHeaders.REQUEST_TRACE_HEADER); its interceptor is added
     * at build time, so that it runs before every interceptor the caller adds.
     */
    private static final class TracingChannelBuilder extends ForwardingChannelBuilder2<TracingChannelBuilder>
    {
        private final ManagedChannelBuilder<?> m_delegate;

        TracingChannelBuilder(final ManagedChannelBuilder<?> delegate)
        {
            m_delegate = delegate;
        }

        @Override
        protected ManagedChannelBuilder<?> delegate()
        {
            return m_delegate;
        }

        @Override
        public ManagedChannel build()
        {
            return m_delegate.intercept(new ClientInterceptor()
            {
                @Override
                public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(final MethodDescriptor<ReqT, RespT> method,
                        final CallOptions callOptions, final Channel next)
                {
                    return new ForwardingClientCall.SimpleForwardingClientCall<>(next.newCall(method, callOptions))
                    {
                        @Override
                        public void start(final Listener<RespT> responseListener, final Metadata headers)
                        {
                            headers.put(TraceHeaders.REQUEST_TRACE_HEADER, RequestTrace.newBuilder()
                                    .setTraceId(UUID.randomUUID().toString())
                                    .setParentId(UUID.randomUUID().toString())
                                    .build().toByteArray());
                            super.start(responseListener, headers);
                        }
                    };
                }
            }).build();
        }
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
