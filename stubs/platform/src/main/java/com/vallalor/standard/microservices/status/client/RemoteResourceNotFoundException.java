// Stand-in for the platform's status reporting (com.vallalor.standard.microservices.status.client.RemoteResourceNotFoundException):
// the called service answered that the resource does not exist (gRPC NOT_FOUND).
package com.vallalor.standard.microservices.status.client;

public class RemoteResourceNotFoundException extends ClientException
{
    public RemoteResourceNotFoundException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
