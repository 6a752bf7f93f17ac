/*
 * Declares the read accessors that the CategoricalBinDiff message and its builder share: two
 * repeated lists of DataValue additions and an optional new bin name. Each list can be read whole,
 * by index or by count. It can also be read as OrBuilder views, which avoid building nested
 * messages.
 */
package com.vallalor.datasourcemodel.v1.fields;

public interface CategoricalBinDiffOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.vallalor.datasourcemodel.v1.fields.CategoricalBinDiff)
    com.google.protobuf.MessageOrBuilder {

  java.util.List<com.vallalor.datasourcemodel.v1.data.DataValue>
      getBinAdditionsList();
  com.vallalor.datasourcemodel.v1.data.DataValue getBinAdditions(int index);
  int getBinAdditionsCount();
  java.util.List<? extends com.vallalor.datasourcemodel.v1.data.DataValueOrBuilder>
      getBinAdditionsOrBuilderList();
  com.vallalor.datasourcemodel.v1.data.DataValueOrBuilder getBinAdditionsOrBuilder(
      int index);

  /**
   * Only the new bin name can be tested for presence, and either empty list shows up as a count of
   * zero.
   */
  boolean hasNewBinName();
  com.vallalor.datasourcemodel.v1.data.DataValue getNewBinName();
  com.vallalor.datasourcemodel.v1.data.DataValueOrBuilder getNewBinNameOrBuilder();

  java.util.List<com.vallalor.datasourcemodel.v1.data.DataValue>
      getTerritoryAdditionsList();
  com.vallalor.datasourcemodel.v1.data.DataValue getTerritoryAdditions(int index);
  int getTerritoryAdditionsCount();
  java.util.List<? extends com.vallalor.datasourcemodel.v1.data.DataValueOrBuilder>
      getTerritoryAdditionsOrBuilderList();
  com.vallalor.datasourcemodel.v1.data.DataValueOrBuilder getTerritoryAdditionsOrBuilder(
      int index);
}
