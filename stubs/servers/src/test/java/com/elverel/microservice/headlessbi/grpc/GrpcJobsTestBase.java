package com.elverel.microservice.headlessbi.grpc;

import com.elverel.microservice.headlessbi.HeadlessBIApplication;
import com.elverel.stubs.servers.ServiceTestEnvironment;
import com.vallalor.microservices.common.v1.Actor;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.MetadataUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * The service's real Spring context over the in-process stand-in servers, shared by the gRPC, Flight and
 * side-car job tests: its gRPC and Arrow Flight servers on ports of their own (another test class's context may
 * hold the shared ones), its desktop side-car on, its message bus subscription off.
 */
@SpringBootTest(classes = HeadlessBIApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"hbi.sidecar.enabled=true", "headlessbi.messagebus.enabled=false"})
abstract class GrpcJobsTestBase
{
    static final String SITE = "3f2c7a1e-8b4d-4e6f-9a10-5c7d2e8f1b34";
    static final String SUPERSTORE = "5e6f7a8b-9c0d-4e1f-a2b3-c4d5e6f7a8b9";
    static final Actor ANALYST = Actor.newBuilder().setSiteLuid(SITE)
            .setUserLuid("7d9e1f20-3a4b-4c5d-8e6f-0a1b2c3d4e5f").setUsername("analyst").build();
    static final Actor GUEST = Actor.newBuilder().setSiteLuid(SITE)
            .setUserLuid("9b8a7c6d-5e4f-4a3b-8c2d-1e0f9a8b7c6d").setUsername("guest").build();
    static final String SIDECAR_SECRET = "side-car-secret";
    static final Path SIDECAR_PORT_FILE;
    static final int GRPC_PORT = ServiceTestEnvironment.freePort();
    static final int FLIGHT_PORT = ServiceTestEnvironment.freePort();

    private static final Metadata.Key<byte[]> ACTOR_HEADER =
            Metadata.Key.of("actor-v1-bin", Metadata.BINARY_BYTE_MARSHALLER);

    static ManagedChannel s_channel;

    static
    {
        try
        {
            SIDECAR_PORT_FILE = Files.createTempFile("hbi-sidecar", ".port");
            System.setProperty("tableau.password", SIDECAR_SECRET);
            System.setProperty("tableau.port.file", SIDECAR_PORT_FILE.toString());
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    @DynamicPropertySource
    static void serviceProperties(DynamicPropertyRegistry registry)
    {
        ServiceTestEnvironment.register(registry);
        registry.add("vizqldataservice_grpc_0.port", () -> GRPC_PORT);
        registry.add("vizqldataservice_arrow_0.port", () -> FLIGHT_PORT);
    }

    @BeforeAll
    static void openChannel()
    {
        s_channel = ManagedChannelBuilder.forAddress("localhost", GRPC_PORT).usePlaintext().build();
    }

    @AfterAll
    static void closeChannel()
    {
        s_channel.shutdownNow();
    }

    /** The stub calling as {@code actor}, the way the platform passes the actor of a call. */
    static <S extends AbstractStub<S>> S as(S stub, Actor actor)
    {
        Metadata headers = new Metadata();
        headers.put(ACTOR_HEADER, actor.toByteArray());
        return stub.withInterceptors(MetadataUtils.newAttachHeadersInterceptor(headers));
    }

    /** SUM(column) by Category over the stand-ins' table, sorted by category. */
    static Map<String, Double> sumByCategory(String column)
    {
        Map<String, Double> sums = new TreeMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                GrpcJobsTestBase.class.getClassLoader().getResourceAsStream("superstore.csv"), StandardCharsets.UTF_8)))
        {
            List<String> header = Arrays.asList(reader.readLine().split(","));
            int category = header.indexOf("Category");
            int value = header.indexOf(column);
            reader.lines().map(line -> line.split(","))
                    .forEach(cells -> sums.merge(cells[category], Double.parseDouble(cells[value]), Double::sum));
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        return sums;
    }
}
