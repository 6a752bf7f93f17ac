/*
 * Waits for the first response that carries table information, completes a future with it, and
 * then cancels the gRPC call through the cancellable context from the base observer. The future
 * fails if the stream completes without table information, or if sendStreamErrorEventAndComplete
 * is called first. The row-streaming hooks do nothing, so this observer produces no output of its
 * own.
 */
package com.elverel.microservice.headlessbi.tableauapi;

import com.vallalor.vizdataservice.v1.ExecuteQuerySpecificationsResponse;
import com.vallalor.vizdataservice.v1.TableInformation;
import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.exceptions.HeadlessBIResponseStatusException;

import io.grpc.Context;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.springframework.http.HttpStatus;

/**
 * Captures the table information from an {@code ExecuteQuerySpecificationsResponse} and cancels the underlying gRPC stream.
 */
public class TableInformationStreamObserver extends ExecuteQuerySpecificationResponseStreamObserver {

    /**
     * Completed at most once, because every completing path checks isDone first.
     */
    private final CompletableFuture<TableInformation> m_future = new CompletableFuture<>();

    public TableInformationStreamObserver(final LocalizationService localizationService) {
        super(null, null, localizationService);
    }

    public CompletableFuture<TableInformation> getFuture() {
        return m_future;
    }

    @Override
    public void onNext(final ExecuteQuerySpecificationsResponse value) {
        // Responses without table information, and any that arrive after the first, are ignored.
        if (value.hasTableInformation() && !m_future.isDone()) {
            m_future.complete(value.getTableInformation());
            // The future is completed before cancelling, so the cancellation error that gRPC then
            // reports finds it done and is dropped by onError.
            cancelStream();
        }
    }

    @Override
    public void onError(final Throwable t) {
        // After a result or failure is recorded, later errors are ignored rather than passed to
        // the base handler.
        if (m_future.isDone()) {
            return;
        }
        super.onError(t);
    }

    @Override
    public void onCompleted() {
        if (!m_future.isDone()) {
            // The stream ended normally but never carried table information, so this is reported
            // as an empty-response internal server error.
            m_future.completeExceptionally(new HeadlessBIResponseStatusException(HttpStatus.INTERNAL_SERVER_ERROR,
                                                                                 HeadlessBIErrorCode.VDS_EMPTY_TABLEAU_RESPONSE,
                                                                                 m_localizationService.getMessage("output.formatter.empty_response_error")));
        }
    }

    private void cancelStream() {
        // Read into a local so the null check and the cancel use the same reference; if no context
        // is set, nothing is cancelled.
        final Context.CancellableContext ctx = m_cancellableContext;
        if (ctx != null) {
            ctx.cancel(null);
        }
    }

    @Override
    public void sendStreamBeginningEvent(final int rowCount) {
        // no-op
    }

    @Override
    public void sendStreamData(final List<Object> rows) {
        // no-op
    }

    @Override
    public void sendStreamComplete() {
        // no-op
    }

    @Override
    public void sendStreamErrorEventAndComplete(final Throwable exception) {
        // Records the failure only if no table information has arrived yet.
        if (!m_future.isDone()) {
            m_future.completeExceptionally(exception);
        }
    }
}
