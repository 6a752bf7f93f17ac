// Stand-in for the platform's trace header names (com.vallalor.standard.grpc.interceptors.logging.TraceHeaders):
// the gRPC metadata that carries the serialized request trace of a call.
package com.vallalor.standard.grpc.interceptors.logging;

import io.grpc.Metadata;

public final class TraceHeaders
{
    /** The serialized request trace message (binary header). */
    public static final Metadata.Key<byte[]> REQUEST_TRACE_HEADER =
            Metadata.Key.of("request-trace" + Metadata.BINARY_HEADER_SUFFIX, Metadata.BINARY_BYTE_MARSHALLER);

    private TraceHeaders()
    {
    }
}
