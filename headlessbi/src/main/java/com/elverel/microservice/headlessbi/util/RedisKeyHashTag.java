package com.elverel.microservice.headlessbi.util;

import java.nio.charset.StandardCharsets;

/**
 * Builds Redis keys whose site and datasource part is a hash tag ({@code {...}}), so that every key
 * of one datasource maps to the same Redis Cluster hash slot and to the same pool of the
 * consistent-hash router.
 */
public final class RedisKeyHashTag {
  private static final String SEPARATOR = ":";
  private static final int HASH_TAG_PARTS = 2;

  private RedisKeyHashTag() {
  }

  /**
   * Builds {@code prefix:{part1:part2}:part3...}: the first two parts (site and datasource) form
   * the hash tag, the remaining parts follow it.
   *
   * @param prefix the key prefix
   * @param parts the key parts, site and datasource first
   * @return the cache key
   */
  public static String buildCacheKey(String prefix, String... parts) {
    StringBuilder key = new StringBuilder(prefix);
    // Without parts the key is the bare prefix and has no hash tag, so Redis hashes all of it.
    if (parts == null || parts.length == 0) {
      return key.toString();
    }
    // Only the first two parts go inside the braces, e.g. ("q", "s1", "d1", "h") gives
    // "q:{s1:d1}:h", and a single part gives "q:{s1}".
    int tagged = Math.min(HASH_TAG_PARTS, parts.length);
    key.append(SEPARATOR).append('{');
    for (int i = 0; i < tagged; i++) {
      if (i > 0) {
        key.append(SEPARATOR);
      }
      key.append(sanitize(parts[i]));
    }
    key.append('}');
    // Later parts are not sanitized; while the tag is non-empty, Redis hashes only the first brace
    // pair.
    for (int i = tagged; i < parts.length; i++) {
      key.append(SEPARATOR).append(parts[i]);
    }
    return key.toString();
  }

  /**
   * Returns the hash tag of a key as Redis Cluster defines it: the text between the first
   * {@code {} and the next {@code }}, if it is not empty; otherwise the whole key.
   *
   * @param key the Redis key
   * @return the string to hash
   */
  public static String extractHashTag(String key) {
    if (key == null) {
      return "";
    }
    int start = key.indexOf('{');
    if (start >= 0) {
      int end = key.indexOf('}', start + 1);
      // An empty "{}" counts as no tag, so the whole key is hashed, as in Redis Cluster.
      if (end > start + 1) {
        return key.substring(start + 1, end);
      }
    }
    return key;
  }

  /**
   * @param key the Redis key
   * @return the UTF-8 bytes of the key's hash tag (or of the whole key without one)
   */
  public static byte[] extractHashTagBytes(String key) {
    return extractHashTag(key).getBytes(StandardCharsets.UTF_8);
  }

  // Braces inside a part would end the hash tag early.
  private static String sanitize(String part) {
    if (part == null) {
      return "";
    }
    return part.replace("{", "").replace("}", "");
  }
}
