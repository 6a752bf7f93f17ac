/*
 * Lets a servlet container start the application by pointing the builder at HeadlessBIApplication
 * and attaching an HBIAppContextConfig listener.
 */
package com.elverel.microservice.headlessbi;

import com.elverel.microservice.headlessbi.config.HBIAppContextConfig;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.context.ApplicationListener;

/**
 * Entry point for starting the application in a Servlet container
 */
public class HeadlessBIServletMain extends SpringBootServletInitializer
{
    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application)
    {
        // Only this container path adds the listener, because HeadlessBIApplication.main calls
        // SpringApplication.run without it.
        return application.sources(HeadlessBIApplication.class)
                .listeners(new ApplicationListener<?>[]{new HBIAppContextConfig()});
    }
}
