package com.elverel.microservice.headlessbi.util;

import com.elverel.microservice.headlessbi.grpc.GrpcCallState;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.Status;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.config.Scope;
import org.springframework.stereotype.Component;

/**
 * {@link org.springframework.beans.factory.config.Scope} implementation that
 * looks up the current beans per gRPC request. For objects that need to persist the lifetime of a
 * request.
 *
 * Caution:
 * Any default spring components are stored as a singleton
 * and have a problem of leaking state across multiple requests, which will
 * result in calls contaminating another calls state.
 * Beans that rely on this class must be declared in the scope named {@link #GRPC_REQ_SCOPE}.
 */
@Component
public class GrpcRequestScope implements org.springframework.beans.factory.config.Scope,
    io.grpc.ServerInterceptor {

  /**
   * The name of the core Spring grpc scope registered by this class.
   */
  public static final String GRPC_REQ_SCOPE = "grpc";
  /**
   * Lookups match this key object, not its name. Its value is the bean map for the current call.
   */
  public static final Context.Key<Map<String, Object>> GRPC_REQUEST_KEY =
      Context.key("grpcRequestScope");

  @Override
  public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(ServerCall<ReqT, RespT> call,
      Metadata headers,
      ServerCallHandler<ReqT, RespT> next) {
    // Each call gets a fresh bean map and GrpcCallState. Contexts.interceptCall attaches the
    // context around each listener callback, so scoped beans resolve only while that call's
    // callbacks run.
    try {
      // This populates the context with the bean holder,
      // which lives as long as this context is attached to the call.

      Context context = Context.current()
          .withValue(GRPC_REQUEST_KEY, new ConcurrentHashMap<>())
          .withValue(GrpcCallState.STATE_KEY, new GrpcCallState());
      return Contexts.interceptCall(context, call, headers, next);
    } catch (Exception ex) {
      // If the context cannot be built, the call is closed with INTERNAL. The returned no-op
      // listener then ignores any further events.
      HBILogger.logErrorDirect("Error in GrpcRequestScope interceptCall", ex);
      // Properly close the call with an error status
      call.close(Status.INTERNAL
          .withCause(ex)
          .withDescription(ex.getMessage()), new Metadata());
      // Return a no-op listener since we've closed the call
      return new ServerCall.Listener<ReqT>() {
      }; // This empty listener does nothing
    }
  }

  @Override
  public Object get(String name, ObjectFactory<?> objectFactory) {
    try {
      // Outside a gRPC call the container is null and the lookup throws. Callers that may run
      // there should check isInGrpcContext first.
      Map<String, Object> container = getCurrentBeanContainer();
      Object bean = container.get(name);
      if (bean == null) {
        bean = objectFactory.getObject();
        // Two threads of the same call may both create the bean. putIfAbsent keeps the first one
        // stored and the other is dropped, so every caller gets the same instance.
        Object existing = container.putIfAbsent(name, bean);
        if (existing != null) {
          bean = existing;
        }
      }
      return bean;
    } catch (Exception ex) {
      HBILogger.logErrorDirect("Error in GrpcRequestScope get objectFactory", ex);
      throw ex;
    }
  }

  @Override
  public Object remove(String name) {
    try {
      return getCurrentBeanContainer().remove(name);
    } catch (Exception ex) {
      HBILogger.logErrorDirect("Error in GrpcRequestScope remove bean container", ex);
      throw ex;
    }
  }

  /**
   * Destruction callbacks are never run. Beans simply go away with the per-call map.
   */
  @Override
  public void registerDestructionCallback(String name, Runnable callback) {
    // No need to implement this, the context will be destroyed when the request is completed.
  }

  @Override
  public Object resolveContextualObject(String key) {
    return null; // Cannot be registered and read from. This is all dependent on the grpc context.
  }

  /**
   * Every request gets this same id.
   */
  @Override
  public String getConversationId() {
    // Return a static ID for the scope. This gRPC request scope is unique to each request.
    return GRPC_REQ_SCOPE;
  }

  private Map<String, Object> getCurrentBeanContainer() {
    return GRPC_REQUEST_KEY.get();
  }

  // Preemptive method to avoid NPEs because the beanContainer returned from getCurrentBeanContainer
  // can be null when things are called outside of a REST/gRPC context.
  public static boolean isInGrpcContext() {
    return GRPC_REQUEST_KEY.get() != null;
  }

  // Field name that is *ONLY* used for print/serialization.
  public static String getFieldPrintedName(String name) {
    // For example, fieldCaption is printed as field_caption under gRPC and stays fieldCaption
    // elsewhere.
    if (isInGrpcContext()) {
      return GrpcUtils.toSnakeCase(name);
    }

    return name;
  }

}
