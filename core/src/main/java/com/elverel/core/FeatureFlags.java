package com.elverel.core;

import com.newrelic.api.agent.Trace;
import com.vallalor.core.config.IAppConfig;

import java.util.Map;
import java.util.stream.Collectors;

/**
 * <p>
 * Utility class for checking values for flags in the application's configuration.
 * </p>
 */
public final class FeatureFlags {
	/**
	 * Every flag key lives under this prefix. getFeatureFlag adds it when it is missing, and
	 * getFeatureFlags selects keys by it and can strip it.
	 */
	public static final String FEATURES_PREFIX = "features.";

	private FeatureFlags() {
	}

	/**
	 * Convenience method for feature flag checks that must cause a blocking result if
	 * not enabled in configuration.
	 * 
	 * @param appConfig
	 *            with properties that should control a feature or release process.
	 * @param featureFlagName
	 *            The name of the feature flag to verify.
	 * @throws IllegalStateException
	 *             if the flag is not explicitly enabled (set to <code>true</code>) in
	 *             the configuration properties.
	 */
	public static void verifyFeatureFlagSet(final IAppConfig appConfig, final String featureFlagName) {
		// An absent flag counts as false here, so a missing key throws just like an explicit
		// false.
		if (!isFeatureFlagSet(appConfig, featureFlagName)) {
			throw new IllegalStateException("Feature Flag [" + featureFlagName + "] must be set to 'true'.");
		}
	}

	/**
	 * Check to see if the configuration contents has a field starting with
	 * <code>features.</code> that is set to <code>true</code>.
	 *
	 * @param appConfig
	 *            with previously loaded or initialized configuration properties
	 * @param featureFlagName
	 *            to be checked for current setting
	 * @return <code>true</code> if associated field is set to <code>true</code>,
	 *         <code>false</code> if the flag is <code>false</code> or not in the
	 *         property set.
	 */
	@Trace
	public static boolean isFeatureFlagSet(final IAppConfig appConfig, final String featureFlagName) {
		// Defaulting to false means only an explicit true enables a feature.
		return getFeatureFlag(appConfig, featureFlagName, false);
	}

	/**
	 * Read for a feature flag with the specified name from the configuration and return the value
	 * as a boolean.
	 * <p>
	 * This method will automatically add the <code>features.</code> prefix to the field name if missing between this
	 * call and the configuration.
	 * </p>
	 *
	 * @param appConfig
	 *            with previously loaded or initialized configuration properties.
	 * @param featureFlagName
	 *            to be checked for current setting.
	 * @param defaultValue
	 *            Default value to return if not already in the configuration.
	 * @return If the properties contains a feature flag that has been set, the value for that property, or the specified
	 *         default value if the feature flag was not in the configuration.
	 */
	public static boolean getFeatureFlag(final IAppConfig appConfig, String featureFlagName, boolean defaultValue) {
		// A name that already has the prefix is used as is, so the prefix is never doubled. Both
		// "beta" and "features.beta" read the key "features.beta".
		if (featureFlagName.startsWith(FEATURES_PREFIX)) {
			return appConfig.getProperty(featureFlagName, Boolean.class).orElse(defaultValue);
		} else {
			return appConfig.getProperty(FEATURES_PREFIX + featureFlagName, Boolean.class).orElse(defaultValue);
		}
	}

	/**
	 * Get a Map of the Feature Flags in the provided {@code AppConfig}.
	 *
	 * @return A Map where the key is the name of the feature flag, and the value is the flag status (a boolean value)
	 */
	public static Map<String, Boolean> getFeatureFlags(final IAppConfig appConfig, boolean trimFeaturesPrefix) {
		// Keys all share the prefix, so trimming it keeps them distinct and toMap never sees a
		// duplicate. For example, "features.beta" becomes "beta". A config with no flags yields an
		// empty map.
		return appConfig.getMatchingKeys(key -> key.startsWith(FEATURES_PREFIX)).stream()
				.collect(Collectors.toMap((key) -> trimFeaturesPrefix ? key.substring(FEATURES_PREFIX.length()) : key, appConfig::getBool));
	}
}
