package com.elverel.stubs.servers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.Properties;

import org.springframework.test.context.DynamicPropertyRegistry;

/**
 * Runs the stand-in servers in the test JVM (once, on ephemeral ports) and points the service's settings at them.
 * <p>
 * Use from a {@code @SpringBootTest} of the service: {@code @DynamicPropertySource static void settings(
 * DynamicPropertyRegistry registry) { ServiceTestEnvironment.register(registry); }}. The service's gRPC server then
 * listens on {@link #serviceGrpcPort()}, where the message bus stand-in delivers its events, and its Arrow Flight
 * server on {@link #flightPort()}. A test class whose other settings make Spring start a second application context
 * must also set {@code vizqldataservice_grpc_0.port=0} and {@code vizqldataservice_arrow_0.port=0}, since the first
 * context keeps those ports.
 * </p>
 */
public final class ServiceTestEnvironment
{
    private static final List<String> DISCOVERED_SERVICES = List.of("vizqldataservice", "authorization",
            "authentication", "monolith_grpc", "tableau-knowledge", "messagebus");

    private static StandInServers s_standIns;
    private static int s_serviceGrpcPort;
    private static int s_flightPort;

    private ServiceTestEnvironment()
    {
    }

    public static synchronized void register(final DynamicPropertyRegistry registry)
    {
        final StandInServers standIns = standIns();
        final int port = standIns.grpcPort();
        for (String service : DISCOVERED_SERVICES)
        {
            registry.add("discovery." + service + ".port", () -> port);
        }
        registry.add("discovery.vizql_grpc.grpc.instances", () -> "worker0:vizqlserver_0@localhost:" + port);
        registry.add("vizqldataservice_grpc_0.port", () -> s_serviceGrpcPort);
        registry.add("vizqldataservice_arrow_0.port", () -> s_flightPort);
        registry.add("server.port", () -> 0);
    }

    /** The stand-in servers, started on first use. */
    public static synchronized StandInServers standIns()
    {
        if (s_standIns == null)
        {
            s_serviceGrpcPort = freePort();
            s_flightPort = freePort();
            final Properties settings = new Properties();
            settings.setProperty("grpc.port", "0");
            settings.setProperty("http.port", "0");
            settings.setProperty("vizqldataservice_grpc", "localhost:" + s_serviceGrpcPort);
            try
            {
                s_standIns = StandInServers.start(settings);
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
        }
        return s_standIns;
    }

    public static synchronized int serviceGrpcPort()
    {
        standIns();
        return s_serviceGrpcPort;
    }

    public static synchronized int flightPort()
    {
        standIns();
        return s_flightPort;
    }

    /** A port free on this machine now. */
    public static int freePort()
    {
        try (ServerSocket socket = new ServerSocket(0))
        {
            return socket.getLocalPort();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
