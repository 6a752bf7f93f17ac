/*
 * Declares the client and server bindings for a gRPC message-bus service with five unary calls:
 * Publish, Subscribe, GetMessage, DeleteMessage and Unsubscribe. Each call has a method descriptor
 * that is built lazily and cached in a volatile static field, and every other part reads it
 * through its getter. Clients send calls through one of four stub flavours: callback async,
 * checked-exception blocking, runtime-exception blocking, or ListenableFuture. Each stub opens a
 * call on its channel using that descriptor and the stub's CallOptions. On the server, bindService
 * wraps an AsyncService in one MethodHandlers object per call, and an integer id selects which
 * service method it dispatches to. Protobuf schema suppliers attach reflection descriptors to each
 * method and to the whole service.
 */
package com.vallalor.messagebus.service.v2;

import io.grpc.protobuf.ProtoUtils;

/**
 * <pre>
 * MessageBus Server service providing facilities for clients to publish or subscribe
 * to topics for asynchronous message passing.
 * </pre>
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class MessageBusServerGrpc {

  /**
   * The private constructor keeps this class from being instantiated, since every member it
   * exposes is static.
   */
  private MessageBusServerGrpc() {}

  /**
   * The fully qualified service name is the prefix of every full method name and the name of the
   * service descriptor. generateFullMethodName(SERVICE_NAME, "Publish") yields SERVICE_NAME +
   * "/Publish", the same string the RpcMethod annotation spells out, and client and server must
   * agree on it for calls to route.
   */
  public static final String SERVICE_NAME = "tableau.messagebus.service.v2.MessageBusServer";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v2.PublishRequest,
      com.vallalor.messagebus.service.v2.PublishResponse> getPublishMethod;

  /**
   * Returns the shared Publish descriptor, creating it on first use with double-checked locking.
   * Any number of concurrent first callers end up with the same instance, and later calls cost one
   * volatile read.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Publish",
      requestType = com.vallalor.messagebus.service.v2.PublishRequest.class,
      responseType = com.vallalor.messagebus.service.v2.PublishResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v2.PublishRequest,
      com.vallalor.messagebus.service.v2.PublishResponse> getPublishMethod() {
    // The local copy means the volatile field is read once on the fast path and the value returned
    // is the one that was checked.
    io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v2.PublishRequest, com.vallalor.messagebus.service.v2.PublishResponse> getPublishMethod;
    // A first unlocked check skips the lock whenever the descriptor already exists.
    if ((getPublishMethod = MessageBusServerGrpc.getPublishMethod) == null) {
      synchronized (MessageBusServerGrpc.class) {
        // The field is checked again under the class lock because another thread may have built it
        // while this one waited. Without this check a second instance could replace the first.
        if ((getPublishMethod = MessageBusServerGrpc.getPublishMethod) == null) {
          // The fully built descriptor is written to both the field and the local. The volatile
          // write makes every builder setting visible to threads that later read the field without
          // the lock.
          MessageBusServerGrpc.getPublishMethod = getPublishMethod =
              io.grpc.MethodDescriptor.<com.vallalor.messagebus.service.v2.PublishRequest, com.vallalor.messagebus.service.v2.PublishResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Publish"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  com.vallalor.messagebus.service.v2.PublishRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  com.vallalor.messagebus.service.v2.PublishResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MessageBusServerMethodDescriptorSupplier("Publish"))
              .build();
        }
      }
    }
    // Holds the cached descriptor, either read on the fast path or just built. It is never null at
    // this point.
    return getPublishMethod;
  }

  /**
   * Subscribe descriptor cache; it stays null until getSubscribeMethod first runs and is then
   * written once under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v2.SubscribeRequest,
      com.vallalor.messagebus.service.v2.SubscribeResponse> getSubscribeMethod;

  /**
   * Returns the shared Subscribe descriptor, built lazily in the same double-checked pattern as
   * getPublishMethod. Its request and response marshallers parse bytes with the default instances
   * of SubscribeRequest and SubscribeResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Subscribe",
      requestType = com.vallalor.messagebus.service.v2.SubscribeRequest.class,
      responseType = com.vallalor.messagebus.service.v2.SubscribeResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v2.SubscribeRequest,
      com.vallalor.messagebus.service.v2.SubscribeResponse> getSubscribeMethod() {
    io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v2.SubscribeRequest, com.vallalor.messagebus.service.v2.SubscribeResponse> getSubscribeMethod;
    // Unlocked fast check; after the first successful build this branch is never taken again.
    if ((getSubscribeMethod = MessageBusServerGrpc.getSubscribeMethod) == null) {
      synchronized (MessageBusServerGrpc.class) {
        // The re-check under the lock prevents a second build when two threads race past the first
        // check.
        if ((getSubscribeMethod = MessageBusServerGrpc.getSubscribeMethod) == null) {
          // The "Subscribe" passed to the schema supplier must match the proto method name,
          // because the supplier looks it up by that string later.
          MessageBusServerGrpc.getSubscribeMethod = getSubscribeMethod =
              io.grpc.MethodDescriptor.<com.vallalor.messagebus.service.v2.SubscribeRequest, com.vallalor.messagebus.service.v2.SubscribeResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Subscribe"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  com.vallalor.messagebus.service.v2.SubscribeRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  com.vallalor.messagebus.service.v2.SubscribeResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MessageBusServerMethodDescriptorSupplier("Subscribe"))
              .build();
        }
      }
    }
    // The returned descriptor is shared by every stub call and by bindService, so it must not be
    // rebuilt elsewhere.
    return getSubscribeMethod;
  }

  /**
   * GetMessage descriptor cache, written once under the class lock and read without it afterwards.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v2.GetMessageRequest,
      com.vallalor.messagebus.service.v2.GetMessageResponse> getGetMessageMethod;

  /**
   * Returns the shared GetMessage descriptor, built lazily with the same double-checked locking as
   * the other getters. The method type is UNARY, matching the asyncUnaryCall handler that
   * bindService registers for it.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetMessage",
      requestType = com.vallalor.messagebus.service.v2.GetMessageRequest.class,
      responseType = com.vallalor.messagebus.service.v2.GetMessageResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v2.GetMessageRequest,
      com.vallalor.messagebus.service.v2.GetMessageResponse> getGetMessageMethod() {
    io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v2.GetMessageRequest, com.vallalor.messagebus.service.v2.GetMessageResponse> getGetMessageMethod;
    // Fast path: a non-null read means another thread has already published a complete descriptor
    // through the volatile field.
    if ((getGetMessageMethod = MessageBusServerGrpc.getGetMessageMethod) == null) {
      synchronized (MessageBusServerGrpc.class) {
        // Second check under the lock, so only the first thread to enter builds the descriptor.
        if ((getGetMessageMethod = MessageBusServerGrpc.getGetMessageMethod) == null) {
          // The marshallers use ProtoUtils with the GetMessage default instances, which supply the
          // parsers for request and response bytes.
          MessageBusServerGrpc.getGetMessageMethod = getGetMessageMethod =
              io.grpc.MethodDescriptor.<com.vallalor.messagebus.service.v2.GetMessageRequest, com.vallalor.messagebus.service.v2.GetMessageResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetMessage"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  com.vallalor.messagebus.service.v2.GetMessageRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  com.vallalor.messagebus.service.v2.GetMessageResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MessageBusServerMethodDescriptorSupplier("GetMessage"))
              .build();
        }
      }
    }
    // The returned value is the single instance all later callers receive.
    return getGetMessageMethod;
  }

  /**
   * DeleteMessage descriptor cache, filled once under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v2.DeleteMessageRequest,
      com.vallalor.messagebus.service.v2.DeleteMessageResponse> getDeleteMessageMethod;

  /**
   * Returns the shared DeleteMessage descriptor, created on first use in the same double-checked
   * pattern. Its full name is SERVICE_NAME + "/DeleteMessage", as the annotation states.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteMessage",
      requestType = com.vallalor.messagebus.service.v2.DeleteMessageRequest.class,
      responseType = com.vallalor.messagebus.service.v2.DeleteMessageResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v2.DeleteMessageRequest,
      com.vallalor.messagebus.service.v2.DeleteMessageResponse> getDeleteMessageMethod() {
    io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v2.DeleteMessageRequest, com.vallalor.messagebus.service.v2.DeleteMessageResponse> getDeleteMessageMethod;
    // An unlocked check avoids synchronizing once the descriptor exists.
    if ((getDeleteMessageMethod = MessageBusServerGrpc.getDeleteMessageMethod) == null) {
      synchronized (MessageBusServerGrpc.class) {
        // The re-check inside the lock guards against a concurrent builder that finished first.
        if ((getDeleteMessageMethod = MessageBusServerGrpc.getDeleteMessageMethod) == null) {
          // Assigning the field last, after build() completes, means readers never see a partly
          // configured descriptor.
          MessageBusServerGrpc.getDeleteMessageMethod = getDeleteMessageMethod =
              io.grpc.MethodDescriptor.<com.vallalor.messagebus.service.v2.DeleteMessageRequest, com.vallalor.messagebus.service.v2.DeleteMessageResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DeleteMessage"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  com.vallalor.messagebus.service.v2.DeleteMessageRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  com.vallalor.messagebus.service.v2.DeleteMessageResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MessageBusServerMethodDescriptorSupplier("DeleteMessage"))
              .build();
        }
      }
    }
    // Returns the cached descriptor, which is never null here.
    return getDeleteMessageMethod;
  }

  /**
   * Unsubscribe descriptor cache, written once under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v2.UnsubscribeRequest,
      com.vallalor.messagebus.service.v2.UnsubscribeResponse> getUnsubscribeMethod;

  /**
   * Returns the shared Unsubscribe descriptor, built lazily with the same double-checked locking
   * as the other four getters.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Unsubscribe",
      requestType = com.vallalor.messagebus.service.v2.UnsubscribeRequest.class,
      responseType = com.vallalor.messagebus.service.v2.UnsubscribeResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v2.UnsubscribeRequest,
      com.vallalor.messagebus.service.v2.UnsubscribeResponse> getUnsubscribeMethod() {
    io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v2.UnsubscribeRequest, com.vallalor.messagebus.service.v2.UnsubscribeResponse> getUnsubscribeMethod;
    // Fast path with no lock once the descriptor has been published.
    if ((getUnsubscribeMethod = MessageBusServerGrpc.getUnsubscribeMethod) == null) {
      synchronized (MessageBusServerGrpc.class) {
        // The second check under the lock keeps the descriptor a single instance.
        if ((getUnsubscribeMethod = MessageBusServerGrpc.getUnsubscribeMethod) == null) {
          // The schema supplier name "Unsubscribe" must equal the proto method name, or
          // getMethodDescriptor will find nothing.
          MessageBusServerGrpc.getUnsubscribeMethod = getUnsubscribeMethod =
              io.grpc.MethodDescriptor.<com.vallalor.messagebus.service.v2.UnsubscribeRequest, com.vallalor.messagebus.service.v2.UnsubscribeResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Unsubscribe"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoUtils.marshaller(
                  com.vallalor.messagebus.service.v2.UnsubscribeRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoUtils.marshaller(
                  com.vallalor.messagebus.service.v2.UnsubscribeResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MessageBusServerMethodDescriptorSupplier("Unsubscribe"))
              .build();
        }
      }
    }
    // Returns the one descriptor instance used for every Unsubscribe call.
    return getUnsubscribeMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static MessageBusServerStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub.newStub create the stub with default CallOptions. It
    // uses the stub's private constructor, which code outside this class cannot call.
    io.grpc.stub.AbstractStub.StubFactory<MessageBusServerStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MessageBusServerStub>() {
        @java.lang.Override
        public MessageBusServerStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          // Each factory call makes a fresh immutable stub bound to the given channel and options.
          return new MessageBusServerStub(channel, callOptions);
        }
      };
    // The stub is returned with default CallOptions; deadlines and other options are added later
    // through the stub's with-methods.
    return MessageBusServerStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static MessageBusServerBlockingV2Stub newBlockingV2Stub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, but it produces the blocking stub whose methods throw the
    // checked StatusException.
    io.grpc.stub.AbstractStub.StubFactory<MessageBusServerBlockingV2Stub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MessageBusServerBlockingV2Stub>() {
        @java.lang.Override
        public MessageBusServerBlockingV2Stub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new MessageBusServerBlockingV2Stub(channel, callOptions);
        }
      };
    // Returns the checked-exception blocking stub on the given channel with default options.
    return MessageBusServerBlockingV2Stub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static MessageBusServerBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing the blocking stub whose methods report failures as unchecked
    // exceptions.
    io.grpc.stub.AbstractStub.StubFactory<MessageBusServerBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MessageBusServerBlockingStub>() {
        @java.lang.Override
        public MessageBusServerBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new MessageBusServerBlockingStub(channel, callOptions);
        }
      };
    // Returns the runtime-exception blocking stub with default CallOptions.
    return MessageBusServerBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static MessageBusServerFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing the stub whose calls return ListenableFuture values.
    io.grpc.stub.AbstractStub.StubFactory<MessageBusServerFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MessageBusServerFutureStub>() {
        @java.lang.Override
        public MessageBusServerFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new MessageBusServerFutureStub(channel, callOptions);
        }
      };
    // Returns the future stub; each call on it starts immediately and hands back a future.
    return MessageBusServerFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * MessageBus Server service providing facilities for clients to publish or subscribe
   * to topics for asynchronous message passing.
   * </pre>
   */
  public interface AsyncService {

    /**
     * <pre>
     * Publish a message to a topic
     * </pre>
     */
    default void publish(com.vallalor.messagebus.service.v2.PublishRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v2.PublishResponse> responseObserver) {
      // Unless an implementation overrides this method, the call ends with an UNIMPLEMENTED status
      // sent to the observer. A server can therefore implement only some of the five calls.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPublishMethod(), responseObserver);
    }

    /**
     * <pre>
     * Subscribe to a topic
     * </pre>
     */
    default void subscribe(com.vallalor.messagebus.service.v2.SubscribeRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v2.SubscribeResponse> responseObserver) {
      // Default reply for Subscribe: an UNIMPLEMENTED status, tagged with the Subscribe
      // descriptor.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSubscribeMethod(), responseObserver);
    }

    /**
     * <pre>
     * Get available messages for a subscription
     * </pre>
     */
    default void getMessage(com.vallalor.messagebus.service.v2.GetMessageRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v2.GetMessageResponse> responseObserver) {
      // Default reply for GetMessage: an UNIMPLEMENTED status unless overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetMessageMethod(), responseObserver);
    }

    /**
     * <pre>
     * Delete a set of messages previously received.
     * </pre>
     */
    default void deleteMessage(com.vallalor.messagebus.service.v2.DeleteMessageRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v2.DeleteMessageResponse> responseObserver) {
      // Default reply for DeleteMessage: an UNIMPLEMENTED status unless overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteMessageMethod(), responseObserver);
    }

    /**
     * <pre>
     * Unsubscribe from receiving messages
     * </pre>
     */
    default void unsubscribe(com.vallalor.messagebus.service.v2.UnsubscribeRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v2.UnsubscribeResponse> responseObserver) {
      // Default reply for Unsubscribe: an UNIMPLEMENTED status unless overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUnsubscribeMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service MessageBusServer.
   * <pre>
   * MessageBus Server service providing facilities for clients to publish or subscribe
   * to topics for asynchronous message passing.
   * </pre>
   */
  public static abstract class MessageBusServerImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * The method is final, so subclasses cannot change the binding; they only override the
     * AsyncService methods. It passes itself to the static bindService, which builds the handler
     * table.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return MessageBusServerGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service MessageBusServer.
   * <pre>
   * MessageBus Server service providing facilities for clients to publish or subscribe
   * to topics for asynchronous message passing.
   * </pre>
   */
  public static final class MessageBusServerStub
      extends io.grpc.stub.AbstractAsyncStub<MessageBusServerStub> {
    /**
     * The constructor is private, so only the newStub factory and build can create this stub.
     */
    private MessageBusServerStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build to make a modified copy, for example with a deadline, on the same
     * channel with new CallOptions. The original stub is left unchanged.
     */
    @java.lang.Override
    protected MessageBusServerStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MessageBusServerStub(channel, callOptions);
    }

    /**
     * <pre>
     * Publish a message to a topic
     * </pre>
     */
    public void publish(com.vallalor.messagebus.service.v2.PublishRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v2.PublishResponse> responseObserver) {
      // A new ClientCall is opened on each invocation. The response arrives later on the observer
      // through onNext and onCompleted, or through onError on failure.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPublishMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Subscribe to a topic
     * </pre>
     */
    public void subscribe(com.vallalor.messagebus.service.v2.SubscribeRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v2.SubscribeResponse> responseObserver) {
      // Async Subscribe; it returns at once and reports its result only through responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSubscribeMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Get available messages for a subscription
     * </pre>
     */
    public void getMessage(com.vallalor.messagebus.service.v2.GetMessageRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v2.GetMessageResponse> responseObserver) {
      // Async GetMessage; the call uses this stub's current CallOptions, such as a deadline set by
      // a with-method.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetMessageMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Delete a set of messages previously received.
     * </pre>
     */
    public void deleteMessage(com.vallalor.messagebus.service.v2.DeleteMessageRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v2.DeleteMessageResponse> responseObserver) {
      // Async DeleteMessage; errors reach the observer's onError and are not thrown to the caller.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteMessageMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Unsubscribe from receiving messages
     * </pre>
     */
    public void unsubscribe(com.vallalor.messagebus.service.v2.UnsubscribeRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v2.UnsubscribeResponse> responseObserver) {
      // Async Unsubscribe, following the same pattern as the other four async methods.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUnsubscribeMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service MessageBusServer.
   * <pre>
   * MessageBus Server service providing facilities for clients to publish or subscribe
   * to topics for asynchronous message passing.
   * </pre>
   */
  public static final class MessageBusServerBlockingV2Stub
      extends io.grpc.stub.AbstractBlockingStub<MessageBusServerBlockingV2Stub> {
    /**
     * This constructor is private, so instances come only from newBlockingV2Stub or build.
     */
    private MessageBusServerBlockingV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a copy that carries the new CallOptions; the receiver is left unchanged.
     */
    @java.lang.Override
    protected MessageBusServerBlockingV2Stub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MessageBusServerBlockingV2Stub(channel, callOptions);
    }

    /**
     * <pre>
     * Publish a message to a topic
     * </pre>
     */
    public com.vallalor.messagebus.service.v2.PublishResponse publish(com.vallalor.messagebus.service.v2.PublishRequest request) throws io.grpc.StatusException {
      // Blocks the calling thread until the reply arrives. A non-OK status becomes the checked
      // StatusException, which callers must handle.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getPublishMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Subscribe to a topic
     * </pre>
     */
    public com.vallalor.messagebus.service.v2.SubscribeResponse subscribe(com.vallalor.messagebus.service.v2.SubscribeRequest request) throws io.grpc.StatusException {
      // Blocking Subscribe; it returns the response or throws StatusException.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getSubscribeMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get available messages for a subscription
     * </pre>
     */
    public com.vallalor.messagebus.service.v2.GetMessageResponse getMessage(com.vallalor.messagebus.service.v2.GetMessageRequest request) throws io.grpc.StatusException {
      // Blocking GetMessage with checked failure reporting.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getGetMessageMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Delete a set of messages previously received.
     * </pre>
     */
    public com.vallalor.messagebus.service.v2.DeleteMessageResponse deleteMessage(com.vallalor.messagebus.service.v2.DeleteMessageRequest request) throws io.grpc.StatusException {
      // Blocking DeleteMessage with checked failure reporting.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getDeleteMessageMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Unsubscribe from receiving messages
     * </pre>
     */
    public com.vallalor.messagebus.service.v2.UnsubscribeResponse unsubscribe(com.vallalor.messagebus.service.v2.UnsubscribeRequest request) throws io.grpc.StatusException {
      // Blocking Unsubscribe with checked failure reporting.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getUnsubscribeMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do limited synchronous rpc calls to service MessageBusServer.
   * <pre>
   * MessageBus Server service providing facilities for clients to publish or subscribe
   * to topics for asynchronous message passing.
   * </pre>
   */
  public static final class MessageBusServerBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<MessageBusServerBlockingStub> {
    /**
     * Private constructor; instances come from newBlockingStub or build.
     */
    private MessageBusServerBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a copy of this stub that carries the new CallOptions.
     */
    @java.lang.Override
    protected MessageBusServerBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MessageBusServerBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Publish a message to a topic
     * </pre>
     */
    public com.vallalor.messagebus.service.v2.PublishResponse publish(com.vallalor.messagebus.service.v2.PublishRequest request) {
      // Blocks until the reply arrives. A failure is thrown as an unchecked
      // StatusRuntimeException, so the compiler does not force callers to handle it.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPublishMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Subscribe to a topic
     * </pre>
     */
    public com.vallalor.messagebus.service.v2.SubscribeResponse subscribe(com.vallalor.messagebus.service.v2.SubscribeRequest request) {
      // Blocking Subscribe; failures surface as an unchecked exception.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSubscribeMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Get available messages for a subscription
     * </pre>
     */
    public com.vallalor.messagebus.service.v2.GetMessageResponse getMessage(com.vallalor.messagebus.service.v2.GetMessageRequest request) {
      // Blocking GetMessage; failures surface as an unchecked exception.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetMessageMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Delete a set of messages previously received.
     * </pre>
     */
    public com.vallalor.messagebus.service.v2.DeleteMessageResponse deleteMessage(com.vallalor.messagebus.service.v2.DeleteMessageRequest request) {
      // Blocking DeleteMessage; failures surface as an unchecked exception.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteMessageMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Unsubscribe from receiving messages
     * </pre>
     */
    public com.vallalor.messagebus.service.v2.UnsubscribeResponse unsubscribe(com.vallalor.messagebus.service.v2.UnsubscribeRequest request) {
      // Blocking Unsubscribe; failures surface as an unchecked exception.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUnsubscribeMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service MessageBusServer.
   * <pre>
   * MessageBus Server service providing facilities for clients to publish or subscribe
   * to topics for asynchronous message passing.
   * </pre>
   */
  public static final class MessageBusServerFutureStub
      extends io.grpc.stub.AbstractFutureStub<MessageBusServerFutureStub> {
    /**
     * Private constructor; instances come from newFutureStub or build.
     */
    private MessageBusServerFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a copy of this stub that carries the new CallOptions.
     */
    @java.lang.Override
    protected MessageBusServerFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MessageBusServerFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Publish a message to a topic
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.messagebus.service.v2.PublishResponse> publish(
        com.vallalor.messagebus.service.v2.PublishRequest request) {
      // The call starts at once and the returned future completes with the response, or fails with
      // the status error. Cancelling the future cancels the underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getPublishMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Subscribe to a topic
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.messagebus.service.v2.SubscribeResponse> subscribe(
        com.vallalor.messagebus.service.v2.SubscribeRequest request) {
      // Future-based Subscribe with the same completion and cancellation behaviour.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSubscribeMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Get available messages for a subscription
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.messagebus.service.v2.GetMessageResponse> getMessage(
        com.vallalor.messagebus.service.v2.GetMessageRequest request) {
      // Future-based GetMessage with the same completion and cancellation behaviour.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetMessageMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Delete a set of messages previously received.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.messagebus.service.v2.DeleteMessageResponse> deleteMessage(
        com.vallalor.messagebus.service.v2.DeleteMessageRequest request) {
      // Future-based DeleteMessage with the same completion and cancellation behaviour.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteMessageMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Unsubscribe from receiving messages
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.messagebus.service.v2.UnsubscribeResponse> unsubscribe(
        com.vallalor.messagebus.service.v2.UnsubscribeRequest request) {
      // Future-based Unsubscribe with the same completion and cancellation behaviour.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUnsubscribeMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids are the switch keys in MethodHandlers.invoke. Each value must be distinct and have a
   * matching case, or dispatch hits the AssertionError.
   */
  private static final int METHODID_PUBLISH = 0;
  private static final int METHODID_SUBSCRIBE = 1;
  private static final int METHODID_GET_MESSAGE = 2;
  private static final int METHODID_DELETE_MESSAGE = 3;
  private static final int METHODID_UNSUBSCRIBE = 4;

  /**
   * Each bound method gets one MethodHandlers instance that holds the service implementation and
   * the id naming which of its methods to call. Every call registered in bindService enters
   * through the unary invoke.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The user's service implementation, shared by all five handler instances made in one
     * bindService call.
     */
    private final AsyncService serviceImpl;
    /**
     * Selects the switch case in invoke and is fixed at construction.
     */
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Routes a unary request to the AsyncService method chosen by methodId. The unchecked casts
     * hold because bindService pairs each id with the descriptor of the same request and response
     * types. For example, METHODID_PUBLISH (0) is bound with getPublishMethod, so request is a
     * PublishRequest.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_PUBLISH:
          serviceImpl.publish((com.vallalor.messagebus.service.v2.PublishRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v2.PublishResponse>) responseObserver);
          break;
        case METHODID_SUBSCRIBE:
          serviceImpl.subscribe((com.vallalor.messagebus.service.v2.SubscribeRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v2.SubscribeResponse>) responseObserver);
          break;
        case METHODID_GET_MESSAGE:
          serviceImpl.getMessage((com.vallalor.messagebus.service.v2.GetMessageRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v2.GetMessageResponse>) responseObserver);
          break;
        case METHODID_DELETE_MESSAGE:
          serviceImpl.deleteMessage((com.vallalor.messagebus.service.v2.DeleteMessageRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v2.DeleteMessageResponse>) responseObserver);
          break;
        case METHODID_UNSUBSCRIBE:
          serviceImpl.unsubscribe((com.vallalor.messagebus.service.v2.UnsubscribeRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v2.UnsubscribeResponse>) responseObserver);
          break;
        default:
          // Reached only for an id with no case above, which means the id constants and this
          // switch have drifted apart.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds the server-side definition by pairing each descriptor with a unary handler that carries
   * its id. The builder starts from getServiceDescriptor, so the methods added here should match
   * the five listed there.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getPublishMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.messagebus.service.v2.PublishRequest,
              com.vallalor.messagebus.service.v2.PublishResponse>(
                service, METHODID_PUBLISH)))
        .addMethod(
          getSubscribeMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.messagebus.service.v2.SubscribeRequest,
              com.vallalor.messagebus.service.v2.SubscribeResponse>(
                service, METHODID_SUBSCRIBE)))
        .addMethod(
          getGetMessageMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.messagebus.service.v2.GetMessageRequest,
              com.vallalor.messagebus.service.v2.GetMessageResponse>(
                service, METHODID_GET_MESSAGE)))
        .addMethod(
          getDeleteMessageMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.messagebus.service.v2.DeleteMessageRequest,
              com.vallalor.messagebus.service.v2.DeleteMessageResponse>(
                service, METHODID_DELETE_MESSAGE)))
        .addMethod(
          getUnsubscribeMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.messagebus.service.v2.UnsubscribeRequest,
              com.vallalor.messagebus.service.v2.UnsubscribeResponse>(
                service, METHODID_UNSUBSCRIBE)))
        .build();
  }

  /**
   * Supplies protobuf reflection data. The file descriptor comes from MessageBusService, and the
   * service is found in it by the name "MessageBusServer".
   */
  private static abstract class MessageBusServerBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    MessageBusServerBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Delegates to the proto file's static descriptor accessor.
      return com.vallalor.messagebus.service.v2.MessageBusService.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null if the proto file has no service by this exact name, so the
      // string must match the proto.
      return getFileDescriptor().findServiceByName("MessageBusServer");
    }
  }

  /**
   * The file-level supplier, attached to the whole ServiceDescriptor in getServiceDescriptor.
   */
  private static final class MessageBusServerFileDescriptorSupplier
      extends MessageBusServerBaseDescriptorSupplier {
    MessageBusServerFileDescriptorSupplier() {}
  }

  /**
   * A per-method supplier, attached to each MethodDescriptor through setSchemaDescriptor. It
   * stores only the method name and resolves the proto descriptor when asked.
   */
  private static final class MessageBusServerMethodDescriptorSupplier
      extends MessageBusServerBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * The proto method name, as passed by each descriptor getter, such as "Publish".
     */
    private final String methodName;

    MessageBusServerMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Looks up the method again on every call without caching. It returns null if methodName is
      // not in the service.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * The service descriptor cache, built once by getServiceDescriptor under the class lock.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Lazily builds the ServiceDescriptor that lists all five methods, using the same double-checked
   * locking as the method getters. The nested getter calls synchronize on the same class monitor,
   * which Java locks allow the holding thread to re-enter, so they cannot deadlock here.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    // The unlocked fast path returns the cached descriptor without taking the lock.
    if (result == null) {
      synchronized (MessageBusServerGrpc.class) {
        // Re-read under the lock in case another thread finished the build while this one waited.
        result = serviceDescriptor;
        if (result == null) {
          // Each addMethod call uses the shared cached method descriptor, so bindService and the
          // clients refer to the same instances.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new MessageBusServerFileDescriptorSupplier())
              .addMethod(getPublishMethod())
              .addMethod(getSubscribeMethod())
              .addMethod(getGetMessageMethod())
              .addMethod(getDeleteMessageMethod())
              .addMethod(getUnsubscribeMethod())
              .build();
        }
      }
    }
    // Returns the single shared service descriptor, which is never null at this point.
    return result;
  }
}
