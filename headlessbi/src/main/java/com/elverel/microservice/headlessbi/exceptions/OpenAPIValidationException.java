/*
 * A 400 validation failure that holds the OpenAPI schema-validation records and builds its
 * TableauError, coded INVALID_API_REQUEST, each time getTableauError is called. One record becomes
 * a single formatted message; any other count becomes a sorted messages list.
 */
package com.elverel.microservice.headlessbi.exceptions;

import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.v1.model.TableauError;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class OpenAPIValidationException extends ValidationException {

    public OpenAPIValidationException(List<OpenAPIValidationRecord> records) {
        // The reason is empty because the readable text is assembled from the records in
        // getTableauError.
        super(HeadlessBIErrorCode.INVALID_API_REQUEST, "");
        this.m_records = records;
    }

    List<OpenAPIValidationRecord> m_records;

    public static record OpenAPIValidationRecord(String message, String code, String dataPath, String schemaPath) {
    };

    private static final class ValidationComparator implements Comparator<OpenAPIValidationRecord> {
        public int compare(OpenAPIValidationRecord r1, OpenAPIValidationRecord r2) {
            // Ranks code 1006 first, then 1026, then 1000. Every other pair of codes compares
            // equal, and a stream sort over a list keeps its order. For example, codes 1000, 1030
            // and 1006 sort to 1006, 1000, 1030.
            if (!r1.code().equals(r2.code())) {
                if (r1.code().equals("1006")) {
                    return -1;
                } else if (r2.code().equals("1006")) {
                    return 1;
                } else if (r1.code().equals("1026")) {
                    return -1;
                } else if (r2.code().equals("1026")) {
                    return 1;
                } else if (r1.code().equals("1000")) {
                    return -1;
                } else if (r2.code().equals("1000")) {
                    return 1;
                }
            }

            return 0;
        }
    }

    @Override
    public TableauError getTableauError() {
        // Starts with a null message, which the branches below fill in.
        TableauError error = TableauErrorFactory.create(HeadlessBIErrorCode.INVALID_API_REQUEST, null);
        
        // An empty record list takes the else branch and produces an empty messages list.
        if (m_records.size() == 1) {
            final OpenAPIValidationRecord record = m_records.get(0);
            
            // An empty dataPath is shown as <root>, and an empty schemaPath as <unknown schema
            // path>.
            error.setMessage(String.format(
                "Error at '%s': %s (code: %s) From schema path: %s",
                record.dataPath.isEmpty() ? "<root>" : record.dataPath,
                record.message,
                record.code, 
                record.schemaPath.isEmpty() ? "<unknown schema path>" : record.schemaPath));

        } else {
            // The record objects themselves are stored as messages, and toGrpcTableauError later
            // serializes each one to JSON.
            error.setMessages(m_records.stream()
                .sorted(new ValidationComparator())
                .collect(Collectors.toList()));
        }

        return error;
    }
}
