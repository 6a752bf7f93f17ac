// Stand-in for the content domain's Datasource Service (tableau.domain.content.v1.DatasourceService, reached as
// monolith_grpc): data sources of the site of the calling actor, their kind, their workbook's published data
// sources, all from directory.json, and their connections. Every data source of the directory reads the one CSV
// table of the stand-ins, so each has one text-file connection to that table, which needs no credentials.
package com.elverel.stubs.servers;

import com.vallalor.domain.content.v1.DataConnectionOuterClass.DataConnection;
import com.vallalor.domain.content.v1.DatasourceOuterClass;
import com.vallalor.domain.content.v1.DatasourceServiceGrpc;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.GetDatasourceRequest;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.GetDatasourceTypeRequest;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.GetDatasourceTypeResponse;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.ListConnectionsRequest;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.ListConnectionsResponse;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.ListGenesisConnectionsRequest;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.ListGenesisConnectionsResponse;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.ListPublishedDatasourcesRequest;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.ListPublishedDatasourcesResponse;
import com.vallalor.standard.grpc.context.v1.ActorV1Context;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DatasourceStandIn extends DatasourceServiceGrpc.DatasourceServiceImplBase
{
    private static final Pattern WORKBOOK_URI = Pattern.compile("^sites/([^/]+)/workbooks/([^/]+)$");
    private static final String TEXT_FILE_CLASS = "textscan";
    private static final String NO_AUTHENTICATION = "No Authentication";

    private final Directory m_directory;
    private final String m_tableFileName;

    DatasourceStandIn(final Directory directory, final String tableLocation)
    {
        m_directory = directory;
        m_tableFileName = Path.of(tableLocation).getFileName().toString();
    }

    @Override
    public void getDatasource(final GetDatasourceRequest request,
            final StreamObserver<DatasourceOuterClass.Datasource> responseObserver)
    {
        answer(responseObserver, () ->
        {
            final Directory.Datasource datasource = find(request.getLuid());
            return DatasourceOuterClass.Datasource.newBuilder()
                    .setLuid(datasource.luid())
                    .setName(datasource.name())
                    .build();
        });
    }

    @Override
    public void listConnections(final ListConnectionsRequest request,
            final StreamObserver<ListConnectionsResponse> responseObserver)
    {
        answer(responseObserver, () -> ListConnectionsResponse.newBuilder()
                .addConnections(tableConnection(find(request.getDatasourceLuid())))
                .build());
    }

    @Override
    public void listGenesisConnections(final ListGenesisConnectionsRequest request,
            final StreamObserver<ListGenesisConnectionsResponse> responseObserver)
    {
        // The data sources of the directory are not composed of others: their leaves are their own connections.
        answer(responseObserver, () -> ListGenesisConnectionsResponse.newBuilder()
                .addConnections(tableConnection(find(request.getDatasourceLuid())))
                .build());
    }

    @Override
    public void getDatasourceType(final GetDatasourceTypeRequest request,
            final StreamObserver<GetDatasourceTypeResponse> responseObserver)
    {
        answer(responseObserver, () ->
        {
            final Directory.Datasource datasource = find(request.getDatasourceLuid());
            final GetDatasourceTypeResponse.Builder response = GetDatasourceTypeResponse.newBuilder();
            if (datasource.isEmbedded())
            {
                response.setDatasourceType(DatasourceOuterClass.DatasourceType.EMBEDDED)
                        .setParentWorkbookLuid(datasource.workbookLuid() == null ? "" : datasource.workbookLuid());
            }
            else
            {
                response.setDatasourceType(DatasourceOuterClass.DatasourceType.PUBLISHED);
            }
            return response.build();
        });
    }

    @Override
    public void listPublishedDatasources(final ListPublishedDatasourcesRequest request,
            final StreamObserver<ListPublishedDatasourcesResponse> responseObserver)
    {
        answer(responseObserver, () ->
        {
            final Matcher uri = WORKBOOK_URI.matcher(request.getWorkbookUri());
            if (!uri.matches())
            {
                throw Status.INVALID_ARGUMENT
                        .withDescription("Not a workbook URI (sites/{site}/workbooks/{workbook}): " + request.getWorkbookUri())
                        .asRuntimeException();
            }
            final String siteLuid = uri.group(1);
            final String workbookLuid = uri.group(2);
            if (m_directory.workbookDatasources(workbookLuid, siteLuid).isEmpty())
            {
                throw Status.NOT_FOUND
                        .withDescription("No workbook " + workbookLuid + " on site " + siteLuid).asRuntimeException();
            }
            final ListPublishedDatasourcesResponse.Builder response = ListPublishedDatasourcesResponse.newBuilder();
            for (Directory.Datasource datasource : m_directory.publishedDatasourcesOfWorkbook(workbookLuid, siteLuid))
            {
                response.addDatasources(DatasourceOuterClass.Datasource.newBuilder()
                        .setLuid(datasource.luid())
                        .setName(datasource.name()));
            }
            return response.build();
        });
    }

    /** Sends the one response that {@code answer} makes, or the status it fails with. */
    private static <T> void answer(final StreamObserver<T> responseObserver, final Supplier<T> answer)
    {
        final T response;
        try
        {
            response = answer.get();
        }
        catch (StatusRuntimeException e)
        {
            responseObserver.onError(e);
            return;
        }
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    /** The data source {@code luid} on the site of the calling actor; NOT_FOUND when there is none. */
    private Directory.Datasource find(final String luid)
    {
        final ProtobufActor actor = ActorV1Context.get();
        final String siteLuid = actor == null ? "" : actor.getSiteLuid();
        return m_directory.datasource(luid, siteLuid)
                .orElseThrow(() -> Status.NOT_FOUND
                        .withDescription("No datasource " + luid + (siteLuid.isEmpty() ? "" : " on site " + siteLuid))
                        .asRuntimeException());
    }

    /** The connection of {@code datasource} to the CSV table; its LUID is derived from the data source's. */
    private DataConnection tableConnection(final Directory.Datasource datasource)
    {
        final String luid = UUID.nameUUIDFromBytes(("connection/" + datasource.luid()).getBytes(StandardCharsets.UTF_8))
                .toString();
        return DataConnection.newBuilder()
                .setLuid(luid)
                .putKeychainConnectionAttributes("class", TEXT_FILE_CLASS)
                .putKeychainConnectionAttributes("filename", m_tableFileName)
                .putKeychainConnectionAttributes("authentication", NO_AUTHENTICATION)
                .setHasPassword(false)
                .setDbClass(TEXT_FILE_CLASS)
                .setAuthentication(NO_AUTHENTICATION)
                .build();
    }
}
