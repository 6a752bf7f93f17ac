package com.elverel.microservice.headlessbi.grpc;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.elverel.stubs.servers.ServiceTestEnvironment;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.vizdataservice.v1.CreateSessionRequest;
import com.vallalor.vizdataservice.v1.ExecuteQuerySpecificationsRequest;
import com.vallalor.vizdataservice.v1.ExtendedMetadataOption;
import com.vallalor.vizdataservice.v1.ReadMetadataRequest;
import com.vallalor.vizdataservice.v1.VizDataServiceGrpc;
import com.vallalor.vizqldataservice.v1.DesktopHBIDatasourceModelRequest;
import com.vallalor.vizqldataservice.v1.DesktopHBIQuery;
import com.vallalor.vizqldataservice.v1.DesktopHBIQueryServiceGrpc;
import com.vallalor.vizqldataservice.v1.DesktopHBIQuerySpecQuery;
import com.vallalor.vizqldataservice.v1.DesktopHBIQuerySpecResult;
import com.vallalor.vizqldataservice.v1.DesktopHBIQuerySpecResults;
import com.vallalor.vizqldataservice.v1.DesktopHBIReadMetadataRequest;
import com.vallalor.vizqldataservice.v1.DesktopHBISupportedFunctionsRequest;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.stub.MetadataUtils;

import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** The desktop side-car's DesktopHBIQueryService on the loopback port it publishes, as the desktop calls it. */
// One instance, so that the service has started (and published its side-car port) before the set-up runs.
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class DesktopSidecarTest extends GrpcJobsTestBase
{
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Metadata.Key<String> AUTH =
            Metadata.Key.of("tableau-headless-bi-auth", Metadata.ASCII_STRING_MARSHALLER);
    private static final Metadata.Key<String> CLIENT_REQUEST_ID =
            Metadata.Key.of("client-request-id", Metadata.ASCII_STRING_MARSHALLER);

    private ManagedChannel m_sidecar;
    private ManagedChannel m_vds;
    private VizDataServiceGrpc.VizDataServiceBlockingStub m_desktopVds;
    private com.vallalor.vizdataservice.v1.Metadata m_metadata;

    @BeforeAll
    void connect() throws Exception
    {
        m_sidecar = ManagedChannelBuilder.forAddress("127.0.0.1",
                Integer.parseInt(Files.readString(SIDECAR_PORT_FILE).trim())).usePlaintext().build();

        // The desktop holds the datasource's metadata and runs query specifications itself: here on the VDS stand-in.
        m_vds = ManagedChannelBuilder.forAddress("localhost", ServiceTestEnvironment.standIns().grpcPort()).usePlaintext().build();
        Metadata session = new Metadata();
        session.put(Metadata.Key.of("session-id", Metadata.ASCII_STRING_MARSHALLER), VizDataServiceGrpc.newBlockingStub(m_vds)
                .createSession(CreateSessionRequest.newBuilder().setDatasourceLuid(SUPERSTORE).build()).getSessionId());
        m_desktopVds = VizDataServiceGrpc.newBlockingStub(m_vds).withInterceptors(MetadataUtils.newAttachHeadersInterceptor(session));
        m_metadata = m_desktopVds.readMetadata(ReadMetadataRequest.newBuilder().setReturnExtendedMetadata(true)
                .addExtendedMetadataOption(ExtendedMetadataOption.EXTENDED_METADATA_OPTION_OBJECT_GRAPH)
                .addExtendedMetadataOption(ExtendedMetadataOption.EXTENDED_METADATA_OPTION_EXTENDED_FIELD_PROPERTIES)
                .addExtendedMetadataOption(ExtendedMetadataOption.EXTENDED_METADATA_OPTION_SUPPORTED_FUNCTION)
                .build()).getMetadata();
    }

    @AfterAll
    void disconnect()
    {
        m_sidecar.shutdownNow();
        m_vds.shutdownNow();
    }

    private DesktopHBIQueryServiceGrpc.DesktopHBIQueryServiceBlockingStub sidecar(String secret, String requestId)
    {
        Metadata headers = new Metadata();
        if (secret != null)
        {
            headers.put(AUTH, secret);
        }
        headers.put(CLIENT_REQUEST_ID, requestId);
        return DesktopHBIQueryServiceGrpc.newBlockingStub(m_sidecar).withInterceptors(MetadataUtils.newAttachHeadersInterceptor(headers));
    }

    @Test
    void translatesFormatsAndDescribesForTheDesktop() throws Exception
    {
        DesktopHBIQueryServiceGrpc.DesktopHBIQueryServiceBlockingStub stub = sidecar(SIDECAR_SECRET, UUID.randomUUID().toString());
        DesktopHBIQuerySpecQuery spec = stub.translateDesktopHBIQueryToQuerySpec(DesktopHBIQuery.newBuilder()
                .setQuery("{\"fields\":[{\"fieldCaption\":\"Category\",\"sortPriority\":1},{\"fieldCaption\":\"Sales\",\"function\":\"SUM\"}]}")
                .setDatasourceName("Superstore").setMetadata(m_metadata).build());

        DesktopHBIQuerySpecResults.Builder results = DesktopHBIQuerySpecResults.newBuilder();
        m_desktopVds.executeQuerySpecifications(ExecuteQuerySpecificationsRequest.newBuilder()
                .setSpecs(spec.getSpecs()).setQueryParameters(spec.getQueryParameters()).build()).forEachRemaining(response ->
        {
            if (response.hasTableInformation())
            {
                results.addResults(DesktopHBIQuerySpecResult.newBuilder().setTableInformation(response.getTableInformation()));
            }
            if (response.hasRowSetDataValues())
            {
                results.addResults(DesktopHBIQuerySpecResult.newBuilder().setRowSetDataValues(response.getRowSetDataValues()));
            }
        });
        Map<String, Double> rows = new LinkedHashMap<>();
        JSON.readTree(stub.formatQueryResults(results.build()).getQueryResponse()).path("data")
                .forEach(row -> rows.put(row.path("Category").asText(), row.path("SUM(Sales)").asDouble()));
        assertThat(rows).containsExactlyEntriesOf(sumByCategory("Sales"));

        assertThat(JSON.readTree(stub.readDesktopHBIMetadata(DesktopHBIReadMetadataRequest.newBuilder()
                .setMetadata(m_metadata).build()).getMetadataResponse()).path("data").findValuesAsText("fieldCaption"))
                .contains("Category", "Sales");
        assertThat(JSON.readTree(stub.getDesktopHBIDatasourceModel(DesktopHBIDatasourceModelRequest.newBuilder()
                .setMetadata(m_metadata).build()).getDatasourceModelResponse()).path("logicalTables").findValuesAsText("caption"))
                .containsExactly("Orders");
        JsonNode functions = JSON.readTree(stub.listDesktopHBISupportedFunctions(DesktopHBISupportedFunctionsRequest.newBuilder()
                .setMetadata(m_metadata).build()).getSupportedFunctionsResponse());
        assertThat(functions.findValuesAsText("name")).contains("SUM", "COUNTD");
    }

    @Test
    void refusesCallsWithoutTheSharedSecret()
    {
        DesktopHBIReadMetadataRequest request = DesktopHBIReadMetadataRequest.newBuilder().setMetadata(m_metadata).build();
        for (String secret : new String[] {null, "wrong-secret"})
        {
            assertThatThrownBy(() -> sidecar(secret, UUID.randomUUID().toString()).readDesktopHBIMetadata(request))
                    .satisfies(e -> assertThat(Status.fromThrowable(e).getCode()).isEqualTo(Status.Code.UNAUTHENTICATED));
        }
    }
}
