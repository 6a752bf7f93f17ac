/*
 * Runs the Arrow Flight gRPC server as a Spring bean. After construction it creates a root
 * allocator, builds a server for the Flight producer on the configured port with three gRPC
 * interceptors, and starts it. On bean destruction, and when start fails, the shared cleanup
 * closes the server and then the allocator. The server and allocator are mutable fields because
 * they are created in start, not in the constructor.
 */
package com.elverel.microservice.headlessbi.flight;

import com.elverel.microservice.headlessbi.grpc.HeadlessBIPortConfiguration;
import com.elverel.microservice.headlessbi.interceptors.FlightLoggingInterceptor;
import com.elverel.microservice.headlessbi.interceptors.GrpcLocaleInterceptor;
import com.elverel.microservice.headlessbi.util.GrpcRequestScope;

import io.grpc.ServerBuilder;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.arrow.flight.FlightServer;
import org.apache.arrow.flight.Location;
import org.apache.arrow.memory.BufferAllocator;
import org.apache.arrow.memory.RootAllocator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Manages the gRPC Flight server lifecycle, starting it on a configured port after
 * construction and shutting it down on bean destruction.
 */
@Component
public class ArrowFlightServer {

    private static final Logger LOGGER = LoggerFactory.getLogger(ArrowFlightServer.class);

    /**
     * Null until start() reaches the point that assigns it, which is why cleanup checks it before
     * closing.
     */
    private FlightServer m_flightServer;
    private BufferAllocator m_allocator;

    private final HeadlessBiFlightProducer m_flightProducer;
    private final HeadlessBIPortConfiguration m_portConfiguration;
    private final GrpcRequestScope m_grpcRequestScope;
    private final GrpcLocaleInterceptor m_localeInterceptor;
    private final FlightLoggingInterceptor m_loggingInterceptor;

    @Autowired
    public ArrowFlightServer(final HeadlessBiFlightProducer flightProducer,
                             final HeadlessBIPortConfiguration portConfiguration,
                             final GrpcRequestScope grpcRequestScope,
                             final GrpcLocaleInterceptor localeInterceptor,
                             final FlightLoggingInterceptor loggingInterceptor) {
        m_flightProducer = flightProducer;
        m_portConfiguration = portConfiguration;
        m_grpcRequestScope = grpcRequestScope;
        m_localeInterceptor = localeInterceptor;
        m_loggingInterceptor = loggingInterceptor;
    }

    @PostConstruct
    public void start() throws IOException {
        LOGGER.info("Starting Arrow Flight server...");
        try {
            // Long.MAX_VALUE puts no practical limit on allocation at the allocator level.
            m_allocator = new RootAllocator(Long.MAX_VALUE);

            final Location location = Location.forGrpcInsecure(
                    "0.0.0.0",
                    m_portConfiguration.getServicePort("vizqldataservice_arrow"));

            // In grpc-java, interceptors added through ServerBuilder.intercept run in reverse
            // order of addition, so the request scope runs first, then the locale interceptor,
            // then logging.
            final Consumer<ServerBuilder<?>> grpcBuilderConsumer = sb -> {
                sb.intercept(m_loggingInterceptor);
                sb.intercept(m_localeInterceptor);
                sb.intercept(m_grpcRequestScope);
            };

            m_flightServer = FlightServer.builder(m_allocator, location, m_flightProducer)
                    .transportHint("grpc.builderConsumer", grpcBuilderConsumer)
                    .build();

            m_flightServer.start();

            // getPort reports the port the server actually bound to.
            LOGGER.info("Arrow Flight server started on port {}", m_flightServer.getPort());
        } catch (IOException e) {
            LOGGER.error("Failed to start Arrow Flight server", e);
            // Releases whatever was already created before rethrowing, so a failed start leaves no
            // open server or allocator behind.
            cleanup();
            throw e;
        }
    }

    /**
     * Stop the Flight server and release the allocator on shutdown.
     */
    @PreDestroy
    public void stop() {
        LOGGER.info("Stopping Arrow Flight server...");
        cleanup();
    }

    /**
     * Shared teardown for both failed-start and normal-shutdown paths.
     * Each resource is null-checked before closing.
     */
    private void cleanup() {
        if (m_flightServer != null) {
            try {
                // The server is closed before the allocator so that no stream is still allocating
                // buffers when the allocator closes.
                m_flightServer.close();
            } catch (InterruptedException e) {
                LOGGER.warn("Interrupted while closing Flight server", e);
                // The interrupt flag is restored, and the allocator below is still closed.
                Thread.currentThread().interrupt();
            }
        }
        // All buffers from m_allocator must have been freed before it is closed.
        if (m_allocator != null) {
            m_allocator.close();
        }
    }
}
