/*
 * Holds the protobuf file descriptor for the data source model event schema, and the per-message
 * tables that the event message classes use to read and write fields by reflection. The static
 * initializer parses the embedded descriptor bytes and links them to the qualified-name
 * dependency. It then picks out the top-level event message and its four nested payload messages
 * by index and builds a field accessor table for each. All of this runs once, during class
 * initialization, so no static method here ever sees these fields unset.
 */
package com.vallalor.datasourcemodel.event.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.vallalor.datasourcemodel.v1.base.QualifiedNameOuterClass;

public final class Message {
  /**
   * Descriptor and accessor table for the top-level event message; each message type below has the
   * same pair. They are package-private so the message classes in this package can read them, and
   * they are assigned only in the static initializer.
   */
  static final Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_descriptor;
  static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_fieldAccessorTable;

  static final Descriptors.Descriptor
      internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceCreatedOrUpdated_descriptor;
  static final
      GeneratedMessageV3.FieldAccessorTable
          internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceCreatedOrUpdated_fieldAccessorTable;

  static final Descriptors.Descriptor
      internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceDeleted_descriptor;
  static final
      GeneratedMessageV3.FieldAccessorTable
          internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceDeleted_fieldAccessorTable;

  static final Descriptors.Descriptor
      internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceFieldMetadataUpdated_descriptor;
  static final
      GeneratedMessageV3.FieldAccessorTable
          internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceFieldMetadataUpdated_fieldAccessorTable;

  static final Descriptors.Descriptor
      internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DrillPathMetadataUpdated_descriptor;
  static final
      GeneratedMessageV3.FieldAccessorTable
          internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DrillPathMetadataUpdated_fieldAccessorTable;

  /**
   * Assigned once in the static initializer and returned by getDescriptor; every other descriptor
   * here is read out of it.
   */
  private static Descriptors.FileDescriptor descriptor;

  /**
   * Only static state lives here, so the private constructor keeps the class from being
   * instantiated.
   */
  private Message() {
  }

  /**
   * The empty body adds nothing to the registry, so calling it has no effect.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * ExtensionRegistry extends ExtensionRegistryLite, so the cast lets the full registry reuse the
   * lite overload and its behavior.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  /**
   * Class initialization finishes before this can run, so it returns the fully built descriptor,
   * never null.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }

  static {
    // Serialized descriptor of the schema file, split into concatenated chunks with raw bytes
    // written as octal escapes. The parser reads it byte for byte, so any hand edit to a chunk can
    // make building fail.
    String[] descriptorData = {"\n0tableau/data-source-model-event/v"
        + "1/message.proto\022 tableau.datasourcemodel"
        + ".event.v1\0325tableau/data-source-model/v1"
        + "/base/QualifiedName.proto\"\324\n\n\033DataSourc"
        + "eModelEventMessage\022e\n\rresource_type\030\001 \001"
        + "(\0162J.tableau.datasourcemodel.event.v1.Da"
        + "taSourceModelEventMessage.ResourceTypeB\002"
        + "\030\001\022_\n\nevent_type\030\002 \001(\0162G.tableau.datasou"
        + "rcemodel.event.v1.DataSourceModelEventMes"
        + "sage.EventTypeB\002\030\001\022\023\n\007site_id\030\003 \001(\tB\002\030\001"
        + "\022\037\n\023resource_identifier\030\004 \001(\tB\002\030\001\022\202\001\n\036da"
        + "ta_source_created_or_updated\030\005 \001(\0132X.tab"
        + "leau.datasourcemodel.event.v1.DataSource"
        + "ModelEventMessage.DataSourceCreatedOrUpd"
        + "atedH\000\022n\n\023data_source_deleted\030\006 \001(\0132O.ta"
        + "bleau.datasourcemodel.event.v1.DataSource"
        + "ModelEventMessage.DataSourceDeletedH\000\022~\n"
        + "\026field_metadata_updated\030\007 \001(\0132\\.tableau."
        + "datasourcemodel.event.v1.DataSourceModel"
        + "EventMessage.DataSourceFieldMetadataUpdat"
        + "edH\000\022}\n\033drill_path_metadata_updated\030\010 \001("
        + "\0132V.tableau.datasourcemodel.event.v1.Dat"
        + "aSourceModelEventMessage.DrillPathMetadat"
        + "aUpdatedH\000\032Q\n\032DataSourceCreatedOrUpdated"
        + "\022\032\n\016datasource_uri\030\001 \001(\tB\002\030\001\022\027\n\017datasou"
        + "rce_luid\030\002 \001(\t\032H\n\021DataSourceDeleted\022\032\n\016d"
        + "atasource_uri\030\001 \001(\tB\002\030\001\022\027\n\017datasource_lu"
        + "id\030\002 \001(\t\032\231\001\n\036DataSourceFieldMetadataUpda"
        + "ted\022\032\n\016datasource_uri\030\001 \001(\tB\002\030\001\022B\n\nfield"
        + "_name\030\002 \001(\0132..tableau.datasourcemodel.v1"
        + ".base.QualifiedName\022\027\n\017datasource_luid\030\003 "
        + "\001(\t\032h\n\030DrillPathMetadataUpdated\022\032\n\016datas"
        + "ource_uri\030\001 \001(\tB\002\030\001\022\027\n\017drill_path_name\030\002"
        + " \001(\t\022\027\n\017datasource_luid\030\003 \001(\t\"I\n\014Resource"
        + "Type\022\035\n\031RESOURCE_TYPE_UNSPECIFIED\020\000\022\017\n\013DA"
        + "TA_SOURCE\020\001\022\t\n\005FIELD\020\002\"K\n\tEventType\022\032\n\026E"
        + "VENT_TYPE_UNSPECIFIED\020\000\022\n\n\006CREATE\020\001\022\n\n\006U"
        + "PDATE\020\002\022\n\n\006DELETE\020\003B\010\n\006eventsB\226\001\n$com.t"
        + "ableau.datasourcemodel.event.v1P\001Zlgit.se"
        + "rvicesportal.example/go-service-interfa"
        + "ces/tds-service-go-interface/tableau/data"
        + "-source-model-event/v1b\006proto3"
    };
    // Parses the serialized data and resolves its type references against the listed dependency
    // descriptors. A reference that none of them satisfies makes building throw, which fails this
    // class's initialization.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          QualifiedNameOuterClass.getDescriptor(),
        });
    // Message types are indexed in declaration order, so index 0 is the event message; the nested
    // lookups below depend on this.
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names are the camel-case forms of the fields in field order, followed by the oneof name
    // Events. The table finds accessor methods by these names, so position and spelling must match
    // the descriptor. For example, index 4, DataSourceCreatedOrUpdated, pairs with the fifth
    // field.
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_descriptor,
        new String[] { "ResourceType", "EventType", "SiteId", "ResourceIdentifier", "DataSourceCreatedOrUpdated", "DataSourceDeleted", "FieldMetadataUpdated", "DrillPathMetadataUpdated", "Events", });

    // Nested types are indexed in declaration order within the event message, 0 through 3 here and
    // below, one per payload variant.
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceCreatedOrUpdated_descriptor =
        internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_descriptor.getNestedTypes().get(0);
    // This variant and DataSourceDeleted list the same two names, so both tables map the same
    // DatasourceUri and DatasourceLuid accessors.
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceCreatedOrUpdated_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceCreatedOrUpdated_descriptor,
        new String[] { "DatasourceUri", "DatasourceLuid", });

    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceDeleted_descriptor =
        internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_descriptor.getNestedTypes().get(1);
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceDeleted_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceDeleted_descriptor,
        new String[] { "DatasourceUri", "DatasourceLuid", });

    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceFieldMetadataUpdated_descriptor =
        internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_descriptor.getNestedTypes().get(2);
    // The field metadata variant puts FieldName between the two shared names, matching the order
    // of its three fields.
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceFieldMetadataUpdated_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceFieldMetadataUpdated_descriptor,
        new String[] { "DatasourceUri", "FieldName", "DatasourceLuid", });

    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DrillPathMetadataUpdated_descriptor =
        internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_descriptor.getNestedTypes().get(3);
    // Same three-entry shape as the field metadata table, with DrillPathName in the second
    // position.
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DrillPathMetadataUpdated_fieldAccessorTable = new
        GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DrillPathMetadataUpdated_descriptor,
        new String[] { "DatasourceUri", "DrillPathName", "DatasourceLuid", });

    QualifiedNameOuterClass.getDescriptor();
  }

}
