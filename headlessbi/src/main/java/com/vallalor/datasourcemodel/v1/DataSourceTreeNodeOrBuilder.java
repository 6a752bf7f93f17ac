package com.vallalor.datasourcemodel.v1;

/**
 * Read access shared by the tree node message and its builder. Parents are held as complete nested
 * node messages, not as references. A node reached through two children is therefore stored once
 * under each child, and a change to one copy does not reach the other. The list, index, count and
 * OrBuilder forms all read the same repeated field, so an index is valid only from zero to one
 * less than the count.
 */
public interface DataSourceTreeNodeOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>string name = 1;</code>
   */
  java.lang.String getName();
  /**
   * <code>string name = 1;</code>
   */
  com.google.protobuf.ByteString
      getNameBytes();

  /**
   * <code>string datasourceUrl = 2;</code>
   */
  java.lang.String getDatasourceUrl();
  /**
   * <code>string datasourceUrl = 2;</code>
   */
  com.google.protobuf.ByteString
      getDatasourceUrlBytes();

  /**
   * <code>string caption = 3;</code>
   */
  java.lang.String getCaption();
  /**
   * <code>string caption = 3;</code>
   */
  com.google.protobuf.ByteString
      getCaptionBytes();

  /**
   * <pre>
   ***该節點的父節點列表
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.DataSourceTreeNode parents = 4;</code>
   */
  java.util.List<DataSourceTreeNode> 
      getParentsList();
  /**
   * <pre>
   ***该節點的父節點列表
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.DataSourceTreeNode parents = 4;</code>
   */
  DataSourceTreeNode getParents(int index);
  /**
   * <pre>
   ***该節點的父節點列表
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.DataSourceTreeNode parents = 4;</code>
   */
  int getParentsCount();
  /**
   * <pre>
   ***该節點的父節點列表
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.DataSourceTreeNode parents = 4;</code>
   */
  java.util.List<? extends DataSourceTreeNodeOrBuilder> 
      getParentsOrBuilderList();
  /**
   * <pre>
   ***该節點的父節點列表
   * </pre>
   *
   * <code>repeated .tableau.datasourcemodel.v1.DataSourceTreeNode parents = 4;</code>
   */
  DataSourceTreeNodeOrBuilder getParentsOrBuilder(
      int index);

  /**
   * <code>repeated .tableau.datasourcemodel.v1.ObjectGraphRelationship relationships = 5;</code>
   */
  java.util.List<com.vallalor.datasourcemodel.v1.ObjectGraphRelationship> 
      getRelationshipsList();
  /**
   * <code>repeated .tableau.datasourcemodel.v1.ObjectGraphRelationship relationships = 5;</code>
   */
  com.vallalor.datasourcemodel.v1.ObjectGraphRelationship getRelationships(int index);
  /**
   * <code>repeated .tableau.datasourcemodel.v1.ObjectGraphRelationship relationships = 5;</code>
   */
  int getRelationshipsCount();
  /**
   * <code>repeated .tableau.datasourcemodel.v1.ObjectGraphRelationship relationships = 5;</code>
   */
  java.util.List<? extends com.vallalor.datasourcemodel.v1.ObjectGraphRelationshipOrBuilder> 
      getRelationshipsOrBuilderList();
  /**
   * <code>repeated .tableau.datasourcemodel.v1.ObjectGraphRelationship relationships = 5;</code>
   */
  com.vallalor.datasourcemodel.v1.ObjectGraphRelationshipOrBuilder getRelationshipsOrBuilder(
      int index);
}
