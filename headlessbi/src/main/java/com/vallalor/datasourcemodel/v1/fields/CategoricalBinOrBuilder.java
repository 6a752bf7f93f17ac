/*
 * Declares the read accessors that the CategoricalBin message and its builder share: an optional
 * alias value, a repeated list of member values and a boolean flag.
 */
package com.vallalor.datasourcemodel.v1.fields;

public interface CategoricalBinOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.vallalor.datasourcemodel.v1.fields.CategoricalBin)
    com.google.protobuf.MessageOrBuilder {

  boolean hasAlias();
  com.vallalor.datasourcemodel.v1.data.DataValue getAlias();
  com.vallalor.datasourcemodel.v1.data.DataValueOrBuilder getAliasOrBuilder();

  java.util.List<com.vallalor.datasourcemodel.v1.data.DataValue>
      getMembersList();
  com.vallalor.datasourcemodel.v1.data.DataValue getMembers(int index);
  int getMembersCount();
  java.util.List<? extends com.vallalor.datasourcemodel.v1.data.DataValueOrBuilder>
      getMembersOrBuilderList();
  com.vallalor.datasourcemodel.v1.data.DataValueOrBuilder getMembersOrBuilder(
      int index);

  /**
   * The flag has no has-check, so an unset flag reads as false.
   */
  boolean getDefaultAlias();
}
