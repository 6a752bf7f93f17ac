package com.vallalor.tdsedit.v1;

/**
 * Read accessors for EditFailure. When a sub-message is unset, get* returns its default instance,
 * so only has* tells unset apart from explicitly empty.
 */
public interface EditFailureOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>.tableau.tdsedit.v1.ElementId element_id = 1;</code>
   * @return whether the elementId field is set.
   */
  boolean hasElementId();
  /**
   * <code>.tableau.tdsedit.v1.ElementId element_id = 1;</code>
   * @return the elementId.
   */
  com.vallalor.tdsedit.v1.ElementId getElementId();
  /**
   * <code>.tableau.tdsedit.v1.ElementId element_id = 1;</code>
   */
  com.vallalor.tdsedit.v1.ElementIdOrBuilder getElementIdOrBuilder();

  /**
   * <code>.tableau.tdsedit.v1.TdsStatus status = 2;</code>
   * @return whether the status field is set.
   */
  boolean hasStatus();
  /**
   * <code>.tableau.tdsedit.v1.TdsStatus status = 2;</code>
   * @return the status.
   */
  com.vallalor.tdsedit.v1.TdsStatus getStatus();
  /**
   * <code>.tableau.tdsedit.v1.TdsStatus status = 2;</code>
   */
  com.vallalor.tdsedit.v1.TdsStatusOrBuilder getStatusOrBuilder();
}
