// Stand-in for the platform's status reporting (com.vallalor.standard.microservices.status.service.OperationPermissionDeniedException):
// the caller may not perform the operation (gRPC PERMISSION_DENIED).
package com.vallalor.standard.microservices.status.service;

public class OperationPermissionDeniedException extends StatusException
{
    public OperationPermissionDeniedException(final String message, final Throwable cause)
    {
        super(ErrorSource.Client, message, cause);
    }
}
