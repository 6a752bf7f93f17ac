package com.elverel.microservice.headlessbi.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/**
 * Replaces sensitive values (user names, field captions, literals) in logs with a stable hash,
 * so equal values can still be correlated without being readable.
 */
public final class SensitiveValueHasher {
  private static final String HASH_PREFIX = "hash_";
  private static final int HASH_HEX_LENGTH = 16;

  private SensitiveValueHasher() {
  }

  /**
   * @param value the sensitive value
   * @return {@code hash_} followed by the first 16 hex digits of the value's SHA-256, or null for null
   */
  public static String hashSensitiveValue(CharSequence value) {
    if (value == null) {
      return null;
    }
    try {
      // MessageDigest is not thread-safe, so each call gets its own instance.
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      byte[] hash = digest.digest(value.toString().getBytes(StandardCharsets.UTF_8));
      // 16 hex digits keep the first 8 bytes of the digest, so results are 21 characters long;
      // equal inputs always give the same text.
      return HASH_PREFIX + HexFormat.of().formatHex(hash).substring(0, HASH_HEX_LENGTH);
    } catch (NoSuchAlgorithmException e) {
      // Every Java runtime provides SHA-256.
      throw new IllegalStateException("SHA-256 is not available", e);
    }
  }
}
