package com.vallalor.tdsedit.v1;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the work-copy update request and its builder. In proto3 an unset
 * workcopy_luid reads as an empty string, not null, and records may be empty.
 */
public interface UpdateWorkCopyElementsRequestOrBuilder extends
    MessageOrBuilder {

  /**
   * <code>string workcopy_luid = 1;</code>
   */
  java.lang.String getWorkcopyLuid();
  /**
   * <code>string workcopy_luid = 1;</code>
   */
  com.google.protobuf.ByteString
      getWorkcopyLuidBytes();

  /**
   * <code>repeated .tableau.tdsedit.v1.UpdateElementRecord records = 2;</code>
   */
  java.util.List<com.vallalor.tdsedit.v1.UpdateElementRecord> 
      getRecordsList();
  /**
   * <code>repeated .tableau.tdsedit.v1.UpdateElementRecord records = 2;</code>
   */
  com.vallalor.tdsedit.v1.UpdateElementRecord getRecords(int index);
  /**
   * <code>repeated .tableau.tdsedit.v1.UpdateElementRecord records = 2;</code>
   */
  int getRecordsCount();
  /**
   * <code>repeated .tableau.tdsedit.v1.UpdateElementRecord records = 2;</code>
   */
  java.util.List<? extends com.vallalor.tdsedit.v1.UpdateElementRecordOrBuilder> 
      getRecordsOrBuilderList();
  /**
   * <code>repeated .tableau.tdsedit.v1.UpdateElementRecord records = 2;</code>
   */
  com.vallalor.tdsedit.v1.UpdateElementRecordOrBuilder getRecordsOrBuilder(
      int index);
}
