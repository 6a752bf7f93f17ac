package com.elverel.microservice.headlessbi.util;

import io.grpc.ManagedChannel;
import io.grpc.Status;
import io.grpc.stub.AbstractStub;

import java.util.concurrent.TimeUnit;

/**
 * Helpers shared by the gRPC clients of the service.
 */
public final class GrpcUtils {
  private static final long CHANNEL_SHUTDOWN_TIMEOUT_SECS = 5;

  private GrpcUtils() {
  }

  /**
   * Returns the stub with a deadline of the given seconds from now; a value of zero or less
   * means no deadline.
   */
  public static <T extends AbstractStub<T>> T withDeadline(T stub, long deadlineSecs) {
    if (stub == null || deadlineSecs <= 0) {
      return stub;
    }
    // A new stub is returned and the deadline counts from this call, so the caller must use the
    // return value.
    return stub.withDeadlineAfter(deadlineSecs, TimeUnit.SECONDS);
  }

  /**
   * Shuts a channel down, waiting briefly for calls in flight before forcing it.
   */
  public static void shutdownChannel(ManagedChannel channel) {
    if (channel == null || channel.isShutdown()) {
      return;
    }
    channel.shutdown();
    try {
      // Calls in flight get up to 5 seconds to finish before the channel is forced closed.
      if (!channel.awaitTermination(CHANNEL_SHUTDOWN_TIMEOUT_SECS, TimeUnit.SECONDS)) {
        channel.shutdownNow();
      }
    } catch (InterruptedException e) {
      channel.shutdownNow();
      // The interrupt flag is restored so callers further up still see the interrupt.
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Whether a VDS error means the session (or the worker that holds it) is gone, so the query
   * can be run again on a new session.
   */
  public static boolean isRetryableSessionError(Status.Code code) {
    return code == Status.Code.UNAVAILABLE || code == Status.Code.NOT_FOUND;
  }

  /**
   * Converts a camelCase name into snake_case (e.g. {@code fieldCaption} to {@code field_caption}).
   */
  public static String toSnakeCase(String name) {
    if (name == null || name.isEmpty()) {
      return name;
    }
    StringBuilder result = new StringBuilder(name.length() + 8);
    for (int i = 0; i < name.length(); i++) {
      char c = name.charAt(i);
      // For example, fieldCaption becomes field_caption, field2Name becomes field2_name,
      // HTTPServer becomes http_server, and a leading capital is only lowercased, so Field becomes
      // field.
      if (Character.isUpperCase(c)) {
        boolean previousIsLowerOrDigit = i > 0
            && (Character.isLowerCase(name.charAt(i - 1)) || Character.isDigit(name.charAt(i - 1)));
        // Inside a run of capitals, the last one gets an underscore only when a lowercase letter
        // follows, which splits an acronym from the next word.
        boolean nextIsLower = i > 0 && i + 1 < name.length() && Character.isLowerCase(name.charAt(i + 1))
            && Character.isUpperCase(name.charAt(i - 1));
        if (previousIsLowerOrDigit || nextIsLower) {
          result.append('_');
        }
        result.append(Character.toLowerCase(c));
      } else {
        result.append(c);
      }
    }
    return result.toString();
  }
}
