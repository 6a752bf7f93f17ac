// Stand-in for the platform's composite flag source (com.vallalor.config.source.CompositeSource): asks the
// LaunchDarkly source first, when there is one, then the settings source.
package com.vallalor.config.source;

import com.vallalor.config.source.launchdarkly.LaunchDarklySource;

import java.util.Optional;

public final class CompositeSource
{
    private final LaunchDarklySource m_ldSource;
    private final AppConfigSource m_appConfigSource;

    private CompositeSource(final Builder builder)
    {
        m_ldSource = builder.m_ldSource;
        m_appConfigSource = builder.m_appConfigSource;
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /** The value of {@code flag} for {@code siteLuid} (or the server when it is null), or empty when no source sets it. */
    public Optional<Boolean> getFlag(final String flag, final String siteLuid)
    {
        if (m_ldSource != null)
        {
            final Optional<Boolean> value = m_ldSource.getFlag(flag, siteLuid);
            if (value.isPresent())
            {
                return value;
            }
        }
        return m_appConfigSource == null ? Optional.empty() : m_appConfigSource.getFlag(flag, siteLuid);
    }

    public static final class Builder
    {
        private LaunchDarklySource m_ldSource;
        private AppConfigSource m_appConfigSource;

        private Builder()
        {
        }

        /** The LaunchDarkly source, or {@code null} for none. */
        public Builder setLdSource(final LaunchDarklySource ldSource)
        {
            m_ldSource = ldSource;
            return this;
        }

        public Builder setAppConfigSource(final AppConfigSource appConfigSource)
        {
            m_appConfigSource = appConfigSource;
            return this;
        }

        public CompositeSource build()
        {
            return new CompositeSource(this);
        }
    }
}
