package com.elverel.microservice.headlessbi.util;

/**
 * A result row returned as an object: column name to value, in column order.
 */
public class Row extends ArrayMap<String, Object> implements IIndexedElementAccessor {

  /**
   * Index access assumes properties were added in column order.
   */
  public void addProperty(String name, Object value) {
    addEntry(name, value);
  }

  public Object getPropertyValue(int idx) {
    return getValue(idx);
  }

  @Override
  public Object fetch(Integer idx) {
    return getValue(idx);
  }

  @Override
  public void update(Integer idx, Object value) {
    updateEntry(idx, value);
  }
}
