/*
 * Turns any Throwable into an Arrow Flight runtime error. The injected resolver classifies the
 * exception into a resolution that carries a gRPC status and an error object. The gRPC code is
 * mapped to the matching Flight CallStatus, with the original throwable attached as the cause and
 * the error message as the description. Codes that have no dedicated Flight counterpart fall back
 * to INTERNAL.
 */
package com.elverel.microservice.headlessbi.flight;

import com.elverel.microservice.headlessbi.exceptions.ExceptionResolution;
import com.elverel.microservice.headlessbi.exceptions.HeadlessBIExceptionResolver;

import io.grpc.Status;

import org.apache.arrow.flight.CallStatus;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * Translate Headless BI exceptions into Arrow Flight-compatible {@link CallStatus} runtime errors.
 */
@Component
public class FlightExceptionConverter {
    private final HeadlessBIExceptionResolver m_resolver;

    public FlightExceptionConverter(HeadlessBIExceptionResolver resolver) {
        m_resolver = resolver;
    }

    /**
     * Resolve an exception and return a {@link FlightRuntimeException}.
     */
    public RuntimeException toFlightException(Throwable ex) {
        ExceptionResolution resolution = m_resolver.resolve(ex);
        return toCallStatus(resolution, ex).toRuntimeException();
    }

    private static CallStatus toCallStatus(ExceptionResolution resolution, Throwable cause) {
        // A null or blank message becomes an empty description, so the description passed on is
        // never null.
        String description = StringUtils.defaultIfBlank(resolution.error().getMessage(), "");
        return mapGrpcCodeToCallStatus(resolution.getGrpcStatus().getCode())
                .withCause(cause)
                .withDescription(description);
    }

    private static CallStatus mapGrpcCodeToCallStatus(Status.Code grpcCode) {
        // Flight names some statuses differently, so PERMISSION_DENIED maps to UNAUTHORIZED and
        // DEADLINE_EXCEEDED to TIMED_OUT. Any code not listed, e.g. RESOURCE_EXHAUSTED or
        // FAILED_PRECONDITION, falls through to INTERNAL.
        return switch (grpcCode) {
            case CANCELLED -> CallStatus.CANCELLED;
            case INVALID_ARGUMENT -> CallStatus.INVALID_ARGUMENT;
            case DEADLINE_EXCEEDED -> CallStatus.TIMED_OUT;
            case NOT_FOUND -> CallStatus.NOT_FOUND;
            case ALREADY_EXISTS -> CallStatus.ALREADY_EXISTS;
            case PERMISSION_DENIED -> CallStatus.UNAUTHORIZED;
            case UNAUTHENTICATED -> CallStatus.UNAUTHENTICATED;
            case UNAVAILABLE -> CallStatus.UNAVAILABLE;
            case UNIMPLEMENTED -> CallStatus.UNIMPLEMENTED;
            case UNKNOWN -> CallStatus.UNKNOWN;
            default -> CallStatus.INTERNAL;
        };
    }
}
