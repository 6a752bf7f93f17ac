/*
 * Defines the gRPC client and server wiring for one service with nine unary methods that get, put,
 * page through and delete TDS records. Nine MethodDescriptors are built lazily, one per method,
 * and each is cached in a volatile static field; they carry the full method name and the protobuf
 * marshallers. The four client stub kinds and the server binding all fetch those descriptors
 * through the same static getters. On the client side, a factory method wraps a Channel in an
 * async, blocking, blocking-V2 or future stub, and each call on that stub opens a new ClientCall.
 * On the server side, bindService pairs each descriptor with a MethodHandlers instance keyed by an
 * integer id, which casts the request and dispatches to the matching AsyncService method.
 */
package com.vallalor.pagedtdsdocumentservice.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * <pre>
 * Service for storing and looking up TDS metadata
 * </pre>
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class PagedTdsDocumentServiceGrpc {

  /**
   * The private constructor keeps this holder class from being instantiated, so everything in it
   * is reached through its static members and nested types.
   */
  private PagedTdsDocumentServiceGrpc() {}

  /**
   * Every full method name is this string, a slash and then the method's simple name, for example
   * SERVICE_NAME + "/" + "DeleteAllOnSites". gRPC routes calls by that full name, so client and
   * server must agree on it exactly; if they differ, the server cannot find the method being
   * called.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.pagedtdsdocumentservice.v1.PagedTdsDocumentService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingRequest,
      com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingResponse> getGetTDSNonstreamingMethod;

  /**
   * The RpcMethod annotation repeats, as compile-time constants, the name, types and unary kind
   * that the builder below sets at run time. SERVICE_NAME + '/' + "GetTDSNonstreaming" yields the
   * same text as generateFullMethodName, so the annotation and the builder call must change
   * together.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetTDSNonstreaming",
      requestType = com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingRequest.class,
      responseType = com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingRequest,
      com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingResponse> getGetTDSNonstreamingMethod() {
    // Reading the volatile field into a local once keeps the fast path to a single volatile read,
    // and it guarantees the value returned is the same one that was checked against null.
    io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingRequest, com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingResponse> getGetTDSNonstreamingMethod;
    // This first check runs without the lock, so once the descriptor exists, every later call
    // returns without synchronizing.
    if ((getGetTDSNonstreamingMethod = PagedTdsDocumentServiceGrpc.getGetTDSNonstreamingMethod) == null) {
      // Locking on the class object serializes construction with every other descriptor getter and
      // with getServiceDescriptor, because all of them use this same monitor.
      synchronized (PagedTdsDocumentServiceGrpc.class) {
        // This second check runs inside the lock. A thread that waited while another thread built
        // the descriptor finds it already set and does not build a second copy, so all callers
        // share one instance.
        if ((getGetTDSNonstreamingMethod = PagedTdsDocumentServiceGrpc.getGetTDSNonstreamingMethod) == null) {
          // The chained assignment writes the static field and the local together.
          // ProtoUtils.marshaller uses each default instance to know which message class to parse
          // incoming bytes into. The schema supplier lets reflection look up this method by the
          // simple name GetTDSNonstreaming.
          PagedTdsDocumentServiceGrpc.getGetTDSNonstreamingMethod = getGetTDSNonstreamingMethod =
              io.grpc.MethodDescriptor.<com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingRequest, com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetTDSNonstreaming"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PagedTdsDocumentServiceMethodDescriptorSupplier("GetTDSNonstreaming"))
              .build();
        }
      }
    }
    // Returns the local rather than rereading the field, which avoids a second volatile read on
    // the slow path.
    return getGetTDSNonstreamingMethod;
  }

  /**
   * Cache for the PutTDSNonstreaming descriptor, filled once by the getter below with the same
   * double-checked locking as the GetTDSNonstreaming getter.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingRequest,
      com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingResponse> getPutTDSNonstreamingMethod;

  /**
   * Descriptor getter for the upload call. Its request and response types differ from those of the
   * download call, so each direction serializes with its own marshaller pair.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "PutTDSNonstreaming",
      requestType = com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingRequest.class,
      responseType = com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingRequest,
      com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingResponse> getPutTDSNonstreamingMethod() {
    io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingRequest, com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingResponse> getPutTDSNonstreamingMethod;
    // Null only before the first call; in this class the field is assigned only inside the null
    // check below, so it is never replaced once set.
    if ((getPutTDSNonstreamingMethod = PagedTdsDocumentServiceGrpc.getPutTDSNonstreamingMethod) == null) {
      synchronized (PagedTdsDocumentServiceGrpc.class) {
        if ((getPutTDSNonstreamingMethod = PagedTdsDocumentServiceGrpc.getPutTDSNonstreamingMethod) == null) {
          // Construction happens at most once per loaded class, because both the assignment and
          // its deciding null check sit inside the class-wide lock.
          PagedTdsDocumentServiceGrpc.getPutTDSNonstreamingMethod = getPutTDSNonstreamingMethod =
              io.grpc.MethodDescriptor.<com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingRequest, com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "PutTDSNonstreaming"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PagedTdsDocumentServiceMethodDescriptorSupplier("PutTDSNonstreaming"))
              .build();
        }
      }
    }
    // Callers such as the stubs and bindService receive this one shared descriptor, so identity
    // comparisons between their descriptors hold.
    return getPutTDSNonstreamingMethod;
  }

  /**
   * Cache for the GetDatasourceModelRest descriptor, which pairs GetDatasourceModelRestRequest
   * with GetDatasourceModelRestResponse.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestRequest,
      com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestResponse> getGetDatasourceModelRestMethod;

  /**
   * The lazy getter for GetDatasourceModelRest follows the same two-check pattern. The name string
   * passed to generateFullMethodName must match both this annotation and the schema supplier's
   * name, or lookups by name fail.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetDatasourceModelRest",
      requestType = com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestRequest.class,
      responseType = com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestRequest,
      com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestResponse> getGetDatasourceModelRestMethod() {
    // Single volatile read into a local, as in the other descriptor getters.
    io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestRequest, com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestResponse> getGetDatasourceModelRestMethod;
    if ((getGetDatasourceModelRestMethod = PagedTdsDocumentServiceGrpc.getGetDatasourceModelRestMethod) == null) {
      synchronized (PagedTdsDocumentServiceGrpc.class) {
        if ((getGetDatasourceModelRestMethod = PagedTdsDocumentServiceGrpc.getGetDatasourceModelRestMethod) == null) {
          // Built under the class lock; the schema supplier receives the simple name
          // "GetDatasourceModelRest", which findMethodByName later resolves within the protobuf
          // service.
          PagedTdsDocumentServiceGrpc.getGetDatasourceModelRestMethod = getGetDatasourceModelRestMethod =
              io.grpc.MethodDescriptor.<com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestRequest, com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetDatasourceModelRest"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PagedTdsDocumentServiceMethodDescriptorSupplier("GetDatasourceModelRest"))
              .build();
        }
      }
    }
    // Returns the cached descriptor, which the async, blocking, blocking-V2 and future stubs all
    // use for this method.
    return getGetDatasourceModelRestMethod;
  }

  /**
   * PagedTdsPageRequest is the request type for four methods: this one, the two sos-id pages and
   * the known-site page. Only the response type and method name tell them apart, so passing a
   * valid page request with the wrong descriptor still type-checks and reaches a different server
   * method.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest,
      com.vallalor.pagedtdsdocumentservice.v1.PagedTdsTdsLuidPageResponse> getPagedGetAllTDSModelLuidsMethod;

  /**
   * Descriptor getter for PagedGetAllTDSModelLuids, which pairs a PagedTdsPageRequest with a
   * PagedTdsTdsLuidPageResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "PagedGetAllTDSModelLuids",
      requestType = com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest.class,
      responseType = com.vallalor.pagedtdsdocumentservice.v1.PagedTdsTdsLuidPageResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest,
      com.vallalor.pagedtdsdocumentservice.v1.PagedTdsTdsLuidPageResponse> getPagedGetAllTDSModelLuidsMethod() {
    // The local holds the volatile field's value so that only one read decides between the fast
    // and slow paths.
    io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest, com.vallalor.pagedtdsdocumentservice.v1.PagedTdsTdsLuidPageResponse> getPagedGetAllTDSModelLuidsMethod;
    if ((getPagedGetAllTDSModelLuidsMethod = PagedTdsDocumentServiceGrpc.getPagedGetAllTDSModelLuidsMethod) == null) {
      synchronized (PagedTdsDocumentServiceGrpc.class) {
        if ((getPagedGetAllTDSModelLuidsMethod = PagedTdsDocumentServiceGrpc.getPagedGetAllTDSModelLuidsMethod) == null) {
          // The request marshaller here is built from the same PagedTdsPageRequest default
          // instance as in the other paged getters, but each descriptor gets its own marshaller
          // object.
          PagedTdsDocumentServiceGrpc.getPagedGetAllTDSModelLuidsMethod = getPagedGetAllTDSModelLuidsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest, com.vallalor.pagedtdsdocumentservice.v1.PagedTdsTdsLuidPageResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "PagedGetAllTDSModelLuids"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.pagedtdsdocumentservice.v1.PagedTdsTdsLuidPageResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PagedTdsDocumentServiceMethodDescriptorSupplier("PagedGetAllTDSModelLuids"))
              .build();
        }
      }
    }
    // Later calls return this same instance without taking the lock.
    return getPagedGetAllTDSModelLuidsMethod;
  }

  /**
   * Cache for PagedGetTdsXmlSosIds, whose responses are PagedTdsSosLuidPageResponse messages.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest,
      com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosLuidPageResponse> getPagedGetTdsXmlSosIdsMethod;

  /**
   * Same request type as the other paged methods, but the response type is
   * PagedTdsSosLuidPageResponse. The response marshaller decides how the client parses the reply
   * bytes.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "PagedGetTdsXmlSosIds",
      requestType = com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest.class,
      responseType = com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosLuidPageResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest,
      com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosLuidPageResponse> getPagedGetTdsXmlSosIdsMethod() {
    // One volatile read into the local, as in the other descriptor getters.
    io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest, com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosLuidPageResponse> getPagedGetTdsXmlSosIdsMethod;
    if ((getPagedGetTdsXmlSosIdsMethod = PagedTdsDocumentServiceGrpc.getPagedGetTdsXmlSosIdsMethod) == null) {
      synchronized (PagedTdsDocumentServiceGrpc.class) {
        if ((getPagedGetTdsXmlSosIdsMethod = PagedTdsDocumentServiceGrpc.getPagedGetTdsXmlSosIdsMethod) == null) {
          // setSampledToLocalTracing(true) marks this method for sampling by gRPC's local tracing,
          // the same as every other descriptor here.
          PagedTdsDocumentServiceGrpc.getPagedGetTdsXmlSosIdsMethod = getPagedGetTdsXmlSosIdsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest, com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosLuidPageResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "PagedGetTdsXmlSosIds"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosLuidPageResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PagedTdsDocumentServiceMethodDescriptorSupplier("PagedGetTdsXmlSosIds"))
              .build();
        }
      }
    }
    // The returned descriptor is what MethodHandlers id 4 is registered under in bindService.
    return getPagedGetTdsXmlSosIdsMethod;
  }

  /**
   * Cache for PagedGetTdsXmlSosIdsWithSiteInfo, the paged call whose response is
   * PagedTdsSosAndSiteInfoResponse.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest,
      com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosAndSiteInfoResponse> getPagedGetTdsXmlSosIdsWithSiteInfoMethod;

  /**
   * The annotation and the builder both name "PagedGetTdsXmlSosIdsWithSiteInfo"; keep them
   * identical when renaming, since the full method name is how the server picks the handler.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "PagedGetTdsXmlSosIdsWithSiteInfo",
      requestType = com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest.class,
      responseType = com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosAndSiteInfoResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest,
      com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosAndSiteInfoResponse> getPagedGetTdsXmlSosIdsWithSiteInfoMethod() {
    // Local copy for the single volatile read.
    io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest, com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosAndSiteInfoResponse> getPagedGetTdsXmlSosIdsWithSiteInfoMethod;
    if ((getPagedGetTdsXmlSosIdsWithSiteInfoMethod = PagedTdsDocumentServiceGrpc.getPagedGetTdsXmlSosIdsWithSiteInfoMethod) == null) {
      synchronized (PagedTdsDocumentServiceGrpc.class) {
        if ((getPagedGetTdsXmlSosIdsWithSiteInfoMethod = PagedTdsDocumentServiceGrpc.getPagedGetTdsXmlSosIdsWithSiteInfoMethod) == null) {
          // Built once under the class-wide lock and published through the volatile field.
          PagedTdsDocumentServiceGrpc.getPagedGetTdsXmlSosIdsWithSiteInfoMethod = getPagedGetTdsXmlSosIdsWithSiteInfoMethod =
              io.grpc.MethodDescriptor.<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest, com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosAndSiteInfoResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "PagedGetTdsXmlSosIdsWithSiteInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosAndSiteInfoResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PagedTdsDocumentServiceMethodDescriptorSupplier("PagedGetTdsXmlSosIdsWithSiteInfo"))
              .build();
        }
      }
    }
    // Handed to bindService, where it is paired with method id 5.
    return getPagedGetTdsXmlSosIdsWithSiteInfoMethod;
  }

  /**
   * Cache for PagedGetAllKnownSiteLuids, which answers a PagedTdsPageRequest with a
   * PagedTdsAllKnownSiteLuidsRespose.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest,
      com.vallalor.pagedtdsdocumentservice.v1.PagedTdsAllKnownSiteLuidsRespose> getPagedGetAllKnownSiteLuidsMethod;

  /**
   * The response class name is used exactly as declared, PagedTdsAllKnownSiteLuidsRespose, in the
   * annotation, the builder, the stubs and the handler cast.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "PagedGetAllKnownSiteLuids",
      requestType = com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest.class,
      responseType = com.vallalor.pagedtdsdocumentservice.v1.PagedTdsAllKnownSiteLuidsRespose.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest,
      com.vallalor.pagedtdsdocumentservice.v1.PagedTdsAllKnownSiteLuidsRespose> getPagedGetAllKnownSiteLuidsMethod() {
    // The same single-read local pattern as above.
    io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest, com.vallalor.pagedtdsdocumentservice.v1.PagedTdsAllKnownSiteLuidsRespose> getPagedGetAllKnownSiteLuidsMethod;
    if ((getPagedGetAllKnownSiteLuidsMethod = PagedTdsDocumentServiceGrpc.getPagedGetAllKnownSiteLuidsMethod) == null) {
      synchronized (PagedTdsDocumentServiceGrpc.class) {
        if ((getPagedGetAllKnownSiteLuidsMethod = PagedTdsDocumentServiceGrpc.getPagedGetAllKnownSiteLuidsMethod) == null) {
          // Descriptor construction for method id 6, done under the class lock.
          PagedTdsDocumentServiceGrpc.getPagedGetAllKnownSiteLuidsMethod = getPagedGetAllKnownSiteLuidsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest, com.vallalor.pagedtdsdocumentservice.v1.PagedTdsAllKnownSiteLuidsRespose>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "PagedGetAllKnownSiteLuids"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.pagedtdsdocumentservice.v1.PagedTdsAllKnownSiteLuidsRespose.getDefaultInstance()))
              .setSchemaDescriptor(new PagedTdsDocumentServiceMethodDescriptorSupplier("PagedGetAllKnownSiteLuids"))
              .build();
        }
      }
    }
    // Shared by every stub type and by bindService.
    return getPagedGetAllKnownSiteLuidsMethod;
  }

  /**
   * Cache for DeleteTDSModelByLuids, whose request and response are the Wrapped... message types.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsRequest,
      com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsResponse> getDeleteTDSModelByLuidsMethod;

  /**
   * Descriptor getter for the by-LUID delete call; it is unary like the rest, so a call sends one
   * request and receives one response.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteTDSModelByLuids",
      requestType = com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsRequest.class,
      responseType = com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsRequest,
      com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsResponse> getDeleteTDSModelByLuidsMethod() {
    // One volatile read into the local, then the null check.
    io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsRequest, com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsResponse> getDeleteTDSModelByLuidsMethod;
    if ((getDeleteTDSModelByLuidsMethod = PagedTdsDocumentServiceGrpc.getDeleteTDSModelByLuidsMethod) == null) {
      synchronized (PagedTdsDocumentServiceGrpc.class) {
        if ((getDeleteTDSModelByLuidsMethod = PagedTdsDocumentServiceGrpc.getDeleteTDSModelByLuidsMethod) == null) {
          // Built once; after that, the volatile field holds the descriptor for the class's
          // lifetime.
          PagedTdsDocumentServiceGrpc.getDeleteTDSModelByLuidsMethod = getDeleteTDSModelByLuidsMethod =
              io.grpc.MethodDescriptor.<com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsRequest, com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteTDSModelByLuids"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PagedTdsDocumentServiceMethodDescriptorSupplier("DeleteTDSModelByLuids"))
              .build();
        }
      }
    }
    // Paired with method id 7 in bindService.
    return getDeleteTDSModelByLuidsMethod;
  }

  /**
   * Cache for DeleteAllOnSites, the last of the nine descriptors.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesRequest,
      com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesResponse> getDeleteAllOnSitesMethod;

  /**
   * Descriptor getter for the site-wide delete call, with WrappedDeleteAllOnSitesRequest in and
   * WrappedDeleteAllOnSitesResponse out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteAllOnSites",
      requestType = com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesRequest.class,
      responseType = com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesRequest,
      com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesResponse> getDeleteAllOnSitesMethod() {
    // Local copy for the single volatile read.
    io.grpc.MethodDescriptor<com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesRequest, com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesResponse> getDeleteAllOnSitesMethod;
    if ((getDeleteAllOnSitesMethod = PagedTdsDocumentServiceGrpc.getDeleteAllOnSitesMethod) == null) {
      synchronized (PagedTdsDocumentServiceGrpc.class) {
        if ((getDeleteAllOnSitesMethod = PagedTdsDocumentServiceGrpc.getDeleteAllOnSitesMethod) == null) {
          // Construction under the same lock as the other eight getters and getServiceDescriptor.
          PagedTdsDocumentServiceGrpc.getDeleteAllOnSitesMethod = getDeleteAllOnSitesMethod =
              io.grpc.MethodDescriptor.<com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesRequest, com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteAllOnSites"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PagedTdsDocumentServiceMethodDescriptorSupplier("DeleteAllOnSites"))
              .build();
        }
      }
    }
    // Paired with method id 8 in bindService and listed last in getServiceDescriptor.
    return getDeleteAllOnSitesMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static PagedTdsDocumentServiceStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub takes a factory instead of a constructor, and it calls that factory
    // with the channel and default CallOptions. This anonymous class supplies the constructor call
    // for the async stub.
    io.grpc.stub.AbstractStub.StubFactory<PagedTdsDocumentServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PagedTdsDocumentServiceStub>() {
        @java.lang.Override
        public PagedTdsDocumentServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PagedTdsDocumentServiceStub(channel, callOptions);
        }
      };
    // The stub starts with default CallOptions. Deadlines, executors and similar settings are
    // added afterwards through the stub's with... methods, which return new stubs created by
    // build.
    return PagedTdsDocumentServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static PagedTdsDocumentServiceBlockingV2Stub newBlockingV2Stub(
      io.grpc.Channel channel) {
    // The factory for the blocking-V2 stub. Its methods wait for each reply and report a non-OK
    // status as a checked StatusException.
    io.grpc.stub.AbstractStub.StubFactory<PagedTdsDocumentServiceBlockingV2Stub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PagedTdsDocumentServiceBlockingV2Stub>() {
        @java.lang.Override
        public PagedTdsDocumentServiceBlockingV2Stub newStub(
            io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PagedTdsDocumentServiceBlockingV2Stub(channel, callOptions);
        }
      };
    // The channel is passed through unchanged, and the returned stub uses default CallOptions.
    return PagedTdsDocumentServiceBlockingV2Stub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static PagedTdsDocumentServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The factory for the older blocking stub. Its methods wait for each reply and report a non-OK
    // status as an unchecked StatusRuntimeException.
    io.grpc.stub.AbstractStub.StubFactory<PagedTdsDocumentServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PagedTdsDocumentServiceBlockingStub>() {
        @java.lang.Override
        public PagedTdsDocumentServiceBlockingStub newStub(
            io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PagedTdsDocumentServiceBlockingStub(channel, callOptions);
        }
      };
    // Returns a blocking stub bound to the given channel with default CallOptions.
    return PagedTdsDocumentServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static PagedTdsDocumentServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The factory for the future stub. Future stubs handle unary calls only, and all nine methods
    // here are unary, so each is available on it.
    io.grpc.stub.AbstractStub.StubFactory<PagedTdsDocumentServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PagedTdsDocumentServiceFutureStub>() {
        @java.lang.Override
        public PagedTdsDocumentServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PagedTdsDocumentServiceFutureStub(channel, callOptions);
        }
      };
    // Returns a future stub on the channel with default CallOptions.
    return PagedTdsDocumentServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * Service for storing and looking up TDS metadata
   * </pre>
   */
  public interface AsyncService {

    /**
     * <pre>
     * Downloads a full TDS URN.
     * </pre>
     */
    default void getTDSNonstreaming(com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingResponse> responseObserver) {
      // The default body completes the call with an UNIMPLEMENTED status through the observer. A
      // server that overrides only some methods still answers the others with an error instead of
      // leaving them pending.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetTDSNonstreamingMethod(), responseObserver);
    }

    /**
     * <pre>
     * Uploads a TDS URN.
     * </pre>
     */
    default void putTDSNonstreaming(com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingResponse> responseObserver) {
      // Without an override, uploads are rejected with UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPutTDSNonstreamingMethod(), responseObserver);
    }

    /**
     * Like the others, this default rejects the call with UNIMPLEMENTED unless a server overrides
     * it.
     */
    default void getDatasourceModelRest(com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestResponse> responseObserver) {
      // The descriptor is passed so that the UNIMPLEMENTED status message can name this method.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDatasourceModelRestMethod(), responseObserver);
    }

    /**
     * <pre>
     * Lists TDS Model LUIDs.
     * </pre>
     */
    default void pagedGetAllTDSModelLuids(com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsTdsLuidPageResponse> responseObserver) {
      // An override must end the unary call by calling onNext once and then onCompleted, or by
      // calling onError. asyncUnimplementedUnaryCall does the latter with UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPagedGetAllTDSModelLuidsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Lists all SOS LUIDs of TDS Models
     * </pre>
     */
    default void pagedGetTdsXmlSosIds(com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosLuidPageResponse> responseObserver) {
      // The default rejects the call; the server implementation decides what a PagedTdsPageRequest
      // selects.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPagedGetTdsXmlSosIdsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Gets a page of sos_luid's, along with the site identifiers for each result.
     * </pre>
     */
    default void pagedGetTdsXmlSosIdsWithSiteInfo(com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosAndSiteInfoResponse> responseObserver) {
      // This default also answers with UNIMPLEMENTED until overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPagedGetTdsXmlSosIdsWithSiteInfoMethod(), responseObserver);
    }

    /**
     * <pre>
     * All site LUIDs that are known as of this time.
     * </pre>
     */
    default void pagedGetAllKnownSiteLuids(com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsAllKnownSiteLuidsRespose> responseObserver) {
      // An unoverridden server returns UNIMPLEMENTED for this call.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPagedGetAllKnownSiteLuidsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Deletes TDS Models by LUIDs.
     * </pre>
     */
    default void deleteTDSModelByLuids(com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsResponse> responseObserver) {
      // A server that does not override this method reports UNIMPLEMENTED and deletes nothing.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteTDSModelByLuidsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Deletes all TDS Models associated with sites in the given list.
     * </pre>
     */
    default void deleteAllOnSites(com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesResponse> responseObserver) {
      // Without an override, nothing is deleted and the caller receives UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteAllOnSitesMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service PagedTdsDocumentService.
   * <pre>
   * Service for storing and looking up TDS metadata
   * </pre>
   */
  public static abstract class PagedTdsDocumentServiceImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * bindService is final, so every subclass registers through the static bindService below,
     * which wires all nine methods to this instance. A subclass overrides only the AsyncService
     * methods it implements.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return PagedTdsDocumentServiceGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service PagedTdsDocumentService.
   * <pre>
   * Service for storing and looking up TDS metadata
   * </pre>
   */
  public static final class PagedTdsDocumentServiceStub
      extends io.grpc.stub.AbstractAsyncStub<PagedTdsDocumentServiceStub> {
    /**
     * Private constructor: instances come only from newStub or from build when a stub with changed
     * options is derived.
     */
    private PagedTdsDocumentServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * build is what AbstractStub's with... methods call to make a copy with changed CallOptions.
     * It must return this same class, or the derived stub would lose the service methods.
     */
    @java.lang.Override
    protected PagedTdsDocumentServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PagedTdsDocumentServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Downloads a full TDS URN.
     * </pre>
     */
    public void getTDSNonstreaming(com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingResponse> responseObserver) {
      // newCall creates a fresh ClientCall with the stub's current options on every invocation.
      // asyncUnaryCall sends the single request and half-closes the call. It returns before the
      // server answers, and the reply or error later goes to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTDSNonstreamingMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Uploads a TDS URN.
     * </pre>
     */
    public void putTDSNonstreaming(com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingResponse> responseObserver) {
      // Non-blocking upload: the method returns at once, and completion or failure reaches the
      // observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPutTDSNonstreamingMethod(), getCallOptions()), request, responseObserver);
    }

    public void getDatasourceModelRest(com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestResponse> responseObserver) {
      // Same pattern: one new call per invocation, with the result delivered to the observer on a
      // gRPC thread or the executor set in the call options.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDatasourceModelRestMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Lists TDS Model LUIDs.
     * </pre>
     */
    public void pagedGetAllTDSModelLuids(com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsTdsLuidPageResponse> responseObserver) {
      // The observer receives one PagedTdsTdsLuidPageResponse followed by onCompleted, or receives
      // onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPagedGetAllTDSModelLuidsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Lists all SOS LUIDs of TDS Models
     * </pre>
     */
    public void pagedGetTdsXmlSosIds(com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosLuidPageResponse> responseObserver) {
      // A fresh ClientCall is made for each request, so one stub can serve many concurrent calls.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPagedGetTdsXmlSosIdsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Gets a page of sos_luid's, along with the site identifiers for each result.
     * </pre>
     */
    public void pagedGetTdsXmlSosIdsWithSiteInfo(com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosAndSiteInfoResponse> responseObserver) {
      // The call is started with whatever deadline or options this stub instance carries.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPagedGetTdsXmlSosIdsWithSiteInfoMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * All site LUIDs that are known as of this time.
     * </pre>
     */
    public void pagedGetAllKnownSiteLuids(com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsAllKnownSiteLuidsRespose> responseObserver) {
      // The same request type as the other paged calls; the descriptor chosen here sends it to
      // PagedGetAllKnownSiteLuids.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPagedGetAllKnownSiteLuidsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Deletes TDS Models by LUIDs.
     * </pre>
     */
    public void deleteTDSModelByLuids(com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsResponse> responseObserver) {
      // Async delete: returning from this method does not mean the delete is done; wait for the
      // observer's onCompleted.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteTDSModelByLuidsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Deletes all TDS Models associated with sites in the given list.
     * </pre>
     */
    public void deleteAllOnSites(com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesResponse> responseObserver) {
      // Returns immediately; onError receives any failure status, including UNIMPLEMENTED when the
      // server keeps the AsyncService default.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteAllOnSitesMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service PagedTdsDocumentService.
   * <pre>
   * Service for storing and looking up TDS metadata
   * </pre>
   */
  public static final class PagedTdsDocumentServiceBlockingV2Stub
      extends io.grpc.stub.AbstractBlockingStub<PagedTdsDocumentServiceBlockingV2Stub> {
    /**
     * Reached only through the factory in newBlockingV2Stub or through build.
     */
    private PagedTdsDocumentServiceBlockingV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps the stub class when options change, as in the async stub.
     */
    @java.lang.Override
    protected PagedTdsDocumentServiceBlockingV2Stub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PagedTdsDocumentServiceBlockingV2Stub(channel, callOptions);
    }

    /**
     * <pre>
     * Downloads a full TDS URN.
     * </pre>
     */
    public com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingResponse getTDSNonstreaming(com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingRequest request) throws io.grpc.StatusException {
      // blockingV2UnaryCall waits on the calling thread until the reply arrives. A non-OK status
      // reaches the caller as a checked StatusException, as the throws clause declares.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getGetTDSNonstreamingMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Uploads a TDS URN.
     * </pre>
     */
    public com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingResponse putTDSNonstreaming(com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingRequest request) throws io.grpc.StatusException {
      // Blocks until the upload's response arrives or the call fails with a StatusException.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getPutTDSNonstreamingMethod(), getCallOptions(), request);
    }

    public com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestResponse getDatasourceModelRest(com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestRequest request) throws io.grpc.StatusException {
      // The calling thread waits; set a deadline on the stub to bound how long.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getGetDatasourceModelRestMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Lists TDS Model LUIDs.
     * </pre>
     */
    public com.vallalor.pagedtdsdocumentservice.v1.PagedTdsTdsLuidPageResponse pagedGetAllTDSModelLuids(com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest request) throws io.grpc.StatusException {
      // Returns one page response; fetching further pages means issuing another request.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getPagedGetAllTDSModelLuidsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Lists all SOS LUIDs of TDS Models
     * </pre>
     */
    public com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosLuidPageResponse pagedGetTdsXmlSosIds(com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest request) throws io.grpc.StatusException {
      // Blocks for a single PagedTdsSosLuidPageResponse.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getPagedGetTdsXmlSosIdsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Gets a page of sos_luid's, along with the site identifiers for each result.
     * </pre>
     */
    public com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosAndSiteInfoResponse pagedGetTdsXmlSosIdsWithSiteInfo(com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest request) throws io.grpc.StatusException {
      // Blocks for a single PagedTdsSosAndSiteInfoResponse.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getPagedGetTdsXmlSosIdsWithSiteInfoMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * All site LUIDs that are known as of this time.
     * </pre>
     */
    public com.vallalor.pagedtdsdocumentservice.v1.PagedTdsAllKnownSiteLuidsRespose pagedGetAllKnownSiteLuids(com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest request) throws io.grpc.StatusException {
      // Waits for the reply; a failed call throws StatusException and returns nothing.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getPagedGetAllKnownSiteLuidsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Deletes TDS Models by LUIDs.
     * </pre>
     */
    public com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsResponse deleteTDSModelByLuids(com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsRequest request) throws io.grpc.StatusException {
      // Synchronous delete by LUIDs; the method returns only after the server has responded.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getDeleteTDSModelByLuidsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Deletes all TDS Models associated with sites in the given list.
     * </pre>
     */
    public com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesResponse deleteAllOnSites(com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesRequest request) throws io.grpc.StatusException {
      // Synchronous site-wide delete; failures surface as a StatusException.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getDeleteAllOnSitesMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do limited synchronous rpc calls to service PagedTdsDocumentService.
   * <pre>
   * Service for storing and looking up TDS metadata
   * </pre>
   */
  public static final class PagedTdsDocumentServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<PagedTdsDocumentServiceBlockingStub> {
    /**
     * Reached only through newBlockingStub's factory or through build.
     */
    private PagedTdsDocumentServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Same role as build in the other stubs: it preserves the class across with... copies.
     */
    @java.lang.Override
    protected PagedTdsDocumentServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PagedTdsDocumentServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Downloads a full TDS URN.
     * </pre>
     */
    public com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingResponse getTDSNonstreaming(com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingRequest request) {
      // blockingUnaryCall waits for the reply. Failures come back as the unchecked
      // StatusRuntimeException, so unlike the V2 stub there is no throws clause to remind callers
      // to handle them.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetTDSNonstreamingMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Uploads a TDS URN.
     * </pre>
     */
    public com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingResponse putTDSNonstreaming(com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingRequest request) {
      // Blocks for the upload response; an error status is thrown as StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPutTDSNonstreamingMethod(), getCallOptions(), request);
    }

    public com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestResponse getDatasourceModelRest(com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestRequest request) {
      // Blocks on the calling thread until the call finishes.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDatasourceModelRestMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Lists TDS Model LUIDs.
     * </pre>
     */
    public com.vallalor.pagedtdsdocumentservice.v1.PagedTdsTdsLuidPageResponse pagedGetAllTDSModelLuids(com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest request) {
      // Blocking fetch of one PagedTdsTdsLuidPageResponse.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPagedGetAllTDSModelLuidsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Lists all SOS LUIDs of TDS Models
     * </pre>
     */
    public com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosLuidPageResponse pagedGetTdsXmlSosIds(com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest request) {
      // Blocking fetch of one PagedTdsSosLuidPageResponse.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPagedGetTdsXmlSosIdsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Gets a page of sos_luid's, along with the site identifiers for each result.
     * </pre>
     */
    public com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosAndSiteInfoResponse pagedGetTdsXmlSosIdsWithSiteInfo(com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest request) {
      // Blocking fetch of one PagedTdsSosAndSiteInfoResponse.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPagedGetTdsXmlSosIdsWithSiteInfoMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * All site LUIDs that are known as of this time.
     * </pre>
     */
    public com.vallalor.pagedtdsdocumentservice.v1.PagedTdsAllKnownSiteLuidsRespose pagedGetAllKnownSiteLuids(com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest request) {
      // Blocking fetch of one PagedTdsAllKnownSiteLuidsRespose.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPagedGetAllKnownSiteLuidsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Deletes TDS Models by LUIDs.
     * </pre>
     */
    public com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsResponse deleteTDSModelByLuids(com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsRequest request) {
      // Blocking delete by LUIDs; an unchecked exception signals failure.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteTDSModelByLuidsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Deletes all TDS Models associated with sites in the given list.
     * </pre>
     */
    public com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesResponse deleteAllOnSites(com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesRequest request) {
      // Blocking site-wide delete; an unchecked exception signals failure.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteAllOnSitesMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service PagedTdsDocumentService.
   * <pre>
   * Service for storing and looking up TDS metadata
   * </pre>
   */
  public static final class PagedTdsDocumentServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<PagedTdsDocumentServiceFutureStub> {
    /**
     * Reached only through newFutureStub's factory or through build.
     */
    private PagedTdsDocumentServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps the future stub type when call options are changed.
     */
    @java.lang.Override
    protected PagedTdsDocumentServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PagedTdsDocumentServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Downloads a full TDS URN.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingResponse> getTDSNonstreaming(
        com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingRequest request) {
      // futureUnaryCall starts the call and returns at once. The future completes with the reply
      // or fails with a StatusRuntimeException, and cancelling the future cancels the underlying
      // call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTDSNonstreamingMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Uploads a TDS URN.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingResponse> putTDSNonstreaming(
        com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingRequest request) {
      // The returned future resolves once the upload's response arrives.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getPutTDSNonstreamingMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestResponse> getDatasourceModelRest(
        com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestRequest request) {
      // Non-blocking; attach a listener or callback to the future to consume the response.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDatasourceModelRestMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Lists TDS Model LUIDs.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsTdsLuidPageResponse> pagedGetAllTDSModelLuids(
        com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest request) {
      // One future per page request.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getPagedGetAllTDSModelLuidsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Lists all SOS LUIDs of TDS Models
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosLuidPageResponse> pagedGetTdsXmlSosIds(
        com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest request) {
      // The future yields a single PagedTdsSosLuidPageResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getPagedGetTdsXmlSosIdsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Gets a page of sos_luid's, along with the site identifiers for each result.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosAndSiteInfoResponse> pagedGetTdsXmlSosIdsWithSiteInfo(
        com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest request) {
      // The future yields a single PagedTdsSosAndSiteInfoResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getPagedGetTdsXmlSosIdsWithSiteInfoMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * All site LUIDs that are known as of this time.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsAllKnownSiteLuidsRespose> pagedGetAllKnownSiteLuids(
        com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest request) {
      // The future yields a single PagedTdsAllKnownSiteLuidsRespose.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getPagedGetAllKnownSiteLuidsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Deletes TDS Models by LUIDs.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsResponse> deleteTDSModelByLuids(
        com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsRequest request) {
      // The delete is not confirmed until the future completes successfully.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteTDSModelByLuidsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Deletes all TDS Models associated with sites in the given list.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesResponse> deleteAllOnSites(
        com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesRequest request) {
      // A failed future carries the server's status, for example UNIMPLEMENTED when the method is
      // not overridden.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteAllOnSitesMethod(), getCallOptions()), request);
    }
  }

  /**
   * Method ids select the branch in MethodHandlers.invoke. Each id must be distinct and must match
   * the id given in bindService for the same descriptor, because a handler built with id 4 always
   * dispatches to pagedGetTdsXmlSosIds, whatever descriptor it is registered under.
   */
  private static final int METHODID_GET_TDSNONSTREAMING = 0;
  private static final int METHODID_PUT_TDSNONSTREAMING = 1;
  private static final int METHODID_GET_DATASOURCE_MODEL_REST = 2;
  private static final int METHODID_PAGED_GET_ALL_TDSMODEL_LUIDS = 3;
  private static final int METHODID_PAGED_GET_TDS_XML_SOS_IDS = 4;
  private static final int METHODID_PAGED_GET_TDS_XML_SOS_IDS_WITH_SITE_INFO = 5;
  private static final int METHODID_PAGED_GET_ALL_KNOWN_SITE_LUIDS = 6;
  private static final int METHODID_DELETE_TDSMODEL_BY_LUIDS = 7;
  /**
   * Ids run from 0 to 8 with no gaps; any other value reaching invoke hits the AssertionError
   * default.
   */
  private static final int METHODID_DELETE_ALL_ON_SITES = 8;

  /**
   * One class serves as the handler for every method. It implements all four ServerCalls handler
   * interfaces, but bindService wraps it only with asyncUnaryCall, so only the unary invoke is
   * reached.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The implementation that every call is forwarded to; all nine handlers from one bindService
     * call share it.
     */
    private final AsyncService serviceImpl;
    /**
     * Fixed at construction; it selects the AsyncService method that invoke calls.
     */
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The unchecked casts hold because bindService creates each handler with type parameters
     * matching its descriptor, and that descriptor's marshaller produces the request class. For
     * example, id 3 casts the request to PagedTdsPageRequest and the observer to one for
     * PagedTdsTdsLuidPageResponse, then calls pagedGetAllTDSModelLuids.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_GET_TDSNONSTREAMING:
          serviceImpl.getTDSNonstreaming((com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingResponse>) responseObserver);
          break;
        case METHODID_PUT_TDSNONSTREAMING:
          serviceImpl.putTDSNonstreaming((com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingResponse>) responseObserver);
          break;
        case METHODID_GET_DATASOURCE_MODEL_REST:
          serviceImpl.getDatasourceModelRest((com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestResponse>) responseObserver);
          break;
        case METHODID_PAGED_GET_ALL_TDSMODEL_LUIDS:
          serviceImpl.pagedGetAllTDSModelLuids((com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsTdsLuidPageResponse>) responseObserver);
          break;
        case METHODID_PAGED_GET_TDS_XML_SOS_IDS:
          serviceImpl.pagedGetTdsXmlSosIds((com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosLuidPageResponse>) responseObserver);
          break;
        case METHODID_PAGED_GET_TDS_XML_SOS_IDS_WITH_SITE_INFO:
          serviceImpl.pagedGetTdsXmlSosIdsWithSiteInfo((com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosAndSiteInfoResponse>) responseObserver);
          break;
        case METHODID_PAGED_GET_ALL_KNOWN_SITE_LUIDS:
          serviceImpl.pagedGetAllKnownSiteLuids((com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.PagedTdsAllKnownSiteLuidsRespose>) responseObserver);
          break;
        case METHODID_DELETE_TDSMODEL_BY_LUIDS:
          serviceImpl.deleteTDSModelByLuids((com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsResponse>) responseObserver);
          break;
        case METHODID_DELETE_ALL_ON_SITES:
          serviceImpl.deleteAllOnSites((com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesResponse>) responseObserver);
          break;
        // Reached only if the constructor received an id outside 0 to 8, which bindService never
        // passes.
        default:
          throw new AssertionError();
      }
    }

    /**
     * The streaming form of invoke has no cases, because every method here is unary. Any call to
     * it throws AssertionError, and bindService never registers a handler as a streaming one.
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
   * Builds the server definition from getServiceDescriptor, which lists all nine methods. The
   * builder's build checks that every method in that descriptor has a handler added here, so
   * adding a descriptor without a matching addMethod makes build throw.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getGetTDSNonstreamingMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingRequest,
              com.vallalor.pagedtdsdocumentservice.v1.GetTdsNonstreamingResponse>(
                service, METHODID_GET_TDSNONSTREAMING)))
        .addMethod(
          getPutTDSNonstreamingMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingRequest,
              com.vallalor.pagedtdsdocumentservice.v1.PutTdsNonstreamingResponse>(
                service, METHODID_PUT_TDSNONSTREAMING)))
        .addMethod(
          getGetDatasourceModelRestMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestRequest,
              com.vallalor.pagedtdsdocumentservice.v1.GetDatasourceModelRestResponse>(
                service, METHODID_GET_DATASOURCE_MODEL_REST)))
        .addMethod(
          getPagedGetAllTDSModelLuidsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest,
              com.vallalor.pagedtdsdocumentservice.v1.PagedTdsTdsLuidPageResponse>(
                service, METHODID_PAGED_GET_ALL_TDSMODEL_LUIDS)))
        .addMethod(
          getPagedGetTdsXmlSosIdsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest,
              com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosLuidPageResponse>(
                service, METHODID_PAGED_GET_TDS_XML_SOS_IDS)))
        .addMethod(
          getPagedGetTdsXmlSosIdsWithSiteInfoMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest,
              com.vallalor.pagedtdsdocumentservice.v1.PagedTdsSosAndSiteInfoResponse>(
                service, METHODID_PAGED_GET_TDS_XML_SOS_IDS_WITH_SITE_INFO)))
        .addMethod(
          getPagedGetAllKnownSiteLuidsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.pagedtdsdocumentservice.v1.PagedTdsPageRequest,
              com.vallalor.pagedtdsdocumentservice.v1.PagedTdsAllKnownSiteLuidsRespose>(
                service, METHODID_PAGED_GET_ALL_KNOWN_SITE_LUIDS)))
        .addMethod(
          getDeleteTDSModelByLuidsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsRequest,
              com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteTDSModelByLuidsResponse>(
                service, METHODID_DELETE_TDSMODEL_BY_LUIDS)))
        .addMethod(
          getDeleteAllOnSitesMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesRequest,
              com.vallalor.pagedtdsdocumentservice.v1.WrappedDeleteAllOnSitesResponse>(
                service, METHODID_DELETE_ALL_ON_SITES)))
        .build();
  }

  /**
   * Common base for the schema suppliers: both look up the protobuf FileDescriptor from
   * pagedtdsdocumentserviceProtobuf and then the service inside it by name, which lets
   * reflection-based tools read the schema.
   */
  private static abstract class PagedTdsDocumentServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    PagedTdsDocumentServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Returns the FileDescriptor exposed by pagedtdsdocumentserviceProtobuf.
      return com.vallalor.pagedtdsdocumentservice.v1.pagedtdsdocumentserviceProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // The string must equal the service's simple name in that file; findServiceByName returns
      // null when no service has that name.
      return getFileDescriptor().findServiceByName("PagedTdsDocumentService");
    }
  }

  /**
   * Attached to the service descriptor; it adds nothing beyond the base lookups.
   */
  private static final class PagedTdsDocumentServiceFileDescriptorSupplier
      extends PagedTdsDocumentServiceBaseDescriptorSupplier {
    PagedTdsDocumentServiceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor together with that method's simple name, so
   * getMethodDescriptor can find the method within the service.
   */
  private static final class PagedTdsDocumentServiceMethodDescriptorSupplier
      extends PagedTdsDocumentServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * The simple name, without SERVICE_NAME, matching the second argument of
     * generateFullMethodName in the getter that created this supplier.
     */
    private final java.lang.String methodName;

    PagedTdsDocumentServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the file and the service again on each call, then the method by name; an unknown
      // name yields null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached service descriptor, null until the first getServiceDescriptor call; volatile for the
   * same double-checked publication as the method descriptor fields.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Returns one ServiceDescriptor holding all nine method descriptors, building it on first use.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // The nine getters called inside this block also synchronize on this class object. Java
      // monitors are reentrant, so the thread already holding the lock enters them without
      // deadlock.
      synchronized (PagedTdsDocumentServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // ServiceDescriptor checks that the service part of each method's full name equals
          // SERVICE_NAME and that no name appears twice, throwing IllegalArgumentException
          // otherwise. All nine names are built from SERVICE_NAME, so they pass.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new PagedTdsDocumentServiceFileDescriptorSupplier())
              .addMethod(getGetTDSNonstreamingMethod())
              .addMethod(getPutTDSNonstreamingMethod())
              .addMethod(getGetDatasourceModelRestMethod())
              .addMethod(getPagedGetAllTDSModelLuidsMethod())
              .addMethod(getPagedGetTdsXmlSosIdsMethod())
              .addMethod(getPagedGetTdsXmlSosIdsWithSiteInfoMethod())
              .addMethod(getPagedGetAllKnownSiteLuidsMethod())
              .addMethod(getDeleteTDSModelByLuidsMethod())
              .addMethod(getDeleteAllOnSitesMethod())
              .build();
        }
      }
    }
    // Returns the shared instance, which both bindService and any caller of this method receive.
    return result;
  }
}
