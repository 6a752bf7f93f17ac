/*
 * Exposes the telemetry IEventReporter as a Spring bean by obtaining the TelemetryHelper instance
 * for the injected IAppConfig and returning its event reporter.
 */
package com.elverel.microservice.headlessbi.config;

import com.vallalor.core.config.IAppConfig;
import com.elverel.telemetry.client.IEventReporter;
import com.elverel.telemetry.helper.TelemetryHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class TelemetryReporterConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(TelemetryReporterConfig.class);
    
    /**
     * Package-private bean method; Spring still registers it, and it requires an IAppConfig bean
     * in the context.
     */
    @Bean
    IEventReporter configuredTelemetryReporter(IAppConfig appConfig) {
        LOGGER.info("[Telemetry] TelemetryReporterConfig getting TelemetryHelper");
        final TelemetryHelper telemetryHelper = TelemetryHelper.getInstance(appConfig);
        return telemetryHelper.getEventReporter();
    }
}
