package com.elverel.microservice.headlessbi.sidecar;

import java.security.MessageDigest;

/**
 * Compares secrets in a time that does not depend on where they differ.
 */
final class ConstantTimeComparison {

   private ConstantTimeComparison() {
   }

   /**
    * @return whether both arrays hold the same bytes; null counts as empty
    */
   static boolean equalsConstantTime(byte[] expected, byte[] actual) {
      // Null becomes empty, so null and an empty array compare equal. MessageDigest.isEqual does
      // not stop early at the first differing byte.
      return MessageDigest.isEqual(expected == null ? new byte[0] : expected,
                                   actual == null ? new byte[0] : actual);
   }
}
