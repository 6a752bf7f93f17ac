/*
 * Declares protobuf custom options as extensions that attach REST, gRPC and OpenAPI definition
 * messages to method, service, message and field options. Each extension pairs a public
 * field-number constant with an extension object that starts unbound. The class's static
 * initializer builds the file descriptor from serialized data and its dependency descriptors, then
 * binds each extension to its descriptor entry by index. Callers add all eight extensions to a
 * registry through registerAllExtensions before parsing, so that these options come back as typed
 * messages instead of unknown fields.
 */
package com.vallalor.microservices.gateway.protobuf.v1;

public final class AnnotationsProtobuf {
  /**
   * The private constructor blocks instantiation, since every member is static.
   */
  private AnnotationsProtobuf() {}
  /**
   * Adds each of the eight extensions to the registry, so that a parser given this registry turns
   * matching option fields into typed messages. Parsing options without this registry keeps those
   * fields as unknown fields, and reading them through these extensions then finds no typed value.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
    registry.add(rest);
    registry.add(grpc);
    registry.add(openApiMethod);
    registry.add(openApiMethodV2);
    registry.add(openApiMessage);
    registry.add(openApiMessageV2);
    registry.add(openApiField);
    registry.add(openApiFieldV2);
  }

  /**
   * The full ExtensionRegistry extends ExtensionRegistryLite, so this overload only forwards its
   * argument. The cast is required: without it the call would resolve to this same overload and
   * recurse until the stack overflows.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * The eight field numbers run consecutively from 72295729 to 72295736. They must match the
   * numbers recorded in the serialized descriptor below, because parsing locates option values by
   * number.
   */
  public static final int REST_FIELD_NUMBER = 72295733;
  /**
   * <pre>
   * This is the id for the rest definition custom option
   * </pre>
   *
   * <code>extend .google.protobuf.MethodOptions { ... }</code>
   */
  public static final
    com.google.protobuf.GeneratedMessage.GeneratedExtension<
      com.google.protobuf.DescriptorProtos.MethodOptions,
      com.vallalor.microservices.gateway.protobuf.v1.RestDefinitionProtobuf.Restdefinition> rest = com.google.protobuf.GeneratedMessage
          .newFileScopedGeneratedExtension(
        com.vallalor.microservices.gateway.protobuf.v1.RestDefinitionProtobuf.Restdefinition.class,
        com.vallalor.microservices.gateway.protobuf.v1.RestDefinitionProtobuf.Restdefinition.getDefaultInstance());
  /**
   * The gRPC definition attaches to service options, not method options, so it is read from a
   * service's options.
   */
  public static final int GRPC_FIELD_NUMBER = 72295729;
  /**
   * <pre>
   * This is the id for the grpc definition custom option
   * </pre>
   *
   * <code>extend .google.protobuf.ServiceOptions { ... }</code>
   */
  public static final
    com.google.protobuf.GeneratedMessage.GeneratedExtension<
      com.google.protobuf.DescriptorProtos.ServiceOptions,
      com.vallalor.microservices.gateway.protobuf.v1.GrpcDefinitionProtobuf.Grpcdefinition> grpc = com.google.protobuf.GeneratedMessage
          .newFileScopedGeneratedExtension(
        com.vallalor.microservices.gateway.protobuf.v1.GrpcDefinitionProtobuf.Grpcdefinition.class,
        com.vallalor.microservices.gateway.protobuf.v1.GrpcDefinitionProtobuf.Grpcdefinition.getDefaultInstance());
  /**
   * The extension object is created unbound here and only gets its descriptor in the static block,
   * via internalInit at index 2.
   */
  public static final int OPENAPIMETHOD_FIELD_NUMBER = 72295730;
  /**
   * <pre>
   * This is the id for the Open Api method custom option
   * </pre>
   *
   * <code>extend .google.protobuf.MethodOptions { ... }</code>
   */
  public static final
    com.google.protobuf.GeneratedMessage.GeneratedExtension<
      com.google.protobuf.DescriptorProtos.MethodOptions,
      com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf.OpenApiMethod> openApiMethod = com.google.protobuf.GeneratedMessage
          .newFileScopedGeneratedExtension(
        com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf.OpenApiMethod.class,
        com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf.OpenApiMethod.getDefaultInstance());
  /**
   * This uses the same OpenApiMethod message type as openApiMethod but a separate number,
   * 72295734. A method's options can therefore carry both values independently, and each must be
   * read through its own extension.
   */
  public static final int OPEN_API_METHOD_V2_FIELD_NUMBER = 72295734;
  /**
   * <pre>
   * V2 od the method definition
   * </pre>
   *
   * <code>extend .google.protobuf.MethodOptions { ... }</code>
   */
  public static final
    com.google.protobuf.GeneratedMessage.GeneratedExtension<
      com.google.protobuf.DescriptorProtos.MethodOptions,
      com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf.OpenApiMethod> openApiMethodV2 = com.google.protobuf.GeneratedMessage
          .newFileScopedGeneratedExtension(
        com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf.OpenApiMethod.class,
        com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf.OpenApiMethod.getDefaultInstance());
  public static final int OPENAPIMESSAGE_FIELD_NUMBER = 72295731;
  /**
   * <pre>
   * This is the id for the Open Api message custom option
   * </pre>
   *
   * <code>extend .google.protobuf.MessageOptions { ... }</code>
   */
  public static final
    com.google.protobuf.GeneratedMessage.GeneratedExtension<
      com.google.protobuf.DescriptorProtos.MessageOptions,
      com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf.OpenApiMessage> openApiMessage = com.google.protobuf.GeneratedMessage
          .newFileScopedGeneratedExtension(
        com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf.OpenApiMessage.class,
        com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf.OpenApiMessage.getDefaultInstance());
  /**
   * Like the method pair, openApiMessage and openApiMessageV2 share the OpenApiMessage type and
   * differ only by field number (72295731 versus 72295735).
   */
  public static final int OPEN_API_MESSAGE_V2_FIELD_NUMBER = 72295735;
  /**
   * <pre>
   * V2 od the message definition
   * </pre>
   *
   * <code>extend .google.protobuf.MessageOptions { ... }</code>
   */
  public static final
    com.google.protobuf.GeneratedMessage.GeneratedExtension<
      com.google.protobuf.DescriptorProtos.MessageOptions,
      com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf.OpenApiMessage> openApiMessageV2 = com.google.protobuf.GeneratedMessage
          .newFileScopedGeneratedExtension(
        com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf.OpenApiMessage.class,
        com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf.OpenApiMessage.getDefaultInstance());
  public static final int OPENAPIFIELD_FIELD_NUMBER = 72295732;
  /**
   * <pre>
   * This is the id for the Open Api field custom option
   * </pre>
   *
   * <code>extend .google.protobuf.FieldOptions { ... }</code>
   */
  public static final
    com.google.protobuf.GeneratedMessage.GeneratedExtension<
      com.google.protobuf.DescriptorProtos.FieldOptions,
      com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf.OpenApiField> openApiField = com.google.protobuf.GeneratedMessage
          .newFileScopedGeneratedExtension(
        com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf.OpenApiField.class,
        com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf.OpenApiField.getDefaultInstance());
  /**
   * The last of the eight extensions, bound at index 7 in the static block, and the highest field
   * number in the range.
   */
  public static final int OPEN_API_FIELD_V2_FIELD_NUMBER = 72295736;
  /**
   * <pre>
   * V2 od the field definition
   * </pre>
   *
   * <code>extend .google.protobuf.FieldOptions { ... }</code>
   */
  public static final
    com.google.protobuf.GeneratedMessage.GeneratedExtension<
      com.google.protobuf.DescriptorProtos.FieldOptions,
      com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf.OpenApiField> openApiFieldV2 = com.google.protobuf.GeneratedMessage
          .newFileScopedGeneratedExtension(
        com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf.OpenApiField.class,
        com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf.OpenApiField.getDefaultInstance());

  /**
   * Returns the descriptor built in the static initializer. Because any static call first runs
   * class initialization, the result is already built when this returns.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned exactly once, in the static block below, and read only through getDescriptor.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized file descriptor is split into concatenated string literals. It must stay
    // consistent with the extension objects, their index order and the field-number constants in
    // this class, so it should not be edited on its own.
    java.lang.String[] descriptorData = {
      "\n9tableau/microservices/gateway/common/v" +
      "1/Annotations.proto\022\'tableau.microservic" +
      "es.gateway.common.v1\032<tableau/microservic" +
      "es/gateway/common/v1/Restdefinition.proto" +
      "\032<tableau/microservices/gateway/common/v" +
      "1/Grpcdefinition.proto\032?tableau/microser" +
      "vices/gateway/common/v1/OpenApiDefinitio" +
      "n.proto\032 google/protobuf/descriptor.prot" +
      "o:h\n\004rest\022\036.google.protobuf.MethodOption" +
      "s\030\265\312\274\" \001(\01327.tableau.microservices.gat" +
      "eway.common.v1.Restdefinition:i\n\004grpc\022\037." +
      "google.protobuf.ServiceOptions\030\261\312\274\" \001(\0132" +
      "7.tableau.microservices.gateway.common." +
      "v1.Grpcdefinition:t\n\ropenApiMethod\022\036.goo" +
      "gle.protobuf.MethodOptions\030\262\312\274\" \001(\01326.ta" +
      "bleau.microservices.gateway.common.v1.Op" +
      "enApiMethodB\002\030\001:u\n\022open_api_method_v2\022\036." +
      "google.protobuf.MethodOptions\030\266\312\274\" \001(\01326" +
      ".tableau.microservices.gateway.common.v1" +
      ".OpenApiMethod:w\n\016openApiMessage\022\037.googl" +
      "e.protobuf.MessageOptions\030\263\312\274\" \001(\01327.tab" +
      "leau.microservices.gateway.common.v1.Ope" +
      "nApiMessageB\002\030\001:x\n\023open_api_message_v2\022\037" +
      ".google.protobuf.MessageOptions\030\267\312\274\" \001(\013" +
      "27.tableau.microservices.gateway.common.v" +
      "1.OpenApiMessage:q\n\014openApiField\022\035.google" +
      ".protobuf.FieldOptions\030\264\312\274\" \001(\01325.tableau" +
      ".microservices.gateway.common.v1.OpenApiF" +
      "ieldB\002\030\001:r\n\021open_api_field_v2\022\035.google.pr" +
      "otobuf.FieldOptions\030\270\312\274\" \001(\01325.tableau.m" +
      "icroservices.gateway.common.v1.OpenApiFie" +
      "ldB\244\001\n.com.vallalor.microservices.gateway" +
      ".protobuf.v1B\023AnnotationsProtobufP\000Z[co" +
      "de.samplevendors.example/extensibility/r" +
      "est-gateway-extensions-go-interface/exte" +
      "nsibilityb\006proto3"
    };
    // Parses the serialized data and links it against the descriptors of every file it depends on.
    // Fetching those dependency descriptors here also forces their classes to initialize first. A
    // dependency absent from this array makes the build fail when the data refers to it.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.vallalor.microservices.gateway.protobuf.v1.RestDefinitionProtobuf.getDescriptor(),
          com.vallalor.microservices.gateway.protobuf.v1.GrpcDefinitionProtobuf.getDescriptor(),
          com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf.getDescriptor(),
          com.google.protobuf.DescriptorProtos.getDescriptor(),
        });
    // Each extension is bound to its declared descriptor by position in the descriptor's extension
    // list, from 0 for rest to 7 for openApiFieldV2. The indexes must follow the order in which
    // the serialized data declares the extensions. Swapping two of them would give an extension
    // another one's number and type, for example rest reading the grpc option.
    rest.internalInit(descriptor.getExtensions().get(0));
    grpc.internalInit(descriptor.getExtensions().get(1));
    openApiMethod.internalInit(descriptor.getExtensions().get(2));
    openApiMethodV2.internalInit(descriptor.getExtensions().get(3));
    openApiMessage.internalInit(descriptor.getExtensions().get(4));
    openApiMessageV2.internalInit(descriptor.getExtensions().get(5));
    openApiField.internalInit(descriptor.getExtensions().get(6));
    openApiFieldV2.internalInit(descriptor.getExtensions().get(7));
    // These four calls discard their results, so their only effect is the class initialization
    // that calling a static method triggers. The dependency array above has already caused that
    // initialization, so these calls add nothing to the binding done above.
    com.vallalor.microservices.gateway.protobuf.v1.RestDefinitionProtobuf.getDescriptor();
    com.vallalor.microservices.gateway.protobuf.v1.GrpcDefinitionProtobuf.getDescriptor();
    com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf.getDescriptor();
    com.google.protobuf.DescriptorProtos.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
