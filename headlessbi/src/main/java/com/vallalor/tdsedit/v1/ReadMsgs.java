/*
 * Builds the protobuf file descriptor for six read-related message types: two read requests, an
 * element result, a status, a record that holds one of those two, and a response. It also builds a
 * descriptor and a field accessor table for each of those messages. All of it is done once, in the
 * static initializer, when the class is loaded. That initializer parses serialized descriptor data
 * and links it against the descriptors of TdsStatusMsgs and ColumnMsgs. It then picks each message
 * type by its position and pairs it with its field names. getDescriptor exposes the finished file
 * descriptor, and the package-private fields expose the per-message pieces.
 */
package com.vallalor.tdsedit.v1;

/**
 * Only a static holder: it is final and its constructor is private, so no instances exist.
 */
public final class ReadMsgs {
  private ReadMsgs() {}

  /**
   * No extensions are declared here, so there is nothing to register and the body is empty.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    // The cast is what selects the Lite overload; without it this call would resolve to this same
    // method and recurse without end.
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Each message has a descriptor and accessor-table pair, assigned exactly once in the static
   * block below; package-private so other classes in this package can reach them.
   */
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_tdsedit_v1_ReadDataSourceElementsRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsedit_v1_ReadDataSourceElementsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_tdsedit_v1_ReadWorkCopyElementsRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsedit_v1_ReadWorkCopyElementsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_tdsedit_v1_ReadElementResult_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsedit_v1_ReadElementResult_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_tdsedit_v1_ReadStatus_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsedit_v1_ReadStatus_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_tdsedit_v1_ReadElementResultRecord_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsedit_v1_ReadElementResultRecord_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_tdsedit_v1_ReadElementsResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsedit_v1_ReadElementsResponse_fieldAccessorTable;

  /**
   * Returns the descriptor set during class initialization, so it is non-null by the time any
   * caller outside the class can run.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

  static {
    // Serialized descriptor bytes written as concatenated literals with octal escapes. The message
    // order encoded here is what the get(0) to get(5) lookups below rely on, so the two must
    // change together.
    java.lang.String[] descriptorData = {
      "\n&tableau/tds-edit-api/v1/ReadMsgs.proto\022\022tableau.tdsedit.v1\032"
          + "+tableau/tds-edit-api/v1/TdsStatusMsgs.proto\0321tableau/tds-edit-a"
          + "pi/v1/elements/ColumnMsgs.proto\"\\\n\035ReadDataSourceElementsReques"
          + "t\022\027\n\017datasource_luid\030\001 \001(\t\022\024\n\felement_t"
          + "ype\030\002 \001(\t\022\f\n\004name\030\003 \001(\t\"X\n\033ReadWorkCopy"
          + "ElementsRequest\022\025\n\rworkcopy_luid\030\001 \001(\t\022\024"
          + "\n\felement_type\030\002 \001(\t\022\f\n\004name\030\003 \001(\t\"\253\001\n\021R"
          + "eadElementResult\022\014\n\004name\030\001 \001(\t\022@\n\006column"
          + "\030\002 \001(\0132..tableau.tdsedit.v1.elements.Rea"
          + "dColumnElementH\000\022\033\n\021field_description\030\003 "
          + "\001(\tH\000\022\033\n\021table_description\030\004 \001(\tH\000B\014\n\np"
          + "roperties\"I\n\nReadStatus\022\014\n\004name\030\001 \001(\t\022-"
          + "\n\006status\030\002 \001(\0132\035.tableau.tdsedit.v1.TdsSt"
          + "atus\"\216\001\n\027ReadElementResultRecord\0228\n\007elem"
          + "ent\030\001 \001(\0132%.tableau.tdsedit.v1.ReadEleme"
          + "ntResultH\000\0221\n\007failure\030\002 \001(\0132\036.tableau.t"
          + "dsedit.v1.ReadStatusH\000B\006\n\004part\"T\n\024ReadEl"
          + "ementsResponse\022<\n\007records\030\001 \003(\0132+.tableau"
          + ".tdsedit.v1.ReadElementResultRecordB\032\n\026c"
          + "om.tableau.tdsedit.v1P\001b\006proto3"
    };
    // The array supplies the descriptors of the imported files, so that field types referring to
    // status and column messages can be resolved while the file descriptor is built.
    descriptor =
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            descriptorData,
            new com.google.protobuf.Descriptors.FileDescriptor[] {
              com.vallalor.tdsedit.v1.TdsStatusMsgs.getDescriptor(),
              com.vallalor.tdsedit.v1.elements.ColumnMsgs.getDescriptor(),
            });
    // Index 0 is the first message type in the serialized data; each later index takes the next
    // one in that order.
    internal_static_tableau_tdsedit_v1_ReadDataSourceElementsRequest_descriptor =
        getDescriptor().getMessageTypes().get(0);
    // Camel-case field names in declaration order; FieldAccessorTable uses them to look up the
    // matching accessor methods by reflection.
    internal_static_tableau_tdsedit_v1_ReadDataSourceElementsRequest_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_tdsedit_v1_ReadDataSourceElementsRequest_descriptor,
            new java.lang.String[] {
              "DatasourceLuid", "ElementType", "Name",
            });
    internal_static_tableau_tdsedit_v1_ReadWorkCopyElementsRequest_descriptor =
        getDescriptor().getMessageTypes().get(1);
    internal_static_tableau_tdsedit_v1_ReadWorkCopyElementsRequest_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_tdsedit_v1_ReadWorkCopyElementsRequest_descriptor,
            new java.lang.String[] {
              "WorkcopyLuid", "ElementType", "Name",
            });
    internal_static_tableau_tdsedit_v1_ReadElementResult_descriptor =
        getDescriptor().getMessageTypes().get(2);
    // The trailing Properties entry names a oneof rather than a field; oneof names follow the
    // field names in this array.
    internal_static_tableau_tdsedit_v1_ReadElementResult_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_tdsedit_v1_ReadElementResult_descriptor,
            new java.lang.String[] {
              "Name", "Column", "FieldDescription", "TableDescription", "Properties",
            });
    internal_static_tableau_tdsedit_v1_ReadStatus_descriptor =
        getDescriptor().getMessageTypes().get(3);
    internal_static_tableau_tdsedit_v1_ReadStatus_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_tdsedit_v1_ReadStatus_descriptor,
            new java.lang.String[] {
              "Name", "Status",
            });
    internal_static_tableau_tdsedit_v1_ReadElementResultRecord_descriptor =
        getDescriptor().getMessageTypes().get(4);
    // Part, like Properties above, names a oneof and comes after the two field names.
    internal_static_tableau_tdsedit_v1_ReadElementResultRecord_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_tdsedit_v1_ReadElementResultRecord_descriptor,
            new java.lang.String[] {
              "Element", "Failure", "Part",
            });
    // The response is the sixth and last message type, with the single field Records.
    internal_static_tableau_tdsedit_v1_ReadElementsResponse_descriptor =
        getDescriptor().getMessageTypes().get(5);
    internal_static_tableau_tdsedit_v1_ReadElementsResponse_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_tdsedit_v1_ReadElementsResponse_descriptor,
            new java.lang.String[] {
              "Records",
            });
    // The returned descriptors are discarded; these calls only make sure both dependency classes
    // are loaded and initialized.
    com.vallalor.tdsedit.v1.TdsStatusMsgs.getDescriptor();
    com.vallalor.tdsedit.v1.elements.ColumnMsgs.getDescriptor();
  }
}
