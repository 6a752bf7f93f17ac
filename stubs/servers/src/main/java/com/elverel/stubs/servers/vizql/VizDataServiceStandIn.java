// Stand-in for the VizQL Data Service (VDS) VizDataService: sessions on the datasources of the
// directory, metadata reads and query execution over the in-memory table.
package com.elverel.stubs.servers.vizql;

import com.elverel.stubs.servers.CsvTable;
import com.elverel.stubs.servers.Directory;
import com.vallalor.vizdataservice.v1.CreateSessionRequest;
import com.vallalor.vizdataservice.v1.CreateSessionResponse;
import com.vallalor.vizdataservice.v1.ExecuteQuerySpecificationsRequest;
import com.vallalor.vizdataservice.v1.ExecuteQuerySpecificationsResponse;
import com.vallalor.vizdataservice.v1.ReadMetadataRequest;
import com.vallalor.vizdataservice.v1.ReadMetadataResponse;
import com.vallalor.vizdataservice.v1.RowSetDataValues;
import com.vallalor.vizdataservice.v1.VizDataServiceGrpc;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.ServerCallStreamObserver;
import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A session is bound to a datasource of the directory; later calls name it in the
 * {@code session-id} header. Unknown datasources and sessions answer NOT_FOUND.
 */
final class VizDataServiceStandIn extends VizDataServiceGrpc.VizDataServiceImplBase
{
    private static final Logger LOGGER = LoggerFactory.getLogger(VizDataServiceStandIn.class);

    static final Metadata.Key<String> SESSION_ID_HEADER = Metadata.Key.of("session-id", Metadata.ASCII_STRING_MARSHALLER);
    private static final Context.Key<String> SESSION_ID = Context.key("session-id");

    private final CsvTable m_table;
    private final String m_objectId;
    private final Directory m_directory;
    private final String m_workerHost;
    private final int m_workerPort;
    private final int m_rowsPerChunk;
    private final Map<String, Directory.Datasource> m_sessions = new ConcurrentHashMap<>();

    VizDataServiceStandIn(CsvTable table, String objectId, Directory directory,
                          String workerHost, int workerPort, int rowsPerChunk)
    {
        m_table = table;
        m_objectId = objectId;
        m_directory = directory;
        m_workerHost = workerHost;
        m_workerPort = workerPort;
        m_rowsPerChunk = rowsPerChunk;
    }

    /** Puts the {@code session-id} header in the call's context. */
    static ServerInterceptor sessionHeaderInterceptor()
    {
        return new ServerInterceptor()
        {
            @Override
            public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(ServerCall<ReqT, RespT> call, Metadata headers,
                                                                         ServerCallHandler<ReqT, RespT> next)
            {
                Context context = Context.current().withValue(SESSION_ID, headers.get(SESSION_ID_HEADER));
                return Contexts.interceptCall(context, call, headers, next);
            }
        };
    }

    @Override
    public void createSession(CreateSessionRequest request, StreamObserver<CreateSessionResponse> responseObserver)
    {
        Directory.Datasource datasource = m_directory.datasource(request.getDatasourceLuid(), "").orElse(null);
        if (datasource == null)
        {
            responseObserver.onError(QueryErrors.notFound("Datasource '" + request.getDatasourceLuid() + "' not found"));
            return;
        }
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        m_sessions.put(sessionId, datasource);
        LOGGER.info("VDS session {} opened on datasource {}", sessionId, datasource.luid());
        CreateSessionResponse.Builder response = CreateSessionResponse.newBuilder().setSessionId(sessionId);
        if (m_workerHost != null && !m_workerHost.isEmpty() && m_workerPort > 0)
        {
            response.setWorkerHost(m_workerHost).setWorkerPort(m_workerPort);
        }
        responseObserver.onNext(response.build());
        responseObserver.onCompleted();
    }

    @Override
    public void readMetadata(ReadMetadataRequest request, StreamObserver<ReadMetadataResponse> responseObserver)
    {
        try
        {
            Directory.Datasource datasource = session();
            LOGGER.info("VDS metadata read on datasource {} (session {})", datasource.luid(), SESSION_ID.get());
            responseObserver.onNext(ReadMetadataResponse.newBuilder()
                .setMetadata(MetadataBuilder.build(m_table, m_objectId, request.getReturnExtendedMetadata(),
                    request.getExtendedMetadataOptionList()))
                .build());
            responseObserver.onCompleted();
        }
        catch (RuntimeException e)
        {
            responseObserver.onError(asStatus(e));
        }
    }

    @Override
    public void executeQuerySpecifications(ExecuteQuerySpecificationsRequest request,
                                           StreamObserver<ExecuteQuerySpecificationsResponse> responseObserver)
    {
        QueryRunner.Result result;
        try
        {
            session();
            // The session is checked, but its datasource is dropped, so every query runs on the
            // same table. The real service queries the datasource the session was opened on.
            result = QueryRunner.run(m_table, m_objectId, request.getSpecs(), request.getQueryParameters().getRowLimit());
        }
        catch (RuntimeException e)
        {
            responseObserver.onError(asStatus(e));
            return;
        }
        responseObserver.onNext(ExecuteQuerySpecificationsResponse.newBuilder()
            .setTableInformation(result.tableInformation()).build());
        sendRows(result.chunks(m_rowsPerChunk), responseObserver,
            chunk -> ExecuteQuerySpecificationsResponse.newBuilder().setRowSetDataValues(chunk).build());
    }

    /**
     * Sends the row chunks of a result, each in the response {@code wrap} makes of it, then
     * completes the call; stops when the caller cancels it.
     */
    static <T> void sendRows(List<RowSetDataValues> chunks, StreamObserver<T> responseObserver,
                             Function<RowSetDataValues, T> wrap)
    {
        for (RowSetDataValues chunk : chunks)
        {
            if (isCancelled(responseObserver))
            {
                return;
            }
            responseObserver.onNext(wrap.apply(chunk));
        }
        if (!isCancelled(responseObserver))
        {
            responseObserver.onCompleted();
        }
    }

    private Directory.Datasource session()
    {
        String sessionId = SESSION_ID.get();
        if (sessionId == null || sessionId.isEmpty())
        {
            throw QueryErrors.error(Status.Code.UNAUTHENTICATED, QueryErrors.SOURCE_CLIENT, QueryErrors.NOT_FOUND_ERROR,
                "The request has no session-id header");
        }
        Directory.Datasource datasource = m_sessions.get(sessionId);
        if (datasource == null)
        {
            throw QueryErrors.notFound("Session '" + sessionId + "' not found");
        }
        return datasource;
    }

    static boolean isCancelled(StreamObserver<?> observer)
    {
        return observer instanceof ServerCallStreamObserver<?> call && call.isCancelled();
    }

    static StatusRuntimeException asStatus(RuntimeException e)
    {
        if (e instanceof StatusRuntimeException sre)
        {
            return sre;
        }
        LOGGER.error("Query failed", e);
        return QueryErrors.error(Status.Code.INTERNAL, QueryErrors.SOURCE_SYSTEM, QueryErrors.UNSUPPORTED_ERROR,
            "Internal error: " + e);
    }
}
