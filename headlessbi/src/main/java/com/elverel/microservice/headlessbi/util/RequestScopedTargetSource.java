package com.elverel.microservice.headlessbi.util;

import org.springframework.aop.TargetSource;

/**
 * AOP target source that resolves a request-scoped bean to the instance of the current gRPC call
 * when one is active, and to the instance of the current HTTP request otherwise. Both targets are
 * scoped proxies themselves, so the instance they reach is the one of the running request.
 *
 * @param <T> the bean type
 */
public class RequestScopedTargetSource<T> implements TargetSource {
  private final T m_grpcTarget;
  private final T m_httpTarget;
  private final Class<T> m_targetClass;

  public RequestScopedTargetSource(T grpcTarget, T httpTarget, Class<T> targetClass) {
    m_grpcTarget = grpcTarget;
    m_httpTarget = httpTarget;
    m_targetClass = targetClass;
  }

  @Override
  public Class<?> getTargetClass() {
    return m_targetClass;
  }

  @Override
  public boolean isStatic() {
    // Not static, so the proxy asks for the target on every call and picks the gRPC or HTTP
    // instance per request.
    return false;
  }

  @Override
  public Object getTarget() {
    // The gRPC check comes first, so while a gRPC call is active the HTTP target is never used.
    if (GrpcRequestScope.isInGrpcContext()) {
      return m_grpcTarget;
    }
    // Outside of both, the request scope reports that no request is bound to the thread.
    return m_httpTarget;
  }

  @Override
  public void releaseTarget(Object target) {
    // Targets are owned by their scopes.
  }
}
