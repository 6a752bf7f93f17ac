/*
 * Sets up the client and server wiring for an RPC service with three unary methods: fetch a data
 * source model, update a drill path and update a field. A method descriptor for each call is built
 * once per process and cached in a volatile static field. The client stubs, the server binding and
 * the service descriptor all read these descriptors through the same getters, so every side agrees
 * on the full method names and the protobuf marshallers. Clients get one of four stub styles from
 * a Channel. Servers implement AsyncService and register it through bindService, which sends each
 * incoming call to MethodHandlers by an integer id. getServiceDescriptor gathers the three method
 * descriptors together with a supplier that looks up the protobuf file, service and method
 * descriptors by name.
 */
package com.vallalor.datasourcemodel.internal.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

@io.grpc.stub.annotations.GrpcGenerated
public final class InternalDataSourceModelServiceGrpc {

  /**
   * The private constructor stops anyone from creating an instance; the class only holds static
   * members and nested types.
   */
  private InternalDataSourceModelServiceGrpc() {}

  /**
   * generateFullMethodName joins this with a method name as "service/method". A client's name must
   * match what the server registered, or gRPC answers the call with UNIMPLEMENTED.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.datasourcemodel.internal.v1.InternalDataSourceModelService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest,
      com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse> getInternalGetDataSourceModelMethod;

  /**
   * The annotation repeats the name, the request and response types and UNARY from the builder
   * below as static metadata, so both must be changed together.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InternalGetDataSourceModel",
      requestType = com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest.class,
      responseType = com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest,
      com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse> getInternalGetDataSourceModelMethod() {
    // Reading the volatile field into a local means the common path reads it only once and returns
    // that same value.
    io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest, com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse> getInternalGetDataSourceModelMethod;
    // This first check takes no lock, so once the descriptor exists, later calls return it without
    // synchronizing.
    if ((getInternalGetDataSourceModelMethod = InternalDataSourceModelServiceGrpc.getInternalGetDataSourceModelMethod) == null) {
      // The lock is the class object, which the other two getters and getServiceDescriptor also
      // use, so only one descriptor is built at a time.
      synchronized (InternalDataSourceModelServiceGrpc.class) {
        // The value is checked again under the lock because another thread may have built it after
        // the first check. Without this, two different descriptor objects could be published.
        if ((getInternalGetDataSourceModelMethod = InternalDataSourceModelServiceGrpc.getInternalGetDataSourceModelMethod) == null) {
          // The descriptor is fully built before the volatile write publishes it. The write sets
          // the static field and the local at once, so the value returned is the one that was
          // stored. ProtoUtils.marshaller uses the message's default instance to parse incoming
          // bytes. The schema supplier only keeps the method name and looks up the protobuf
          // descriptor later.
          InternalDataSourceModelServiceGrpc.getInternalGetDataSourceModelMethod = getInternalGetDataSourceModelMethod =
              io.grpc.MethodDescriptor.<com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest, com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "InternalGetDataSourceModel"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse.getDefaultInstance()))
              .setSchemaDescriptor(new InternalDataSourceModelServiceMethodDescriptorSupplier("InternalGetDataSourceModel"))
              .build();
        }
      }
    }
    // On the fast path this is the value read at the first check. Otherwise it is the value this
    // thread built or saw under the lock.
    return getInternalGetDataSourceModelMethod;
  }

  /**
   * Cache for the drill-path update descriptor. It stays null until its getter runs for the first
   * time.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest,
      com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse> getInternalUpdateDrillPathMethod;

  /**
   * Metadata that must stay consistent with the "InternalUpdateDrillPath" descriptor built in the
   * getter below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InternalUpdateDrillPath",
      requestType = com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest.class,
      responseType = com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest,
      com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse> getInternalUpdateDrillPathMethod() {
    // Uses the same double-checked pattern as the get-model getter: a local copy, an unlocked
    // check, then a locked re-check.
    io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest, com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse> getInternalUpdateDrillPathMethod;
    if ((getInternalUpdateDrillPathMethod = InternalDataSourceModelServiceGrpc.getInternalUpdateDrillPathMethod) == null) {
      synchronized (InternalDataSourceModelServiceGrpc.class) {
        if ((getInternalUpdateDrillPathMethod = InternalDataSourceModelServiceGrpc.getInternalUpdateDrillPathMethod) == null) {
          // Builds the descriptor once and publishes it through the volatile field. The method
          // name string must match the service method name in the protobuf file, or the schema
          // supplier's lookup finds nothing.
          InternalDataSourceModelServiceGrpc.getInternalUpdateDrillPathMethod = getInternalUpdateDrillPathMethod =
              io.grpc.MethodDescriptor.<com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest, com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "InternalUpdateDrillPath"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse.getDefaultInstance()))
              .setSchemaDescriptor(new InternalDataSourceModelServiceMethodDescriptorSupplier("InternalUpdateDrillPath"))
              .build();
        }
      }
    }
    // Returns the cached or newly built descriptor. Repeated calls return the same instance.
    return getInternalUpdateDrillPathMethod;
  }

  /**
   * Cache for the field update descriptor. It is filled lazily by the getter below.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest,
      com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse> getInternalUpdateFieldMethod;

  /**
   * Metadata that must stay consistent with the "InternalUpdateField" descriptor built in the
   * getter.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InternalUpdateField",
      requestType = com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest.class,
      responseType = com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest,
      com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse> getInternalUpdateFieldMethod() {
    // Follows the same lazy, thread-safe initialization as the other two descriptor getters.
    io.grpc.MethodDescriptor<com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest, com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse> getInternalUpdateFieldMethod;
    if ((getInternalUpdateFieldMethod = InternalDataSourceModelServiceGrpc.getInternalUpdateFieldMethod) == null) {
      synchronized (InternalDataSourceModelServiceGrpc.class) {
        if ((getInternalUpdateFieldMethod = InternalDataSourceModelServiceGrpc.getInternalUpdateFieldMethod) == null) {
          // Builds and publishes the descriptor once. Marshallers come from the field request and
          // response default instances.
          InternalDataSourceModelServiceGrpc.getInternalUpdateFieldMethod = getInternalUpdateFieldMethod =
              io.grpc.MethodDescriptor.<com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest, com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "InternalUpdateField"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse.getDefaultInstance()))
              .setSchemaDescriptor(new InternalDataSourceModelServiceMethodDescriptorSupplier("InternalUpdateField"))
              .build();
        }
      }
    }
    // Returns the shared descriptor instance.
    return getInternalUpdateFieldMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static InternalDataSourceModelServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets the library create the first stub with the channel and its starting call
    // options. Without it, the library could not reach the private constructor.
    io.grpc.stub.AbstractStub.StubFactory<InternalDataSourceModelServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<InternalDataSourceModelServiceStub>() {
        @java.lang.Override
        public InternalDataSourceModelServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new InternalDataSourceModelServiceStub(channel, callOptions);
        }
      };
    // Hands the channel and factory to the library, which calls the factory to create the stub.
    return InternalDataSourceModelServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking v2 style stub that supports unary and streaming output calls on the service
   */
  public static InternalDataSourceModelServiceBlockingV2Stub newBlockingV2Stub(
      io.grpc.Channel channel) {
    // Same factory approach, producing the blocking stub whose calls throw checked
    // StatusException.
    io.grpc.stub.AbstractStub.StubFactory<InternalDataSourceModelServiceBlockingV2Stub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<InternalDataSourceModelServiceBlockingV2Stub>() {
        @java.lang.Override
        public InternalDataSourceModelServiceBlockingV2Stub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new InternalDataSourceModelServiceBlockingV2Stub(channel, callOptions);
        }
      };
    // The library creates the stub through the factory; callers never call the private
    // constructor.
    return InternalDataSourceModelServiceBlockingV2Stub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking style stub that supports unary and streaming output calls on the service
   */
  public static InternalDataSourceModelServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for the blocking stub whose failures come back as unchecked StatusRuntimeException.
    io.grpc.stub.AbstractStub.StubFactory<InternalDataSourceModelServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<InternalDataSourceModelServiceBlockingStub>() {
        @java.lang.Override
        public InternalDataSourceModelServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new InternalDataSourceModelServiceBlockingStub(channel, callOptions);
        }
      };
    // Creates the stub with the channel's starting call options.
    return InternalDataSourceModelServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static InternalDataSourceModelServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the stub that returns ListenableFuture results.
    io.grpc.stub.AbstractStub.StubFactory<InternalDataSourceModelServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<InternalDataSourceModelServiceFutureStub>() {
        @java.lang.Override
        public InternalDataSourceModelServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new InternalDataSourceModelServiceFutureStub(channel, callOptions);
        }
      };
    // The library creates the future stub through the factory.
    return InternalDataSourceModelServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side contract. Every method has a default body that fails the call, so an
   * implementation only overrides the calls it supports. Any call it leaves out gets
   * UNIMPLEMENTED.
   */
  public interface AsyncService {

    default void internalGetDataSourceModel(com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse> responseObserver) {
      // Ends the call with an UNIMPLEMENTED status that names the method, and does not read the
      // request.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInternalGetDataSourceModelMethod(), responseObserver);
    }

    /**
     * Default that rejects drill-path updates until an implementation overrides it.
     */
    default void internalUpdateDrillPath(com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse> responseObserver) {
      // Passes the descriptor so the error status names the full method name.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInternalUpdateDrillPathMethod(), responseObserver);
    }

    /**
     * Default that rejects field updates until an implementation overrides it.
     */
    default void internalUpdateField(com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse> responseObserver) {
      // Sends the UNIMPLEMENTED status to this call's observer.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInternalUpdateFieldMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service InternalDataSourceModelService.
   */
  public static abstract class InternalDataSourceModelServiceImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Marked final so subclasses cannot change the routing. They only override the AsyncService
     * methods, and the static bindService builds the definition.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return InternalDataSourceModelServiceGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service InternalDataSourceModelService.
   */
  public static final class InternalDataSourceModelServiceStub
      extends io.grpc.stub.AbstractAsyncStub<InternalDataSourceModelServiceStub> {
    /**
     * Private, so instances come only from newStub or from build.
     */
    private InternalDataSourceModelServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build when a with-method such as withDeadline makes a copy with changed
     * call options. The original stub is left as it was.
     */
    @java.lang.Override
    protected InternalDataSourceModelServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new InternalDataSourceModelServiceStub(channel, callOptions);
    }

    /**
     * Returns at once without blocking. The response and then completion, or an error, arrive on
     * responseObserver.
     */
    public void internalGetDataSourceModel(com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse> responseObserver) {
      // Each call opens a new ClientCall on the channel, using this stub's current call options.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInternalGetDataSourceModelMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous drill-path update. Results and errors are delivered only through the observer.
     */
    public void internalUpdateDrillPath(com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse> responseObserver) {
      // Builds a new call from the shared drill-path descriptor and this stub's options.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInternalUpdateDrillPathMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Asynchronous field update that reports through responseObserver.
     */
    public void internalUpdateField(com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse> responseObserver) {
      // The field descriptor getter is cheap after its first call because it returns the cached
      // instance.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getInternalUpdateFieldMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service InternalDataSourceModelService.
   */
  public static final class InternalDataSourceModelServiceBlockingV2Stub
      extends io.grpc.stub.AbstractBlockingStub<InternalDataSourceModelServiceBlockingV2Stub> {
    /**
     * Reachable only through newBlockingV2Stub and build.
     */
    private InternalDataSourceModelServiceBlockingV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Copies the stub with new call options for the with-methods.
     */
    @java.lang.Override
    protected InternalDataSourceModelServiceBlockingV2Stub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new InternalDataSourceModelServiceBlockingV2Stub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the server replies. A failed call comes back as a checked
     * StatusException that carries its status.
     */
    public com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse internalGetDataSourceModel(com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getInternalGetDataSourceModelMethod(), getCallOptions(), request);
    }

    /**
     * Blocking drill-path update. A failure is thrown as StatusException, not returned.
     */
    public com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse internalUpdateDrillPath(com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getInternalUpdateDrillPathMethod(), getCallOptions(), request);
    }

    /**
     * Blocking field update with the same checked-exception behaviour.
     */
    public com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse internalUpdateField(com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getInternalUpdateFieldMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do limited synchronous rpc calls to service InternalDataSourceModelService.
   */
  public static final class InternalDataSourceModelServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<InternalDataSourceModelServiceBlockingStub> {
    /**
     * Private constructor; instances come from newBlockingStub or build.
     */
    private InternalDataSourceModelServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Makes the copies used when call options change.
     */
    @java.lang.Override
    protected InternalDataSourceModelServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new InternalDataSourceModelServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks until the reply arrives. A failure is thrown as an unchecked StatusRuntimeException,
     * so callers are not forced to catch it.
     */
    public com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse internalGetDataSourceModel(com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInternalGetDataSourceModelMethod(), getCallOptions(), request);
    }

    /**
     * Blocking drill-path update that throws StatusRuntimeException on failure.
     */
    public com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse internalUpdateDrillPath(com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInternalUpdateDrillPathMethod(), getCallOptions(), request);
    }

    /**
     * Blocking field update that throws StatusRuntimeException on failure.
     */
    public com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse internalUpdateField(com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getInternalUpdateFieldMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service InternalDataSourceModelService.
   */
  public static final class InternalDataSourceModelServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<InternalDataSourceModelServiceFutureStub> {
    /**
     * Reached only through newFutureStub and build.
     */
    private InternalDataSourceModelServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Makes copies of the future stub with changed call options.
     */
    @java.lang.Override
    protected InternalDataSourceModelServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new InternalDataSourceModelServiceFutureStub(channel, callOptions);
    }

    /**
     * Starts the call and returns a ListenableFuture at once. The future completes with the
     * response or fails with the call's status, and cancelling it cancels the call.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse> internalGetDataSourceModel(
        com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInternalGetDataSourceModelMethod(), getCallOptions()), request);
    }

    /**
     * Future-based drill-path update.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse> internalUpdateDrillPath(
        com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInternalUpdateDrillPathMethod(), getCallOptions()), request);
    }

    /**
     * Future-based field update.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse> internalUpdateField(
        com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getInternalUpdateFieldMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids tie bindService to the switch in MethodHandlers.invoke. Each id must be distinct and
   * must match both places, or a call reaches the wrong handler or hits the AssertionError.
   */
  private static final int METHODID_INTERNAL_GET_DATA_SOURCE_MODEL = 0;
  private static final int METHODID_INTERNAL_UPDATE_DRILL_PATH = 1;
  private static final int METHODID_INTERNAL_UPDATE_FIELD = 2;

  /**
   * Implements all four handler shapes so one class can be passed to any ServerCalls adapter.
   * bindService here wraps it only with asyncUnaryCall.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The server implementation that every handler instance sends its calls to.
     */
    private final AsyncService serviceImpl;
    /**
     * Selects which AsyncService method invoke calls. It is fixed when bindService creates the
     * handler.
     */
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The unchecked casts hold because bindService creates each handler with the request and
     * response types that match its id.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        // Example: a call to InternalGetDataSourceModel was bound with id 0, so it lands here and
        // reaches serviceImpl.internalGetDataSourceModel.
        case METHODID_INTERNAL_GET_DATA_SOURCE_MODEL:
          serviceImpl.internalGetDataSourceModel((com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse>) responseObserver);
          break;
        // Id 1, drill-path updates.
        case METHODID_INTERNAL_UPDATE_DRILL_PATH:
          serviceImpl.internalUpdateDrillPath((com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse>) responseObserver);
          break;
        // Id 2, field updates.
        case METHODID_INTERNAL_UPDATE_FIELD:
          serviceImpl.internalUpdateField((com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse>) responseObserver);
          break;
        default:
          // Reached only if a handler was created with an id this switch does not list.
          throw new AssertionError();
      }
    }

    /**
     * The streaming entry point. The switch has no cases, so any call here throws. bindService
     * registers no streaming method, so it is not reached from this class.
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
   * Builds the server definition from the shared service descriptor. Each addMethod pairs a method
   * descriptor with a unary adapter around a MethodHandlers that carries the matching id. The
   * descriptor lists all three methods, so all three must be added here.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getInternalGetDataSourceModelMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelRequest,
              com.vallalor.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse>(
                service, METHODID_INTERNAL_GET_DATA_SOURCE_MODEL)))
        .addMethod(
          getInternalUpdateDrillPathMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathRequest,
              com.vallalor.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse>(
                service, METHODID_INTERNAL_UPDATE_DRILL_PATH)))
        .addMethod(
          getInternalUpdateFieldMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldRequest,
              com.vallalor.datasourcemodel.internal.v1.InternalUpdateFieldResponse>(
                service, METHODID_INTERNAL_UPDATE_FIELD)))
        .build();
  }

  /**
   * Resolves protobuf descriptors by name when they are requested, not when the supplier is
   * created.
   */
  private static abstract class InternalDataSourceModelServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    InternalDataSourceModelServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Returns the file descriptor held by the protobuf outer class for this service's file.
      return com.vallalor.datasourcemodel.internal.v1.InternalDataSourceModelServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the service by its short name. It yields null if the file has no service with
      // that name.
      return getFileDescriptor().findServiceByName("InternalDataSourceModelService");
    }
  }

  /**
   * A supplier at the file and service level, used as the schema for the whole service descriptor.
   */
  private static final class InternalDataSourceModelServiceFileDescriptorSupplier
      extends InternalDataSourceModelServiceBaseDescriptorSupplier {
    InternalDataSourceModelServiceFileDescriptorSupplier() {}
  }

  /**
   * Adds a method-level lookup on top of the shared file and service lookup, keyed by the stored
   * method name.
   */
  private static final class InternalDataSourceModelServiceMethodDescriptorSupplier
      extends InternalDataSourceModelServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * The short method name given by each descriptor getter. It must match the method name in the
     * protobuf file.
     */
    private final java.lang.String methodName;

    InternalDataSourceModelServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // findMethodByName yields null when the stored name does not match any method of the
      // service.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the service descriptor, filled once by getServiceDescriptor.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Reads the volatile field once into a local, so the value checked is the value returned.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Uses the same lock as the method getters. The getters called inside take that lock again,
      // which Java allows for the thread that already holds it, so no deadlock occurs.
      synchronized (InternalDataSourceModelServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Builds the service descriptor from the file-level schema supplier and all three method
          // descriptors, then publishes it through the volatile field.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new InternalDataSourceModelServiceFileDescriptorSupplier())
              .addMethod(getInternalGetDataSourceModelMethod())
              .addMethod(getInternalUpdateDrillPathMethod())
              .addMethod(getInternalUpdateFieldMethod())
              .build();
        }
      }
    }
    // Every caller gets the same shared service descriptor.
    return result;
  }
}
