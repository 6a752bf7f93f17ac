/*
 * Builds the REST TableauError model with a UTC timestamp and converts it into the protobuf
 * TableauError. The shorter create overloads fill the missing debug output and tab error code with
 * null.
 */
package com.elverel.microservice.headlessbi.exceptions;

import com.google.gson.Gson;
import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.v1.model.TableauError;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class TableauErrorFactory {

    /**
     * A single Gson instance shared by every conversion.
     */
    private final static Gson GSON = new Gson();

    public static TableauError create(HeadlessBIErrorCode errorCode, String message) {
        return create(errorCode, message, (Object) null);
    }

    public static TableauError create(HeadlessBIErrorCode errorCode, String message, Object debugOutput) {
        return create(errorCode, message, debugOutput, null);
    }

    /**
     * The error code is stored as the decimal string of the enum's numeric value; null debug or
     * tab code values are stored as given.
     */
    public static TableauError create(HeadlessBIErrorCode errorCode, String message, Object debugOutput, String tableauErrorCode) {
        var error = new TableauError();

        error.setMessage(message);
        error.setErrorCode(String.valueOf(errorCode.getValue()));
        error.setDatetime(OffsetDateTime.now(Clock.systemUTC()));
        error.setDebug(debugOutput);
        error.setTabErrorCode(tableauErrorCode);

        return error;
    }

    public static tableau.headlessbi.v1.TableauError toGrpcTableauError(TableauError tableauError) {
        // Protobuf builders reject null strings, so each null field is replaced with an empty
        // string or an empty list.
        String errorCode = Objects.nonNull(tableauError.getErrorCode()) ? tableauError.getErrorCode() : "";
        String message = Objects.nonNull(tableauError.getMessage()) ? tableauError.getMessage() : "";
        List<Object> messages = Objects.nonNull(tableauError.getMessages()) ? tableauError.getMessages()
                : Collections.emptyList();
        String tabErrorCode = Objects.nonNull(tableauError.getTabErrorCode()) ? tableauError.getTabErrorCode() : "";

        // Each messages entry becomes its own JSON string, and a null debug becomes the JSON text
        // null. The datetime is the conversion time from the local clock, not the error's stored
        // datetime.
        return tableau.headlessbi.v1.TableauError.newBuilder()
                .setErrorCode(errorCode)
                .setMessage(message)
                .addAllMessages(messages.stream()
                        .map(GSON::toJson)
                        .collect(Collectors.toList()))
                .setDatetime(LocalDateTime.now().toString())
                .setDebug(GSON.toJson(tableauError.getDebug()))
                .setTabErrorCode(tabErrorCode)
                .build();
    }
}
