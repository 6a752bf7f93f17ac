/*
 * Read accessors for a message: a topic string, also as bytes, and optional Any content that
 * hasContent reports.
 */
package com.vallalor.messagebus.service.v1;

public interface MessageOrBuilder extends com.google.protobuf.MessageOrBuilder {

  public java.lang.String getTopic();

  public com.google.protobuf.ByteString getTopicBytes();
  public boolean hasContent();
  public com.google.protobuf.Any getContent();

  public com.google.protobuf.AnyOrBuilder getContentOrBuilder();

}
