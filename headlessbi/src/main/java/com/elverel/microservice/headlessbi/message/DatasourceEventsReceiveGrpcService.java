/*
 * Receives message-bus deliveries of datasource model events and clears cached data for the
 * affected datasource. receiveMessage answers every call at once with an empty response. When a
 * request is present, it passes the message and the caller's site luid to receive on a
 * CompletableFuture. receive unpacks the event, finds its datasource luid with getDatasourceLuid,
 * then clears the session cache and the metadata cache for that site and datasource.
 */
package com.elverel.microservice.headlessbi.message;

import com.vallalor.datasourcemodel.event.v1.DataSourceModelEventMessage;
import com.vallalor.messagebus.service.v1.Message;
import com.vallalor.messagebus.service.v1.MessageBusReceiverGrpc;
import com.vallalor.messagebus.service.v1.ReceiveRequest;
import com.vallalor.messagebus.service.v1.ReceiveResponse;
import com.vallalor.standard.grpc.context.v1.ActorV1Context;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.elverel.microservice.headlessbi.session.IVDSSessionCache;
import com.elverel.microservice.headlessbi.session.RedisMetadataCacheService;

import io.grpc.stub.StreamObserver;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DatasourceEventsReceiveGrpcService extends MessageBusReceiverGrpc.MessageBusReceiverImplBase {
    private static final Logger LOGGER = LoggerFactory.getLogger(DatasourceEventsReceiveGrpcService.class);
    private final IVDSSessionCache m_sessionCacheService;
    private final RedisMetadataCacheService m_metadataCacheService;

    @Autowired
    public DatasourceEventsReceiveGrpcService(IVDSSessionCache sessionCacheService, RedisMetadataCacheService metadataCacheService) {
        m_sessionCacheService = sessionCacheService;
        m_metadataCacheService = metadataCacheService;
    }

    @Override
    public void receiveMessage(ReceiveRequest request, StreamObserver<ReceiveResponse> responseObserver) {
        // Protobuf getters return a default message rather than null, so this check only skips a
        // null request.
        if (Optional.ofNullable(request)
            .map(ReceiveRequest::getMessage)
            .isPresent()) {
            // The actor is read on the handling thread, and only its site luid is passed to the
            // async task.
            ProtobufActor actor = ActorV1Context.get();
            // runAsync without an executor runs on the common ForkJoinPool, so cache clearing may
            // finish after the response has been sent.
            CompletableFuture.runAsync(() -> receive(actor.getSiteLuid(), request.getMessage()));
        }
        // The acknowledgement is sent whether the event is later processed or fails.
        ReceiveResponse response = ReceiveResponse.newBuilder().build();
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    private void receive(String siteLuid, Message message) {
        try {
            // unpack throws if the content is not a DataSourceModelEventMessage. That failure and
            // any cache failure are only logged, because the caller has already been answered.
            DataSourceModelEventMessage event = message.getContent().unpack(DataSourceModelEventMessage.class);

            String datasourceLuid = getDatasourceLuid(event);

            LOGGER.info("receive datasource event siteLuid:{}, event: {}", siteLuid, event);

            m_sessionCacheService.clearDataSourceCache(siteLuid, datasourceLuid);
            m_metadataCacheService.clearAllMetadataCache(siteLuid, datasourceLuid);

        } catch (Exception e) {
            LOGGER.error("receive datasource event met exception", e);
        }
    }

    /**
     * Each known event case carries its datasource luid in its own sub-message. For example, a
     * DATA_SOURCE_DELETED event yields event.getDataSourceDeleted().getDatasourceLuid().
     */
    private static String getDatasourceLuid(DataSourceModelEventMessage event) {
        DataSourceModelEventMessage.EventsCase eventsCase = event.getEventsCase();
        String datasourceLuid = "";
        switch(eventsCase) {
            case DATA_SOURCE_CREATED_OR_UPDATED:
                datasourceLuid = event.getDataSourceCreatedOrUpdated().getDatasourceLuid();
                break;
            case DATA_SOURCE_DELETED:
               datasourceLuid = event.getDataSourceDeleted().getDatasourceLuid();
               break;
            case FIELD_METADATA_UPDATED:
              datasourceLuid = event.getFieldMetadataUpdated().getDatasourceLuid();
              break;
            case DRILL_PATH_METADATA_UPDATED:
              datasourceLuid = event.getDrillPathMetadataUpdated().getDatasourceLuid();
              break;
            // Any other case, including an event with nothing set, returns null. receive still
            // calls both clear methods with that null luid.
            default:
              return null;
        }
        return datasourceLuid;
    }
}
