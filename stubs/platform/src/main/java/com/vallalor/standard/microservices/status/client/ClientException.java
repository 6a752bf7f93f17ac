// Stand-in for the platform's status reporting (com.vallalor.standard.microservices.status.client.ClientException):
// a call to another service failed; the cause is the failure the call reported (usually a StatusRuntimeException).
package com.vallalor.standard.microservices.status.client;

public class ClientException extends RuntimeException
{
    public ClientException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
