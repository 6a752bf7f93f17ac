package com.vallalor.datasourcemodel.v1.fields;

import com.vallalor.datasourcemodel.v1.base.AggType;
import com.vallalor.datasourcemodel.v1.base.OrderingType;
import com.vallalor.datasourcemodel.v1.base.TableCalcType;
import com.vallalor.datasourcemodel.v1.data.DataValue;
import com.vallalor.datasourcemodel.v1.data.DataValueOrBuilder;

/**
 * Read-only view shared by TableCalcSpec and its builder. Each enum field has a raw getter that
 * returns the wire number, and a typed getter that maps unknown numbers to UNRECOGNIZED. agg_type
 * is described as optional, but there is no hasAggType, so an unset value reads the same as an
 * explicit 0. Treat 0 as "no aggregation given". Ordering can come from field_ordering_info, a
 * message whose presence is shown by hasFieldOrderingInfo, or from dv_addresses, a list whose
 * position is the index of the measure value it refers to. dv_addresses is documented as
 * non-empty, but nothing here checks it, and an empty list reads as count 0. getOptions and
 * getFieldOrderingInfo return default instances when unset, never null. is_difference_type and
 * is_custom_type are separate bools on the wire, read as stored and not computed from
 * table_calc_type. Like the other bools, they read false when unset.
 */
public interface TableCalcSpecOrBuilder
    extends
    // @@protoc_insertion_point(interface_extends:tableau.datasourcemodel.v1.TableCalcSpec)
    com.google.protobuf.MessageOrBuilder {

  /**
   *
   *
   * <pre>
   *
   * Specifies the kind of Table Calculation, e.g. "Running Sum", "Moving Average", "Rank", etc
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.TableCalcType table_calc_type = 1;</code>
   *
   * @return The enum numeric value on the wire for tableCalcType.
   */
  int getTableCalcTypeValue();

  /**
   *
   *
   * <pre>
   *
   * Specifies the kind of Table Calculation, e.g. "Running Sum", "Moving Average", "Rank", etc
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.TableCalcType table_calc_type = 1;</code>
   *
   * @return The tableCalcType.
   */
  TableCalcType getTableCalcType();

  /**
   *
   *
   * <pre>
   *
   * Specifies the style of (Addressing, Partitioning) pair that is in use, e.g. "Pane Across", "Cell", "Table Across", etc.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.OrderingType ordering_type = 2;</code>
   *
   * @return The enum numeric value on the wire for orderingType.
   */
  int getOrderingTypeValue();

  /**
   *
   *
   * <pre>
   *
   * Specifies the style of (Addressing, Partitioning) pair that is in use, e.g. "Pane Across", "Cell", "Table Across", etc.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.OrderingType ordering_type = 2;</code>
   *
   * @return The orderingType.
   */
  OrderingType getOrderingType();

  /**
   *
   *
   * <pre>
   *
   * The ordering (sort) direction, specified as measure and partition fields
   * rather than as a computed address value.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.TableCalcFieldOrdering field_ordering_info = 3;</code>
   *
   * @return Whether the fieldOrderingInfo field is set.
   */
  boolean hasFieldOrderingInfo();

  /**
   *
   *
   * <pre>
   *
   * The ordering (sort) direction, specified as measure and partition fields
   * rather than as a computed address value.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.TableCalcFieldOrdering field_ordering_info = 3;</code>
   *
   * @return The fieldOrderingInfo.
   */
  TableCalcFieldOrdering getFieldOrderingInfo();

  /**
   *
   *
   * <pre>
   *
   * The ordering (sort) direction, specified as measure and partition fields
   * rather than as a computed address value.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.TableCalcFieldOrdering field_ordering_info = 3;</code>
   */
  TableCalcFieldOrderingOrBuilder getFieldOrderingInfoOrBuilder();

  /**
   *
   *
   * <pre>
   *
   * Ordering direction in the form of a list of DataValues each of which
   * reference the value of the measure at the index.  Must not be empty.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.DataValue dv_addresses = 4;</code>
   */
  java.util.List<DataValue> getDvAddressesList();

  /**
   *
   *
   * <pre>
   *
   * Ordering direction in the form of a list of DataValues each of which
   * reference the value of the measure at the index.  Must not be empty.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.DataValue dv_addresses = 4;</code>
   */
  DataValue getDvAddresses(int index);

  /**
   *
   *
   * <pre>
   *
   * Ordering direction in the form of a list of DataValues each of which
   * reference the value of the measure at the index.  Must not be empty.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.DataValue dv_addresses = 4;</code>
   */
  int getDvAddressesCount();

  /**
   *
   *
   * <pre>
   *
   * Ordering direction in the form of a list of DataValues each of which
   * reference the value of the measure at the index.  Must not be empty.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.DataValue dv_addresses = 4;</code>
   */
  java.util.List<? extends DataValueOrBuilder> getDvAddressesOrBuilderList();

  /**
   *
   *
   * <pre>
   *
   * Ordering direction in the form of a list of DataValues each of which
   * reference the value of the measure at the index.  Must not be empty.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.DataValue dv_addresses = 4;</code>
   */
  DataValueOrBuilder getDvAddressesOrBuilder(int index);

  /**
   *
   *
   * <pre>
   *
   * Optional aggregation type which means that the calculation is computed on aggregated members within the partition instead of using the visible members.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.AggType agg_type = 5;</code>
   *
   * @return The enum numeric value on the wire for aggType.
   */
  int getAggTypeValue();

  /**
   *
   *
   * <pre>
   *
   * Optional aggregation type which means that the calculation is computed on aggregated members within the partition instead of using the visible members.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.AggType agg_type = 5;</code>
   *
   * @return The aggType.
   */
  AggType getAggType();

  /**
   *
   *
   * <pre>
   * Optional options
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.TableCalcSpec.Options options = 6;</code>
   *
   * @return Whether the options field is set.
   */
  boolean hasOptions();

  /**
   *
   *
   * <pre>
   * Optional options
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.TableCalcSpec.Options options = 6;</code>
   *
   * @return The options.
   */
  TableCalcSpec.Options getOptions();

  /**
   *
   *
   * <pre>
   * Optional options
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.TableCalcSpec.Options options = 6;</code>
   */
  TableCalcSpec.OptionsOrBuilder getOptionsOrBuilder();

  /**
   *
   *
   * <pre>
   *
   * true if the TableCalcType is a Difference type
   * </pre>
   *
   * <code>bool is_difference_type = 7;</code>
   *
   * @return The isDifferenceType.
   */
  boolean getIsDifferenceType();

  /**
   *
   *
   * <pre>
   *
   * true if the TableCalcType is computed based on a
   * custom algorithm.
   * </pre>
   *
   * <code>bool is_custom_type = 8;</code>
   *
   * @return The isCustomType.
   */
  boolean getIsCustomType();

  /**
   *
   *
   * <pre>
   *
   * Whether or not this current table calculation uses referencing.
   * </pre>
   *
   * <code>bool uses_reference_options = 9;</code>
   *
   * @return The usesReferenceOptions.
   */
  boolean getUsesReferenceOptions();

  /**
   *
   *
   * <pre>
   *
   * Whether or not this current table calculation permits custom sorting.
   * </pre>
   *
   * <code>bool is_custom_sort_allowed = 10;</code>
   *
   * @return The isCustomSortAllowed.
   */
  boolean getIsCustomSortAllowed();
}
