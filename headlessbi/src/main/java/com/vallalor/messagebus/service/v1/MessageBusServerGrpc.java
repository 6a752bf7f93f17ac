/*
 * Exposes the MessageBusServer gRPC service, with two unary calls, Publish and Subscribe, to both
 * clients and servers. Clients pick one of four stub styles built over a Channel. Each stub call
 * fetches the matching MethodDescriptor, whose protobuf marshallers turn requests and responses
 * into bytes. Servers extend MessageBusServerImplBase or implement AsyncService, and bindService
 * routes each incoming call through a MethodHandlers instance that switches on an integer method
 * id. The two method descriptors and the service descriptor sit in volatile static fields, built
 * lazily on first use under one shared class lock, so callers need no setup order.
 */
package com.vallalor.messagebus.service.v1;

@io.grpc.stub.annotations.GrpcGenerated
public final class MessageBusServerGrpc {

  /**
   * Private so the class is never instantiated; everything it offers is static or a nested type.
   */
  private MessageBusServerGrpc() {}

  /**
   * Used both in the annotations and in generateFullMethodName, so for Publish the wire name
   * becomes SERVICE_NAME followed by "/Publish". Client and server must agree on this exact
   * string, or calls fail to match a registered method.
   */
  public static final java.lang.String SERVICE_NAME = "com.vallalor.messagebus.service.v1.MessageBusServer";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v1.PublishRequest,
          com.vallalor.messagebus.service.v1.PublishResponse> getPublishMethod;

  /**
   * Double-checked lazy initialization: the descriptor is built at most once, and the volatile
   * field makes the fully built instance visible to other threads that read it without taking the
   * lock.
   */
  @io.grpc.stub.annotations.RpcMethod(
          fullMethodName = SERVICE_NAME + '/' + "Publish",
          requestType = com.vallalor.messagebus.service.v1.PublishRequest.class,
          responseType = com.vallalor.messagebus.service.v1.PublishResponse.class,
          methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v1.PublishRequest,
          com.vallalor.messagebus.service.v1.PublishResponse> getPublishMethod() {
    // Reading the volatile field once into this local means the fast path costs a single volatile
    // read and returns the same instance it tested.
    io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v1.PublishRequest, com.vallalor.messagebus.service.v1.PublishResponse> getPublishMethod;
    // Fast path taken once the descriptor exists; no locking is needed after the first build.
    if ((getPublishMethod = MessageBusServerGrpc.getPublishMethod) == null) {
      // The class object is the lock for getSubscribeMethod and getServiceDescriptor as well, so
      // all lazy builds in this class are serialized.
      synchronized (MessageBusServerGrpc.class) {
        // Checked again inside the lock because another thread may have finished the build while
        // this one waited; without it, two different descriptor instances could be published.
        if ((getPublishMethod = MessageBusServerGrpc.getPublishMethod) == null) {
          // The marshallers use the default instances as prototypes for parsing and serializing.
          // The schema supplier lets tools find the protobuf method definition named "Publish",
          // and the builder also marks the method to be sampled to local tracing.
          MessageBusServerGrpc.getPublishMethod = getPublishMethod =
                  io.grpc.MethodDescriptor.<com.vallalor.messagebus.service.v1.PublishRequest, com.vallalor.messagebus.service.v1.PublishResponse>newBuilder()
                          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                          .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Publish"))
                          .setSampledToLocalTracing(true)
                          .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                  com.vallalor.messagebus.service.v1.PublishRequest.getDefaultInstance()))
                          .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                  com.vallalor.messagebus.service.v1.PublishResponse.getDefaultInstance()))
                          .setSchemaDescriptor(new MessageBusServerMethodDescriptorSupplier("Publish"))
                          .build();
        }
      }
    }
    // Returns the local copy, which at this point is non-null whichever branch was taken.
    return getPublishMethod;
  }

  /**
   * Holds the Subscribe descriptor under the same lazy, volatile scheme used for Publish.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v1.SubscribeRequest,
          com.vallalor.messagebus.service.v1.SubscribeResponse> getSubscribeMethod;

  /**
   * Same locking pattern as getPublishMethod. UNARY means one request and one response, with no
   * streaming in either direction.
   */
  @io.grpc.stub.annotations.RpcMethod(
          fullMethodName = SERVICE_NAME + '/' + "Subscribe",
          requestType = com.vallalor.messagebus.service.v1.SubscribeRequest.class,
          responseType = com.vallalor.messagebus.service.v1.SubscribeResponse.class,
          methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v1.SubscribeRequest,
          com.vallalor.messagebus.service.v1.SubscribeResponse> getSubscribeMethod() {
    io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v1.SubscribeRequest, com.vallalor.messagebus.service.v1.SubscribeResponse> getSubscribeMethod;
    if ((getSubscribeMethod = MessageBusServerGrpc.getSubscribeMethod) == null) {
      synchronized (MessageBusServerGrpc.class) {
        if ((getSubscribeMethod = MessageBusServerGrpc.getSubscribeMethod) == null) {
          // The name "Subscribe" is used both for the wire name and for the schema supplier's
          // lookup by name, so both must stay equal to the method name in the protobuf file
          // descriptor.
          MessageBusServerGrpc.getSubscribeMethod = getSubscribeMethod =
                  io.grpc.MethodDescriptor.<com.vallalor.messagebus.service.v1.SubscribeRequest, com.vallalor.messagebus.service.v1.SubscribeResponse>newBuilder()
                          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                          .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Subscribe"))
                          .setSampledToLocalTracing(true)
                          .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                  com.vallalor.messagebus.service.v1.SubscribeRequest.getDefaultInstance()))
                          .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                  com.vallalor.messagebus.service.v1.SubscribeResponse.getDefaultInstance()))
                          .setSchemaDescriptor(new MessageBusServerMethodDescriptorSupplier("Subscribe"))
                          .build();
        }
      }
    }
    return getSubscribeMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static MessageBusServerStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets the gRPC stub machinery create instances through the stub's
    // private constructor.
    io.grpc.stub.AbstractStub.StubFactory<MessageBusServerStub> factory =
            new io.grpc.stub.AbstractStub.StubFactory<MessageBusServerStub>() {
              @java.lang.Override
              public MessageBusServerStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                return new MessageBusServerStub(channel, callOptions);
              }
            };
    // AbstractStub.newStub hands the channel to the factory together with the call options the
    // library supplies.
    return MessageBusServerStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static MessageBusServerBlockingV2Stub newBlockingV2Stub(
          io.grpc.Channel channel) {
    // Same factory pattern; this style returns responses directly and reports failures as the
    // checked StatusException.
    io.grpc.stub.AbstractStub.StubFactory<MessageBusServerBlockingV2Stub> factory =
            new io.grpc.stub.AbstractStub.StubFactory<MessageBusServerBlockingV2Stub>() {
              @java.lang.Override
              public MessageBusServerBlockingV2Stub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                return new MessageBusServerBlockingV2Stub(channel, callOptions);
              }
            };
    return MessageBusServerBlockingV2Stub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static MessageBusServerBlockingStub newBlockingStub(
          io.grpc.Channel channel) {
    // Same factory pattern; this style blocks and reports failures as the unchecked
    // StatusRuntimeException.
    io.grpc.stub.AbstractStub.StubFactory<MessageBusServerBlockingStub> factory =
            new io.grpc.stub.AbstractStub.StubFactory<MessageBusServerBlockingStub>() {
              @java.lang.Override
              public MessageBusServerBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                return new MessageBusServerBlockingStub(channel, callOptions);
              }
            };
    return MessageBusServerBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static MessageBusServerFutureStub newFutureStub(
          io.grpc.Channel channel) {
    // Same factory pattern; this style returns a ListenableFuture that finishes with the response
    // or with the call's failure.
    io.grpc.stub.AbstractStub.StubFactory<MessageBusServerFutureStub> factory =
            new io.grpc.stub.AbstractStub.StubFactory<MessageBusServerFutureStub>() {
              @java.lang.Override
              public MessageBusServerFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                return new MessageBusServerFutureStub(channel, callOptions);
              }
            };
    return MessageBusServerFutureStub.newStub(factory, channel);
  }

  /**
   * Every method has a default body, so an implementation overrides only the calls it serves and
   * the rest still answer.
   */
  public interface AsyncService {

    default void publish(com.vallalor.messagebus.service.v1.PublishRequest request,
                         io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v1.PublishResponse> responseObserver) {
      // Completes the call with an UNIMPLEMENTED status on the observer instead of leaving the
      // client waiting.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPublishMethod(), responseObserver);
    }

    default void subscribe(com.vallalor.messagebus.service.v1.SubscribeRequest request,
                           io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v1.SubscribeResponse> responseObserver) {
      // Same UNIMPLEMENTED reply as publish, for Subscribe when it is not overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSubscribeMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service MessageBusServer.
   */
  public static abstract class MessageBusServerImplBase
          implements io.grpc.BindableService, AsyncService {

    /**
     * Final so subclasses cannot change how methods are registered; the static bindService uses
     * this object as the AsyncService for both calls.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return MessageBusServerGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service MessageBusServer.
   */
  public static final class MessageBusServerStub
          extends io.grpc.stub.AbstractAsyncStub<MessageBusServerStub> {
    /**
     * Private: instances come only from newStub or from build.
     */
    private MessageBusServerStub(
            io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build whenever a copy with changed options is requested, such as a
     * deadline, so each stub class must rebuild its own type.
     */
    @java.lang.Override
    protected MessageBusServerStub build(
            io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MessageBusServerStub(channel, callOptions);
    }

    public void publish(com.vallalor.messagebus.service.v1.PublishRequest request,
                        io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v1.PublishResponse> responseObserver) {
      // Opens a new ClientCall on the channel for each invocation, carrying this stub's call
      // options. The result arrives on the observer as one value then completion, or as an error.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
              getChannel().newCall(getPublishMethod(), getCallOptions()), request, responseObserver);
    }

    public void subscribe(com.vallalor.messagebus.service.v1.SubscribeRequest request,
                          io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v1.SubscribeResponse> responseObserver) {
      // Same asynchronous unary call as publish, using the Subscribe descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
              getChannel().newCall(getSubscribeMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service MessageBusServer.
   */
  public static final class MessageBusServerBlockingV2Stub
          extends io.grpc.stub.AbstractBlockingStub<MessageBusServerBlockingV2Stub> {
    /**
     * Private, like the other stubs; created only through the factory or build.
     */
    private MessageBusServerBlockingV2Stub(
            io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected MessageBusServerBlockingV2Stub build(
            io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MessageBusServerBlockingV2Stub(channel, callOptions);
    }

    public com.vallalor.messagebus.service.v1.PublishResponse publish(com.vallalor.messagebus.service.v1.PublishRequest request) throws io.grpc.StatusException {
      // Blocks the calling thread until the response arrives; a failed call throws
      // StatusException, which the caller must handle.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
              getChannel(), getPublishMethod(), getCallOptions(), request);
    }

    public com.vallalor.messagebus.service.v1.SubscribeResponse subscribe(com.vallalor.messagebus.service.v1.SubscribeRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
              getChannel(), getSubscribeMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do limited synchronous rpc calls to service MessageBusServer.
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

    @java.lang.Override
    protected MessageBusServerBlockingStub build(
            io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MessageBusServerBlockingStub(channel, callOptions);
    }

    public com.vallalor.messagebus.service.v1.PublishResponse publish(com.vallalor.messagebus.service.v1.PublishRequest request) {
      // Blocks until the response arrives; a failure is thrown as an unchecked
      // StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
              getChannel(), getPublishMethod(), getCallOptions(), request);
    }

    public com.vallalor.messagebus.service.v1.SubscribeResponse subscribe(com.vallalor.messagebus.service.v1.SubscribeRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
              getChannel(), getSubscribeMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service MessageBusServer.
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

    @java.lang.Override
    protected MessageBusServerFutureStub build(
            io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MessageBusServerFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.messagebus.service.v1.PublishResponse> publish(
            com.vallalor.messagebus.service.v1.PublishRequest request) {
      // Returns at once; the future completes later with the response or fails with the call's
      // status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
              getChannel().newCall(getPublishMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.messagebus.service.v1.SubscribeResponse> subscribe(
            com.vallalor.messagebus.service.v1.SubscribeRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
              getChannel().newCall(getSubscribeMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids pair each bound method with its branch in MethodHandlers.invoke; they must stay distinct
   * and match the switch cases.
   */
  private static final int METHODID_PUBLISH = 0;
  private static final int METHODID_SUBSCRIBE = 1;

  /**
   * One instance per bound method. It implements all four handler shapes so a single class can
   * serve any call type, and methodId picks which AsyncService method runs.
   */
  private static final class MethodHandlers<Req, Resp> implements
          io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
          io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
          io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
          io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final AsyncService serviceImpl;
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Used for unary calls. The unchecked casts match because bindService pairs each id with the
     * descriptor whose request and response types that branch expects.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_PUBLISH:
          serviceImpl.publish((com.vallalor.messagebus.service.v1.PublishRequest) request,
                  (io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v1.PublishResponse>) responseObserver);
          break;
        case METHODID_SUBSCRIBE:
          serviceImpl.subscribe((com.vallalor.messagebus.service.v1.SubscribeRequest) request,
                  (io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v1.SubscribeResponse>) responseObserver);
          break;
        // Reached only if a handler holds an id that has no case here.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point. Both bound methods are unary, and every id reaches the default branch
     * and throws.
     */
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
   * Registers both methods under the service descriptor, each wrapped by asyncUnaryCall around a
   * MethodHandlers that forwards to service. The descriptors added here come from the same getters
   * that built the service descriptor, so the builder sees matching instances.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
            .addMethod(
                    getPublishMethod(),
                    io.grpc.stub.ServerCalls.asyncUnaryCall(
                            new MethodHandlers<
                                    com.vallalor.messagebus.service.v1.PublishRequest,
                                    com.vallalor.messagebus.service.v1.PublishResponse>(
                                    service, METHODID_PUBLISH)))
            .addMethod(
                    getSubscribeMethod(),
                    io.grpc.stub.ServerCalls.asyncUnaryCall(
                            new MethodHandlers<
                                    com.vallalor.messagebus.service.v1.SubscribeRequest,
                                    com.vallalor.messagebus.service.v1.SubscribeResponse>(
                                    service, METHODID_SUBSCRIBE)))
            .build();
  }

  /**
   * Gives gRPC access to protobuf schema data: the file descriptor from MessageBusService and,
   * within it, the service found by name. findServiceByName returns null if no service has that
   * name.
   */
  private static abstract class MessageBusServerBaseDescriptorSupplier
          implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    MessageBusServerBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.messagebus.service.v1.MessageBusService.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("MessageBusServer");
    }
  }

  /**
   * Adds nothing to the base; used as the service-level schema descriptor in getServiceDescriptor.
   */
  private static final class MessageBusServerFileDescriptorSupplier
          extends MessageBusServerBaseDescriptorSupplier {
    MessageBusServerFileDescriptorSupplier() {}
  }

  /**
   * Extends the base with one method's schema, looked up by the stored name.
   */
  private static final class MessageBusServerMethodDescriptorSupplier
          extends MessageBusServerBaseDescriptorSupplier
          implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final java.lang.String methodName;

    MessageBusServerMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // findMethodByName returns null when the service has no method with that name.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Lazily built service descriptor, published through the volatile field like the method
   * descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A single volatile read into a local, as in the method getters.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (MessageBusServerGrpc.class) {
        // Rechecked under the lock so that only one thread builds the descriptor.
        result = serviceDescriptor;
        if (result == null) {
          // Calling getPublishMethod and getSubscribeMethod here takes the same class lock again.
          // Java monitors are reentrant, so this does not deadlock, and the service descriptor
          // holds the same method instances the stubs use.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
                  .setSchemaDescriptor(new MessageBusServerFileDescriptorSupplier())
                  .addMethod(getPublishMethod())
                  .addMethod(getSubscribeMethod())
                  .build();
        }
      }
    }
    return result;
  }
}
