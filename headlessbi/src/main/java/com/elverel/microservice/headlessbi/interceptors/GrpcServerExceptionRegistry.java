package com.elverel.microservice.headlessbi.interceptors;

import com.google.protobuf.Any;
import com.elverel.microservice.headlessbi.exceptions.ExceptionResolution;
import com.elverel.microservice.headlessbi.exceptions.HeadlessBIExceptionResolver;
import com.elverel.microservice.headlessbi.exceptions.TableauErrorFactory;
import com.elverel.microservice.headlessbi.v1.model.TableauError;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.protobuf.StatusProto;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * Registry that converts an exception into a GRPC {@link StatusRuntimeException} thrown from the query-engine-grpc app.
 */
@Component
public class GrpcServerExceptionRegistry
{
    @FunctionalInterface
    public interface ITelemetryLogProcessor
    {
        /**
         * Provide a method hook to process telemetry and logs before converting the exception into RPC status
         */
        void processLogAndTelemetry();
    }

    private final HeadlessBIExceptionResolver m_resolver;

    public GrpcServerExceptionRegistry(HeadlessBIExceptionResolver resolver) {
        m_resolver = resolver;
    }

    /**
     * Resolve the given exception and convert it into {@link StatusRuntimeException}.
     *
     * @param ex
     *            Exception to handle
     * @param processor
     *            Processor for logs and telemetry, run before the conversion
     * @return StatusRuntimeException describing the resolved exception
     */
    public <E extends Throwable> StatusRuntimeException handleException(E ex, ITelemetryLogProcessor processor)
    {
        // The resolver runs before the processor, and the processor runs before the status is
        // built, matching the processor's contract.
        var resolution = m_resolver.resolve(ex);
        processor.processLogAndTelemetry();
        return toStatusRuntimeException(resolution, ex);
    }

    private StatusRuntimeException toStatusRuntimeException(ExceptionResolution resolution, Throwable cause) {
        var grpcStatus = resolution.getGrpcStatus();
        com.google.rpc.Status rpcStatus;

        // When a factory is present it supplies the whole rpc status, and the error is not packed
        // as a detail. The returned exception's code still comes from getGrpcStatus().
        if (resolution.grpcStatusFactory() != null)
        {
            rpcStatus = resolution.grpcStatusFactory().get();
        }
        else
        {
            TableauError tableauError = resolution.error();
            // A null or blank message becomes "", because protobuf setters reject null.
            var description = StringUtils.defaultIfBlank(tableauError.getMessage(), "");
            rpcStatus = com.google.rpc.Status.newBuilder()
                    .setCode(grpcStatus.getCode().value())
                    .setMessage(description)
                    .addDetails(Any.pack(TableauErrorFactory.toGrpcTableauError(tableauError)))
                    .build();
        }

        // StatusProto.toStatusRuntimeException packs the rpc status into the trailers;
        // eg, StatusRuntimeException.getDetails() from client wouldn't work without it.
        var sre = StatusProto.toStatusRuntimeException(rpcStatus);

        // The description is taken from the packed rpc status, so the two messages match. The
        // cause stays on the server side; gRPC does not send it to the client.
        return grpcStatus.withCause(cause)
                .withDescription(rpcStatus.getMessage())
                .asRuntimeException(sre.getTrailers());
    }
}
