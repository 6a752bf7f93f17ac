/*
 * Keeps one gRPC channel and blocking stub to the knowledge service for the life of the Spring
 * component, and shuts the channel down when the component is destroyed. Each getSemanticContext
 * call builds a request from the site, datasource and node type, applies the configured deadline,
 * and runs the unary call with the caller's actor set as context. The target is chosen once, when
 * the component is constructed, so later changes to the environment have no effect.
 */
package com.elverel.microservice.headlessbi.tableauapi;

import com.salesforce.tableau.kg.knowledge.v1.GetSemanticContextRequest;
import com.salesforce.tableau.kg.knowledge.v1.GetSemanticContextResponse;
import com.salesforce.tableau.kg.knowledge.v1.KnowledgeServiceGrpc;
import com.salesforce.tableau.kg.knowledge.v1.NodeType;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.standard.grpc.TableauGrpc;
import com.vallalor.standard.grpc.client.GrpcCall;
import com.vallalor.standard.grpc.context.v1.ActorV1Context;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.elverel.microservice.headlessbi.util.GrpcUtils;
import com.elverel.microservice.headlessbi.util.HBILogger;

import io.grpc.InsecureChannelCredentials;
import io.grpc.ManagedChannel;
import io.grpc.StatusRuntimeException;

import jakarta.annotation.PreDestroy;

import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * gRPC client for the tableau-knowledge service's {@code KnowledgeService.GetSemanticContext} RPC.
 *
 * <p>Resolves the tableau-knowledge target at client construction using:
 * <ol>
 *   <li>{@code TABLEAU_KNOWLEDGE_SERVICE_HOST} + {@code TABLEAU_KNOWLEDGE_SERVICE_PORT_GRPC} when both set.</li>
 *   <li>Otherwise logical service name {@code tableau-knowledge}.</li>
 * </ol>
 *
 * <p>All errors are caught and translated into an empty response with a WARN log, so callers proceed without
 * semantic context.
 */
@Component
public class TableauKnowledgeServiceClient {
    private static final String SERVICE_NAME = "tableau-knowledge";
    /**
     * Config key for the per-call deadline in seconds; if it is absent, 0 is used.
     */
    private static final String GRPC_TIMEOUT = "grpc.timeout";

    private final ManagedChannel m_channel;
    private final KnowledgeServiceGrpc.KnowledgeServiceBlockingStub m_stub;
    private final long m_deadlineSecs;

    @Autowired
    public TableauKnowledgeServiceClient(final IAppConfig appConfig) {
        // Reads the real process environment; the package-private constructor below accepts any
        // lookup function instead.
        this(appConfig, System::getenv);
    }

    TableauKnowledgeServiceClient(final IAppConfig appConfig, final Function<String, String> envLookup) {
        m_deadlineSecs = appConfig.getProperty(GRPC_TIMEOUT, Long.class).orElse(0L);
        // The channel uses plaintext credentials and is built from the resolved target.
        m_channel = TableauGrpc.newChannelBuilder(resolveTarget(envLookup), InsecureChannelCredentials.create()).build();
        m_stub = KnowledgeServiceGrpc.newBlockingStub(m_channel);
    }

    private static String resolveTarget(final Function<String, String> envLookup) {
        // A null lookup falls back to the process environment.
        final Function<String, String> lookup = envLookup != null ? envLookup : System::getenv;
        final String host = lookup.apply("TABLEAU_KNOWLEDGE_SERVICE_HOST");
        final String portStr = lookup.apply("TABLEAU_KNOWLEDGE_SERVICE_PORT_GRPC");
        // Both values must be non-blank, and whitespace-only counts as unset. For example, host "
        // kg " with port "9090" gives "kg:9090", while a set host with a blank port falls through
        // to the service name.
        if (!StringUtils.isBlank(host) && !StringUtils.isBlank(portStr)) {
            return host.trim() + ":" + portStr.trim();
        }
        HBILogger.logInfoDirect("TABLEAU_KNOWLEDGE_SERVICE_HOST/_PORT_GRPC not set; falling back to logical service name '" + SERVICE_NAME + "'");
        return SERVICE_NAME;
    }

    @PreDestroy
    public void shutdown() {
        // Runs on container shutdown, so calls made after this point use a closed channel.
        GrpcUtils.shutdownChannel(m_channel);
    }

    public GetSemanticContextResponse getSemanticContext(
            final ProtobufActor actor,
            final String tableauSiteId,
            final String datasourceId,
            final NodeType nodeType) {
        final GetSemanticContextRequest request = GetSemanticContextRequest.newBuilder()
                .setTableauSiteId(tableauSiteId)
                .setDatasourceId(datasourceId)
                .setNodeType(nodeType)
                .build();
        // The deadline is applied on every call rather than once at construction, and the call
        // uses the resulting stub instead of m_stub.
        final KnowledgeServiceGrpc.KnowledgeServiceBlockingStub stub = GrpcUtils.withDeadline(m_stub, m_deadlineSecs);
        try {
            // The actor context is set around the call, and the call is labelled with the service
            // and method names.
            return ActorV1Context.with(actor).call(() ->
                    GrpcCall.unary(SERVICE_NAME, "getSemanticContext", () -> stub.getSemanticContext(request))
            );
        } catch (final StatusRuntimeException e) {
            // The log records the gRPC status code and the datasource.
            HBILogger.logWarnDirect("TK getSemanticContext failed (" + e.getStatus().getCode()
                    + ") for datasource " + datasourceId + "; proceeding without semantic context");
            // The default instance is an empty response, so callers receive no semantic context
            // instead of an exception.
            return GetSemanticContextResponse.getDefaultInstance();
        } catch (final Exception e) {
            // Catches any other Exception, including ones thrown by the actor or call wrappers,
            // and logs its message; Errors are not caught.
            HBILogger.logWarnDirect("TK getSemanticContext error for datasource " + datasourceId
                    + "; proceeding without semantic context: " + e.getMessage());
            return GetSemanticContextResponse.getDefaultInstance();
        }
    }
}
