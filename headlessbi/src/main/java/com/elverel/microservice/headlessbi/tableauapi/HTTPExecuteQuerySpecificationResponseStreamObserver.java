package com.elverel.microservice.headlessbi.tableauapi;

import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.exceptions.HeadlessBIResponseStatusException;
import com.elverel.microservice.headlessbi.exceptions.TableauErrorFactory;
import com.elverel.microservice.headlessbi.exceptions.errormapping.ErrorMessageProcessor;
import com.elverel.microservice.headlessbi.exceptions.errormapping.VizDataServiceException;
import com.elverel.microservice.headlessbi.output.HeadlessBiOutputFormatter;
import com.elverel.microservice.headlessbi.util.StreamingDataWrapper;
import com.elverel.microservice.headlessbi.v1.model.Query;
import com.elverel.microservice.headlessbi.v1.model.SseDataEvent;
import com.elverel.microservice.headlessbi.v1.model.SseErrorEvent;
import com.elverel.microservice.headlessbi.v1.model.SseMetadataEvent;
import com.elverel.microservice.headlessbi.v1.model.SseMetadataEventData;
import com.elverel.microservice.headlessbi.v1.model.TableauError;

import io.grpc.Status;
import io.grpc.StatusException;
import io.grpc.StatusRuntimeException;

import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;
import org.springframework.web.servlet.mvc.method.annotation.SseEmitter;

/**
 * Writes either server-sent events or one JSON document built from chunks, { "data": [ rows... ]
 * }, closed on completion or error.
 */
public class HTTPExecuteQuerySpecificationResponseStreamObserver extends ExecuteQuerySpecificationResponseStreamObserver {
    private final HttpServletResponse m_response;
    private final ResponseBodyEmitter m_responseBodyEmitter;
    /**
     * When true, the emitter must be an SseEmitter, because the send calls cast it.
     */
    private boolean m_isServerSentEvents;

    public HTTPExecuteQuerySpecificationResponseStreamObserver(final HttpServletResponse response,
                                                               final ResponseBodyEmitter responseBodyEmitter,
                                                               final boolean isServerSentEvents,
                                                               final HeadlessBiOutputFormatter headlessBiOutputFormatter,
                                                               final Query query,
                                                               final LocalizationService localizationService) {
        super(headlessBiOutputFormatter, query, localizationService);
        m_response = response;
        m_responseBodyEmitter = responseBodyEmitter;
        m_isServerSentEvents = isServerSentEvents;
    }

    @Override
    public void sendStreamBeginningEvent(final int rowCount) {
        // Set before the send, so retry is ruled out as soon as the begin event is attempted, even
        // if the send fails.
        m_streamingState = StreamingState.BEGIN_SENT;
        if (m_isServerSentEvents) {
            final SseMetadataEventData metadataEventData = new SseMetadataEventData().rowCount(rowCount);
            final SseMetadataEvent metadataEvent = new SseMetadataEvent(SseMetadataEvent.EventEnum.METADATA, metadataEventData);
            final SseEmitter.SseEventBuilder event = SseEmitter.event()
                    .data(metadataEvent, MediaType.APPLICATION_JSON);
            try {
                ((SseEmitter) m_responseBodyEmitter).send(event);
            } catch (final IOException e) {
                // m_responseBodyEmitter is already in a failure state, no need to call completeWithError()
                m_streamingState = StreamingState.ERROR_AFTER_STREAMING;
                m_hbiLogger.log("hbi_completed", "ClientDisconnectDuringStreaming");
            }
        }
        else {
            try {
                // Opens the object and array. Only sendStreamComplete() or the error branch below
                // closes them.
                m_responseBodyEmitter.send("{ \"data\": [", MediaType.APPLICATION_JSON);
            } catch (final IOException e) {
                // m_responseBodyEmitter is already in a failure state, no need to call completeWithError()
                m_streamingState = StreamingState.ERROR_AFTER_STREAMING;
                m_hbiLogger.log("hbi_completed", "ClientDisconnectDuringStreaming");
            }
        }
    }

    @Override
    public void sendStreamData(final List<Object> rows) {
        if (m_isServerSentEvents) {
            final SseDataEvent dataEvent = new SseDataEvent(SseDataEvent.EventEnum.DATA, rows);
            final SseEmitter.SseEventBuilder event = SseEmitter.event()
                    .data(dataEvent, MediaType.APPLICATION_JSON);
            try {
                ((SseEmitter) m_responseBodyEmitter).send(event);
                // In SSE mode any sent batch, even an empty one, counts as first data.
                m_streamingState = StreamingState.FIRST_DATA_SENT;
            } catch (final IOException e) {
                // m_responseBodyEmitter is already in a failure state, no need to call completeWithError()
                m_streamingState = StreamingState.ERROR_AFTER_STREAMING;
                m_hbiLogger.log("hbi_completed", "ClientDisconnectDuringStreaming");
            }
        }
        else {
            try {
                // The flag is true only after an earlier non-empty batch has been sent.
                final StreamingDataWrapper container = new StreamingDataWrapper(rows, (m_streamingState == StreamingState.FIRST_DATA_SENT));
                m_responseBodyEmitter.send(container, MediaType.APPLICATION_JSON);
                // An empty batch leaves the state unchanged, so the next batch is still marked as
                // the first.
                if (!rows.isEmpty()) {
                    m_streamingState = StreamingState.FIRST_DATA_SENT;
                }
            } catch (final IOException e) {
                // m_responseBodyEmitter is already in a failure state, no need to call completeWithError()
                m_streamingState = StreamingState.ERROR_AFTER_STREAMING;
                m_hbiLogger.log("hbi_completed", "ClientDisconnectDuringStreaming");
            }
        }
    }

    @Override
    public void sendStreamComplete() {
        if (!m_isServerSentEvents) {
            try {
                // Closes the array and object opened in sendStreamBeginningEvent(); SSE needs no
                // trailer.
                m_responseBodyEmitter.send("] }", MediaType.APPLICATION_JSON);
                m_responseBodyEmitter.complete();
            } catch (final IOException e) {
                m_hbiLogger.log("hbi_completed", "ClientDisconnectDuringStreaming");
            }
        }
        else {
            m_responseBodyEmitter.complete();
        }
    }

    @Override
    public void sendStreamErrorEventAndComplete(Throwable exception) {
        // At most one error is written, because the state is set to ERROR_AFTER_STREAMING at the
        // end of every call.
        if (m_streamingState == StreamingState.ERROR_AFTER_STREAMING) {
            return;
        }

        // Applied before choosing a branch, so DEADLINE_EXCEEDED becomes 408 both before and
        // during streaming.
        exception = checkForTimeout(exception);

        // BEGIN_SENT also takes the in-stream branch, because the opening JSON or metadata event
        // has already gone out.
        if (m_streamingState == StreamingState.NOT_STARTED) {
            // If the error occurred before the first data chunk, then we can complete the request as an exception, this normally returns a 500 HTTP error
            // If the app-server determined the error was user related it will be 400 level
            m_hbiLogger.log("hbi_completed", "QueryFailed");

            m_responseBodyEmitter.completeWithError(exception);
        }
        else {
            // We need to serialize the error as HTTP stream data

            // If we get here, we were already streaming data which has 2 consequences
            // for exception handling:
            //
            // 1. Status code 200 (OK) has already been sent to the client and this
            // code only occurs when no HTTP code pre-dates it (the client gives preference
            // to previous HTTP codes)
            // 2. The stream data will not be valid JSON if we just call
            // completeWithError() because the chunked content will be missing two closing
            // brackets pair  ] and } that close the data array and the enclosing JSON
            // object. This is a problem because the error needs to be communicated within
            // the data stream (via TableauError)

            final TableauError tableauError = makeTableauError(exception);

            m_hbiLogger.log("hbi_completed", "QueryStreamingAndFailed");

            if (m_isServerSentEvents) {
                final SseErrorEvent errorEvent = new SseErrorEvent(SseErrorEvent.EventEnum.ERROR, tableauError);
                final SseEmitter.SseEventBuilder event = SseEmitter.event()
                        .data(errorEvent, MediaType.APPLICATION_JSON);
                try {
                    ((SseEmitter) m_responseBodyEmitter).send(event);
                    m_responseBodyEmitter.complete();
                } catch (final IOException e) {
                    m_hbiLogger.log("hbi_completed", "ClientDisconnectDuringStreaming");
                }
            }
            else {
                try {
                    // Produces { "data": [ rows... ], "error": { ... } }.
                    m_responseBodyEmitter.send("], \"error\":", MediaType.APPLICATION_JSON);
                    m_responseBodyEmitter.send(tableauError, MediaType.APPLICATION_JSON);
                    m_responseBodyEmitter.send("}", MediaType.APPLICATION_JSON);
                    m_responseBodyEmitter.complete();
                }
                catch (final IOException e) {
                    m_hbiLogger.log("hbi_completed", "ClientDisconnectDuringStreaming");
                }
            }
        }

        // Set even when writing failed, so later onNext, onCompleted and onError calls do nothing.
        m_streamingState = StreamingState.ERROR_AFTER_STREAMING;
    }

    /**
     * Translate a grpc timeout into an HeadlessBI timeout
     */
    private Throwable checkForTimeout(final Throwable exception) {
        Throwable result = exception;
        // Only StatusRuntimeException is checked; a StatusException with DEADLINE_EXCEEDED passes
        // through unchanged.
        if ((exception instanceof StatusRuntimeException sre) && sre.getStatus().getCode().equals(Status.Code.DEADLINE_EXCEEDED)) {
            result = new HeadlessBIResponseStatusException(HttpStatus.REQUEST_TIMEOUT,
                                                           HeadlessBIErrorCode.QUERY_REQUEST_TIMEOUT,
                                                           m_localizationService.getMessage("exceptions.vizdataservice.timeout"));
        }
        return result;
    }

    private TableauError makeTableauError(final Throwable exception) {
        final TableauError tableauError;
        if (exception instanceof StatusException se) {
            tableauError = tableauErrorFromStatus(se.getStatus().getCode(),
                                                  se.getStatus().getDescription(),
                                                  se,
                                                  se.getClass().getCanonicalName());
        }
        else if (exception instanceof StatusRuntimeException sre) {
            tableauError = tableauErrorFromStatus(sre.getStatus().getCode(),
                                                  sre.getStatus().getDescription(),
                                                  sre,
                                                  sre.getClass().getCanonicalName());
        }
        else if (exception instanceof HeadlessBIResponseStatusException hbiex) {
            tableauError = hbiex.getTableauError();
            m_hbiLogger.log(tableauError, hbiex, hbiex.getClass().getCanonicalName(), HttpStatus.valueOf(hbiex.getStatusCode().value()));
        }
        else {
            tableauError = TableauErrorFactory.create(HeadlessBIErrorCode.INTERNAL_SERVER_ERROR, exception.getMessage());
            m_hbiLogger.log(tableauError, exception, exception.getClass().getCanonicalName(), HttpStatus.INTERNAL_SERVER_ERROR);
        }

        return tableauError;
    }

    private TableauError tableauErrorFromStatus(final Status.Code statusCode,
                                                final String description,
                                                final Exception e,
                                                final String exceptionClass) {
        final ErrorMessageProcessor errorProcessor = new ErrorMessageProcessor(m_localizationService);
        // Null options mean no debug. m_requestState must be set before an error reaches this
        // point.
        final boolean debug = m_requestState.getOptions() != null ? m_requestState.getOptions().getDebug() : false;
        final VizDataServiceException vdsError = VizDataServiceException.deserialize(description, debug);
        final HttpStatus httpStatus = errorProcessor.transformGrpcStatusCode(statusCode, vdsError.isClientError());
        final HeadlessBIErrorCode hbiCode = errorProcessor.getHeadlessBIErrorCode(httpStatus);
        final TableauError tableauError = errorProcessor.convertVizDataServiceExceptionToTableauError(vdsError, hbiCode);

        // This sequence is redundant, we need to parse error code twice: at the beginning of the function when we get the status code, and here
        // TODO: get rid of this redundancy.
        final String tabErrorCode = tableauError.getTabErrorCode();
        // The tab error code is cleared before logging and restored afterwards only when debug is
        // off. With debug on, the response keeps the debug data and has no tab error code.
        tableauError.setTabErrorCode(null);
        final HeadlessBIErrorCode code = errorProcessor.convertHBIErrorCodeFromTabErrorCode(hbiCode, tabErrorCode);
        // Stored as the decimal string of the code's numeric value.
        tableauError.setErrorCode(String.valueOf(code.getValue()));

        m_hbiLogger.log(tableauError, e, exceptionClass, httpStatus);

        // Now we have everything we need for logging, so we can restore the real value of tabErrorCode in the response
        if (!vdsError.getDebug()) {
            tableauError.setTabErrorCode(tabErrorCode);
            tableauError.setDebug(null);
        }

        return tableauError;
    }
}
