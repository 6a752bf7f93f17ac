// Stand-in for the platform's status reporting (com.vallalor.standard.microservices.status.service.ServiceUnavailableException):
// the service, or one it depends on, is unavailable (gRPC UNAVAILABLE).
package com.vallalor.standard.microservices.status.service;

public class ServiceUnavailableException extends StatusException
{
    public ServiceUnavailableException(final String message, final Throwable cause)
    {
        super(ErrorSource.System, message, cause);
    }
}
