package com.elverel.microservice.headlessbi.util;

import java.util.ArrayList;

/**
 * A result row returned as an array of values, in column order.
 */
public class RowValueArray extends ArrayList<Object> implements IIndexedElementAccessor {

  @Override
  public Object fetch(Integer idx) {
    // An index outside the row throws IndexOutOfBoundsException; a null index fails on unboxing.
    return get(idx);
  }

  @Override
  public void update(Integer idx, Object value) {
    set(idx, value);
  }
}
