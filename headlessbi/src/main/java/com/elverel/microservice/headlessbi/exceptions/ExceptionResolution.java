package com.elverel.microservice.headlessbi.exceptions;

import com.elverel.microservice.headlessbi.v1.model.TableauError;

import io.grpc.Status;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import org.springframework.http.HttpStatus;

/**
 * Holds enough information to create a {@link TableauError} response for an exception. It also retains
 * the additional info that should be used when creating a {@code google.rpc.Status} to report an error for
 * gRPC streaming endpoints, since gRPC has its own set of status codes which don't map 1:1 with HTTP status codes.
 */
public record ExceptionResolution(
    HttpStatus httpStatus,
    TableauError error,
    @Nullable io.grpc.Status.Code grpcStatusCode,
    @Nullable Supplier<com.google.rpc.Status> grpcStatusFactory)
{
    /**
     * With no gRPC code, getGrpcStatus derives the gRPC status from httpStatus.
     */
    public ExceptionResolution(HttpStatus httpStatus, TableauError error)
    {
        this(httpStatus, error, null, null);
    }

    /**
     * Lets callers override only the gRPC code, leaving the status factory null.
     */
    public ExceptionResolution(HttpStatus httpStatus, TableauError error, @Nullable io.grpc.Status.Code grpcStatusCode)
    {
        this(httpStatus, error, grpcStatusCode, null);
    }

    /** Returns the proper gRPC status to report for this kind of error. */
    public Status getGrpcStatus()
    {
        // An explicit gRPC code takes precedence over the HTTP mapping; grpcStatusFactory is not
        // consulted here.
        return grpcStatusCode != null
            ? Status.fromCode(grpcStatusCode)
            : httpStatusToGrpcStatus(httpStatus);
    }

    /** Approximates an HTTP status with the proper gRPC status code. */
    private static Status httpStatusToGrpcStatus(HttpStatus status)
    {
        return switch(status)
        {
            case BAD_REQUEST -> Status.INVALID_ARGUMENT;
            case UNAUTHORIZED -> Status.UNAUTHENTICATED;
            case FORBIDDEN -> Status.PERMISSION_DENIED;
            case NOT_FOUND -> Status.NOT_FOUND;
            case CONFLICT -> Status.ALREADY_EXISTS;
            case TOO_MANY_REQUESTS -> Status.RESOURCE_EXHAUSTED;
            case INTERNAL_SERVER_ERROR -> Status.INTERNAL;
            case SERVICE_UNAVAILABLE -> Status.UNAVAILABLE;
            case GATEWAY_TIMEOUT -> Status.DEADLINE_EXCEEDED;
            case NOT_IMPLEMENTED -> Status.UNIMPLEMENTED;
            // Any status not listed above, such as 422 or 502, is reported as UNKNOWN.
            default -> Status.UNKNOWN;
        };
    }
}
