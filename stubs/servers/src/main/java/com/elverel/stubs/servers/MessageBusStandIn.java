// Stand-in for the message bus server (com.vallalor.messagebus.service.v1.MessageBusServer): records the
// subscriptions services make and delivers messages of a topic to the MessageBusReceiver of each subscriber,
// found at the address that the settings give for the subscriber's service name, with the actor of the
// message's site in the call context.
package com.elverel.stubs.servers;

import com.google.protobuf.Any;
import com.vallalor.messagebus.service.v1.Message;
import com.vallalor.messagebus.service.v1.MessageBusReceiverGrpc;
import com.vallalor.messagebus.service.v1.MessageBusServerGrpc;
import com.vallalor.messagebus.service.v1.ReceiveRequest;
import com.vallalor.messagebus.service.v1.SubscribeRequest;
import com.vallalor.messagebus.service.v1.SubscribeResponse;
import com.vallalor.microservices.common.v1.Actor;
import com.vallalor.standard.grpc.TableauGrpc;
import com.vallalor.standard.grpc.context.v1.ActorV1Context;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;

import io.grpc.InsecureChannelCredentials;
import io.grpc.ManagedChannel;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class MessageBusStandIn extends MessageBusServerGrpc.MessageBusServerImplBase
{
    private static final Logger LOGGER = LoggerFactory.getLogger(MessageBusStandIn.class);
    private static final long DELIVERY_DEADLINE_SECONDS = 10;

    /** A recorded subscription; a service subscribing again with the same topic and group replaces it. */
    record Subscription(String topic, String groupName, String serviceName, Instant subscribedAt)
    {
    }

    /** The outcome of delivering a message to one subscription. */
    record Delivery(Subscription subscription, String receiverAddress, boolean delivered, String detail)
    {
    }

    private final Properties m_settings;
    private final Map<String, Subscription> m_subscriptions = new ConcurrentHashMap<>();
    private final Map<String, ManagedChannel> m_receiverChannels = new ConcurrentHashMap<>();

    MessageBusStandIn(final Properties settings)
    {
        m_settings = settings;
    }

    @Override
    public void subscribe(final SubscribeRequest request, final StreamObserver<SubscribeResponse> responseObserver)
    {
        if (request.getTopic().isEmpty() || request.getServiceName().isEmpty())
        {
            responseObserver.onError(Status.INVALID_ARGUMENT
                    .withDescription("A subscription needs a topic and a service name").asRuntimeException());
            return;
        }
        final Subscription subscription = new Subscription(request.getTopic(), request.getGroup().getName(),
                request.getServiceName(), Instant.now());
        m_subscriptions.put(request.getTopic() + '\n' + request.getGroup().getName() + '\n' + request.getServiceName(),
                subscription);
        LOGGER.info("Subscribed service {} (group {}) to topic {}; receiver {}", subscription.serviceName(),
                subscription.groupName(), subscription.topic(), receiverAddress(subscription));
        responseObserver.onNext(SubscribeResponse.getDefaultInstance());
        responseObserver.onCompleted();
    }

    /** The recorded subscriptions, oldest first. */
    List<Subscription> subscriptions()
    {
        final List<Subscription> subscriptions = new ArrayList<>(m_subscriptions.values());
        subscriptions.sort((a, b) -> a.subscribedAt().compareTo(b.subscribedAt()));
        return subscriptions;
    }

    /** The address of the receiver of {@code subscription}'s service, or null when the settings do not name one. */
    String receiverAddress(final Subscription subscription)
    {
        final String address = m_settings.getProperty(subscription.serviceName());
        return address == null || address.isBlank() ? null : address.trim();
    }

    /** Delivers {@code content} on {@code topic} to every subscriber of the topic, for the site {@code siteLuid}. */
    List<Delivery> deliver(final String topic, final com.google.protobuf.Message content, final String siteLuid)
    {
        final Message message = Message.newBuilder()
                .setTopic(topic)
                .setContent(Any.pack(content))
                .build();
        final ProtobufActor actor = new ProtobufActor(Actor.newBuilder().setSiteLuid(siteLuid).build());
        final List<Delivery> deliveries = new ArrayList<>();
        for (Subscription subscription : subscriptions())
        {
            if (subscription.topic().equals(topic))
            {
                deliveries.add(deliver(subscription, message, actor));
            }
        }
        return deliveries;
    }

    private Delivery deliver(final Subscription subscription, final Message message, final ProtobufActor actor)
    {
        final String address = receiverAddress(subscription);
        if (address == null)
        {
            return new Delivery(subscription, null, false,
                    "no receiver address for service " + subscription.serviceName() + " in the settings");
        }
        final ManagedChannel channel = m_receiverChannels.computeIfAbsent(address,
                a -> TableauGrpc.newChannelBuilder(a, InsecureChannelCredentials.create()).build());
        final MessageBusReceiverGrpc.MessageBusReceiverBlockingStub stub = MessageBusReceiverGrpc.newBlockingStub(channel)
                .withDeadlineAfter(DELIVERY_DEADLINE_SECONDS, TimeUnit.SECONDS);
        final ReceiveRequest request = ReceiveRequest.newBuilder().setMessage(message).build();
        try
        {
            ActorV1Context.with(actor).call(() -> stub.receiveMessage(request));
            LOGGER.info("Delivered a message of topic {} to {} at {}", message.getTopic(), subscription.serviceName(), address);
            return new Delivery(subscription, address, true, "delivered");
        }
        catch (StatusRuntimeException e)
        {
            final String detail = e.getStatus().getCode() + ": " + e.getStatus().getDescription();
            LOGGER.warn("Delivery of a message of topic {} to {} at {} failed: {}", message.getTopic(),
                    subscription.serviceName(), address, detail);
            return new Delivery(subscription, address, false, detail);
        }
        catch (Exception e)
        {
            LOGGER.warn("Delivery of a message of topic {} to {} at {} failed", message.getTopic(),
                    subscription.serviceName(), address, e);
            return new Delivery(subscription, address, false, e.toString());
        }
    }

    void shutdown()
    {
        m_receiverChannels.values().forEach(ManagedChannel::shutdownNow);
    }
}
