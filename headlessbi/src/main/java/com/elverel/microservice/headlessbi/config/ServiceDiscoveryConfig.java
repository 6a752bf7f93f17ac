package com.elverel.microservice.headlessbi.config;

import com.vallalor.standard.grpc.discovery.IServiceDiscovery;
import com.vallalor.standard.grpc.discovery.ServiceDiscoveryFactory;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Configuration class for service discovery dependencies.
 */
@Configuration
public class ServiceDiscoveryConfig {
    /**
     * Provides a discovery implementation for locating dependent services.
     *
     * @return a ready-to-use {@link IServiceDiscovery} instance
     */
    @Bean
    public IServiceDiscovery serviceDiscovery() {
        // This bean uses the default singleton scope, so every client shares the instance the
        // factory creates.
        return ServiceDiscoveryFactory.create();
    }
}
