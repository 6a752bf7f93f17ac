/*
 * Holds the protobuf schema for a data source tree node message and its reflection accessor table.
 * A static initializer parses the serialized descriptor when the class loads, links it to the
 * object graph schema, and takes message index 0 as the node type. Node parents are nodes of the
 * same type, so the message is recursive.
 */
package com.vallalor.datasourcemodel.v1;

public final class DataSourceTree {
  private DataSourceTree() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Widens to the lite overload, which has no extensions to register.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Descriptor of the tree node message, the only top-level message in this schema.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_DataSourceTreeNode_descriptor;
  /**
   * Lets the node's five properties be read and set by name through reflection.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_DataSourceTreeNode_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Set once by the static block below.
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The pieces are concatenated into one wire-format descriptor, so every byte has to stay
    // intact for parsing to succeed.
    java.lang.String[] descriptorData = {
      "\n1tableau/data-source-model/v1/DataSourc" +
      "eTree.proto\022\032tableau.datasourcemodel.v1\032" +
      ".tableau/data-source-model/v1/ObjectGrap" +
      "h.proto\"\327\001\n\022DataSourceTreeNode\022\014\n\004name\030\001" +
      " \001(\t\022\025\n\rdatasourceUrl\030\002 \001(\t\022\017\n\007caption\030" +
      "\003 \001(\t\022?\n\007parents\030\004 \003(\0132..tableau.datasou" +
      "rcemodel.v1.DataSourceTreeNode\022J\n\rrelati" +
      "onships\030\005 \003(\01323.tableau.datasourcemodel." +
      "v1.ObjectGraphRelationshipB\212\001\n\036com.table" +
      "au.datasourcemodel.v1P\001Zfgit.vendorinter" +
      "nal.example/go-service-interfaces/tds-se" +
      "rvice-go-interface/tableau/data-source-m" +
      "odel/v1b\006proto3"
    };
    // The object graph schema is the only dependency, needed to resolve the relationship element
    // type of the Relationships field.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.vallalor.datasourcemodel.v1.ObjectGraphOuterClass.getDescriptor(),
        });
    // Index 0 works because the schema declares just one message.
    internal_static_tableau_datasourcemodel_v1_DataSourceTreeNode_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names follow field order (Name, DatasourceUrl, Caption, Parents, Relationships), and
    // each one gets reflective accessors by position.
    internal_static_tableau_datasourcemodel_v1_DataSourceTreeNode_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_DataSourceTreeNode_descriptor,
        new java.lang.String[] { "Name", "DatasourceUrl", "Caption", "Parents", "Relationships", });
    com.vallalor.datasourcemodel.v1.ObjectGraphOuterClass.getDescriptor();
  }
}
