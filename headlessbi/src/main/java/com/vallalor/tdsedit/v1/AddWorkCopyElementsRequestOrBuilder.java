package com.vallalor.tdsedit.v1;

/**
 * Read side shared by the request message and its builder. On a built message the records list
 * cannot be modified.
 */
public interface AddWorkCopyElementsRequestOrBuilder
    extends
    // @@protoc_insertion_point(interface_extends:tableau.tdsedit.v1.AddWorkCopyElementsRequest)
    com.google.protobuf.MessageOrBuilder {

  /**
   *
   *
   * <pre>
   * Work copy LUID
   * </pre>
   *
   * <code>string workcopy_luid = 1;</code>
   *
   * @return The workcopyLuid.
   */
  java.lang.String getWorkcopyLuid();
  /**
   *
   *
   * <pre>
   * Work copy LUID
   * </pre>
   *
   * <code>string workcopy_luid = 1;</code>
   *
   * @return The bytes for workcopyLuid.
   */
  com.google.protobuf.ByteString getWorkcopyLuidBytes();

  /**
   *
   *
   * <pre>
   * The element information to add.
   * </pre>
   *
   * <code>repeated .tableau.tdsedit.v1.AddElementRecord records = 2;</code>
   */
  java.util.List<com.vallalor.tdsedit.v1.AddElementRecord> getRecordsList();
  /**
   *
   *
   * <pre>
   * The element information to add.
   * </pre>
   *
   * <code>repeated .tableau.tdsedit.v1.AddElementRecord records = 2;</code>
   */
  com.vallalor.tdsedit.v1.AddElementRecord getRecords(int index);
  /**
   *
   *
   * <pre>
   * The element information to add.
   * </pre>
   *
   * <code>repeated .tableau.tdsedit.v1.AddElementRecord records = 2;</code>
   */
  int getRecordsCount();
  /**
   *
   *
   * <pre>
   * The element information to add.
   * </pre>
   *
   * <code>repeated .tableau.tdsedit.v1.AddElementRecord records = 2;</code>
   */
  java.util.List<? extends com.vallalor.tdsedit.v1.AddElementRecordOrBuilder> getRecordsOrBuilderList();
  /**
   *
   *
   * <pre>
   * The element information to add.
   * </pre>
   *
   * <code>repeated .tableau.tdsedit.v1.AddElementRecord records = 2;</code>
   */
  com.vallalor.tdsedit.v1.AddElementRecordOrBuilder getRecordsOrBuilder(int index);
}
