/*
 * Turns errors reported by the VizDataService into HeadlessBI error codes, HTTP statuses and
 * localized user messages. transformGrpcStatusCode takes a gRPC status code plus the client-error
 * flag from VizDataServiceException and picks an HttpStatus, which getHeadlessBIErrorCode maps
 * onto a HeadlessBIErrorCode. convertHBIErrorCodeFromTabErrorCode may then replace that code with
 * one tied to a specific Tableau error code. convertVizDataServiceExceptionToTableauError builds
 * the TableauError, and the handle methods afterwards rewrite its message in place, each acting
 * only when the error code matches the one it targets. The static tables are filled by static
 * initializers at class load and are also read by VizDataServiceException.deserialize.
 */
package com.elverel.microservice.headlessbi.exceptions.errormapping;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.constants.TableauConstants;
import com.elverel.microservice.headlessbi.exceptions.TableauErrorFactory;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.v1.model.TableauError;

import io.grpc.Status;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

/**
 * Spring bean whose only instance state is the LocalizationService injected through the
 * constructor. The status table above is keyed by the numeric status, so getHeadlessBIErrorCode
 * can probe it with status.value(), and Map.ofEntries rejects duplicate keys at class load.
 */
@Component
public final class ErrorMessageProcessor {
    // A map from a HTTPStatus to the corresponding HeadlessBIErrorCode
    private static Map<Integer, HeadlessBIErrorCode> s_httpStatusToHbiStatusMap = Map.ofEntries (
        new AbstractMap.SimpleEntry<>(HttpStatus.REQUEST_TIMEOUT.value(),                   HeadlessBIErrorCode.REQUEST_TIMEOUT),
        new AbstractMap.SimpleEntry<>(HttpStatus.BAD_REQUEST.value(),                       HeadlessBIErrorCode.BAD_REQUEST),
        new AbstractMap.SimpleEntry<>(HttpStatus.GATEWAY_TIMEOUT.value(),                   HeadlessBIErrorCode.GATEWAY_TIMEOUT),
        new AbstractMap.SimpleEntry<>(HttpStatus.NOT_IMPLEMENTED.value(),                   HeadlessBIErrorCode.NOT_IMPLEMENTED),
        new AbstractMap.SimpleEntry<>(HttpStatus.SERVICE_UNAVAILABLE.value(),               HeadlessBIErrorCode.VDS_UNAVAILABLE),
        new AbstractMap.SimpleEntry<>(HttpStatus.NOT_FOUND.value(),                         HeadlessBIErrorCode.API_ENDPOINT_NOT_FOUND),
        new AbstractMap.SimpleEntry<>(HttpStatus.CONFLICT.value(),                          HeadlessBIErrorCode.USER_ALREADY_ON_SITE),
        new AbstractMap.SimpleEntry<>(HttpStatus.FORBIDDEN.value(),                         HeadlessBIErrorCode.PERMISSION_DENIED),
        new AbstractMap.SimpleEntry<>(HttpStatus.TOO_MANY_REQUESTS.value(),                 HeadlessBIErrorCode.TOO_MANY_REQUESTS),
        new AbstractMap.SimpleEntry<>(HttpStatus.UNAUTHORIZED.value(),                      HeadlessBIErrorCode.LOGIN_ERROR),
        new AbstractMap.SimpleEntry<>(HttpStatus.INTERNAL_SERVER_ERROR.value(),             HeadlessBIErrorCode.INTERNAL_SERVER_ERROR)
    );

    // These are VizDataService errors that resolve specifically to a HeadlessBI 401 LOGIN_ERROR.
    private static final String AUTH_JWT_EXPIRED_ERROR     = "101000";
    /**
     * handleAuthenticationError looks for either of these codes as a substring of the message
     * text, not as a parsed field.
     */
    private static final String AUTH_JWT_PARSING_ERROR     = "10084";

    // Tableau Error Codes that we want to do special handling for.
    public static final String TABLEAU_VIZQL_BUSY_ERROR = "0xA67D40B1";
    /**
     * Codes are compared as exact, case-sensitive strings against the tab-error-code text that
     * VizDataServiceException.deserialize extracts, so spelling and letter case must match what
     * the service sends.
     */
    public static final String TABLEAU_CALCULATION_ERROR = "0x0AB819AC";
    public static final String TABLEAU_TABLE_CALC_SPECIFICATION_REQUIRED = "0x0226EF85";
    public static final String TABLEAU_SNOWFLAKE_CONNECTION_ERROR = "0xA7AEA709";
    public static final String TABLEAU_SET_FUNCTION_BAD_FIELD = "0xF84E87A3";
    public static final String TABLEAU_CANT_FILTER_ERROR = "0x806E8BA0";
    public static final String TABLEAU_QUERY_RESULTS_TOO_LARGE_ERROR = "0x7DD6FDE0";
    public static final String TABLEAU_FEDERATED_UNAUTHENTICATED_CONNECTION_ERROR = "0xDC218565";

    // Map from Tableau Error codes to descriptions that we should display instead.
    public static final Map<String, String> TABLEAU_ERROR_TO_DESCRIPTION = new HashMap<>();
    static {
        // Values are localization keys, not text; getDescriptionFromTableauError resolves them
        // through LocalizationService. Several codes may share one key, as the two set-filter
        // entries below do.
        TABLEAU_ERROR_TO_DESCRIPTION.put("0xADE4BC90", "exceptions.vizdataservice.invalid_datasource_inputs_error");
        TABLEAU_ERROR_TO_DESCRIPTION.put("B6AC8900", "exceptions.vizdataservice.datasource_retrieval_error");
        TABLEAU_ERROR_TO_DESCRIPTION.put(TABLEAU_TABLE_CALC_SPECIFICATION_REQUIRED, "validation.query.table_calc_specification_required");
        TABLEAU_ERROR_TO_DESCRIPTION.put(TABLEAU_SET_FUNCTION_BAD_FIELD,            "validation.query.filter.set_filter_bad_field_calculation");
        TABLEAU_ERROR_TO_DESCRIPTION.put(TABLEAU_CANT_FILTER_ERROR,                 "validation.query.filter.set_filter_bad_field_calculation");
        TABLEAU_ERROR_TO_DESCRIPTION.put(TABLEAU_QUERY_RESULTS_TOO_LARGE_ERROR,     "exceptions.vizdataservice.query_results_too_large_error");
        TABLEAU_ERROR_TO_DESCRIPTION.put(TABLEAU_FEDERATED_UNAUTHENTICATED_CONNECTION_ERROR,
                                                                                    "exceptions.vizdataservice.federated_unauthenticated_connection_error");
    };

    /**
     * Read by convertHBIErrorCodeFromTabErrorCode to override the status-derived code; codes
     * absent here leave that code unchanged.
     */
    public static final Map<String, HeadlessBIErrorCode> TABLEAU_ERROR_TO_HBI_ERROR_CODE = new HashMap<>();
    static {
        TABLEAU_ERROR_TO_HBI_ERROR_CODE.put(TABLEAU_VIZQL_BUSY_ERROR, HeadlessBIErrorCode.VIZQL_BUSY);
        // getDescriptionFromTableauError keeps the service's own message for
        // TABLEAU_CALCULATION_ERROR, and that message is the text handleBadFormulaValidation later
        // searches for the formula.
        TABLEAU_ERROR_TO_HBI_ERROR_CODE.put(TABLEAU_CALCULATION_ERROR, HeadlessBIErrorCode.INVALID_FORMULA_FOR_CALCULATION);
        TABLEAU_ERROR_TO_HBI_ERROR_CODE.put(TABLEAU_SET_FUNCTION_BAD_FIELD, HeadlessBIErrorCode.INVALID_FORMULA_FOR_CALCULATION);
        TABLEAU_ERROR_TO_HBI_ERROR_CODE.put(TABLEAU_CANT_FILTER_ERROR, HeadlessBIErrorCode.INVALID_FORMULA_FOR_CALCULATION);
        TABLEAU_ERROR_TO_HBI_ERROR_CODE.put(TABLEAU_QUERY_RESULTS_TOO_LARGE_ERROR, HeadlessBIErrorCode.QUERY_RESULTS_TOO_LARGE);
    }

    // Set of errors that we want to treat as HBI400
    public static final Set<String> HBI_CLIENT_ERRORS = new HashSet<>();
    static {
        // deserialize forces the source of these codes to Client, so isClientError returns true
        // and transformGrpcStatusCode takes the client branch. For example, an INVALID_ARGUMENT
        // status becomes 400 instead of 500.
        HBI_CLIENT_ERRORS.add(TABLEAU_TABLE_CALC_SPECIFICATION_REQUIRED);
        HBI_CLIENT_ERRORS.add(TABLEAU_SET_FUNCTION_BAD_FIELD);
        HBI_CLIENT_ERRORS.add(TABLEAU_CANT_FILTER_ERROR);
        HBI_CLIENT_ERRORS.add(TABLEAU_SNOWFLAKE_CONNECTION_ERROR);
    }

    private LocalizationService m_localizationService;

    // Constructor

    public ErrorMessageProcessor(LocalizationService localizationService) {
        m_localizationService = localizationService;
    }

    // Helper Functions

    public String getDescriptionFromTableauError(String tableauErrorCode, String defaultMessage) {
        String localizationConstant;
        // Checked before the table, so this code always keeps the service's text.
        if (TABLEAU_CALCULATION_ERROR.equals(tableauErrorCode)) {
            return defaultMessage;
        } else if ((localizationConstant = TABLEAU_ERROR_TO_DESCRIPTION.get(tableauErrorCode)) == null) {
            // Unknown and null codes end up here, because HashMap.get accepts null and returns
            // null for it.
            return defaultMessage;
        } else {
            return m_localizationService.getMessage(localizationConstant);
        }
    }

    /**
     * Used when the service's exception could not be read at all; see
     * convertVizDataServiceExceptionToTableauError.
     */
    public String getDefaultUnknownErrorDescription() {
        return m_localizationService.getMessage("exceptions.vizdataservice.unknown_error");
    }

    // FUNCTIONS TO MAP ERROR CODES

    public HttpStatus transformGrpcStatusCode(Status.Code code, boolean isClientError) {
        // isClientError picks between the client and the server status for most codes, while OK
        // ignores it. Example: DEADLINE_EXCEEDED gives 400 for a client error and 504 otherwise,
        // which getHeadlessBIErrorCode turns into BAD_REQUEST or GATEWAY_TIMEOUT.
        switch (code) {
            case OK: return HttpStatus.OK;
            case CANCELLED: return isClientError ? HttpStatus.REQUEST_TIMEOUT : HttpStatus.INTERNAL_SERVER_ERROR;
            case UNKNOWN: // FALL THROUGH
            case INVALID_ARGUMENT: // FALL THROUGH
            case FAILED_PRECONDITION: // FALL THROUGH
            case OUT_OF_RANGE: // FALL THROUGH
            case INTERNAL: // FALL THROUGH
            case DATA_LOSS:
                return isClientError ? HttpStatus.BAD_REQUEST : HttpStatus.INTERNAL_SERVER_ERROR;
            case DEADLINE_EXCEEDED: return isClientError ? HttpStatus.BAD_REQUEST : HttpStatus.GATEWAY_TIMEOUT;
            case UNIMPLEMENTED: return isClientError ? HttpStatus.BAD_REQUEST : HttpStatus.NOT_IMPLEMENTED;
            case UNAVAILABLE: return isClientError ? HttpStatus.BAD_REQUEST : HttpStatus.SERVICE_UNAVAILABLE;
            case NOT_FOUND: return isClientError ? HttpStatus.NOT_FOUND : HttpStatus.INTERNAL_SERVER_ERROR;
            case ALREADY_EXISTS: // FALL THROUGH
            case ABORTED: return isClientError ? HttpStatus.CONFLICT : HttpStatus.INTERNAL_SERVER_ERROR;
            case PERMISSION_DENIED: return isClientError ? HttpStatus.FORBIDDEN : HttpStatus.INTERNAL_SERVER_ERROR;
            case RESOURCE_EXHAUSTED: return isClientError ? HttpStatus.BAD_REQUEST : HttpStatus.INTERNAL_SERVER_ERROR;
            case UNAUTHENTICATED: return isClientError ? HttpStatus.UNAUTHORIZED : HttpStatus.INTERNAL_SERVER_ERROR;
            default: return HttpStatus.INTERNAL_SERVER_ERROR;
        }
    }

    public HeadlessBIErrorCode getHeadlessBIErrorCode(HttpStatus status) {
        // Statuses the table lacks, such as the 200 from the OK case above, fall back to
        // INTERNAL_SERVER_ERROR. Note that 503 maps to VDS_UNAVAILABLE and 409 to
        // USER_ALREADY_ON_SITE.
        final HeadlessBIErrorCode ecode = s_httpStatusToHbiStatusMap.get(status.value());

        return (ecode != null) ? ecode : HeadlessBIErrorCode.INTERNAL_SERVER_ERROR;
    }

    // EXTRACT APPROPRIATE HEADLESSBI ERROR CODE

    public HeadlessBIErrorCode convertHBIErrorCodeFromTabErrorCode(HeadlessBIErrorCode originalCode, String tabErrorCode) {
        HeadlessBIErrorCode code = null;
        // A null code skips the lookup, and any code not in TABLEAU_ERROR_TO_HBI_ERROR_CODE also
        // returns originalCode; for example, TABLEAU_SNOWFLAKE_CONNECTION_ERROR keeps whatever the
        // status mapping gave.
        if (tabErrorCode == null) {
            return originalCode;
        } else if ((code = TABLEAU_ERROR_TO_HBI_ERROR_CODE.get(tabErrorCode)) != null) {
            return code;
        } else {
            return originalCode;
        }
    }

    // HANDLE USER FACING ERRORS AND MESSAGES SO THAT THEY ARE LEGIBLE

    public TableauError parseUnrecognizedFieldError(UnrecognizedPropertyException cause) {
        // Joins the Jackson reference path of the unknown property, using the field name or, for
        // array positions, the bracketed index. A path of query, fields, index 2, foo becomes
        // query->fields->[2]->foo.
        String fieldPath = cause.getPath().stream().map((JsonMappingException.Reference v) -> {
           if(v.getFieldName() == null) {
               return "[" + v.getIndex() + "]";
           } else {
               return v.getFieldName();
           }
        }).collect(Collectors.joining("->"));

        // The joined path is passed as the argument of the localized message template.
        return TableauErrorFactory.create(HeadlessBIErrorCode.UNKNOWN_FIELD,
                        m_localizationService.getMessage("controller.request.unrecognized_field", fieldPath));
    }

    public TableauError convertVizDataServiceExceptionToTableauError(VizDataServiceException vdsException,
                                                                     HeadlessBIErrorCode hbiCode) {
        String exceptionClassName = null;
        // deserialize leaves the class name null only when readTree returned null; the service's
        // text is then replaced by the generic unknown-error message.
        if ((exceptionClassName = vdsException.getExceptionClassName()) == null) {
            // The exception from VizDataService wasn't deserializable so use the standard unknown error message
            return TableauErrorFactory.create(hbiCode, getDefaultUnknownErrorDescription());
        }

        final String tableauErrorCode = vdsException.getTableauErrorCode();
        // The service's own description is kept unless the Tableau code has a localized
        // replacement; the original node and the code are carried into the error as well.
        String newMessage = getDescriptionFromTableauError(tableauErrorCode, vdsException.getDescription());
        return TableauErrorFactory.create(hbiCode, newMessage, vdsException.getNode(), tableauErrorCode);
    }

    // Function to handle temp calculation within the Invalid Formula For Calculation Error.
    public void handleBadFormulaValidation(JsonNode requestBody, TableauError error) {
        // Acts only when the request has a /query/fields array, the error code equals the decimal
        // value of INVALID_FORMULA_FOR_CALCULATION, and the message is non-null; in every other
        // case the error is left untouched.
        if (requestBody == null) { return; }

        JsonNode node = requestBody.at("/query/fields");
        if (node == null || node.isMissingNode() || !node.isArray()) { return; }

        // Error check done for tempCals of any type.
        if (!String.valueOf(HeadlessBIErrorCode.INVALID_FORMULA_FOR_CALCULATION.getValue()).equals(error.getErrorCode())) {
            return;
        }
        final String message = error.getMessage();
        if (message == null) { return; }
        // Group 1 of CALCULATION_FORMULA_EXTRACTION_PATTERN is the caption or formula named in the
        // message, and only its first occurrence is used.
        Matcher matcher = TableauConstants.CALCULATION_FORMULA_EXTRACTION_PATTERN.matcher(message);
        if (matcher.find()) {
            final String invalidFieldCaptionOrFormula = matcher.group(1);
            ArrayNode fields = (ArrayNode)node;
            Iterator<JsonNode> nodeIter = fields.elements();
            while (nodeIter.hasNext()) {
                // This covers the case of normal calculations.
                JsonNode nextNode = nodeIter.next();
                // asText(null) yields null when the key is absent, so fields that lack both
                // fieldCaption and calculation are skipped.
                String fieldCaption = nextNode.path("fieldCaption").asText(null);
                String calculation = nextNode.path("calculation").asText(null);
                if ((fieldCaption != null || calculation != null) &&
                        (invalidFieldCaptionOrFormula.equals(fieldCaption) ||
                        invalidFieldCaptionOrFormula.equals(calculation))) {
                    // Swaps just the captured span for the matching field's full JSON, using
                    // positions from the original message; the loop stops at the first field whose
                    // caption or formula equals the captured text.
                    String updated = new StringBuilder(message).replace(matcher.start(1), matcher.end(1), nextNode.toString()).toString();
                    error.setMessage(updated);
                    break;
                }
            }
            // When the captured text as a whole fits TEMP_CALCULATION_PATTERN, the space and
            // bracketed name are cut from the message. matcher.group(1) here is the same captured
            // text, and the update is built from the original message, so it replaces any message
            // set by the loop above.
            final Matcher tempCalsMatcher = TableauConstants.TEMP_CALCULATION_PATTERN.matcher(invalidFieldCaptionOrFormula);
            if (tempCalsMatcher.matches()) {
                String tempCalsName = matcher.group(1);
                String updated = message.replace(" [" + tempCalsName + "]", "");
                error.setMessage(updated);
            }
        }
    }

    // Function to handle temp datasource name.
    public void handleInternalDatasourceName(TableauError error) {
        // Only BAD_REQUEST errors are considered; the code is compared as the decimal string of
        // the enum's value.
        if (!String.valueOf(HeadlessBIErrorCode.BAD_REQUEST.getValue()).equals(error.getErrorCode())) {
            return;
        }
        final String message = error.getMessage();
        if (message == null) { return; }
        Matcher matcher = TableauConstants.DATASOURCE_ERROR_EXTRACTION_PATTERN.matcher(message);

        // Check if datasource name is "DSInternalName".
        if (matcher.find()) {
            final String datasourceName = matcher.group(1);
            if (datasourceName.equals("DSInternalName")) {
                // Every occurrence of the quoted name with its surrounding spaces becomes a colon,
                // so "in 'DSInternalName' x" becomes "in:x"; other datasource names are left as
                // they are.
                String updated = message.replace(" '" + datasourceName + "' ", ":");
                error.setMessage(updated);
            }
        }
    }

    public void handleAuthenticationError(TableauError error) {
        // Only LOGIN_ERROR errors are rewritten.
        if (!String.valueOf(HeadlessBIErrorCode.LOGIN_ERROR.getValue()).equals(error.getErrorCode())) {
            return;
        }
        final String message = error.getMessage();
        if (message == null) { return; }
        // This is a plain substring test, so either code anywhere in the text, even inside a
        // longer number, swaps in the localized invalid-token message.
        if (message.contains(AUTH_JWT_EXPIRED_ERROR) || message.contains(AUTH_JWT_PARSING_ERROR)) {
            error.setMessage(m_localizationService.getMessage("interceptors.authentication.invalid_token_error"));
        }
    }
}
