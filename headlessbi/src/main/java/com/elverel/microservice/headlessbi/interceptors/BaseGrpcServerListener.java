/*
 * Wraps a gRPC server call listener so every forwarded callback runs inside one try block. Any
 * Throwable thrown further down is passed to the subclass's handleException instead of reaching
 * the gRPC runtime, and the subclass decides how to answer the call.
 */
package com.elverel.microservice.headlessbi.interceptors;

import io.grpc.ForwardingServerCallListener;
import io.grpc.ServerCall;

public abstract class BaseGrpcServerListener<ReqT>
    extends ForwardingServerCallListener.SimpleForwardingServerCallListener<ReqT> {

  public BaseGrpcServerListener(ServerCall.Listener<ReqT> delegate) {
    super(delegate);
  }

  @Override
  public void onMessage(ReqT message) {
    executeRequest(() -> super.onMessage(message));
  }

  @Override
  public void onHalfClose() {
    executeRequest(super::onHalfClose);
  }

  @Override
  public void onCancel() {
    executeRequest(super::onCancel);
  }

  @Override
  public void onComplete() {
    executeRequest(super::onComplete);
  }

  @Override
  public void onReady() {
    executeRequest(super::onReady);
  }

  /**
   * Catches Throwable, so Errors as well as exceptions are routed to handleException.
   */
  private void executeRequest(Runnable requestHandler) {
    try {
      requestHandler.run();
    } catch (Throwable th) {
      handleException(th);
    }
  }

  protected abstract void handleException(Throwable th);
}
