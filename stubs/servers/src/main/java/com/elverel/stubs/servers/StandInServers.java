// Stand-ins for the outside servers the Headless BI service calls, in one process: one gRPC server hosting the
// Authentication, Authorization, Datasource, Knowledge and message bus stand-ins with the VizQL ones
// (VizqlStandIns), and the message bus delivery endpoint over HTTP. Settings come from stand-ins.properties on the
// classpath, overridden by the settings given to start (main gives the system properties).
package com.elverel.stubs.servers;

import com.elverel.stubs.servers.vizql.VizqlStandIns;
import com.vallalor.standard.grpc.TableauGrpc;

import io.grpc.BindableService;
import io.grpc.InsecureServerCredentials;
import io.grpc.Server;
import io.grpc.ServerBuilder;
import io.grpc.ServerServiceDefinition;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The running stand-ins: {@link #start(Properties)} starts them, {@link #grpcPort()} and {@link #httpPort()} tell
 * where they listen (the bound ports, also when the settings ask for port 0), {@link #close()} stops them.
 */
public final class StandInServers implements AutoCloseable
{
    private static final Logger LOGGER = LoggerFactory.getLogger(StandInServers.class);

    static final String SETTINGS_RESOURCE = "stand-ins.properties";
    static final String GRPC_PORT = "grpc.port";
    static final String HTTP_PORT = "http.port";
    static final String DIRECTORY = "directory";
    static final String TABLE = "table";
    static final String TABLE_NAME = "table.name";

    private final Server m_server;
    private final DeliveryEndpoint m_endpoint;
    private final MessageBusStandIn m_messageBus;

    private StandInServers(final Server server, final DeliveryEndpoint endpoint, final MessageBusStandIn messageBus)
    {
        m_server = server;
        m_endpoint = endpoint;
        m_messageBus = messageBus;
    }

    public static void main(final String[] args) throws Exception
    {
        final StandInServers servers = start(System.getProperties());
        Runtime.getRuntime().addShutdownHook(new Thread(servers::close, "stand-ins-shutdown"));
        servers.awaitTermination();
    }

    /**
     * Starts the stand-ins.
     *
     * @param settings settings over those of stand-ins.properties, e.g. {@code grpc.port} and {@code http.port}
     *                 (0: any free port), {@code directory}, {@code table}, and the receiver address of each message
     *                 bus subscriber by its service name (e.g. {@code vizqldataservice_grpc=localhost:9090})
     * @return the running stand-ins
     * @throws IOException when the data files cannot be read or a port cannot be bound
     */
    public static StandInServers start(final Properties settings) throws IOException
    {
        final Properties merged = settings(settings);
        final Directory directory = Directory.load(merged.getProperty(DIRECTORY, "directory.json"));
        final String tableLocation = merged.getProperty(TABLE, "superstore.csv");
        final CsvTable table = CsvTable.load(tableLocation, merged.getProperty(TABLE_NAME, "Orders"));
        LOGGER.info("Directory: {} sites, {} users, {} datasources; table {} ({} rows) from {}", directory.sites().size(),
                directory.users().size(), directory.datasources().size(), table.getName(), table.getRows().size(),
                tableLocation);

        final MessageBusStandIn messageBus = new MessageBusStandIn(merged);
        final ServerBuilder<?> builder = TableauGrpc.newServerBuilderForPort(port(merged, GRPC_PORT, "9100"),
                InsecureServerCredentials.create());
        builder.addService(new AuthenticationStandIn(directory));
        builder.addService(new AuthorizationStandIn(directory));
        builder.addService(new DatasourceStandIn(directory, tableLocation));
        builder.addService(new KnowledgeStandIn(directory, table));
        builder.addService(messageBus);
        for (BindableService service : VizqlStandIns.services(merged, directory, table))
        {
            builder.addService(service);
        }
        final Server server = builder.build().start();

        final DeliveryEndpoint endpoint;
        try
        {
            endpoint = new DeliveryEndpoint(messageBus, port(merged, HTTP_PORT, "9101"));
        }
        catch (IOException | RuntimeException e)
        {
            messageBus.shutdown();
            server.shutdownNow();
            throw e;
        }
        endpoint.start();

        for (ServerServiceDefinition service : server.getServices())
        {
            LOGGER.info("Serving {}", service.getServiceDescriptor().getName());
        }
        LOGGER.info("gRPC stand-ins listening on port {}", server.getPort());
        LOGGER.info("Message bus delivery listening on http://{}:{} (POST /deliver, GET /subscriptions)",
                endpoint.address().getHostString(), endpoint.address().getPort());
        return new StandInServers(server, endpoint, messageBus);
    }

    /** The port of the gRPC server hosting every stand-in service. */
    public int grpcPort()
    {
        return m_server.getPort();
    }

    /** The port of the message bus delivery endpoint (loopback interface). */
    public int httpPort()
    {
        return m_endpoint.address().getPort();
    }

    /** Waits until the stand-ins are closed. */
    public void awaitTermination() throws InterruptedException
    {
        m_server.awaitTermination();
    }

    /** Stops the delivery endpoint, the receiver channels and the gRPC server. */
    @Override
    public void close()
    {
        m_endpoint.stop();
        m_messageBus.shutdown();
        m_server.shutdown();
        try
        {
            if (!m_server.awaitTermination(5, TimeUnit.SECONDS))
            {
                m_server.shutdownNow();
            }
        }
        catch (InterruptedException e)
        {
            m_server.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }

    /** The settings of stand-ins.properties with {@code overrides} over them. */
    private static Properties settings(final Properties overrides) throws IOException
    {
        final Properties settings = new Properties();
        try (InputStream in = StandInServers.class.getClassLoader().getResourceAsStream(SETTINGS_RESOURCE))
        {
            if (in == null)
            {
                throw new IOException("No " + SETTINGS_RESOURCE + " on the classpath");
            }
            settings.load(in);
        }
        for (String name : overrides.stringPropertyNames())
        {
            settings.setProperty(name, overrides.getProperty(name));
        }
        return settings;
    }

    private static int port(final Properties settings, final String name, final String fallback)
    {
        return Integer.parseInt(settings.getProperty(name, fallback).trim());
    }
}
