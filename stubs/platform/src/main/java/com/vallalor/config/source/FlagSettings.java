// Part of the stand-in for the platform's flag sources (com.vallalor.config.source): reads a flag's server
// value <prefix><flag> and a site's value <prefix><flag>.site.<site luid> from the settings.
package com.vallalor.config.source;

import com.vallalor.core.config.IAppConfig;

import java.util.Optional;

public final class FlagSettings
{
    private FlagSettings()
    {
    }

    public static Optional<Boolean> read(final IAppConfig appConfig, final String prefix, final String flag,
            final String siteLuid)
    {
        if (siteLuid != null && !siteLuid.isEmpty())
        {
            final Optional<Boolean> siteValue = parse(appConfig.getString(prefix + flag + ".site." + siteLuid));
            if (siteValue.isPresent())
            {
                return siteValue;
            }
        }
        return parse(appConfig.getString(prefix + flag));
    }

    private static Optional<Boolean> parse(final String value)
    {
        return value == null || value.isBlank() ? Optional.empty() : Optional.of(Boolean.parseBoolean(value.trim()));
    }
}
