package com.elverel.microservice.headlessbi.grpc;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.google.protobuf.Empty;
import com.vallalor.microservices.common.v1.Actor;

import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.protobuf.StatusProto;
import io.grpc.stub.MetadataUtils;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import tableau.headlessbi.v1.Datasource;
import tableau.headlessbi.v1.DimensionField;
import tableau.headlessbi.v1.Field;
import tableau.headlessbi.v1.FieldMetadata;
import tableau.headlessbi.v1.Function;
import tableau.headlessbi.v1.GetDatasourceModelRequest;
import tableau.headlessbi.v1.HeadlessBIServiceGrpc;
import tableau.headlessbi.v1.ListSupportedFunctionRequest;
import tableau.headlessbi.v1.LogicalTable;
import tableau.headlessbi.v1.MeasureField;
import tableau.headlessbi.v1.Query;
import tableau.headlessbi.v1.QueryRequest;
import tableau.headlessbi.v1.ReadMetadataRequest;
import tableau.headlessbi.v1.SupportedFunction;
import tableau.headlessbi.v1.TableauError;

/** HeadlessBIService over the service's gRPC server, behind its interceptors. */
class HeadlessBiGrpcServiceTest extends GrpcJobsTestBase
{
    private static final Datasource SUPERSTORE_DS = Datasource.newBuilder().setDatasourceLuid(SUPERSTORE).build();

    private static QueryRequest salesByCategory(String dimension)
    {
        return QueryRequest.newBuilder().setDatasource(SUPERSTORE_DS).setQuery(Query.newBuilder()
                .addFields(Field.newBuilder().setDimensionField(
                        DimensionField.newBuilder().setFieldCaption(dimension).setSortPriority(1)))
                .addFields(Field.newBuilder().setMeasureField(
                        MeasureField.newBuilder().setFieldCaption("Sales").setFunction(Function.FUNCTION_SUM))))
                .build();
    }

    @Test
    void answersQueryMetadataFunctionsModelAndSimpleRequest() throws Exception
    {
        HeadlessBIServiceGrpc.HeadlessBIServiceBlockingStub stub =
                as(HeadlessBIServiceGrpc.newBlockingStub(s_channel), ANALYST);

        Map<String, Double> rows = new LinkedHashMap<>();
        stub.queryDatasource(salesByCategory("Category")).forEachRemaining(row -> rows.put(
                row.getValues(0).getKeyAndValue().getValue().getString(),
                row.getValues(1).getKeyAndValue().getValue().getReal()));
        assertThat(rows).containsExactlyEntriesOf(sumByCategory("Sales"));

        assertThat(stub.readMetadata(ReadMetadataRequest.newBuilder().setDatasource(SUPERSTORE_DS).build()).getDataList())
                .extracting(FieldMetadata::getFieldCaption).contains("Category", "Sales", "Order Date");
        assertThat(stub.listSupportedFunctions(ListSupportedFunctionRequest.newBuilder().setDatasource(SUPERSTORE_DS).build())
                .getDataList()).extracting(SupportedFunction::getName).contains("SUM", "COUNTD");
        assertThat(stub.getDatasourceModel(GetDatasourceModelRequest.newBuilder().setDatasource(SUPERSTORE_DS).build())
                .getLogicalTablesList()).extracting(LogicalTable::getCaption).containsExactly("Orders");
        assertThat(stub.simpleRequest(Empty.getDefaultInstance()).getData()).isNotEmpty();

        // With an API key, simpleRequest answers the actor the key authenticates.
        Metadata apiKey = new Metadata();
        apiKey.put(Metadata.Key.of("api-key", Metadata.ASCII_STRING_MARSHALLER), "analyst-token");
        String actor = HeadlessBIServiceGrpc.newBlockingStub(s_channel)
                .withInterceptors(MetadataUtils.newAttachHeadersInterceptor(apiKey))
                .simpleRequest(Empty.getDefaultInstance()).getData();
        assertThat(Actor.parseFrom(Base64.getDecoder().decode(actor)))
                .extracting(Actor::getUserLuid, Actor::getSiteLuid, Actor::getUsername)
                .containsExactly(ANALYST.getUserLuid(), ANALYST.getSiteLuid(), ANALYST.getUsername());
    }

    @Test
    void endsRefusedAndBadRequestsWithTheMappedStatus()
    {
        assertThatThrownBy(() -> as(HeadlessBIServiceGrpc.newBlockingStub(s_channel), GUEST)
                .readMetadata(ReadMetadataRequest.newBuilder().setDatasource(SUPERSTORE_DS).build()))
                .satisfies(e -> assertThat(Status.fromThrowable(e).getCode()).isEqualTo(Status.Code.PERMISSION_DENIED));

        HeadlessBIServiceGrpc.HeadlessBIServiceBlockingStub stub =
                as(HeadlessBIServiceGrpc.newBlockingStub(s_channel), ANALYST);
        assertThatThrownBy(() -> stub.queryDatasource(salesByCategory("No Such Field")).forEachRemaining(row -> { }))
                .isInstanceOfSatisfying(StatusRuntimeException.class, e ->
                {
                    assertThat(e.getStatus().getCode()).isEqualTo(Status.Code.INVALID_ARGUMENT);
                    assertThat(StatusProto.fromThrowable(e).getDetailsList())
                            .anySatisfy(detail -> assertThat(detail.is(TableauError.class)).isTrue());
                });
    }
}
