package com.elverel.microservice.config.decrypt;

import com.vallalor.crypto.CryptoFactory;
import com.vallalor.crypto.util.IConfigurationCryptoProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.EnvironmentPostProcessor;
import org.springframework.boot.SpringApplication;
import org.springframework.core.Ordered;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.EnumerablePropertySource;
import org.springframework.core.env.MapPropertySource;
import org.springframework.core.env.PropertySource;

/**
 * Root environment post-processor that initializes encryption keys, performs configuration decryption, and injects an
 * additional property source with decrypted values into the Spring environment context in place of the encrypted
 * values (if decryption was performed).
 */
public class TsmEncryptedEnvironmentPostProcessor implements EnvironmentPostProcessor, Ordered {
    /** Default order (TsmEncryptedEnvironmentPostProcessor runs close to first) */
    public static final int DEFAULT_ORDER = Ordered.HIGHEST_PRECEDENCE + 11;
    /** Name of decrypted property source added to environment */
    public static final String DECRYPTED_PROPERTY_SOURCE_NAME = "tableau-decrypted";
    private static final Logger LOGGER = LoggerFactory.getLogger(TsmEncryptedEnvironmentPostProcessor.class);
    /**
     * DEFAULT_ORDER unless setOrder changes it.
     */
    private int m_order = DEFAULT_ORDER;

    /**
     * Evaluate all keys in {@code propertySource} not already in {@code seenKeys} and add keys whose values should be
     * decrypted to {@code decryptedOutputMap}.
     *
     * @param propertySource property source to evaluate
     * @param cryptoProvider CryptoProvider used to perform decryption operations
     * @param decryptedOutputMap output map used for decrypted values
     * @param seenKeys keys of higher-precedence sources, which win; the keys evaluated here are added
     */
    private static void addDecryptedValuesToMapIfEncrypted(
            final EnumerablePropertySource<?> propertySource,
            final IConfigurationCryptoProvider cryptoProvider,
            final Map<String, Object> decryptedOutputMap,
            final Set<String> seenKeys) {
        for (final String key : propertySource.getPropertyNames()) {
            // Set.add returns false for a key already seen in a higher-precedence source. That
            // source's value wins, so the shadowed value here is never decrypted or stored.
            if (!seenKeys.add(key)) {
                continue;
            }
            LOGGER.trace("Evaluating key {}", key);
            final Object potentiallyEncryptedValue = propertySource.getProperty(key);
            // Values that need no decryption come back equal, which is how plain values are told
            // apart below.
            final Object decryptedValue = cryptoProvider.decryptValueIfNecessary(key, potentiallyEncryptedValue);
            // Only changed values are kept, so the added source holds nothing but decrypted keys.
            if (!Objects.equals(potentiallyEncryptedValue, decryptedValue)) {
                LOGGER.debug("Decrypted configuration key {}", key);
                decryptedOutputMap.put(key, decryptedValue);
            }
        }
    }

    @Override
    public void postProcessEnvironment(final ConfigurableEnvironment environment, final SpringApplication application) {
        // Boolean.valueOf accepts null. An unset flag, or any text other than "true" in any case,
        // skips decryption and leaves encrypted values in place.
        if (!Boolean.valueOf(environment.getProperty("features.SecureSecretStorage"))) {
            LOGGER.debug("Skipping configuration decryption because feature flag features.SecureSecretStorage is not true");
            return;
        }
        // This makes a second run on the same environment a no-op.
        if (environment.getPropertySources().contains(DECRYPTED_PROPERTY_SOURCE_NAME)) {
            LOGGER.debug("Skipping configuration decryption because property source " + DECRYPTED_PROPERTY_SOURCE_NAME + " already exists, indicating that configuration was previously decrypted");
            return;
        }
        LOGGER.debug("Initializing configuration decryption");
        // The key settings are read from the environment as it stands, before any decrypted source
        // exists.
        final IConfigurationCryptoProvider cryptoProvider =
                CryptoFactory.initializeCrypto(environment::getProperty);
        final Map<String, Object> decrypted = new HashMap<>();
        final Set<String> seenKeys = new HashSet<>();
        // Property sources iterate highest precedence first, so together with seenKeys the first
        // source that holds a key decides whether it is decrypted.
        for (final PropertySource<?> propertySource : environment.getPropertySources()) {
            LOGGER.trace("Evaluating input property source {}", propertySource.getName());
            if (propertySource instanceof EnumerablePropertySource) {
                addDecryptedValuesToMapIfEncrypted((EnumerablePropertySource<?>) propertySource, cryptoProvider, decrypted, seenKeys);
            }
        }

        // Nothing is added when no value was encrypted, so the environment's sources stay as they
        // were.
        if (decrypted.isEmpty()) {
            LOGGER.debug("Decryption successful, but no encrypted properties found. " +
                    "Omitting " +  DECRYPTED_PROPERTY_SOURCE_NAME + " property source from environment.");
        } else {
            LOGGER.debug("Decryption successful, adding " + DECRYPTED_PROPERTY_SOURCE_NAME +
                    " property source to environment.");
            // The map only holds keys whose winning value was encrypted. Putting it first
            // therefore replaces just those values and changes no other key.
            environment.getPropertySources().addFirst(
                    new MapPropertySource(DECRYPTED_PROPERTY_SOURCE_NAME, decrypted));
        }
    }

    @Override
    public int getOrder() {
        return m_order;
    }

    /**
     * Set order value
     *
     * @param order new order value
     */
    public void setOrder(final int order) {
        m_order = order;
    }
}
