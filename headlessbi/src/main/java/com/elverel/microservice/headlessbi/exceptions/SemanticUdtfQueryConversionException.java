/*
 * Wraps a SemanticUdtfConversionException as a runtime error that always maps to HTTP 400. Two
 * EnumMaps translate its FailureKind into a gRPC status and a DQA-style error code.
 * Schema-validation failures contribute one formatted message per validation item; other kinds
 * contribute the cause's own message. buildRpcStatus packs every message as a dqaservice Error
 * detail into a google.rpc.Status, which HeadlessBIExceptionResolver hands on through
 * ExceptionResolution.
 */
package com.elverel.microservice.headlessbi.exceptions;

import com.google.protobuf.Any;
import com.elverel.microservices.headlessbi.waii.conversion.SemanticUdtfConversionException;
import com.elverel.microservices.headlessbi.waii.conversion.SemanticUdtfConversionException.FailureKind;

import io.grpc.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.openapi4j.core.validation.ValidationResults;
import org.springframework.http.HttpStatus;

public final class SemanticUdtfQueryConversionException extends RuntimeException {

    /**
     * Error Code returned by the DQA Service for parse exceptions
     */
    static final String PARSE_ERROR = "PARSE_ERROR";

    /**
     * Error Code returned by the DQA Service for when the translation failed
     */
    static final String TRANSLATION_ERROR = "TRANSLATION_ERROR";

    /**
     * Error code reported for the UNSUPPORTED_FUNCTION failure kind.
     */
    static final String UNSUPPORTED_FUNCTION_ERROR = "UNSUPPORTED_FUNCTION_ERROR";

    /**
     * Used as the primary message when the list is empty, for example when a schema failure has no
     * validation items.
     */
    static final String UNKNOWN_CONVERSION_MESSAGE = "Unknown conversion exception";

    /**
     * A FailureKind not listed here maps to a null failure code.
     */
    private static final Map<FailureKind, String> FAILURE_KIND_TO_ERROR_CODE = new EnumMap<>(FailureKind.class) {
        {
            put(FailureKind.INVALID_JSON, PARSE_ERROR);
            put(FailureKind.SCHEMA_VALIDATION_FAILED, PARSE_ERROR);
            put(FailureKind.SDM_FETCH_FAILED, PARSE_ERROR);
            put(FailureKind.QUERY_CONVERSION_FAILED, TRANSLATION_ERROR);
            put(FailureKind.UNSUPPORTED_FUNCTION, UNSUPPORTED_FUNCTION_ERROR);
        }
    };

    /**
     * UNSUPPORTED_FUNCTION maps to UNIMPLEMENTED; every other listed kind maps to
     * INVALID_ARGUMENT.
     */
    private static final Map<FailureKind, Status> FAILURE_KIND_TO_GRPC_STATUS = new EnumMap<>(FailureKind.class) {
        {
            put(FailureKind.INVALID_JSON, Status.INVALID_ARGUMENT);
            put(FailureKind.SCHEMA_VALIDATION_FAILED, Status.INVALID_ARGUMENT);
            put(FailureKind.SDM_FETCH_FAILED, Status.INVALID_ARGUMENT);
            put(FailureKind.QUERY_CONVERSION_FAILED, Status.INVALID_ARGUMENT);
            put(FailureKind.UNSUPPORTED_FUNCTION, Status.UNIMPLEMENTED);
        }
    };

    private final Status m_grpcStatus;
    private final String m_dqaFailureCode;
    private final List<String> m_messages;

    public SemanticUdtfQueryConversionException(SemanticUdtfConversionException cause) {
        // The messages are computed in a static helper first so that the chained constructor can
        // pass the first one to super, which must come before any other statement.
        this(cause, messagesFor(cause));
    }

    private SemanticUdtfQueryConversionException(SemanticUdtfConversionException cause, List<String> messages) {
        super(firstMessage(messages), cause);
        this.m_grpcStatus = FAILURE_KIND_TO_GRPC_STATUS.get(cause.getFailureKind());
        this.m_dqaFailureCode = FAILURE_KIND_TO_ERROR_CODE.get(cause.getFailureKind());
        this.m_messages = messages;
    }

    /*
     * All query conversion errors are Bad Requests
     */
    public HttpStatus getHttpStatus() {
        return HttpStatus.BAD_REQUEST;
    }

    public Status.Code getGrpcStatusCode() {
        return m_grpcStatus.getCode();
    }

    public String getDqaFailureCode() {
        return m_dqaFailureCode;
    }

    public List<String> getMessages() {
        // Callers get a read-only view of the list.
        return Collections.unmodifiableList(m_messages);
    }

    public String getPrimaryMessage() {
        return firstMessage(m_messages);
    }

    public com.google.rpc.Status buildRpcStatus() {
        // Uses the numeric gRPC code; for example, UNSUPPORTED_FUNCTION gives UNIMPLEMENTED, which
        // is 12.
        var rpcStatus = com.google.rpc.Status.newBuilder()
                .setCode(getGrpcStatusCode().value())
                .setMessage(getPrimaryMessage());

        // One detail per message, all sharing the same DQA failure code.
        for (String message : this.m_messages) {
            rpcStatus.addDetails(Any.pack(salesforce.tua.dqaservice.v1.Error.newBuilder()
                    .setCode(this.m_dqaFailureCode)
                    .setMessage(message)
                    .build()));
        }

        return rpcStatus.build();
    }

    private static List<String> messagesFor(SemanticUdtfConversionException e) {
        if (e.getFailureKind() != FailureKind.SCHEMA_VALIDATION_FAILED) {
            // Non-schema failures yield exactly one message, which is the cause's message and may
            // be null.
            return Collections.singletonList(e.getMessage());
        }

        var messages = new ArrayList<String>();
        for (ValidationResults.ValidationItem result : e.getValidationResults().get().items()) {
            messages.add(formatSchemaValidationMessage(result));
        }

        return messages;
    }

    private static String firstMessage(List<String> messages) {
        // For example, an empty list gives Unknown conversion exception, and a list of two
        // messages gives the first one.
        return messages.isEmpty() ? UNKNOWN_CONVERSION_MESSAGE : messages.get(0);
    }

    private static String formatSchemaValidationMessage(ValidationResults.ValidationItem result) {
        // Same layout as OpenAPIValidationException's single-record message, with the same
        // placeholders for empty crumbs.
        return String.format(
                "Error at '%s': %s (code: %s) From schema path: %s",
                result.dataCrumbs().isEmpty() ? "<root>" : result.dataCrumbs(),
                result.message(),
                result.code(),
                result.schemaCrumbs().isEmpty() ? "<unknown schema path>" : result.schemaCrumbs());
    }
}
