/*
 * Holds the protobuf file descriptor for the edit failure messages, along with one message
 * descriptor and one field accessor table for each of the three message types. The static
 * initializer parses the serialized descriptor data and links it to the element-id and status
 * descriptors it depends on. It then takes message types by position 0, 1 and 2 and builds an
 * accessor table for each. All of this state is set once, during class initialization.
 */
package com.vallalor.tdsedit.v1;

public final class EditFailureMsgs {
  private EditFailureMsgs() {}
  /**
   * The body is empty, so this overload leaves the registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the Lite overload; without it this call would resolve to this same method
    // and recurse forever.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsedit_v1_EditFailure_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsedit_v1_EditFailure_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsedit_v1_EditFailures_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsedit_v1_EditFailures_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsedit_v1_EditResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsedit_v1_EditResponse_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Returns the descriptor built by the static block, so it is non-null whenever the class has
    // finished initializing.
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n-tableau/tds-edit-api/v1/EditFailureMsg" +
      "s.proto\022\022tableau.tdsedit.v1\032\'tableau/tds" +
      "-edit-api/v1/ElementId.proto\032+tableau/td" +
      "s-edit-api/v1/TdsStatusMsgs.proto\"o\n\013Edi" +
      "tFailure\0221\n\nelement_id\030\001 \001(\0132\035.tableau." +
      "tdsedit.v1.ElementId\022-\n\006status\030\002 \001(\0132\035.t" +
      "ableau.tdsedit.v1.TdsStatus\"A\n\014EditFailu" +
      "res\0221\n\010statuses\030\001 \003(\0132\037.tableau.tdsedit." +
      "v1.EditFailure\"A\n\014EditResponse\0221\n\010status" +
      "es\030\001 \003(\0132\037.tableau.tdsedit.v1.EditFailur" +
      "eB\032\n\026com.tableau.tdsedit.v1P\001b\006proto3"
    };
    // Dependencies must be passed in the order the serialized data declares its imports, or
    // linking of the referenced message types fails.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.vallalor.tdsedit.v1.ElementIdOuterClass.getDescriptor(),
          com.vallalor.tdsedit.v1.TdsStatusMsgs.getDescriptor(),
        });
    // Index 0 follows declaration order in the descriptor data, so reordering those messages would
    // silently pair descriptors with the wrong fields.
    internal_static_tableau_tdsedit_v1_EditFailure_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // One camel-case name per field, in field number order; a name that does not match a field
    // breaks reflective get and set for that field.
    internal_static_tableau_tdsedit_v1_EditFailure_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsedit_v1_EditFailure_descriptor,
        new String[] { "ElementId", "Status", });
    internal_static_tableau_tdsedit_v1_EditFailures_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_tableau_tdsedit_v1_EditFailures_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsedit_v1_EditFailures_descriptor,
        new String[] { "Statuses", });
    internal_static_tableau_tdsedit_v1_EditResponse_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_tableau_tdsedit_v1_EditResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsedit_v1_EditResponse_descriptor,
        new String[] { "Statuses", });
    com.vallalor.tdsedit.v1.ElementIdOuterClass.getDescriptor();
    com.vallalor.tdsedit.v1.TdsStatusMsgs.getDescriptor();
  }
}
