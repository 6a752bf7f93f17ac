// Stand-in for the platform's feature flag service (com.vallalor.featureflag.FeatureFlagService): evaluates
// flags from its flag sources.
package com.vallalor.featureflag;

import com.vallalor.config.source.CompositeSource;

public class FeatureFlagService implements IFeatureFlagService
{
    private final CompositeSource m_source;

    public FeatureFlagService(final CompositeSource source)
    {
        m_source = source;
    }

    @Override
    public boolean isEnabledForServer(final String flag, final boolean defaultValue)
    {
        return m_source.getFlag(flag, null).orElse(defaultValue);
    }

    @Override
    public boolean isEnabledForSite(final String flag, final String siteLuid, final boolean defaultValue)
    {
        return m_source.getFlag(flag, siteLuid).orElse(defaultValue);
    }
}
