/*
 * Builds, once at class load, the protobuf file descriptor for the data source field messages,
 * plus the per-message descriptors and field accessor tables that reflective protobuf access uses.
 * The static block parses the embedded serialized descriptor and links it against six dependency
 * file descriptors. It then picks out the two top-level message types and two nested map-entry
 * types by index, and builds one accessor table per type. All state is static and set before any
 * static member can be reached, so callers always see it fully built.
 */
package com.vallalor.datasourcemodel.v1.fields;

public final class DataSourceFieldModel {
  /**
   * A private constructor keeps the class from being instantiated; it only holds static state.
   */
  private DataSourceFieldModel() {}

  /**
   * No extensions are declared here, so registering leaves the registry unchanged.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the lite overload; without it, overload resolution would pick this same
    // method and recurse until the stack overflows.
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Top-level message type at index 0 of the file's message list; the nested map-entry descriptors
   * below are looked up from it.
   */
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_descriptor;
  /**
   * Pairs the fields and oneofs of the message descriptor above with camel-case property names,
   * which reflective getters and setters are resolved through.
   */
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_fieldAccessorTable;
  /**
   * Entry type for the localized server captions map; protobuf represents a map field as a
   * repeated nested message with a key and a value.
   */
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_LocalizedServerCaptionsEntry_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_LocalizedServerCaptionsEntry_fieldAccessorTable;
  /**
   * Entry type for the user attributes map, the second nested type of the same message.
   */
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_UserAttributesEntry_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_UserAttributesEntry_fieldAccessorTable;
  /**
   * Second top-level message type, which carries only the user description text.
   */
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_datasourcemodel_v1_fields_DataSourceFieldEditModel_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_DataSourceFieldEditModel_fieldAccessorTable;

  /**
   * Returns the descriptor assigned in the static block; class initialization finishes before this
   * can run, so it is not null for callers.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Not final, because it is assigned inside the static block rather than at declaration; it is
   * written exactly once.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor is held as string pieces whose characters each carry one byte. The
    // contents must match the message classes exactly, or building the descriptor fails and class
    // initialization throws.
    java.lang.String[] descriptorData = {
      "\n>tableau/data-source-model/v1/fields/"
          + "DataSourceFieldModel.proto\022!tableau.datas"
          + "ourcemodel.v1.fields\0323tableau/data-sourc"
          + "e-model/v1/base/CommonEnums.proto\0325table"
          + "au/data-source-model/v1/base/FormattedTe"
          + "xt.proto\0325tableau/data-source-model/v1/b"
          + "ase/QualifiedName.proto\0325tableau/data-so"
          + "urce-model/v1/fields/ColumnField.proto\0324"
          + "tableau/data-source-model/v1/fields/Grou"
          + "pField.proto\0328tableau/data-source-model/"
          + "v1/fields/ParameterField.proto\"\222\n\n\017DataS"
          + "ourceField\022\013\n\003uri\030\001 \001(\t\022<\n\004name\030\002 \001(\0132.."
          + "tableau.datasourcemodel.v1.base.Qualifie"
          + "dName\022\017\n\007caption\030\003 \001(\t\022\021\n\tis_hidden\030\004 \001("
          + "\010\022\026\n\016is_auto_hidden\030\005 \001(\010\022\022\n\nis_layered\030"
          + "\006 \001(\010\022>\n\nfield_type\030\007 \001(\0162*.tableau.datas"
          + "ourcemodel.v1.base.FieldType\022>\n\nfield_ro"
          + "le\030\010 \001(\0162*.tableau.datasourcemodel.v1.bas"
          + "e.FieldRole\022\023\n\013description\030\n \001(\t\022H\n\020user"
          + "_description\030\013 \001(\0132..tableau.datasourcem"
          + "odel.v1.base.FormattedText\022\023\n\013folder_nam"
          + "e\030\014 \001(\t\022\024\n\014user_caption\030\017 \001(\t\022\026\n\016server_"
          + "caption\030\020 \001(\t\022r\n\031localized_server_captio"
          + "ns\030\021 \003(\0132O.tableau.datasourcemodel.v1.fi"
          + "elds.DataSourceField.LocalizedServerCapt"
          + "ionsEntry\022M\n\016pivot_strategy\030\022 \001(\01625.tabl"
          + "eau.datasourcemodel.v1.fields.FieldPivot"
          + "Strategy\022\024\n\014is_temporary\030\023 \001(\010\022J\n\006column"
          + "\030\024 \001(\01328.tableau.datasourcemodel.v1.field"
          + "s.ColumnFieldPropertiesH\000\022H\n\005group\030\025 \001(\013"
          + "27.tableau.datasourcemodel.v1.fields.Gro"
          + "upFieldPropertiesH\000\022P\n\tparameter\030\026 \001(\0132;"
          + ".tableau.datasourcemodel.v1.fields.Param"
          + "eterFieldPropertiesH\000\022\035\n\025user_descriptio"
          + "n_text\030\027 \001(\t\022\025\n\tobject_id\030\030 \001(\tB\002\030\001\022\032\n\016s"
          + "chema_caption\030\031 \001(\tB\002\030\001\022_\n\017user_attribut"
          + "es\030\032 \003(\0132F.tableau.datasourcemodel.v1.fi"
          + "elds.DataSourceField.UserAttributesEntry"
          + "\022C\n\013parent_name\030\033 \001(\0132..tableau.datasour"
          + "cemodel.v1.base.QualifiedName\032>\n\034Localiz"
          + "edServerCaptionsEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005va"
          + "lue\030\002 \001(\t:\0028\001\0325\n\023UserAttributesEntry\022\013\n\003"
          + "key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001B\022\n\020field_p"
          + "roperties\"9\n\030DataSourceFieldEditModel\022\035\n"
          + "\025user_description_text\030\001 \001(\t*:\n\022FieldPi"
          + "votStrategy\022\020\n\014PIVOT_ON_KEY\020\000\022\022\n\016PIVOT_O"
          + "N_ALIAS\020\001B\231\001\n&com.vallalor.datasourcemodel"
          + ".v1.fieldsP\001Zmgitlab.vendor-host.example"
          + "/go-service-interfaces/tds-service-go-int"
          + "erface/tableau/data-source-model/v1/fiel"
          + "dsb\006proto3"
    };
    // Each dependency descriptor is passed so that type references into other files resolve.
    // Calling their getDescriptor also makes those classes initialize before this one finishes.
    descriptor =
        com.google.protobuf.Descriptors.FileDescriptor
          .internalBuildGeneratedFileFrom(
          descriptorData,
            new com.google.protobuf.Descriptors.FileDescriptor[] {
              com.vallalor.datasourcemodel.v1.base.CommonEnums.getDescriptor(),
              com.vallalor.datasourcemodel.v1.base.FormattedTextOuterClass.getDescriptor(),
              com.vallalor.datasourcemodel.v1.base.QualifiedNameOuterClass.getDescriptor(),
              ColumnField.getDescriptor(),
              GroupField.getDescriptor(),
              ParameterField.getDescriptor(),
        });
    // Index 0 depends on the order of messages in the serialized data, with this message first and
    // the edit model second; reordering them would swap the descriptors.
    internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // 24 field names followed by FieldProperties, 25 in all; the final entry names the oneof whose
    // case getFieldPropertiesCase reports. The list has to line up with the descriptor's fields
    // and oneofs.
    internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_descriptor,
        new java.lang.String[] { "Uri", "Name", "Caption", "IsHidden", "IsAutoHidden", "IsLayered", "FieldType", "FieldRole", "Description", "UserDescription", "FolderName", "UserCaption", "ServerCaption", "LocalizedServerCaptions", "PivotStrategy", "IsTemporary", "Column", "Group", "Parameter", "UserDescriptionText", "ObjectId", "SchemaCaption", "UserAttributes", "ParentName", "FieldProperties", });
    // Nested type 0 is the localized captions entry; both entry tables list just Key and Value.
    internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_LocalizedServerCaptionsEntry_descriptor =
      internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_descriptor.getNestedTypes().get(0);
    internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_LocalizedServerCaptionsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_LocalizedServerCaptionsEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // Nested type 1 is the user attributes entry, so the nested types must keep this order.
    internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_UserAttributesEntry_descriptor =
      internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_descriptor.getNestedTypes().get(1);
    internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_UserAttributesEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_UserAttributesEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // Index 1 matches the edit model's position as the second message in the serialized data.
    internal_static_tableau_datasourcemodel_v1_fields_DataSourceFieldEditModel_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // One name for the edit model's single string field.
    internal_static_tableau_datasourcemodel_v1_fields_DataSourceFieldEditModel_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_DataSourceFieldEditModel_descriptor,
        new java.lang.String[] { "UserDescriptionText", });
    // Each dependency's getDescriptor is called again with the result discarded; the calls only
    // make sure those classes are initialized, and they return descriptors that already exist.
    com.vallalor.datasourcemodel.v1.base.CommonEnums.getDescriptor();
    com.vallalor.datasourcemodel.v1.base.FormattedTextOuterClass.getDescriptor();
    com.vallalor.datasourcemodel.v1.base.QualifiedNameOuterClass.getDescriptor();
    ColumnField.getDescriptor();
    GroupField.getDescriptor();
    ParameterField.getDescriptor();
  }
}
