// Stand-in for the platform's LaunchDarkly flag source (com.vallalor.config.source.launchdarkly.LaunchDarklySource).
// No flag service is contacted: flags are read from the settings as launchdarkly.flags.<flag>, a site's
// own value as launchdarkly.flags.<flag>.site.<site luid>, and the pod's own value (which wins) as
// launchdarkly.flags.<flag>.pod.<pod name>.
package com.vallalor.config.source.launchdarkly;

import com.vallalor.config.source.FlagSettings;
import com.vallalor.core.config.IAppConfig;

import java.util.Optional;

public final class LaunchDarklySource
{
    private static final String PREFIX = "launchdarkly.flags.";

    private final IAppConfig m_appConfig;
    private final String m_podName;

    private LaunchDarklySource(final Builder builder)
    {
        m_appConfig = builder.m_appConfig;
        m_podName = builder.m_podName;
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /** The value of {@code flag} for {@code siteLuid} (or the server when it is null), or empty when not set. */
    public Optional<Boolean> getFlag(final String flag, final String siteLuid)
    {
        if (m_podName != null && !m_podName.isEmpty())
        {
            final String podValue = m_appConfig.getString(PREFIX + flag + ".pod." + m_podName);
            if (podValue != null && !podValue.isBlank())
            {
                return Optional.of(Boolean.parseBoolean(podValue.trim()));
            }
        }
        return FlagSettings.read(m_appConfig, PREFIX, flag, siteLuid);
    }

    public static final class Builder
    {
        private IAppConfig m_appConfig;
        private String m_podName;

        private Builder()
        {
        }

        public Builder withAppConfig(final IAppConfig appConfig)
        {
            m_appConfig = appConfig;
            return this;
        }

        public Builder withPodName(final String podName)
        {
            m_podName = podName;
            return this;
        }

        public LaunchDarklySource build()
        {
            if (m_appConfig == null)
            {
                throw new IllegalStateException("LaunchDarklySource needs the settings");
            }
            return new LaunchDarklySource(this);
        }
    }
}
