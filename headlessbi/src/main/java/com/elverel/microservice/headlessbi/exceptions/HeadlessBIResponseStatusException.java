/*
 * A ResponseStatusException that carries a TableauError built once, at construction, from the
 * error code and reason through TableauErrorFactory. HeadlessBIExceptionResolver returns this
 * error together with the exception's status unchanged.
 */
package com.elverel.microservice.headlessbi.exceptions;

import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.v1.model.TableauError;

import org.springframework.http.HttpStatus;
import org.springframework.web.server.ResponseStatusException;

@SuppressWarnings("serial")
public class HeadlessBIResponseStatusException extends ResponseStatusException {

    /**
     * Built once per instance. Subclasses may override getTableauError to build the error
     * differently, as OpenAPIValidationException does.
     */
    private final TableauError m_error;

    public HeadlessBIResponseStatusException(HttpStatus status, HeadlessBIErrorCode errorCode, String reason) {
        // Delegates to the debugOutput constructor with no debug value.
        this(status, errorCode, reason, (Object) null);
    }

    public HeadlessBIResponseStatusException(Throwable e) {
        // Maps any throwable to a 500 with INTERNAL_SERVER_ERROR, using only e's message.
        this(HttpStatus.INTERNAL_SERVER_ERROR, HeadlessBIErrorCode.INTERNAL_SERVER_ERROR, e.getMessage(), null);
    }

    public HeadlessBIResponseStatusException(HttpStatus status, HeadlessBIErrorCode errorCode, Throwable throwable,
            String reason) {
        // The throwable is kept as the cause, and the TableauError gets no debug output.
        super(status, reason, throwable);
        this.m_error = TableauErrorFactory.create(errorCode, reason);
    }

    public HeadlessBIResponseStatusException(HttpStatus status, HeadlessBIErrorCode errorCode, String reason,
            Object debugOutput) {
        super(status, reason);
        this.m_error = TableauErrorFactory.create(errorCode, reason, debugOutput);
    }

    public HeadlessBIResponseStatusException(HttpStatus status, HeadlessBIErrorCode errorCode, String reason,
            Object debugOutput, String tableauErrorCode) {
        super(status, reason);
        // The only constructor that also sets a tab error code on the error.
        this.m_error = TableauErrorFactory.create(errorCode, reason, debugOutput, tableauErrorCode);
    }

    public TableauError getTableauError() {
        return this.m_error;
    }
}
