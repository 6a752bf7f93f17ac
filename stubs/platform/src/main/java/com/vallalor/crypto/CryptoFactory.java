// Stand-in for the platform's crypto factory (com.vallalor.crypto.CryptoFactory).
// Encrypted settings have the form ENC(base64(iv || AES-GCM ciphertext)); the AES key
// (base64, 16/24/32 bytes) is read from the setting "crypto.key".
package com.vallalor.crypto;

import com.vallalor.crypto.util.IConfigurationCryptoProvider;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Properties;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoFactory
{
    public static final String KEY_SETTING = "crypto.key";
    private static final String PREFIX = "ENC(";
    private static final String SUFFIX = ")";
    private static final int IV_BYTES = 12;
    private static final int TAG_BITS = 128;

    private CryptoFactory()
    {
    }

    public static IConfigurationCryptoProvider initializeCrypto(final Properties properties)
    {
        return initializeCrypto(properties::getProperty);
    }

    public static IConfigurationCryptoProvider initializeCrypto(final Function<String, String> settings)
    {
        final String key = settings.apply(KEY_SETTING);
        return new AesGcmProvider(key == null ? null : Base64.getDecoder().decode(key.trim()));
    }

    /** Prints the encrypted form of a value: {@code CryptoFactory <base64 key> <value>}. */
    public static void main(final String[] args)
    {
        System.out.println(new AesGcmProvider(Base64.getDecoder().decode(args[0])).encrypt(args[1]));
    }

    private static final class AesGcmProvider implements IConfigurationCryptoProvider
    {
        private final byte[] m_key;

        AesGcmProvider(final byte[] key)
        {
            m_key = key;
        }

        @Override
        public boolean isEncryptedValue(final String value)
        {
            return value != null && value.startsWith(PREFIX) && value.endsWith(SUFFIX);
        }

        @Override
        public Object decryptValueIfNecessary(final String key, final Object value)
        {
            if (!(value instanceof String) || !isEncryptedValue((String) value))
            {
                return value;
            }
            final String text = (String) value;
            final ByteBuffer data = ByteBuffer.wrap(Base64.getDecoder().decode(
                    text.substring(PREFIX.length(), text.length() - SUFFIX.length())));
            final byte[] iv = new byte[IV_BYTES];
            data.get(iv);
            final byte[] cipherText = new byte[data.remaining()];
            data.get(cipherText);
            try
            {
                return new String(cipher(Cipher.DECRYPT_MODE, iv).doFinal(cipherText), StandardCharsets.UTF_8);
            }
            catch (GeneralSecurityException e)
            {
                throw new IllegalStateException("Cannot decrypt setting " + key, e);
            }
        }

        @Override
        public String encrypt(final String plainText)
        {
            final byte[] iv = new byte[IV_BYTES];
            new SecureRandom().nextBytes(iv);
            try
            {
                final byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
                final byte[] data = ByteBuffer.allocate(IV_BYTES + cipherText.length).put(iv).put(cipherText).array();
                return PREFIX + Base64.getEncoder().encodeToString(data) + SUFFIX;
            }
            catch (GeneralSecurityException e)
            {
                throw new IllegalStateException("Cannot encrypt value", e);
            }
        }

        private Cipher cipher(final int mode, final byte[] iv) throws GeneralSecurityException
        {
            if (m_key == null)
            {
                throw new IllegalStateException("No encryption key: set " + KEY_SETTING);
            }
            final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(m_key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
            return cipher;
        }
    }
}
