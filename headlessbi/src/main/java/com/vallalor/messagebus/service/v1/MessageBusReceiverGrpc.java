/*
 * Sets up the client and server plumbing for one unary remote call, ReceiveMessage, which takes a
 * ReceiveRequest and returns a single ReceiveResponse over gRPC. Client and server share one
 * lazily built method descriptor. Clients reach it through the four stub kinds made by the static
 * factory methods. Servers reach it through bindService, which wraps an AsyncService in
 * MethodHandlers and registers it under the lazily built service descriptor. Wire encoding uses
 * protobuf marshallers built from each message's default instance, and the descriptor suppliers
 * tie the runtime descriptors back to the protobuf file descriptor.
 */
package com.vallalor.messagebus.service.v1;

@io.grpc.stub.annotations.GrpcGenerated
public final class MessageBusReceiverGrpc {

  private MessageBusReceiverGrpc() {}

  /**
   * Joined with "/ReceiveMessage", this forms the full method name that client and server must
   * agree on, so renaming it breaks calls between peers that still use the old name.
   */
  public static final java.lang.String SERVICE_NAME = "com.vallalor.messagebus.service.v1.MessageBusReceiver";

  // Static getter for @io.grpc.stub.annotations.RpcMethod method descriptors.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v1.ReceiveRequest,
      com.vallalor.messagebus.service.v1.ReceiveResponse> getReceiveMessageMethod;

  /**
   * The annotation repeats the descriptor's name, types and UNARY kind, so it must be kept in step
   * with the builder below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ReceiveMessage",
      requestType = com.vallalor.messagebus.service.v1.ReceiveRequest.class,
      responseType = com.vallalor.messagebus.service.v1.ReceiveResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v1.ReceiveRequest,
      com.vallalor.messagebus.service.v1.ReceiveResponse> getReceiveMessageMethod() {
    // Reading the volatile field once into a local means the common path, where the descriptor
    // already exists, costs a single volatile read and takes no lock.
    io.grpc.MethodDescriptor<com.vallalor.messagebus.service.v1.ReceiveRequest, com.vallalor.messagebus.service.v1.ReceiveResponse> getReceiveMessageMethod;
    if ((getReceiveMessageMethod = MessageBusReceiverGrpc.getReceiveMessageMethod) == null) {
      synchronized (MessageBusReceiverGrpc.class) {
        // The check is repeated under the lock because another thread may have built and stored
        // the descriptor while this one waited for the monitor. Without it, two different
        // descriptor instances could be published.
        if ((getReceiveMessageMethod = MessageBusReceiverGrpc.getReceiveMessageMethod) == null) {
          // The descriptor is fully built before the volatile write, so any thread that later sees
          // a non-null field also sees a complete object. Both the field and the local get the
          // same instance.
          MessageBusReceiverGrpc.getReceiveMessageMethod = getReceiveMessageMethod =
              io.grpc.MethodDescriptor.<com.vallalor.messagebus.service.v1.ReceiveRequest, com.vallalor.messagebus.service.v1.ReceiveResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ReceiveMessage"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.messagebus.service.v1.ReceiveRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.messagebus.service.v1.ReceiveResponse.getDefaultInstance()))
              .setSchemaDescriptor(new MessageBusReceiverMethodDescriptorSupplier("ReceiveMessage"))
              .build();
        }
      }
    }
    // This returns the same instance on every call after the first, so the stubs, bindService and
    // the service descriptor all share one descriptor object.
    return getReceiveMessageMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static MessageBusReceiverStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub uses this factory to create the first stub with default CallOptions.
    // Later copies made by the with-methods go through the stub's build override instead.
    io.grpc.stub.AbstractStub.StubFactory<MessageBusReceiverStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MessageBusReceiverStub>() {
        @java.lang.Override
        public MessageBusReceiverStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new MessageBusReceiverStub(channel, callOptions);
        }
      };
    // The returned stub carries no deadline or other options until the caller derives a copy with
    // them.
    return MessageBusReceiverStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking v2-style stub that supports unary and streaming output calls on the service
   */
  public static MessageBusReceiverBlockingV2Stub newBlockingV2Stub(
      io.grpc.Channel channel) {
    // Works the same way as newStub, but yields the stub whose call throws the checked
    // StatusException.
    io.grpc.stub.AbstractStub.StubFactory<MessageBusReceiverBlockingV2Stub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MessageBusReceiverBlockingV2Stub>() {
        @java.lang.Override
        public MessageBusReceiverBlockingV2Stub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new MessageBusReceiverBlockingV2Stub(channel, callOptions);
        }
      };
    return MessageBusReceiverBlockingV2Stub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static MessageBusReceiverBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Works the same way as newStub, but yields the stub whose call blocks and throws unchecked
    // exceptions.
    io.grpc.stub.AbstractStub.StubFactory<MessageBusReceiverBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MessageBusReceiverBlockingStub>() {
        @java.lang.Override
        public MessageBusReceiverBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new MessageBusReceiverBlockingStub(channel, callOptions);
        }
      };
    return MessageBusReceiverBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static MessageBusReceiverFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Works the same way as newStub, but yields the stub whose call returns a ListenableFuture.
    io.grpc.stub.AbstractStub.StubFactory<MessageBusReceiverFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<MessageBusReceiverFutureStub>() {
        @java.lang.Override
        public MessageBusReceiverFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new MessageBusReceiverFutureStub(channel, callOptions);
        }
      };
    return MessageBusReceiverFutureStub.newStub(factory, channel);
  }

  /**
   * A server implements this interface, and the default method lets an implementation leave
   * ReceiveMessage out without failing to compile.
   */
  public interface AsyncService {

    default void receiveMessage(com.vallalor.messagebus.service.v1.ReceiveRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v1.ReceiveResponse> responseObserver) {
      // When the method is not overridden, each incoming call is answered with an UNIMPLEMENTED
      // status rather than hanging.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getReceiveMessageMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service MessageBusReceiver.
   */
  public static abstract class MessageBusReceiverImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Marked final so a subclass cannot change how it is registered. It simply hands itself to the
     * static bindService.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return MessageBusReceiverGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service MessageBusReceiver.
   */
  public static final class MessageBusReceiverStub
      extends io.grpc.stub.AbstractAsyncStub<MessageBusReceiverStub> {
    /**
     * The constructor is private, so instances come only from the newStub factory or from build.
     */
    private MessageBusReceiverStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever a with-method creates a copy with new call options.
     * Returning a fresh instance leaves the original stub unchanged.
     */
    @java.lang.Override
    protected MessageBusReceiverStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MessageBusReceiverStub(channel, callOptions);
    }

    public void receiveMessage(com.vallalor.messagebus.service.v1.ReceiveRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v1.ReceiveResponse> responseObserver) {
      // The call returns at once. The outcome reaches responseObserver later, either as onNext
      // followed by onCompleted, or as onError with the failure status.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getReceiveMessageMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service MessageBusReceiver.
   */
  public static final class MessageBusReceiverBlockingV2Stub
      extends io.grpc.stub.AbstractBlockingStub<MessageBusReceiverBlockingV2Stub> {
    private MessageBusReceiverBlockingV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected MessageBusReceiverBlockingV2Stub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MessageBusReceiverBlockingV2Stub(channel, callOptions);
    }

    /**
     * This blocks until the reply arrives. A failed call is reported as a checked StatusException,
     * which callers must handle or declare.
     */
    public com.vallalor.messagebus.service.v1.ReceiveResponse receiveMessage(com.vallalor.messagebus.service.v1.ReceiveRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getReceiveMessageMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do limited synchronous rpc calls to service MessageBusReceiver.
   */
  public static final class MessageBusReceiverBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<MessageBusReceiverBlockingStub> {
    private MessageBusReceiverBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected MessageBusReceiverBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MessageBusReceiverBlockingStub(channel, callOptions);
    }

    /**
     * This blocks until the reply arrives. Failures surface as an unchecked
     * StatusRuntimeException.
     */
    public com.vallalor.messagebus.service.v1.ReceiveResponse receiveMessage(com.vallalor.messagebus.service.v1.ReceiveRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getReceiveMessageMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service MessageBusReceiver.
   */
  public static final class MessageBusReceiverFutureStub
      extends io.grpc.stub.AbstractFutureStub<MessageBusReceiverFutureStub> {
    private MessageBusReceiverFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected MessageBusReceiverFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MessageBusReceiverFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.messagebus.service.v1.ReceiveResponse> receiveMessage(
        com.vallalor.messagebus.service.v1.ReceiveRequest request) {
      // The future completes with the response. On failure, get throws an ExecutionException that
      // wraps the call's status error.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getReceiveMessageMethod(), getCallOptions()), request);
    }
  }

  /**
   * MethodHandlers uses this id to choose the target method. Only the value 0 exists, and it must
   * match a case in invoke.
   */
  private static final int METHODID_RECEIVE_MESSAGE = 0;

  /**
   * Implementing all four handler interfaces lets one class serve any call shape, and methodId
   * picks which service method handles a given call.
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

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The casts are unchecked, but they hold because bindService pairs this id only with the
      // ReceiveRequest and ReceiveResponse types.
      switch (methodId) {
        case METHODID_RECEIVE_MESSAGE:
          serviceImpl.receiveMessage((com.vallalor.messagebus.service.v1.ReceiveRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v1.ReceiveResponse>) responseObserver);
          break;
        default:
          // This can be reached only if a handler is registered with an id that has no case above.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The streaming form of invoke has no matching method here, so every id ends in the
      // AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Each added method pairs a descriptor with a handler adapter of the same kind. Here
   * asyncUnaryCall matches the UNARY descriptor, and the builder checks the methods against the
   * service descriptor.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getReceiveMessageMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.messagebus.service.v1.ReceiveRequest,
              com.vallalor.messagebus.service.v1.ReceiveResponse>(
                service, METHODID_RECEIVE_MESSAGE)))
        .build();
  }

  /**
   * The suppliers expose the protobuf schema behind the runtime descriptors. The file and service
   * lookups live here so both subclasses share them.
   */
  private static abstract class MessageBusReceiverBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    MessageBusReceiverBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.messagebus.service.v1.MessageBusService.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // The protobuf lookup returns null when the file has no service by this name.
      return getFileDescriptor().findServiceByName("MessageBusReceiver");
    }
  }

  private static final class MessageBusReceiverFileDescriptorSupplier
      extends MessageBusReceiverBaseDescriptorSupplier {
    MessageBusReceiverFileDescriptorSupplier() {}
  }

  private static final class MessageBusReceiverMethodDescriptorSupplier
      extends MessageBusReceiverBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final java.lang.String methodName;

    MessageBusReceiverMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // This returns null if the service has no method by this name, or fails earlier if the
      // service lookup itself returned null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * The volatile field caches the service descriptor and uses the same double-checked pattern as
   * the method descriptor field.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (MessageBusReceiverGrpc.class) {
        // The value is reread under the lock so that a descriptor built by a thread that got in
        // first is reused.
        result = serviceDescriptor;
        if (result == null) {
          // The call to getReceiveMessageMethod may take the same class monitor again while it is
          // already held, which is allowed because Java monitors are reentrant.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new MessageBusReceiverFileDescriptorSupplier())
              .addMethod(getReceiveMessageMethod())
              .build();
        }
      }
    }
    return result;
  }
}
