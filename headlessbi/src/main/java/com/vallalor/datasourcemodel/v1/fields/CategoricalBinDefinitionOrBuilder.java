/*
 * Declares the read accessors that the CategoricalBinDefinition message and its builder share, so
 * callers can inspect either one through a single type. The definition links a binned column name
 * to a list of bins, an optional default bin value, a data type, a flag and an optional diff.
 */
package com.vallalor.datasourcemodel.v1.fields;

import com.vallalor.datasourcemodel.v1.base.DataType;
import com.vallalor.datasourcemodel.v1.base.QualifiedName;

public interface CategoricalBinDefinitionOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.vallalor.datasourcemodel.v1.fields.CategoricalBinDefinition)
    com.google.protobuf.MessageOrBuilder {

  /**
   * Each message-typed field pairs has with get, and an unset one reads as its default instance
   * rather than null, so callers should test has first.
   */
  boolean hasBinnedColumn();
  QualifiedName getBinnedColumn();
  com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder getBinnedColumnOrBuilder();

  java.util.List<com.vallalor.datasourcemodel.v1.fields.CategoricalBin>
      getBinsList();
  com.vallalor.datasourcemodel.v1.fields.CategoricalBin getBins(int index);
  int getBinsCount();
  java.util.List<? extends com.vallalor.datasourcemodel.v1.fields.CategoricalBinOrBuilder>
      getBinsOrBuilderList();
  com.vallalor.datasourcemodel.v1.fields.CategoricalBinOrBuilder getBinsOrBuilder(
      int index);

  boolean hasDefaultBin();
  com.vallalor.datasourcemodel.v1.data.DataValue getDefaultBin();
  com.vallalor.datasourcemodel.v1.data.DataValueOrBuilder getDefaultBinOrBuilder();

  /**
   * getDataTypeValue keeps the raw enum number, and getDataType maps that number to a constant,
   * giving UNRECOGNIZED for numbers the enum lacks.
   */
  int getDataTypeValue();
  DataType getDataType();

  boolean getIsAqlBin();

  boolean hasDiff();
  com.vallalor.datasourcemodel.v1.fields.CategoricalBinDiff getDiff();
  com.vallalor.datasourcemodel.v1.fields.CategoricalBinDiffOrBuilder getDiffOrBuilder();
}
