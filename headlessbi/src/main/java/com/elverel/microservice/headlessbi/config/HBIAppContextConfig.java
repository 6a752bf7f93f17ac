/*
 * Listens for the context-initialized event and installs SecretsConfigProvider with a lookup that
 * reads from the context's Spring environment. The method reference resolves each key against the
 * environment at the time of the call, not at install time.
 */
package com.elverel.microservice.headlessbi.config;

import com.vallalor.standard.grpc.config.SecretsConfigProvider;

import org.springframework.boot.context.event.ApplicationContextInitializedEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.core.env.ConfigurableEnvironment;

public class HBIAppContextConfig implements ApplicationListener<ApplicationContextInitializedEvent>
{
    @Override
    public void onApplicationEvent(ApplicationContextInitializedEvent event)
    {
        // Install the secrets config provider backed by the Spring environment.
        ConfigurableEnvironment env = event.getApplicationContext().getEnvironment();
        SecretsConfigProvider.install(env::getProperty);
    }
}
