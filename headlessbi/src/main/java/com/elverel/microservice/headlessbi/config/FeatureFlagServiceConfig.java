/*
 * Defines the application-configuration bean and the feature-flag service built on top of it.
 * configuration wraps the Spring environment in an HBIAppConfigSpringEnvironmentAdapter.
 * featureFlagService takes an IAppConfig, which that bean can satisfy because IHBIAppConfig
 * extends IAppConfig. It combines an optional LaunchDarkly source with an AppConfigSource into one
 * CompositeSource.
 */
package com.elverel.microservice.headlessbi.config;

import com.vallalor.config.source.AppConfigSource;
import com.vallalor.config.source.CompositeSource;
import com.vallalor.config.source.launchdarkly.LaunchDarklySource;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.featureflag.FeatureFlagService;
import com.vallalor.featureflag.IFeatureFlagService;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.ConfigurableEnvironment;

@Configuration
public class FeatureFlagServiceConfig
{
    private static final Logger LOGGER = LoggerFactory.getLogger(FeatureFlagServiceConfig.class);

    @Bean
    public IHBIAppConfig configuration(ConfigurableEnvironment environment)
    {
        return new HBIAppConfigSpringEnvironmentAdapter(environment);
    }

    @Bean
    public IFeatureFlagService featureFlagService(final IAppConfig appConfig)
    {
        // The LaunchDarkly source passed here may be null when LaunchDarkly is disabled or has no
        // key, so the composite may be built with only the app-config source.
        final CompositeSource.Builder sourceBuilder = CompositeSource.builder()
                .setLdSource(getLaunchDarklySource(appConfig))
                .setAppConfigSource(new AppConfigSource(appConfig));

        return new FeatureFlagService(sourceBuilder.build());
    }

    /**
     * Returns null in two cases: saas.launchdarkly.enabled is missing or false, or no non-empty
     * saas.launchdarkly.sdkkey is present. Each case logs its own reason, so the startup log shows
     * which condition applied.
     */
    @Nullable
    private LaunchDarklySource getLaunchDarklySource(IAppConfig appConfig)
    {
        boolean useLaunchDarkly = appConfig.getProperty(
                        "saas.launchdarkly.enabled", Boolean.class)
                .orElse(false);
        if (!useLaunchDarkly)
        {
            LOGGER.info("Config Source is not using launchdarkly because it is not enabled");
            return null;
        }

        String sdkKey = appConfig.getProperty("saas.launchdarkly.sdkkey", String.class)
                .orElse("");
        if (sdkKey.isEmpty())
        {
            LOGGER.info("Config Source is not using launchdarkly because there is no sdk key");
            return null;
        }

        // The pod name is optional, and a missing value is logged and passed to the builder as
        // null.
        String podName = appConfig.getProperty("launchdarkly.pod.name", String.class).orElse(null);
        LOGGER.info("Config Source is using launchdarkly.pod.name: {}", podName);

        return LaunchDarklySource.builder()
                .withAppConfig(appConfig)
                .withPodName(podName)
                .build();
    }
}
