package com.vallalor.tdsedit.v1;

public interface BatchEditElementRecordOrBuilder
    extends
    // @@protoc_insertion_point(interface_extends:tableau.tdsedit.v1.BatchEditElementRecord)
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return Whether the addRecord field is set.
   */
  boolean hasAddRecord();
  /**
   * @return The addRecord.
   */
  com.vallalor.tdsedit.v1.AddElementRecord getAddRecord();
  /**
   * When the add record is unset this returns a default instance, never null.
   */
  com.vallalor.tdsedit.v1.AddElementRecordOrBuilder getAddRecordOrBuilder();

  /**
   * @return Whether the updateRecord field is set.
   */
  boolean hasUpdateRecord();
  /**
   * @return The updateRecord.
   */
  com.vallalor.tdsedit.v1.UpdateElementRecord getUpdateRecord();
  com.vallalor.tdsedit.v1.UpdateElementRecordOrBuilder getUpdateRecordOrBuilder();

  /**
   * @return Whether the deleteRecord field is set.
   */
  boolean hasDeleteRecord();
  /**
   * @return The deleteRecord.
   */
  com.vallalor.tdsedit.v1.ElementId getDeleteRecord();
  /**
   * A delete is named only by its ElementId.
   */
  com.vallalor.tdsedit.v1.ElementIdOrBuilder getDeleteRecordOrBuilder();

  /**
   * Reports which of add, update or delete is set. Setting one clears the others.
   */
  public com.vallalor.tdsedit.v1.BatchEditElementRecord.EditOpCase getEditOpCase();
}
