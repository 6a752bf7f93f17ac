package com.vallalor.datasourcemodel.v1.fields;

import com.vallalor.datasourcemodel.v1.base.QualifiedName;
import com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder;

/**
 * Read-only view shared by TableCalcFieldOrdering and its builder. fnv_ordering is documented as
 * non-empty, but these accessors do not enforce that: an empty list reads as a count of 0, and
 * getFnvOrdering with any index then fails. List order is the ordering itself and is kept as
 * written. Getters for break_level_field, address_level_field and fn_sort_measure return a default
 * QualifiedName when unset, never null. Use the has methods to tell "not given" from an empty
 * name. getSortDirectionValue gives the raw wire number, while getSortDirection turns a number it
 * does not know into UNRECOGNIZED. A sort direction that was never set reads as number 0. The
 * field numbers jump from 1 to 20 through 23, and those numbers are fixed on the wire.
 */
public interface TableCalcFieldOrderingOrBuilder
    extends
    // @@protoc_insertion_point(interface_extends:tableau.datasourcemodel.v1.TableCalcFieldOrdering)
    com.google.protobuf.MessageOrBuilder {

  /**
   *
   *
   * <pre>
   *
   * The table calc ordering in the form of a list of QualifiedNames.
   * Must not be empty.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.QualifiedName fnv_ordering = 1;</code>
   */
  java.util.List<QualifiedName> getFnvOrderingList();

  /**
   *
   *
   * <pre>
   *
   * The table calc ordering in the form of a list of QualifiedNames.
   * Must not be empty.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.QualifiedName fnv_ordering = 1;</code>
   */
  QualifiedName getFnvOrdering(int index);

  /**
   *
   *
   * <pre>
   *
   * The table calc ordering in the form of a list of QualifiedNames.
   * Must not be empty.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.QualifiedName fnv_ordering = 1;</code>
   */
  int getFnvOrderingCount();

  /**
   *
   *
   * <pre>
   *
   * The table calc ordering in the form of a list of QualifiedNames.
   * Must not be empty.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.QualifiedName fnv_ordering = 1;</code>
   */
  java.util.List<? extends QualifiedNameOrBuilder> getFnvOrderingOrBuilderList();

  /**
   *
   *
   * <pre>
   *
   * The table calc ordering in the form of a list of QualifiedNames.
   * Must not be empty.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.QualifiedName fnv_ordering = 1;</code>
   */
  QualifiedNameOrBuilder getFnvOrderingOrBuilder(int index);

  /**
   *
   *
   * <pre>
   *
   * The field defining breaks in the partitions for this table calc ordering. If
   * a column specifies a nested address, all fields in the address must appear
   * before or on the break level.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.QualifiedName break_level_field = 20;</code>
   *
   * @return Whether the breakLevelField field is set.
   */
  boolean hasBreakLevelField();

  /**
   *
   *
   * <pre>
   *
   * The field defining breaks in the partitions for this table calc ordering. If
   * a column specifies a nested address, all fields in the address must appear
   * before or on the break level.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.QualifiedName break_level_field = 20;</code>
   *
   * @return The breakLevelField.
   */
  QualifiedName getBreakLevelField();

  /**
   *
   *
   * <pre>
   *
   * The field defining breaks in the partitions for this table calc ordering. If
   * a column specifies a nested address, all fields in the address must appear
   * before or on the break level.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.QualifiedName break_level_field = 20;</code>
   */
  QualifiedNameOrBuilder getBreakLevelFieldOrBuilder();

  /**
   *
   *
   * <pre>
   *
   * If this table calc has a nested addressing, all fields above AddressLevelField
   * will appear in its address.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.QualifiedName address_level_field = 21;</code>
   *
   * @return Whether the addressLevelField field is set.
   */
  boolean hasAddressLevelField();

  /**
   *
   *
   * <pre>
   *
   * If this table calc has a nested addressing, all fields above AddressLevelField
   * will appear in its address.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.QualifiedName address_level_field = 21;</code>
   *
   * @return The addressLevelField.
   */
  QualifiedName getAddressLevelField();

  /**
   *
   *
   * <pre>
   *
   * If this table calc has a nested addressing, all fields above AddressLevelField
   * will appear in its address.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.QualifiedName address_level_field = 21;</code>
   */
  QualifiedNameOrBuilder getAddressLevelFieldOrBuilder();

  /**
   *
   *
   * <pre>
   *
   * The custom sort field.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.QualifiedName fn_sort_measure = 22;</code>
   *
   * @return Whether the fnSortMeasure field is set.
   */
  boolean hasFnSortMeasure();

  /**
   *
   *
   * <pre>
   *
   * The custom sort field.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.QualifiedName fn_sort_measure = 22;</code>
   *
   * @return The fnSortMeasure.
   */
  QualifiedName getFnSortMeasure();

  /**
   *
   *
   * <pre>
   *
   * The custom sort field.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.QualifiedName fn_sort_measure = 22;</code>
   */
  QualifiedNameOrBuilder getFnSortMeasureOrBuilder();

  /**
   *
   *
   * <pre>
   *
   * The sort direction (ascending, descending, none).
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.SortDirection sort_direction = 23;</code>
   *
   * @return The enum numeric value on the wire for sortDirection.
   */
  int getSortDirectionValue();

  /**
   *
   *
   * <pre>
   *
   * The sort direction (ascending, descending, none).
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.SortDirection sort_direction = 23;</code>
   *
   * @return The sortDirection.
   */
  com.vallalor.datasourcemodel.v1.base.SortDirection getSortDirection();
}
