/*
 * Wires up a gRPC service with one server-streaming call, GetTDS, which takes one GetTDSRequest
 * and streams back GetTDSResponse messages. A lazily built, shared MethodDescriptor feeds every
 * path. The client stubs hand it to the channel when they start a call. bindService pairs it with
 * a MethodHandlers dispatcher so a server's AsyncService implementation receives requests. A
 * lazily built ServiceDescriptor lists the same method, and the descriptor suppliers tie both to
 * the protobuf schema in TDSDocumentServiceOuterClass so tools can look them up by name.
 */
package com.vallalor.tdsdocumentservice.v2;

@io.grpc.stub.annotations.GrpcGenerated
public final class TDSDocumentServiceGrpc {

  private TDSDocumentServiceGrpc() {}

  /**
   * Servers route on the full path built from this name plus '/' plus the method name, so client
   * and server must agree on it exactly.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.tdsdocumentservice.v2.TDSDocumentService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v2.GetTDSRequest,
      com.vallalor.tdsdocumentservice.v2.GetTDSResponse> getGetTDSMethod;

  /**
   * Returns the one shared descriptor for GetTDS, building it on first use; every stub call and
   * the server binding go through here.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetTDS",
      requestType = com.vallalor.tdsdocumentservice.v2.GetTDSRequest.class,
      responseType = com.vallalor.tdsdocumentservice.v2.GetTDSResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v2.GetTDSRequest,
      com.vallalor.tdsdocumentservice.v2.GetTDSResponse> getGetTDSMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v2.GetTDSRequest, com.vallalor.tdsdocumentservice.v2.GetTDSResponse> getGetTDSMethod;
    // The volatile field is read once into a local so the common path costs a single volatile
    // read. The second check under the class lock ensures only one descriptor is built when
    // threads race. The volatile write then publishes it fully built.
    if ((getGetTDSMethod = TDSDocumentServiceGrpc.getGetTDSMethod) == null) {
      synchronized (TDSDocumentServiceGrpc.class) {
        if ((getGetTDSMethod = TDSDocumentServiceGrpc.getGetTDSMethod) == null) {
          // SERVER_STREAMING tells the runtime to expect exactly one request and any number of
          // responses. Each marshaller uses its message's default instance as the prototype for
          // parsing incoming bytes.
          TDSDocumentServiceGrpc.getGetTDSMethod = getGetTDSMethod =
              io.grpc.MethodDescriptor.<com.vallalor.tdsdocumentservice.v2.GetTDSRequest, com.vallalor.tdsdocumentservice.v2.GetTDSResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetTDS"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v2.GetTDSRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v2.GetTDSResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TDSDocumentServiceMethodDescriptorSupplier("GetTDS"))
              .build();
        }
      }
    }
    return getGetTDSMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static TDSDocumentServiceStub newStub(io.grpc.Channel channel) {
    // The stub constructor is private, so AbstractStub.newStub reaches it through this factory and
    // passes default call options.
    io.grpc.stub.AbstractStub.StubFactory<TDSDocumentServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TDSDocumentServiceStub>() {
        @java.lang.Override
        public TDSDocumentServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TDSDocumentServiceStub(channel, callOptions);
        }
      };
    return TDSDocumentServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static TDSDocumentServiceBlockingV2Stub newBlockingV2Stub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, producing the blocking variant whose call returns a
    // BlockingClientCall.
    io.grpc.stub.AbstractStub.StubFactory<TDSDocumentServiceBlockingV2Stub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TDSDocumentServiceBlockingV2Stub>() {
        @java.lang.Override
        public TDSDocumentServiceBlockingV2Stub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TDSDocumentServiceBlockingV2Stub(channel, callOptions);
        }
      };
    return TDSDocumentServiceBlockingV2Stub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static TDSDocumentServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing the blocking variant whose call returns an Iterator.
    io.grpc.stub.AbstractStub.StubFactory<TDSDocumentServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TDSDocumentServiceBlockingStub>() {
        @java.lang.Override
        public TDSDocumentServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TDSDocumentServiceBlockingStub(channel, callOptions);
        }
      };
    return TDSDocumentServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static TDSDocumentServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing the ListenableFuture-style variant.
    io.grpc.stub.AbstractStub.StubFactory<TDSDocumentServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TDSDocumentServiceFutureStub>() {
        @java.lang.Override
        public TDSDocumentServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TDSDocumentServiceFutureStub(channel, callOptions);
        }
      };
    return TDSDocumentServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side contract; implementations override getTDS and push each response through the
   * observer, then complete it.
   */
  public interface AsyncService {

    default void getTDS(com.vallalor.tdsdocumentservice.v2.GetTDSRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v2.GetTDSResponse> responseObserver) {
      // An implementation that does not override getTDS answers every call with an UNIMPLEMENTED
      // status.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetTDSMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service TDSDocumentService.
   */
  public static abstract class TDSDocumentServiceImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Marked final so every subclass binds through the same static bindService, which routes
     * GetTDS calls back to this instance.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return TDSDocumentServiceGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service TDSDocumentService.
   */
  public static final class TDSDocumentServiceStub
      extends io.grpc.stub.AbstractAsyncStub<TDSDocumentServiceStub> {
    private TDSDocumentServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub's with... methods call this to make a copy with changed call options, leaving
     * the original stub untouched.
     */
    @java.lang.Override
    protected TDSDocumentServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TDSDocumentServiceStub(channel, callOptions);
    }

    public void getTDS(com.vallalor.tdsdocumentservice.v2.GetTDSRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v2.GetTDSResponse> responseObserver) {
      // Returns at once. The request is sent, each response arrives through onNext, and the stream
      // ends with onCompleted or onError.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetTDSMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service TDSDocumentService.
   */
  public static final class TDSDocumentServiceBlockingV2Stub
      extends io.grpc.stub.AbstractBlockingStub<TDSDocumentServiceBlockingV2Stub> {
    private TDSDocumentServiceBlockingV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected TDSDocumentServiceBlockingV2Stub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TDSDocumentServiceBlockingV2Stub(channel, callOptions);
    }

    /**
     * Experimental in the gRPC library, so its signature may change across library releases.
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<?, com.vallalor.tdsdocumentservice.v2.GetTDSResponse>
        getTDS(com.vallalor.tdsdocumentservice.v2.GetTDSRequest request) {
      // The returned BlockingClientCall lets the caller read responses one at a time, each read
      // blocking until a message arrives or the stream ends.
      return io.grpc.stub.ClientCalls.blockingV2ServerStreamingCall(
          getChannel(), getGetTDSMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do limited synchronous rpc calls to service TDSDocumentService.
   */
  public static final class TDSDocumentServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<TDSDocumentServiceBlockingStub> {
    private TDSDocumentServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected TDSDocumentServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TDSDocumentServiceBlockingStub(channel, callOptions);
    }

    public java.util.Iterator<com.vallalor.tdsdocumentservice.v2.GetTDSResponse> getTDS(
        com.vallalor.tdsdocumentservice.v2.GetTDSRequest request) {
      // Each hasNext or next on the returned iterator blocks until the next response arrives. A
      // failed call surfaces as a StatusRuntimeException thrown during iteration rather than from
      // this method.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetTDSMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service TDSDocumentService.
   */
  public static final class TDSDocumentServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<TDSDocumentServiceFutureStub> {
    /**
     * The only RPC is server-streaming, so this stub declares no call method of its own.
     */
    private TDSDocumentServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected TDSDocumentServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TDSDocumentServiceFutureStub(channel, callOptions);
    }
  }

  /**
   * Method index that bindService hands to MethodHandlers; it must match the case in invoke, or
   * dispatch ends in an AssertionError.
   */
  private static final int METHODID_GET_TDS = 0;

  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The server implementation that receives each dispatched call; bindService supplies it.
     */
    private final AsyncService serviceImpl;
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The unchecked casts hold because bindService builds a handler with this id only alongside
     * the GetTDS descriptor's request and response types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_GET_TDS:
          serviceImpl.getTDS((com.vallalor.tdsdocumentservice.v2.GetTDSRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v2.GetTDSResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No client-streaming or bidirectional method exists here, so this overload has no case and
      // throws AssertionError whenever it is reached.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    // The asyncServerStreamingCall adapter waits for the single request message, then passes it to
    // MethodHandlers.invoke together with an observer for the streamed replies.
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getGetTDSMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              com.vallalor.tdsdocumentservice.v2.GetTDSRequest,
              com.vallalor.tdsdocumentservice.v2.GetTDSResponse>(
                service, METHODID_GET_TDS)))
        .build();
  }

  private static abstract class TDSDocumentServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    TDSDocumentServiceBaseDescriptorSupplier() {}

    /**
     * Every supplier points at the same protobuf file descriptor, which the outer class builds in
     * its static initializer.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.vallalor.tdsdocumentservice.v2.TDSDocumentServiceOuterClass.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Resolves by name within that file; a name absent from the schema yields null.
      return getFileDescriptor().findServiceByName("TDSDocumentService");
    }
  }

  private static final class TDSDocumentServiceFileDescriptorSupplier
      extends TDSDocumentServiceBaseDescriptorSupplier {
    TDSDocumentServiceFileDescriptorSupplier() {}
  }

  private static final class TDSDocumentServiceMethodDescriptorSupplier
      extends TDSDocumentServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Method name matched against the schema; getGetTDSMethod passes "GetTDS".
     */
    private final String methodName;

    TDSDocumentServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Lets reflection-style tools map the gRPC method back to its protobuf definition and
      // message types.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached by getServiceDescriptor; volatile for the same double-checked publication as the method
   * descriptor field.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Same double-checked pattern as getGetTDSMethod. The built descriptor lists GetTDS and
    // carries the file-level supplier so the whole schema is reachable from it.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (TDSDocumentServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new TDSDocumentServiceFileDescriptorSupplier())
              .addMethod(getGetTDSMethod())
              .build();
        }
      }
    }
    return result;
  }
}
