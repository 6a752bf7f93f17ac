/*
 * Subscribes the service to a message-bus topic once Spring reports the application ready, unless
 * a config flag turns this off. The constructor builds one channel and blocking stub for the
 * message bus and reads the call timeout. onApplicationEvent builds the subscribe request and
 * hands the call to retryTask. retryTask runs it on a one-thread scheduler, rescheduling after
 * every failure until an attempt succeeds, and then shuts that scheduler down. The channel is
 * closed when the bean is destroyed.
 */
package com.elverel.microservice.headlessbi.grpc;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.messagebus.service.v1.MessageBusServerGrpc;
import com.vallalor.messagebus.service.v1.ScalingGroup;
import com.vallalor.messagebus.service.v1.SubscribeRequest;
import com.vallalor.messagebus.service.v1.SubscribeResponse;
import com.vallalor.standard.grpc.TableauGrpc;
import com.vallalor.standard.grpc.client.GrpcCall;
import com.vallalor.standard.grpc.context.v1.ActorV1Context;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.elverel.microservice.headlessbi.util.GrpcUtils;

import io.grpc.InsecureChannelCredentials;
import io.grpc.ManagedChannel;

import jakarta.annotation.PreDestroy;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

/*
 * This class is responsible for subscribing the HBI service to events sent over the message bus infrastructure
 */
@Component
public class HBIMessageBusSubscriber implements ApplicationListener<ApplicationReadyEvent> {
    private static final Logger LOGGER = LoggerFactory.getLogger(HBIMessageBusSubscriber.class);
    private static final String SERVICE_NAME = "messagebus";
    private static final String GRPC_TIMEOUT = "grpc.timeout";
    // Default delay of 1 second in case of retries
    private static final long DEFAULT_RETRY_DELAY_MILLIS = 1000;

    /**
     * A single thread, so attempts never overlap; after the first successful subscribe the
     * scheduler is shut down and takes no further tasks.
     */
    private final ScheduledExecutorService m_scheduler = Executors.newScheduledThreadPool(1);
    private final ProtobufActor m_actor;
    private final IAppConfig m_appConfig;
    private final ManagedChannel m_channel;
    private final MessageBusServerGrpc.MessageBusServerBlockingStub m_stub;
    /**
     * From grpc.timeout, or 0 when unset; handed to GrpcUtils.withDeadline for the subscribe stub.
     */
    private final long m_deadlineSecs;

    // Delay between attempts to subscribe to the message bus server
    private volatile long m_retryDelayMillis = DEFAULT_RETRY_DELAY_MILLIS;

    static final String MESSAGE_BUS_ENABLED = "headlessbi.messagebus.enabled";

    @Autowired
    public HBIMessageBusSubscriber(final IAppConfig appConfig) {
        m_actor = ProtobufActor.newBuilder().build();
        m_appConfig = appConfig;
        m_deadlineSecs = appConfig.getProperty(GRPC_TIMEOUT, Long.class).orElse(0L);
        // One channel, reused by every attempt and closed in shutdown.
        m_channel = TableauGrpc.newChannelBuilder(SERVICE_NAME,
                InsecureChannelCredentials.create()).build();
        m_stub = MessageBusServerGrpc.newBlockingStub(m_channel);
    }

    @PreDestroy
    public void shutdown() {
        GrpcUtils.shutdownChannel(m_channel);
    }

    @Override
    public void onApplicationEvent(ApplicationReadyEvent event) {
        // Flag to allow the message bus subscription to be disabled. Defaults to true.
        boolean subscriptionEnabled = m_appConfig.getProperty(MESSAGE_BUS_ENABLED, Boolean.class).orElse(true);
        // When disabled, no request is built and no attempt is ever scheduled.
        if (!subscriptionEnabled) {
            LOGGER.info("Skip messagebus subscription as {} is set to false", MESSAGE_BUS_ENABLED);
            return;
        }

        ScalingGroup scalingGroup = ScalingGroup.newBuilder()
                .setName("HeadlessBIDataSourceModelEvents")
                .build();

        SubscribeRequest request = SubscribeRequest.newBuilder()
                .setTopic("data-source-model-events")
                .setGroup(scalingGroup)
                .setServiceName("vizqldataservice_grpc")
                .build();

        // The deadline stub is created once and reused by every retry of the same request.
        MessageBusServerGrpc.MessageBusServerBlockingStub stub = GrpcUtils.withDeadline(m_stub, m_deadlineSecs);

        // Each attempt runs the subscribe call inside the actor context; any exception it throws
        // leads to another attempt.
        retryTask(() -> ActorV1Context.with(m_actor).call(() ->
                GrpcCall.unary(
                        SERVICE_NAME,
                        "subscribe",
                        () -> stub.subscribe(request)
                )));
    }

    /**
     * The anonymous Runnable schedules itself again on failure, with a delay counted from the end
     * of the failed attempt. Retries are unbounded and failures are not logged. For example, if
     * the bus refuses calls for 2.5 s and each refusal is instant, attempts start at about 0, 1, 2
     * and 3 s, and the fourth succeeds.
     */
    private <T> void retryTask(Callable<T> task) {
        Runnable retryTask = new Runnable() {
            @Override
            public void run() {
                try {
                    task.call();
                    // The subscribe result is discarded; success only ends the retries.
                    m_scheduler.shutdown();
                } catch (Exception e) {
                    m_scheduler.schedule(this, m_retryDelayMillis, TimeUnit.MILLISECONDS);
                }
            }
        };
        m_scheduler.schedule(retryTask, 0, TimeUnit.MILLISECONDS);
    }
}
