/*
 * Rejects any gRPC call whose tableau-headless-bi-auth header does not match the tableau.password
 * system property, closing it with UNAUTHENTICATED before the rest of the interceptor chain or the
 * service runs.
 */
package com.elverel.microservice.headlessbi.sidecar;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.Status;

import java.nio.charset.StandardCharsets;
import java.util.Optional;

/**
 * Authenticates sidecar calls against the shared secret from the {@code tableau.password} system
 * property, sent in the {@code tableau-headless-bi-auth} header.
 */
public class DesktopQueryServiceAuthInterceptor implements ServerInterceptor {

   public static final Metadata.Key<String> HEADER_AUTH =
           Metadata.Key.of("tableau-headless-bi-auth", Metadata.ASCII_STRING_MARSHALLER);

   /**
    * UTF-8 bytes of the password, read once at construction; because the constructor refuses an
    * unset or empty password, this always holds at least one byte.
    */
   private final byte[] m_expectedSecret;

   public DesktopQueryServiceAuthInterceptor() {
      String password = System.getProperty("tableau.password");
      if (password == null || password.isEmpty()) {
         throw new IllegalStateException("Sidecar shared secret (tableau.password) is not set.");
      }
      m_expectedSecret = password.getBytes(StandardCharsets.UTF_8);
   }

   @Override
   public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(
           ServerCall<ReqT, RespT> call, Metadata headers, ServerCallHandler<ReqT, RespT> next) {
      if (!authenticated(headers)) {
         call.close(Status.UNAUTHENTICATED.withDescription("Missing service credentials."), new Metadata());
         // The call is already closed, so an empty listener drops any further client messages and
         // next is never invoked.
         return new ServerCall.Listener<>() {};
      }
      // Authenticated calls continue in the current gRPC context without changes.
      return Contexts.interceptCall(Context.current(), call, headers, next);
   }

   private boolean authenticated(Metadata headers) {
      // A missing header is compared as an empty secret.
      String actual = Optional.ofNullable(headers.get(HEADER_AUTH)).orElse("");
      return ConstantTimeComparison.equalsConstantTime(m_expectedSecret, actual.getBytes(StandardCharsets.UTF_8));
   }
}
