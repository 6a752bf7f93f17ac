/*
 * Defines the client and server plumbing for a gRPC service with five streaming RPCs that add,
 * read, update, delete and batch-edit elements, all exchanging protobuf messages. Each RPC has a
 * lazily built MethodDescriptor held in a volatile static field. The stubs and the server binding
 * all fetch these descriptors through their getters. Clients get stubs from the newStub-style
 * factories, which open calls on a Channel. Servers subclass NativeTDSEditApiServiceImplBase or
 * implement AsyncService, and bindService routes each incoming call by an integer method id to the
 * matching service method. getServiceDescriptor gathers all five descriptors under the same class
 * lock the getters use.
 */
package com.vallalor.nativetdsedit.v1;

@io.grpc.stub.annotations.GrpcGenerated
public final class NativeTDSEditApiServiceGrpc {

  private NativeTDSEditApiServiceGrpc() {}

  /**
   * Every RPC's full method name is built as this name, a slash and the method name, and calls are
   * routed by that full string, so client and server must agree on it exactly.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.nativetdsedit.v1.NativeTDSEditApiService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nativetdsedit.v1.AddElementsStreamingRequest,
      com.vallalor.nativetdsedit.v1.EditStreamingResponse> getAddElementsStreamingMethod;

  /**
   * The annotation records the same name, message types and call type as the builder below, so the
   * two must be kept in step.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AddElementsStreaming",
      requestType = com.vallalor.nativetdsedit.v1.AddElementsStreamingRequest.class,
      responseType = com.vallalor.nativetdsedit.v1.EditStreamingResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
  public static io.grpc.MethodDescriptor<com.vallalor.nativetdsedit.v1.AddElementsStreamingRequest,
      com.vallalor.nativetdsedit.v1.EditStreamingResponse> getAddElementsStreamingMethod() {
    // The volatile field is copied into a local so that, once the descriptor exists, it is read
    // only once and the lock is never taken.
    io.grpc.MethodDescriptor<com.vallalor.nativetdsedit.v1.AddElementsStreamingRequest, com.vallalor.nativetdsedit.v1.EditStreamingResponse> getAddElementsStreamingMethod;
    if ((getAddElementsStreamingMethod = NativeTDSEditApiServiceGrpc.getAddElementsStreamingMethod) == null) {
      // The lock is on the class itself, which every descriptor getter and getServiceDescriptor
      // share. Synchronized is re-entrant, so getServiceDescriptor can call these getters while
      // holding it.
      synchronized (NativeTDSEditApiServiceGrpc.class) {
        // The second check stops two threads that both saw null from each building a descriptor;
        // the one that enters second finds the first one's result and keeps it.
        if ((getAddElementsStreamingMethod = NativeTDSEditApiServiceGrpc.getAddElementsStreamingMethod) == null) {
          // Both the static field and the local are assigned, so this call returns the same
          // instance that later calls will read.
          NativeTDSEditApiServiceGrpc.getAddElementsStreamingMethod = getAddElementsStreamingMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nativetdsedit.v1.AddElementsStreamingRequest, com.vallalor.nativetdsedit.v1.EditStreamingResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "AddElementsStreaming"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nativetdsedit.v1.AddElementsStreamingRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nativetdsedit.v1.EditStreamingResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeTDSEditApiServiceMethodDescriptorSupplier("AddElementsStreaming"))
              .build();
        }
      }
    }
    return getAddElementsStreamingMethod;
  }

  /**
   * The response type comes from a different package than the request, so its marshaller below is
   * built from that package's default instance.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.nativetdsedit.v1.ReadElementsStreamingRequest,
      com.vallalor.tdsedit.v1.ReadElementsResponse> getReadElementsStreamingMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ReadElementsStreaming",
      requestType = com.vallalor.nativetdsedit.v1.ReadElementsStreamingRequest.class,
      responseType = com.vallalor.tdsedit.v1.ReadElementsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
  public static io.grpc.MethodDescriptor<com.vallalor.nativetdsedit.v1.ReadElementsStreamingRequest,
      com.vallalor.tdsedit.v1.ReadElementsResponse> getReadElementsStreamingMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nativetdsedit.v1.ReadElementsStreamingRequest, com.vallalor.tdsedit.v1.ReadElementsResponse> getReadElementsStreamingMethod;
    if ((getReadElementsStreamingMethod = NativeTDSEditApiServiceGrpc.getReadElementsStreamingMethod) == null) {
      synchronized (NativeTDSEditApiServiceGrpc.class) {
        if ((getReadElementsStreamingMethod = NativeTDSEditApiServiceGrpc.getReadElementsStreamingMethod) == null) {
          NativeTDSEditApiServiceGrpc.getReadElementsStreamingMethod = getReadElementsStreamingMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nativetdsedit.v1.ReadElementsStreamingRequest, com.vallalor.tdsedit.v1.ReadElementsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ReadElementsStreaming"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nativetdsedit.v1.ReadElementsStreamingRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.ReadElementsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeTDSEditApiServiceMethodDescriptorSupplier("ReadElementsStreaming"))
              .build();
        }
      }
    }
    return getReadElementsStreamingMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.nativetdsedit.v1.UpdateElementsStreamingRequest,
      com.vallalor.nativetdsedit.v1.EditStreamingResponse> getUpdateElementsStreamingMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateElementsStreaming",
      requestType = com.vallalor.nativetdsedit.v1.UpdateElementsStreamingRequest.class,
      responseType = com.vallalor.nativetdsedit.v1.EditStreamingResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
  public static io.grpc.MethodDescriptor<com.vallalor.nativetdsedit.v1.UpdateElementsStreamingRequest,
      com.vallalor.nativetdsedit.v1.EditStreamingResponse> getUpdateElementsStreamingMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nativetdsedit.v1.UpdateElementsStreamingRequest, com.vallalor.nativetdsedit.v1.EditStreamingResponse> getUpdateElementsStreamingMethod;
    if ((getUpdateElementsStreamingMethod = NativeTDSEditApiServiceGrpc.getUpdateElementsStreamingMethod) == null) {
      synchronized (NativeTDSEditApiServiceGrpc.class) {
        if ((getUpdateElementsStreamingMethod = NativeTDSEditApiServiceGrpc.getUpdateElementsStreamingMethod) == null) {
          NativeTDSEditApiServiceGrpc.getUpdateElementsStreamingMethod = getUpdateElementsStreamingMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nativetdsedit.v1.UpdateElementsStreamingRequest, com.vallalor.nativetdsedit.v1.EditStreamingResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpdateElementsStreaming"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nativetdsedit.v1.UpdateElementsStreamingRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nativetdsedit.v1.EditStreamingResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeTDSEditApiServiceMethodDescriptorSupplier("UpdateElementsStreaming"))
              .build();
        }
      }
    }
    return getUpdateElementsStreamingMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.nativetdsedit.v1.DeleteElementsStreamingRequest,
      com.vallalor.nativetdsedit.v1.EditStreamingResponse> getDeleteElementStreamingMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteElementStreaming",
      requestType = com.vallalor.nativetdsedit.v1.DeleteElementsStreamingRequest.class,
      responseType = com.vallalor.nativetdsedit.v1.EditStreamingResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
  public static io.grpc.MethodDescriptor<com.vallalor.nativetdsedit.v1.DeleteElementsStreamingRequest,
      com.vallalor.nativetdsedit.v1.EditStreamingResponse> getDeleteElementStreamingMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nativetdsedit.v1.DeleteElementsStreamingRequest, com.vallalor.nativetdsedit.v1.EditStreamingResponse> getDeleteElementStreamingMethod;
    if ((getDeleteElementStreamingMethod = NativeTDSEditApiServiceGrpc.getDeleteElementStreamingMethod) == null) {
      synchronized (NativeTDSEditApiServiceGrpc.class) {
        if ((getDeleteElementStreamingMethod = NativeTDSEditApiServiceGrpc.getDeleteElementStreamingMethod) == null) {
          NativeTDSEditApiServiceGrpc.getDeleteElementStreamingMethod = getDeleteElementStreamingMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nativetdsedit.v1.DeleteElementsStreamingRequest, com.vallalor.nativetdsedit.v1.EditStreamingResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DeleteElementStreaming"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nativetdsedit.v1.DeleteElementsStreamingRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nativetdsedit.v1.EditStreamingResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeTDSEditApiServiceMethodDescriptorSupplier("DeleteElementStreaming"))
              .build();
        }
      }
    }
    return getDeleteElementStreamingMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.vallalor.nativetdsedit.v1.BatchEditElementsStreamingRequest,
      com.vallalor.nativetdsedit.v1.EditStreamingResponse> getBatchEditElementsStreamingMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "BatchEditElementsStreaming",
      requestType = com.vallalor.nativetdsedit.v1.BatchEditElementsStreamingRequest.class,
      responseType = com.vallalor.nativetdsedit.v1.EditStreamingResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
  public static io.grpc.MethodDescriptor<com.vallalor.nativetdsedit.v1.BatchEditElementsStreamingRequest,
      com.vallalor.nativetdsedit.v1.EditStreamingResponse> getBatchEditElementsStreamingMethod() {
    io.grpc.MethodDescriptor<com.vallalor.nativetdsedit.v1.BatchEditElementsStreamingRequest, com.vallalor.nativetdsedit.v1.EditStreamingResponse> getBatchEditElementsStreamingMethod;
    if ((getBatchEditElementsStreamingMethod = NativeTDSEditApiServiceGrpc.getBatchEditElementsStreamingMethod) == null) {
      synchronized (NativeTDSEditApiServiceGrpc.class) {
        if ((getBatchEditElementsStreamingMethod = NativeTDSEditApiServiceGrpc.getBatchEditElementsStreamingMethod) == null) {
          // The batch request type has its own marshaller, but responses share
          // EditStreamingResponse with the add, update and delete calls.
          NativeTDSEditApiServiceGrpc.getBatchEditElementsStreamingMethod = getBatchEditElementsStreamingMethod =
              io.grpc.MethodDescriptor.<com.vallalor.nativetdsedit.v1.BatchEditElementsStreamingRequest, com.vallalor.nativetdsedit.v1.EditStreamingResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "BatchEditElementsStreaming"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nativetdsedit.v1.BatchEditElementsStreamingRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.nativetdsedit.v1.EditStreamingResponse.getDefaultInstance()))
              .setSchemaDescriptor(new NativeTDSEditApiServiceMethodDescriptorSupplier("BatchEditElementsStreaming"))
              .build();
        }
      }
    }
    return getBatchEditElementsStreamingMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static NativeTDSEditApiServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub build the first instance. Calls such as withDeadline later
    // make copies through the stub's build override, each with new CallOptions.
    io.grpc.stub.AbstractStub.StubFactory<NativeTDSEditApiServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<NativeTDSEditApiServiceStub>() {
        @java.lang.Override
        public NativeTDSEditApiServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new NativeTDSEditApiServiceStub(channel, callOptions);
        }
      };
    // AbstractStub.newStub starts the stub with default CallOptions, so deadlines and similar
    // settings are added afterwards with the stub's with-methods.
    return NativeTDSEditApiServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static NativeTDSEditApiServiceBlockingV2Stub newBlockingV2Stub(
      io.grpc.Channel channel) {
    // Like newStub, but the stub gives each streaming call a BlockingClientCall whose reads and
    // writes block the calling thread.
    io.grpc.stub.AbstractStub.StubFactory<NativeTDSEditApiServiceBlockingV2Stub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<NativeTDSEditApiServiceBlockingV2Stub>() {
        @java.lang.Override
        public NativeTDSEditApiServiceBlockingV2Stub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new NativeTDSEditApiServiceBlockingV2Stub(channel, callOptions);
        }
      };
    return NativeTDSEditApiServiceBlockingV2Stub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static NativeTDSEditApiServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // This stub type declares no RPC methods of its own, so only the options and builder behaviour
    // of AbstractBlockingStub are available on it.
    io.grpc.stub.AbstractStub.StubFactory<NativeTDSEditApiServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<NativeTDSEditApiServiceBlockingStub>() {
        @java.lang.Override
        public NativeTDSEditApiServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new NativeTDSEditApiServiceBlockingStub(channel, callOptions);
        }
      };
    return NativeTDSEditApiServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static NativeTDSEditApiServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // A future stub only offers unary calls, and all five RPCs here stream from the client, so
    // this stub declares no call methods.
    io.grpc.stub.AbstractStub.StubFactory<NativeTDSEditApiServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<NativeTDSEditApiServiceFutureStub>() {
        @java.lang.Override
        public NativeTDSEditApiServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new NativeTDSEditApiServiceFutureStub(channel, callOptions);
        }
      };
    return NativeTDSEditApiServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server implementations override only the RPCs they support; any method left at its default
   * ends the call with an UNIMPLEMENTED status.
   */
  public interface AsyncService {

    default io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.AddElementsStreamingRequest> addElementsStreaming(
        io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.EditStreamingResponse> responseObserver) {
      // The returned observer is what the server reads client messages from. The default one
      // ignores them, because the status has already been sent.
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getAddElementsStreamingMethod(), responseObserver);
    }

    default io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.ReadElementsStreamingRequest> readElementsStreaming(
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.ReadElementsResponse> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getReadElementsStreamingMethod(), responseObserver);
    }

    default io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.UpdateElementsStreamingRequest> updateElementsStreaming(
        io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.EditStreamingResponse> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getUpdateElementsStreamingMethod(), responseObserver);
    }

    default io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.DeleteElementsStreamingRequest> deleteElementStreaming(
        io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.EditStreamingResponse> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getDeleteElementStreamingMethod(), responseObserver);
    }

    default io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.BatchEditElementsStreamingRequest> batchEditElementsStreaming(
        io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.EditStreamingResponse> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getBatchEditElementsStreamingMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service NativeTDSEditApiService.
   */
  public static abstract class NativeTDSEditApiServiceImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Marked final so every subclass registers through the static bindService, which pairs each
     * descriptor with its method id.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return NativeTDSEditApiServiceGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service NativeTDSEditApiService.
   */
  public static final class NativeTDSEditApiServiceStub
      extends io.grpc.stub.AbstractAsyncStub<NativeTDSEditApiServiceStub> {
    private NativeTDSEditApiServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this whenever a with-method changes the options, so it must keep
     * returning this same stub type.
     */
    @java.lang.Override
    protected NativeTDSEditApiServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new NativeTDSEditApiServiceStub(channel, callOptions);
    }

    public io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.AddElementsStreamingRequest> addElementsStreaming(
        io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.EditStreamingResponse> responseObserver) {
      // Returns the observer the caller writes requests to. Responses arrive on responseObserver,
      // and the two directions can interleave.
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getAddElementsStreamingMethod(), getCallOptions()), responseObserver);
    }

    public io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.ReadElementsStreamingRequest> readElementsStreaming(
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.ReadElementsResponse> responseObserver) {
      // The caller writes requests to the returned observer and must call onCompleted. The single
      // ReadElementsResponse then arrives on responseObserver.
      return io.grpc.stub.ClientCalls.asyncClientStreamingCall(
          getChannel().newCall(getReadElementsStreamingMethod(), getCallOptions()), responseObserver);
    }

    public io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.UpdateElementsStreamingRequest> updateElementsStreaming(
        io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.EditStreamingResponse> responseObserver) {
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getUpdateElementsStreamingMethod(), getCallOptions()), responseObserver);
    }

    public io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.DeleteElementsStreamingRequest> deleteElementStreaming(
        io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.EditStreamingResponse> responseObserver) {
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getDeleteElementStreamingMethod(), getCallOptions()), responseObserver);
    }

    public io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.BatchEditElementsStreamingRequest> batchEditElementsStreaming(
        io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.EditStreamingResponse> responseObserver) {
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getBatchEditElementsStreamingMethod(), getCallOptions()), responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service NativeTDSEditApiService.
   */
  public static final class NativeTDSEditApiServiceBlockingV2Stub
      extends io.grpc.stub.AbstractBlockingStub<NativeTDSEditApiServiceBlockingV2Stub> {
    private NativeTDSEditApiServiceBlockingV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected NativeTDSEditApiServiceBlockingV2Stub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new NativeTDSEditApiServiceBlockingV2Stub(channel, callOptions);
    }

    /**
     * The call returned is marked experimental by gRPC, so its API may change between library
     * releases.
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<com.vallalor.nativetdsedit.v1.AddElementsStreamingRequest, com.vallalor.nativetdsedit.v1.EditStreamingResponse>
        addElementsStreaming() {
      // The returned call object is used for both writing requests and reading responses, and each
      // of those operations blocks until it can proceed.
      return io.grpc.stub.ClientCalls.blockingBidiStreamingCall(
          getChannel(), getAddElementsStreamingMethod(), getCallOptions());
    }

    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<com.vallalor.nativetdsedit.v1.ReadElementsStreamingRequest, com.vallalor.tdsedit.v1.ReadElementsResponse>
        readElementsStreaming() {
      // For this client-streaming call, the caller writes all requests and half-closes, then reads
      // the one response.
      return io.grpc.stub.ClientCalls.blockingClientStreamingCall(
          getChannel(), getReadElementsStreamingMethod(), getCallOptions());
    }

    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<com.vallalor.nativetdsedit.v1.UpdateElementsStreamingRequest, com.vallalor.nativetdsedit.v1.EditStreamingResponse>
        updateElementsStreaming() {
      return io.grpc.stub.ClientCalls.blockingBidiStreamingCall(
          getChannel(), getUpdateElementsStreamingMethod(), getCallOptions());
    }

    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<com.vallalor.nativetdsedit.v1.DeleteElementsStreamingRequest, com.vallalor.nativetdsedit.v1.EditStreamingResponse>
        deleteElementStreaming() {
      return io.grpc.stub.ClientCalls.blockingBidiStreamingCall(
          getChannel(), getDeleteElementStreamingMethod(), getCallOptions());
    }

    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<com.vallalor.nativetdsedit.v1.BatchEditElementsStreamingRequest, com.vallalor.nativetdsedit.v1.EditStreamingResponse>
        batchEditElementsStreaming() {
      return io.grpc.stub.ClientCalls.blockingBidiStreamingCall(
          getChannel(), getBatchEditElementsStreamingMethod(), getCallOptions());
    }
  }

  /**
   * A stub to allow clients to do limited synchronous rpc calls to service NativeTDSEditApiService.
   */
  public static final class NativeTDSEditApiServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<NativeTDSEditApiServiceBlockingStub> {
    private NativeTDSEditApiServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Needed by AbstractStub so that copies with new CallOptions keep the concrete type.
     */
    @java.lang.Override
    protected NativeTDSEditApiServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new NativeTDSEditApiServiceBlockingStub(channel, callOptions);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service NativeTDSEditApiService.
   */
  public static final class NativeTDSEditApiServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<NativeTDSEditApiServiceFutureStub> {
    private NativeTDSEditApiServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected NativeTDSEditApiServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new NativeTDSEditApiServiceFutureStub(channel, callOptions);
    }
  }

  /**
   * These ids are how MethodHandlers tells the RPCs apart. Each must be unique and match a case in
   * the streaming invoke switch and an entry in bindService; for example, bindService passes 1 for
   * ReadElementsStreaming, so case 1 calls readElementsStreaming.
   */
  private static final int METHODID_ADD_ELEMENTS_STREAMING = 0;
  private static final int METHODID_READ_ELEMENTS_STREAMING = 1;
  private static final int METHODID_UPDATE_ELEMENTS_STREAMING = 2;
  private static final int METHODID_DELETE_ELEMENT_STREAMING = 3;
  private static final int METHODID_BATCH_EDIT_ELEMENTS_STREAMING = 4;

  /**
   * One class implements all four gRPC handler interfaces, so a single type can be wrapped by
   * whichever ServerCalls helper fits the call type, and the id chooses the service method.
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
     * No RPC in this service takes a single request, so every id falls to the default and throws.
     * bindService wraps each handler in a streaming helper that calls the other invoke.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }

    /**
     * Called once per incoming call with the observer for sending responses. It returns the
     * implementation's observer for incoming requests.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_ADD_ELEMENTS_STREAMING:
          // The unchecked casts are sound only because bindService builds each handler with the
          // type arguments that match its id.
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.addElementsStreaming(
              (io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.EditStreamingResponse>) responseObserver);
        case METHODID_READ_ELEMENTS_STREAMING:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.readElementsStreaming(
              (io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.ReadElementsResponse>) responseObserver);
        case METHODID_UPDATE_ELEMENTS_STREAMING:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.updateElementsStreaming(
              (io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.EditStreamingResponse>) responseObserver);
        case METHODID_DELETE_ELEMENT_STREAMING:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.deleteElementStreaming(
              (io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.EditStreamingResponse>) responseObserver);
        case METHODID_BATCH_EDIT_ELEMENTS_STREAMING:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.batchEditElementsStreaming(
              (io.grpc.stub.StreamObserver<com.vallalor.nativetdsedit.v1.EditStreamingResponse>) responseObserver);
        default:
          // Reached only if an id is passed that has no case here, such as a new constant added
          // without a matching case.
          throw new AssertionError();
      }
    }
  }

  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    // The builder checks that the registered methods match those in the service descriptor, so
    // adding an RPC means updating the descriptor, a method id, both switches and this chain
    // together.
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getAddElementsStreamingMethod(),
          io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
            new MethodHandlers<
              com.vallalor.nativetdsedit.v1.AddElementsStreamingRequest,
              com.vallalor.nativetdsedit.v1.EditStreamingResponse>(
                service, METHODID_ADD_ELEMENTS_STREAMING)))
        .addMethod(
          getReadElementsStreamingMethod(),
          io.grpc.stub.ServerCalls.asyncClientStreamingCall(
            new MethodHandlers<
              com.vallalor.nativetdsedit.v1.ReadElementsStreamingRequest,
              com.vallalor.tdsedit.v1.ReadElementsResponse>(
                service, METHODID_READ_ELEMENTS_STREAMING)))
        .addMethod(
          getUpdateElementsStreamingMethod(),
          io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
            new MethodHandlers<
              com.vallalor.nativetdsedit.v1.UpdateElementsStreamingRequest,
              com.vallalor.nativetdsedit.v1.EditStreamingResponse>(
                service, METHODID_UPDATE_ELEMENTS_STREAMING)))
        .addMethod(
          getDeleteElementStreamingMethod(),
          io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
            new MethodHandlers<
              com.vallalor.nativetdsedit.v1.DeleteElementsStreamingRequest,
              com.vallalor.nativetdsedit.v1.EditStreamingResponse>(
                service, METHODID_DELETE_ELEMENT_STREAMING)))
        .addMethod(
          getBatchEditElementsStreamingMethod(),
          io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
            new MethodHandlers<
              com.vallalor.nativetdsedit.v1.BatchEditElementsStreamingRequest,
              com.vallalor.nativetdsedit.v1.EditStreamingResponse>(
                service, METHODID_BATCH_EDIT_ELEMENTS_STREAMING)))
        .build();
  }

  /**
   * Lets gRPC reflection and tooling reach the protobuf schema. Lookups happen on each call, not
   * when the supplier is built.
   */
  private static abstract class NativeTDSEditApiServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    NativeTDSEditApiServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // The file descriptor of the proto that declares this service and its messages.
      return com.vallalor.nativetdsedit.v1.NativeTDSEdit.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Returns null if the file has no service by this name, so this string must match the
      // proto's service name.
      return getFileDescriptor().findServiceByName("NativeTDSEditApiService");
    }
  }

  private static final class NativeTDSEditApiServiceFileDescriptorSupplier
      extends NativeTDSEditApiServiceBaseDescriptorSupplier {
    NativeTDSEditApiServiceFileDescriptorSupplier() {}
  }

  /**
   * One supplier is created per method descriptor and holds the method name to look up later.
   */
  private static final class NativeTDSEditApiServiceMethodDescriptorSupplier
      extends NativeTDSEditApiServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final java.lang.String methodName;

    NativeTDSEditApiServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Goes from the file to the service to the method by name, and yields null if the method
      // name is not found in the service.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Built lazily like the method descriptors and under the same lock, so the descriptors it holds
   * are the same instances the getters return.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (NativeTDSEditApiServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The descriptor is built from the five getters, so it lists the same method objects
          // that the stubs and bindService use; an RPC missing here would make bindService's build
          // fail.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new NativeTDSEditApiServiceFileDescriptorSupplier())
              .addMethod(getAddElementsStreamingMethod())
              .addMethod(getReadElementsStreamingMethod())
              .addMethod(getUpdateElementsStreamingMethod())
              .addMethod(getDeleteElementStreamingMethod())
              .addMethod(getBatchEditElementsStreamingMethod())
              .build();
        }
      }
    }
    // On the fast path the volatile field is read once into result, and that local is returned
    // without taking the lock.
    return result;
  }
}
