// Stand-in for the platform's status reporting (com.vallalor.standard.microservices.status.service.OperationUnauthenticatedException):
// the caller is not authenticated (gRPC UNAUTHENTICATED).
package com.vallalor.standard.microservices.status.service;

public class OperationUnauthenticatedException extends StatusException
{
    public OperationUnauthenticatedException(final String message, final Throwable cause)
    {
        super(ErrorSource.Client, message, cause);
    }
}
