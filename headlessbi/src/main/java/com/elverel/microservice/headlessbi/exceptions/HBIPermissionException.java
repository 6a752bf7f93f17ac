package com.elverel.microservice.headlessbi.exceptions;

import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;

import org.springframework.http.HttpStatus;

/**
 * Exception that indicates that an action is disallowed in Headless BI.
 */
public final class HBIPermissionException extends HeadlessBIResponseStatusException
{
    /**
     * Constructors are private, so instances come only from the factories below, which always pair
     * 403 with PERMISSION_DENIED.
     */
    private HBIPermissionException(HttpStatus found, HeadlessBIErrorCode code, String message)
    {
        super(found, code, message);
    }

    private HBIPermissionException(HttpStatus found, HeadlessBIErrorCode code, String message, Throwable throwable)
    {
        // The superclass takes the cause before the message, the reverse of this constructor's
        // parameter order.
        super(found, code, throwable, message);
    }

    /**
     * Returns an {@link HBIPermissionException} for when a user attempts one or more actions
     * that they do not have the capability for.
     *
     * @param message A {@link String} containing a user-visible message to include in the exception.
     * @return a HTTP 403 exception
     */
    public static HBIPermissionException getUnassignedCapabilityException(String message)
    {
        return new HBIPermissionException(HttpStatus.FORBIDDEN, HeadlessBIErrorCode.PERMISSION_DENIED, message);
    }

    /**
     * See {@link #getUnassignedCapabilityException(String)}, but allows the caller to provide a {@link Throwable}
     * which may be nested within the exception.
     *
     * @param message A {@link String} containing a user-visible message to include in the exception.
     * @param throwable A {@link Throwable} which may provide additional context for the exception.
     * @return a HTTP 403 exception with an originating exception included.
     */
    public static HBIPermissionException getUnassignedCapabilityException(String message, Throwable throwable)
    {
        // Same status and code as the message-only variant, with the cause attached.
        return new HBIPermissionException(HttpStatus.FORBIDDEN, HeadlessBIErrorCode.PERMISSION_DENIED, message, throwable);
    }
}
