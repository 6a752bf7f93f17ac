// Stand-ins for the outside servers the Headless BI service calls, in one process: one gRPC server hosting the
// Authorization, Datasource, Knowledge and message bus stand-ins with the VizQL ones (VizqlStandIns), and the
// message bus delivery endpoint over HTTP. Settings come from stand-ins.properties on the classpath; a system
// property of the same name overrides a setting.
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

public final class StandInServers
{
    private static final Logger LOGGER = LoggerFactory.getLogger(StandInServers.class);

    static final String SETTINGS_RESOURCE = "stand-ins.properties";
    static final String GRPC_PORT = "grpc.port";
    static final String HTTP_PORT = "http.port";
    static final String DIRECTORY = "directory";
    static final String TABLE = "table";

    private StandInServers()
    {
    }

    public static void main(final String[] args) throws Exception
    {
        final Properties settings = loadSettings();
        final Directory directory = Directory.load(settings.getProperty(DIRECTORY, "directory.json"));
        final String table = settings.getProperty(TABLE, "superstore.csv");
        LOGGER.info("Directory: {} sites, {} users, {} datasources", directory.sites().size(), directory.users().size(),
                directory.datasources().size());

        final MessageBusStandIn messageBus = new MessageBusStandIn(settings);
        final ServerBuilder<?> builder = TableauGrpc.newServerBuilderForPort(
                Integer.parseInt(settings.getProperty(GRPC_PORT, "9100").trim()), InsecureServerCredentials.create());
        builder.addService(new AuthorizationStandIn(directory));
        builder.addService(new DatasourceStandIn(directory, table));
        builder.addService(new KnowledgeStandIn(directory, table));
        builder.addService(messageBus);
        for (BindableService service : VizqlStandIns.services(settings))
        {
            builder.addService(service);
        }
        final Server server = builder.build().start();

        final DeliveryEndpoint endpoint = new DeliveryEndpoint(messageBus,
                Integer.parseInt(settings.getProperty(HTTP_PORT, "9101").trim()));
        endpoint.start();

        for (ServerServiceDefinition service : server.getServices())
        {
            LOGGER.info("Serving {}", service.getServiceDescriptor().getName());
        }
        LOGGER.info("gRPC stand-ins listening on {}", server.getListenSockets());
        LOGGER.info("Message bus delivery listening on http://{}:{} (POST /deliver, GET /subscriptions)",
                endpoint.address().getHostString(), endpoint.address().getPort());

        Runtime.getRuntime().addShutdownHook(new Thread(() ->
        {
            endpoint.stop();
            messageBus.shutdown();
            server.shutdown();
            try
            {
                server.awaitTermination(5, TimeUnit.SECONDS);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
        }, "stand-ins-shutdown"));
        server.awaitTermination();
    }

    /** The settings of stand-ins.properties, where a system property overrides the setting of the same name. */
    static Properties loadSettings() throws IOException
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
        for (String name : System.getProperties().stringPropertyNames())
        {
            settings.setProperty(name, System.getProperty(name));
        }
        return settings;
    }
}
