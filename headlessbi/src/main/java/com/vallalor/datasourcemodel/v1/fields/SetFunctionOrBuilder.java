package com.vallalor.datasourcemodel.v1.fields;

import java.util.Map;

public interface SetFunctionOrBuilder
    extends
    // @@protoc_insertion_point(interface_extends:tableau.datasourcemodel.v1.SetFunction)
    com.google.protobuf.MessageOrBuilder {

  /**
   *
   *
   * <pre>
   * Captures the type of the set function.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.SetFunctionType type = 1;</code>
   *
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();

  /**
   *
   *
   * <pre>
   * Captures the type of the set function.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.SetFunctionType type = 1;</code>
   *
   * @return The type.
   */
  SetFunctionType getType();

  /**
   *
   *
   * <pre>
   * Captures the attributes associated with the set function. An attribute is
   * analogous to a property of the set function, and can be used as additional
   * parameters to customize the behavior of the set function.
   * </pre>
   *
   * <code>map&lt;string, string&gt; user_attributes = 2;</code>
   */
  int getUserAttributesCount();

  /**
   *
   *
   * <pre>
   * Captures the attributes associated with the set function. An attribute is
   * analogous to a property of the set function, and can be used as additional
   * parameters to customize the behavior of the set function.
   * </pre>
   *
   * <code>map&lt;string, string&gt; user_attributes = 2;</code>
   */
  boolean containsUserAttributes(String key);

  /** Use {@link #getUserAttributesMap()} instead. */
  @Deprecated
  Map<String, String> getUserAttributes();

  /**
   *
   *
   * <pre>
   * Captures the attributes associated with the set function. An attribute is
   * analogous to a property of the set function, and can be used as additional
   * parameters to customize the behavior of the set function.
   * </pre>
   *
   * <code>map&lt;string, string&gt; user_attributes = 2;</code>
   */
  Map<String, String> getUserAttributesMap();

  /**
   *
   *
   * <pre>
   * Captures the attributes associated with the set function. An attribute is
   * analogous to a property of the set function, and can be used as additional
   * parameters to customize the behavior of the set function.
   * </pre>
   *
   * <code>map&lt;string, string&gt; user_attributes = 2;</code>
   */
  /* nullable */
  String getUserAttributesOrDefault(String key, /* nullable */ String defaultValue);

  /**
   *
   *
   * <pre>
   * Captures the attributes associated with the set function. An attribute is
   * analogous to a property of the set function, and can be used as additional
   * parameters to customize the behavior of the set function.
   * </pre>
   *
   * <code>map&lt;string, string&gt; user_attributes = 2;</code>
   */
  String getUserAttributesOrThrow(String key);

  /**
   *
   *
   * <pre>
   * Captures other set functions that the current set function uses as inputs
   * when producing its output values.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.SetFunction inputs = 3;</code>
   */
  java.util.List<SetFunction> getInputsList();

  /**
   *
   *
   * <pre>
   * Captures other set functions that the current set function uses as inputs
   * when producing its output values.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.SetFunction inputs = 3;</code>
   */
  SetFunction getInputs(int index);

  /**
   *
   *
   * <pre>
   * Captures other set functions that the current set function uses as inputs
   * when producing its output values.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.SetFunction inputs = 3;</code>
   */
  int getInputsCount();

  /**
   *
   *
   * <pre>
   * Captures other set functions that the current set function uses as inputs
   * when producing its output values.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.SetFunction inputs = 3;</code>
   */
  java.util.List<? extends SetFunctionOrBuilder> getInputsOrBuilderList();

  /**
   *
   *
   * <pre>
   * Captures other set functions that the current set function uses as inputs
   * when producing its output values.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.SetFunction inputs = 3;</code>
   */
  SetFunctionOrBuilder getInputsOrBuilder(int index);

  /**
   *
   *
   * <pre>
   * True if the SetFunction tree beginning at this tree node has no inputs and is
   * therefore a leaf in an SetFunction tree.
   * </pre>
   *
   * <code>bool is_leaf = 4;</code>
   *
   * @return The isLeaf.
   */
  boolean getIsLeaf();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.DescendantsSetFunctionProperties descendants_properties = 5;
   * </code>
   *
   * @return Whether the descendantsProperties field is set.
   */
  boolean hasDescendantsProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.DescendantsSetFunctionProperties descendants_properties = 5;
   * </code>
   *
   * @return The descendantsProperties.
   */
  DescendantsSetFunctionProperties getDescendantsProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.DescendantsSetFunctionProperties descendants_properties = 5;
   * </code>
   */
  DescendantsSetFunctionPropertiesOrBuilder getDescendantsPropertiesOrBuilder();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.EndSetFunctionProperties end_properties = 6;</code>
   *
   * @return Whether the endProperties field is set.
   */
  boolean hasEndProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.EndSetFunctionProperties end_properties = 6;</code>
   *
   * @return The endProperties.
   */
  EndSetFunctionProperties getEndProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.EndSetFunctionProperties end_properties = 6;</code>
   */
  EndSetFunctionPropertiesOrBuilder getEndPropertiesOrBuilder();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.ExtractSetFunctionProperties extract_properties = 7;</code>
   *
   * @return Whether the extractProperties field is set.
   */
  boolean hasExtractProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.ExtractSetFunctionProperties extract_properties = 7;</code>
   *
   * @return The extractProperties.
   */
  ExtractSetFunctionProperties getExtractProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.ExtractSetFunctionProperties extract_properties = 7;</code>
   */
  ExtractSetFunctionPropertiesOrBuilder getExtractPropertiesOrBuilder();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.FilterSetFunctionProperties filter_properties = 9;</code>
   *
   * @return Whether the filterProperties field is set.
   */
  boolean hasFilterProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.FilterSetFunctionProperties filter_properties = 9;</code>
   *
   * @return The filterProperties.
   */
  FilterSetFunctionProperties getFilterProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.FilterSetFunctionProperties filter_properties = 9;</code>
   */
  FilterSetFunctionPropertiesOrBuilder getFilterPropertiesOrBuilder();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.HierarchySetFunctionProperties hierarchy_properties = 10;
   * </code>
   *
   * @return Whether the hierarchyProperties field is set.
   */
  boolean hasHierarchyProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.HierarchySetFunctionProperties hierarchy_properties = 10;
   * </code>
   *
   * @return The hierarchyProperties.
   */
  HierarchySetFunctionProperties getHierarchyProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.HierarchySetFunctionProperties hierarchy_properties = 10;
   * </code>
   */
  HierarchySetFunctionPropertiesOrBuilder getHierarchyPropertiesOrBuilder();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.LevelSetFunctionProperties level_properties = 11;</code>
   *
   * @return Whether the levelProperties field is set.
   */
  boolean hasLevelProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.LevelSetFunctionProperties level_properties = 11;</code>
   *
   * @return The levelProperties.
   */
  LevelSetFunctionProperties getLevelProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.LevelSetFunctionProperties level_properties = 11;</code>
   */
  LevelSetFunctionPropertiesOrBuilder getLevelPropertiesOrBuilder();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.MemberSetFunctionProperties member_properties = 12;</code>
   *
   * @return Whether the memberProperties field is set.
   */
  boolean hasMemberProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.MemberSetFunctionProperties member_properties = 12;</code>
   *
   * @return The memberProperties.
   */
  MemberSetFunctionProperties getMemberProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.MemberSetFunctionProperties member_properties = 12;</code>
   */
  MemberSetFunctionPropertiesOrBuilder getMemberPropertiesOrBuilder();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>
   * .tableau.datasourcemodel.v1.NamedSetSetFunctionProperties named_set_properties = 13;
   * </code>
   *
   * @return Whether the namedSetProperties field is set.
   */
  boolean hasNamedSetProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>
   * .tableau.datasourcemodel.v1.NamedSetSetFunctionProperties named_set_properties = 13;
   * </code>
   *
   * @return The namedSetProperties.
   */
  NamedSetSetFunctionProperties getNamedSetProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>
   * .tableau.datasourcemodel.v1.NamedSetSetFunctionProperties named_set_properties = 13;
   * </code>
   */
  NamedSetSetFunctionPropertiesOrBuilder getNamedSetPropertiesOrBuilder();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.OrderSetFunctionProperties order_properties = 15;</code>
   *
   * @return Whether the orderProperties field is set.
   */
  boolean hasOrderProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.OrderSetFunctionProperties order_properties = 15;</code>
   *
   * @return The orderProperties.
   */
  OrderSetFunctionProperties getOrderProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.OrderSetFunctionProperties order_properties = 15;</code>
   */
  OrderSetFunctionPropertiesOrBuilder getOrderPropertiesOrBuilder();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.RangeSetFunctionProperties range_properties = 16;</code>
   *
   * @return Whether the rangeProperties field is set.
   */
  boolean hasRangeProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.RangeSetFunctionProperties range_properties = 16;</code>
   *
   * @return The rangeProperties.
   */
  RangeSetFunctionProperties getRangeProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.RangeSetFunctionProperties range_properties = 16;</code>
   */
  RangeSetFunctionPropertiesOrBuilder getRangePropertiesOrBuilder();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>
   * .tableau.datasourcemodel.v1.ReferenceSetFunctionProperties reference_properties = 19;
   * </code>
   *
   * @return Whether the referenceProperties field is set.
   */
  boolean hasReferenceProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>
   * .tableau.datasourcemodel.v1.ReferenceSetFunctionProperties reference_properties = 19;
   * </code>
   *
   * @return The referenceProperties.
   */
  ReferenceSetFunctionProperties getReferenceProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>
   * .tableau.datasourcemodel.v1.ReferenceSetFunctionProperties reference_properties = 19;
   * </code>
   */
  ReferenceSetFunctionPropertiesOrBuilder getReferencePropertiesOrBuilder();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>
   * .tableau.datasourcemodel.v1.RelativeDateRangeSetFunctionProperties relative_date_range_properties
   * = 18;
   * </code>
   *
   * @return Whether the relativeDateRangeProperties field is set.
   */
  boolean hasRelativeDateRangeProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>
   * .tableau.datasourcemodel.v1.RelativeDateRangeSetFunctionProperties relative_date_range_properties
   * = 18;
   * </code>
   *
   * @return The relativeDateRangeProperties.
   */
  RelativeDateRangeSetFunctionProperties getRelativeDateRangeProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>
   * .tableau.datasourcemodel.v1.RelativeDateRangeSetFunctionProperties relative_date_range_properties
   * = 18;
   * </code>
   */
  RelativeDateRangeSetFunctionPropertiesOrBuilder getRelativeDateRangePropertiesOrBuilder();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>
   * .tableau.datasourcemodel.v1.ReorderDimensionalitySetFunctionProperties reorder_dimensionality_properties
   * = 26;
   * </code>
   *
   * @return Whether the reorderDimensionalityProperties field is set.
   */
  boolean hasReorderDimensionalityProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>
   * .tableau.datasourcemodel.v1.ReorderDimensionalitySetFunctionProperties reorder_dimensionality_properties
   * = 26;
   * </code>
   *
   * @return The reorderDimensionalityProperties.
   */
  ReorderDimensionalitySetFunctionProperties getReorderDimensionalityProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>
   * .tableau.datasourcemodel.v1.ReorderDimensionalitySetFunctionProperties reorder_dimensionality_properties
   * = 26;
   * </code>
   */
  ReorderDimensionalitySetFunctionPropertiesOrBuilder getReorderDimensionalityPropertiesOrBuilder();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.UnionSetFunctionProperties union_properties = 20;</code>
   *
   * @return Whether the unionProperties field is set.
   */
  boolean hasUnionProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.UnionSetFunctionProperties union_properties = 20;</code>
   *
   * @return The unionProperties.
   */
  UnionSetFunctionProperties getUnionProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.UnionSetFunctionProperties union_properties = 20;</code>
   */
  UnionSetFunctionPropertiesOrBuilder getUnionPropertiesOrBuilder();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>
   * .tableau.datasourcemodel.v1.TupleSetFunctionProperties tuple_properties = 27;
   * </code>
   *
   * @return Whether the tupleProperties field is set.
   */
  boolean hasTupleProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>
   * .tableau.datasourcemodel.v1.TupleSetFunctionProperties tuple_properties = 27;
   * </code>
   *
   * @return The tupleProperties.
   */
  TupleSetFunctionProperties getTupleProperties();

  /**
   *
   *
   * <pre>
   * Type-specific properties of the set function. This oneof will only be present
   * if the set function contains explicit properties for that type.
   * Explicit properties in the list of instances below.
   * </pre>
   *
   * <code>
   * .tableau.datasourcemodel.v1.TupleSetFunctionProperties tuple_properties = 27;
   * </code>
   */
  TupleSetFunctionPropertiesOrBuilder getTuplePropertiesOrBuilder();

  /**
   * Reports which properties member of the oneof is set, or the not-set case when none is. Setting
   * any member on a builder replaces whatever member was set before, so this is the single place
   * to branch on before reading type-specific properties.
   */
  SetFunction.SetFunctionPropertiesCase getSetFunctionPropertiesCase();
}
