/*
 * Builds, once during class initialization, the protobuf file descriptor for two message types and
 * hands it out through getDescriptor. The static block parses embedded descriptor bytes against
 * four data-model descriptors. It then takes the two message types by position and wraps each in a
 * reflection accessor table keyed by field names. Both extension-registration overloads end in an
 * empty method, so they register nothing.
 */
package com.vallalor.tdsedit.v1.elements;

import com.vallalor.tdsedit.v1.datamodel.AggTypeOuterClass;
import com.vallalor.tdsedit.v1.datamodel.DataTypeOuterClass;
import com.vallalor.tdsedit.v1.datamodel.FieldRoleOuterClass;
import com.vallalor.tdsedit.v1.datamodel.FieldTypeOuterClass;

public final class ColumnMsgs {
  private ColumnMsgs() {}
  /**
   * Empty body, so any registry passed here is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Widens the full registry to its lite supertype and delegates, so both overloads behave the
   * same.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Descriptor and accessor table for the first message type; being static final, each is assigned
   * exactly once in the static block below.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsedit_v1_elements_ReadColumnElement_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsedit_v1_elements_ReadColumnElement_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsedit_v1_elements_UpdateColumnElement_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsedit_v1_elements_UpdateColumnElement_fieldAccessorTable;

  /**
   * Returns the descriptor assigned in the static block, which finishes before any outside caller
   * can reach this method.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor bytes split across concatenated literals; the pieces are joined before
    // parsing, so the split points carry no meaning.
    java.lang.String[] descriptorData = {
      "\n1tableau/tds-edit-api/v1/elements/Colu" +
      "mnMsgs.proto\022\033tableau.tdsedit.v1.element" +
      "s\032/tableau/tds-edit-api/v1/datamodel/Agg" +
      "Type.proto\0320tableau/tds-edit-api/v1/data" +
      "model/DataType.proto\0321tableau/tds-edit-a" +
      "pi/v1/datamodel/FieldRole.proto\0321tableau" +
      "/tds-edit-api/v1/datamodel/FieldType.prot" +
      "o\"\227\001\n\021ReadColumnElement\022\017\n\007caption\030\001 \001(" +
      "\t\022:\n\tfieldType\030\002 \001(\0162\'.tableau.tdsedit.v" +
      "1.datamodel.FieldType\0225\n\004role\030\003 \001(\0162\'.ta" +
      "bleau.tdsedit.v1.datamodel.FieldRole\"\250\001\n" +
      "\023UpdateColumnElement\022\021\n\007caption\030\001 \001(\tH\000\022" +
      "<\n\tfieldType\030\002 \001(\0162\'.tableau.tdsedit.v1." +
      "datamodel.FieldTypeH\000\0227\n\004role\030\003 \001(\0162\'.ta" +
      "bleau.tdsedit.v1.datamodel.FieldRoleH\000B\007" +
      "\n\005fieldB#\n\037com.tableau.tdsedit.v1.elemen" +
      "tsP\001b\006proto3"
    };
    // Parses the bytes and resolves references to other files against these four dependency
    // descriptors.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          AggTypeOuterClass.getDescriptor(),
          DataTypeOuterClass.getDescriptor(),
          FieldRoleOuterClass.getDescriptor(),
          FieldTypeOuterClass.getDescriptor(),
        });
    // Message types are taken by position, so index 0 here and 1 below must stay aligned with
    // declaration order in the parsed file.
    internal_static_tableau_tdsedit_v1_elements_ReadColumnElement_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names are resolved against the message class's accessors only when the table is first
    // initialized, not here.
    internal_static_tableau_tdsedit_v1_elements_ReadColumnElement_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsedit_v1_elements_ReadColumnElement_descriptor,
        new java.lang.String[] { "Caption", "FieldType", "Role", });
    internal_static_tableau_tdsedit_v1_elements_UpdateColumnElement_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // This table lists four names where the first lists three; each name must match an accessor on
    // the message class when the table is initialized.
    internal_static_tableau_tdsedit_v1_elements_UpdateColumnElement_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsedit_v1_elements_UpdateColumnElement_descriptor,
        new java.lang.String[] { "Caption", "FieldType", "Role", "Field", });
    // Return values are discarded; these calls only make sure the dependency classes are
    // initialized.
    AggTypeOuterClass.getDescriptor();
    DataTypeOuterClass.getDescriptor();
    FieldRoleOuterClass.getDescriptor();
    FieldTypeOuterClass.getDescriptor();
  }

}
