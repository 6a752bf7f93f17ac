// Stand-in for the platform's gRPC secrets/settings provider (com.vallalor.standard.grpc.config.SecretsConfigProvider):
// the process-wide settings lookup that the gRPC helpers (channel and server building, service discovery) read.
// The application installs its settings; until then system properties and environment variables are read.
package com.vallalor.standard.grpc.config;

import java.util.Locale;
import java.util.function.Function;

public final class SecretsConfigProvider
{
    private static volatile Function<String, String> s_settings;

    private SecretsConfigProvider()
    {
    }

    /** Installs the settings lookup used from now on. */
    public static void install(final Function<String, String> settings)
    {
        s_settings = settings;
    }

    /**
     * The setting {@code key}: from the installed settings, else the system property of that name,
     * else the environment variable of that name upper-cased with every other character than a letter
     * or digit turned into '_'. {@code null} when none is set.
     */
    public static String get(final String key)
    {
        final Function<String, String> settings = s_settings;
        String value = settings == null ? null : settings.apply(key);
        if (value == null)
        {
            value = System.getProperty(key);
        }
        if (value == null)
        {
            value = System.getenv(key.toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]", "_"));
        }
        return value;
    }
}
