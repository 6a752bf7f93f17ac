/*
 * Sends query results over an Arrow Flight stream in place of the parent observer's output. onNext
 * records the table information, sendStreamBeginningEvent builds the Arrow schema and starts the
 * Flight listener, each sendStreamData call fills one reused VectorSchemaRoot with a batch of rows
 * and sends it, and sendStreamComplete or the error path closes that root. The expected order is:
 * table information, then begin, then any number of data batches, then completion or error.
 * handleError starts the stream with an empty schema if it has not started yet, so the client can
 * receive the error.
 */
package com.elverel.microservice.headlessbi.flight;

import com.vallalor.vizdataservice.v1.ExecuteQuerySpecificationsResponse;
import com.vallalor.vizdataservice.v1.TableInformation;
import com.elverel.microservice.headlessbi.output.HeadlessBiOutputFormatter;
import com.elverel.microservice.headlessbi.tableauapi.ExecuteQuerySpecificationResponseStreamObserver;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.util.HBILogger;
import com.elverel.microservice.headlessbi.util.IIndexedElementAccessor;
import com.elverel.microservice.headlessbi.v1.model.Query;

import java.util.Collections;
import java.util.List;

import org.apache.arrow.flight.FlightProducer;
import org.apache.arrow.memory.BufferAllocator;
import org.apache.arrow.vector.VectorSchemaRoot;
import org.apache.arrow.vector.types.pojo.Schema;

/**
 * Streams VDS ExecuteQuerySpecificationsResponse over Arrow Flight instead of HTTP/NDJSON.
 */
public class ArrowFlightExecuteQueryResponseObserver
        extends ExecuteQuerySpecificationResponseStreamObserver {

    /**
     * The Flight listener, allocator and exception converter are supplied by the caller and held
     * for the life of this observer.
     */
    private final FlightProducer.ServerStreamListener m_flightListener;
    private final BufferAllocator m_allocator;
    private final FlightExceptionConverter m_exceptionConverter;

    /**
     * Null until a response that carries table information arrives; a later such response replaces
     * it.
     */
    private TableInformation m_tableInfo;
    private Schema m_schema;
    /**
     * Created at stream begin and reset to null after completion or error. Later calls use that
     * null to recognise a finished stream.
     */
    private VectorSchemaRoot m_root;

    /** Tracks whether start() has been called, so handleError() can emit a valid Flight stream. */
    private volatile boolean m_schemaStarted = false;

    public ArrowFlightExecuteQueryResponseObserver(
            final HeadlessBiOutputFormatter headlessBiOutputFormatter,
            final Query query,
            final LocalizationService localizationService,
            final FlightProducer.ServerStreamListener flightListener,
            final BufferAllocator allocator,
            final FlightExceptionConverter exceptionConverter) {
        super(headlessBiOutputFormatter, query, localizationService);
        m_flightListener = flightListener;
        m_allocator = allocator;
        m_exceptionConverter = exceptionConverter;
    }

    /**
     * Intercept TableInformation from the VDS response before delegating to super.
     */
    @Override
    public void onNext(final ExecuteQuerySpecificationsResponse response) {
        // Recorded before delegating, so a later sendStreamBeginningEvent can find the column
        // types.
        if (response.hasTableInformation()) {
            m_tableInfo = response.getTableInformation();
        }
        super.onNext(response);
    }

    @Override
    public void sendStreamBeginningEvent(final int rowCount) {
        // m_responseContext is inherited state; without it or the table information no schema can
        // be built, so the stream is never started.
        if (m_tableInfo == null || m_responseContext == null) {
            throw new IllegalStateException(
                    "TableInformation or ResponseContext not received before sendStreamBeginningEvent");
        }

        // Arrow Flight always uses type-safe aliases; clients read column names from the schema.
        m_responseContext.setTypeSafeAliases(true);

        // Schema fields follow the order of the query fields, so vector i lines up with accessor
        // index i in populateVectorsFromRows.
        m_schema = ArrowSchemaBuilder.buildSchema(m_responseContext.getQuery(),
                m_tableInfo, m_requestState.getMetadataDelegator(),
                m_localizationService);
        m_root = VectorSchemaRoot.create(m_schema, m_allocator);
        m_flightListener.start(m_root);
        m_schemaStarted = true;
        m_streamingState = StreamingState.BEGIN_SENT;
    }

    @Override
    public void sendStreamData(final List<Object> rows) {
        // Nothing is sent before begin or after completion or an error has nulled the root, and an
        // empty batch is skipped.
        if (m_root == null || rows.isEmpty()) {
            return;
        }
        try {
            // Buffers are reallocated for each batch because the finally block below clears them
            // after every send.
            m_root.allocateNew();
            populateVectorsFromRows(rows);
            // The row count is set after the vectors are filled and before putNext, so the batch
            // reports the number of rows written.
            m_root.setRowCount(rows.size());
            m_flightListener.putNext();
            m_streamingState = StreamingState.FIRST_DATA_SENT;
        } catch (final Exception e) {
            HBILogger.logErrorDirect("Error sending Arrow data", e);
            m_streamingState = StreamingState.ERROR_AFTER_STREAMING;
            // handleError closes and nulls m_root, so the finally block below then skips clear().
            handleError(e);
        } finally {
            // Release the batch's vector buffers; putNext() has already sent the data.
            if (m_root != null) {
                m_root.clear();
            }
        }
    }

    @Override
    public void sendStreamComplete() {
        try {
            // Only the first completion call sends and closes. After that, or after an error,
            // m_root is null and the call does nothing.
            if (m_root != null) {
                m_flightListener.completed();
                m_root.close();
                m_root = null;
            }
        } catch (final Exception e) {
            HBILogger.logErrorDirect("Error completing Arrow Flight stream", e);
            handleError(e);
        }
    }

    @Override
    public void sendStreamErrorEventAndComplete(final Throwable exception) {
        handleError(exception);
    }

    /**
     * Closes the batch root first and logs a failure to close without stopping, then sends the
     * error. A failure while reporting is logged and not rethrown.
     */
    private void handleError(final Throwable t) {
        if (m_root != null) {
            try {
                m_root.close();
            } catch (Exception e) {
                HBILogger.logErrorDirect("Error closing VectorSchemaRoot", e);
            }
            m_root = null;
        }
        try {
            // If start() was not called yet, emit an empty schema first so the client
            // receives the error.
            if (!m_schemaStarted) {
                // The empty root is closed straight after start(). Setting m_schemaStarted stops a
                // second error from calling start() again.
                try (VectorSchemaRoot emptyRoot = VectorSchemaRoot.create(
                        new Schema(Collections.emptyList()), m_allocator)) {
                    m_flightListener.start(emptyRoot);
                    m_schemaStarted = true;
                }
            }
            // The converter turns any Throwable into the exception type that the Flight listener
            // expects.
            m_flightListener.error(m_exceptionConverter.toFlightException(t));
        } catch (final Exception e) {
            HBILogger.logErrorDirect("Failed to report error to Flight client", e);
        }
    }

    /**
     * Each row must implement IIndexedElementAccessor, or the cast fails. Column index colIdx
     * selects both the value and the vector, so a row of 3 values fills vectors 0, 1 and 2 at
     * position rowIdx.
     */
    private void populateVectorsFromRows(final List<Object> rows) {
        for (int rowIdx = 0; rowIdx < rows.size(); rowIdx++) {
            final Object row = rows.get(rowIdx);
            final IIndexedElementAccessor accessor =
                    (IIndexedElementAccessor) row;
            for (int colIdx = 0; colIdx < accessor.size(); colIdx++) {
                Object value = accessor.fetch(colIdx);
                ArrowValueWriter.writeValue(
                        m_root.getVector(colIdx), rowIdx, value);
            }
        }
    }
}
