/*
 * Registers a custom bean scope named "grpc" backed by GrpcRequestScope, so beans declared with
 * that scope get their instances from it.
 */
package com.elverel.microservice.headlessbi.config;

import com.elverel.microservice.headlessbi.util.GrpcRequestScope;

import java.util.Map;

import org.springframework.beans.factory.config.CustomScopeConfigurer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class GrpcScopeConfig {

    /**
     * The method is static because CustomScopeConfigurer is a bean factory post-processor. A
     * static method lets Spring create it early without first instantiating this configuration
     * class.
     */
    @Bean
    public static CustomScopeConfigurer dynamicScopeConfigurer(GrpcRequestScope grpcRequestScope) {
        CustomScopeConfigurer configurer = new CustomScopeConfigurer();
        configurer.setScopes(Map.of("grpc", grpcRequestScope));
        return configurer;
    }
}
