/*
 * Holds the protobuf schema for the data source model and the lookup objects that message classes
 * in this package use for reflection. A static initializer parses the serialized descriptor once,
 * when the class is loaded, and links it against the descriptors of five dependency files. It then
 * picks message types out of the result by position and stores each one with its accessor table in
 * a static field. Callers reach the schema through getDescriptor, while the package-private fields
 * are read only by code in this package.
 */
package com.vallalor.datasourcemodel.v1;

public final class DataSourceModelOuterClass {
  /**
   * The private constructor blocks instances, because the class only carries static schema state.
   */
  private DataSourceModelOuterClass() {}
  /**
   * Nothing in this schema registers extensions, so this overload does nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the lite overload, so this call does not recurse into itself.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Descriptor of the first top-level message, the model itself, set in the static block from
   * message index 0.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_DataSourceModel_descriptor;
  /**
   * Maps the model's property names to reflective getters and setters, so fields can be read by
   * name at runtime.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_DataSourceModel_fieldAccessorTable;
  /**
   * Descriptor of the key/value entry type that backs the DrillPaths map, nested inside the model
   * message.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_DataSourceModel_DrillPathsEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_DataSourceModel_DrillPathsEntry_fieldAccessorTable;
  /**
   * Descriptor of the second top-level message, the one with the single HasUserReferences
   * property.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_ContextSpecification_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_ContextSpecification_fieldAccessorTable;

  /**
   * Returns the descriptor built by the static block, which is set once class initialization has
   * finished.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The pieces are joined into one descriptor in protobuf wire format, so editing any piece
    // breaks parsing when the class loads.
    java.lang.String[] descriptorData = {
      "\n2tableau/data-source-model/v1/DataSourc" +
      "eModel.proto\022\032tableau.datasourcemodel.v1" +
      "\032>tableau/data-source-model/v1/fields/Da" +
      "taSourceFieldModel.proto\0323tableau/data-s" +
      "ource-model/v1/fields/DrillPath.proto\0321t" +
      "ableau/data-source-model/v1/DataConnecti" +
      "on.proto\0321tableau/data-source-model/v1/D" +
      "ataSourceTree.proto\032.tableau/data-source" +
      "-model/v1/ObjectGraph.proto\"\213\005\n\017DataSou" +
      "rceModel\022\013\n\003uri\030\001 \001(\t\022\014\n\004name\030\002 \001(\t\022\017\n\007c" +
      "aption\030\003 \001(\t\022>\n\nconnection\030\005 \001(\0132*.table" +
      "au.datasourcemodel.v1.DataConnection\022\036\n\026" +
      "display_member_aliases\030\006 \001(\010\022P\n\013drill_pa" +
      "ths\030\007 \003(\0132;.tableau.datasourcemodel.v1.D" +
      "ataSourceModel.DrillPathsEntry\022B\n\006fields" +
      "\030\n \003(\01322.tableau.datasourcemodel.v1.fiel" +
      "ds.DataSourceField\022A\n\007filters\030\013 \001(\01320.ta" +
      "bleau.datasourcemodel.v1.ContextSpecific" +
      "ation\022=\n\014object_graph\030\r \001(\0132\'.tableau.dat" +
      "asourcemodel.v1.ObjectGraph\022*\n\"original_d" +
      "ocument_has_object_model\030\016 \001(\010\022G\n\017dataso" +
      "urce_tree\030\017 \001(\0132..tableau.datasourcemode" +
      "l.v1.DataSourceTreeNode\032_\n\017DrillPathsEnt" +
      "ry\022\013\n\003key\030\001 \001(\t\022;\n\005value\030\002 \001(\0132,.tablea" +
      "u.datasourcemodel.v1.fields.DrillPath:\0028" +
      "\001\"3\n\024ContextSpecification\022\033\n\023has_user_re" +
      "ferences\030\001 \001(\010B\212\001\n\036com.tableau.datasourc" +
      "emodel.v1P\001Zfgit.vendorinternal.example" +
      "/go-service-interfaces/tds-service-go-in" +
      "terface/tableau/data-source-model/v1b\006pr" +
      "oto3"
    };
    // Type references inside the data are resolved against these dependency descriptors, and
    // calling each getDescriptor here initializes those classes before this one finishes.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.vallalor.datasourcemodel.v1.fields.DataSourceFieldModel.getDescriptor(),
          com.vallalor.datasourcemodel.v1.fields.DrillPathOuterClass.getDescriptor(),
          com.vallalor.datasourcemodel.v1.DataConnectionOuterClass.getDescriptor(),
          com.vallalor.datasourcemodel.v1.DataSourceTree.getDescriptor(),
          com.vallalor.datasourcemodel.v1.ObjectGraphOuterClass.getDescriptor(),
        });
    // Index 0 depends on the model being the first message declared in the serialized data.
    internal_static_tableau_datasourcemodel_v1_DataSourceModel_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The eleven names must follow the message's field order, because each one is paired by
    // position with a field to build its accessor.
    internal_static_tableau_datasourcemodel_v1_DataSourceModel_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_DataSourceModel_descriptor,
        new java.lang.String[] { "Uri", "Name", "Caption", "Connection", "DisplayMemberAliases", "DrillPaths", "Fields", "Filters", "ObjectGraph", "OriginalDocumentHasObjectModel", "DatasourceTree", });
    // The drill path entry is the model's first nested type, so index 0 inside the model
    // descriptor finds it.
    internal_static_tableau_datasourcemodel_v1_DataSourceModel_DrillPathsEntry_descriptor =
      internal_static_tableau_datasourcemodel_v1_DataSourceModel_descriptor.getNestedTypes().get(0);
    internal_static_tableau_datasourcemodel_v1_DataSourceModel_DrillPathsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_DataSourceModel_DrillPathsEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // Index 1 depends on this message being declared second at the top level.
    internal_static_tableau_datasourcemodel_v1_ContextSpecification_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // A single name, matching the one field of this message.
    internal_static_tableau_datasourcemodel_v1_ContextSpecification_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_ContextSpecification_descriptor,
        new java.lang.String[] { "HasUserReferences", });
    com.vallalor.datasourcemodel.v1.fields.DataSourceFieldModel.getDescriptor();
    com.vallalor.datasourcemodel.v1.fields.DrillPathOuterClass.getDescriptor();
    com.vallalor.datasourcemodel.v1.DataConnectionOuterClass.getDescriptor();
    com.vallalor.datasourcemodel.v1.DataSourceTree.getDescriptor();
    com.vallalor.datasourcemodel.v1.ObjectGraphOuterClass.getDescriptor();
  }
}
