/*
 * Turns exceptions thrown during request handling into JSON error responses whose status and body
 * come from an ExceptionResolution. Unknown routes get a 404 and unsupported media types or
 * methods get a 400. A failed async request caused by a client abort is logged with status 499 and
 * answered with no content. Every other throwable goes through the resolver, and then the error
 * message processor receives the request's JSON body, which was captured earlier by
 * ExtractRequestBodyFilter, along with the resolved error. Spring picks the most specific matching
 * handler, so the Throwable handler receives only what the narrower handlers do not match.
 */
package com.elverel.microservice.headlessbi.exceptions;

import com.fasterxml.jackson.databind.JsonNode;
import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.exceptions.errormapping.ErrorMessageProcessor;
import com.elverel.microservice.headlessbi.filters.ExtractRequestBodyFilter;
import com.elverel.microservice.headlessbi.util.HBILogger;
import com.elverel.microservice.headlessbi.v1.model.TableauError;

import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;

import org.apache.catalina.connector.ClientAbortException;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.HttpMediaTypeException;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.context.request.async.AsyncRequestNotUsableException;
import org.springframework.web.servlet.NoHandlerFoundException;

/**
 * A Spring-based exception resolver assigned to return {@link TableauError}s instead of invalid Spring
 * error exceptions.
 */
@ControllerAdvice
public class HeadlessBIExceptionHandler
{
    /**
     * Logs errors together with their HTTP status.
     */
    private final HBILogger m_hbiLogger;
    /**
     * Maps any throwable to an HTTP status and an error body.
     */
    private final HeadlessBIExceptionResolver m_resolver;
    /**
     * Given the request body and the resolved error for special cases such as bad formulas.
     */
    private final ErrorMessageProcessor m_errorMessageProcessor;
    public HeadlessBIExceptionHandler(HBILogger logger, ErrorMessageProcessor errorMessageProcessor, HeadlessBIExceptionResolver resolver)
    {
        m_hbiLogger = logger;
        m_errorMessageProcessor = errorMessageProcessor;
        m_resolver = resolver;
    }

    @ExceptionHandler(NoHandlerFoundException.class)
    public ResponseEntity<TableauError> handleNoHandlerFoundException(Exception e) {
        // The error carries the exception's message under the endpoint-not-found code.
        TableauError error = TableauErrorFactory.create(HeadlessBIErrorCode.API_ENDPOINT_NOT_FOUND, e.getMessage());
        m_hbiLogger.log(error, e, e.getClass().getCanonicalName(), HttpStatus.NOT_FOUND);
        // No gRPC code is given, so this resolution's getGrpcStatus derives NOT_FOUND from the
        // 404.
        return toResponseEntity(new ExceptionResolution(HttpStatus.NOT_FOUND, error));
    }

    @ExceptionHandler({HttpMediaTypeException.class, HttpRequestMethodNotSupportedException.class})
    public ResponseEntity<TableauError> handleHttpClientException(Exception e) {
        TableauError error = TableauErrorFactory.create(HeadlessBIErrorCode.BAD_REQUEST, e.getMessage());
        m_hbiLogger.log(error, e, e.getClass().getCanonicalName(), HttpStatus.BAD_REQUEST);
        // With no explicit gRPC code, 400 maps to INVALID_ARGUMENT.
        return toResponseEntity(new ExceptionResolution(HttpStatus.BAD_REQUEST, error));
    }

    // A client-aborted request is logged and answered with no content.
    @ExceptionHandler(AsyncRequestNotUsableException.class)
    public ResponseEntity<TableauError> handleAsyncRequestNotUsableException(AsyncRequestNotUsableException ex)
    {
        // AsyncRequestNotUsableException can be triggered by a variety of cases. The
        // underlying root cause should be an IOException or ClientAbortException if it's a client abort
        if(ExceptionUtils.indexOfThrowable(ex, IOException.class) == -1 &&
            ExceptionUtils.indexOfThrowable(ex, ClientAbortException.class) == -1) {
            // indexOfThrowable matches exact classes only. The ClientAbortException subclass
            // therefore needs its own check: a chain holding only a ClientAbortException fails the
            // IOException test but passes the second one. When neither is found, the exception is
            // treated as an ordinary error.
            ExceptionResolution resolution = m_resolver.resolve(ex);
            return toResponseEntity(resolution);
        }
        // This path is the only one in the class that does not go through toResponseEntity.
        HBILogger.logErrorDirect("Exception caused by client aborted request", ex);
        // Use non-standard nginx status code for client closed request
        m_hbiLogger.log("hbi_http_status_code", 499);
        // The error object is built only for logging and is never sent to the client.
        TableauError error = TableauErrorFactory.create(HeadlessBIErrorCode.CLIENT_DISCONNECT, ex.getMessage());
        m_hbiLogger.log(error, ex, ex.getClass().getCanonicalName(), 499);
        // The client is gone, so a bodyless 204 is returned even though 499 was logged.
        return ResponseEntity.noContent().build();
    }

    @ExceptionHandler(Throwable.class)
    public ResponseEntity<TableauError> handleException(HttpServletRequest req, Throwable e)
    {
       // Convert the exception into an error message we can return via endpoints.
        ExceptionResolution resolution = m_resolver.resolve(e);

        // Check the exceptionResolution error details key for any special handling logic, such as bad formula.
        final JsonNode bodyJson = ExtractRequestBodyFilter.getJsonBody(req);
        // Runs after resolution and before the response is built, so it sees the error object that
        // is about to be returned.
        m_errorMessageProcessor.handleBadFormulaValidation(bodyJson, resolution.error());

        return toResponseEntity(resolution);
    }

    /**
     * Every handler except the client-abort path answers through here: the resolution's status, a
     * JSON content type and the error as the body.
     */
    private static ResponseEntity<TableauError> toResponseEntity(ExceptionResolution resolution)
    {
        return ResponseEntity
            .status(resolution.httpStatus())
            .contentType(MediaType.APPLICATION_JSON)
            .body(resolution.error());
    }
}
