/*
 * Runs a gRPC server for the desktop query service, but only when the configuration reports
 * sidecar mode; otherwise every lifecycle method returns without doing anything. init, run after
 * construction, binds a Netty server to the loopback address on an OS-chosen port, wraps the
 * service in logging, exception, auth and request-scope interceptors, starts it, and starts a
 * thread that waits for termination. onApplicationReady later writes the bound port to the file
 * named by the tableau.port.file property, and shutdown stops the server. All three share
 * m_server, which stays null outside sidecar mode.
 */
package com.elverel.microservice.headlessbi.sidecar;

import com.elverel.microservice.headlessbi.config.IHBIAppConfig;
import com.elverel.microservice.headlessbi.interceptors.GrpcServerExceptionInterceptor;
import com.elverel.microservice.headlessbi.interceptors.GrpcServerLoggingAndApiKeyInterceptor;
import com.elverel.microservice.headlessbi.util.GrpcRequestScope;
import com.elverel.microservice.headlessbi.util.HBILogger;

import io.grpc.Server;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

/**
 * Desktop sidecar gRPC server.
 *
 * <p>When running as a sidecar, serves the DesktopHBIQueryService on an ephemeral loopback port and
 * publishes that port to the file named by the {@code tableau.port.file} system property.
 */
@Component
public class DesktopQueryGrpcServer {

   private final IHBIAppConfig m_config;
   private final DesktopQueryGrpcService m_service;
   private final GrpcServerLoggingAndApiKeyInterceptor m_loggingInterceptor;
   private final GrpcServerExceptionInterceptor m_exceptionInterceptor;
   private final GrpcRequestScope m_requestScope;

   /**
    * Set only by init in sidecar mode; the null checks in onApplicationReady and shutdown rely on
    * it staying null otherwise.
    */
   private Server m_server;

   @Autowired
   public DesktopQueryGrpcServer(IHBIAppConfig config,
                                 DesktopQueryGrpcService service,
                                 GrpcServerLoggingAndApiKeyInterceptor loggingInterceptor,
                                 GrpcServerExceptionInterceptor exceptionInterceptor,
                                 GrpcRequestScope requestScope) {
      m_config = config;
      m_service = service;
      m_loggingInterceptor = loggingInterceptor;
      m_exceptionInterceptor = exceptionInterceptor;
      m_requestScope = requestScope;
   }

   @PostConstruct
   public void init() throws IOException {
      if (!m_config.isSidecar()) {
         return;
      }
      // ServerInterceptors.intercept calls the last interceptor of the list first, so the request
      // scope is outermost, auth runs inside it, and logging sits closest to the service.
      List<ServerInterceptor> desktopInterceptors = new ArrayList<>();
      desktopInterceptors.add(m_loggingInterceptor);
      desktopInterceptors.add(m_exceptionInterceptor);
      // This constructor reads tableau.password and throws if it is unset or empty, which makes
      // init, and so bean creation, fail before any port is opened.
      desktopInterceptors.add(new DesktopQueryServiceAuthInterceptor());
      desktopInterceptors.add(m_requestScope);

      // Port 0 lets the OS pick a free loopback port.
      m_server = NettyServerBuilder
              .forAddress(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
              .addService(ServerInterceptors.intercept(m_service, desktopInterceptors))
              .build();
      m_server.start();

      // After start, getPort returns the port the OS actually assigned rather than the 0 given to
      // the builder.
      HBILogger.logInfoDirect("DesktopHBIQueryService sidecar listening on loopback port " + m_server.getPort());

      // Non-daemon thread keeps the JVM alive while the server runs.
      Thread keepAlive = new Thread(() -> {
         try {
            m_server.awaitTermination();
         } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
         }
      }, "desktop-query-grpc-keepalive");
      keepAlive.setDaemon(false);
      keepAlive.start();
   }

   @EventListener(ApplicationReadyEvent.class)
   public void onApplicationReady() throws FileNotFoundException {

      if (!m_config.isSidecar() || m_server == null) {
         return;
      }

      // The port is written only once the whole application context is ready, so a reader of the
      // file never sees a port before the rest of the application has started.
      String portFile = System.getProperty("tableau.port.file");
      writePortToFile(portFile, m_server.getPort());
      HBILogger.logInfoDirect("DesktopHBIQueryService sidecar endpoint published on loopback port " + m_server.getPort());
   }

      @PreDestroy
      public void shutdown() {
         if (m_server != null) {
            // shutdown begins an orderly stop and returns at once; calls in flight may finish, and
            // the keep-alive thread's awaitTermination returns once the server has fully
            // terminated.
            m_server.shutdown();
         }
      }

   private void writePortToFile(String path, int port) throws FileNotFoundException {
      // Try-with-resources closes the PrintStream so the file descriptor is not leaked.
      try (PrintStream out = new PrintStream(new File(path))) {
         // PrintStream on a File truncates any existing content, so the file holds just the
         // decimal port and a line separator, for example 53127 followed by a newline.
         out.println(port);
      }
   }
}
