// Stand-in for the platform's gRPC call helper (com.vallalor.standard.grpc.client.GrpcCall): runs one call to
// another service, logs its outcome and time, and reports the failures callers handle as status exceptions.
package com.vallalor.standard.grpc.client;

import com.vallalor.standard.microservices.status.client.RemoteOperationNotImplementedException;
import com.vallalor.standard.microservices.status.client.RemoteOperationUnauthenticatedException;
import com.vallalor.standard.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.standard.microservices.status.service.OperationPermissionDeniedException;

import io.grpc.StatusRuntimeException;

import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GrpcCall
{
    private static final Logger LOGGER = LoggerFactory.getLogger(GrpcCall.class);

    private GrpcCall()
    {
    }

    /**
     * Runs the unary call {@code call} of {@code methodName} on {@code serviceName}.
     * A NOT_FOUND, UNAUTHENTICATED, UNIMPLEMENTED or PERMISSION_DENIED answer is thrown as
     * {@link RemoteResourceNotFoundException}, {@link RemoteOperationUnauthenticatedException},
     * {@link RemoteOperationNotImplementedException} or {@link OperationPermissionDeniedException}
     * with the {@link StatusRuntimeException} as cause; any other failure is thrown as it is.
     */
    public static <T> T unary(final String serviceName, final String methodName, final Supplier<T> call)
    {
        final long start = System.nanoTime();
        try
        {
            final T response = call.get();
            LOGGER.debug("gRPC {}.{} succeeded in {} ms", serviceName, methodName, elapsedMillis(start));
            return response;
        }
        catch (StatusRuntimeException e)
        {
            LOGGER.info("gRPC {}.{} failed in {} ms with {}", serviceName, methodName, elapsedMillis(start),
                    e.getStatus().getCode());
            final String message = serviceName + "." + methodName + ": " + e.getStatus();
            switch (e.getStatus().getCode())
            {
                case NOT_FOUND:
                    throw new RemoteResourceNotFoundException(message, e);
                case UNAUTHENTICATED:
                    throw new RemoteOperationUnauthenticatedException(message, e);
                case UNIMPLEMENTED:
                    throw new RemoteOperationNotImplementedException(message, e);
                case PERMISSION_DENIED:
                    throw new OperationPermissionDeniedException(message, e);
                default:
                    throw e;
            }
        }
    }

    private static long elapsedMillis(final long start)
    {
        return (System.nanoTime() - start) / 1_000_000;
    }
}
