// Stand-in for the platform's configuration crypto provider (com.vallalor.crypto.util):
// recognises encrypted setting values and decrypts them.
package com.vallalor.crypto.util;

public interface IConfigurationCryptoProvider
{
    /** Whether {@code value} is in the encrypted form {@code ENC(...)}. */
    boolean isEncryptedValue(String value);

    /** The plain value of {@code value} when it is encrypted, else {@code value} unchanged. */
    Object decryptValueIfNecessary(String key, Object value);

    /** The encrypted form {@code ENC(...)} of {@code plainText}. */
    String encrypt(String plainText);
}
