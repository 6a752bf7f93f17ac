// Stand-in for the platform's status reporting (com.vallalor.standard.microservices.status.client.RemoteOperationUnauthenticatedException):
// the called service answered that the caller is not authenticated (gRPC UNAUTHENTICATED).
package com.vallalor.standard.microservices.status.client;

public class RemoteOperationUnauthenticatedException extends ClientException
{
    public RemoteOperationUnauthenticatedException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
