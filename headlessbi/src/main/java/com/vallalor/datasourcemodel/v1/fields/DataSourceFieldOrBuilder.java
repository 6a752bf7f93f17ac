package com.vallalor.datasourcemodel.v1.fields;

public interface DataSourceFieldOrBuilder extends
  com.google.protobuf.MessageOrBuilder {

  /**
   *
   * uri is a unique identifier for a field.
   *
   *
   * <code>string uri = 1;</code>
   * @return The uri.
   */
  java.lang.String getUri();
  /**
   *
   * uri is a unique identifier for a field.
   *
   *
   * <code>string uri = 1;</code>
   * @return The bytes for uri.
   */
  com.google.protobuf.ByteString
      getUriBytes();

  /**
   * <pre>
   * Field name
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.base.QualifiedName name = 2;</code>
   * @return Whether the name field is set.
   */
  boolean hasName();
  /**
   * <pre>
   * Field name
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.base.QualifiedName name = 2;</code>
   * @return The name.
   */
  com.vallalor.datasourcemodel.v1.base.QualifiedName getName();
  /**
   * <pre>
   * Field name
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.base.QualifiedName name = 2;</code>
   */
  com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder getNameOrBuilder();

  /**
   *
   * Caption of column
   *
   *
   * <code>string caption = 3;</code>
   * @return The caption.
   */
  java.lang.String getCaption();
  /**
   *
   * Caption of column
   *
   *
   * <code>string caption = 3;</code>
   * @return The bytes for caption.
   */
  com.google.protobuf.ByteString
      getCaptionBytes();

  /**
   * <pre>
   * Field IsHidden
   * </pre>
   *
   * <code>bool is_hidden = 4;</code>
   * @return The isHidden.
   */
  boolean getIsHidden();

  /**
   * <code>bool is_auto_hidden = 5;</code>
   * @return The isAutoHidden.
   */
  boolean getIsAutoHidden();

  /**
   *
   * Field IsLayered
   *
   *
   * <code>bool is_layered = 6;</code>
   * @return The isLayered.
   */
  boolean getIsLayered();

  /**
   *
   * Field Type
   *
   *
   * <code>.tableau.datasourcemodel.v1.base.FieldType field_type = 7;</code>
   * @return The enum numeric value on the wire for fieldType.
   */
  int getFieldTypeValue();
  /**
   *
   * Field Type
   *
   *
   * <code>.tableau.datasourcemodel.v1.base.FieldType field_type = 7;</code>
   * @return The fieldType.
   */
  com.vallalor.datasourcemodel.v1.base.FieldType getFieldType();

  /**
   *
   * Field Role
   *
   *
   * <code>.tableau.datasourcemodel.v1.base.FieldRole field_role = 8;</code>
   * @return The enum numeric value on the wire for fieldRole.
   */
  int getFieldRoleValue();
  /**
   *
   * Field Role
   *
   *
   * <code>.tableau.datasourcemodel.v1.base.FieldRole field_role = 8;</code>
   * @return The fieldRole.
   */
  com.vallalor.datasourcemodel.v1.base.FieldRole getFieldRole();

  /**
   * <pre>
   * field description
   * </pre>
   *
   * <code>string description = 10;</code>
   * @return The description.
   */
  java.lang.String getDescription();
  /**
   * <pre>
   * field description
   * </pre>
   *
   * <code>string description = 10;</code>
   * @return The bytes for description.
   */
  com.google.protobuf.ByteString
      getDescriptionBytes();

  /**
   * <pre>
   * User description with formatted text runs.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.base.FormattedText user_description = 11;</code>
   * @return Whether the userDescription field is set.
   */
  boolean hasUserDescription();
  /**
   * <pre>
   * User description with formatted text runs.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.base.FormattedText user_description = 11;</code>
   * @return The userDescription.
   */
  com.vallalor.datasourcemodel.v1.base.FormattedText getUserDescription();
  /**
   * <pre>
   * User description with formatted text runs.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.base.FormattedText user_description = 11;</code>
   */
  com.vallalor.datasourcemodel.v1.base.FormattedTextOrBuilder getUserDescriptionOrBuilder();

  /**
   * <pre>
   * Field Folder Name
   * </pre>
   *
   * <code>string folder_name = 12;</code>
   * @return The folderName.
   */
  java.lang.String getFolderName();
  /**
   * <pre>
   * Field Folder Name
   * </pre>
   *
   * <code>string folder_name = 12;</code>
   * @return The bytes for folderName.
   */
  com.google.protobuf.ByteString
      getFolderNameBytes();

  /**
   * <pre>
   * User specified caption
   * </pre>
   *
   * <code>string user_caption = 15;</code>
   * @return The userCaption.
   */
  java.lang.String getUserCaption();
  /**
   * <pre>
   * User specified caption
   * </pre>
   *
   * <code>string user_caption = 15;</code>
   * @return The bytes for userCaption.
   */
  com.google.protobuf.ByteString
      getUserCaptionBytes();

  /**
   * <pre>
   * Server caption
   * </pre>
   *
   * <code>string server_caption = 16;</code>
   * @return The serverCaption.
   */
  java.lang.String getServerCaption();
  /**
   * <pre>
   * Server caption
   * </pre>
   *
   * <code>string server_caption = 16;</code>
   * @return The bytes for serverCaption.
   */
  com.google.protobuf.ByteString
      getServerCaptionBytes();

  /**
   * <pre>
   * Pairs of lang-culture, localized server caption.
   * </pre>
   *
   * <code>map&lt;string, string&gt; localized_server_captions = 17;</code>
   */
  int getLocalizedServerCaptionsCount();
  /**
   * <pre>
   * Pairs of lang-culture, localized server caption.
   * </pre>
   *
   * <code>map&lt;string, string&gt; localized_server_captions = 17;</code>
   */
  boolean containsLocalizedServerCaptions(
      java.lang.String key);
  /**
   * Use {@link #getLocalizedServerCaptionsMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, java.lang.String>
  getLocalizedServerCaptions();
  /**
   * <pre>
   * Pairs of lang-culture, localized server caption.
   * </pre>
   *
   * <code>map&lt;string, string&gt; localized_server_captions = 17;</code>
   */
  java.util.Map<java.lang.String, java.lang.String>
  getLocalizedServerCaptionsMap();
  /**
   * <pre>
   * Pairs of lang-culture, localized server caption.
   * </pre>
   *
   * <code>map&lt;string, string&gt; localized_server_captions = 17;</code>
   */

  /* nullable */
java.lang.String getLocalizedServerCaptionsOrDefault(
      java.lang.String key,
      /* nullable */
java.lang.String defaultValue);
  /**
   * <pre>
   * Pairs of lang-culture, localized server caption.
   * </pre>
   *
   * <code>map&lt;string, string&gt; localized_server_captions = 17;</code>
   */

  java.lang.String getLocalizedServerCaptionsOrThrow(
      java.lang.String key);

  /**
   * <pre>
   * controls how the field participates in pivots
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.fields.FieldPivotStrategy pivot_strategy = 18;</code>
   * @return The enum numeric value on the wire for pivotStrategy.
   */
  int getPivotStrategyValue();
  /**
   * <pre>
   * controls how the field participates in pivots
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.fields.FieldPivotStrategy pivot_strategy = 18;</code>
   * @return The pivotStrategy.
   */
  FieldPivotStrategy getPivotStrategy();

  /**
   *
   * Field IsTemporary - this field is temporary.
   *
   *
   * <code>bool is_temporary = 19;</code>
   * @return The isTemporary.
   */
  boolean getIsTemporary();

  /**
   * <code>.tableau.datasourcemodel.v1.fields.ColumnFieldProperties column = 20;</code>
   * @return Whether the column field is set.
   */
  boolean hasColumn();
  /**
   * <code>.tableau.datasourcemodel.v1.fields.ColumnFieldProperties column = 20;</code>
   * @return The column.
   */
  com.vallalor.datasourcemodel.v1.fields.ColumnFieldProperties getColumn();
  /**
   * <code>.tableau.datasourcemodel.v1.fields.ColumnFieldProperties column = 20;</code>
   */
  com.vallalor.datasourcemodel.v1.fields.ColumnFieldPropertiesOrBuilder getColumnOrBuilder();

  /**
   * <code>.tableau.datasourcemodel.v1.fields.GroupFieldProperties group = 21;</code>
   * @return Whether the group field is set.
   */
  boolean hasGroup();
  /**
   * <code>.tableau.datasourcemodel.v1.fields.GroupFieldProperties group = 21;</code>
   * @return The group.
   */
  com.vallalor.datasourcemodel.v1.fields.GroupFieldProperties getGroup();
  /**
   * <code>.tableau.datasourcemodel.v1.fields.GroupFieldProperties group = 21;</code>
   */
  com.vallalor.datasourcemodel.v1.fields.GroupFieldPropertiesOrBuilder getGroupOrBuilder();

  /**
   * <code>.tableau.datasourcemodel.v1.fields.ParameterFieldProperties parameter = 22;</code>
   * @return Whether the parameter field is set.
   */
  boolean hasParameter();
  /**
   * <code>.tableau.datasourcemodel.v1.fields.ParameterFieldProperties parameter = 22;</code>
   * @return The parameter.
   */
  com.vallalor.datasourcemodel.v1.fields.ParameterFieldProperties getParameter();
  /**
   * <code>.tableau.datasourcemodel.v1.fields.ParameterFieldProperties parameter = 22;</code>
   */
  com.vallalor.datasourcemodel.v1.fields.ParameterFieldPropertiesOrBuilder getParameterOrBuilder();

  /**
   *
   * plain user description text, without text run information
   *
   *
   * <code>string user_description_text = 23;</code>
   * @return The userDescriptionText.
   */
  java.lang.String getUserDescriptionText();
  /**
   *
   * plain user description text, without text run information
   *
   *
   * <code>string user_description_text = 23;</code>
   * @return The bytes for userDescriptionText.
   */
  com.google.protobuf.ByteString
      getUserDescriptionTextBytes();

  /**
   * <code>string object_id = 24 [deprecated = true];</code>
   * @return The objectId.
   */
  @java.lang.Deprecated java.lang.String getObjectId();
  /**
   * <code>string object_id = 24 [deprecated = true];</code>
   * @return The bytes for objectId.
   */
  @java.lang.Deprecated com.google.protobuf.ByteString
      getObjectIdBytes();

  /**
   * <code>string schema_caption = 25 [deprecated = true];</code>
   * @return The schemaCaption.
   */
  @java.lang.Deprecated java.lang.String getSchemaCaption();
  /**
   * <code>string schema_caption = 25 [deprecated = true];</code>
   * @return The bytes for schemaCaption.
   */
  @java.lang.Deprecated com.google.protobuf.ByteString
      getSchemaCaptionBytes();

  /**
   * <code>map&lt;string, string&gt; user_attributes = 26;</code>
   */
  int getUserAttributesCount();
  /**
   * <code>map&lt;string, string&gt; user_attributes = 26;</code>
   */
  boolean containsUserAttributes(
      java.lang.String key);
  /**
   * Use {@link #getUserAttributesMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, java.lang.String>
  getUserAttributes();
  /**
   * <code>map&lt;string, string&gt; user_attributes = 26;</code>
   */
  java.util.Map<java.lang.String, java.lang.String>
  getUserAttributesMap();
  /**
   * <code>map&lt;string, string&gt; user_attributes = 26;</code>
   */

  /* nullable */
java.lang.String getUserAttributesOrDefault(
      java.lang.String key,
      /* nullable */
java.lang.String defaultValue);
  /**
   * <code>map&lt;string, string&gt; user_attributes = 26;</code>
   */

  java.lang.String getUserAttributesOrThrow(
      java.lang.String key);

  /**
   * <code>.tableau.datasourcemodel.v1.base.QualifiedName parent_name = 27;</code>
   * @return Whether the parentName field is set.
   */
  boolean hasParentName();
  /**
   * <code>.tableau.datasourcemodel.v1.base.QualifiedName parent_name = 27;</code>
   * @return The parentName.
   */
  com.vallalor.datasourcemodel.v1.base.QualifiedName getParentName();
  /**
   * <code>.tableau.datasourcemodel.v1.base.QualifiedName parent_name = 27;</code>
   */
  com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder getParentNameOrBuilder();

  /**
   * Reports which member of the field_properties oneof is currently set. Protobuf keeps at most
   * one oneof member set, and setting one on a builder clears whichever was set before. When none
   * is set, this returns the not-set constant of FieldPropertiesCase instead of null. Switch on
   * this case before reading a oneof member, because a getter for an unset message member returns
   * the default instance, not null, and that looks like a real but empty value.
   */
  com.vallalor.datasourcemodel.v1.fields.DataSourceField.FieldPropertiesCase getFieldPropertiesCase();
}
