/*
 * Builds the protobuf file descriptor for four message types (AddElementRecord, AddElementRecords,
 * AddDataSourceElementsRequest and AddWorkCopyElementsRequest) and keeps a reflection accessor
 * table for each. The static block parses the embedded serialized descriptor and links it to the
 * ElementIdOuterClass descriptor as its one dependency. It then takes each message descriptor by
 * its position and pairs it with the Java property names used for reflective field access. The
 * fields are package-private so other classes in this package can read them once class
 * initialization has run.
 */
package com.vallalor.tdsedit.v1;

public final class AddMsgs {
  /**
   * Private so the class only serves as a holder of static descriptor state.
   */
  private AddMsgs() {}

  /**
   * Empty because this descriptor declares no extensions, so there is nothing to register.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the Lite overload; without it the call would resolve to this same method
    // and recurse until the stack overflows.
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Each descriptor and accessor-table pair is assigned exactly once, in the static block below.
   */
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_tdsedit_v1_AddElementRecord_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsedit_v1_AddElementRecord_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_tdsedit_v1_AddElementRecords_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsedit_v1_AddElementRecords_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_tdsedit_v1_AddDataSourceElementsRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsedit_v1_AddDataSourceElementsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_tdsedit_v1_AddWorkCopyElementsRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsedit_v1_AddWorkCopyElementsRequest_fieldAccessorTable;

  /**
   * Returns the descriptor built in the static block, which has always been assigned by the time
   * any caller outside class initialization can reach this.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
  static {
    // The serialized descriptor is split into string chunks, which the protobuf library joins and
    // parses.
    java.lang.String[] descriptorData = {
      "\n%tableau/tds-edit-api/v1/AddMsgs.proto\022\022t"
          + "ableau.tdsedit.v1\032\'tableau/tds-edit-api/v"
          + "1/ElementId.proto\"\207\001\n\020AddElementRecord\0221"
          + "\n\nelement_id\030\001 \001(\0132\035.tableau.tdsedit.v1."
          + "ElementId\022\033\n\021field_description\030\002 \001(\tH\000\022"
          + "\033\n\021table_description\030\003 \001(\tH\000B\006\n\004part\"J\n\021"
          + "AddElementRecords\0225\n\007records\030\001 \003(\0132$.tab"
          + "leau.tdsedit.v1.AddElementRecord\"n\n\034AddD"
          + "ataSourceElementsRequest\022\027\n\017datasource_l"
          + "uid\030\001 \001(\t\0225\n\007records\030\002 \003(\0132$.tableau.tds"
          + "edit.v1.AddElementRecord\"j\n\032AddWorkCopyEl"
          + "ementsRequest\022\025\n\rworkcopy_luid\030\001 \001(\t\0225\n\007"
          + "records\030\002 \003(\0132$.tableau.tdsedit.v1.AddEle"
          + "mentRecordB\032\n\026com.tableau.tdsedit.v1P\001b\006p"
          + "roto3"
    };
    // The dependency array supplies the ElementId type that AddElementRecord's element_id field
    // refers to, so that reference can be resolved while the descriptor is built.
    descriptor =
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            descriptorData,
            new com.google.protobuf.Descriptors.FileDescriptor[] {
              com.vallalor.tdsedit.v1.ElementIdOuterClass.getDescriptor(),
            });
    // Indices 0 to 3 follow the order in which the messages are declared in the descriptor data,
    // so reordering either side would pair the wrong descriptors.
    internal_static_tableau_tdsedit_v1_AddElementRecord_descriptor =
        getDescriptor().getMessageTypes().get(0);
    // Reflection resolves accessors such as getFieldDescription from these names, so they must
    // match the field order and spelling. "Part" names the oneof that holds the two description
    // fields.
    internal_static_tableau_tdsedit_v1_AddElementRecord_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_tdsedit_v1_AddElementRecord_descriptor,
            new java.lang.String[] {
              "ElementId", "FieldDescription", "TableDescription", "Part",
            });
    internal_static_tableau_tdsedit_v1_AddElementRecords_descriptor =
        getDescriptor().getMessageTypes().get(1);
    internal_static_tableau_tdsedit_v1_AddElementRecords_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_tdsedit_v1_AddElementRecords_descriptor,
            new java.lang.String[] {
              "Records",
            });
    internal_static_tableau_tdsedit_v1_AddDataSourceElementsRequest_descriptor =
        getDescriptor().getMessageTypes().get(2);
    internal_static_tableau_tdsedit_v1_AddDataSourceElementsRequest_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_tdsedit_v1_AddDataSourceElementsRequest_descriptor,
            new java.lang.String[] {
              "DatasourceLuid", "Records",
            });
    internal_static_tableau_tdsedit_v1_AddWorkCopyElementsRequest_descriptor =
        getDescriptor().getMessageTypes().get(3);
    internal_static_tableau_tdsedit_v1_AddWorkCopyElementsRequest_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_tdsedit_v1_AddWorkCopyElementsRequest_descriptor,
            new java.lang.String[] {
              "WorkcopyLuid", "Records",
            });
    // Calls the dependency's getDescriptor again and discards the result, which forces that class
    // to initialize.
    com.vallalor.tdsedit.v1.ElementIdOuterClass.getDescriptor();
  }
}
