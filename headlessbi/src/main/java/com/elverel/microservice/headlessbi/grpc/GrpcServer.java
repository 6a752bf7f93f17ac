/*
 * Builds and runs the service's gRPC server as a Spring bean. The constructor reads the
 * message-size limit and fixes one ordered list of interceptors. grpcStart runs after
 * construction: it resolves the port, wraps each of the four application services in that same
 * interceptor list, adds the health and reflection services, and starts listening. grpcStop runs
 * before destruction: it marks health as terminal and stops the server at once. The server and
 * health manager are set only by a successful start and are cleared after a failed start or a
 * stop, so grpcStop does nothing when no start succeeded.
 */
package com.elverel.microservice.headlessbi.grpc;

import com.vallalor.standard.grpc.TableauGrpc;
import com.vallalor.standard.grpc.config.SecretsConfigProvider;
import com.elverel.microservice.headlessbi.constants.HBIConstants;
import com.elverel.microservice.headlessbi.interceptors.GrpcDatasourceValidationInterceptor;
import com.elverel.microservice.headlessbi.interceptors.GrpcLocaleInterceptor;
import com.elverel.microservice.headlessbi.interceptors.GrpcServerExceptionInterceptor;
import com.elverel.microservice.headlessbi.interceptors.GrpcServerLoggingAndApiKeyInterceptor;
import com.elverel.microservice.headlessbi.message.DatasourceEventsReceiveGrpcService;
import com.elverel.microservice.headlessbi.util.GrpcRequestScope;

import io.grpc.InsecureServerCredentials;
import io.grpc.Server;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.health.v1.HealthCheckResponse;
import io.grpc.protobuf.services.HealthStatusManager;
import io.grpc.protobuf.services.ProtoReflectionServiceV1;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class GrpcServer {

    private static final Logger LOGGER = LoggerFactory.getLogger(GrpcServer.class);

    // The name used to identify the VizQL Data Service.
    private static final String SERVICE_NAME = "vizqldataservice_grpc";

    /**
     * Null until grpcStart succeeds, and null again after a failed start or after grpcStop;
     * grpcStop checks it before use.
     */
    private Server m_grpcServer;
    private HealthStatusManager m_healthStatusManager;

    private final DatasourceEventsReceiveGrpcService m_datasourceEventsReceiveGrpcService;
    private final HeadlessBiGrpcService m_headlessBiGrpcService;
    private final HeadlessBiSemanticTranslationGrpcService m_headlessBiSemanticTranslationGrpcService;
    private final HeadlessBiDQAService m_headlessBiDQAService;
    private final HeadlessBIPortConfiguration m_portConfiguration;
    /**
     * One list shared by every wrapped service. ServerInterceptors.intercept calls the last
     * element first, so an incoming call passes through the locale interceptor, request scope,
     * exception, datasource validation, and logging/API key interceptors in that order before
     * reaching the service.
     */
    private final List<ServerInterceptor> m_customInterceptors;
    private final int m_maxInboundMessageSize;

    @Autowired
    public GrpcServer(Environment env,
                      HeadlessBIPortConfiguration portConfiguration,
                      DatasourceEventsReceiveGrpcService datasourceGrpcService,
                      HeadlessBiGrpcService headlessBiGrpcService,
                      HeadlessBiSemanticTranslationGrpcService headlessBiSemanticTranslationGrpcService,
                      HeadlessBiDQAService headlessBiDQAService,
                      GrpcRequestScope grpcRequestScope,
                      GrpcServerLoggingAndApiKeyInterceptor grpcServerLoggingAndApiKeyInterceptor,
                      GrpcServerExceptionInterceptor grpcServerExceptionInterceptor,
                      GrpcLocaleInterceptor grpcLocaleInterceptor,
                      GrpcDatasourceValidationInterceptor grpcDatasourceValidationInterceptor) {
        // Runs in the constructor, so the Spring property lookup is handed to
        // SecretsConfigProvider before grpcStart builds the server.
        SecretsConfigProvider.install(env::getProperty);
        // Read once; when the property is absent, the HBIConstants default applies to the whole
        // server.
        m_maxInboundMessageSize = env.getProperty("vizqldataservice.grpc.max_inbound_message_size", Integer.class, HBIConstants.DEFAULT_MAX_INBOUND_MESSAGE_BYTES);
        m_portConfiguration = portConfiguration;
        m_datasourceEventsReceiveGrpcService = datasourceGrpcService;
        m_headlessBiGrpcService = headlessBiGrpcService;
        m_headlessBiSemanticTranslationGrpcService = headlessBiSemanticTranslationGrpcService;
        m_headlessBiDQAService = headlessBiDQAService;
        // The insertion order below decides how the interceptors nest around each call.
        m_customInterceptors = new ArrayList<>();
        m_customInterceptors.add(grpcServerLoggingAndApiKeyInterceptor);
        m_customInterceptors.add(grpcDatasourceValidationInterceptor);
        m_customInterceptors.add(grpcServerExceptionInterceptor);
        m_customInterceptors.add(grpcRequestScope);
        m_customInterceptors.add(grpcLocaleInterceptor);
    }

    /**
     * Called once after injection; rethrowing IOException makes bean creation fail, so the
     * application does not come up without a listening server.
     */
    @PostConstruct
    public void grpcStart() throws IOException {
        LOGGER.info("Starting HeadlessBI service GrpcServer...");

        try {
            final int serverPort = m_portConfiguration.getServicePort(SERVICE_NAME);
            // getServicePort returns MISSING_PORT when neither of its port keys is set; turning
            // that into an IOException routes it through the catch below.
            if (HeadlessBIPortConfiguration.MISSING_PORT == serverPort) {
                throw new IOException(SERVICE_NAME + " gRPC server port was not configured properly and the service will not start.");
            }
            // Built anew on each start so that grpcStop marks the same instance that was
            // registered with this server.
            m_healthStatusManager = new HealthStatusManager();

            LOGGER.info("Max inbound gRPC message size {}={}", "vizqldataservice.grpc.max_inbound_message_size", m_maxInboundMessageSize);
            // The health and reflection services are added unwrapped, so their calls skip the
            // interceptor list, including API key checks; all services share the inbound size
            // limit.
            m_grpcServer = TableauGrpc.newServerBuilderForPort(serverPort, InsecureServerCredentials.create())
                    .maxInboundMessageSize(m_maxInboundMessageSize)
                    .addService(ServerInterceptors.intercept(m_datasourceEventsReceiveGrpcService, m_customInterceptors))
                    .addService(ServerInterceptors.intercept(m_headlessBiGrpcService, m_customInterceptors))
                    .addService(ServerInterceptors.intercept(m_headlessBiSemanticTranslationGrpcService, m_customInterceptors))
                    .addService(ServerInterceptors.intercept(m_headlessBiDQAService, m_customInterceptors))
                    .addService(m_healthStatusManager.getHealthService())
                    .addService(ProtoReflectionServiceV1.newInstance())
                    .build();

            // Throws IOException if the port cannot be bound, which the catch below turns into a
            // failed start.
            m_grpcServer.start();
            LOGGER.info("{} gRPC server started serving on port {}", SERVICE_NAME, m_grpcServer.getPort());

            // SERVING is set only after start() returns, so health checks do not report this
            // service as up before it accepts calls.
            m_healthStatusManager.setStatus(SERVICE_NAME, HealthCheckResponse.ServingStatus.SERVING);
            LOGGER.info("Set Health Check Status to SERVING");

        } catch(IOException ioe) {
            // Clearing both fields makes a later grpcStop skip a server that never started.
            m_grpcServer = null;
            m_healthStatusManager = null;
            LOGGER.error("Failed to start HeadlessBI service GrpcServer", ioe);
            throw ioe;
        }
    }

    /**
     * Runs when the Spring context closes.
     */
    @PreDestroy
    public void grpcStop() {
        if (m_healthStatusManager != null) {
            // enterTerminalState reports NOT_SERVING and ignores later status changes, so health
            // checks show the service down before the server stops.
            m_healthStatusManager.enterTerminalState();
        }
        if (m_grpcServer != null) {
            LOGGER.info("Shutting down gRPC server for {}", SERVICE_NAME);
            // shutdownNow cancels in-flight calls rather than draining them, and nothing here
            // waits for termination.
            m_grpcServer.shutdownNow();
        }

        m_grpcServer = null;
        m_healthStatusManager = null;
    }
}
