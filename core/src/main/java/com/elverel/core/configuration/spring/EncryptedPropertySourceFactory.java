package com.elverel.core.configuration.spring;

import com.vallalor.crypto.CryptoFactory;
import com.vallalor.crypto.util.IConfigurationCryptoProvider;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.PropertiesPropertySource;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.core.io.support.PropertySourceFactory;

/**
 * Property Source Factory that uses <code>CryptoFactory</code> facilities
 * to decrypt values in an existing properties configuration file.
 * <p>
 * All encrypted values are decrypted and override the encrypted ones.</p>
 * <p>
 * Adding to a Configuration:</p>
 * <pre>
 *	&#64;PropertySource(
 *  	factory=EncryptedPropertySourceFactory.class, 
 *      value="classpath:foo.properties", 
 *      ignoreResourceNotFound = true)
 * </pre>
 * 
 * @see PropertySourceFactory
 * @see CryptoFactory
 * @see IConfigurationCryptoProvider
 */
public class EncryptedPropertySourceFactory implements PropertySourceFactory {

	/** Logger */
	private final Logger m_logger = LoggerFactory.getLogger(getClass());

	/**
	 * Load encrypted properties
	 * @see PropertySourceFactory#createPropertySource(java.lang.String, 
	 *		org.springframework.core.io.support.EncodedResource)
	 */
	@SuppressFBWarnings(value = "NP_PARAMETER_MUST_BE_NONNULL_BUT_MARKED_AS_NULLABLE",
						justification = "false positive, in our code name is never null")
	@Override
	public PropertySource<?> createPropertySource(final String name,
			final EncodedResource resource) throws IOException {

		// A load failure surfaces as a RuntimeException wrapping the IOException, not as the
		// declared IOException.
		final Properties properties = loadProperties(resource);
		m_logger.debug("Decrypting properties");
		// Decrypted values replace the encrypted entries under the same keys. Unencrypted entries
		// keep their loaded values.
		properties.putAll(decryptProperties(properties));
		m_logger.debug("Creating primary Property Source");
		return new PropertiesPropertySource(name, properties);
	}

	/**
	 * @param resource Encoded resource to be loaded.
	 * @return A newly consumed and loaded property list from that resource.
	 */
	Properties loadProperties(final EncodedResource resource) {
		// Try-with-resources closes the stream whether loading succeeds or fails.
		try (InputStream propsStream = resource.getInputStream()) {
			m_logger.info("Loading properties: " + resource.toString());

			Properties properties = new Properties();
			properties.load(propsStream);

			return properties;
		} catch (IOException ex) {
			// We were unable to load this file, log it and rethrow the exception.
			m_logger.error("Could not load properties file: "
					+ resource.toString(), ex);
			// The exception is wrapped as unchecked because this method declares no checked
			// exceptions.
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Gather all available and matching decrypted properties from the passed
	 * <code>properties</code> instance and return a simple list containing only
	 * decrypted values.
	 * <p>
	 * The crypto provider is initialized from the passed properties.</p>
	 *
	 * @param properties to be decrypted.
	 * @return List of decrypted properties.
	 */
	Properties decryptProperties(final Properties properties) {

		final Properties decryptedProperties = new Properties();
		// The provider is configured from the very properties it decrypts, so its settings must
		// come from the same resource and be loaded first.
		IConfigurationCryptoProvider cryptoProvider =
				CryptoFactory.initializeCrypto(properties);
		// Results go into a separate Properties object, so the source is never modified while its
		// names are being iterated.
		for (String key : properties.stringPropertyNames()) {
			String value = properties.getProperty(key);
			if ((value != null) && cryptoProvider.isEncryptedValue(value)) {
				m_logger.debug("Decrypting: " + key);
				String decryptedValue = (String) cryptoProvider
						.decryptValueIfNecessary(key, value);
				decryptedProperties.setProperty(key, decryptedValue);
			}
		}

		// Holds only the replaced entries, so it is empty when nothing is encrypted and putAll
		// then changes nothing.
		return decryptedProperties;
	}
}
