/*
 * Declares the client and server plumbing for one unary remote call, GetDataSourceModel, over gRPC
 * with protobuf messages. A lazily built method descriptor binds the full method path to
 * marshallers for the request and response types. Every stub and the server binding fetch that
 * descriptor through getGetDataSourceModelMethod. Clients get one of four stub kinds from a
 * Channel through static factories, and each stub hands the shared descriptor and its call options
 * to a ClientCalls helper. On the server side, bindService wraps an AsyncService so that incoming
 * calls reach it through MethodHandlers, keyed by a numeric method id. The method and service
 * descriptors are cached in volatile static fields and built at most once under a lock on the
 * class.
 */
package com.vallalor.datasourcemodel.v2;

/**
 * <pre>
 * Data Source Model service.
 * </pre>
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class DataSourceModelServiceGrpc {

  /**
   * Only static members and nested types are used, so the outer class is never instantiated.
   */
  private DataSourceModelServiceGrpc() {}

  /**
   * Service name that is joined with "/GetDataSourceModel" to form the wire method path, and is
   * also the ServiceDescriptor name. Clients and servers must agree on it exactly, or calls fail
   * to resolve.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.datasourcemodel.v2.DataSourceModelService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelRequest,
      com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelResponse> getGetDataSourceModelMethod;

  /**
   * Double-checked locking: the volatile field is read once into a local, and only when it is null
   * does the thread lock the class and check again. The descriptor is therefore built once, and
   * every caller gets the same instance. Returning the local avoids a second volatile read.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetDataSourceModel",
      requestType = com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelRequest.class,
      responseType = com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelRequest,
      com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelResponse> getGetDataSourceModelMethod() {
    // This local shadows the static field of the same name, which is why the static is always
    // qualified with the class name below.
    io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelRequest, com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelResponse> getGetDataSourceModelMethod;
    if ((getGetDataSourceModelMethod = DataSourceModelServiceGrpc.getGetDataSourceModelMethod) == null) {
      synchronized (DataSourceModelServiceGrpc.class) {
        // The second check is needed because another thread may have assigned the field between
        // the unlocked read and getting the lock.
        if ((getGetDataSourceModelMethod = DataSourceModelServiceGrpc.getGetDataSourceModelMethod) == null) {
          // The chained assignment sets the volatile field and the local in one statement.
          // Marshallers built from the default instances turn wire bytes into these exact message
          // types. The schema supplier lets reflection find the proto method by its name.
          DataSourceModelServiceGrpc.getGetDataSourceModelMethod = getGetDataSourceModelMethod =
              io.grpc.MethodDescriptor.<com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelRequest, com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetDataSourceModel"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DataSourceModelServiceMethodDescriptorSupplier("GetDataSourceModel"))
              .build();
        }
      }
    }
    return getGetDataSourceModelMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static DataSourceModelServiceStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub uses this factory to create the first stub with default call options.
    // Later stubs with changed options come from the stub's own build override instead.
    io.grpc.stub.AbstractStub.StubFactory<DataSourceModelServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DataSourceModelServiceStub>() {
        @java.lang.Override
        public DataSourceModelServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DataSourceModelServiceStub(channel, callOptions);
        }
      };
    return DataSourceModelServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking v2 stub that supports unary and streaming output calls on the service
   */
  public static DataSourceModelServiceBlockingV2Stub newBlockingV2Stub(
      io.grpc.Channel channel) {
    // Same pattern as newStub, producing a blocking stub whose call reports failures as a checked
    // exception.
    io.grpc.stub.AbstractStub.StubFactory<DataSourceModelServiceBlockingV2Stub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DataSourceModelServiceBlockingV2Stub>() {
        @java.lang.Override
        public DataSourceModelServiceBlockingV2Stub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DataSourceModelServiceBlockingV2Stub(channel, callOptions);
        }
      };
    return DataSourceModelServiceBlockingV2Stub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking stub that supports unary and streaming output calls on the service
   */
  public static DataSourceModelServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing the blocking stub whose failures are unchecked.
    io.grpc.stub.AbstractStub.StubFactory<DataSourceModelServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DataSourceModelServiceBlockingStub>() {
        @java.lang.Override
        public DataSourceModelServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DataSourceModelServiceBlockingStub(channel, callOptions);
        }
      };
    return DataSourceModelServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static DataSourceModelServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing a stub that returns a ListenableFuture for each call.
    io.grpc.stub.AbstractStub.StubFactory<DataSourceModelServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DataSourceModelServiceFutureStub>() {
        @java.lang.Override
        public DataSourceModelServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DataSourceModelServiceFutureStub(channel, callOptions);
        }
      };
    return DataSourceModelServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * Data Source Model service.
   * </pre>
   */
  public interface AsyncService {

    /**
     * <pre>
     * Get data source model
     * </pre>
     */
    default void getDataSourceModel(com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelResponse> responseObserver) {
      // If a server leaves this default in place, the service still binds, but every call is
      // answered with an UNIMPLEMENTED status.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDataSourceModelMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service DataSourceModelService.
   * <pre>
   * Data Source Model service.
   * </pre>
   */
  public static abstract class DataSourceModelServiceImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Marked final so a subclass cannot change how it is registered; it passes itself to the
     * static bindService.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return DataSourceModelServiceGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service DataSourceModelService.
   * <pre>
   * Data Source Model service.
   * </pre>
   */
  public static final class DataSourceModelServiceStub
      extends io.grpc.stub.AbstractAsyncStub<DataSourceModelServiceStub> {
    private DataSourceModelServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build whenever a with* method, such as withDeadline, derives a new stub.
     * Each change of options therefore yields a fresh stub on the same channel.
     */
    @java.lang.Override
    protected DataSourceModelServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DataSourceModelServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Get data source model
     * </pre>
     */
    public void getDataSourceModel(com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelResponse> responseObserver) {
      // Returns without waiting. A new ClientCall is created for each invocation, and the result
      // or error arrives on responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDataSourceModelMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service DataSourceModelService.
   * <pre>
   * Data Source Model service.
   * </pre>
   */
  public static final class DataSourceModelServiceBlockingV2Stub
      extends io.grpc.stub.AbstractBlockingStub<DataSourceModelServiceBlockingV2Stub> {
    private DataSourceModelServiceBlockingV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Gives AbstractStub a way to make copies of this stub with changed call options.
     */
    @java.lang.Override
    protected DataSourceModelServiceBlockingV2Stub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DataSourceModelServiceBlockingV2Stub(channel, callOptions);
    }

    /**
     * <pre>
     * Get data source model
     * </pre>
     */
    public com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelResponse getDataSourceModel(com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelRequest request) throws io.grpc.StatusException {
      // Blocks the calling thread until the response arrives. A failed call surfaces as the
      // checked StatusException instead of a runtime exception.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getGetDataSourceModelMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do limited synchronous rpc calls to service DataSourceModelService.
   * <pre>
   * Data Source Model service.
   * </pre>
   */
  public static final class DataSourceModelServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<DataSourceModelServiceBlockingStub> {
    private DataSourceModelServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copy hook for with* option changes, as in the other stubs.
     */
    @java.lang.Override
    protected DataSourceModelServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DataSourceModelServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Get data source model
     * </pre>
     */
    public com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelResponse getDataSourceModel(com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelRequest request) {
      // Blocks until the call completes. A failure is thrown as an unchecked
      // StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDataSourceModelMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service DataSourceModelService.
   * <pre>
   * Data Source Model service.
   * </pre>
   */
  public static final class DataSourceModelServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<DataSourceModelServiceFutureStub> {
    private DataSourceModelServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copy hook for with* option changes, as in the other stubs.
     */
    @java.lang.Override
    protected DataSourceModelServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DataSourceModelServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Get data source model
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelResponse> getDataSourceModel(
        com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelRequest request) {
      // Returns at once. The future completes with the response or fails with the call's error
      // status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDataSourceModelMethod(), getCallOptions()), request);
    }
  }

  /**
   * The only method id in use. MethodHandlers switches on it, so any other value reaches the
   * AssertionError branches.
   */
  private static final int METHODID_GET_DATA_SOURCE_MODEL = 0;

  /**
   * Implements all four ServerCalls handler shapes so that one class could serve any call type.
   * bindService registers it only through asyncUnaryCall, so only the unary invoke is reached.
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
      // bindService only ever passes METHODID_GET_DATA_SOURCE_MODEL, so the default branch marks
      // an impossible state.
      switch (methodId) {
        case METHODID_GET_DATA_SOURCE_MODEL:
          // These unchecked casts hold because the handler is registered only with the
          // GetDataSourceModel descriptor, whose marshallers produce exactly these types.
          serviceImpl.getDataSourceModel((com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    /**
     * Entry point for calls where the client streams its requests. No such method exists, so every
     * id falls to the default branch and throws.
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
   * Builds the server-side definition from the cached service and method descriptors, so it
   * matches what getServiceDescriptor reports. The handler built here pairs the caller's
   * AsyncService with the unary method id.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getGetDataSourceModelMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelRequest,
              com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.GetDataSourceModelResponse>(
                service, METHODID_GET_DATA_SOURCE_MODEL)))
        .build();
  }

  /**
   * Supplies the protobuf file and service descriptors to server reflection and similar tools. The
   * service is looked up by its proto name within the file descriptor.
   */
  private static abstract class DataSourceModelServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    DataSourceModelServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.datasourcemodel.v2.DataSourceModelServiceProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("DataSourceModelService");
    }
  }

  /**
   * A concrete subclass with nothing added, used as the service-level schema descriptor.
   */
  private static final class DataSourceModelServiceFileDescriptorSupplier
      extends DataSourceModelServiceBaseDescriptorSupplier {
    DataSourceModelServiceFileDescriptorSupplier() {}
  }

  private static final class DataSourceModelServiceMethodDescriptorSupplier
      extends DataSourceModelServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Proto method name resolved later in getMethodDescriptor.
     */
    private final java.lang.String methodName;

    DataSourceModelServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // The lookup runs again on every call rather than being cached.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor; it is volatile so the double-checked locking below publishes a
   * fully built object.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A single volatile read into a local, reused for the check and the return.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (DataSourceModelServiceGrpc.class) {
        // Reread under the lock, in case another thread built the descriptor first.
        result = serviceDescriptor;
        if (result == null) {
          // addMethod calls getGetDataSourceModelMethod while this thread already holds the class
          // lock. That nested synchronized block does not deadlock, because Java monitors are
          // reentrant.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new DataSourceModelServiceFileDescriptorSupplier())
              .addMethod(getGetDataSourceModelMethod())
              .build();
        }
      }
    }
    return result;
  }
}
