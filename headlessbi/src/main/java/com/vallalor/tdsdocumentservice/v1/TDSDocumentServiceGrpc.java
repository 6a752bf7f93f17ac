/*
 * Describes a gRPC service of ten remote methods and provides both sides of it: lazily built
 * method descriptors, four client stub styles, and the server binding. A client stub method
 * fetches the matching descriptor, opens a call on its channel with the stub's call options, and
 * passes the request and observers to a grpc-java ClientCalls helper. On the server, bindService
 * pairs each descriptor with a MethodHandlers instance that carries a numeric method ID and
 * forwards the decoded request to the AsyncService implementation. Every descriptor lives in a
 * volatile static field that is built once under the class lock, and getServiceDescriptor gathers
 * all ten into one service descriptor. No call order is required, because any getter builds its
 * descriptor on first use.
 */
package com.vallalor.tdsdocumentservice.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Holds only static members and nested types. Every descriptor field is shared by all stubs and
 * server bindings loaded with this class, so each descriptor is built at most once and then
 * reused.
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class TDSDocumentServiceGrpc {

  /**
   * Private so the holder cannot be instantiated; callers use the static factories and getters
   * instead.
   */
  private TDSDocumentServiceGrpc() {}

  /**
   * Joined to each method name with a slash to form the path a call travels on, for example
   * SERVICE_NAME + "/" + "GetTDS". Client and server must use the same string, or the server finds
   * no handler registered for the path.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.tdsdocumentservice.v1.TDSDocumentService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.GetTDSRequest,
      com.vallalor.tdsdocumentservice.v1.GetTDSResponse> getGetTDSMethod;

  /**
   * Returns the descriptor for GetTDS, a server-streaming call that takes one GetTDSRequest and
   * returns a stream of GetTDSResponse messages. The descriptor is built on first use by
   * double-checked locking, and the same instance is returned on every later call. As a result,
   * client calls, bindService and getServiceDescriptor all share one object, and grpc's service
   * definition builder compares descriptors by identity.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetTDS",
      requestType = com.vallalor.tdsdocumentservice.v1.GetTDSRequest.class,
      responseType = com.vallalor.tdsdocumentservice.v1.GetTDSResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.GetTDSRequest,
      com.vallalor.tdsdocumentservice.v1.GetTDSResponse> getGetTDSMethod() {
    // A local copy means the volatile field is read only once on the fast path, and the value
    // returned cannot change between the null check and the return.
    io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.GetTDSRequest, com.vallalor.tdsdocumentservice.v1.GetTDSResponse> getGetTDSMethod;
    // Fast path: once the descriptor is published, it is returned without taking the lock.
    if ((getGetTDSMethod = TDSDocumentServiceGrpc.getGetTDSMethod) == null) {
      // Locks on the class object, which is the same monitor that every descriptor getter and
      // getServiceDescriptor use. Java monitors are reentrant, so getServiceDescriptor can call
      // this getter while it already holds the lock.
      synchronized (TDSDocumentServiceGrpc.class) {
        // Reads the field again under the lock, because another thread may have built the
        // descriptor between the unlocked check and entering the monitor. Without this second
        // check, a second instance could be built and published.
        if ((getGetTDSMethod = TDSDocumentServiceGrpc.getGetTDSMethod) == null) {
          // The chained assignment sets both the local and the volatile field. The volatile write
          // publishes the fully built descriptor, so any thread that sees a non-null value also
          // sees its name, type and marshallers. Each marshaller parses bytes through the default
          // instance of its message type, and the schema supplier resolves the proto method named
          // GetTDS only when it is asked.
          TDSDocumentServiceGrpc.getGetTDSMethod = getGetTDSMethod =
              io.grpc.MethodDescriptor.<com.vallalor.tdsdocumentservice.v1.GetTDSRequest, com.vallalor.tdsdocumentservice.v1.GetTDSResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetTDS"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v1.GetTDSRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v1.GetTDSResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TDSDocumentServiceMethodDescriptorSupplier("GetTDS"))
              .build();
        }
      }
    }
    // Never null here: either the fast path saw a published value, or this thread built or re-read
    // the value under the lock.
    return getGetTDSMethod;
  }

  /**
   * Cached PutTDS descriptor; it is null until getPutTDSMethod first runs, and then it stays fixed
   * for the life of the class.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.PutTDSRequest,
      com.vallalor.tdsdocumentservice.v1.PutTDSResponse> getPutTDSMethod;

  /**
   * Returns the PutTDS descriptor, the only client-streaming method in the service. The client
   * sends any number of PutTDSRequest messages and receives one PutTDSResponse after it ends its
   * stream. The descriptor is built and cached with the same double-checked locking as
   * getGetTDSMethod.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "PutTDS",
      requestType = com.vallalor.tdsdocumentservice.v1.PutTDSRequest.class,
      responseType = com.vallalor.tdsdocumentservice.v1.PutTDSResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.PutTDSRequest,
      com.vallalor.tdsdocumentservice.v1.PutTDSResponse> getPutTDSMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.PutTDSRequest, com.vallalor.tdsdocumentservice.v1.PutTDSResponse> getPutTDSMethod;
    if ((getPutTDSMethod = TDSDocumentServiceGrpc.getPutTDSMethod) == null) {
      synchronized (TDSDocumentServiceGrpc.class) {
        if ((getPutTDSMethod = TDSDocumentServiceGrpc.getPutTDSMethod) == null) {
          // CLIENT_STREAMING here is the type that bindService pairs with asyncClientStreamingCall
          // and that MethodHandlers routes through its observer-returning invoke. Changing the
          // type here means changing those two places as well.
          TDSDocumentServiceGrpc.getPutTDSMethod = getPutTDSMethod =
              io.grpc.MethodDescriptor.<com.vallalor.tdsdocumentservice.v1.PutTDSRequest, com.vallalor.tdsdocumentservice.v1.PutTDSResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "PutTDS"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v1.PutTDSRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v1.PutTDSResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TDSDocumentServiceMethodDescriptorSupplier("PutTDS"))
              .build();
        }
      }
    }
    // Returns the cached instance, so the stubs and the server binding both see the same PutTDS
    // descriptor.
    return getPutTDSMethod;
  }

  /**
   * Cached GetAllTDSModelLuids descriptor, published once by its getter.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsRequest,
      com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsResponse> getGetAllTDSModelLuidsMethod;

  /**
   * Server-streaming: one GetAllTDSModelLuidsRequest yields a stream of
   * GetAllTDSModelLuidsResponse messages. The name string passed to the schema supplier must match
   * the proto method name exactly, because the supplier looks the method up by that name.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetAllTDSModelLuids",
      requestType = com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsRequest.class,
      responseType = com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsRequest,
      com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsResponse> getGetAllTDSModelLuidsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsRequest, com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsResponse> getGetAllTDSModelLuidsMethod;
    if ((getGetAllTDSModelLuidsMethod = TDSDocumentServiceGrpc.getGetAllTDSModelLuidsMethod) == null) {
      synchronized (TDSDocumentServiceGrpc.class) {
        if ((getGetAllTDSModelLuidsMethod = TDSDocumentServiceGrpc.getGetAllTDSModelLuidsMethod) == null) {
          TDSDocumentServiceGrpc.getGetAllTDSModelLuidsMethod = getGetAllTDSModelLuidsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsRequest, com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetAllTDSModelLuids"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TDSDocumentServiceMethodDescriptorSupplier("GetAllTDSModelLuids"))
              .build();
        }
      }
    }
    return getGetAllTDSModelLuidsMethod;
  }

  /**
   * Cached GetTdsXmlSosIds descriptor; null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsRequest,
      com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsResponse> getGetTdsXmlSosIdsMethod;

  /**
   * Server-streaming descriptor for GetTdsXmlSosIds, built lazily and cached the same way as the
   * other getters.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetTdsXmlSosIds",
      requestType = com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsRequest.class,
      responseType = com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsRequest,
      com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsResponse> getGetTdsXmlSosIdsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsRequest, com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsResponse> getGetTdsXmlSosIdsMethod;
    if ((getGetTdsXmlSosIdsMethod = TDSDocumentServiceGrpc.getGetTdsXmlSosIdsMethod) == null) {
      synchronized (TDSDocumentServiceGrpc.class) {
        if ((getGetTdsXmlSosIdsMethod = TDSDocumentServiceGrpc.getGetTdsXmlSosIdsMethod) == null) {
          TDSDocumentServiceGrpc.getGetTdsXmlSosIdsMethod = getGetTdsXmlSosIdsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsRequest, com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetTdsXmlSosIds"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TDSDocumentServiceMethodDescriptorSupplier("GetTdsXmlSosIds"))
              .build();
        }
      }
    }
    return getGetTdsXmlSosIdsMethod;
  }

  /**
   * Cached GetTdsXmlSosIdsWithSiteInfo descriptor; null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoRequest,
      com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoResponse> getGetTdsXmlSosIdsWithSiteInfoMethod;

  /**
   * Server-streaming descriptor for GetTdsXmlSosIdsWithSiteInfo. It is a separate RPC from
   * GetTdsXmlSosIds, with its own request and response types and its own path.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetTdsXmlSosIdsWithSiteInfo",
      requestType = com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoRequest.class,
      responseType = com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoRequest,
      com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoResponse> getGetTdsXmlSosIdsWithSiteInfoMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoRequest, com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoResponse> getGetTdsXmlSosIdsWithSiteInfoMethod;
    if ((getGetTdsXmlSosIdsWithSiteInfoMethod = TDSDocumentServiceGrpc.getGetTdsXmlSosIdsWithSiteInfoMethod) == null) {
      synchronized (TDSDocumentServiceGrpc.class) {
        if ((getGetTdsXmlSosIdsWithSiteInfoMethod = TDSDocumentServiceGrpc.getGetTdsXmlSosIdsWithSiteInfoMethod) == null) {
          TDSDocumentServiceGrpc.getGetTdsXmlSosIdsWithSiteInfoMethod = getGetTdsXmlSosIdsWithSiteInfoMethod =
              io.grpc.MethodDescriptor.<com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoRequest, com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetTdsXmlSosIdsWithSiteInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TDSDocumentServiceMethodDescriptorSupplier("GetTdsXmlSosIdsWithSiteInfo"))
              .build();
        }
      }
    }
    return getGetTdsXmlSosIdsWithSiteInfoMethod;
  }

  /**
   * Cached DeleteTDSModelByLuids descriptor; null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsRequest,
      com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsResponse> getDeleteTDSModelByLuidsMethod;

  /**
   * Unary: exactly one request and one response. For that reason this method also appears on the
   * future stub, and on the plain blocking stub as a direct return value.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteTDSModelByLuids",
      requestType = com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsRequest.class,
      responseType = com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsRequest,
      com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsResponse> getDeleteTDSModelByLuidsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsRequest, com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsResponse> getDeleteTDSModelByLuidsMethod;
    if ((getDeleteTDSModelByLuidsMethod = TDSDocumentServiceGrpc.getDeleteTDSModelByLuidsMethod) == null) {
      synchronized (TDSDocumentServiceGrpc.class) {
        if ((getDeleteTDSModelByLuidsMethod = TDSDocumentServiceGrpc.getDeleteTDSModelByLuidsMethod) == null) {
          TDSDocumentServiceGrpc.getDeleteTDSModelByLuidsMethod = getDeleteTDSModelByLuidsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsRequest, com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteTDSModelByLuids"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TDSDocumentServiceMethodDescriptorSupplier("DeleteTDSModelByLuids"))
              .build();
        }
      }
    }
    return getDeleteTDSModelByLuidsMethod;
  }

  /**
   * Cached GetAllKnownSiteLuids descriptor; null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsRequest,
      com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsResponse> getGetAllKnownSiteLuidsMethod;

  /**
   * Server-streaming descriptor for GetAllKnownSiteLuids: one request, then a stream of
   * GetAllKnownSiteLuidsResponse messages.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetAllKnownSiteLuids",
      requestType = com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsRequest.class,
      responseType = com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsRequest,
      com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsResponse> getGetAllKnownSiteLuidsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsRequest, com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsResponse> getGetAllKnownSiteLuidsMethod;
    if ((getGetAllKnownSiteLuidsMethod = TDSDocumentServiceGrpc.getGetAllKnownSiteLuidsMethod) == null) {
      synchronized (TDSDocumentServiceGrpc.class) {
        if ((getGetAllKnownSiteLuidsMethod = TDSDocumentServiceGrpc.getGetAllKnownSiteLuidsMethod) == null) {
          TDSDocumentServiceGrpc.getGetAllKnownSiteLuidsMethod = getGetAllKnownSiteLuidsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsRequest, com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetAllKnownSiteLuids"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TDSDocumentServiceMethodDescriptorSupplier("GetAllKnownSiteLuids"))
              .build();
        }
      }
    }
    return getGetAllKnownSiteLuidsMethod;
  }

  /**
   * Cached DeleteAllOnSites descriptor; null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesRequest,
      com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesResponse> getDeleteAllOnSitesMethod;

  /**
   * Unary descriptor for DeleteAllOnSites, built and cached once like the others.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteAllOnSites",
      requestType = com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesRequest.class,
      responseType = com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesRequest,
      com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesResponse> getDeleteAllOnSitesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesRequest, com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesResponse> getDeleteAllOnSitesMethod;
    if ((getDeleteAllOnSitesMethod = TDSDocumentServiceGrpc.getDeleteAllOnSitesMethod) == null) {
      synchronized (TDSDocumentServiceGrpc.class) {
        if ((getDeleteAllOnSitesMethod = TDSDocumentServiceGrpc.getDeleteAllOnSitesMethod) == null) {
          TDSDocumentServiceGrpc.getDeleteAllOnSitesMethod = getDeleteAllOnSitesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesRequest, com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteAllOnSites"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TDSDocumentServiceMethodDescriptorSupplier("DeleteAllOnSites"))
              .build();
        }
      }
    }
    return getDeleteAllOnSitesMethod;
  }

  /**
   * Cached descriptor for the CountTDSLuids method; the field follows the method name, not the
   * message type names.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.TDSLuidsCountRequest,
      com.vallalor.tdsdocumentservice.v1.TDSLuidsCountResponse> getCountTDSLuidsMethod;

  /**
   * Unary descriptor for the method named CountTDSLuids, whose message types are
   * TDSLuidsCountRequest and TDSLuidsCountResponse. The path a call uses is built from the method
   * name, so renaming the message types does not change it.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CountTDSLuids",
      requestType = com.vallalor.tdsdocumentservice.v1.TDSLuidsCountRequest.class,
      responseType = com.vallalor.tdsdocumentservice.v1.TDSLuidsCountResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.TDSLuidsCountRequest,
      com.vallalor.tdsdocumentservice.v1.TDSLuidsCountResponse> getCountTDSLuidsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.TDSLuidsCountRequest, com.vallalor.tdsdocumentservice.v1.TDSLuidsCountResponse> getCountTDSLuidsMethod;
    if ((getCountTDSLuidsMethod = TDSDocumentServiceGrpc.getCountTDSLuidsMethod) == null) {
      synchronized (TDSDocumentServiceGrpc.class) {
        if ((getCountTDSLuidsMethod = TDSDocumentServiceGrpc.getCountTDSLuidsMethod) == null) {
          TDSDocumentServiceGrpc.getCountTDSLuidsMethod = getCountTDSLuidsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.tdsdocumentservice.v1.TDSLuidsCountRequest, com.vallalor.tdsdocumentservice.v1.TDSLuidsCountResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CountTDSLuids"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v1.TDSLuidsCountRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v1.TDSLuidsCountResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TDSDocumentServiceMethodDescriptorSupplier("CountTDSLuids"))
              .build();
        }
      }
    }
    return getCountTDSLuidsMethod;
  }

  /**
   * Cached DeleteInactiveRecordsOnSite descriptor; null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteRequest,
      com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteResponse> getDeleteInactiveRecordsOnSiteMethod;

  /**
   * Unary descriptor for DeleteInactiveRecordsOnSite, the tenth and last RPC that
   * getServiceDescriptor lists.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteInactiveRecordsOnSite",
      requestType = com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteRequest.class,
      responseType = com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteRequest,
      com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteResponse> getDeleteInactiveRecordsOnSiteMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteRequest, com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteResponse> getDeleteInactiveRecordsOnSiteMethod;
    if ((getDeleteInactiveRecordsOnSiteMethod = TDSDocumentServiceGrpc.getDeleteInactiveRecordsOnSiteMethod) == null) {
      synchronized (TDSDocumentServiceGrpc.class) {
        if ((getDeleteInactiveRecordsOnSiteMethod = TDSDocumentServiceGrpc.getDeleteInactiveRecordsOnSiteMethod) == null) {
          TDSDocumentServiceGrpc.getDeleteInactiveRecordsOnSiteMethod = getDeleteInactiveRecordsOnSiteMethod =
              io.grpc.MethodDescriptor.<com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteRequest, com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteInactiveRecordsOnSite"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TDSDocumentServiceMethodDescriptorSupplier("DeleteInactiveRecordsOnSite"))
              .build();
        }
      }
    }
    return getDeleteInactiveRecordsOnSiteMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static TDSDocumentServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub.newStub create the stub through its private constructor while
    // keeping the concrete stub type.
    io.grpc.stub.AbstractStub.StubFactory<TDSDocumentServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TDSDocumentServiceStub>() {
        @java.lang.Override
        public TDSDocumentServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TDSDocumentServiceStub(channel, callOptions);
        }
      };
    // Starts the stub with default CallOptions. Deadlines and similar settings are added later
    // through the stub's with* methods, which produce a new stub through build instead of changing
    // this one.
    return TDSDocumentServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static TDSDocumentServiceBlockingV2Stub newBlockingV2Stub(
      io.grpc.Channel channel) {
    // Factory for the V2 blocking stub; it has the same shape as the async one, but it builds the
    // blocking type.
    io.grpc.stub.AbstractStub.StubFactory<TDSDocumentServiceBlockingV2Stub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TDSDocumentServiceBlockingV2Stub>() {
        @java.lang.Override
        public TDSDocumentServiceBlockingV2Stub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TDSDocumentServiceBlockingV2Stub(channel, callOptions);
        }
      };
    // The returned stub also starts with default call options; every call it makes blocks the
    // calling thread.
    return TDSDocumentServiceBlockingV2Stub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static TDSDocumentServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for the plain blocking stub. That stub offers the unary and server-streaming methods
    // only.
    io.grpc.stub.AbstractStub.StubFactory<TDSDocumentServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TDSDocumentServiceBlockingStub>() {
        @java.lang.Override
        public TDSDocumentServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TDSDocumentServiceBlockingStub(channel, callOptions);
        }
      };
    // As with the other factories, options such as a deadline are applied afterwards by deriving a
    // new stub.
    return TDSDocumentServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static TDSDocumentServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future stub, which exposes only the four unary RPCs.
    io.grpc.stub.AbstractStub.StubFactory<TDSDocumentServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TDSDocumentServiceFutureStub>() {
        @java.lang.Override
        public TDSDocumentServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TDSDocumentServiceFutureStub(channel, callOptions);
        }
      };
    // Each call on the returned stub yields a ListenableFuture instead of blocking.
    return TDSDocumentServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side contract with one default method per RPC. An implementation overrides the methods
   * it supports, and any method left alone replies with status UNIMPLEMENTED. Adding an RPC here
   * therefore does not break existing implementations at compile time.
   */
  public interface AsyncService {

    /**
     * Server-streaming handler: the implementation may call onNext any number of times and must
     * finish with onCompleted or onError. The default uses the unary unimplemented helper, which
     * needs only the descriptor and the observer, so it also fits server streaming.
     */
    default void getTDS(com.vallalor.tdsdocumentservice.v1.GetTDSRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.GetTDSResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetTDSMethod(), responseObserver);
    }

    /**
     * Client-streaming handler: it returns the observer that receives each PutTDSRequest, and the
     * single PutTDSResponse goes to responseObserver once the client finishes. The default closes
     * the call with UNIMPLEMENTED and returns an observer that discards incoming messages.
     */
    default io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.PutTDSRequest> putTDS(
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.PutTDSResponse> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getPutTDSMethod(), responseObserver);
    }

    /**
     * Server-streaming; by default the caller receives UNIMPLEMENTED before any message arrives.
     */
    default void getAllTDSModelLuids(com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetAllTDSModelLuidsMethod(), responseObserver);
    }

    /**
     * Server-streaming handler for GetTdsXmlSosIds; it must end the stream with onCompleted or
     * onError.
     */
    default void getTdsXmlSosIds(com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetTdsXmlSosIdsMethod(), responseObserver);
    }

    /**
     * Server-streaming handler for the site-info variant, with the same completion rule as
     * getTdsXmlSosIds.
     */
    default void getTdsXmlSosIdsWithSiteInfo(com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetTdsXmlSosIdsWithSiteInfoMethod(), responseObserver);
    }

    /**
     * Unary handler: the implementation should call onNext once and then onCompleted, or call
     * onError instead.
     */
    default void deleteTDSModelByLuids(com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteTDSModelByLuidsMethod(), responseObserver);
    }

    /**
     * Server-streaming handler; the implementation may send zero or more responses before
     * completing.
     */
    default void getAllKnownSiteLuids(com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetAllKnownSiteLuidsMethod(), responseObserver);
    }

    /**
     * Unary handler; one response, or an error status, must be delivered.
     */
    default void deleteAllOnSites(com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteAllOnSitesMethod(), responseObserver);
    }

    /**
     * Unary handler for CountTDSLuids; one response, or an error status, must be delivered.
     */
    default void countTDSLuids(com.vallalor.tdsdocumentservice.v1.TDSLuidsCountRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.TDSLuidsCountResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCountTDSLuidsMethod(), responseObserver);
    }

    /**
     * Unary handler; the default rejects the call with UNIMPLEMENTED.
     */
    default void deleteInactiveRecordsOnSite(com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteInactiveRecordsOnSiteMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service TDSDocumentService.
   */
  public static abstract class TDSDocumentServiceImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Final so subclasses cannot change the registration. It passes this instance to the static
     * bindService, which connects each RPC to either the overridden method or its default.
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
    /**
     * Private; instances come only from newStub or from build when the call options change.
     */
    private TDSDocumentServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when a with* method needs a copy bound to new call options.
     * Returning the concrete type keeps a fluent chain typed.
     */
    @java.lang.Override
    protected TDSDocumentServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TDSDocumentServiceStub(channel, callOptions);
    }

    /**
     * Sends the request once and streams responses into responseObserver. It returns immediately,
     * without waiting for any response.
     */
    public void getTDS(com.vallalor.tdsdocumentservice.v1.GetTDSRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.GetTDSResponse> responseObserver) {
      // A fresh ClientCall is created for each invocation from the stub's channel and options, so
      // one stub can run many calls at the same time.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetTDSMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Returns the observer the caller writes PutTDSRequest messages to. The caller must call
     * onCompleted on it to end the upload, after which the single response or an error reaches
     * responseObserver.
     */
    public io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.PutTDSRequest> putTDS(
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.PutTDSResponse> responseObserver) {
      return io.grpc.stub.ClientCalls.asyncClientStreamingCall(
          getChannel().newCall(getPutTDSMethod(), getCallOptions()), responseObserver);
    }

    /**
     * Server-streaming: each GetAllTDSModelLuidsResponse arrives through onNext, and the end of
     * the stream arrives through onCompleted or onError.
     */
    public void getAllTDSModelLuids(com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetAllTDSModelLuidsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Server-streaming call; returns immediately, and results arrive on the observer's callbacks.
     */
    public void getTdsXmlSosIds(com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetTdsXmlSosIdsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same flow as getTdsXmlSosIds, but on its own descriptor and message types.
     */
    public void getTdsXmlSosIdsWithSiteInfo(com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetTdsXmlSosIdsWithSiteInfoMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Unary: the single response, or an error status, is delivered to responseObserver.
     */
    public void deleteTDSModelByLuids(com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteTDSModelByLuidsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Server-streaming: one request, then any number of GetAllKnownSiteLuidsResponse messages.
     */
    public void getAllKnownSiteLuids(com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetAllKnownSiteLuidsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Unary call; completion is reported through responseObserver, not through a return value.
     */
    public void deleteAllOnSites(com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteAllOnSitesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Unary call; the count response arrives through onNext and is followed by onCompleted.
     */
    public void countTDSLuids(com.vallalor.tdsdocumentservice.v1.TDSLuidsCountRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.TDSLuidsCountResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCountTDSLuidsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Unary call; an error status is delivered through onError.
     */
    public void deleteInactiveRecordsOnSite(com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteInactiveRecordsOnSiteMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service TDSDocumentService.
   */
  public static final class TDSDocumentServiceBlockingV2Stub
      extends io.grpc.stub.AbstractBlockingStub<TDSDocumentServiceBlockingV2Stub> {
    /**
     * Private; created through newBlockingV2Stub or build.
     */
    private TDSDocumentServiceBlockingV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps with* copies typed as the V2 blocking stub.
     */
    @java.lang.Override
    protected TDSDocumentServiceBlockingV2Stub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TDSDocumentServiceBlockingV2Stub(channel, callOptions);
    }

    /**
     * Returns a BlockingClientCall handle instead of an iterator, and the caller pulls each
     * GetTDSResponse with its read method, which blocks until a message arrives or the stream
     * ends. The method is marked ExperimentalApi, so its signature may change between grpc-java
     * releases.
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<?, com.vallalor.tdsdocumentservice.v1.GetTDSResponse>
        getTDS(com.vallalor.tdsdocumentservice.v1.GetTDSRequest request) {
      // The request is sent when the call starts, so the handle is used only to read responses.
      return io.grpc.stub.ClientCalls.blockingV2ServerStreamingCall(
          getChannel(), getGetTDSMethod(), getCallOptions(), request);
    }

    /**
     * Takes no request: the caller writes each PutTDSRequest to the returned handle, half-closes
     * it, and then reads the single response.
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<com.vallalor.tdsdocumentservice.v1.PutTDSRequest, com.vallalor.tdsdocumentservice.v1.PutTDSResponse>
        putTDS() {
      return io.grpc.stub.ClientCalls.blockingClientStreamingCall(
          getChannel(), getPutTDSMethod(), getCallOptions());
    }

    /**
     * Returns a read-only handle over the GetAllTDSModelLuids response stream.
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<?, com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsResponse>
        getAllTDSModelLuids(com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsRequest request) {
      return io.grpc.stub.ClientCalls.blockingV2ServerStreamingCall(
          getChannel(), getGetAllTDSModelLuidsMethod(), getCallOptions(), request);
    }

    /**
     * Returns a handle for pulling GetTdsXmlSosIdsResponse messages one at a time.
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<?, com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsResponse>
        getTdsXmlSosIds(com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsRequest request) {
      return io.grpc.stub.ClientCalls.blockingV2ServerStreamingCall(
          getChannel(), getGetTdsXmlSosIdsMethod(), getCallOptions(), request);
    }

    /**
     * Returns a handle over the site-info response stream, read in the same way as
     * getTdsXmlSosIds.
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<?, com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoResponse>
        getTdsXmlSosIdsWithSiteInfo(com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoRequest request) {
      return io.grpc.stub.ClientCalls.blockingV2ServerStreamingCall(
          getChannel(), getGetTdsXmlSosIdsWithSiteInfoMethod(), getCallOptions(), request);
    }

    /**
     * Blocks until the reply arrives. A failure surfaces as the checked StatusException instead of
     * a runtime exception, so callers must handle it.
     */
    public com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsResponse deleteTDSModelByLuids(com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getDeleteTDSModelByLuidsMethod(), getCallOptions(), request);
    }

    /**
     * Returns a handle over the GetAllKnownSiteLuids response stream.
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<?, com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsResponse>
        getAllKnownSiteLuids(com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsRequest request) {
      return io.grpc.stub.ClientCalls.blockingV2ServerStreamingCall(
          getChannel(), getGetAllKnownSiteLuidsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking unary call; a non-OK status is thrown as StatusException.
     */
    public com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesResponse deleteAllOnSites(com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getDeleteAllOnSitesMethod(), getCallOptions(), request);
    }

    /**
     * Blocking unary call that returns the count response or throws StatusException.
     */
    public com.vallalor.tdsdocumentservice.v1.TDSLuidsCountResponse countTDSLuids(com.vallalor.tdsdocumentservice.v1.TDSLuidsCountRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getCountTDSLuidsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking unary call; it waits for the server's single reply.
     */
    public com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteResponse deleteInactiveRecordsOnSite(com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getDeleteInactiveRecordsOnSiteMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do limited synchronous rpc calls to service TDSDocumentService.
   */
  public static final class TDSDocumentServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<TDSDocumentServiceBlockingStub> {
    /**
     * Private; created through newBlockingStub or build.
     */
    private TDSDocumentServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps with* copies typed as this blocking stub.
     */
    @java.lang.Override
    protected TDSDocumentServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TDSDocumentServiceBlockingStub(channel, callOptions);
    }

    /**
     * Returns an iterator whose hasNext and next block for each message, and a failure status is
     * thrown from the iterator as StatusRuntimeException. This stub has no PutTDS, because this
     * style offers no way to send a stream of requests.
     */
    public java.util.Iterator<com.vallalor.tdsdocumentservice.v1.GetTDSResponse> getTDS(
        com.vallalor.tdsdocumentservice.v1.GetTDSRequest request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetTDSMethod(), getCallOptions(), request);
    }

    /**
     * Iterator over the GetAllTDSModelLuids responses; each step may block until the next message
     * arrives.
     */
    public java.util.Iterator<com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsResponse> getAllTDSModelLuids(
        com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsRequest request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetAllTDSModelLuidsMethod(), getCallOptions(), request);
    }

    /**
     * Iterator over the GetTdsXmlSosIds responses.
     */
    public java.util.Iterator<com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsResponse> getTdsXmlSosIds(
        com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsRequest request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetTdsXmlSosIdsMethod(), getCallOptions(), request);
    }

    /**
     * Iterator over the site-info responses; it behaves the same as getTdsXmlSosIds.
     */
    public java.util.Iterator<com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoResponse> getTdsXmlSosIdsWithSiteInfo(
        com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoRequest request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetTdsXmlSosIdsWithSiteInfoMethod(), getCallOptions(), request);
    }

    /**
     * Blocks the calling thread until the reply arrives; a non-OK status is thrown as
     * StatusRuntimeException.
     */
    public com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsResponse deleteTDSModelByLuids(com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteTDSModelByLuidsMethod(), getCallOptions(), request);
    }

    /**
     * Iterator over GetAllKnownSiteLuids responses.
     */
    public java.util.Iterator<com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsResponse> getAllKnownSiteLuids(
        com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsRequest request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetAllKnownSiteLuidsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking unary call; errors are unchecked here, unlike in the V2 stub.
     */
    public com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesResponse deleteAllOnSites(com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteAllOnSitesMethod(), getCallOptions(), request);
    }

    /**
     * Blocking unary call returning the count response.
     */
    public com.vallalor.tdsdocumentservice.v1.TDSLuidsCountResponse countTDSLuids(com.vallalor.tdsdocumentservice.v1.TDSLuidsCountRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCountTDSLuidsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking unary call; the thread waits until the server replies or the call fails.
     */
    public com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteResponse deleteInactiveRecordsOnSite(com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteInactiveRecordsOnSiteMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service TDSDocumentService.
   */
  public static final class TDSDocumentServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<TDSDocumentServiceFutureStub> {
    /**
     * Private; created through newFutureStub or build.
     */
    private TDSDocumentServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps with* copies typed as the future stub.
     */
    @java.lang.Override
    protected TDSDocumentServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TDSDocumentServiceFutureStub(channel, callOptions);
    }

    /**
     * Only the four unary methods appear on this stub, because a ListenableFuture holds a single
     * result. The future completes with the response or fails with the call's status, and
     * cancelling it cancels the RPC.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsResponse> deleteTDSModelByLuids(
        com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteTDSModelByLuidsMethod(), getCallOptions()), request);
    }

    /**
     * Returns a future for the DeleteAllOnSites reply; the call starts before the method returns.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesResponse> deleteAllOnSites(
        com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteAllOnSitesMethod(), getCallOptions()), request);
    }

    /**
     * Returns a future that completes with the count response.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.tdsdocumentservice.v1.TDSLuidsCountResponse> countTDSLuids(
        com.vallalor.tdsdocumentservice.v1.TDSLuidsCountRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCountTDSLuidsMethod(), getCallOptions()), request);
    }

    /**
     * Returns a future for the DeleteInactiveRecordsOnSite reply.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteResponse> deleteInactiveRecordsOnSite(
        com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteInactiveRecordsOnSiteMethod(), getCallOptions()), request);
    }
  }

  /**
   * Method IDs select the branch taken in MethodHandlers. They only need to be distinct within
   * this class, and they are used nowhere else. IDs 0 to 8 belong to the methods that take a
   * single request, in the order their cases appear in the request-taking invoke.
   */
  private static final int METHODID_GET_TDS = 0;
  private static final int METHODID_GET_ALL_TDSMODEL_LUIDS = 1;
  private static final int METHODID_GET_TDS_XML_SOS_IDS = 2;
  private static final int METHODID_GET_TDS_XML_SOS_IDS_WITH_SITE_INFO = 3;
  private static final int METHODID_DELETE_TDSMODEL_BY_LUIDS = 4;
  private static final int METHODID_GET_ALL_KNOWN_SITE_LUIDS = 5;
  private static final int METHODID_DELETE_ALL_ON_SITES = 6;
  private static final int METHODID_COUNT_TDSLUIDS = 7;
  private static final int METHODID_DELETE_INACTIVE_RECORDS_ON_SITE = 8;
  /**
   * PutTDS has ID 9, the only ID that the observer-returning invoke handles; IDs 0 to 8 go to the
   * request-taking invoke.
   */
  private static final int METHODID_PUT_TDS = 9;

  /**
   * One adapter class serves every RPC: it implements the four grpc ServerCalls method interfaces
   * and picks its target by methodId. bindService wraps each instance in the ServerCalls helper
   * that matches the method type, so for any given instance only one of the two invoke overloads
   * is reached.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The implementation passed to bindService, shared by all ten handlers created in one binding.
     */
    private final AsyncService serviceImpl;
    /**
     * Fixed at construction; it must be a METHODID constant that the matching invoke handles, or
     * that invoke throws AssertionError.
     */
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Serves both unary and server-streaming methods, because grpc calls both with the same
     * request-plus-observer signature. The unchecked casts hold because bindService pairs each ID
     * with the descriptor whose types match.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // For example, a GetTDS call arrives with methodId 0 and is forwarded to serviceImpl.getTDS,
      // with the request cast to GetTDSRequest.
      switch (methodId) {
        case METHODID_GET_TDS:
          serviceImpl.getTDS((com.vallalor.tdsdocumentservice.v1.GetTDSRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.GetTDSResponse>) responseObserver);
          break;
        case METHODID_GET_ALL_TDSMODEL_LUIDS:
          serviceImpl.getAllTDSModelLuids((com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsResponse>) responseObserver);
          break;
        case METHODID_GET_TDS_XML_SOS_IDS:
          serviceImpl.getTdsXmlSosIds((com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsResponse>) responseObserver);
          break;
        case METHODID_GET_TDS_XML_SOS_IDS_WITH_SITE_INFO:
          serviceImpl.getTdsXmlSosIdsWithSiteInfo((com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoResponse>) responseObserver);
          break;
        case METHODID_DELETE_TDSMODEL_BY_LUIDS:
          serviceImpl.deleteTDSModelByLuids((com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsResponse>) responseObserver);
          break;
        case METHODID_GET_ALL_KNOWN_SITE_LUIDS:
          serviceImpl.getAllKnownSiteLuids((com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsResponse>) responseObserver);
          break;
        case METHODID_DELETE_ALL_ON_SITES:
          serviceImpl.deleteAllOnSites((com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesResponse>) responseObserver);
          break;
        case METHODID_COUNT_TDSLUIDS:
          serviceImpl.countTDSLuids((com.vallalor.tdsdocumentservice.v1.TDSLuidsCountRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.TDSLuidsCountResponse>) responseObserver);
          break;
        case METHODID_DELETE_INACTIVE_RECORDS_ON_SITE:
          serviceImpl.deleteInactiveRecordsOnSite((com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteResponse>) responseObserver);
          break;
        // Reached if an ID is wired to the wrong wrapper, for example METHODID_PUT_TDS (9)
        // arriving here. It signals a wiring mistake, not bad client input.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Serves client-streaming and bidirectional methods: grpc calls it when the call starts and
     * feeds each incoming request to the returned observer.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Only PutTDS is routed here; its implementation returns the observer that receives the
      // client's messages.
      switch (methodId) {
        case METHODID_PUT_TDS:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.putTDS(
              (io.grpc.stub.StreamObserver<com.vallalor.tdsdocumentservice.v1.PutTDSResponse>) responseObserver);
        // Any other ID, such as 0 for GetTDS, would mean that a request-taking method was bound
        // through a streaming-request wrapper.
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds the server-side definition by pairing each of the ten descriptors with a MethodHandlers
   * for its ID. Each pair is wrapped in the ServerCalls helper that matches the method's type:
   * five server-streaming, one client-streaming and four unary. Because the builder starts from
   * getServiceDescriptor, grpc checks that the bound methods are the same instances listed there,
   * so a new RPC must be added in both places.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    // The order of addMethod calls does not affect dispatch, because incoming calls are matched to
    // handlers by full method name.
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getGetTDSMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              com.vallalor.tdsdocumentservice.v1.GetTDSRequest,
              com.vallalor.tdsdocumentservice.v1.GetTDSResponse>(
                service, METHODID_GET_TDS)))
        .addMethod(
          getPutTDSMethod(),
          io.grpc.stub.ServerCalls.asyncClientStreamingCall(
            new MethodHandlers<
              com.vallalor.tdsdocumentservice.v1.PutTDSRequest,
              com.vallalor.tdsdocumentservice.v1.PutTDSResponse>(
                service, METHODID_PUT_TDS)))
        .addMethod(
          getGetAllTDSModelLuidsMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsRequest,
              com.vallalor.tdsdocumentservice.v1.GetAllTDSModelLuidsResponse>(
                service, METHODID_GET_ALL_TDSMODEL_LUIDS)))
        .addMethod(
          getGetTdsXmlSosIdsMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsRequest,
              com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsResponse>(
                service, METHODID_GET_TDS_XML_SOS_IDS)))
        .addMethod(
          getGetTdsXmlSosIdsWithSiteInfoMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoRequest,
              com.vallalor.tdsdocumentservice.v1.GetTdsXmlSosIdsWithSiteInfoResponse>(
                service, METHODID_GET_TDS_XML_SOS_IDS_WITH_SITE_INFO)))
        .addMethod(
          getDeleteTDSModelByLuidsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsRequest,
              com.vallalor.tdsdocumentservice.v1.DeleteTDSModelByLuidsResponse>(
                service, METHODID_DELETE_TDSMODEL_BY_LUIDS)))
        .addMethod(
          getGetAllKnownSiteLuidsMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsRequest,
              com.vallalor.tdsdocumentservice.v1.GetAllKnownSiteLuidsResponse>(
                service, METHODID_GET_ALL_KNOWN_SITE_LUIDS)))
        .addMethod(
          getDeleteAllOnSitesMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesRequest,
              com.vallalor.tdsdocumentservice.v1.DeleteAllOnSitesResponse>(
                service, METHODID_DELETE_ALL_ON_SITES)))
        .addMethod(
          getCountTDSLuidsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.tdsdocumentservice.v1.TDSLuidsCountRequest,
              com.vallalor.tdsdocumentservice.v1.TDSLuidsCountResponse>(
                service, METHODID_COUNT_TDSLUIDS)))
        .addMethod(
          getDeleteInactiveRecordsOnSiteMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteRequest,
              com.vallalor.tdsdocumentservice.v1.DeleteInactiveRecordsOnSiteResponse>(
                service, METHODID_DELETE_INACTIVE_RECORDS_ON_SITE)))
        .build();
  }

  /**
   * Supplies protobuf reflection data for the service; descriptors are looked up from
   * TDSDocumentServiceOuterClass on demand instead of being stored.
   */
  private static abstract class TDSDocumentServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    TDSDocumentServiceBaseDescriptorSupplier() {}

    /**
     * Shared by both subclasses, so the service-level and method-level suppliers resolve against
     * the same proto file.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Returns the file descriptor for the proto that declares this service and its message
      // types.
      return com.vallalor.tdsdocumentservice.v1.TDSDocumentServiceOuterClass.getDescriptor();
    }

    /**
     * Used by tooling that needs the proto definition of the whole service.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its short name; protobuf's findServiceByName returns null if the
      // file declares no service by that name.
      return getFileDescriptor().findServiceByName("TDSDocumentService");
    }
  }

  /**
   * Used as the schema of the whole-service descriptor; it adds nothing to the base class.
   */
  private static final class TDSDocumentServiceFileDescriptorSupplier
      extends TDSDocumentServiceBaseDescriptorSupplier {
    TDSDocumentServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor, so reflection-aware tooling can resolve that method's
   * proto definition.
   */
  private static final class TDSDocumentServiceMethodDescriptorSupplier
      extends TDSDocumentServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * The proto method name, such as GetTDS; it is the same string that each getter passes to
     * generateFullMethodName.
     */
    private final String methodName;

    TDSDocumentServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    /**
     * Resolved on each call instead of being cached, which keeps the supplier cheap to construct.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Returns null if the name has no match in the service; the lookup depends on
      // getServiceDescriptor finding the service first.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Shared service descriptor; null until getServiceDescriptor first runs.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds, once, the descriptor that names the service and lists all ten method descriptors;
   * bindService uses it as the basis of every server definition.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Local copy, so the volatile field is read once when the descriptor is already built.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // The same class monitor as the method getters; holding it here does not block the getters
      // called inside, because the lock is reentrant.
      synchronized (TDSDocumentServiceGrpc.class) {
        // Re-read under the lock, in case another thread built the descriptor while this one
        // waited.
        result = serviceDescriptor;
        if (result == null) {
          // Calls each method getter while holding the monitor. Each getter returns its cached
          // instance, so this list contains the same objects that the stubs and bindService use.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new TDSDocumentServiceFileDescriptorSupplier())
              .addMethod(getGetTDSMethod())
              .addMethod(getPutTDSMethod())
              .addMethod(getGetAllTDSModelLuidsMethod())
              .addMethod(getGetTdsXmlSosIdsMethod())
              .addMethod(getGetTdsXmlSosIdsWithSiteInfoMethod())
              .addMethod(getDeleteTDSModelByLuidsMethod())
              .addMethod(getGetAllKnownSiteLuidsMethod())
              .addMethod(getDeleteAllOnSitesMethod())
              .addMethod(getCountTDSLuidsMethod())
              .addMethod(getDeleteInactiveRecordsOnSiteMethod())
              .build();
        }
      }
    }
    // Never null at this point; the same instance is returned to every caller.
    return result;
  }
}
