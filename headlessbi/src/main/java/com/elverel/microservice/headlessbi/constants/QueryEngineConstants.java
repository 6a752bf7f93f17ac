package com.elverel.microservice.headlessbi.constants;

import io.grpc.Context;
import io.grpc.Metadata;

import java.util.Set;

/**
 * Constants that will be used by the query engine.
 */
public class QueryEngineConstants {

  /** Client type for headlessBI */
  public static final String HEADLESSBI_CLIENT_TYPE = "headlessbi";

  /** Name of the VizQL Data Service microservice */
  public static final String VIZQL_DATA_SERVICE_NAME = "vizqldataservice";

  /** Key use for session related headers */
  public static final String SESSION_ID = "session-id";

  /** Key used for client data */
  public static final String CLIENT_REQUEST_ID = "client-request-id";
  public static final String CLIENT_TYPE = "client-type";
  /* List of client types */
  public static final String HOSTED_DATA_APP_CLIENT_TYPE = "hosted-data-app";
  public static final String CONTENT_EXPLORATION_CLIENT_TYPE = "content-exploration-service";
  /**
   * Set.of gives an immutable set and throws on a duplicate element, so listing a client type
   * twice fails class initialization. CONTENT_EXPLORATION_CLIENT_TYPE is not a member.
   */
  public static final Set<String> METRIC_TAG_CLIENT_TYPES = Set.of(HOSTED_DATA_APP_CLIENT_TYPE);

  /** Ports*/
  public static final String GRPC_PORT_TYPE = "grpc";

  /** Context keys to propagate request data */
  public static final Context.Key<String> SESSION_ID_CTX_KEY = Context.key(SESSION_ID);
  /**
   * gRPC Context keys match by instance, not by name, so writers and readers must use these same
   * constants.
   */
  public static final Context.Key<String> CLIENT_REQUEST_ID_KEY = Context.key(CLIENT_REQUEST_ID);
  public static final Context.Key<String> VIZQL_SESSION_ID_CTX_KEY = Context.key("vizql-session-id");
  public static final Context.Key<String> GLOBAL_SESSION_HEADER_CTX_KEY = Context.key("global-session-header");

  /** Marker header for the source of a request */
  public static final String REQUEST_SOURCE_HEADER = "x-hbi-request-source";
  public static final Context.Key<String> REQUEST_SOURCE_CTX_KEY = Context.key(REQUEST_SOURCE_HEADER);

  /** Metadata keys for headers to propagate for logging */
  public static final String REQUEST_ID_HEADER = "x-request-id";
  /**
   * Metadata.Key.of rejects uppercase header names, so these must stay lowercase.
   */
  public static final Metadata.Key<String> REQUEST_ID_MD_KEY = 
    Metadata.Key.of(REQUEST_ID_HEADER, Metadata.ASCII_STRING_MARSHALLER);
  public static final String TRACE_ID_HEADER =  "x-b3-traceid";
  public static final Metadata.Key<String> TRACE_ID_MD_KEY = 
    Metadata.Key.of(TRACE_ID_HEADER, Metadata.ASCII_STRING_MARSHALLER);
  public static final Context.Key<String> TRACE_ID_CTX_KEY = 
    Context.key(TRACE_ID_HEADER);

  /** Maximum allowed time for data query to complete in milliseconds */
  public static final long QUERY_DATASOURCE_ASYNC_TIMEOUT_MS = 60 * 60 * 1000;

  /* Config keys for VizQL settings */
  public final static String TABLE_INFORMATION_TIMEOUT_SECONDS_KEY = "headlessbi.vizql.table_information_timeout_seconds";
  /**
   * Seconds; 60 is one minute, against the 3,600,000 ms (one hour) query limit above.
   */
  public static final int TABLE_INFORMATION_TIMEOUT_SECONDS_DEFAULT = 60;
}
