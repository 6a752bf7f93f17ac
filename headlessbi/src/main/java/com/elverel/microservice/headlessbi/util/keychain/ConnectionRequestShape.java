/*
 * Sorts a request's connection list into one of four shapes, each with a lowercase label that
 * getShape returns.
 */
package com.elverel.microservice.headlessbi.util.keychain;

import com.elverel.microservice.headlessbi.v1.model.Connection;

import java.util.List;

import org.springframework.util.ObjectUtils;

public enum ConnectionRequestShape {
  NO_CONNECTIONS("no_connections"),
  SINGLE_CONNECTION_NO_LUID("single_connection_no_luid"),
  SINGLE_CONNECTION_WITH_LUID("single_connection_with_luid"),
  MULTI_CONNECTION("multi_connection");

  private final String shape;

  ConnectionRequestShape(String shape) {
    this.shape = shape;
  }

  public String getShape() {
    return shape;
  }

  /**
   * Checks run in order: a null or empty list, then more than one entry, then whether the single
   * entry has a LUID; one entry whose LUID is null or empty gives SINGLE_CONNECTION_NO_LUID.
   */
  public static ConnectionRequestShape classifyRequest(List<Connection> connections) {
    if (ObjectUtils.isEmpty(connections)) {
      return NO_CONNECTIONS;
    }
    if (connections.size() > 1) {
      return MULTI_CONNECTION;
    }
    String connectionLuid = connections.get(0).getConnectionLuid();
    return ObjectUtils.isEmpty(connectionLuid) ? SINGLE_CONNECTION_NO_LUID : SINGLE_CONNECTION_WITH_LUID;
  }
}
