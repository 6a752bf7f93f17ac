package com.elverel.microservice.headlessbi.tableauapi;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.domain.content.v1.DatasourceOuterClass;
import com.vallalor.domain.content.v1.DatasourceServiceGrpc;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass;
import com.vallalor.standard.grpc.TableauGrpc;
import com.vallalor.standard.grpc.client.GrpcCall;
import com.vallalor.standard.grpc.context.v1.ActorV1Context;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.elverel.microservice.headlessbi.util.GrpcUtils;

import io.grpc.InsecureChannelCredentials;
import io.grpc.ManagedChannel;

import jakarta.annotation.PreDestroy;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Client to interact with Datasource Service
 *
 */
@Component
public class DatasourceServiceClient {

  /**
   * Names the channel target and labels each call made through GrpcCall.unary.
   */
  private static final String SERVICE_NAME = "monolith_grpc";
  private static final String GRPC_TIMEOUT = "grpc.timeout";

  private final ManagedChannel m_channel;
  private final DatasourceServiceGrpc.DatasourceServiceBlockingStub m_stub;
  private final long m_deadlineSecs;

  @Autowired
  public DatasourceServiceClient(final IAppConfig appConfig) {
    // Deadline in seconds, read once from grpc.timeout; it is 0 when the setting is unset.
    m_deadlineSecs = appConfig.getProperty(GRPC_TIMEOUT, Long.class).orElse(0L);
    // Plaintext channel without TLS, shared by all calls of this client.
    m_channel = TableauGrpc.newChannelBuilder(SERVICE_NAME, InsecureChannelCredentials.create()).build();
    m_stub = DatasourceServiceGrpc.newBlockingStub(m_channel);
  }

  /**
   * Closes the channel when Spring destroys the bean. Calls made after that fail.
   */
  @PreDestroy
  public void shutdown() { GrpcUtils.shutdownChannel(m_channel); }

  /**
   * Get datasource with the provided datasource LUID.
   * @param actor the requesting actor.
   * @param datasourceLuid The datasource UUID
   * @return The datasource
   * @throws Exception If there is an error trying to retrieve the datasource.
   */
  public DatasourceOuterClass.Datasource getDatasource(ProtobufActor actor,
                                                       final String datasourceLuid) throws Exception {
    // The request carries only the LUID. The user and site come from the actor context set below.
    DatasourceServiceOuterClass.GetDatasourceRequest request =
            DatasourceServiceOuterClass.GetDatasourceRequest
                                       .newBuilder()
                                       .setLuid(datasourceLuid)
                                       .build();

    // A deadline stub is made for each call, so every call gets its own deadline.
    DatasourceServiceGrpc.DatasourceServiceBlockingStub stub = GrpcUtils.withDeadline(m_stub, m_deadlineSecs);
    // The call runs with the actor as context, so the service answers for that user.
    return ActorV1Context.with(actor)
                         .call(() -> GrpcCall.unary(SERVICE_NAME, "getDatasource", () -> stub.getDatasource(request)));
  }

  /**
   * Get datasource connections for the provided datasource LUID.
   * @param actor the requesting actor.
   * @param datasourceLuid The datasource UUID
   * @return The datasource connections response
   * @throws Exception If there is an error trying to retrieve the datasource connections.
   */
  public DatasourceServiceOuterClass.ListConnectionsResponse getDatasourceConnections(
          ProtobufActor actor,
          final String datasourceLuid) throws Exception {
    DatasourceServiceOuterClass.ListConnectionsRequest request =
            DatasourceServiceOuterClass.ListConnectionsRequest
                                       .newBuilder()
                                       .setDatasourceLuid(datasourceLuid)
                                       .build();
    DatasourceServiceGrpc.DatasourceServiceBlockingStub stub = GrpcUtils.withDeadline(m_stub, m_deadlineSecs);
    // Same actor context and per-call deadline as getDatasource.
    return ActorV1Context.with(actor)
                         .call(() -> GrpcCall.unary(SERVICE_NAME, "listConnections", () -> stub.listConnections(request)));
  }

  /**
   * Get genesis datasource connections for the provided datasource LUID.
   * @param actor the requesting actor.
   * @param datasourceLuid The datasource UUID
   * @return The datasource connections response with genesis connection.
   * @throws Exception If there is an error trying to retrieve the datasource connections.
   */
  public DatasourceServiceOuterClass.ListGenesisConnectionsResponse getGenesisDatasourceConnections(
          ProtobufActor actor,
          final String datasourceLuid) throws Exception {
    DatasourceServiceOuterClass.ListGenesisConnectionsRequest request =
            DatasourceServiceOuterClass.ListGenesisConnectionsRequest
                                       .newBuilder()
                                       .setDatasourceLuid(datasourceLuid)
                                       .build();
    DatasourceServiceGrpc.DatasourceServiceBlockingStub stub = GrpcUtils.withDeadline(m_stub, m_deadlineSecs);
    // Same actor context and per-call deadline as getDatasource.
    return ActorV1Context.with(actor)
                         .call(() -> GrpcCall.unary(SERVICE_NAME, "listGenesisConnections", () -> stub.listGenesisConnections(request)));
  }

  /**
   * Get the type of the provided datasource
   * @param actor the requesting actor.
   * @param datasourceLuid The datasource UUID
   * @return The datasource type response
   * @throws Exception If there is an error trying to retrieve the datasource type.
   */
  public DatasourceServiceOuterClass.GetDatasourceTypeResponse getDatasourceType(
          ProtobufActor actor,
          final String datasourceLuid) throws Exception {

    DatasourceServiceOuterClass.GetDatasourceTypeRequest request =
            DatasourceServiceOuterClass.GetDatasourceTypeRequest
                                       .newBuilder()
                                       .setDatasourceLuid(datasourceLuid)
                                       .build();
    DatasourceServiceGrpc.DatasourceServiceBlockingStub stub = GrpcUtils.withDeadline(m_stub, m_deadlineSecs);
    // Same actor context and per-call deadline as getDatasource.
    return ActorV1Context.with(actor)
                         .call(() -> GrpcCall.unary(SERVICE_NAME, "getDatasourceType", () -> stub.getDatasourceType(request)));
  }

  /**
   * Get the LUIDs of the published datasources for the provided workbook LUID.
   * @param actor the requesting actor.
   * @param workbookLuid The workbook UUID
   * @return The LUIDs of the published datasources for the provided workbook LUID
   * @throws Exception If there is an error trying to retrieve the datasources of the workbook.
   */
  public List<String> getPublishedDatasourcesInWorkbook(ProtobufActor actor,
                                               final String workbookLuid) throws Exception {
    // The LUIDs keep the order in which the service lists the datasources.
    var datasources = getPublishedDatasources(actor, workbookLuid);

    return datasources.stream()
                      .map(DatasourceOuterClass.Datasource::getLuid)
                      .collect(Collectors.toList());
  }

  /**
   * Get published datasources for the provided workbook LUID.
   * @param actor the requesting actor.
   * @param workbookLuid The workbook UUID
   * @return The datasources for the provided workbook LUID
   * @throws Exception If there is an error trying to retrieve the datasources of the workbook.
   */
  public List<DatasourceOuterClass.Datasource> getPublishedDatasources(ProtobufActor actor,
                                                                final String workbookLuid) throws Exception {

    // The workbook URI uses the actor's site. For example, site s1 and workbook w1 give
    // sites/s1/workbooks/w1. An empty site LUID gives sites//workbooks/w1.
    String siteLuid = actor.getSiteLuid();
    String workbookUri = "sites/" + siteLuid + "/workbooks/" +  workbookLuid;

    DatasourceServiceOuterClass.ListPublishedDatasourcesRequest request =
            DatasourceServiceOuterClass.ListPublishedDatasourcesRequest
                    .newBuilder()
                    .setWorkbookUri(workbookUri)
                    .build();
    DatasourceServiceGrpc.DatasourceServiceBlockingStub stub = GrpcUtils.withDeadline(m_stub, m_deadlineSecs);
    // Same actor context and per-call deadline as getDatasource.
    var response = ActorV1Context.with(actor)
            .call(() -> GrpcCall.unary(SERVICE_NAME, "listPublishedDatasources", () -> stub.listPublishedDatasources(request)));

    // A list taken from a built protobuf message is unmodifiable, so callers must copy it before
    // changing it.
    return response.getDatasourcesList();
  }
}
