package com.elverel.microservice.headlessbi.util;

import java.util.Map;

import org.slf4j.MDC;

/**
 * Runs work on another thread with the logging (MDC) and tracing (OpenTelemetry) context of the
 * thread that started the request, restoring the worker thread's own context afterwards.
 */
public final class MDCAsyncWrapper {

  private MDCAsyncWrapper() {
  }

  /**
   * Runs the task with the given MDC map and tracing context.
   *
   * @param task the work to run
   * @param mdcContextMap the MDC map to install (null clears the MDC during the task)
   * @param otelContext the tracing context to make current (null keeps the current one)
   */
  public static void execute(Runnable task,
                             Map<String, String> mdcContextMap,
                             io.opentelemetry.context.Context otelContext) {
    // Copy the worker's own MDC first so the finally block can restore it. A null copy means it
    // had none, so it is cleared instead.
    Map<String, String> previous = MDC.getCopyOfContextMap();
    try {
      if (mdcContextMap != null) {
        MDC.setContextMap(mdcContextMap);
      } else {
        MDC.clear();
      }
      if (otelContext != null) {
        // Closing the scope restores the worker's previous tracing context even if the task
        // throws.
        try (io.opentelemetry.context.Scope ignored = otelContext.makeCurrent()) {
          task.run();
        }
      } else {
        task.run();
      }
    } finally {
      if (previous != null) {
        MDC.setContextMap(previous);
      } else {
        MDC.clear();
      }
    }
  }

  /**
   * Captures the caller's MDC map and tracing context now, and returns a task that runs the
   * given one under them later, on whatever thread runs it.
   *
   * @param task the work to wrap
   * @return the wrapped task
   */
  public static Runnable wrap(Runnable task) {
    // Both contexts are captured on the calling thread at wrap time, not when the task runs.
    final Map<String, String> mdcContextMap = MDC.getCopyOfContextMap();
    final io.opentelemetry.context.Context otelContext = io.opentelemetry.context.Context.current();
    return () -> execute(task, mdcContextMap, otelContext);
  }
}
