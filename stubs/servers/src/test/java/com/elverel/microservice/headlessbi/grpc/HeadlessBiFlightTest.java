package com.elverel.microservice.headlessbi.grpc;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.vallalor.microservices.common.v1.Actor;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.arrow.flight.FlightClient;
import org.apache.arrow.flight.FlightDescriptor;
import org.apache.arrow.flight.FlightInfo;
import org.apache.arrow.flight.FlightRuntimeException;
import org.apache.arrow.flight.FlightStatusCode;
import org.apache.arrow.flight.FlightStream;
import org.apache.arrow.flight.Location;
import org.apache.arrow.memory.BufferAllocator;
import org.apache.arrow.memory.RootAllocator;
import org.apache.arrow.vector.Float8Vector;
import org.apache.arrow.vector.VarCharVector;
import org.apache.arrow.vector.types.FloatingPointPrecision;
import org.apache.arrow.vector.types.pojo.ArrowType;
import org.apache.arrow.vector.types.pojo.Field;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tableau.headlessbi.v1.QueryRequestForArrowFlight;

/** Arrow Flight getFlightInfo, getSchema and getStream over the service's Flight server. */
class HeadlessBiFlightTest extends GrpcJobsTestBase
{
    private static BufferAllocator s_allocator;
    private static FlightClient s_client;

    @BeforeAll
    static void openClient()
    {
        s_allocator = new RootAllocator();
        s_client = FlightClient.builder(s_allocator, Location.forGrpcInsecure("localhost", FLIGHT_PORT)).build();
    }

    @AfterAll
    static void closeClient() throws Exception
    {
        s_client.close();
        s_allocator.close();
    }

    static FlightDescriptor command(Actor actor, String dimension)
    {
        String payload = "{\"datasource\":{\"datasourceLuid\":\"" + SUPERSTORE + "\"},\"query\":{\"fields\":["
                + "{\"fieldCaption\":\"" + dimension + "\",\"sortPriority\":1},{\"fieldCaption\":\"Sales\",\"function\":\"SUM\"}]}}";
        String metadata = "{\"tableau-actor-v1-bin\":\"" + Base64.getEncoder().encodeToString(actor.toByteArray()) + "\"}";
        return FlightDescriptor.command(QueryRequestForArrowFlight.newBuilder()
                .setRequestPayload(payload).setRequestMetadata(metadata).build().toByteArray());
    }

    @Test
    void streamsTheQueryRowsAsArrowBatches() throws Exception
    {
        FlightDescriptor descriptor = command(ANALYST, "Category");
        FlightInfo info = s_client.getInfo(descriptor);
        assertThat(info.getEndpoints()).hasSize(1);

        assertThat(s_client.getSchema(descriptor).getSchema().getFields())
                .extracting(Field::getName, field -> field.getType())
                .containsExactly(
                        org.assertj.core.groups.Tuple.tuple("Category", ArrowType.Utf8.INSTANCE),
                        org.assertj.core.groups.Tuple.tuple("Sales", new ArrowType.FloatingPoint(FloatingPointPrecision.DOUBLE)));

        Map<String, Double> rows = new LinkedHashMap<>();
        try (FlightStream stream = s_client.getStream(info.getEndpoints().get(0).getTicket()))
        {
            while (stream.next())
            {
                VarCharVector category = (VarCharVector) stream.getRoot().getVector("Category");
                Float8Vector sales = (Float8Vector) stream.getRoot().getVector("Sales");
                for (int i = 0; i < stream.getRoot().getRowCount(); i++)
                {
                    rows.put(category.getObject(i).toString(), sales.get(i));
                }
            }
        }
        assertThat(rows).containsExactlyEntriesOf(sumByCategory("Sales"));
    }

    @Test
    void passesErrorsThroughTheExceptionConverter()
    {
        assertThatThrownBy(() -> s_client.getSchema(command(GUEST, "Category")))
                .isInstanceOfSatisfying(FlightRuntimeException.class,
                        e -> assertThat(e.status().code()).isEqualTo(FlightStatusCode.UNAUTHORIZED));
        assertThatThrownBy(() ->
        {
            try (FlightStream stream = s_client.getStream(
                    s_client.getInfo(command(ANALYST, "No Such Field")).getEndpoints().get(0).getTicket()))
            {
                stream.next();
            }
        }).isInstanceOfSatisfying(FlightRuntimeException.class,
                e -> assertThat(e.status().code()).isEqualTo(FlightStatusCode.INVALID_ARGUMENT));
    }
}
