package com.vallalor.messagebus.service.v2;

/**
 * These are the read accessors shared by the message and its builder. Only content has a
 * has-method, because it is a message field. The string fields cannot tell unset from
 * set-to-default.
 */
public interface MessageOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>string topic = 1;</code>
   */
  String getTopic();
  /**
   * <code>string topic = 1;</code>
   */
  com.google.protobuf.ByteString
      getTopicBytes();

  /**
   * <code>.google.protobuf.Any content = 2;</code>
   */
  boolean hasContent();
  /**
   * <code>.google.protobuf.Any content = 2;</code>
   */
  com.google.protobuf.Any getContent();
  /**
   * <code>.google.protobuf.Any content = 2;</code>
   */
  com.google.protobuf.AnyOrBuilder getContentOrBuilder();

  /**
   * <code>string message_id = 3;</code>
   */
  String getMessageId();
  /**
   * <code>string message_id = 3;</code>
   */
  com.google.protobuf.ByteString
      getMessageIdBytes();
}
