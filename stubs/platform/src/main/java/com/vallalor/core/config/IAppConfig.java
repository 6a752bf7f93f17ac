// Stand-in for the platform's configuration interface (com.vallalor.core.config.IAppConfig):
// read access to the application's settings, with only the members this project calls.
package com.vallalor.core.config;

import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

public interface IAppConfig
{
    /** The setting converted to {@code type}, or empty when it is not set. */
    <T> Optional<T> getProperty(String key, Class<T> type);

    /** The setting as text, or {@code null} when it is not set. */
    String getString(String key);

    /** The setting as a boolean, {@code false} when it is not set. */
    boolean getBool(String key);

    /** The names of all settings that match {@code filter}. */
    Set<String> getMatchingKeys(Predicate<String> filter);
}
