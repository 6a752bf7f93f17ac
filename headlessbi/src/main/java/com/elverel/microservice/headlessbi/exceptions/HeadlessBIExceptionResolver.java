/*
 * Turns any Throwable raised while serving a request into an ExceptionResolution that holds an
 * HTTP status, a TableauError body and, on some paths, a gRPC status code. Once Spring has set the
 * bean's properties, one handler is registered per exception class. resolve then picks the handler
 * whose class is the closest supertype of the thrown class, and Throwable catches everything else.
 * Most handlers end in one of two builders. Descriptions that start with an XML prolog are
 * deserialized as a VizDataServiceException; plain text is wrapped directly. Both builders map the
 * gRPC code to HTTP through ErrorMessageProcessor and log the error before returning.
 */
package com.elverel.microservice.headlessbi.exceptions;

import com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException;
import com.vallalor.standard.microservices.status.client.ClientException;
import com.vallalor.standard.microservices.status.service.ErrorSource;
import com.vallalor.standard.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.standard.microservices.status.service.ServiceUnavailableException;
import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.exceptions.errormapping.ErrorMessageProcessor;
import com.elverel.microservice.headlessbi.exceptions.errormapping.VizDataServiceException;
import com.elverel.microservice.headlessbi.util.HBILogger;
import com.elverel.microservice.headlessbi.util.HBIRequestState;
import com.elverel.microservice.headlessbi.v1.model.TableauError;

import io.grpc.Status;
import io.grpc.StatusException;
import io.grpc.StatusRuntimeException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.ExceptionDepthComparator;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.stereotype.Component;
import org.springframework.web.server.ResponseStatusException;

@Component
public class HeadlessBIExceptionResolver implements InitializingBean {
    /**
     * Keyed by exception class. It is filled only by registerHandler, which only
     * afterPropertiesSet calls, and afterwards it is only read by getHandlerForException.
     */
    private final Map<Class<? extends Throwable>, ExceptionResolverHandler<? extends Throwable>> m_handlers = new HashMap<>();
    private final ErrorMessageProcessor m_errorMessageProcessor;
    private final HBILogger m_logger;
    private final HBIRequestState m_hbiRequestState;

    public HeadlessBIExceptionResolver(ErrorMessageProcessor errorMessageProcessor,
            HBILogger logger, HBIRequestState hbiRequestState) {
        m_errorMessageProcessor = errorMessageProcessor;
        m_logger = logger;
        m_hbiRequestState = hbiRequestState;
    }

    @Override
    public void afterPropertiesSet() {
        // Registration order has no effect, because lookup ranks candidates by inheritance depth
        // rather than by insertion order.
        registerHandler(HttpMessageNotReadableException.class, this::resolveHttpMessageNotReadable);
        registerHandler(SemanticUdtfQueryConversionException.class, this::resolveSemanticUdtfConversion);
        registerHandler(HeadlessBIResponseStatusException.class, this::resolveResponseStatusException);
        registerHandler(StatusRuntimeException.class, this::resolveStatusRuntimeException);
        registerHandler(StatusException.class, this::resolveStatusException);
        registerHandler(ServiceInternalErrorException.class, this::resolveServiceInternalError);
        registerHandler(ServiceUnavailableException.class, this::resolveServiceUnavailable);
        registerHandler(ClientException.class, this::resolveClientException);
        // Written with its full name because its simple name clashes with the imported
        // io.grpc.StatusException.
        registerHandler(com.vallalor.standard.microservices.status.service.StatusException.class,
                this::resolveGrpcStatusException);
        // A catch-all: every exception is assignable to Throwable, so after initialization a
        // handler is always found.
        registerHandler(Throwable.class, this::resolveThrowable);
    }

    public ExceptionResolution resolve(Throwable ex) {
        @SuppressWarnings("unchecked")
        var handler = (ExceptionResolverHandler<Throwable>) getHandlerForException(ex);

        // If resolve runs before afterPropertiesSet, the map is empty and this branch returns a
        // generic 500.
        if (handler == null) {
            // This should be unreachable given `afterPropertiesSet`
            TableauError error = TableauErrorFactory.create(HeadlessBIErrorCode.INTERNAL_SERVER_ERROR, ex.getMessage());
            m_logger.log(error, ex, ex.getClass().getName(), HttpStatus.INTERNAL_SERVER_ERROR);
            return new ExceptionResolution(HttpStatus.INTERNAL_SERVER_ERROR, error);
        }

        // The unchecked cast holds because the chosen handler was registered for a supertype of
        // ex's runtime class.
        return handler.resolve(ex);
    }

    private ExceptionResolution resolveHttpMessageNotReadable(HttpMessageNotReadableException ex) {
        Throwable cause = ex.getCause();
        // An unknown JSON field from Jackson becomes a 404 with a field-specific message, logged
        // under the cause's class name. Any other unreadable body becomes a 400 carrying the raw
        // message.
        if (cause instanceof UnrecognizedPropertyException unrecognizedCause) {
            TableauError error = m_errorMessageProcessor.parseUnrecognizedFieldError(unrecognizedCause);

            m_logger.log(error, ex, cause.getClass().getName(), HttpStatus.NOT_FOUND);
            return new ExceptionResolution(HttpStatus.NOT_FOUND, error);
        }

        TableauError error = TableauErrorFactory.create(HeadlessBIErrorCode.BAD_REQUEST, ex.getMessage());
        m_logger.log(error, ex, ex.getClass().getCanonicalName(), HttpStatus.BAD_REQUEST);

        return new ExceptionResolution(HttpStatus.BAD_REQUEST, error);
    }

    private ExceptionResolution resolveResponseStatusException(HeadlessBIResponseStatusException ex) {
        TableauError error = ex.getTableauError();
        // Every constructor of HeadlessBIResponseStatusException and its subclasses shown here
        // passes an HttpStatus, so the cast holds for them.
        HttpStatus httpStatus = (HttpStatus) ex.getStatusCode();

        m_logger.log(error, ex, ex.getClass().getCanonicalName(), httpStatus);

        return new ExceptionResolution(httpStatus, error);
    }

    private ExceptionResolution resolveSemanticUdtfConversion(SemanticUdtfQueryConversionException ex) {
        HttpStatus httpStatus = ex.getHttpStatus();
        List<String> messages = ex.getMessages();
        HeadlessBIErrorCode hbiCode = m_errorMessageProcessor.getHeadlessBIErrorCode(httpStatus);
        TableauError error = TableauErrorFactory.create(hbiCode, ex.getPrimaryMessage());

        // Logged under a fixed label instead of the class name, followed by the gRPC code, the DQA
        // failure code and every message. The resolution also receives ex::buildRpcStatus so that
        // it can produce the detailed rpc Status.
        m_logger.log(error, ex, "StatusRuntimeException/WaiiFailure", httpStatus);
        m_logger.log("hbi_waii_failure_status", ex.getGrpcStatusCode());
        m_logger.log("hbi_waii_failure_code", ex.getDqaFailureCode());
        m_logger.log("hbi_exception_message", messages);

        return new ExceptionResolution(httpStatus, error, ex.getGrpcStatusCode(), ex::buildRpcStatus);
    }

    private ExceptionResolution resolveStatusRuntimeException(StatusRuntimeException ex) {
        // A bare StatusRuntimeException is treated as a System error, so the status mapping is
        // told it is not a client error.
        return checkStatusRuntimeException(ex, ErrorSource.System);
    }

    private ExceptionResolution resolveStatusException(StatusException ex) {
        Status status = ex.getStatus();
        // Passes the status code and description straight to the VizDataService deserialization
        // path, without checking for the XML prolog.
        return resolveFromVdsStatus(status.getCode(), status.getDescription(), ex);
    }

    private ExceptionResolution resolveServiceInternalError(ServiceInternalErrorException ex) {
        // The gRPC code is fixed by the exception type, and the error source is read from the
        // exception.
        return resolveServiceException(ex, Status.INTERNAL.getCode(), ex.getErrorSource());
    }

    private ExceptionResolution resolveServiceUnavailable(ServiceUnavailableException ex) {
        return resolveServiceException(ex, Status.UNAVAILABLE.getCode(), ex.getErrorSource());
    }

    // Handle ServiceInternalErrorException and ServiceUnavailableException.
    private ExceptionResolution resolveServiceException(Exception ex,
            Status.Code statusCode,
            ErrorSource errorSource) {
        String description = ex.getMessage();
        // A message starting with the XML prolog is treated as a serialized VizDataService error.
        // A null or plain message takes the string path.
        if (description != null && description.startsWith("<?xml")) {
            return resolveFromVdsStatus(statusCode, description, ex);
        }

        return resolveFromStringDescription(statusCode, description, ex, errorSource);
    }

    private ExceptionResolution resolveClientException(ClientException ex) {
        // Keeps the wrapped StatusRuntimeException's status but marks the source as Client.
        // Without such a cause, it falls back to the generic handler.
        if (ex.getCause() instanceof StatusRuntimeException sre) {
            return checkStatusRuntimeException(sre, ErrorSource.Client);
        }

        return resolveThrowable(ex);
    }

    private ExceptionResolution resolveGrpcStatusException(
            com.vallalor.standard.microservices.status.service.StatusException ex) {
        if (ex.getCause() instanceof StatusRuntimeException sre) {
            return checkStatusRuntimeException(sre, ex.getErrorSource());
        }

        String message = ex.getMessage();
        if (message != null && message.startsWith("<?xml")) {
            // Null status code, so resolveFromVdsStatus takes the code from the deserialized
            // error.
            return resolveFromVdsStatus(null, message, ex);
        }

        return resolveThrowable(ex);
    }

    /**
     * The fallback for classes with no closer handler, also reused by two other handlers. Only the
     * direct cause is inspected, not deeper links in the cause chain.
     */
    ExceptionResolution resolveThrowable(Throwable t) {
        // Unwrap a StatusRuntimeException cause.
        if (t.getCause() instanceof StatusRuntimeException sre) {
            return checkStatusRuntimeException(sre, ErrorSource.System);
        }

        String rawMessage = t.getMessage();
        if (rawMessage != null && rawMessage.startsWith("<?xml")) {
            // resolveFromVdsStatus needs an Exception, so a Throwable that is not an Exception,
            // such as an Error, is wrapped.
            Exception ex = (t instanceof Exception) ? ((Exception) t) : new RuntimeException(t);
            return resolveFromVdsStatus(null, rawMessage, ex);
        }

        // unknown error
        String message = (t instanceof ResponseStatusException rse)
                ? rse.getReason()
                : rawMessage;

        // A plain ResponseStatusException contributes its reason; anything else contributes its
        // raw message. Either way the result is a 500.
        TableauError error = TableauErrorFactory.create(HeadlessBIErrorCode.INTERNAL_SERVER_ERROR, message);
        m_logger.log(error, t, t.getClass().getName(), HttpStatus.INTERNAL_SERVER_ERROR);

        return new ExceptionResolution(HttpStatus.INTERNAL_SERVER_ERROR, error);
    }

    private ExceptionResolution checkStatusRuntimeException(StatusRuntimeException ex,
            ErrorSource errorSource) {

        Status status = ex.getStatus();
        // A null description skips the XML path and yields a TableauError whose message is null.
        if (status.getDescription() != null &&
                status.getDescription().startsWith("<?xml")) {

            return resolveFromVdsStatus(status.getCode(), status.getDescription(), ex);
        }

        return resolveFromStringDescription(status.getCode(), status.getDescription(), ex, errorSource);
    }

    /**
     * statusCode may be null, in which case the code comes from the deserialized error. Debug is
     * false when the request carries no options.
     */
    ExceptionResolution resolveFromVdsStatus(Status.Code statusCode, String description, Exception ex) {
        // ensure debug is toggled if provided in HBIOptions
        var debug = (m_hbiRequestState.getOptions() != null)
                ? m_hbiRequestState.getOptions().getDebug().booleanValue()
                : false;

        VizDataServiceException vdsError = VizDataServiceException.deserialize(description, debug);
        if (statusCode == null) {
            statusCode = vdsError.getGRPCStatusCode().getCode();
        }

        // The chain runs from gRPC code and client flag, to HTTP status, to HBI error code, which
        // both the model conversion and the final error code use.
        HttpStatus httpStatus = m_errorMessageProcessor.transformGrpcStatusCode(statusCode,
                vdsError.isClientError());
        HeadlessBIErrorCode hbiCode = m_errorMessageProcessor.getHeadlessBIErrorCode(httpStatus);

        TableauError tableauError = m_errorMessageProcessor.convertVizDataServiceExceptionToTableauError(vdsError,
                hbiCode);

        // Keep the raw tab error code before resetting
        String tabErrorCode = tableauError.getTabErrorCode();
        // Reset the error code, so it uses the HBI error code
        tableauError.setTabErrorCode(null);
        // The numeric error code is derived from both the HBI code and the raw tab code. Because
        // the tab code is cleared first, the logged entry shows only the HBI code plus the debug
        // info.
        tableauError.setErrorCode(String.valueOf(
                m_errorMessageProcessor.convertHBIErrorCodeFromTabErrorCode(hbiCode, tabErrorCode).getValue()));

        // Log the error before the debug flag would be potentially stripped from the
        // error model.
        m_logger.log(tableauError, ex, ex.getClass().getName(), httpStatus);

        // Restore the tab error code and strip debugInfo if `debug` is false
        if (!vdsError.getDebug()) {
            // With debug on, the response keeps its debug info but its tab error code stays null.
            tableauError.setTabErrorCode(tabErrorCode);
            tableauError.setDebug(null);
        }

        m_errorMessageProcessor.handleInternalDatasourceName(tableauError);

        return new ExceptionResolution(httpStatus, tableauError, statusCode);
    }

    private ExceptionResolution resolveFromStringDescription(Status.Code statusCode,
            String description,
            Exception ex,
            ErrorSource source) {

        // The client flag is true only when the source is ErrorSource.Client.
        HttpStatus httpStatus = m_errorMessageProcessor.transformGrpcStatusCode(statusCode,
                source == ErrorSource.Client);
        HeadlessBIErrorCode hbiCode = m_errorMessageProcessor.getHeadlessBIErrorCode(httpStatus);

        TableauError tableauError = TableauErrorFactory.create(hbiCode, description);
        // Runs before logging, so any authentication-specific change is part of what gets logged.
        m_errorMessageProcessor.handleAuthenticationError(tableauError);

        m_logger.log(tableauError, ex, ex.getClass().getCanonicalName(), httpStatus);

        return new ExceptionResolution(httpStatus, tableauError, statusCode);
    }

    @SuppressWarnings("unchecked")
    private <E extends Throwable> ExceptionResolverHandler<E> getHandlerForException(E exception) {
        var exceptionClass = (Class<? extends Throwable>) exception.getClass();

        // Keeps every registered supertype and picks the one closest in the hierarchy. For
        // example, an OpenAPIValidationException matches HeadlessBIResponseStatusException at
        // depth 2 and Throwable further up, so the former wins. The whole key set is scanned on
        // each call.
        return (ExceptionResolverHandler<E>) m_handlers.keySet().stream()
                .filter(ex -> ex.isAssignableFrom(exceptionClass))
                .min(new ExceptionDepthComparator(exceptionClass))
                .map(m_handlers::get)
                .orElse(null);
    }

    private <T extends Throwable> void registerHandler(Class<T> exceptionClass,
            ExceptionResolverHandler<T> handler) {
        // Registering the same class twice replaces the earlier handler.
        m_handlers.put(exceptionClass, handler);
    }

    @FunctionalInterface
    interface ExceptionResolverHandler<T extends Throwable> {
        ExceptionResolution resolve(T exception);
    }
}
