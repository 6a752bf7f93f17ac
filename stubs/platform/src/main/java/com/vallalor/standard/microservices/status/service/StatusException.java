// Stand-in for the platform's status reporting (com.vallalor.standard.microservices.status.service.StatusException):
// the base of the failures a service reports with a gRPC status, with the source of the failure.
package com.vallalor.standard.microservices.status.service;

public class StatusException extends RuntimeException
{
    private final ErrorSource m_errorSource;

    public StatusException(final ErrorSource errorSource, final String message, final Throwable cause)
    {
        super(message, cause);
        m_errorSource = errorSource;
    }

    public ErrorSource getErrorSource()
    {
        return m_errorSource;
    }
}
