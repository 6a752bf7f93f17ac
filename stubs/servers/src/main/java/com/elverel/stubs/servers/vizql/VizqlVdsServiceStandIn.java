// Stand-in for VizQL Server's VizqlVdsService: metadata reads and query execution against the
// datasources of workbooks open in VizQL sessions, over the in-memory table.
package com.elverel.stubs.servers.vizql;

import com.elverel.stubs.servers.CsvTable;
import com.elverel.stubs.servers.Directory;
import com.vallalor.vizdataservice.v1.ExecuteWorkbookDatasourceQuerySpecificationsRequest;
import com.vallalor.vizdataservice.v1.ExecuteWorkbookDatasourceQuerySpecificationsResponse;
import com.vallalor.vizdataservice.v1.ReadWorkbookDatasourceMetadataRequest;
import com.vallalor.vizdataservice.v1.ReadWorkbookDatasourceMetadataResponse;
import com.vallalor.vizdataservice.v1.VizqlVdsServiceGrpc;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.ForwardingServerCall;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

/**
 * A VizQL session id has the form {@code <32 hex>-<worker>:<process>}; the datasource is named by
 * its workbook datasource id (or name). A malformed session id answers NOT_FOUND, an unknown
 * datasource INVALID_ARGUMENT. Metadata answers carry the datasource label in the
 * {@code x-tableau-datasource-label} trailer.
 */
final class VizqlVdsServiceStandIn extends VizqlVdsServiceGrpc.VizqlVdsServiceImplBase
{
    private static final Pattern SESSION_ID_PATTERN = Pattern.compile("[0-9a-fA-F]{32}-[0-9]+:[0-9]+");

    private static final Metadata.Key<String> DATASOURCE_LABEL_TRAILER =
        Metadata.Key.of("x-tableau-datasource-label", Metadata.ASCII_STRING_MARSHALLER);
    private static final Context.Key<AtomicReference<String>> DATASOURCE_LABEL = Context.key("datasource-label");

    private final CsvTable m_table;
    private final String m_objectId;
    private final Directory m_directory;
    private final int m_rowsPerChunk;

    VizqlVdsServiceStandIn(CsvTable table, String objectId, Directory directory, int rowsPerChunk)
    {
        m_table = table;
        m_objectId = objectId;
        m_directory = directory;
        m_rowsPerChunk = rowsPerChunk;
    }

    /** Adds the datasource label a call recorded to the call's trailers. */
    static ServerInterceptor trailersInterceptor()
    {
        return new ServerInterceptor()
        {
            @Override
            public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(ServerCall<ReqT, RespT> call, Metadata headers,
                                                                         ServerCallHandler<ReqT, RespT> next)
            {
                AtomicReference<String> label = new AtomicReference<>();
                ServerCall<ReqT, RespT> withTrailers = new ForwardingServerCall.SimpleForwardingServerCall<>(call)
                {
                    @Override
                    public void close(Status status, Metadata trailers)
                    {
                        String value = label.get();
                        if (status.isOk() && value != null)
                        {
                            trailers.put(DATASOURCE_LABEL_TRAILER, value);
                        }
                        super.close(status, trailers);
                    }
                };
                Context context = Context.current().withValue(DATASOURCE_LABEL, label);
                return Contexts.interceptCall(context, withTrailers, headers, next);
            }
        };
    }

    @Override
    public void readWorkbookDatasourceMetadata(ReadWorkbookDatasourceMetadataRequest request,
                                               StreamObserver<ReadWorkbookDatasourceMetadataResponse> responseObserver)
    {
        try
        {
            Directory.Datasource datasource = datasource(request.getSessionId(), request.getDatasourceName());
            AtomicReference<String> label = DATASOURCE_LABEL.get();
            if (label != null && datasource.name() != null && datasource.name().chars().allMatch(c -> c >= 0x20 && c < 0x7f))
            {
                label.set(datasource.name());
            }
            responseObserver.onNext(ReadWorkbookDatasourceMetadataResponse.newBuilder()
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
    public void executeWorkbookDatasourceQuerySpecifications(
        ExecuteWorkbookDatasourceQuerySpecificationsRequest request,
        StreamObserver<ExecuteWorkbookDatasourceQuerySpecificationsResponse> responseObserver)
    {
        QueryRunner.Result result;
        try
        {
            datasource(request.getSessionId(), request.getDatasourceName());
            result = QueryRunner.run(m_table, m_objectId, request.getSpecs(),
                request.getQueryParameters().getCommonParameters().getRowLimit());
        }
        catch (RuntimeException e)
        {
            responseObserver.onError(asStatus(e));
            return;
        }
        responseObserver.onNext(ExecuteWorkbookDatasourceQuerySpecificationsResponse.newBuilder()
            .setTableInformation(result.tableInformation()).build());
        VizDataServiceStandIn.sendRows(request.getQueryParameters().getReturnTableInformationOnly()
                ? List.of() : result.chunks(m_rowsPerChunk), responseObserver,
            chunk -> ExecuteWorkbookDatasourceQuerySpecificationsResponse.newBuilder().setRowSetDataValues(chunk).build());
    }

    private static StatusRuntimeException asStatus(RuntimeException e)
    {
        StatusRuntimeException error = VizDataServiceStandIn.asStatus(e);
        switch (error.getStatus().getCode())
        {
            case UNIMPLEMENTED:
            case PERMISSION_DENIED:
            case UNAUTHENTICATED:
                return QueryErrors.withPlainMessage(error);
            default:
                return error;
        }
    }

    private Directory.Datasource datasource(String sessionId, String datasourceName)
    {
        if (sessionId == null || !SESSION_ID_PATTERN.matcher(sessionId).matches())
        {
            throw QueryErrors.notFound("VizQL session '" + sessionId + "' not found");
        }
        return m_directory.workbookDatasource(datasourceName)
            .orElseThrow(() -> QueryErrors.invalidArgument("The workbook has no datasource '" + datasourceName + "'"));
    }
}
