package com.vallalor.nativetdsedit.v1;

/**
 * Read accessors shared by the message and its builder.
 */
public interface BatchEditElementsStreamingRequestOrBuilder
    extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return Whether the records field is set.
   */
  boolean hasRecords();
  /**
   * @return The records.
   */
  com.vallalor.tdsedit.v1.BatchEditElementRecords getRecords();

  com.vallalor.tdsedit.v1.BatchEditElementRecordsOrBuilder getRecordsOrBuilder();

  /**
   * @return Whether the tdsTextFragment field is set.
   */
  boolean hasTdsTextFragment();
  /**
   * @return The tdsTextFragment.
   */
  java.lang.String getTdsTextFragment();
  /**
   * @return The bytes for tdsTextFragment.
   */
  com.google.protobuf.ByteString
      getTdsTextFragmentBytes();

  /**
   * Tells which member of the part oneof is set; records and tdsTextFragment are alternatives, so
   * setting one clears the other.
   */
  com.vallalor.nativetdsedit.v1.BatchEditElementsStreamingRequest.PartCase getPartCase();
}
