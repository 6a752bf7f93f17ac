/*
 * Builds the protobuf file descriptor for two message types when the class is initialized, and
 * serves it through getDescriptor. The embedded descriptor bytes are parsed with no dependencies.
 * The first and second message types are then fetched by index, and each gets a reflection
 * accessor table with the single name Text. The extension-registration overloads add nothing.
 */
package com.vallalor.tdsedit.v1.elements;

public final class FieldDescriptionMsgs {
  private FieldDescriptionMsgs() {}
  /**
   * Empty body: nothing is registered.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Casts to the lite registry type and delegates to the empty overload above.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsedit_v1_elements_ReadFieldDescriptionElement_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsedit_v1_elements_ReadFieldDescriptionElement_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsedit_v1_elements_UpdateFieldDescriptionElement_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsedit_v1_elements_UpdateFieldDescriptionElement_fieldAccessorTable;

  /**
   * Returns the descriptor assigned during class initialization.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor bytes; the literal pieces are concatenated before parsing, so where
    // they split does not matter.
    java.lang.String[] descriptorData = {
      "\n;tableau/tds-edit-api/v1/elements/Field" +
      "DescriptionMsgs.proto\022\033tableau.tdsedit.v" +
      "1.elements\"+\n\033ReadFieldDescriptionElement" +
      "\022\014\n\004text\030\001 \001(\t\"-\n\035UpdateFieldDescription" +
      "Element\022\014\n\004text\030\001 \001(\tB#\n\037com.tableau.tds" +
      "edit.v1.elementsP\001b\006proto3"
    };
    // The dependency array is empty, so, unlike ColumnMsgs, no other descriptor classes are
    // initialized first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Indices 0 and 1 select message types by their position in the parsed file.
    internal_static_tableau_tdsedit_v1_elements_ReadFieldDescriptionElement_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Both tables hold only Text, which must match the message class's accessor names when the
    // table is first used.
    internal_static_tableau_tdsedit_v1_elements_ReadFieldDescriptionElement_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsedit_v1_elements_ReadFieldDescriptionElement_descriptor,
        new java.lang.String[] { "Text", });
    internal_static_tableau_tdsedit_v1_elements_UpdateFieldDescriptionElement_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_tableau_tdsedit_v1_elements_UpdateFieldDescriptionElement_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsedit_v1_elements_UpdateFieldDescriptionElement_descriptor,
        new java.lang.String[] { "Text", });
  }

}
