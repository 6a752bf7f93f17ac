/*
 * Encrypts a string with AES-GCM under a key taken from another string's bytes and returns hex
 * text. A fresh random 12-byte nonce is drawn from the shared SecureRandom on each call and placed
 * ahead of the ciphertext.
 */
package com.elverel.microservice.headlessbi.util;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

public class VDSEncryptionUtils {
  static final int GCM_NONCE_LENGTH = 12;
  static final int GCM_TAG_LENGTH = 16;

  private static final SecureRandom RANDOM_BYTE_GENERATOR = new SecureRandom();

  private static byte[] generateIV(int length)
  {
    if (length < 0)
    {
      return null;
    }

    final byte[] randomByteArray = new byte[length];

    RANDOM_BYTE_GENERATOR.nextBytes(randomByteArray);

    return randomByteArray;
  }

  private static byte[] encryptWithAES256GCM(byte[] symmetricKey, byte[] plainBytes) throws Exception
  {
    // Generate a random nonce of 12 bytes
    final byte[] nonce = generateIV(GCM_NONCE_LENGTH);
    final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
    // AES accepts only 16, 24 or 32 key bytes, so any other key length throws here.
    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(symmetricKey, "AES"), new GCMParameterSpec(128, nonce));

    final byte[] encryptedBytes = cipher.doFinal(plainBytes);

    // Layout is nonce, then ciphertext with its 16-byte tag: a 5-byte plaintext gives 12 + 5 + 16
    // = 33 bytes, or 66 hex characters.
    final ByteArrayOutputStream result = new ByteArrayOutputStream(encryptedBytes.length + GCM_NONCE_LENGTH);
    result.write(nonce);
    result.write(encryptedBytes);

    return result.toByteArray();
  }

  public static String encryptSymmetric(String symmetricKey, String plainText)
  {
    try
    {
      byte[] keyData = symmetricKey.getBytes();
      byte[] plainTextBytes = plainText.getBytes();
      byte[] result = encryptWithAES256GCM(keyData, plainTextBytes);
      return Hex.encodeHexString(result);
    }
    catch (Exception e)
    {
      // Any failure, including a bad key length, is logged and reported as null, so callers must
      // check for it.
      HBILogger.logErrorDirect("VDS password Encryption Failed", e);
    }
    return null;
  }

}
