/*
 * Records request metadata for gRPC server calls, passes the api-key header into the call context
 * for SimpleRequest calls, and flushes logs and telemetry when each call closes. interceptCall
 * first writes the common headers into the shared logger and HBIRequestState. It then picks a
 * context from the bare method name and runs the rest of the chain inside that context. Both the
 * outgoing call and the incoming listener are wrapped. The wrapped call flushes logs and telemetry
 * in close before delegating. The wrapped listener logs the request size (for datasource and
 * translation calls) and the actor identity on every inbound message.
 */
package com.elverel.microservice.headlessbi.interceptors;

import com.google.protobuf.MessageLite;
import com.vallalor.standard.grpc.context.v1.ActorV1Context;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.elverel.microservice.headlessbi.constants.QueryEngineConstants;
import com.elverel.microservice.headlessbi.util.HBILogger;
import com.elverel.microservice.headlessbi.util.HBIRequestState;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.ForwardingServerCall;
import io.grpc.ForwardingServerCallListener;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.Status;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Interceptor that logs request metadata for GRPC calls and passes the API key into the call context.
 */
@Component
public class GrpcServerLoggingAndApiKeyInterceptor extends LoggingInterceptorBase implements ServerInterceptor {
    /**
     * Code running inside the call's context reads the SimpleRequest api-key value with
     * AUTH_TOKEN.get(); for other calls the key is not set by this interceptor.
     */
    public static final Context.Key<String> AUTH_TOKEN = Context.key("AUTH_TOKEN");
    public static final String X_TABLEAU_AUTH_HEADER = "api-key";
    private static final String GRPC_SERVER_TYPE = "grpc";
    private final HBIRequestState m_requestState;
    /**
     * All header keys use the ASCII marshaller, so values come back as plain strings, and
     * headers.get returns null when a header is absent.
     */
    private final static Metadata.Key<String> CLIENT_TYPE_KEY = Metadata.Key.of("client-type", Metadata.ASCII_STRING_MARSHALLER);
    private final static Metadata.Key<String> VIZQL_SESSION_ID_MD_KEY = Metadata.Key.of("x-session-id", Metadata.ASCII_STRING_MARSHALLER);
    private final static Metadata.Key<String> GLOBAL_SESSION_HEADER_MD_KEY = Metadata.Key.of("global-session-header", Metadata.ASCII_STRING_MARSHALLER);
    private final static Metadata.Key<String> ACCEPT_LANGUAGE_MD_KEY = Metadata.Key.of("accept-language", Metadata.ASCII_STRING_MARSHALLER);
    private final static Metadata.Key<String> USER_AGENT_MD_KEY = Metadata.Key.of("user-agent", Metadata.ASCII_STRING_MARSHALLER);
    private final static Metadata.Key<String> CLIENT_REQUEST_ID_MD_KEY = Metadata.Key.of("client-request-id", Metadata.ASCII_STRING_MARSHALLER);

    @Autowired
    public GrpcServerLoggingAndApiKeyInterceptor(HBIRequestState hbiRequestState) {
        this.m_requestState = hbiRequestState;
    }

    @Override
    public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(
            ServerCall<ReqT, RespT> call,
            Metadata headers,
            ServerCallHandler<ReqT, RespT> next
    )
    {
        // Common metadata is recorded before the context is chosen, so the client request id,
        // trace id, actor and session values are set for every call, including calls that match
        // neither branch of buildContext.
        logCommonMetadata(headers);
        final Context context = buildContext(call, headers);

        // The call is wrapped before it is handed on, so the flush in close also runs for
        // responses the handler closes. Contexts.interceptCall keeps the chosen context attached
        // while the handler and listener callbacks run, which makes AUTH_TOKEN visible to them.
        final ServerCall.Listener<ReqT> listener = Contexts.interceptCall(context, wrapServerCall(call), headers, next);
        // The same datasource-or-translation test as buildContext decides size logging, so
        // translation calls such as TranslateSemanticView also log hbi_request_size.
        return wrapListener(listener, isDatasourceRelatedApi(call) || isWaiiRelatedApi(call));
    }

    private void logCommonMetadata(Metadata headers) {
        m_logger.log("hbi_server_type", GRPC_SERVER_TYPE);

        if (headers.containsKey(GrpcServerLoggingAndApiKeyInterceptor.CLIENT_TYPE_KEY)) {
            m_logger.log("hbi_client_type", headers.get(CLIENT_TYPE_KEY));
        }

        final String clientRequestId = getClientRequestId(headers);

        // clientRequestId is never null here: it is either a header value that parsed as a UUID or
        // a new random UUID.
        m_requestState.setClientRequestId(clientRequestId);
        // If the trace id header is missing, the request state receives null.
        m_requestState.setTraceId(headers.get(QueryEngineConstants.TRACE_ID_MD_KEY));

        final String vizqlSessionId = headers.get(VIZQL_SESSION_ID_MD_KEY);
        final String globalSessionHeader = headers.get(GLOBAL_SESSION_HEADER_MD_KEY);

        // The actor is read from ActorV1Context when the interceptor runs; logActorIdentity reads
        // it again for each message.
        m_requestState.setProtobufActor(ActorV1Context.get());
        m_requestState.setVizqlSessionId(vizqlSessionId);
        m_requestState.setGlobalSessionHeader(globalSessionHeader);
        m_requestState.setRequestSource(HBIRequestState.RequestSource.GRPC);
    }

    /**
     * There are three cases by bare method name. "QueryDatasource" or a translation method gets
     * the full datasource log set and the unchanged context. "SimpleRequest" logs only the host
     * and path, and binds the api-key value under AUTH_TOKEN. Any other method returns the current
     * context and logs nothing extra.
     */
    private <ReqT, RespT> Context buildContext(ServerCall<ReqT, RespT> call, Metadata headers) {
        if (isDatasourceRelatedApi(call) || isWaiiRelatedApi(call))
        {
            super.datasourceQueryLogging();
            m_logger.log("hbi_request", getRequestPath(call));
            m_logger.log("hbi_user_language", headers.get(ACCEPT_LANGUAGE_MD_KEY));
            m_logger.log("hbi_user_agent", headers.get(USER_AGENT_MD_KEY));

            return Context.current();
        } else if (isSimpleRequest(call)) {
            super.simpleRequestLogging();

            // A key is built from X_TABLEAU_AUTH_HEADER on each call; without that header
            // authToken is null, and AUTH_TOKEN is bound to null.
            final String authToken = headers.get(Metadata.Key.of(GrpcServerLoggingAndApiKeyInterceptor.X_TABLEAU_AUTH_HEADER, Metadata.ASCII_STRING_MARSHALLER));
            m_logger.log("hbi_request", getRequestPath(call));

            return Context.current().withValue(AUTH_TOKEN, authToken);
        } else {
            return Context.current();
        }
    }

    /**
     * Returns the client-request-id header if it is a valid UUID; otherwise it returns a new
     * random UUID, as done in validateOrCreateClientRequestId.
     */
    private String getClientRequestId(Metadata metadata)
    {
        final String clientRequestId = metadata.get(CLIENT_REQUEST_ID_MD_KEY);
        return validateOrCreateClientRequestId(clientRequestId);
    }

    private  <ReqT, RespT> ForwardingServerCall.SimpleForwardingServerCall<ReqT, RespT> wrapServerCall(
            ServerCall<ReqT, RespT> call)
    {
        return new ForwardingServerCall.SimpleForwardingServerCall<ReqT, RespT>(call)
        {
            @Override
            public void close(Status status, Metadata trailers)
            {
                // Logs and telemetry are flushed before the status and trailers go to the client.
                // processLogAndTelemetry catches its own exceptions, so a flush failure still lets
                // the call close.
                processLogAndTelemetry(call);
                super.close(status, trailers);
            }
        };
    }

    private <ReqT> ServerCall.Listener<ReqT> wrapListener(ServerCall.Listener<ReqT> delegate, boolean isDatasourceApi) {
        return new ForwardingServerCallListener.SimpleForwardingServerCallListener<ReqT>(delegate)
        {
            @Override
            public void onMessage(ReqT message)
            {
                if (isDatasourceApi) {
                    // -1 stays as the logged size when the message is not a MessageLite or its
                    // size cannot be computed.
                    long size = -1;
                    try
                    {
                        if (message instanceof MessageLite)
                        {
                            size = ((MessageLite)message).getSerializedSize();
                        }
                    }
                    catch (Exception e)
                    {
                        HBILogger.logErrorDirect("Failed to compute GRPC request size", e);
                    }
                    // The size is logged even when it is -1, so datasource and translation
                    // requests always carry hbi_request_size.
                    m_logger.log("hbi_request_size", size);
                }
                // Runs for every call type and every message, before the message reaches the
                // handler.
                logActorIdentity();
                super.onMessage(message);
            }
        };
    }

    /**
     * Any exception from the actor lookup or the logger is caught and logged, so identity logging
     * cannot stop message delivery. The username is passed through HBILogger.hashUsername before
     * it is logged.
     */
    private void logActorIdentity() {
        try {
            ProtobufActor actor = ActorV1Context.get();
            if (actor != null)
            {
                m_logger.log("hbi_site_luid", actor.getSiteLuid());
                m_logger.log("hbi_user_luid", actor.getUserLuid());
                m_logger.log("hbi_username", HBILogger.hashUsername(actor.getUsername()));
            }
        } catch (Exception e) {
            HBILogger.logErrorDirect("Failed to log actor identity", e);
        }
    }
}
