/*
 * Defines the client and server bindings for an RPC service of sixteen unary methods, each taking
 * one request message and returning one response message. Each method has a cached
 * MethodDescriptor, built on first use, that names it and pairs it with protobuf marshallers. Four
 * client stub kinds (callback, checked blocking, unchecked blocking and future) all send calls
 * through those descriptors. On the server, bindService wraps an AsyncService implementation so
 * each incoming call passes through a MethodHandlers object, keyed by an integer id, to the
 * matching service method. Every lazy cache shares one lock, the class object.
 */
package com.vallalor.tdsedit.v1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

@io.grpc.stub.annotations.GrpcGenerated
public final class TdsEditApiGrpc {

  /**
   * The constructor is private, so the class is only a holder of static members. Clients get stubs
   * from the static stub factories, and servers use bindService or extend TdsEditApiImplBase.
   */
  private TdsEditApiGrpc() {}

  /**
   * Fully qualified service name, used by the RpcMethod annotations and by getServiceDescriptor.
   * The descriptor builders below repeat the same text as a literal instead of using this
   * constant. A rename must change both, or the names recorded in the annotations will differ from
   * the paths the descriptors put on the wire.
   */
  public static final java.lang.String SERVICE_NAME = "tableau.tdsedit.v1.TdsEditApi";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.CreateWorkCopyRequest,
      com.vallalor.tdsedit.v1.CreateWorkCopyResponse> getCreateWorkCopyMethod;

  /**
   * Returns the one shared descriptor for CreateWorkCopy and builds it on the first call. Its full
   * name is SERVICE_NAME, a slash, then CreateWorkCopy, which the annotation records for anything
   * that reads annotations. Every stub method and bindService call this getter instead of reading
   * the field, so all of them use the same instance.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateWorkCopy",
      requestType = com.vallalor.tdsedit.v1.CreateWorkCopyRequest.class,
      responseType = com.vallalor.tdsedit.v1.CreateWorkCopyResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.CreateWorkCopyRequest,
      com.vallalor.tdsedit.v1.CreateWorkCopyResponse> getCreateWorkCopyMethod() {
    // A local copy means the volatile field is read only once on the fast path. The value returned
    // is then the one tested, even if another thread writes the field in between.
    io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.CreateWorkCopyRequest, com.vallalor.tdsedit.v1.CreateWorkCopyResponse> getCreateWorkCopyMethod;
    // First check, without the lock: once the descriptor exists, later calls return without taking
    // the class monitor, so steady-state calls do not contend.
    if ((getCreateWorkCopyMethod = TdsEditApiGrpc.getCreateWorkCopyMethod) == null) {
      // Locks on the class object, the same monitor used by every other getter here and by
      // getServiceDescriptor. Java monitors are reentrant, so getServiceDescriptor can call these
      // getters while holding it without blocking itself.
      synchronized (TdsEditApiGrpc.class) {
        // Second check, under the lock. A thread that waited here while another thread built the
        // descriptor reuses that result instead of building a second one that would replace it.
        if ((getCreateWorkCopyMethod = TdsEditApiGrpc.getCreateWorkCopyMethod) == null) {
          // One expression publishes the descriptor to both the static field and the local.
          // Because the field is volatile, a thread that later sees it non-null also sees the
          // fully built object. Each marshaller uses the message's default instance as a prototype
          // for parsing bytes. generateFullMethodName joins the service and method names with a
          // slash. The schema supplier links the descriptor back to the protobuf definition, for
          // tools such as reflection.
          TdsEditApiGrpc.getCreateWorkCopyMethod = getCreateWorkCopyMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.tdsedit.v1.CreateWorkCopyRequest, com.vallalor.tdsedit.v1.CreateWorkCopyResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.tdsedit.v1.TdsEditApi", "CreateWorkCopy"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.CreateWorkCopyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.CreateWorkCopyResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TdsEditApiMethodDescriptorSupplier("CreateWorkCopy"))
              .build();
        }
      }
    }
    // Never null here: the unlocked read, the locked re-read or the build step has assigned it.
    return getCreateWorkCopyMethod;
  }

  /**
   * Cache for the DeleteWorkCopy descriptor. It stays null until getDeleteWorkCopyMethod first
   * runs and never changes after that.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.DeleteWorkCopyRequest,
      com.google.protobuf.Empty> getDeleteWorkCopyMethod;

  /**
   * Uses the same double-checked lazy build as getCreateWorkCopyMethod. The response type is the
   * shared google.protobuf.Empty, so a caller gets no data back and learns of success only because
   * no error status arrives.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteWorkCopy",
      requestType = com.vallalor.tdsedit.v1.DeleteWorkCopyRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.DeleteWorkCopyRequest,
      com.google.protobuf.Empty> getDeleteWorkCopyMethod() {
    // Read once into a local, as in every getter, to keep the fast path to a single volatile read.
    io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.DeleteWorkCopyRequest, com.google.protobuf.Empty> getDeleteWorkCopyMethod;
    if ((getDeleteWorkCopyMethod = TdsEditApiGrpc.getDeleteWorkCopyMethod) == null) {
      synchronized (TdsEditApiGrpc.class) {
        if ((getDeleteWorkCopyMethod = TdsEditApiGrpc.getDeleteWorkCopyMethod) == null) {
          // To change the response type, update the class generics, the field type, the annotation
          // and this response marshaller together, or calls will fail to compile or to decode.
          TdsEditApiGrpc.getDeleteWorkCopyMethod = getDeleteWorkCopyMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.tdsedit.v1.DeleteWorkCopyRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.tdsedit.v1.TdsEditApi", "DeleteWorkCopy"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.DeleteWorkCopyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new TdsEditApiMethodDescriptorSupplier("DeleteWorkCopy"))
              .build();
        }
      }
    }
    // Returns the cached instance, so descriptor identity is stable across the stubs and the
    // server binding.
    return getDeleteWorkCopyMethod;
  }

  /**
   * Cache for the RepublishWorkCopy descriptor, filled on first use under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.RepublishWorkCopyRequest,
      com.google.protobuf.Empty> getRepublishWorkCopyMethod;

  /**
   * Built lazily like the others. Like DeleteWorkCopy, RepublishWorkCopy answers with Empty, so
   * its only result is whether the call succeeded.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RepublishWorkCopy",
      requestType = com.vallalor.tdsedit.v1.RepublishWorkCopyRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.RepublishWorkCopyRequest,
      com.google.protobuf.Empty> getRepublishWorkCopyMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.RepublishWorkCopyRequest, com.google.protobuf.Empty> getRepublishWorkCopyMethod;
    if ((getRepublishWorkCopyMethod = TdsEditApiGrpc.getRepublishWorkCopyMethod) == null) {
      synchronized (TdsEditApiGrpc.class) {
        if ((getRepublishWorkCopyMethod = TdsEditApiGrpc.getRepublishWorkCopyMethod) == null) {
          // The descriptor is assigned to the field and the local in one statement, so this call
          // returns exactly the instance it has just published.
          TdsEditApiGrpc.getRepublishWorkCopyMethod = getRepublishWorkCopyMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.tdsedit.v1.RepublishWorkCopyRequest, com.google.protobuf.Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.tdsedit.v1.TdsEditApi", "RepublishWorkCopy"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.RepublishWorkCopyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .setSchemaDescriptor(new TdsEditApiMethodDescriptorSupplier("RepublishWorkCopy"))
              .build();
        }
      }
    }
    // All callers, including bindService and getServiceDescriptor, receive this same object.
    return getRepublishWorkCopyMethod;
  }

  /**
   * Cache for the PublishWorkCopy descriptor. It is null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.PublishWorkCopyRequest,
      com.vallalor.tdsedit.v1.PublishWorkCopyResponse> getPublishWorkCopyMethod;

  /**
   * PublishWorkCopy is one of four RPCs here with a response type of its own,
   * PublishWorkCopyResponse, instead of Empty or a response type shared with other methods.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "PublishWorkCopy",
      requestType = com.vallalor.tdsedit.v1.PublishWorkCopyRequest.class,
      responseType = com.vallalor.tdsedit.v1.PublishWorkCopyResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.PublishWorkCopyRequest,
      com.vallalor.tdsedit.v1.PublishWorkCopyResponse> getPublishWorkCopyMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.PublishWorkCopyRequest, com.vallalor.tdsedit.v1.PublishWorkCopyResponse> getPublishWorkCopyMethod;
    if ((getPublishWorkCopyMethod = TdsEditApiGrpc.getPublishWorkCopyMethod) == null) {
      synchronized (TdsEditApiGrpc.class) {
        if ((getPublishWorkCopyMethod = TdsEditApiGrpc.getPublishWorkCopyMethod) == null) {
          // The string given to the schema supplier must match the RPC name in the protobuf
          // service exactly. TdsEditApiMethodDescriptorSupplier resolves it by name only when a
          // lookup is made, so a mismatch stays hidden until then.
          TdsEditApiGrpc.getPublishWorkCopyMethod = getPublishWorkCopyMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.tdsedit.v1.PublishWorkCopyRequest, com.vallalor.tdsedit.v1.PublishWorkCopyResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.tdsedit.v1.TdsEditApi", "PublishWorkCopy"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.PublishWorkCopyRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.PublishWorkCopyResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TdsEditApiMethodDescriptorSupplier("PublishWorkCopy"))
              .build();
        }
      }
    }
    // Non-null once here; later calls take the unlocked path.
    return getPublishWorkCopyMethod;
  }

  /**
   * Cache for the AddDataSourceElements descriptor. EditResponse, its reply type, is shared by
   * eight of the sixteen RPCs.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.AddDataSourceElementsRequest,
      com.vallalor.tdsedit.v1.EditResponse> getAddDataSourceElementsMethod;

  /**
   * Lazily built descriptor for AddDataSourceElements. Its full name is SERVICE_NAME, a slash,
   * then AddDataSourceElements.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AddDataSourceElements",
      requestType = com.vallalor.tdsedit.v1.AddDataSourceElementsRequest.class,
      responseType = com.vallalor.tdsedit.v1.EditResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.AddDataSourceElementsRequest,
      com.vallalor.tdsedit.v1.EditResponse> getAddDataSourceElementsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.AddDataSourceElementsRequest, com.vallalor.tdsedit.v1.EditResponse> getAddDataSourceElementsMethod;
    if ((getAddDataSourceElementsMethod = TdsEditApiGrpc.getAddDataSourceElementsMethod) == null) {
      synchronized (TdsEditApiGrpc.class) {
        if ((getAddDataSourceElementsMethod = TdsEditApiGrpc.getAddDataSourceElementsMethod) == null) {
          // The response marshaller is built from the EditResponse default instance, the same
          // prototype used by every other EditResponse method here.
          TdsEditApiGrpc.getAddDataSourceElementsMethod = getAddDataSourceElementsMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.tdsedit.v1.AddDataSourceElementsRequest, com.vallalor.tdsedit.v1.EditResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.tdsedit.v1.TdsEditApi", "AddDataSourceElements"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.AddDataSourceElementsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.EditResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TdsEditApiMethodDescriptorSupplier("AddDataSourceElements"))
              .build();
        }
      }
    }
    // Return value used by all four stub kinds for AddDataSourceElements.
    return getAddDataSourceElementsMethod;
  }

  /**
   * Cache for the AddWorkCopyElements descriptor, the work-copy counterpart of
   * AddDataSourceElements, with the same EditResponse reply.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.AddWorkCopyElementsRequest,
      com.vallalor.tdsedit.v1.EditResponse> getAddWorkCopyElementsMethod;

  /**
   * Follows the same lazy, lock-guarded build as the other getters and differs only in its request
   * type and method name.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AddWorkCopyElements",
      requestType = com.vallalor.tdsedit.v1.AddWorkCopyElementsRequest.class,
      responseType = com.vallalor.tdsedit.v1.EditResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.AddWorkCopyElementsRequest,
      com.vallalor.tdsedit.v1.EditResponse> getAddWorkCopyElementsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.AddWorkCopyElementsRequest, com.vallalor.tdsedit.v1.EditResponse> getAddWorkCopyElementsMethod;
    if ((getAddWorkCopyElementsMethod = TdsEditApiGrpc.getAddWorkCopyElementsMethod) == null) {
      synchronized (TdsEditApiGrpc.class) {
        if ((getAddWorkCopyElementsMethod = TdsEditApiGrpc.getAddWorkCopyElementsMethod) == null) {
          // Sets the method type to UNARY, which tells the library to expect exactly one request
          // and one response per call.
          TdsEditApiGrpc.getAddWorkCopyElementsMethod = getAddWorkCopyElementsMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.tdsedit.v1.AddWorkCopyElementsRequest, com.vallalor.tdsedit.v1.EditResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.tdsedit.v1.TdsEditApi", "AddWorkCopyElements"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.AddWorkCopyElementsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.EditResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TdsEditApiMethodDescriptorSupplier("AddWorkCopyElements"))
              .build();
        }
      }
    }
    // Returns the single shared instance.
    return getAddWorkCopyElementsMethod;
  }

  /**
   * Cache for the ReadDataSourceElements descriptor. Its reply, ReadElementsResponse, is shared
   * only with ReadWorkCopyElements.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.ReadDataSourceElementsRequest,
      com.vallalor.tdsedit.v1.ReadElementsResponse> getReadDataSourceElementsMethod;

  /**
   * Lazily creates the ReadDataSourceElements descriptor. Its full name is SERVICE_NAME, a slash,
   * then ReadDataSourceElements.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ReadDataSourceElements",
      requestType = com.vallalor.tdsedit.v1.ReadDataSourceElementsRequest.class,
      responseType = com.vallalor.tdsedit.v1.ReadElementsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.ReadDataSourceElementsRequest,
      com.vallalor.tdsedit.v1.ReadElementsResponse> getReadDataSourceElementsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.ReadDataSourceElementsRequest, com.vallalor.tdsedit.v1.ReadElementsResponse> getReadDataSourceElementsMethod;
    if ((getReadDataSourceElementsMethod = TdsEditApiGrpc.getReadDataSourceElementsMethod) == null) {
      synchronized (TdsEditApiGrpc.class) {
        if ((getReadDataSourceElementsMethod = TdsEditApiGrpc.getReadDataSourceElementsMethod) == null) {
          // Request and response marshallers come from the ReadDataSourceElementsRequest and
          // ReadElementsResponse default instances, matching the generic parameters above.
          TdsEditApiGrpc.getReadDataSourceElementsMethod = getReadDataSourceElementsMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.tdsedit.v1.ReadDataSourceElementsRequest, com.vallalor.tdsedit.v1.ReadElementsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.tdsedit.v1.TdsEditApi", "ReadDataSourceElements"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.ReadDataSourceElementsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.ReadElementsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TdsEditApiMethodDescriptorSupplier("ReadDataSourceElements"))
              .build();
        }
      }
    }
    // Stable instance reused for every read call.
    return getReadDataSourceElementsMethod;
  }

  /**
   * Cache for the ReadWorkCopyElements descriptor, null until first use.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.ReadWorkCopyElementsRequest,
      com.vallalor.tdsedit.v1.ReadElementsResponse> getReadWorkCopyElementsMethod;

  /**
   * Same pattern as ReadDataSourceElements and the same response type, but a different request
   * type and wire name.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ReadWorkCopyElements",
      requestType = com.vallalor.tdsedit.v1.ReadWorkCopyElementsRequest.class,
      responseType = com.vallalor.tdsedit.v1.ReadElementsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.ReadWorkCopyElementsRequest,
      com.vallalor.tdsedit.v1.ReadElementsResponse> getReadWorkCopyElementsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.ReadWorkCopyElementsRequest, com.vallalor.tdsedit.v1.ReadElementsResponse> getReadWorkCopyElementsMethod;
    if ((getReadWorkCopyElementsMethod = TdsEditApiGrpc.getReadWorkCopyElementsMethod) == null) {
      synchronized (TdsEditApiGrpc.class) {
        if ((getReadWorkCopyElementsMethod = TdsEditApiGrpc.getReadWorkCopyElementsMethod) == null) {
          // The volatile write makes the finished descriptor visible to threads that take the
          // unlocked path afterwards.
          TdsEditApiGrpc.getReadWorkCopyElementsMethod = getReadWorkCopyElementsMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.tdsedit.v1.ReadWorkCopyElementsRequest, com.vallalor.tdsedit.v1.ReadElementsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.tdsedit.v1.TdsEditApi", "ReadWorkCopyElements"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.ReadWorkCopyElementsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.ReadElementsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TdsEditApiMethodDescriptorSupplier("ReadWorkCopyElements"))
              .build();
        }
      }
    }
    // Returns the cached descriptor.
    return getReadWorkCopyElementsMethod;
  }

  /**
   * Cache for the UpdateDataSourceElements descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.UpdateDataSourceElementsRequest,
      com.vallalor.tdsedit.v1.EditResponse> getUpdateDataSourceElementsMethod;

  /**
   * Lazily builds the UpdateDataSourceElements descriptor, which replies with the shared
   * EditResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateDataSourceElements",
      requestType = com.vallalor.tdsedit.v1.UpdateDataSourceElementsRequest.class,
      responseType = com.vallalor.tdsedit.v1.EditResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.UpdateDataSourceElementsRequest,
      com.vallalor.tdsedit.v1.EditResponse> getUpdateDataSourceElementsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.UpdateDataSourceElementsRequest, com.vallalor.tdsedit.v1.EditResponse> getUpdateDataSourceElementsMethod;
    if ((getUpdateDataSourceElementsMethod = TdsEditApiGrpc.getUpdateDataSourceElementsMethod) == null) {
      synchronized (TdsEditApiGrpc.class) {
        if ((getUpdateDataSourceElementsMethod = TdsEditApiGrpc.getUpdateDataSourceElementsMethod) == null) {
          // setSampledToLocalTracing(true) marks this method's calls as eligible for local tracing
          // sampling, the same as every other method in the service.
          TdsEditApiGrpc.getUpdateDataSourceElementsMethod = getUpdateDataSourceElementsMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.tdsedit.v1.UpdateDataSourceElementsRequest, com.vallalor.tdsedit.v1.EditResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.tdsedit.v1.TdsEditApi", "UpdateDataSourceElements"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.UpdateDataSourceElementsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.EditResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TdsEditApiMethodDescriptorSupplier("UpdateDataSourceElements"))
              .build();
        }
      }
    }
    // Returns the shared descriptor.
    return getUpdateDataSourceElementsMethod;
  }

  /**
   * Cache for the UpdateWorkCopyElements descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.UpdateWorkCopyElementsRequest,
      com.vallalor.tdsedit.v1.EditResponse> getUpdateWorkCopyElementsMethod;

  /**
   * Lazily created. Its full name is SERVICE_NAME, a slash, then UpdateWorkCopyElements, and its
   * reply is EditResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateWorkCopyElements",
      requestType = com.vallalor.tdsedit.v1.UpdateWorkCopyElementsRequest.class,
      responseType = com.vallalor.tdsedit.v1.EditResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.UpdateWorkCopyElementsRequest,
      com.vallalor.tdsedit.v1.EditResponse> getUpdateWorkCopyElementsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.UpdateWorkCopyElementsRequest, com.vallalor.tdsedit.v1.EditResponse> getUpdateWorkCopyElementsMethod;
    if ((getUpdateWorkCopyElementsMethod = TdsEditApiGrpc.getUpdateWorkCopyElementsMethod) == null) {
      synchronized (TdsEditApiGrpc.class) {
        if ((getUpdateWorkCopyElementsMethod = TdsEditApiGrpc.getUpdateWorkCopyElementsMethod) == null) {
          // Built only once, by whichever thread first passes both null checks.
          TdsEditApiGrpc.getUpdateWorkCopyElementsMethod = getUpdateWorkCopyElementsMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.tdsedit.v1.UpdateWorkCopyElementsRequest, com.vallalor.tdsedit.v1.EditResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.tdsedit.v1.TdsEditApi", "UpdateWorkCopyElements"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.UpdateWorkCopyElementsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.EditResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TdsEditApiMethodDescriptorSupplier("UpdateWorkCopyElements"))
              .build();
        }
      }
    }
    // Same instance on every call.
    return getUpdateWorkCopyElementsMethod;
  }

  /**
   * Cache for the DeleteDataSourceElement descriptor. The RPC name is singular, but its request
   * type is DeleteDataSourceElementsRequest.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.DeleteDataSourceElementsRequest,
      com.vallalor.tdsedit.v1.EditResponse> getDeleteDataSourceElementMethod;

  /**
   * The wire name comes from the string DeleteDataSourceElement, not from the request class. The
   * annotation, the builder literal and the supplier name must all keep that exact spelling to
   * keep matching the protobuf service.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteDataSourceElement",
      requestType = com.vallalor.tdsedit.v1.DeleteDataSourceElementsRequest.class,
      responseType = com.vallalor.tdsedit.v1.EditResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.DeleteDataSourceElementsRequest,
      com.vallalor.tdsedit.v1.EditResponse> getDeleteDataSourceElementMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.DeleteDataSourceElementsRequest, com.vallalor.tdsedit.v1.EditResponse> getDeleteDataSourceElementMethod;
    if ((getDeleteDataSourceElementMethod = TdsEditApiGrpc.getDeleteDataSourceElementMethod) == null) {
      synchronized (TdsEditApiGrpc.class) {
        if ((getDeleteDataSourceElementMethod = TdsEditApiGrpc.getDeleteDataSourceElementMethod) == null) {
          // Uses the same EditResponse marshaller prototype as the other element-editing methods.
          TdsEditApiGrpc.getDeleteDataSourceElementMethod = getDeleteDataSourceElementMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.tdsedit.v1.DeleteDataSourceElementsRequest, com.vallalor.tdsedit.v1.EditResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.tdsedit.v1.TdsEditApi", "DeleteDataSourceElement"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.DeleteDataSourceElementsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.EditResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TdsEditApiMethodDescriptorSupplier("DeleteDataSourceElement"))
              .build();
        }
      }
    }
    // Returns the cached descriptor.
    return getDeleteDataSourceElementMethod;
  }

  /**
   * Cache for the DeleteWorkCopyElement descriptor. As with DeleteDataSourceElement, the RPC name
   * is singular and the request class name is plural.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.DeleteWorkCopyElementsRequest,
      com.vallalor.tdsedit.v1.EditResponse> getDeleteWorkCopyElementMethod;

  /**
   * Lazily builds the descriptor. Its full name is SERVICE_NAME, a slash, then
   * DeleteWorkCopyElement.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteWorkCopyElement",
      requestType = com.vallalor.tdsedit.v1.DeleteWorkCopyElementsRequest.class,
      responseType = com.vallalor.tdsedit.v1.EditResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.DeleteWorkCopyElementsRequest,
      com.vallalor.tdsedit.v1.EditResponse> getDeleteWorkCopyElementMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.DeleteWorkCopyElementsRequest, com.vallalor.tdsedit.v1.EditResponse> getDeleteWorkCopyElementMethod;
    if ((getDeleteWorkCopyElementMethod = TdsEditApiGrpc.getDeleteWorkCopyElementMethod) == null) {
      synchronized (TdsEditApiGrpc.class) {
        if ((getDeleteWorkCopyElementMethod = TdsEditApiGrpc.getDeleteWorkCopyElementMethod) == null) {
          // The supplier is given the singular name, which the protobuf lookup later resolves by
          // exact match.
          TdsEditApiGrpc.getDeleteWorkCopyElementMethod = getDeleteWorkCopyElementMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.tdsedit.v1.DeleteWorkCopyElementsRequest, com.vallalor.tdsedit.v1.EditResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.tdsedit.v1.TdsEditApi", "DeleteWorkCopyElement"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.DeleteWorkCopyElementsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.EditResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TdsEditApiMethodDescriptorSupplier("DeleteWorkCopyElement"))
              .build();
        }
      }
    }
    // Shared instance, non-null here.
    return getDeleteWorkCopyElementMethod;
  }

  /**
   * Cache for the BatchEditDataSourceElements descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.BatchEditDataSourceElementsRequest,
      com.vallalor.tdsedit.v1.EditResponse> getBatchEditDataSourceElementsMethod;

  /**
   * Despite the batch name, this is still a unary RPC: the whole batch travels in one request
   * message and returns one EditResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "BatchEditDataSourceElements",
      requestType = com.vallalor.tdsedit.v1.BatchEditDataSourceElementsRequest.class,
      responseType = com.vallalor.tdsedit.v1.EditResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.BatchEditDataSourceElementsRequest,
      com.vallalor.tdsedit.v1.EditResponse> getBatchEditDataSourceElementsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.BatchEditDataSourceElementsRequest, com.vallalor.tdsedit.v1.EditResponse> getBatchEditDataSourceElementsMethod;
    if ((getBatchEditDataSourceElementsMethod = TdsEditApiGrpc.getBatchEditDataSourceElementsMethod) == null) {
      synchronized (TdsEditApiGrpc.class) {
        if ((getBatchEditDataSourceElementsMethod = TdsEditApiGrpc.getBatchEditDataSourceElementsMethod) == null) {
          // Built once under the class lock and then reused.
          TdsEditApiGrpc.getBatchEditDataSourceElementsMethod = getBatchEditDataSourceElementsMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.tdsedit.v1.BatchEditDataSourceElementsRequest, com.vallalor.tdsedit.v1.EditResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.tdsedit.v1.TdsEditApi", "BatchEditDataSourceElements"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.BatchEditDataSourceElementsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.EditResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TdsEditApiMethodDescriptorSupplier("BatchEditDataSourceElements"))
              .build();
        }
      }
    }
    // Returns the cached descriptor.
    return getBatchEditDataSourceElementsMethod;
  }

  /**
   * Cache for the BatchEditWorkCopyElements descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.BatchEditWorkCopyElementsRequest,
      com.vallalor.tdsedit.v1.EditResponse> getBatchEditWorkCopyElementsMethod;

  /**
   * The work-copy twin of BatchEditDataSourceElements. It is also unary and also replies with
   * EditResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "BatchEditWorkCopyElements",
      requestType = com.vallalor.tdsedit.v1.BatchEditWorkCopyElementsRequest.class,
      responseType = com.vallalor.tdsedit.v1.EditResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.BatchEditWorkCopyElementsRequest,
      com.vallalor.tdsedit.v1.EditResponse> getBatchEditWorkCopyElementsMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.BatchEditWorkCopyElementsRequest, com.vallalor.tdsedit.v1.EditResponse> getBatchEditWorkCopyElementsMethod;
    if ((getBatchEditWorkCopyElementsMethod = TdsEditApiGrpc.getBatchEditWorkCopyElementsMethod) == null) {
      synchronized (TdsEditApiGrpc.class) {
        if ((getBatchEditWorkCopyElementsMethod = TdsEditApiGrpc.getBatchEditWorkCopyElementsMethod) == null) {
          // Marshallers are built from the BatchEditWorkCopyElementsRequest and EditResponse
          // default instances.
          TdsEditApiGrpc.getBatchEditWorkCopyElementsMethod = getBatchEditWorkCopyElementsMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.tdsedit.v1.BatchEditWorkCopyElementsRequest, com.vallalor.tdsedit.v1.EditResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.tdsedit.v1.TdsEditApi", "BatchEditWorkCopyElements"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.BatchEditWorkCopyElementsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.EditResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TdsEditApiMethodDescriptorSupplier("BatchEditWorkCopyElements"))
              .build();
        }
      }
    }
    // Returns the shared instance.
    return getBatchEditWorkCopyElementsMethod;
  }

  /**
   * Cache for the DeleteInactiveWorkCopies descriptor. The method has its own response type,
   * DeleteInactiveWorkCopiesResponse.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesRequest,
      com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesResponse> getDeleteInactiveWorkCopiesMethod;

  /**
   * Lazily creates the descriptor. Its full name is SERVICE_NAME, a slash, then
   * DeleteInactiveWorkCopies.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteInactiveWorkCopies",
      requestType = com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesRequest.class,
      responseType = com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesRequest,
      com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesResponse> getDeleteInactiveWorkCopiesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesRequest, com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesResponse> getDeleteInactiveWorkCopiesMethod;
    if ((getDeleteInactiveWorkCopiesMethod = TdsEditApiGrpc.getDeleteInactiveWorkCopiesMethod) == null) {
      synchronized (TdsEditApiGrpc.class) {
        if ((getDeleteInactiveWorkCopiesMethod = TdsEditApiGrpc.getDeleteInactiveWorkCopiesMethod) == null) {
          // This request and response pair is used by no other RPC, so these marshallers are
          // unique to this method.
          TdsEditApiGrpc.getDeleteInactiveWorkCopiesMethod = getDeleteInactiveWorkCopiesMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesRequest, com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.tdsedit.v1.TdsEditApi", "DeleteInactiveWorkCopies"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TdsEditApiMethodDescriptorSupplier("DeleteInactiveWorkCopies"))
              .build();
        }
      }
    }
    // Stable descriptor for every call of this RPC.
    return getDeleteInactiveWorkCopiesMethod;
  }

  /**
   * Cache for the DeleteAllWorkCopiesOnSites descriptor, the last of the sixteen.
   */
  private static volatile io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesRequest,
      com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesResponse> getDeleteAllWorkCopiesOnSitesMethod;

  /**
   * Lazily builds the descriptor for DeleteAllWorkCopiesOnSites, which replies with
   * DeleteAllWorkCopiesOnSitesResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteAllWorkCopiesOnSites",
      requestType = com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesRequest.class,
      responseType = com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesRequest,
      com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesResponse> getDeleteAllWorkCopiesOnSitesMethod() {
    io.grpc.MethodDescriptor<com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesRequest, com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesResponse> getDeleteAllWorkCopiesOnSitesMethod;
    if ((getDeleteAllWorkCopiesOnSitesMethod = TdsEditApiGrpc.getDeleteAllWorkCopiesOnSitesMethod) == null) {
      synchronized (TdsEditApiGrpc.class) {
        if ((getDeleteAllWorkCopiesOnSitesMethod = TdsEditApiGrpc.getDeleteAllWorkCopiesOnSitesMethod) == null) {
          // Built under the class lock like every other descriptor. getServiceDescriptor may reach
          // this while already holding that lock.
          TdsEditApiGrpc.getDeleteAllWorkCopiesOnSitesMethod = getDeleteAllWorkCopiesOnSitesMethod = 
              io.grpc.MethodDescriptor.<com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesRequest, com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "tableau.tdsedit.v1.TdsEditApi", "DeleteAllWorkCopiesOnSites"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new TdsEditApiMethodDescriptorSupplier("DeleteAllWorkCopiesOnSites"))
              .build();
        }
      }
    }
    // Returns the cached descriptor.
    return getDeleteAllWorkCopiesOnSitesMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static TdsEditApiStub newStub(io.grpc.Channel channel) {
    // Factory that the library calls to create the stub from a channel and call options. Creation
    // is kept behind this factory because the stub constructor is private.
    io.grpc.stub.AbstractStub.StubFactory<TdsEditApiStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TdsEditApiStub>() {
        @java.lang.Override
        public TdsEditApiStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TdsEditApiStub(channel, callOptions);
        }
      };
    // Gives the factory to the library, which creates the stub with default CallOptions. The stub
    // uses the channel but does not own it, so the caller must shut the channel down.
    return TdsEditApiStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static TdsEditApiBlockingV2Stub newBlockingV2Stub(
      io.grpc.Channel channel) {
    // Factory for the blocking stub whose methods declare the checked StatusException.
    io.grpc.stub.AbstractStub.StubFactory<TdsEditApiBlockingV2Stub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TdsEditApiBlockingV2Stub>() {
        @java.lang.Override
        public TdsEditApiBlockingV2Stub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TdsEditApiBlockingV2Stub(channel, callOptions);
        }
      };
    // Creates the first instance with default options. Variants with deadlines or other options
    // come from its with-methods, which call build.
    return TdsEditApiBlockingV2Stub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static TdsEditApiBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for the blocking stub whose methods throw unchecked StatusRuntimeException on
    // failure.
    io.grpc.stub.AbstractStub.StubFactory<TdsEditApiBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TdsEditApiBlockingStub>() {
        @java.lang.Override
        public TdsEditApiBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TdsEditApiBlockingStub(channel, callOptions);
        }
      };
    // Returns a stub bound to the given channel with default call options.
    return TdsEditApiBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static TdsEditApiFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the stub whose methods return ListenableFuture.
    io.grpc.stub.AbstractStub.StubFactory<TdsEditApiFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<TdsEditApiFutureStub>() {
        @java.lang.Override
        public TdsEditApiFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new TdsEditApiFutureStub(channel, callOptions);
        }
      };
    // The resulting stub only starts calls. Waiting on or reacting to the futures is up to the
    // caller.
    return TdsEditApiFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side contract with one default method per RPC. Each default answers with an
   * UNIMPLEMENTED status through asyncUnimplementedUnaryCall, so an implementation overrides only
   * the RPCs it serves, and calls to the others fail with that status.
   */
  public interface AsyncService {

    /**
     * <pre>
     * Create a Work Copy
     * </pre>
     */
    default void createWorkCopy(com.vallalor.tdsedit.v1.CreateWorkCopyRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.CreateWorkCopyResponse> responseObserver) {
      // Passes this method's descriptor so the UNIMPLEMENTED status names the method. The request
      // is not read.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateWorkCopyMethod(), responseObserver);
    }

    /**
     * <pre>
     * Delete a Work Copy
     * </pre>
     */
    default void deleteWorkCopy(com.vallalor.tdsedit.v1.DeleteWorkCopyRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Default for DeleteWorkCopy. An override must finish the call through responseObserver,
      // normally with onNext of Empty followed by onCompleted, or with onError.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteWorkCopyMethod(), responseObserver);
    }

    /**
     * <pre>
     * Republish a Work Copy
     * </pre>
     */
    default void republishWorkCopy(com.vallalor.tdsedit.v1.RepublishWorkCopyRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Until overridden, RepublishWorkCopy fails with UNIMPLEMENTED like the other defaults.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRepublishWorkCopyMethod(), responseObserver);
    }

    /**
     * <pre>
     * Publish a Work Copy
     * </pre>
     */
    default void publishWorkCopy(com.vallalor.tdsedit.v1.PublishWorkCopyRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.PublishWorkCopyResponse> responseObserver) {
      // An override answering PublishWorkCopy must send exactly one PublishWorkCopyResponse,
      // because the method is registered as unary.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPublishWorkCopyMethod(), responseObserver);
    }

    /**
     * <pre>
     * Add Data Source Elements
     * </pre>
     */
    default void addDataSourceElements(com.vallalor.tdsedit.v1.AddDataSourceElementsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse> responseObserver) {
      // Default for AddDataSourceElements. The response type is EditResponse.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddDataSourceElementsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Add Work Copy Elements to a Work Copy / TDS
     * </pre>
     */
    default void addWorkCopyElements(com.vallalor.tdsedit.v1.AddWorkCopyElementsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse> responseObserver) {
      // Default for AddWorkCopyElements. It leaves the call unimplemented.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddWorkCopyElementsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Read Data Source Elements in a Data Source / TDS
     * </pre>
     */
    default void readDataSourceElements(com.vallalor.tdsedit.v1.ReadDataSourceElementsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.ReadElementsResponse> responseObserver) {
      // Default for ReadDataSourceElements. An override replies with one ReadElementsResponse.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getReadDataSourceElementsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Read Elements in a Work Copy / TDS
     * </pre>
     */
    default void readWorkCopyElements(com.vallalor.tdsedit.v1.ReadWorkCopyElementsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.ReadElementsResponse> responseObserver) {
      // Default for ReadWorkCopyElements. It uses the same response type as the data-source read.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getReadWorkCopyElementsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Update Data Source Elements in a Data Source / TDS
     * </pre>
     */
    default void updateDataSourceElements(com.vallalor.tdsedit.v1.UpdateDataSourceElementsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse> responseObserver) {
      // Default for UpdateDataSourceElements. It answers UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateDataSourceElementsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Update Elements in a Work Copy / TDS
     * </pre>
     */
    default void updateWorkCopyElements(com.vallalor.tdsedit.v1.UpdateWorkCopyElementsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse> responseObserver) {
      // Default for UpdateWorkCopyElements. It answers UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpdateWorkCopyElementsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Delete Data Source Elements from a Data Source / TDS
     * </pre>
     */
    default void deleteDataSourceElement(com.vallalor.tdsedit.v1.DeleteDataSourceElementsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse> responseObserver) {
      // Default for DeleteDataSourceElement, the singular RPC name that takes a plural-named
      // request type.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteDataSourceElementMethod(), responseObserver);
    }

    /**
     * <pre>
     * Delete Work Copy Elements from a Work Copy / TDS
     * </pre>
     */
    default void deleteWorkCopyElement(com.vallalor.tdsedit.v1.DeleteWorkCopyElementsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse> responseObserver) {
      // Default for DeleteWorkCopyElement. It answers UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteWorkCopyElementMethod(), responseObserver);
    }

    /**
     * <pre>
     * Batch Edit Data Source Elements in a Data Source / TDS
     * </pre>
     */
    default void batchEditDataSourceElements(com.vallalor.tdsedit.v1.BatchEditDataSourceElementsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse> responseObserver) {
      // Default for BatchEditDataSourceElements. The entire batch arrives as one request.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getBatchEditDataSourceElementsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Batch Edit Work Copy Elements in a Work Copy / TDS
     * </pre>
     */
    default void batchEditWorkCopyElements(com.vallalor.tdsedit.v1.BatchEditWorkCopyElementsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse> responseObserver) {
      // Default for BatchEditWorkCopyElements. It answers UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getBatchEditWorkCopyElementsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Delete Inactive Work Copies
     * </pre>
     */
    default void deleteInactiveWorkCopies(com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesResponse> responseObserver) {
      // Default for DeleteInactiveWorkCopies, whose reply type is used by no other RPC.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteInactiveWorkCopiesMethod(), responseObserver);
    }

    /**
     * <pre>
     * Delete All Work Copies on sites
     * </pre>
     */
    default void deleteAllWorkCopiesOnSites(com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesResponse> responseObserver) {
      // Default for DeleteAllWorkCopiesOnSites. It answers UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteAllWorkCopiesOnSitesMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service TdsEditApi.
   */
  public static abstract class TdsEditApiImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Final, so subclasses cannot change the binding. It passes this object, as an AsyncService,
     * to the static bindService, which registers all sixteen RPCs against its overridden or
     * default methods.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return TdsEditApiGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service TdsEditApi.
   */
  public static final class TdsEditApiStub
      extends io.grpc.stub.AbstractAsyncStub<TdsEditApiStub> {
    /**
     * Private: instances come only from newStub, or from build when a with-method derives a copy
     * that carries different options.
     */
    private TdsEditApiStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The library's with-methods, such as deadline, executor and interceptor changes, call this to
     * make a new stub on the same channel with new options. The existing stub is left unchanged.
     */
    @java.lang.Override
    protected TdsEditApiStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TdsEditApiStub(channel, callOptions);
    }

    /**
     * <pre>
     * Create a Work Copy
     * </pre>
     */
    public void createWorkCopy(com.vallalor.tdsedit.v1.CreateWorkCopyRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.CreateWorkCopyResponse> responseObserver) {
      // Starts the call and returns at once. The observer later gets one onNext with the response
      // and then onCompleted, or a single onError with the failure status.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateWorkCopyMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Delete a Work Copy
     * </pre>
     */
    public void deleteWorkCopy(com.vallalor.tdsedit.v1.DeleteWorkCopyRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Each call creates a fresh ClientCall from the channel with this stub's current options, so
      // a deadline set on the stub applies to every call made through it.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteWorkCopyMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Republish a Work Copy
     * </pre>
     */
    public void republishWorkCopy(com.vallalor.tdsedit.v1.RepublishWorkCopyRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // On success the observer receives Empty. Callers only need to watch for onCompleted versus
      // onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRepublishWorkCopyMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Publish a Work Copy
     * </pre>
     */
    public void publishWorkCopy(com.vallalor.tdsedit.v1.PublishWorkCopyRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.PublishWorkCopyResponse> responseObserver) {
      // Callbacks may run on a thread other than the caller's, so observer code must not assume it
      // runs on the calling thread.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPublishWorkCopyMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Add Data Source Elements
     * </pre>
     */
    public void addDataSourceElements(com.vallalor.tdsedit.v1.AddDataSourceElementsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse> responseObserver) {
      // Sends one AddDataSourceElementsRequest and delivers one EditResponse to the observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAddDataSourceElementsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Add Work Copy Elements to a Work Copy / TDS
     * </pre>
     */
    public void addWorkCopyElements(com.vallalor.tdsedit.v1.AddWorkCopyElementsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse> responseObserver) {
      // Same shape as addDataSourceElements, but for work-copy elements.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAddWorkCopyElementsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Read Data Source Elements in a Data Source / TDS
     * </pre>
     */
    public void readDataSourceElements(com.vallalor.tdsedit.v1.ReadDataSourceElementsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.ReadElementsResponse> responseObserver) {
      // The observer receives one ReadElementsResponse or an error.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getReadDataSourceElementsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Read Elements in a Work Copy / TDS
     * </pre>
     */
    public void readWorkCopyElements(com.vallalor.tdsedit.v1.ReadWorkCopyElementsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.ReadElementsResponse> responseObserver) {
      // Returns without waiting. The result comes later through the observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getReadWorkCopyElementsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Update Data Source Elements in a Data Source / TDS
     * </pre>
     */
    public void updateDataSourceElements(com.vallalor.tdsedit.v1.UpdateDataSourceElementsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse> responseObserver) {
      // Non-blocking update. Completion or failure is reported only through the observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateDataSourceElementsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Update Elements in a Work Copy / TDS
     * </pre>
     */
    public void updateWorkCopyElements(com.vallalor.tdsedit.v1.UpdateWorkCopyElementsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse> responseObserver) {
      // Starts the UpdateWorkCopyElements call with this stub's options.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpdateWorkCopyElementsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Delete Data Source Elements from a Data Source / TDS
     * </pre>
     */
    public void deleteDataSourceElement(com.vallalor.tdsedit.v1.DeleteDataSourceElementsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse> responseObserver) {
      // Uses the singular-named descriptor getDeleteDataSourceElementMethod.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteDataSourceElementMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Delete Work Copy Elements from a Work Copy / TDS
     * </pre>
     */
    public void deleteWorkCopyElement(com.vallalor.tdsedit.v1.DeleteWorkCopyElementsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse> responseObserver) {
      // Starts the DeleteWorkCopyElement call and reports the EditResponse to the observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteWorkCopyElementMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Batch Edit Data Source Elements in a Data Source / TDS
     * </pre>
     */
    public void batchEditDataSourceElements(com.vallalor.tdsedit.v1.BatchEditDataSourceElementsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse> responseObserver) {
      // The whole batch goes in one request. The observer sees one EditResponse.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getBatchEditDataSourceElementsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Batch Edit Work Copy Elements in a Work Copy / TDS
     * </pre>
     */
    public void batchEditWorkCopyElements(com.vallalor.tdsedit.v1.BatchEditWorkCopyElementsRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse> responseObserver) {
      // Asynchronous counterpart of the blocking batchEditWorkCopyElements methods below.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getBatchEditWorkCopyElementsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Delete Inactive Work Copies
     * </pre>
     */
    public void deleteInactiveWorkCopies(com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesResponse> responseObserver) {
      // The observer receives the DeleteInactiveWorkCopiesResponse once the server replies.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteInactiveWorkCopiesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Delete All Work Copies on sites
     * </pre>
     */
    public void deleteAllWorkCopiesOnSites(com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesRequest request,
        io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesResponse> responseObserver) {
      // Last async method. It follows the same start-and-return pattern as the others.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteAllWorkCopiesOnSitesMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service TdsEditApi.
   */
  public static final class TdsEditApiBlockingV2Stub
      extends io.grpc.stub.AbstractBlockingStub<TdsEditApiBlockingV2Stub> {
    /**
     * Private, for the same reason as the async stub: only the factory and build create instances.
     */
    private TdsEditApiBlockingV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets with-methods produce a copy that carries new call options.
     */
    @java.lang.Override
    protected TdsEditApiBlockingV2Stub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TdsEditApiBlockingV2Stub(channel, callOptions);
    }

    /**
     * <pre>
     * Create a Work Copy
     * </pre>
     */
    public com.vallalor.tdsedit.v1.CreateWorkCopyResponse createWorkCopy(com.vallalor.tdsedit.v1.CreateWorkCopyRequest request) throws io.grpc.StatusException {
      // Blocks the calling thread until the single response arrives. A failure is raised as the
      // checked StatusException declared above, which callers must catch or rethrow.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getCreateWorkCopyMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Delete a Work Copy
     * </pre>
     */
    public com.google.protobuf.Empty deleteWorkCopy(com.vallalor.tdsedit.v1.DeleteWorkCopyRequest request) throws io.grpc.StatusException {
      // Returns Empty on success. Only the absence of a StatusException tells the caller the call
      // succeeded.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getDeleteWorkCopyMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Republish a Work Copy
     * </pre>
     */
    public com.google.protobuf.Empty republishWorkCopy(com.vallalor.tdsedit.v1.RepublishWorkCopyRequest request) throws io.grpc.StatusException {
      // Blocks until RepublishWorkCopy completes or fails.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getRepublishWorkCopyMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Publish a Work Copy
     * </pre>
     */
    public com.vallalor.tdsedit.v1.PublishWorkCopyResponse publishWorkCopy(com.vallalor.tdsedit.v1.PublishWorkCopyRequest request) throws io.grpc.StatusException {
      // Returns the PublishWorkCopyResponse directly instead of through a callback.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getPublishWorkCopyMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Add Data Source Elements
     * </pre>
     */
    public com.vallalor.tdsedit.v1.EditResponse addDataSourceElements(com.vallalor.tdsedit.v1.AddDataSourceElementsRequest request) throws io.grpc.StatusException {
      // Blocking AddDataSourceElements. A deadline set on the stub bounds how long this waits.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getAddDataSourceElementsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Add Work Copy Elements to a Work Copy / TDS
     * </pre>
     */
    public com.vallalor.tdsedit.v1.EditResponse addWorkCopyElements(com.vallalor.tdsedit.v1.AddWorkCopyElementsRequest request) throws io.grpc.StatusException {
      // Blocks until the EditResponse for the work-copy add arrives.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getAddWorkCopyElementsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Read Data Source Elements in a Data Source / TDS
     * </pre>
     */
    public com.vallalor.tdsedit.v1.ReadElementsResponse readDataSourceElements(com.vallalor.tdsedit.v1.ReadDataSourceElementsRequest request) throws io.grpc.StatusException {
      // Returns the ReadElementsResponse, or throws StatusException carrying the server's status.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getReadDataSourceElementsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Read Elements in a Work Copy / TDS
     * </pre>
     */
    public com.vallalor.tdsedit.v1.ReadElementsResponse readWorkCopyElements(com.vallalor.tdsedit.v1.ReadWorkCopyElementsRequest request) throws io.grpc.StatusException {
      // Blocking read of work-copy elements.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getReadWorkCopyElementsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Update Data Source Elements in a Data Source / TDS
     * </pre>
     */
    public com.vallalor.tdsedit.v1.EditResponse updateDataSourceElements(com.vallalor.tdsedit.v1.UpdateDataSourceElementsRequest request) throws io.grpc.StatusException {
      // Blocking update. The thread waits for the EditResponse.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getUpdateDataSourceElementsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Update Elements in a Work Copy / TDS
     * </pre>
     */
    public com.vallalor.tdsedit.v1.EditResponse updateWorkCopyElements(com.vallalor.tdsedit.v1.UpdateWorkCopyElementsRequest request) throws io.grpc.StatusException {
      // Blocking UpdateWorkCopyElements with the same checked-exception contract.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getUpdateWorkCopyElementsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Delete Data Source Elements from a Data Source / TDS
     * </pre>
     */
    public com.vallalor.tdsedit.v1.EditResponse deleteDataSourceElement(com.vallalor.tdsedit.v1.DeleteDataSourceElementsRequest request) throws io.grpc.StatusException {
      // Calls the singular-named DeleteDataSourceElement RPC and waits for its EditResponse.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getDeleteDataSourceElementMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Delete Work Copy Elements from a Work Copy / TDS
     * </pre>
     */
    public com.vallalor.tdsedit.v1.EditResponse deleteWorkCopyElement(com.vallalor.tdsedit.v1.DeleteWorkCopyElementsRequest request) throws io.grpc.StatusException {
      // Waits for DeleteWorkCopyElement to finish.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getDeleteWorkCopyElementMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Batch Edit Data Source Elements in a Data Source / TDS
     * </pre>
     */
    public com.vallalor.tdsedit.v1.EditResponse batchEditDataSourceElements(com.vallalor.tdsedit.v1.BatchEditDataSourceElementsRequest request) throws io.grpc.StatusException {
      // The whole batch is sent in one request, and this returns after the single reply.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getBatchEditDataSourceElementsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Batch Edit Work Copy Elements in a Work Copy / TDS
     * </pre>
     */
    public com.vallalor.tdsedit.v1.EditResponse batchEditWorkCopyElements(com.vallalor.tdsedit.v1.BatchEditWorkCopyElementsRequest request) throws io.grpc.StatusException {
      // Blocking batch edit of work-copy elements.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getBatchEditWorkCopyElementsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Delete Inactive Work Copies
     * </pre>
     */
    public com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesResponse deleteInactiveWorkCopies(com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesRequest request) throws io.grpc.StatusException {
      // Returns the DeleteInactiveWorkCopiesResponse once the server answers.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getDeleteInactiveWorkCopiesMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Delete All Work Copies on sites
     * </pre>
     */
    public com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesResponse deleteAllWorkCopiesOnSites(com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesRequest request) throws io.grpc.StatusException {
      // Last checked-blocking method. It follows the same pattern.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getDeleteAllWorkCopiesOnSitesMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do limited synchronous rpc calls to service TdsEditApi.
   */
  public static final class TdsEditApiBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<TdsEditApiBlockingStub> {
    /**
     * Private constructor. Use newBlockingStub or a with-method.
     */
    private TdsEditApiBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Recreates the stub with changed options. The channel is shared, not copied.
     */
    @java.lang.Override
    protected TdsEditApiBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TdsEditApiBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Create a Work Copy
     * </pre>
     */
    public com.vallalor.tdsedit.v1.CreateWorkCopyResponse createWorkCopy(com.vallalor.tdsedit.v1.CreateWorkCopyRequest request) {
      // Blocks like the V2 stub, but a failure is thrown as unchecked StatusRuntimeException, so
      // the compiler does not force callers to handle it.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateWorkCopyMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Delete a Work Copy
     * </pre>
     */
    public com.google.protobuf.Empty deleteWorkCopy(com.vallalor.tdsedit.v1.DeleteWorkCopyRequest request) {
      // Returns Empty on success and throws StatusRuntimeException otherwise.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteWorkCopyMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Republish a Work Copy
     * </pre>
     */
    public com.google.protobuf.Empty republishWorkCopy(com.vallalor.tdsedit.v1.RepublishWorkCopyRequest request) {
      // Waits for RepublishWorkCopy. Failures come back as runtime exceptions.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRepublishWorkCopyMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Publish a Work Copy
     * </pre>
     */
    public com.vallalor.tdsedit.v1.PublishWorkCopyResponse publishWorkCopy(com.vallalor.tdsedit.v1.PublishWorkCopyRequest request) {
      // Returns the PublishWorkCopyResponse to the calling thread.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPublishWorkCopyMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Add Data Source Elements
     * </pre>
     */
    public com.vallalor.tdsedit.v1.EditResponse addDataSourceElements(com.vallalor.tdsedit.v1.AddDataSourceElementsRequest request) {
      // Blocking AddDataSourceElements with unchecked failure reporting.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAddDataSourceElementsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Add Work Copy Elements to a Work Copy / TDS
     * </pre>
     */
    public com.vallalor.tdsedit.v1.EditResponse addWorkCopyElements(com.vallalor.tdsedit.v1.AddWorkCopyElementsRequest request) {
      // Blocking AddWorkCopyElements.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAddWorkCopyElementsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Read Data Source Elements in a Data Source / TDS
     * </pre>
     */
    public com.vallalor.tdsedit.v1.ReadElementsResponse readDataSourceElements(com.vallalor.tdsedit.v1.ReadDataSourceElementsRequest request) {
      // Returns the ReadElementsResponse for the data-source read.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getReadDataSourceElementsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Read Elements in a Work Copy / TDS
     * </pre>
     */
    public com.vallalor.tdsedit.v1.ReadElementsResponse readWorkCopyElements(com.vallalor.tdsedit.v1.ReadWorkCopyElementsRequest request) {
      // Returns the ReadElementsResponse for the work-copy read.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getReadWorkCopyElementsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Update Data Source Elements in a Data Source / TDS
     * </pre>
     */
    public com.vallalor.tdsedit.v1.EditResponse updateDataSourceElements(com.vallalor.tdsedit.v1.UpdateDataSourceElementsRequest request) {
      // Blocks until UpdateDataSourceElements replies.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateDataSourceElementsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Update Elements in a Work Copy / TDS
     * </pre>
     */
    public com.vallalor.tdsedit.v1.EditResponse updateWorkCopyElements(com.vallalor.tdsedit.v1.UpdateWorkCopyElementsRequest request) {
      // Blocks until UpdateWorkCopyElements replies.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateWorkCopyElementsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Delete Data Source Elements from a Data Source / TDS
     * </pre>
     */
    public com.vallalor.tdsedit.v1.EditResponse deleteDataSourceElement(com.vallalor.tdsedit.v1.DeleteDataSourceElementsRequest request) {
      // Uses the singular DeleteDataSourceElement descriptor.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteDataSourceElementMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Delete Work Copy Elements from a Work Copy / TDS
     * </pre>
     */
    public com.vallalor.tdsedit.v1.EditResponse deleteWorkCopyElement(com.vallalor.tdsedit.v1.DeleteWorkCopyElementsRequest request) {
      // Blocking DeleteWorkCopyElement.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteWorkCopyElementMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Batch Edit Data Source Elements in a Data Source / TDS
     * </pre>
     */
    public com.vallalor.tdsedit.v1.EditResponse batchEditDataSourceElements(com.vallalor.tdsedit.v1.BatchEditDataSourceElementsRequest request) {
      // Blocking batch edit for the data source.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getBatchEditDataSourceElementsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Batch Edit Work Copy Elements in a Work Copy / TDS
     * </pre>
     */
    public com.vallalor.tdsedit.v1.EditResponse batchEditWorkCopyElements(com.vallalor.tdsedit.v1.BatchEditWorkCopyElementsRequest request) {
      // Blocking batch edit for the work copy.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getBatchEditWorkCopyElementsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Delete Inactive Work Copies
     * </pre>
     */
    public com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesResponse deleteInactiveWorkCopies(com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesRequest request) {
      // Returns the DeleteInactiveWorkCopiesResponse or throws.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteInactiveWorkCopiesMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Delete All Work Copies on sites
     * </pre>
     */
    public com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesResponse deleteAllWorkCopiesOnSites(com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesRequest request) {
      // Returns the DeleteAllWorkCopiesOnSitesResponse or throws.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteAllWorkCopiesOnSitesMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service TdsEditApi.
   */
  public static final class TdsEditApiFutureStub
      extends io.grpc.stub.AbstractFutureStub<TdsEditApiFutureStub> {
    /**
     * Private constructor, reached through newFutureStub and build.
     */
    private TdsEditApiFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Derives a future stub with new options on the same channel.
     */
    @java.lang.Override
    protected TdsEditApiFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new TdsEditApiFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Create a Work Copy
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.tdsedit.v1.CreateWorkCopyResponse> createWorkCopy(
        com.vallalor.tdsedit.v1.CreateWorkCopyRequest request) {
      // Returns at once with a future that completes with the response or fails with the status.
      // Cancelling the future cancels the RPC.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateWorkCopyMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Delete a Work Copy
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> deleteWorkCopy(
        com.vallalor.tdsedit.v1.DeleteWorkCopyRequest request) {
      // The future yields Empty on success. A failed status makes get() throw an
      // ExecutionException that wraps it.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteWorkCopyMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Republish a Work Copy
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> republishWorkCopy(
        com.vallalor.tdsedit.v1.RepublishWorkCopyRequest request) {
      // Future-returning RepublishWorkCopy. Listeners can be attached instead of blocking.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRepublishWorkCopyMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Publish a Work Copy
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.tdsedit.v1.PublishWorkCopyResponse> publishWorkCopy(
        com.vallalor.tdsedit.v1.PublishWorkCopyRequest request) {
      // Completes with the PublishWorkCopyResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getPublishWorkCopyMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Add Data Source Elements
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.tdsedit.v1.EditResponse> addDataSourceElements(
        com.vallalor.tdsedit.v1.AddDataSourceElementsRequest request) {
      // Future for the AddDataSourceElements EditResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAddDataSourceElementsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Add Work Copy Elements to a Work Copy / TDS
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.tdsedit.v1.EditResponse> addWorkCopyElements(
        com.vallalor.tdsedit.v1.AddWorkCopyElementsRequest request) {
      // Future for the AddWorkCopyElements EditResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAddWorkCopyElementsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Read Data Source Elements in a Data Source / TDS
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.tdsedit.v1.ReadElementsResponse> readDataSourceElements(
        com.vallalor.tdsedit.v1.ReadDataSourceElementsRequest request) {
      // Future for the data-source ReadElementsResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getReadDataSourceElementsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Read Elements in a Work Copy / TDS
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.tdsedit.v1.ReadElementsResponse> readWorkCopyElements(
        com.vallalor.tdsedit.v1.ReadWorkCopyElementsRequest request) {
      // Future for the work-copy ReadElementsResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getReadWorkCopyElementsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Update Data Source Elements in a Data Source / TDS
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.tdsedit.v1.EditResponse> updateDataSourceElements(
        com.vallalor.tdsedit.v1.UpdateDataSourceElementsRequest request) {
      // Future form of UpdateDataSourceElements.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateDataSourceElementsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Update Elements in a Work Copy / TDS
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.tdsedit.v1.EditResponse> updateWorkCopyElements(
        com.vallalor.tdsedit.v1.UpdateWorkCopyElementsRequest request) {
      // Future form of UpdateWorkCopyElements.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpdateWorkCopyElementsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Delete Data Source Elements from a Data Source / TDS
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.tdsedit.v1.EditResponse> deleteDataSourceElement(
        com.vallalor.tdsedit.v1.DeleteDataSourceElementsRequest request) {
      // Future form of the singular-named DeleteDataSourceElement.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteDataSourceElementMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Delete Work Copy Elements from a Work Copy / TDS
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.tdsedit.v1.EditResponse> deleteWorkCopyElement(
        com.vallalor.tdsedit.v1.DeleteWorkCopyElementsRequest request) {
      // Future form of DeleteWorkCopyElement.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteWorkCopyElementMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Batch Edit Data Source Elements in a Data Source / TDS
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.tdsedit.v1.EditResponse> batchEditDataSourceElements(
        com.vallalor.tdsedit.v1.BatchEditDataSourceElementsRequest request) {
      // Future form of BatchEditDataSourceElements. The whole batch is sent in one request.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getBatchEditDataSourceElementsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Batch Edit Work Copy Elements in a Work Copy / TDS
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.tdsedit.v1.EditResponse> batchEditWorkCopyElements(
        com.vallalor.tdsedit.v1.BatchEditWorkCopyElementsRequest request) {
      // Future form of BatchEditWorkCopyElements.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getBatchEditWorkCopyElementsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Delete Inactive Work Copies
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesResponse> deleteInactiveWorkCopies(
        com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesRequest request) {
      // Completes with the DeleteInactiveWorkCopiesResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteInactiveWorkCopiesMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * Delete All Work Copies on sites
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesResponse> deleteAllWorkCopiesOnSites(
        com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesRequest request) {
      // Completes with the DeleteAllWorkCopiesOnSitesResponse.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteAllWorkCopiesOnSitesMethod(), getCallOptions()), request);
    }
  }

  /**
   * Integer ids that MethodHandlers switches on. Each id is paired with one descriptor in
   * bindService and with one case in invoke, so a new RPC needs a new unique id in all three
   * places. Only equality matters, not the values 0 to 15 themselves.
   */
  private static final int METHODID_CREATE_WORK_COPY = 0;
  private static final int METHODID_DELETE_WORK_COPY = 1;
  private static final int METHODID_REPUBLISH_WORK_COPY = 2;
  private static final int METHODID_PUBLISH_WORK_COPY = 3;
  private static final int METHODID_ADD_DATA_SOURCE_ELEMENTS = 4;
  private static final int METHODID_ADD_WORK_COPY_ELEMENTS = 5;
  private static final int METHODID_READ_DATA_SOURCE_ELEMENTS = 6;
  private static final int METHODID_READ_WORK_COPY_ELEMENTS = 7;
  private static final int METHODID_UPDATE_DATA_SOURCE_ELEMENTS = 8;
  private static final int METHODID_UPDATE_WORK_COPY_ELEMENTS = 9;
  private static final int METHODID_DELETE_DATA_SOURCE_ELEMENT = 10;
  private static final int METHODID_DELETE_WORK_COPY_ELEMENT = 11;
  private static final int METHODID_BATCH_EDIT_DATA_SOURCE_ELEMENTS = 12;
  private static final int METHODID_BATCH_EDIT_WORK_COPY_ELEMENTS = 13;
  private static final int METHODID_DELETE_INACTIVE_WORK_COPIES = 14;
  /**
   * Highest id. Any id without a case label falls to the AssertionError default in invoke.
   */
  private static final int METHODID_DELETE_ALL_WORK_COPIES_ON_SITES = 15;

  /**
   * One adapter class serves every RPC. bindService creates one instance per method, holding the
   * target service and an id, and the library calls invoke, which casts the untyped request and
   * observer to that method's types. It also implements the streaming interfaces, but bindService
   * registers it only through asyncUnaryCall.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The implementation all calls go to. Handlers for the sixteen RPCs share the same object when
     * built by one bindService call.
     */
    private final AsyncService serviceImpl;
    /**
     * Fixed at construction. It selects the switch case in invoke for the whole life of the
     * handler.
     */
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Dispatches on the stored id. The unchecked casts hold only because bindService pairs each id
     * with the descriptor whose request and response types match that case, so a mismatched
     * pairing would fail with ClassCastException at call time.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Example: the handler created with METHODID_READ_WORK_COPY_ELEMENTS, value 7, takes the
      // ReadWorkCopyElements case and calls readWorkCopyElements on the service.
      switch (methodId) {
        case METHODID_CREATE_WORK_COPY:
          serviceImpl.createWorkCopy((com.vallalor.tdsedit.v1.CreateWorkCopyRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.CreateWorkCopyResponse>) responseObserver);
          break;
        case METHODID_DELETE_WORK_COPY:
          serviceImpl.deleteWorkCopy((com.vallalor.tdsedit.v1.DeleteWorkCopyRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_REPUBLISH_WORK_COPY:
          serviceImpl.republishWorkCopy((com.vallalor.tdsedit.v1.RepublishWorkCopyRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_PUBLISH_WORK_COPY:
          serviceImpl.publishWorkCopy((com.vallalor.tdsedit.v1.PublishWorkCopyRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.PublishWorkCopyResponse>) responseObserver);
          break;
        case METHODID_ADD_DATA_SOURCE_ELEMENTS:
          serviceImpl.addDataSourceElements((com.vallalor.tdsedit.v1.AddDataSourceElementsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse>) responseObserver);
          break;
        case METHODID_ADD_WORK_COPY_ELEMENTS:
          serviceImpl.addWorkCopyElements((com.vallalor.tdsedit.v1.AddWorkCopyElementsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse>) responseObserver);
          break;
        case METHODID_READ_DATA_SOURCE_ELEMENTS:
          serviceImpl.readDataSourceElements((com.vallalor.tdsedit.v1.ReadDataSourceElementsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.ReadElementsResponse>) responseObserver);
          break;
        case METHODID_READ_WORK_COPY_ELEMENTS:
          serviceImpl.readWorkCopyElements((com.vallalor.tdsedit.v1.ReadWorkCopyElementsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.ReadElementsResponse>) responseObserver);
          break;
        case METHODID_UPDATE_DATA_SOURCE_ELEMENTS:
          serviceImpl.updateDataSourceElements((com.vallalor.tdsedit.v1.UpdateDataSourceElementsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse>) responseObserver);
          break;
        case METHODID_UPDATE_WORK_COPY_ELEMENTS:
          serviceImpl.updateWorkCopyElements((com.vallalor.tdsedit.v1.UpdateWorkCopyElementsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse>) responseObserver);
          break;
        case METHODID_DELETE_DATA_SOURCE_ELEMENT:
          serviceImpl.deleteDataSourceElement((com.vallalor.tdsedit.v1.DeleteDataSourceElementsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse>) responseObserver);
          break;
        case METHODID_DELETE_WORK_COPY_ELEMENT:
          serviceImpl.deleteWorkCopyElement((com.vallalor.tdsedit.v1.DeleteWorkCopyElementsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse>) responseObserver);
          break;
        case METHODID_BATCH_EDIT_DATA_SOURCE_ELEMENTS:
          serviceImpl.batchEditDataSourceElements((com.vallalor.tdsedit.v1.BatchEditDataSourceElementsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse>) responseObserver);
          break;
        case METHODID_BATCH_EDIT_WORK_COPY_ELEMENTS:
          serviceImpl.batchEditWorkCopyElements((com.vallalor.tdsedit.v1.BatchEditWorkCopyElementsRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.EditResponse>) responseObserver);
          break;
        case METHODID_DELETE_INACTIVE_WORK_COPIES:
          serviceImpl.deleteInactiveWorkCopies((com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesResponse>) responseObserver);
          break;
        case METHODID_DELETE_ALL_WORK_COPIES_ON_SITES:
          serviceImpl.deleteAllWorkCopiesOnSites((com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesRequest) request,
              (io.grpc.stub.StreamObserver<com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesResponse>) responseObserver);
          break;
        default:
          // Reached only for an id that has no case. The ids bindService passes all have cases, so
          // this points to an inconsistency made while editing ids.
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidirectional calls. This service has no streaming
     * RPCs, so the switch has only its default and every id throws.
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
   * Builds the server definition from the shared service descriptor and registers each of the
   * sixteen method descriptors with a unary handler that wraps the given implementation. The
   * definition's builder checks that its methods match the service descriptor, so this list and
   * the list in getServiceDescriptor must stay in step.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    // Each addMethod pairs a cached descriptor with asyncUnaryCall around a MethodHandlers built
    // with the matching METHODID, and the order of the calls does not affect dispatch.
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getCreateWorkCopyMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.tdsedit.v1.CreateWorkCopyRequest,
              com.vallalor.tdsedit.v1.CreateWorkCopyResponse>(
                service, METHODID_CREATE_WORK_COPY)))
        .addMethod(
          getDeleteWorkCopyMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.tdsedit.v1.DeleteWorkCopyRequest,
              com.google.protobuf.Empty>(
                service, METHODID_DELETE_WORK_COPY)))
        .addMethod(
          getRepublishWorkCopyMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.tdsedit.v1.RepublishWorkCopyRequest,
              com.google.protobuf.Empty>(
                service, METHODID_REPUBLISH_WORK_COPY)))
        .addMethod(
          getPublishWorkCopyMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.tdsedit.v1.PublishWorkCopyRequest,
              com.vallalor.tdsedit.v1.PublishWorkCopyResponse>(
                service, METHODID_PUBLISH_WORK_COPY)))
        .addMethod(
          getAddDataSourceElementsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.tdsedit.v1.AddDataSourceElementsRequest,
              com.vallalor.tdsedit.v1.EditResponse>(
                service, METHODID_ADD_DATA_SOURCE_ELEMENTS)))
        .addMethod(
          getAddWorkCopyElementsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.tdsedit.v1.AddWorkCopyElementsRequest,
              com.vallalor.tdsedit.v1.EditResponse>(
                service, METHODID_ADD_WORK_COPY_ELEMENTS)))
        .addMethod(
          getReadDataSourceElementsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.tdsedit.v1.ReadDataSourceElementsRequest,
              com.vallalor.tdsedit.v1.ReadElementsResponse>(
                service, METHODID_READ_DATA_SOURCE_ELEMENTS)))
        .addMethod(
          getReadWorkCopyElementsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.tdsedit.v1.ReadWorkCopyElementsRequest,
              com.vallalor.tdsedit.v1.ReadElementsResponse>(
                service, METHODID_READ_WORK_COPY_ELEMENTS)))
        .addMethod(
          getUpdateDataSourceElementsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.tdsedit.v1.UpdateDataSourceElementsRequest,
              com.vallalor.tdsedit.v1.EditResponse>(
                service, METHODID_UPDATE_DATA_SOURCE_ELEMENTS)))
        .addMethod(
          getUpdateWorkCopyElementsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.tdsedit.v1.UpdateWorkCopyElementsRequest,
              com.vallalor.tdsedit.v1.EditResponse>(
                service, METHODID_UPDATE_WORK_COPY_ELEMENTS)))
        .addMethod(
          getDeleteDataSourceElementMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.tdsedit.v1.DeleteDataSourceElementsRequest,
              com.vallalor.tdsedit.v1.EditResponse>(
                service, METHODID_DELETE_DATA_SOURCE_ELEMENT)))
        .addMethod(
          getDeleteWorkCopyElementMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.tdsedit.v1.DeleteWorkCopyElementsRequest,
              com.vallalor.tdsedit.v1.EditResponse>(
                service, METHODID_DELETE_WORK_COPY_ELEMENT)))
        .addMethod(
          getBatchEditDataSourceElementsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.tdsedit.v1.BatchEditDataSourceElementsRequest,
              com.vallalor.tdsedit.v1.EditResponse>(
                service, METHODID_BATCH_EDIT_DATA_SOURCE_ELEMENTS)))
        .addMethod(
          getBatchEditWorkCopyElementsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.tdsedit.v1.BatchEditWorkCopyElementsRequest,
              com.vallalor.tdsedit.v1.EditResponse>(
                service, METHODID_BATCH_EDIT_WORK_COPY_ELEMENTS)))
        .addMethod(
          getDeleteInactiveWorkCopiesMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesRequest,
              com.vallalor.tdsedit.v1.DeleteInactiveWorkCopiesResponse>(
                service, METHODID_DELETE_INACTIVE_WORK_COPIES)))
        .addMethod(
          getDeleteAllWorkCopiesOnSitesMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesRequest,
              com.vallalor.tdsedit.v1.DeleteAllWorkCopiesOnSitesResponse>(
                service, METHODID_DELETE_ALL_WORK_COPIES_ON_SITES)))
        .build();
  }

  /**
   * Shared base that points schema lookups at the protobuf file descriptor held by
   * tdseditProtobuf, and finds this service inside it.
   */
  private static abstract class TdsEditApiBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    TdsEditApiBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Every supplier uses the same file descriptor, so all lookups resolve against one schema.
      return com.vallalor.tdsedit.v1.tdseditProtobuf.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the short name TdsEditApi, not SERVICE_NAME, because findServiceByName searches
      // names within that file's package.
      return getFileDescriptor().findServiceByName("TdsEditApi");
    }
  }

  /**
   * Supplier attached to the service descriptor as a whole. It adds nothing to the base lookups.
   */
  private static final class TdsEditApiFileDescriptorSupplier
      extends TdsEditApiBaseDescriptorSupplier {
    TdsEditApiFileDescriptorSupplier() {}
  }

  /**
   * Supplier attached to each method descriptor. It keeps only the RPC name and resolves the
   * protobuf method when asked, so building a MethodDescriptor does not touch the protobuf schema.
   */
  private static final class TdsEditApiMethodDescriptorSupplier
      extends TdsEditApiBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Must spell the RPC exactly as the protobuf service does, singular or plural, for
     * findMethodByName to match.
     */
    private final java.lang.String methodName;

    TdsEditApiMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the service first, then the method by its stored name, each time this is called.
      // Nothing is cached.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the whole-service descriptor. It stays null until the first getServiceDescriptor
   * call.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Same double-checked lazy build as the method getters, on the same class lock. Both bindService
   * and external callers get this one instance.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A single volatile read serves the fast path once the descriptor exists.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (TdsEditApiGrpc.class) {
        // Re-read under the lock, so a thread that waited reuses the descriptor another thread
        // built.
        result = serviceDescriptor;
        if (result == null) {
          // Adds all sixteen method descriptors through their getters. Those getters take the
          // class lock already held here, which Java permits because monitors are reentrant. The
          // file supplier links this service to its protobuf schema.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new TdsEditApiFileDescriptorSupplier())
              .addMethod(getCreateWorkCopyMethod())
              .addMethod(getDeleteWorkCopyMethod())
              .addMethod(getRepublishWorkCopyMethod())
              .addMethod(getPublishWorkCopyMethod())
              .addMethod(getAddDataSourceElementsMethod())
              .addMethod(getAddWorkCopyElementsMethod())
              .addMethod(getReadDataSourceElementsMethod())
              .addMethod(getReadWorkCopyElementsMethod())
              .addMethod(getUpdateDataSourceElementsMethod())
              .addMethod(getUpdateWorkCopyElementsMethod())
              .addMethod(getDeleteDataSourceElementMethod())
              .addMethod(getDeleteWorkCopyElementMethod())
              .addMethod(getBatchEditDataSourceElementsMethod())
              .addMethod(getBatchEditWorkCopyElementsMethod())
              .addMethod(getDeleteInactiveWorkCopiesMethod())
              .addMethod(getDeleteAllWorkCopiesOnSitesMethod())
              .build();
        }
      }
    }
    // Non-null on every path that reaches here.
    return result;
  }
}
