// Stand-in for the platform's actor context (com.vallalor.standard.grpc.context.v1.ActorV1Context): the actor of
// the current call is kept in the gRPC Context; channels built by TableauGrpc send it in the call's metadata, and
// servers built by TableauGrpc put the actor a call arrives with into the call's Context.
package com.vallalor.standard.grpc.context.v1;

import com.google.protobuf.InvalidProtocolBufferException;
import com.vallalor.microservices.common.v1.Actor;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.Status;

public final class ActorV1Context
{
    /** The serialized {@link Actor} a call is made for (binary header). */
    public static final Metadata.Key<byte[]> ACTOR_HEADER =
            Metadata.Key.of("actor-v1" + Metadata.BINARY_HEADER_SUFFIX, Metadata.BINARY_BYTE_MARSHALLER);

    private static final Context.Key<ProtobufActor> ACTOR_KEY = Context.key("actor-v1");

    private ActorV1Context()
    {
    }

    /** The actor of the current context, or {@code null} when there is none. */
    public static ProtobufActor get()
    {
        return get(Context.current());
    }

    /** The actor of {@code context}, or {@code null} when there is none. */
    public static ProtobufActor get(final Context context)
    {
        return ACTOR_KEY.get(context);
    }

    /** A context derived from the current one that carries {@code actor}. */
    public static Context with(final ProtobufActor actor)
    {
        return Context.current().withValue(ACTOR_KEY, actor);
    }

    /** Sends the actor of the current context with each outgoing call. */
    public static ClientInterceptor clientInterceptor()
    {
        return new ClientInterceptor()
        {
            @Override
            public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(final MethodDescriptor<ReqT, RespT> method,
                    final CallOptions callOptions, final Channel next)
            {
                final ProtobufActor actor = get();
                return new ForwardingClientCall.SimpleForwardingClientCall<>(next.newCall(method, callOptions))
                {
                    @Override
                    public void start(final Listener<RespT> responseListener, final Metadata headers)
                    {
                        if (actor != null)
                        {
                            headers.discardAll(ACTOR_HEADER);
                            headers.put(ACTOR_HEADER, actor.getWireFormat().toByteArray());
                        }
                        super.start(responseListener, headers);
                    }
                };
            }
        };
    }

    /** Makes the actor an incoming call carries the actor of the call's context. */
    public static ServerInterceptor serverInterceptor()
    {
        return new ServerInterceptor()
        {
            @Override
            public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(final ServerCall<ReqT, RespT> call,
                    final Metadata headers, final ServerCallHandler<ReqT, RespT> next)
            {
                final byte[] serialized = headers.get(ACTOR_HEADER);
                if (serialized == null)
                {
                    return next.startCall(call, headers);
                }
                final ProtobufActor actor;
                try
                {
                    actor = new ProtobufActor(Actor.parseFrom(serialized));
                }
                catch (InvalidProtocolBufferException e)
                {
                    call.close(Status.UNAUTHENTICATED.withDescription("Malformed actor header").withCause(e), new Metadata());
                    return new ServerCall.Listener<>()
                    {
                    };
                }
                return Contexts.interceptCall(with(actor), call, headers, next);
            }
        };
    }
}
