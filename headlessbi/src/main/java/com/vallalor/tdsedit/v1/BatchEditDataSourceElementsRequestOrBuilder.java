package com.vallalor.tdsedit.v1;

/**
 * Read side shared by the batch request and its builder. Records keep their wire order, and each
 * one carries a single edit.
 */
public interface BatchEditDataSourceElementsRequestOrBuilder
    extends
    // @@protoc_insertion_point(interface_extends:tableau.tdsedit.v1.BatchEditDataSourceElementsRequest)
    com.google.protobuf.MessageOrBuilder {

  /**
   *
   *
   * <pre>
   * The data source LUID
   * </pre>
   *
   * @return The datasourceLuid.
   */
  java.lang.String getDatasourceLuid();
  /**
   *
   *
   * <pre>
   * The data source LUID
   * </pre>
   *
   * @return The bytes for datasourceLuid.
   */
  com.google.protobuf.ByteString getDatasourceLuidBytes();

  /**
   *
   *
   * <pre>
   * The batch of element edits to perform.
   * </pre>
   */
  java.util.List<com.vallalor.tdsedit.v1.BatchEditElementRecord> getRecordsList();
  /**
   *
   *
   * <pre>
   * The batch of element edits to perform.
   * </pre>
   */
  com.vallalor.tdsedit.v1.BatchEditElementRecord getRecords(int index);
  /**
   *
   *
   * <pre>
   * The batch of element edits to perform.
   * </pre>
   */
  int getRecordsCount();
  /**
   *
   *
   * <pre>
   * The batch of element edits to perform.
   * </pre>
   */
  java.util.List<? extends com.vallalor.tdsedit.v1.BatchEditElementRecordOrBuilder>
      getRecordsOrBuilderList();
  /**
   *
   *
   * <pre>
   * The batch of element edits to perform.
   * </pre>
   */
  com.vallalor.tdsedit.v1.BatchEditElementRecordOrBuilder getRecordsOrBuilder(int index);
}
