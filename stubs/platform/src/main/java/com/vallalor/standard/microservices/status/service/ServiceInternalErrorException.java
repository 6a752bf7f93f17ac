// Stand-in for the platform's status reporting (com.vallalor.standard.microservices.status.service.ServiceInternalErrorException):
// the service failed internally (gRPC INTERNAL).
package com.vallalor.standard.microservices.status.service;

public class ServiceInternalErrorException extends StatusException
{
    public ServiceInternalErrorException(final String message, final Throwable cause)
    {
        super(ErrorSource.System, message, cause);
    }
}
