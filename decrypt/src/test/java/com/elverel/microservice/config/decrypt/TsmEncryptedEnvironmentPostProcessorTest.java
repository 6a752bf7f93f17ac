/*
 * Runs a minimal non-web Spring Boot application whose default properties hold the crypto key, an
 * encrypted db.password, a plain db.user and the features.SecureSecretStorage flag, then inspects
 * the resulting environment. With the flag true the password reads decrypted. With it false the
 * password keeps its "ENC(" form. A command-line argument takes precedence over the encrypted
 * setting.
 */
package com.elverel.microservice.config.decrypt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vallalor.crypto.CryptoFactory;

import java.util.Base64;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

class TsmEncryptedEnvironmentPostProcessorTest
{
    private static final String KEY = Base64.getEncoder().encodeToString(new byte[16]);

    /**
     * Declares no beans, so starting the context exercises only the preparation of the
     * environment.
     */
    @Configuration
    static class EmptyConfig
    {
    }

    private static Environment start(final String secureSecretStorage, final String... args)
    {
        final String encrypted = CryptoFactory.initializeCrypto(Map.of(CryptoFactory.KEY_SETTING, KEY)::get)
                .encrypt("s3cret");
        final ConfigurableApplicationContext context = new SpringApplicationBuilder(EmptyConfig.class)
                .web(WebApplicationType.NONE)
                .properties(Map.of("features.SecureSecretStorage", secureSecretStorage,
                        CryptoFactory.KEY_SETTING, KEY, "db.password", encrypted, "db.user", "alice"))
                .run(args);
        // Only the environment is inspected afterwards, so the context is closed before the
        // environment is returned.
        context.close();
        return context.getEnvironment();
    }

    @Test
    void encryptedSettingIsReadDecryptedAndPlainOneUnchanged()
    {
        final Environment environment = start("true");
        assertEquals("s3cret", environment.getProperty("db.password"));
        assertEquals("alice", environment.getProperty("db.user"));
    }

    @Test
    void nothingIsDecryptedWithoutTheSecureSecretStorageFlag()
    {
        assertEquals(true, start("false").getProperty("db.password").startsWith("ENC("));
    }

    @Test
    void settingGivenAtStartOverridesTheEncryptedOne()
    {
        // Command-line arguments rank above the default properties given through the builder, so
        // the plain value wins over the encrypted one.
        assertEquals("plain", start("true", "--db.password=plain").getProperty("db.password"));
    }
}
