/*
 * Parses each request body as JSON before the handler runs, stores the parsed tree as a request
 * attribute, and passes a wrapper down the chain so the body can still be read from the buffered
 * bytes. The wrapper reads the whole original stream when it is built. getJsonBody then returns
 * the parsed tree to later code without reading the body again. If buffering or parsing throws,
 * the chain is never called and the client gets a 400 response with a JSON error body.
 */
package com.elverel.microservice.headlessbi.filters;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.exceptions.TableauErrorFactory;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.util.HBILogger;
import com.elverel.microservice.headlessbi.v1.model.TableauError;

import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * HIGHEST_PRECEDENCE puts this filter ahead of the other ordered filters, so it reads the raw
 * stream before anything else can consume it.
 */
@Component
@Order(Ordered.HIGHEST_PRECEDENCE)
public class ExtractRequestBodyFilter extends OncePerRequestFilter {

    private final LocalizationService m_localizationService;

    /**
     * Null properties are left out when the error is written, and dates are written as ISO
     * strings. FAIL_ON_READING_DUP_TREE_KEY makes readTree reject an object with a repeated key,
     * such as {"a":1,"a":2}, which then takes the 400 path.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
        .setDefaultPropertyInclusion(JsonInclude.Value.construct(JsonInclude.Include.NON_NULL, JsonInclude.Include.ALWAYS))
        .registerModule(new JavaTimeModule())
        .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
        .enable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        .enable(DeserializationFeature.FAIL_ON_READING_DUP_TREE_KEY);

    /**
     * Request attribute key that doFilterInternal writes and getJsonBody reads.
     */
    private static final String BODY = "body";

    public ExtractRequestBodyFilter(final LocalizationService localizationService) {
        m_localizationService = localizationService;
    }

    /**
     * Get body node as read from request
     * @param httpServletRequest the request whose body was parsed by this filter
     * @return JsonNode representation of the body that was read in as a filter
     */
    public static JsonNode getJsonBody(final HttpServletRequest httpServletRequest) {
        // Returns null when this filter has not stored a body for the request. A non-JsonNode
        // value stored under the same key would cause a ClassCastException.
        return (JsonNode)httpServletRequest.getAttribute(BODY);
    }

    @Override
    protected void doFilterInternal(
            HttpServletRequest request,
            HttpServletResponse response,
            FilterChain filterChain
    ) throws ServletException, IOException {
        FilterHttpServletRequest filterHttpServletRequest;

        // The wrapper has to be built first because it consumes the original input stream, and
        // parsing reads only its buffered copy.
        try {
            filterHttpServletRequest = new FilterHttpServletRequest(request);
            final JsonNode contentNode = MAPPER.readTree(filterHttpServletRequest.getBody());
            request.setAttribute(BODY, contentNode);
        } catch (final JsonProcessingException e) {
            TableauError error = TableauErrorFactory.create(
                HeadlessBIErrorCode.BAD_REQUEST,
                    m_localizationService.getMessage(
                        "controller.request.generic_error",
                        e.getOriginalMessage()
                    )
            );
            sendParseJSONErrorResponse(response, e, error);
            // Returning here skips filterChain.doFilter, so no handler runs for a malformed body.
            return;
        } catch (final Exception e) {
            TableauError error = TableauErrorFactory.create(
                HeadlessBIErrorCode.BAD_REQUEST,
                    m_localizationService.getMessage(
                        "controller.request.generic_error",
                        e.getMessage()
                    )
            );
            sendParseJSONErrorResponse(response, e, error);
            return;
        }

        // The wrapper is passed on instead of the original request, whose stream has already been
        // drained.
        filterChain.doFilter(filterHttpServletRequest, response);
    }

    /**
     * The content type and status are set before anything is written, because writing the body can
     * commit the response and fix its headers.
     */
    private static void sendParseJSONErrorResponse(final HttpServletResponse response, final Exception e, final TableauError error) throws IOException {
        HBILogger.logErrorDirect("Malformed JSON input body", e);
        response.setContentType(MediaType.APPLICATION_JSON_VALUE);
        response.setStatus(HttpStatus.BAD_REQUEST.value());
        response.getWriter().write(MAPPER.writeValueAsString(error));
    }
}
