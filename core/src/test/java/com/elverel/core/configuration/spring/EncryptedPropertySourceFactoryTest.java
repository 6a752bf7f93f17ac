/*
 * Builds a property source through EncryptedPropertySourceFactory from in-memory properties text
 * and checks two things: a value encrypted with the project's crypto comes back decrypted, and a
 * plain value is returned as written. The text sets crypto.key to the same key the test encrypts
 * with.
 */
package com.elverel.core.configuration.spring;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vallalor.crypto.CryptoFactory;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.support.EncodedResource;

class EncryptedPropertySourceFactoryTest
{
    private static final String KEY = Base64.getEncoder().encodeToString(new byte[32]);

    /**
     * The text is turned into UTF-8 bytes under the source name "test", so no file is read.
     */
    private static PropertySource<?> load(final String text) throws Exception
    {
        return new EncryptedPropertySourceFactory().createPropertySource("test",
                new EncodedResource(new ByteArrayResource(text.getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    void encryptedValueComesOutDecrypted() throws Exception
    {
        final String encrypted = CryptoFactory.initializeCrypto(Map.of(CryptoFactory.KEY_SETTING, KEY)::get)
                .encrypt("token-42");
        final PropertySource<?> source = load("crypto.key=" + KEY + "\napi.token=" + encrypted + "\nname=plain\n");
        assertEquals("token-42", source.getProperty("api.token"));
        assertEquals("plain", source.getProperty("name"));
    }
}
