// Stand-in for the platform's settings-backed flag source (com.vallalor.config.source.AppConfigSource).
// A flag is read from the settings as features.<flag>; a site's own value, when set, is
// features.<flag>.site.<site luid>.
package com.vallalor.config.source;

import com.vallalor.core.config.IAppConfig;

import java.util.Optional;

public class AppConfigSource
{
    private static final String PREFIX = "features.";

    private final IAppConfig m_appConfig;

    public AppConfigSource(final IAppConfig appConfig)
    {
        m_appConfig = appConfig;
    }

    /** The value of {@code flag} for {@code siteLuid} (or the server when it is null), or empty when not set. */
    public Optional<Boolean> getFlag(final String flag, final String siteLuid)
    {
        return FlagSettings.read(m_appConfig, PREFIX, flag, siteLuid);
    }
}
