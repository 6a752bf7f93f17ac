// Stand-in for the platform's status reporting (com.vallalor.standard.microservices.status.client.RemoteOperationNotImplementedException):
// the called service does not implement the operation (gRPC UNIMPLEMENTED).
package com.vallalor.standard.microservices.status.client;

public class RemoteOperationNotImplementedException extends ClientException
{
    public RemoteOperationNotImplementedException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
