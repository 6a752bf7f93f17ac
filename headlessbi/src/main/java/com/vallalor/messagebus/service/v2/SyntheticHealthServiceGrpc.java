/*
 * Connects callers and implementers of the single unary CheckHealth RPC over gRPC, pairing a
 * SyntheticHealthCheckRequest with a SyntheticHealthCheckResponse. Clients obtain one of four stub
 * styles from the static factory methods, and every stub sends its call through the lazily built
 * method descriptor. Servers extend SyntheticHealthServiceImplBase or implement AsyncService;
 * bindService wraps that implementation in MethodHandlers, which dispatches on an integer method
 * id. Two volatile fields, the method descriptor and the service descriptor, are each built once
 * under the same class-level lock. Building the service descriptor also builds the method
 * descriptor.
 */
package com.vallalor.messagebus.service.v2;

/**
 * <pre>
 * Service for MessageBus synthetic health checks
 * </pre>
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class SyntheticHealthServiceGrpc {

  /**
   * Private so the class cannot be instantiated; it only holds static members and nested types.
   */
  private SyntheticHealthServiceGrpc() {}

  /**
   * Joined with a slash and "CheckHealth" to form the full method name, which clients and the
   * server must agree on for calls to be routed.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.messagebus.service.v2.SyntheticHealthService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckRequest,
      MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckResponse> getCheckHealthMethod;

  /**
   * Records the RPC's name, message types and unary call type as annotation metadata, matching
   * what the descriptor built below declares.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CheckHealth",
      requestType = MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckRequest.class,
      responseType = MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckRequest,
      MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckResponse> getCheckHealthMethod() {
    // Local copy so that, once the descriptor exists, the fast path reads the volatile field only
    // once.
    io.grpc.MethodDescriptor<MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckRequest, MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckResponse> getCheckHealthMethod;
    // First, unlocked check of double-checked locking; after initialization no thread takes the
    // lock.
    if ((getCheckHealthMethod = SyntheticHealthServiceGrpc.getCheckHealthMethod) == null) {
      // Locks on the class object, the same monitor getServiceDescriptor uses. Java monitors are
      // reentrant, so that method may call this one while holding the lock.
      synchronized (SyntheticHealthServiceGrpc.class) {
        // Re-checks under the lock because another thread may have built the descriptor between
        // the first check and acquiring the lock.
        if ((getCheckHealthMethod = SyntheticHealthServiceGrpc.getCheckHealthMethod) == null) {
          // The volatile write publishes a fully built descriptor. The marshallers serialize and
          // parse protobuf messages based on the default instances. The schema supplier lets
          // reflection find the proto method by the name "CheckHealth".
          SyntheticHealthServiceGrpc.getCheckHealthMethod = getCheckHealthMethod =
              io.grpc.MethodDescriptor.<MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckRequest, MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CheckHealth"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckResponse.getDefaultInstance()))
              .setSchemaDescriptor(new SyntheticHealthServiceMethodDescriptorSupplier("CheckHealth"))
              .build();
        }
      }
    }
    // Every call after the first returns the same descriptor instance.
    return getCheckHealthMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static SyntheticHealthServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub.newStub create the stub with default call options without
    // reaching the private constructor.
    io.grpc.stub.AbstractStub.StubFactory<SyntheticHealthServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SyntheticHealthServiceStub>() {
        @java.lang.Override
        public SyntheticHealthServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SyntheticHealthServiceStub(channel, callOptions);
        }
      };
    // Returns a non-blocking stub whose results arrive through a StreamObserver.
    return SyntheticHealthServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking v2 stub that supports unary and streaming output calls on the service
   */
  public static SyntheticHealthServiceBlockingV2Stub newBlockingV2Stub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, producing the blocking stub that throws checked exceptions.
    io.grpc.stub.AbstractStub.StubFactory<SyntheticHealthServiceBlockingV2Stub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SyntheticHealthServiceBlockingV2Stub>() {
        @java.lang.Override
        public SyntheticHealthServiceBlockingV2Stub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SyntheticHealthServiceBlockingV2Stub(channel, callOptions);
        }
      };
    // Returns a stub built with default call options; deadlines and other options are added
    // through the stub's with methods.
    return SyntheticHealthServiceBlockingV2Stub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking stub that supports unary and streaming output calls on the service
   */
  public static SyntheticHealthServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing the blocking stub whose failures are unchecked.
    io.grpc.stub.AbstractStub.StubFactory<SyntheticHealthServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SyntheticHealthServiceBlockingStub>() {
        @java.lang.Override
        public SyntheticHealthServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SyntheticHealthServiceBlockingStub(channel, callOptions);
        }
      };
    // Returns a stub that blocks the calling thread until the response or an error arrives.
    return SyntheticHealthServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static SyntheticHealthServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing a stub that returns futures.
    io.grpc.stub.AbstractStub.StubFactory<SyntheticHealthServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<SyntheticHealthServiceFutureStub>() {
        @java.lang.Override
        public SyntheticHealthServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new SyntheticHealthServiceFutureStub(channel, callOptions);
        }
      };
    // Returns a stub whose calls complete a ListenableFuture instead of blocking.
    return SyntheticHealthServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * Service for MessageBus synthetic health checks
   * </pre>
   */
  public interface AsyncService {

    /**
     * <pre>
     * Health check for MessageBus synthetic health
     * </pre>
     */
    default void checkHealth(com.vallalor.messagebus.service.v2.MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v2.MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckResponse> responseObserver) {
      // Unless overridden, replies to the client with an UNIMPLEMENTED status instead of a
      // response.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCheckHealthMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service SyntheticHealthService.
   * <pre>
   * Service for MessageBus synthetic health checks
   * </pre>
   */
  public static abstract class SyntheticHealthServiceImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Final, so subclasses only override checkHealth; binding always goes through the static
     * bindService.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return SyntheticHealthServiceGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service SyntheticHealthService.
   * <pre>
   * Service for MessageBus synthetic health checks
   * </pre>
   */
  public static final class SyntheticHealthServiceStub
      extends io.grpc.stub.AbstractAsyncStub<SyntheticHealthServiceStub> {
    private SyntheticHealthServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // The superclass keeps the channel and call options that checkHealth reads back through
      // getChannel and getCallOptions.
      super(channel, callOptions);
    }

    @java.lang.Override
    protected SyntheticHealthServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // AbstractStub calls build from methods such as withDeadline to produce a copy with changed
      // options, leaving this stub unchanged.
      return new SyntheticHealthServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Health check for MessageBus synthetic health
     * </pre>
     */
    public void checkHealth(com.vallalor.messagebus.service.v2.MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v2.MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckResponse> responseObserver) {
      // Returns immediately. The response goes to responseObserver's onNext and then onCompleted,
      // and a failure goes to onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCheckHealthMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service SyntheticHealthService.
   * <pre>
   * Service for MessageBus synthetic health checks
   * </pre>
   */
  public static final class SyntheticHealthServiceBlockingV2Stub
      extends io.grpc.stub.AbstractBlockingStub<SyntheticHealthServiceBlockingV2Stub> {
    private SyntheticHealthServiceBlockingV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected SyntheticHealthServiceBlockingV2Stub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SyntheticHealthServiceBlockingV2Stub(channel, callOptions);
    }

    /**
     * <pre>
     * Health check for MessageBus synthetic health
     * </pre>
     */
    public com.vallalor.messagebus.service.v2.MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckResponse checkHealth(com.vallalor.messagebus.service.v2.MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckRequest request) throws io.grpc.StatusException {
      // Blocks until the call ends and reports a failed status as the checked StatusException
      // declared above.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getCheckHealthMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do limited synchronous rpc calls to service SyntheticHealthService.
   * <pre>
   * Service for MessageBus synthetic health checks
   * </pre>
   */
  public static final class SyntheticHealthServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<SyntheticHealthServiceBlockingStub> {
    private SyntheticHealthServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected SyntheticHealthServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SyntheticHealthServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Health check for MessageBus synthetic health
     * </pre>
     */
    public com.vallalor.messagebus.service.v2.MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckResponse checkHealth(com.vallalor.messagebus.service.v2.MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckRequest request) {
      // Blocks until the call ends; a failed status surfaces as an unchecked
      // StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCheckHealthMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service SyntheticHealthService.
   * <pre>
   * Service for MessageBus synthetic health checks
   * </pre>
   */
  public static final class SyntheticHealthServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<SyntheticHealthServiceFutureStub> {
    private SyntheticHealthServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected SyntheticHealthServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new SyntheticHealthServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Health check for MessageBus synthetic health
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.messagebus.service.v2.MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckResponse> checkHealth(
        com.vallalor.messagebus.service.v2.MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckRequest request) {
      // The returned future completes with the response or fails with the call's status;
      // cancelling it cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCheckHealthMethod(), getCallOptions()), request);
    }
  }

  /**
   * Only id, which bindService pairs with the CheckHealth descriptor and MethodHandlers switches
   * on.
   */
  private static final int METHODID_CHECK_HEALTH = 0;

  /**
   * Implements all four handler interfaces so a single class can serve any call type, selecting
   * the target method by methodId.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * Implementation receiving the dispatched calls; set once at construction.
     */
    private final AsyncService serviceImpl;
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // bindService creates handlers only with METHODID_CHECK_HEALTH, so the default branch is
      // reached only with an id it never passes.
      switch (methodId) {
        case METHODID_CHECK_HEALTH:
          // The unchecked casts match because this id is registered with the CheckHealth
          // descriptor, whose marshallers produce exactly these request and response types.
          serviceImpl.checkHealth((com.vallalor.messagebus.service.v2.MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.messagebus.service.v2.MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Streaming entry point. No streaming RPC exists, so every method id throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Registers CheckHealth with a unary server handler. The server routes incoming calls by the
   * descriptor's full method name to MethodHandlers, which then calls service.checkHealth.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getCheckHealthMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.messagebus.service.v2.MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckRequest,
              com.vallalor.messagebus.service.v2.MessageBusSyntheticHealthProtobuf.SyntheticHealthCheckResponse>(
                service, METHODID_CHECK_HEALTH)))
        .build();
  }

  /**
   * Supplies the proto file and service descriptors that reflection and schema-aware tooling read
   * from the gRPC descriptors.
   */
  private static abstract class SyntheticHealthServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    SyntheticHealthServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Returns the file descriptor of the proto that declares these messages and the service.
      return MessageBusSyntheticHealthProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its proto name; protobuf returns null when the file declares no
      // service of that name.
      return getFileDescriptor().findServiceByName("SyntheticHealthService");
    }
  }

  /**
   * Attached to the service descriptor; it adds nothing to the base class.
   */
  private static final class SyntheticHealthServiceFileDescriptorSupplier
      extends SyntheticHealthServiceBaseDescriptorSupplier {
    SyntheticHealthServiceFileDescriptorSupplier() {}
  }

  private static final class SyntheticHealthServiceMethodDescriptorSupplier
      extends SyntheticHealthServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Proto method name; the descriptor above passes "CheckHealth".
     */
    private final String methodName;

    SyntheticHealthServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the method inside the service found by the base class, so it depends on that
      // service lookup succeeding.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Built once on first use by getServiceDescriptor and shared by all threads afterwards.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Double-checked locking, as in getCheckHealthMethod, reading the volatile field once into a
   * local on the fast path.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (SyntheticHealthServiceGrpc.class) {
        // Re-reads under the lock because another thread may have finished building it first.
        result = serviceDescriptor;
        if (result == null) {
          // Calls getCheckHealthMethod while holding the class lock; the reentrant monitor lets
          // that method take the same lock without deadlock.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new SyntheticHealthServiceFileDescriptorSupplier())
              .addMethod(getCheckHealthMethod())
              .build();
        }
      }
    }
    // Returns the cached descriptor listing the service name, its schema supplier and the
    // CheckHealth method.
    return result;
  }
}
