/*
 * Read, write and count access to elements by integer position.
 */
package com.elverel.microservice.headlessbi.util;

public interface IIndexedElementAccessor {
  Object fetch(Integer idx);

  void update(Integer idx, Object value);

  int size();
}
