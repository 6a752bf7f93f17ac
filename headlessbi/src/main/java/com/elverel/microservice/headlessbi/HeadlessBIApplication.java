/*
 * Starts the Spring Boot web service and customizes its Spring MVC setup by extending
 * WebMvcConfigurationSupport. Spring injects eight handler interceptors through the constructor.
 * addInterceptors then registers them, giving each an explicit order value equal to its position
 * in a list. extendMessageConverters finds the first Jackson JSON converter in the converter list
 * and applies the shared ObjectMapper settings from configureObjectMapper, either in place or on a
 * replacement converter.
 */
package com.elverel.microservice.headlessbi;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.google.common.collect.Lists;
import com.elverel.microservice.headlessbi.interceptors.AuthenticatedUserInterceptor;
import com.elverel.microservice.headlessbi.interceptors.LoggingInterceptor;
import com.elverel.microservice.headlessbi.interceptors.OpenApiValidationInterceptor;
import com.elverel.microservice.headlessbi.interceptors.PermissionsInterceptor;
import com.elverel.microservice.headlessbi.interceptors.RequestMetadataInterceptor;
import com.elverel.microservice.headlessbi.interceptors.SemanticLayerIdentifierInterceptor;
import com.elverel.microservice.headlessbi.interceptors.ThrottlingInterceptor;
import com.elverel.microservice.headlessbi.interceptors.XFCCInterceptor;
import com.elverel.microservice.headlessbi.util.StreamingDataWrapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.FilterType;
import org.springframework.context.annotation.PropertySource;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.JacksonJsonHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurationSupport;

/**
 * The excludeFilters drop any scanned class whose fully qualified name matches one of the two
 * regular expressions. In the property sources, a file later in the list overrides keys from
 * earlier ones. Because ignoreResourceNotFound is true, a location that cannot be found is skipped
 * instead of failing startup.
 */
@SpringBootApplication
@ComponentScan(basePackages = {"com.elverel", "com.vallalor.standard"},
        excludeFilters = {
                @ComponentScan.Filter(type = FilterType.REGEX,
                        pattern = "com\\.tableausoftware\\.domain\\.caching\\..*"), // Exclude domain caching packages
                @ComponentScan.Filter(type = FilterType.REGEX,
                        pattern = "com\\.tableausoftware\\.(core|dbcache|utils)\\..*") // Exclude core, dbcache and utils packages
        })
@PropertySource(value = {"classpath:default.properties",
        "${config.properties}", "${connections.properties}", "file:${SECRETS_PROPERTIES}"}, ignoreResourceNotFound = true)
public class HeadlessBIApplication extends WebMvcConfigurationSupport
{
    // Each interceptor is set once by the constructor. The order in which they run is decided only
    // in addInterceptors, not by the order of these fields.
    private final LoggingInterceptor m_loggingInterceptor;
    private final SemanticLayerIdentifierInterceptor m_semanticLayerApiKeyInterceptor;
    private final XFCCInterceptor m_xfccInterceptor;
    private final AuthenticatedUserInterceptor m_authenticatedUserInterceptor;
    private final ThrottlingInterceptor m_throttlingInterceptor;
    private final OpenApiValidationInterceptor m_openApiValidationInterceptor;
    private final PermissionsInterceptor m_permissionsInterceptor;
    private final RequestMetadataInterceptor m_requestMetadataInterceptor;

    // The parameter order here differs from the run order, so reordering these parameters has no
    // effect on request handling.
    @Autowired
    public HeadlessBIApplication(LoggingInterceptor loggingInterceptor,
                                 SemanticLayerIdentifierInterceptor semanticLayerApiKeyInterceptor,
                                 XFCCInterceptor xfccInterceptor,
                                 AuthenticatedUserInterceptor authenticatedUserInterceptor,
                                 ThrottlingInterceptor throttlingInterceptor,
                                 PermissionsInterceptor permissionsInterceptor,
                                 OpenApiValidationInterceptor openApiValidationInterceptor,
                                 RequestMetadataInterceptor requestMetadataInterceptor)
    {
        m_loggingInterceptor = loggingInterceptor;
        m_semanticLayerApiKeyInterceptor = semanticLayerApiKeyInterceptor;
        m_xfccInterceptor = xfccInterceptor;
        m_authenticatedUserInterceptor = authenticatedUserInterceptor;
        m_throttlingInterceptor = throttlingInterceptor;
        m_permissionsInterceptor = permissionsInterceptor;
        m_openApiValidationInterceptor = openApiValidationInterceptor;
        m_requestMetadataInterceptor = requestMetadataInterceptor;
    }

    // The system property is set before SpringApplication.run, so it is already in place when HTTP
    // client code in the context reads it.
    public static void main(String[] args)
    {
        // Allow restricted headers (e.g., Host) in the JDK HTTP client.
        System.setProperty("jdk.httpclient.allowRestrictedHeaders", "host");

        SpringApplication.run(HeadlessBIApplication.class, args);
    }

    // An interceptor's position in this list becomes its order value: logging gets 0, OpenAPI
    // validation 1, and request metadata 7. Moving an entry changes which checks have already run
    // when it executes. For example, placing permissions before authentication would run it before
    // the authenticated user is handled.
    @Override
    public void addInterceptors(InterceptorRegistry registry)
    {
        // Order matters: interceptors run in the order they are listed here
        List<HandlerInterceptor> interceptors = Lists.newArrayList(
                m_loggingInterceptor,
                m_openApiValidationInterceptor,
                m_authenticatedUserInterceptor,
                m_semanticLayerApiKeyInterceptor,
                m_xfccInterceptor,
                m_throttlingInterceptor,
                m_permissionsInterceptor,
                m_requestMetadataInterceptor
        );
        addInterceptorsByOrder(registry, interceptors);
    }

    // Spring sorts registered interceptors by their order value, and lower values run their
    // preHandle first. Passing the loop index therefore makes the run order match the list
    // exactly, whatever order registration would otherwise give.
    private void addInterceptorsByOrder(InterceptorRegistry registry, List<HandlerInterceptor> interceptors)
    {
        final int size = interceptors.size();
        for (int i = 0; i < size; i++)
        {
            registry.addInterceptor(interceptors.get(i)).order(i);
        }
    }

    // Only the first Jackson converter found is touched, because both branches break out of the
    // loop. If the list holds neither converter type, the list is left unchanged.
    @Override
    public void extendMessageConverters(List<HttpMessageConverter<?>> converters)
    {
        for (int i = 0; i < converters.size(); i++)
        {
            HttpMessageConverter<?> converter = converters.get(i);
            // This mutates the converter's own ObjectMapper, so the settings take effect without
            // replacing the converter.
            if (converter instanceof MappingJackson2HttpMessageConverter jsonMessageConverter)
            {
                // Configure the existing MappingJackson2HttpMessageConverter directly
                configureObjectMapper(jsonMessageConverter.getObjectMapper());
                break;
            }
            else if (converter instanceof JacksonJsonHttpMessageConverter)
            {
                // Create a new MappingJackson2HttpMessageConverter with our ObjectMapper configuration
                MappingJackson2HttpMessageConverter newJsonMessageConverter = new MappingJackson2HttpMessageConverter();
                configureObjectMapper(newJsonMessageConverter.getObjectMapper());
                // Replace the converter in the list
                converters.set(i, newJsonMessageConverter);
                break;
            }
        }
    }

    /**
     * Apply a standardized set of configs to the given {@link ObjectMapper}.  This is
     * done since we might have multiple {@link MappingJackson2HttpMessageConverter}s in
     * the system.
     *
     * @param objectMapper the ObjectMapper to configure
     */
    private void configureObjectMapper(ObjectMapper objectMapper)
    {
        // Dates are written as text rather than numeric timestamps. Incoming JSON that has a
        // property unknown to the target class fails deserialization. With USE_LONG_FOR_INTS, a
        // whole number read into an untyped target, such as a value in a Map<String, Object>,
        // becomes a Long instead of an Integer.
        objectMapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, true);
        objectMapper.enable(DeserializationFeature.USE_LONG_FOR_INTS);

        // Serialize wrapped streaming data with its dedicated serializer
        SimpleModule module = new SimpleModule();
        module.addSerializer(StreamingDataWrapper.class,
                new StreamingDataWrapper.StreamingDataWrapperSerializer());
        objectMapper.registerModule(module);
    }
}
