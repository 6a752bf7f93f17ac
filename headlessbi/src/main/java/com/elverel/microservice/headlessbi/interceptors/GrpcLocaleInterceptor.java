/*
 * Resolves a locale for each gRPC call from the accept-language header and exposes it in two
 * places: the gRPC Context under LOCALE_CONTEXT_KEY and Spring's thread-bound LocaleContextHolder.
 * Listener callbacks may run on different threads. So the wrapper sets the holder again before
 * each message and half-close, and clears it when the call completes or is cancelled.
 */
package com.elverel.microservice.headlessbi.interceptors;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.ForwardingServerCallListener;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

@Component
public class GrpcLocaleInterceptor implements ServerInterceptor {

  private static final Logger LOGGER = LoggerFactory.getLogger(GrpcLocaleInterceptor.class);

  public static final Context.Key<Locale> LOCALE_CONTEXT_KEY = Context.key("locale");

  private static final Metadata.Key<String> ACCEPT_LANGUAGE_KEY =
      Metadata.Key.of("accept-language", Metadata.ASCII_STRING_MARSHALLER);

  @Override
  public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(
      ServerCall<ReqT, RespT> call, Metadata headers, ServerCallHandler<ReqT, RespT> next) {

    Locale locale = extractLocale(headers);
    // Set before Contexts.interceptCall so the handler's startCall on this thread already sees it.
    LocaleContextHolder.setLocale(locale);

    // The Context value follows the call into each listener callback, whichever thread runs it,
    // unlike the holder.
    Context context = Context.current().withValue(LOCALE_CONTEXT_KEY, locale);
    ServerCall.Listener<ReqT> delegate = Contexts.interceptCall(context, call, headers, next);

    return new ForwardingServerCallListener.SimpleForwardingServerCallListener<ReqT>(delegate) {
      @Override
      public void onMessage(ReqT message) {
        LocaleContextHolder.setLocale(locale);
        super.onMessage(message);
      }

      @Override
      public void onHalfClose() {
        LocaleContextHolder.setLocale(locale);
        super.onHalfClose();
      }

      @Override
      public void onComplete() {
        try {
          super.onComplete();
        } finally {
          // In finally so the thread's locale is cleared even if the delegate throws.
          LocaleContextHolder.resetLocaleContext();
        }
      }

      @Override
      public void onCancel() {
        try {
          super.onCancel();
        } finally {
          LocaleContextHolder.resetLocaleContext();
        }
      }
    };
  }

  /**
   * Extracts the locale from the accept-language gRPC header. Supports standard HTTP Accept-Language
   * format with quality values (e.g., "en-US,en;q=0.9,fr;q=0.8"). Defaults to English if
   * accept-language header is missing or invalid.
   */
  private Locale extractLocale(Metadata headers) {
    String acceptLanguage = headers.get(ACCEPT_LANGUAGE_KEY);

    if (acceptLanguage == null || acceptLanguage.isEmpty()) {
      LOGGER.info("No Accept-Language header, defaulting to English");
      return Locale.ENGLISH;
    }

    // Falls back to "en" when no entry has a non-empty language tag (e.g., ";q=0.6").
    String bestTag =
        Arrays.stream(acceptLanguage.split(","))
            .map(String::trim)
            .sorted(Comparator.comparingDouble(this::extractQuality).reversed())
            .map(this::extractLanguageTag)
            .filter(tag -> !tag.isEmpty())
            .findFirst()
            .orElse("en");
    // For example, "en-US,en;q=0.9,fr;q=0.8" gives qualities 1.0, 0.9 and 0.8, sorts en-US first
    // and resolves to en-US. Entries with equal quality keep their header order because the stream
    // sort is stable.
    Locale locale = Locale.forLanguageTag(bestTag);

    // Tags that forLanguageTag cannot parse leave the language empty, and these also fall back to
    // English.
    if (locale.getLanguage().isEmpty()) {
      LOGGER.info("Invalid language tag '{}', defaulting to English", bestTag);
      return Locale.ENGLISH;
    }

    LOGGER.info("Resolved locale: {} from Accept-Language: {}", locale, acceptLanguage);
    return locale;
  }

  /**
   * Index 0 holds the language tag, so parameters are scanned from index 1 and the first q= wins.
   * A malformed value such as "q=high" counts as 1.0, ranking that entry with unweighted ones.
   */
  private double extractQuality(String languageEntry) {
    String[] parts = languageEntry.split(";");
    for (int i = 1; i < parts.length; i++) {
      String part = parts[i].trim();
      if (part.startsWith("q=")) {
        try {
          return Double.parseDouble(part.substring(2));
        } catch (NumberFormatException e) {
          return 1.0;
        }
      }
    }
    return 1.0; // default quality when none specified
  }

  private String extractLanguageTag(String languageEntry) {
    // Takes the text before the first semicolon, trimmed; an entry like ";q=0.6" gives "", which
    // the caller filters out.
    return languageEntry.split(";")[0].trim();
  }
}
