/*
 * Builds the protobuf file descriptor for three message types, RequestTrace, ResponseTrace and
 * AuthenticationAssertion, once at class load, and hands it out through getDescriptor. The static
 * initializer parses the embedded serialized descriptor with no dependency descriptors. It then
 * picks each message descriptor by its position and pairs it with a FieldAccessorTable that lists
 * the message's field names in camel case. Neither registerAllExtensions overload adds anything to
 * the registry it is given.
 */
package com.vallalor.tdsmicroservices.v1;

public final class RequestTraceOuterClass {
  /**
   * The class only holds static members, so the private constructor keeps it from being
   * instantiated.
   */
  private RequestTraceOuterClass() {}
  /**
   * The body is empty because no extensions are declared, so the registry passed in is left
   * unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the Lite overload; without it, overload resolution would pick this more
    // specific method again and recurse without end.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Set in the static initializer from message type index 0; it stays final after that.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsmicroservices_v1_RequestTrace_descriptor;
  /**
   * Pairs the RequestTrace descriptor with the camel-case field names used for reflective get and
   * set access.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsmicroservices_v1_RequestTrace_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsmicroservices_v1_ResponseTrace_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsmicroservices_v1_ResponseTrace_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsmicroservices_v1_AuthenticationAssertion_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsmicroservices_v1_AuthenticationAssertion_fieldAccessorTable;
  /**
   * Assigned once in the static initializer, so getDescriptor returns a non-null value after the
   * class has loaded.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor text split into concatenated chunks; it must stay byte-for-byte intact
    // or the parse below fails.
    String[] descriptorData = {
      "\n/tableau/tds-microservices/v1/RequestTra" +
      "ce.proto\022\033tableau.tdsmicroservices.v1\"\240\001\n" +
      "\014RequestTrace\022\020\n\010trace_id\030\001 \001(\t\022\021\n\tparen" +
      "t_id\030\002 \001(\t\022\023\n\013client_name\030\003 \001(\t\022V\n\030authe" +
      "ntication_assertion\030\004 \001(\01324.tableau.tdsmi" +
      "croservices.v1.AuthenticationAssertion\"\241\001" +
      "\n\rResponseTrace\022\023\n\013response_id\030\001 \001(\t\022\020\n\bt" +
      "race_id\030\002 \001(\t\022\021\n\tparent_id\030\003 \001(\t\022V\n\030auth" +
      "entication_assertion\030\004 \001(\01324.tableau.tds" +
      "microservices.v1.AuthenticationAssertion\"" +
      "\237\001\n\027AuthenticationAssertion\022\025\n\rasserted_n" +
      "ame\030\001 \001(\t\022P\n\025authentication_method\030\002 \001(\0162" +
      "1.tableau.tdsmicroservices.v1.Authenticat" +
      "ionMethod\022\033\n\023authentication_data\030\003 \001(\t*]\n" +
      "\024AuthenticationMethod\022\013\n\007UNKNOWN\020\000\022\007\n\003TLS" +
      "\020\001\022\007\n\003JWT\020\002\022\023\n\017TLS_SERVICE_JWT\020\003\022\021\n\rSHARE" +
      "D_SECRET\020\004B\213\001\n\037com.tableau.tdsmicroservic" +
      "es.v1P\001Zfgitlab.acmedevcorp.example/go-s" +
      "ervice-interfaces/tds-service-go-interfac" +
      "e/tableau/tds-microservices/v1b\006proto3"
    };
    // The empty dependency array means the descriptor is built against no other files.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Index 0 depends on the order in which the messages are declared in descriptorData;
    // reordering them would attach the wrong descriptor.
    internal_static_tableau_tdsmicroservices_v1_RequestTrace_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The name order follows the field order of the message: TraceId is field 1 and
    // AuthenticationAssertion is field 4.
    internal_static_tableau_tdsmicroservices_v1_RequestTrace_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsmicroservices_v1_RequestTrace_descriptor,
        new String[] { "TraceId", "ParentId", "ClientName", "AuthenticationAssertion", });
    internal_static_tableau_tdsmicroservices_v1_ResponseTrace_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_tableau_tdsmicroservices_v1_ResponseTrace_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsmicroservices_v1_ResponseTrace_descriptor,
        new String[] { "ResponseId", "TraceId", "ParentId", "AuthenticationAssertion", });
    internal_static_tableau_tdsmicroservices_v1_AuthenticationAssertion_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_tableau_tdsmicroservices_v1_AuthenticationAssertion_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsmicroservices_v1_AuthenticationAssertion_descriptor,
        new String[] { "AssertedName", "AuthenticationMethod", "AuthenticationData", });
  }

  /**
   * Calling this forces class initialization, so the descriptor is always built before it is
   * returned.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
}
