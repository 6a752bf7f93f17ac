// Stand-in for the error answers of VizQL Server and the VizQL Data Service: a gRPC status whose
// description is the XML error document the service reads (name, type, error source, status code,
// Tableau error code, details).
package com.elverel.stubs.servers.vizql;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

final class QueryErrors
{
    /** Error source of a mistake in the request. */
    static final String SOURCE_CLIENT = "Client";
    /** Error source of a failure of the server. */
    static final String SOURCE_SYSTEM = "System";

    /** Tableau error code of an invalid calculation formula. */
    static final String CALCULATION_ERROR = "0x0AB819AC";
    /** Tableau error code of a field that the datasource does not have. */
    static final String UNKNOWN_FIELD_ERROR = "0xF7A45D1B";
    /** Tableau error code of a request the server cannot run. */
    static final String UNSUPPORTED_ERROR = "0x4C1E2A9F";
    /** Tableau error code of an unknown datasource or session. */
    static final String NOT_FOUND_ERROR = "0xB6AC8901";

    private QueryErrors()
    {
    }

    static StatusRuntimeException error(Status.Code code, String source, String tabErrorCode, String message)
    {
        String xml = "<error-response>"
            + "<name>" + escape(exceptionName(code)) + "</name>"
            + "<type>" + escape(tabErrorCode) + "</type>"
            + "<error>"
            + "<error-source>" + source + "</error-source>"
            + "<error-status-code>" + code.value() + "</error-status-code>"
            + "<tab-error-code>" + escape(tabErrorCode) + "</tab-error-code>"
            + "</error>"
            + "<details><detail>" + escape(message) + "</detail></details>"
            + "</error-response>";
        return Status.fromCode(code).withDescription(xml).asRuntimeException();
    }

    /** A field of the query that the datasource does not have. */
    static StatusRuntimeException unknownField(String fieldName)
    {
        return error(Status.Code.INVALID_ARGUMENT, SOURCE_CLIENT, UNKNOWN_FIELD_ERROR,
            "Unknown field: the datasource has no field [" + fieldName + "]");
    }

    /** An invalid calculation; the message names the calculation the way the service extracts it. */
    static StatusRuntimeException invalidCalculation(String calculationName, String reason)
    {
        return error(Status.Code.INVALID_ARGUMENT, SOURCE_CLIENT, CALCULATION_ERROR,
            "The formula for calculation [" + calculationName + "] is invalid: " + reason);
    }

    static StatusRuntimeException invalidArgument(String message)
    {
        return error(Status.Code.INVALID_ARGUMENT, SOURCE_CLIENT, UNSUPPORTED_ERROR, message);
    }

    static StatusRuntimeException unimplemented(String message)
    {
        return error(Status.Code.UNIMPLEMENTED, SOURCE_SYSTEM, UNSUPPORTED_ERROR, message);
    }

    static StatusRuntimeException notFound(String message)
    {
        return error(Status.Code.NOT_FOUND, SOURCE_CLIENT, NOT_FOUND_ERROR, message);
    }

    /**
     * The same error with the plain message as description, the way VizQL Server describes the
     * errors whose message the service shows as is (UNIMPLEMENTED, PERMISSION_DENIED, UNAUTHENTICATED).
     */
    static StatusRuntimeException withPlainMessage(StatusRuntimeException error)
    {
        String description = error.getStatus().getDescription();
        if (description == null)
        {
            return error;
        }
        int start = description.indexOf("<detail>");
        int end = description.indexOf("</detail>");
        if (start < 0 || end < start)
        {
            return error;
        }
        String message = description.substring(start + "<detail>".length(), end)
            .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
            .replace("&amp;", "&");
        return error.getStatus().withDescription(message).asRuntimeException();
    }

    private static String exceptionName(Status.Code code)
    {
        switch (code)
        {
            case NOT_FOUND:
                return "NotFoundException";
            case UNIMPLEMENTED:
                return "NotImplementedException";
            default:
                return "QueryException";
        }
    }

    private static String escape(String text)
    {
        if (text == null)
        {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
