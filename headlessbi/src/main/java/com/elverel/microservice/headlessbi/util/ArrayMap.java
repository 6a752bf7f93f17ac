/*
 * Keeps entries in an insertion-ordered list, so the same key can appear several times. The
 * index-based methods read and change entries by position. entrySet gives a view over that same
 * list, so inherited AbstractMap lookups such as get scan in order and return the first matching
 * key.
 */
package com.elverel.microservice.headlessbi.util;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Map backed by a list of entries, so keys (including null keys) may repeat.
 */
public class ArrayMap<K, V> extends AbstractMap<K, V> {

  private ArrayList<Entry<K, V>> m_entries;

  public ArrayMap() {
    m_entries = new ArrayList<>();
  }

  public void addEntry(K key, V value) {
    m_entries.add(new AbstractMap.SimpleEntry<K, V>(key, value));
  }

  /**
   * Index-based methods throw IndexOutOfBoundsException for an index outside 0 to size minus 1.
   */
  public void updateEntry(int i, V value) {
    m_entries.get(i).setValue(value);
  }

  public void removeEntry(int i) {
    m_entries.remove(i);
  }

  public Entry<K, V> getEntry(int i) {
    return m_entries.get(i);
  }

  public K getKey(int i) {
    return getEntry(i).getKey();
  }

  public V getValue(int i) {
    return getEntry(i).getValue();
  }

  @Override
  public int size() {
    return m_entries.size();
  }

  @Override
  public Set<Entry<K, V>> entrySet() {
    // A new view object is returned on each call, but it iterates the live backing list, so
    // changes show through it.
    return new ArrayMapSet();
  }

  /**
   * Minimal set class needed for creating custom Map implementation.
   */
  public class ArrayMapSet extends AbstractSet<Entry<K, V>> {

    @Override
    public Iterator<Entry<K, V>> iterator() {
      return m_entries.iterator();
    }

    @Override
    public int size() {
      return m_entries.size();
    }
  }
}
