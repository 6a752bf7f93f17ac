// Stand-in for the platform's feature flag service (com.vallalor.featureflag.IFeatureFlagService).
package com.vallalor.featureflag;

public interface IFeatureFlagService
{
    /** Whether {@code flag} is on for the server; {@code defaultValue} when it is not set. */
    boolean isEnabledForServer(String flag, boolean defaultValue);

    /** Whether {@code flag} is on for the site {@code siteLuid}; {@code defaultValue} when it is not set. */
    boolean isEnabledForSite(String flag, String siteLuid, boolean defaultValue);
}
