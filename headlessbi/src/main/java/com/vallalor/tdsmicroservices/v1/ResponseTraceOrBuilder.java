/*
 * Read-only view of the ResponseTrace fields, shared by the message and its builder: three string
 * fields, each also available as a raw ByteString, plus a nested assertion whose presence
 * hasAuthenticationAssertion reports.
 */
package com.vallalor.tdsmicroservices.v1;

public interface ResponseTraceOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  
  String getResponseId();
  
  com.google.protobuf.ByteString
      getResponseIdBytes();

  
  String getTraceId();
  
  com.google.protobuf.ByteString
      getTraceIdBytes();

  
  String getParentId();
  
  com.google.protobuf.ByteString
      getParentIdBytes();

  
  boolean hasAuthenticationAssertion();
  
  com.vallalor.tdsmicroservices.v1.AuthenticationAssertion getAuthenticationAssertion();
  
  com.vallalor.tdsmicroservices.v1.AuthenticationAssertionOrBuilder getAuthenticationAssertionOrBuilder();
}
