package com.vallalor.datasourcemodel.v1.fields;

/**
 * Read-only view shared by TableCalcProperties and its builder. When getIsUsingSecondary is true,
 * the field comment says root_spec is to be ignored, so check that flag before using getRootSpec.
 * Both spec getters return a default TableCalcSpec when unset, so use hasRootSpec and
 * hasSecondarySpec for presence. spec_map is a repeated list of entry messages, not a protobuf map
 * field. It keeps entry order, offers no lookup by key, and does not reject duplicate entries, so
 * any lookup or de-duplication is up to the reader. The three bools read false when never set.
 */
public interface TableCalcPropertiesOrBuilder
    extends
    // @@protoc_insertion_point(interface_extends:tableau.datasourcemodel.v1.TableCalcProperties)
    com.google.protobuf.MessageOrBuilder {

  /**
   *
   *
   * <pre>
   * The specification for top-level view level calculations.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.TableCalcSpec root_spec = 1;</code>
   *
   * @return Whether the rootSpec field is set.
   */
  boolean hasRootSpec();

  /**
   *
   *
   * <pre>
   * The specification for top-level view level calculations.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.TableCalcSpec root_spec = 1;</code>
   *
   * @return The rootSpec.
   */
  TableCalcSpec getRootSpec();

  /**
   *
   *
   * <pre>
   * The specification for top-level view level calculations.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.TableCalcSpec root_spec = 1;</code>
   */
  TableCalcSpecOrBuilder getRootSpecOrBuilder();

  /**
   *
   *
   * <pre>
   * The specification for top-level secondary table calculations. Only used for
   * pivot tables.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.TableCalcSpec secondary_spec = 2;</code>
   *
   * @return Whether the secondarySpec field is set.
   */
  boolean hasSecondarySpec();

  /**
   *
   *
   * <pre>
   * The specification for top-level secondary table calculations. Only used for
   * pivot tables.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.TableCalcSpec secondary_spec = 2;</code>
   *
   * @return The secondarySpec.
   */
  TableCalcSpec getSecondarySpec();

  /**
   *
   *
   * <pre>
   * The specification for top-level secondary table calculations. Only used for
   * pivot tables.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.TableCalcSpec secondary_spec = 2;</code>
   */
  TableCalcSpecOrBuilder getSecondarySpecOrBuilder();

  /**
   *
   *
   * <pre>
   * If nested table calculations are enabled, this field holds the references
   * and specifications for nested table calculations.
   * </pre>
   *
   * <code>
   * repeated .tableau.datasourcemodel.v1.TableCalcProperties.TableCalcNestedSpecMapEntry spec_map = 3;
   * </code>
   */
  java.util.List<TableCalcProperties.TableCalcNestedSpecMapEntry> getSpecMapList();

  /**
   *
   *
   * <pre>
   * If nested table calculations are enabled, this field holds the references
   * and specifications for nested table calculations.
   * </pre>
   *
   * <code>
   * repeated .tableau.datasourcemodel.v1.TableCalcProperties.TableCalcNestedSpecMapEntry spec_map = 3;
   * </code>
   */
  TableCalcProperties.TableCalcNestedSpecMapEntry getSpecMap(int index);

  /**
   *
   *
   * <pre>
   * If nested table calculations are enabled, this field holds the references
   * and specifications for nested table calculations.
   * </pre>
   *
   * <code>
   * repeated .tableau.datasourcemodel.v1.TableCalcProperties.TableCalcNestedSpecMapEntry spec_map = 3;
   * </code>
   */
  int getSpecMapCount();

  /**
   *
   *
   * <pre>
   * If nested table calculations are enabled, this field holds the references
   * and specifications for nested table calculations.
   * </pre>
   *
   * <code>
   * repeated .tableau.datasourcemodel.v1.TableCalcProperties.TableCalcNestedSpecMapEntry spec_map = 3;
   * </code>
   */
  java.util.List<? extends TableCalcProperties.TableCalcNestedSpecMapEntryOrBuilder>
      getSpecMapOrBuilderList();

  /**
   *
   *
   * <pre>
   * If nested table calculations are enabled, this field holds the references
   * and specifications for nested table calculations.
   * </pre>
   *
   * <code>
   * repeated .tableau.datasourcemodel.v1.TableCalcProperties.TableCalcNestedSpecMapEntry spec_map = 3;
   * </code>
   */
  TableCalcProperties.TableCalcNestedSpecMapEntryOrBuilder getSpecMapOrBuilder(int index);

  /**
   *
   *
   * <pre>
   * Whether or not the view supports (i.e., contains any table calculation
   * fields that can be used as secondary table calculations for other table
   * calculation fields of the view.
   * </pre>
   *
   * <code>bool is_secondary_allowed = 4;</code>
   *
   * @return The isSecondaryAllowed.
   */
  boolean getIsSecondaryAllowed();

  /**
   *
   *
   * <pre>
   * Whether or not the view is using secondary table calculations. If TRUE,
   * RootSpecification is to be ignored.
   * </pre>
   *
   * <code>bool is_using_secondary = 5;</code>
   *
   * @return The isUsingSecondary.
   */
  boolean getIsUsingSecondary();

  /**
   *
   *
   * <pre>
   * Whether or not nested table calculations are supported in this view.
   * </pre>
   *
   * <code>bool is_nesting_allowed = 6;</code>
   *
   * @return The isNestingAllowed.
   */
  boolean getIsNestingAllowed();
}
