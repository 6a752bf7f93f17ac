/*
 * Tags outgoing gRPC calls to the viz data service with headless BI metadata and records the trace
 * parent id. Each new call is wrapped, and on start the wrapper adds a client-type header, a
 * logging context built from the request id and actor in the current gRPC Context, and the session
 * id when present. It then parses the outgoing trace header and saves its parent id, either in
 * gRPC call state or on the servlet request, before starting the call.
 */
package com.elverel.microservice.headlessbi.interceptors;

import com.vallalor.microservices.common.v1.RequestTrace;
import com.vallalor.standard.grpc.context.v1.ActorV1Context;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.vallalor.standard.grpc.interceptors.logging.TraceHeaders;
import com.elverel.microservice.headlessbi.constants.QueryEngineConstants;
import com.elverel.microservice.headlessbi.grpc.GrpcCallState;
import com.elverel.microservice.headlessbi.util.GrpcRequestScope;
import com.elverel.microservice.headlessbi.util.HBILogger;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.Context;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * All Headless BI request to VDS must contain client type of headlessbi.
 */
@Component
public class VDSGrpcClientInterceptor implements ClientInterceptor {
    @Autowired
    private HttpServletRequest m_servletRequest;
    /**
     * Metadata keys use the ASCII marshaller, so the values put under them must be ASCII strings.
     */
    public static final Metadata.Key<String> CLIENT_TYPE_KEY = Metadata.Key.of("client-type", Metadata.ASCII_STRING_MARSHALLER);
    public static final Metadata.Key<String> SESSION_ID_MD_KEY = Metadata.Key.of("session-id", Metadata.ASCII_STRING_MARSHALLER);
    public static final Metadata.Key<String> LOGGING_CONTEXT_KEY = Metadata.Key.of("logging-context", Metadata.ASCII_STRING_MARSHALLER);
    /**
     * String.format fills the slots in this order: client request id, username, user luid. For
     * example, id r1, user ann and luid u9 give client-request-id='r1' client-user='ann'
     * client-user-luid='u9'. A null value formats as the text null.
     */
    public static final String LOGGING_CONTEXT = "<pack client-request-id='%s' client-type='headlessbi' client-user='%s' client-user-luid='%s'> </pack>";

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(
            final MethodDescriptor<ReqT, RespT> method,
            CallOptions callOptions,
            Channel next) {
        return new ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
            @Override
            public void start(Listener<RespT> responseListener, Metadata headers) {
                // Set client type to headless BI
                if (method.getServiceName().contains("tableau.vizdataservice.v1.VizDataService")) {
                    // The request id, actor and session id all come from the gRPC Context that is
                    // current on the thread starting the call.
                    String clientRequestId = QueryEngineConstants.CLIENT_REQUEST_ID_KEY.get(Context.current());
                    ProtobufActor actor = ActorV1Context.get(Context.current());

                    headers.put(CLIENT_TYPE_KEY, "headlessbi");
                    headers.put(LOGGING_CONTEXT_KEY, String.format(LOGGING_CONTEXT, clientRequestId, actor.getUsername(), actor.getUserLuid()));
                    String sessionId = QueryEngineConstants.SESSION_ID_CTX_KEY.get(Context.current());

                    if (StringUtils.isNotEmpty(sessionId)) {
                        headers.put(SESSION_ID_MD_KEY, sessionId);
                    }

                    // The trace header is read after the other headers are set. If it is missing
                    // or cannot be parsed, the failure is only logged and the call still starts.
                    try {
                        RequestTrace requestTrace = RequestTrace.parseFrom(headers.get(TraceHeaders.REQUEST_TRACE_HEADER));
                        saveParentId(requestTrace.getParentId());

                    } catch (Exception e) {
                        HBILogger.logErrorDirect("Failed to parse outgoing request trace header", e);
                    }

                }
                // This runs for every call, whatever its service, so the wrapped call is always
                // started.
                super.start(responseListener, headers);
            }
        };
    }

    /**
     * Saves the parent id under savedParentId: in the gRPC call state when inside a gRPC request
     * scope, otherwise as an attribute of the current servlet request.
     */
    private void saveParentId(String parentId) {
        if (GrpcRequestScope.isInGrpcContext()) {
            GrpcCallState grpcCallState = GrpcCallState.STATE_KEY.get();
            grpcCallState.setState("savedParentId", parentId);
        } else {
            m_servletRequest.setAttribute("savedParentId", parentId);
        }
    }
}
