package com.elverel.core.configuration.spring;

import com.vallalor.core.config.IAppConfig;

import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.EnumerablePropertySource;
import org.springframework.core.env.PropertySource;

/**
 * {@link IAppConfig} over a Spring {@link ConfigurableEnvironment}: settings are resolved, and converted to
 * the requested type, by the environment, so every property source of the application (property files,
 * system properties, environment variables, decrypted sources) is seen in the environment's order.
 */
public class AppConfigSpringEnvironmentAdapter implements IAppConfig {

	/**
	 * Every read goes to the environment on each call, so a property source added later, such as a
	 * decrypted one, is seen without rebuilding this adapter.
	 */
	private final ConfigurableEnvironment m_environment;

	public AppConfigSpringEnvironmentAdapter(final ConfigurableEnvironment environment) {
		m_environment = environment;
	}

	@Override
	public <T> Optional<T> getProperty(final String key, final Class<T> type) {
		// An unset key comes back as an empty Optional rather than null.
		return Optional.ofNullable(m_environment.getProperty(key, type));
	}

	@Override
	public String getString(final String key) {
		return m_environment.getProperty(key);
	}

	@Override
	public boolean getBool(final String key) {
		// An unset key reads as false, so callers cannot tell it apart from an explicit false.
		return m_environment.getProperty(key, Boolean.class, Boolean.FALSE);
	}

	/**
	 * The names of the settings, over every enumerable property source of the environment, that match the
	 * filter; a name set in several sources is returned once.
	 */
	@Override
	public Set<String> getMatchingKeys(final Predicate<String> filter) {
		// The TreeSet drops names repeated across sources and returns them sorted by name, not in
		// source order.
		final Set<String> keys = new TreeSet<>();
		for (final PropertySource<?> source : m_environment.getPropertySources()) {
			// Sources that cannot list their names are skipped, so their keys never appear here
			// even though getString can still read them.
			if (source instanceof EnumerablePropertySource<?> enumerable) {
				for (final String name : enumerable.getPropertyNames()) {
					if (filter.test(name)) {
						keys.add(name);
					}
				}
			}
		}
		return keys;
	}
}
