// Stand-in for the platform's status reporting (com.vallalor.standard.microservices.status.service.ResourceNotFoundException):
// the resource the operation names does not exist (gRPC NOT_FOUND).
package com.vallalor.standard.microservices.status.service;

public class ResourceNotFoundException extends StatusException
{
    public ResourceNotFoundException(final String message, final Throwable cause)
    {
        super(ErrorSource.Client, message, cause);
    }
}
