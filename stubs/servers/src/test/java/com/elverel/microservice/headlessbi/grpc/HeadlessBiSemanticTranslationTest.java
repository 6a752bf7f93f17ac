package com.elverel.microservice.headlessbi.grpc;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.protobuf.util.JsonFormat;
import com.salesforce.tua.dqaservice.v1.DQAServiceGrpc;
import com.salesforce.tua.dqaservice.v1.TranslateSemanticViewRequest;

import io.grpc.Status;

import org.junit.jupiter.api.Test;

import tableau.headlessbi.v1.Datasource;
import tableau.headlessbi.v1.HeadlessBISemanticTranslationServiceGrpc;
import tableau.headlessbi.v1.QueryRequestForArrowFlight;
import tableau.headlessbi.v1.TranslateMetadataToSDMRequest;

/** Metadata into the semantic model (HeadlessBISemanticTranslationService) and a semantic view back into a query (DQAService). */
class HeadlessBiSemanticTranslationTest extends GrpcJobsTestBase
{
    private static final ObjectMapper JSON = new ObjectMapper();

    @Test
    void translatesMetadataIntoTheSemanticModelAndASemanticViewIntoAQuery() throws Exception
    {
        JsonNode model = JSON.readTree(as(HeadlessBISemanticTranslationServiceGrpc.newBlockingStub(s_channel), ANALYST)
                .translateMetadataToSDM(TranslateMetadataToSDMRequest.newBuilder()
                        .setDatasource(Datasource.newBuilder().setDatasourceLuid(SUPERSTORE)).build())
                .getSemanticDataModel());
        assertThat(model.path("label").asText()).isEqualTo("Superstore");
        JsonNode orders = model.path("semanticDataObjects").get(0);
        assertThat(orders.path("semanticDimensions").findValuesAsText("label")).contains("Region", "Category");
        assertThat(orders.path("semanticMeasurements").findValuesAsText("label")).contains("Sales", "Profit");

        String ordersApiName = orders.path("apiName").asText();
        String view = "{\"semantic_view\":\"" + model.path("apiName").asText() + "\","
                + "\"dimensions\":[{\"data_object\":\"" + ordersApiName + "\",\"field\":\"Region\"}],"
                + "\"metrics\":[{\"data_object\":\"" + ordersApiName + "\",\"field\":\"Sales\",\"aggregation\":\"SUM\"}],"
                + "\"where\":[{\"data_object\":\"" + ordersApiName + "\",\"field\":\"Region\",\"operator\":\"IN\",\"values\":[\"East\"]}]}";
        QueryRequestForArrowFlight.Builder flightRequest = QueryRequestForArrowFlight.newBuilder();
        JsonFormat.parser().merge(as(DQAServiceGrpc.newBlockingStub(s_channel), ANALYST)
                .translateSemanticView(TranslateSemanticViewRequest.newBuilder().setSemanticViewUdtf(view).build())
                .getStructuredSemanticQuery(), flightRequest);

        JsonNode query = JSON.readTree(flightRequest.getRequestPayload());
        assertThat(query.path("datasource").path("datasourceLuid").asText()).isEqualTo(SUPERSTORE);
        assertThat(query.path("query").path("fields").findValuesAsText("fieldCaption")).containsExactly("Region", "Sales");
        assertThat(query.path("query").path("filters").get(0).path("values").get(0).asText()).isEqualTo("East");
        assertThat(JSON.readTree(flightRequest.getRequestMetadata()).path("tableau-actor-v1-bin").asText()).isNotEmpty();
    }

    @Test
    void refusesASemanticViewOfUnknownFields()
    {
        String view = "{\"semantic_view\":\"" + SUPERSTORE + "\",\"dimensions\":[{\"field\":\"No Such Field\"}]}";
        assertThatThrownBy(() -> as(DQAServiceGrpc.newBlockingStub(s_channel), ANALYST)
                .translateSemanticView(TranslateSemanticViewRequest.newBuilder().setSemanticViewUdtf(view).build()))
                .satisfies(e -> assertThat(Status.fromThrowable(e).getCode()).isEqualTo(Status.Code.INVALID_ARGUMENT));
    }
}
