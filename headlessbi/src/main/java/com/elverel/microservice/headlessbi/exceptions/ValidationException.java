/*
 * An HTTP 400 exception carrying a TableauError; the single-argument constructor uses
 * VALIDATION_FAILED, while the other lets callers choose the error code.
 */
package com.elverel.microservice.headlessbi.exceptions;

import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;

import org.springframework.http.HttpStatus;

public class ValidationException extends HeadlessBIResponseStatusException {

    public ValidationException(String message) {
        super(HttpStatus.BAD_REQUEST, HeadlessBIErrorCode.VALIDATION_FAILED, message);
    }

    public ValidationException(HeadlessBIErrorCode code, String message) {
        super(HttpStatus.BAD_REQUEST, code, message);
    }
}
