package com.vallalor.datasourcemodel.v1.fields;

import com.vallalor.datasourcemodel.v1.data.DataValueTuple;
import com.vallalor.datasourcemodel.v1.data.DataValueTupleOrBuilder;

/**
 * Read-only view shared by TupleSetFunctionProperties and its builder. This is the
 * tuple_properties member, field 27, of the SetFunction properties oneof. A dimensionality of
 * [[f1, f2], [f3]] gives tuples with two values each: one shared by f1 and f2, and one for f3. The
 * first group must come first, and no group may be skipped. Each DataValueTuple in tuples should
 * follow that grouping and hold only concrete values, not parameters, but these accessors check
 * neither rule. The order of tuples is kept as written. getTupleDimensionality returns a default
 * instance when unset, so use hasTupleDimensionality to tell a missing dimensionality from an
 * empty one.
 */
public interface TupleSetFunctionPropertiesOrBuilder
    extends
    // @@protoc_insertion_point(interface_extends:tableau.datasourcemodel.v1.TupleSetFunctionProperties)
    com.google.protobuf.MessageOrBuilder {

  /**
   *
   *
   * <pre>
   *
   * The captures the combined output dimensionality of all the tuples that will be produced by this
   * set function.
   * The dimensionality is a list of list of field names (potentially nested field names); each list represents a group of columns that share a value in each tuple.
   * For example, [[f1, f2], [f3]] means that the tuples produced by this tree node will have two columns. For each
   * tuple instance in the set function, [f1, f2] will have the same value and [f3] will have same value for each instance; however, different groups of columns can have different
   * values in each instance.  Skipping of columns/groups of columns is not allowed; e.g. f3 can only appear in the first level after [f1, f2] and [f1, f2] need to appear as the first group.
   * If a dimension in the dimensionality points to a set function whose tuples will also be eliminated by the dimension comparison operation, then both
   * tuples will be retained.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.SetFunctionDimensionality tuple_dimensionality = 1;</code>
   *
   * @return Whether the tupleDimensionality field is set.
   */
  boolean hasTupleDimensionality();

  /**
   *
   *
   * <pre>
   *
   * The captures the combined output dimensionality of all the tuples that will be produced by this
   * set function.
   * The dimensionality is a list of list of field names (potentially nested field names); each list represents a group of columns that share a value in each tuple.
   * For example, [[f1, f2], [f3]] means that the tuples produced by this tree node will have two columns. For each
   * tuple instance in the set function, [f1, f2] will have the same value and [f3] will have same value for each instance; however, different groups of columns can have different
   * values in each instance.  Skipping of columns/groups of columns is not allowed; e.g. f3 can only appear in the first level after [f1, f2] and [f1, f2] need to appear as the first group.
   * If a dimension in the dimensionality points to a set function whose tuples will also be eliminated by the dimension comparison operation, then both
   * tuples will be retained.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.SetFunctionDimensionality tuple_dimensionality = 1;</code>
   *
   * @return The tupleDimensionality.
   */
  SetFunctionDimensionality getTupleDimensionality();

  /**
   *
   *
   * <pre>
   *
   * The captures the combined output dimensionality of all the tuples that will be produced by this
   * set function.
   * The dimensionality is a list of list of field names (potentially nested field names); each list represents a group of columns that share a value in each tuple.
   * For example, [[f1, f2], [f3]] means that the tuples produced by this tree node will have two columns. For each
   * tuple instance in the set function, [f1, f2] will have the same value and [f3] will have same value for each instance; however, different groups of columns can have different
   * values in each instance.  Skipping of columns/groups of columns is not allowed; e.g. f3 can only appear in the first level after [f1, f2] and [f1, f2] need to appear as the first group.
   * If a dimension in the dimensionality points to a set function whose tuples will also be eliminated by the dimension comparison operation, then both
   * tuples will be retained.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.SetFunctionDimensionality tuple_dimensionality = 1;</code>
   */
  SetFunctionDimensionalityOrBuilder getTupleDimensionalityOrBuilder();

  /**
   *
   *
   * <pre>
   *
   * Instances of the tuple dimensions that will be used in the filtering.
   * Each dimension of each tuple in this list must be of a concrete type
   * (i.e., it cannot be a parameter).  For example, if a tuple were (Department.[Health], 10)
   * the number 10 would need to be a DataValueInteger that stores 10; it cannot be a parameter
   * that could potentially modify its value later.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.DataValueTuple tuples = 2;</code>
   */
  java.util.List<DataValueTuple> getTuplesList();

  /**
   *
   *
   * <pre>
   *
   * Instances of the tuple dimensions that will be used in the filtering.
   * Each dimension of each tuple in this list must be of a concrete type
   * (i.e., it cannot be a parameter).  For example, if a tuple were (Department.[Health], 10)
   * the number 10 would need to be a DataValueInteger that stores 10; it cannot be a parameter
   * that could potentially modify its value later.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.DataValueTuple tuples = 2;</code>
   */
  DataValueTuple getTuples(int index);

  /**
   *
   *
   * <pre>
   *
   * Instances of the tuple dimensions that will be used in the filtering.
   * Each dimension of each tuple in this list must be of a concrete type
   * (i.e., it cannot be a parameter).  For example, if a tuple were (Department.[Health], 10)
   * the number 10 would need to be a DataValueInteger that stores 10; it cannot be a parameter
   * that could potentially modify its value later.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.DataValueTuple tuples = 2;</code>
   */
  int getTuplesCount();

  /**
   *
   *
   * <pre>
   *
   * Instances of the tuple dimensions that will be used in the filtering.
   * Each dimension of each tuple in this list must be of a concrete type
   * (i.e., it cannot be a parameter).  For example, if a tuple were (Department.[Health], 10)
   * the number 10 would need to be a DataValueInteger that stores 10; it cannot be a parameter
   * that could potentially modify its value later.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.DataValueTuple tuples = 2;</code>
   */
  java.util.List<? extends DataValueTupleOrBuilder> getTuplesOrBuilderList();

  /**
   *
   *
   * <pre>
   *
   * Instances of the tuple dimensions that will be used in the filtering.
   * Each dimension of each tuple in this list must be of a concrete type
   * (i.e., it cannot be a parameter).  For example, if a tuple were (Department.[Health], 10)
   * the number 10 would need to be a DataValueInteger that stores 10; it cannot be a parameter
   * that could potentially modify its value later.
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.DataValueTuple tuples = 2;</code>
   */
  DataValueTupleOrBuilder getTuplesOrBuilder(int index);
}
