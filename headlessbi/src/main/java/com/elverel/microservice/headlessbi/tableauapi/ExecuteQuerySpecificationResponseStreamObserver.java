package com.elverel.microservice.headlessbi.tableauapi;

import com.vallalor.vizdataservice.v1.ExecuteQuerySpecificationsRequest;
import com.vallalor.vizdataservice.v1.ExecuteQuerySpecificationsResponse;
import com.elverel.microservice.headlessbi.constants.HBIConstants;
import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.exceptions.HeadlessBIResponseStatusException;
import com.elverel.microservice.headlessbi.exceptions.errormapping.VizDataServiceException;
import com.elverel.microservice.headlessbi.output.HeadlessBiOutputFormatter;
import com.elverel.microservice.headlessbi.util.GrpcUtils;
import com.elverel.microservice.headlessbi.util.HBILogger;
import com.elverel.microservice.headlessbi.util.HBIRequestState;
import com.elverel.microservice.headlessbi.util.MDCAsyncWrapper;
import com.elverel.microservice.headlessbi.util.ObjectUtils;
import com.elverel.microservice.headlessbi.util.QueryEngine;
import com.elverel.microservice.headlessbi.v1.model.Query;

import io.grpc.Context;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.MDC;
import org.springframework.http.HttpStatus;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * Receives the results from VDS and formats them for the response stream.
 */
public abstract class ExecuteQuerySpecificationResponseStreamObserver
    implements StreamObserver<ExecuteQuerySpecificationsResponse>, Runnable {
  private final HeadlessBiOutputFormatter m_headlessBiOutputFormatter;
  private final Query m_query;
  private ExecuteQuerySpecificationsRequest m_vdsQuery;
  protected HBIRequestState m_requestState;
  protected HBILogger m_hbiLogger;
  protected LocalizationService m_localizationService;
  protected HeadlessBiOutputFormatter.OutputFormatterResponseContext m_responseContext;
  private IRetryableExecuteQuery m_iRetryableExecuteQuery;
  // whether to return the session to the cache or not
  // Certain error states would require caller to not return to the cache.
  private AtomicBoolean m_shouldReturnSession = new AtomicBoolean(true);
  // Cancellable context for monitoring client disconnection
  // volatile ensures visibility across threads
  protected volatile Context.CancellableContext m_cancellableContext;

  // Retry tracking.
  private final AtomicInteger m_retryCount = new AtomicInteger(0);

  // MDC state for logging propagation
  private final Map<String, String> m_mdcContextMap;

  // OTEL context for tracing propagation
  private final io.opentelemetry.context.Context m_otelContext;

  // RequestContext for async servlet propagation
  private RequestAttributes m_requestAttributes;

  /* Tracks what has already been sent to the client.
   * Once streaming has started, errors can no longer be retried.
   */
  public enum StreamingState {
    NOT_STARTED,              // No grpc response sent yet
    BEGIN_SENT,              // Sent begin event (with column info)
    FIRST_DATA_SENT,         // Sent first data event
    ERROR_AFTER_STREAMING    // Error that it should not return to the client
  }

  protected volatile StreamingState m_streamingState = StreamingState.NOT_STARTED;

  public ExecuteQuerySpecificationResponseStreamObserver(
      HeadlessBiOutputFormatter headlessBiOutputFormatter,
      Query query,
      LocalizationService localizationService) {
    m_headlessBiOutputFormatter = headlessBiOutputFormatter;
    m_query = query;
    m_localizationService = localizationService;
    // Captures MDC, OpenTelemetry context and request attributes on the constructing thread. gRPC
    // callbacks and deferred retries run on other threads, and these captured values are
    // re-applied there.
    m_mdcContextMap = MDC.getCopyOfContextMap();
    m_otelContext = io.opentelemetry.context.Context.current();
    m_requestAttributes = RequestContextHolder.getRequestAttributes();
  }

  public void setVDSQuery(ExecuteQuerySpecificationsRequest vdsQuery) {
    m_vdsQuery = vdsQuery;
  }

  public ExecuteQuerySpecificationsRequest getVDSQuery() {
    return m_vdsQuery;
  }

  public void setHBIRequestState(HBIRequestState requestState) {
    // Stores the result of cloneCopy() rather than the caller's object; the retry path below
    // changes this field's session.
    m_requestState = requestState.cloneCopy();
  }

  public HBIRequestState getHBIRequestState() {
    return m_requestState;
  }

  public void setHBILogger(HBILogger logger) {
    m_hbiLogger = logger.cloneCopy();
  }

  public HBILogger getHBILogger() {
    return m_hbiLogger;
  }

  public void setRetryCallback(IRetryableExecuteQuery retryCallback) {
    this.m_iRetryableExecuteQuery = retryCallback;
  }

  /**
   * Sets the cancellable context for monitoring client disconnection.
   *
   * @param cancellableContext the cancellable context to monitor
   */
  public void setCancellableContext(Context.CancellableContext cancellableContext) {
    m_cancellableContext = cancellableContext;
  }

  @Override
  public void onNext(ExecuteQuerySpecificationsResponse value) {
    MDCAsyncWrapper.execute(() -> handleNext(value), m_mdcContextMap, m_otelContext);
  }

  public abstract void sendStreamBeginningEvent(int rowCount);
  public abstract void sendStreamData(List<Object> rows);
  public abstract void sendStreamComplete();
  public abstract void sendStreamErrorEventAndComplete(Throwable exception);

  private void handleNext(ExecuteQuerySpecificationsResponse value) {
    // After an error has been sent or the client has gone, any further responses from the stream
    // are dropped.
    if (m_streamingState == StreamingState.ERROR_AFTER_STREAMING) {
      return;
    }

    // Table information must arrive before rows. Row batches that arrive while m_responseContext
    // is still null are discarded.
    if (value.hasTableInformation()) {
      m_responseContext = m_headlessBiOutputFormatter.generateQueryResponseContext(
          value.getTableInformation(), m_query, m_requestState.getOptions(), m_requestState.getMetadataDelegator());
      m_hbiLogger.log("hbi_expected_row_count", m_responseContext.getExpectedRowCount());
      sendStreamBeginningEvent((int) m_responseContext.getExpectedRowCount());
    } else if (m_responseContext != null) {
      List<Object> rows = m_headlessBiOutputFormatter.processRowSet(value.getRowSetDataValues(), m_responseContext);
      sendStreamData(rows);

      // If sending failed, the state is ERROR_AFTER_STREAMING and the rows are not counted.
      if (m_streamingState != StreamingState.ERROR_AFTER_STREAMING) {
        m_responseContext.setRowCount(m_responseContext.getRowCount() + rows.size());

        // -1 means the response size could not be computed accurately
        long responseSize = ObjectUtils.getResponseSize(rows);
        // A -1 batch adds nothing to the total, so the logged size then covers only the measurable
        // batches.
        if (responseSize == -1) {
          m_hbiLogger.log("hbi_response_size_inaccurate", true);
        } else {
          m_responseContext.setResponseSize(m_responseContext.getResponseSize() + responseSize);
        }
      }
    }
  }

  @Override
  public void onCompleted() {
    MDCAsyncWrapper.execute(this::handleCompleted, m_mdcContextMap, m_otelContext);
  }

  private void handleCompleted() {
    // Returns before cleanUpRequest(), so on this path the session is not returned to the cache.
    if (m_streamingState == StreamingState.ERROR_AFTER_STREAMING) {
      // Error already sent to client; only log if responseContext was initialized.
      if (m_responseContext != null) {
        m_hbiLogger.log("hbi_response_size", m_responseContext.getResponseSize());
        m_hbiLogger.log("hbi_row_count", m_responseContext.getRowCount());
      }
      return;
    }

    // The stream completed without any table information, so there is nothing to answer with.
    if (m_responseContext == null) {
      HeadlessBIResponseStatusException e = new HeadlessBIResponseStatusException(
          HttpStatus.INTERNAL_SERVER_ERROR,
          HeadlessBIErrorCode.VDS_EMPTY_TABLEAU_RESPONSE,
          m_localizationService.getMessage("output.formatter.empty_response_error")
      );
      sendStreamErrorEventAndComplete(e);
    } else {
      m_hbiLogger.log("vds_end_time", System.currentTimeMillis());
      m_hbiLogger.log("hbi_completed", "QueryCompleted");
      m_hbiLogger.log("hbi_http_status_code", HttpStatus.OK.value());

      m_hbiLogger.log("hbi_response_size", m_responseContext.getResponseSize());
      m_hbiLogger.log("hbi_row_count", m_responseContext.getRowCount());
      sendStreamComplete();
    }

    cleanUpRequest();
  }

  // This function deals with the grpc errors which uses onError stream.
  @Override
  public void onError(Throwable t) {
    MDCAsyncWrapper.execute(() -> handleError(t), m_mdcContextMap, m_otelContext);
  }

  private void handleError(Throwable t) {
    // Log error with MDC available for HBI correlation
    HBILogger.logErrorDirect("ExecuteQuerySpecificationResponseStreamObserver met exception", t);

    // Errors that are not gRPC status errors skip both the retry and the CANCELLED translation.
    StatusRuntimeException sre = VizdataServiceAPI.getStatusRuntimeException(t);
    if (sre != null) {
      Status grpcStatus = sre.getStatus();

      // Some errors require to create a new session,
      // So we should exclude that session from return to the cache
      if (GrpcUtils.isRetryableSessionError(grpcStatus.getCode())) {
        m_shouldReturnSession.set(false);
      }
      // Retry only while nothing has reached the client. Once the begin event is attempted, the
      // client already holds partial output.
      if (GrpcUtils.isRetryableSessionError(grpcStatus.getCode())
          && m_streamingState == StreamingState.NOT_STARTED
          && m_requestState != null
          && m_requestState.getRoutingTarget() == QueryEngine.VDS
          && m_iRetryableExecuteQuery != null
          && m_retryCount.get() < HBIConstants.VDS_MAX_RETRIES) {
        // Incremented before the delay is computed, so with base B the delays are B, 2B, 3B...
        int currentRetry = m_retryCount.incrementAndGet();
        // For UNAVAILABLE errors not caused by the client, evict the worker's channel.
        if (grpcStatus.getCode() == Status.Code.UNAVAILABLE
            && m_requestState != null) {
          try {
            // A description that cannot be parsed is only logged; the retry still goes ahead
            // without evicting.
            VizDataServiceException vdsError = VizDataServiceException.deserialize(
                grpcStatus.getDescription(), false);
            if (!vdsError.isClientError()) {
              // Must run before the session is cleared below, because eviction reads it from the
              // request state.
              m_iRetryableExecuteQuery.evictChannelForWorker(m_requestState.getVdsSession());
            }
          } catch (Exception e) {
            HBILogger.logErrorDirect("Failed to parse error source from UNAVAILABLE error", e);
          }
        }

        // Reset the session to force getting a fresh session on retry
        if (m_requestState != null) {
          m_requestState.setVdsSession(null);
        }

        // The delay grows linearly with the retry count
        long delayMs = HBIConstants.VDS_RETRY_BACKOFF_BASE_MS * currentRetry;

        HBILogger.logInfoDirect(String.format(
            "Retrying query after %s error (attempt %d/%d, delay %dms, streamingState=%s)",
            grpcStatus.getCode(),
            currentRetry,
            5,
            delayMs,
            m_streamingState));

        // Do deferred retry instead of retry immediately
        CompletableFuture.runAsync(MDCAsyncWrapper.wrap(this),
            CompletableFuture.delayedExecutor(delayMs,
            TimeUnit.MILLISECONDS));
        return;
      } else if (grpcStatus.getCode() == Status.Code.CANCELLED) {
        // Translate cancellation to internal server error.
        m_shouldReturnSession.set(false);
        // The session is not returned, and the client sees a generic 500 instead of the
        // cancellation.
        t = new HeadlessBIResponseStatusException(
            HttpStatus.INTERNAL_SERVER_ERROR,
            HeadlessBIErrorCode.INTERNAL_SERVER_ERROR,
            m_localizationService.getMessage("tableauapi.vds.generic_error")
        );
      }
    }

    if (m_hbiLogger != null) {
      m_hbiLogger.log("vds_end_time", System.currentTimeMillis());

      // Log response size and row count from responseContext if available,
      // so metrics are captured even when errors occur.
      if (m_responseContext != null) {
        m_hbiLogger.log("hbi_response_size", m_responseContext.getResponseSize());
        m_hbiLogger.log("hbi_row_count", m_responseContext.getRowCount());
      }
    }

    // The session is handled before the error is sent, whatever the send does.
    cleanUpRequest();
    sendStreamErrorEventAndComplete(t);
  }

  private void cleanUpRequest() {
    // put the VDS session back to the cache
    if (m_iRetryableExecuteQuery != null
        && m_requestState != null
        && m_requestState.getVdsSession() != null
        && m_shouldReturnSession.get()) {
      m_iRetryableExecuteQuery.returnVDSSessionToCache(m_requestState);
    }
  }

  /**
   * Deferred retry, run with the captured request attributes.
   */
  @Override
  public void run() {
    try {
      // Restores the captured attributes on the executor thread; the finally block clears them so
      // the pooled thread does not keep them.
      RequestContextHolder.setRequestAttributes(m_requestAttributes);
      m_iRetryableExecuteQuery.executeQueryWithRetries(this);
    } catch (Throwable retryTh) {
        // report the failure to the client instead of throwing from the async task
        HBILogger.logErrorDirect("ExecuteQuerySpecificationResponseStreamObserver encountered an error",
            retryTh);
        // A failed retry is reported on the stream instead of being lost in the async task.
        sendStreamErrorEventAndComplete(retryTh);
    } finally {
      RequestContextHolder.resetRequestAttributes();
    }
  }
}
