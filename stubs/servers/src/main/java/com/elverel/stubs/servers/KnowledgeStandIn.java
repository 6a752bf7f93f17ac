// Stand-in for the Tableau Knowledge service (salesforce.tableau.kg.knowledge.v1.KnowledgeService): the semantic
// context of a published data source or a workbook of directory.json, described from the CSV table the data
// sources serve: one node for the table, then one node per column with the kind of its values.
package com.elverel.stubs.servers;

import com.salesforce.tableau.kg.knowledge.v1.GetSemanticContextRequest;
import com.salesforce.tableau.kg.knowledge.v1.GetSemanticContextResponse;
import com.salesforce.tableau.kg.knowledge.v1.KnowledgeServiceGrpc;
import com.salesforce.tableau.kg.knowledge.v1.NodeType;
import com.salesforce.tableau.kg.knowledge.v1.SemanticContextNode;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class KnowledgeStandIn extends KnowledgeServiceGrpc.KnowledgeServiceImplBase
{
    private static final Logger LOGGER = LoggerFactory.getLogger(KnowledgeStandIn.class);

    private final Directory m_directory;
    private final CsvTable m_table;

    KnowledgeStandIn(final Directory directory, final CsvTable table)
    {
        m_directory = directory;
        m_table = table;
    }

    @Override
    public void getSemanticContext(final GetSemanticContextRequest request,
            final StreamObserver<GetSemanticContextResponse> responseObserver)
    {
        final Optional<String> sourceName = sourceName(request);
        if (sourceName.isEmpty())
        {
            responseObserver.onError(Status.NOT_FOUND
                    .withDescription("No " + request.getNodeType() + " " + request.getDatasourceId() + " on site "
                            + request.getTableauSiteId())
                    .asRuntimeException());
            return;
        }

        final String sourceLuid = request.getDatasourceId();
        final List<CsvTable.Column> columns = m_table.getColumns();
        final GetSemanticContextResponse.Builder response = GetSemanticContextResponse.newBuilder();
        response.addNodes(SemanticContextNode.newBuilder()
                .setId(sourceLuid)
                .setName(sourceName.get())
                .setDescription("Table of " + m_table.getRows().size() + " rows with the columns "
                        + columns.stream().map(CsvTable.Column::name).collect(Collectors.joining(", "))));
        for (CsvTable.Column column : columns)
        {
            response.addNodes(SemanticContextNode.newBuilder()
                    .setId(UUID.nameUUIDFromBytes((sourceLuid + "/" + column.name()).getBytes(StandardCharsets.UTF_8))
                            .toString())
                    .setName(column.name())
                    .setDescription(describe(column, m_table.values(column), sourceName.get())));
        }
        LOGGER.info("Semantic context of {} {} ({}): {} nodes", request.getNodeType(), sourceLuid, sourceName.get(),
                response.getNodesCount());
        responseObserver.onNext(response.build());
        responseObserver.onCompleted();
    }

    /** The name of the published data source or workbook the request names, when the site holds it. */
    private Optional<String> sourceName(final GetSemanticContextRequest request)
    {
        final String luid = request.getDatasourceId();
        final String siteLuid = request.getTableauSiteId();
        if (request.getNodeType() == NodeType.NODE_TYPE_PDS)
        {
            return m_directory.datasource(luid, siteLuid)
                    .filter(d -> Directory.PUBLISHED.equals(d.type()))
                    .map(Directory.Datasource::name);
        }
        if (request.getNodeType() == NodeType.NODE_TYPE_WORKBOOK)
        {
            final List<Directory.Datasource> datasources = m_directory.workbookDatasources(luid, siteLuid);
            return datasources.isEmpty()
                    ? Optional.empty()
                    : Optional.of(datasources.stream().map(Directory.Datasource::name).collect(Collectors.joining(", ")));
        }
        return Optional.empty();
    }

    /** The kind of the column's values, how many distinct values it has and, for numbers and dates, their range. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String describe(final CsvTable.Column column, final List<Object> values, final String sourceName)
    {
        final Set<Object> distinct = new HashSet<>();
        Comparable min = null;
        Comparable max = null;
        for (Object value : values)
        {
            if (value == null)
            {
                continue;
            }
            distinct.add(value);
            final Comparable comparable = (Comparable) value;
            min = min == null || comparable.compareTo(min) < 0 ? comparable : min;
            max = max == null || comparable.compareTo(max) > 0 ? comparable : max;
        }
        final StringBuilder description = new StringBuilder();
        if (distinct.isEmpty())
        {
            return description.append("Empty column of ").append(sourceName).toString();
        }
        switch (column.type())
        {
            case INTEGER:
                description.append("Whole number");
                break;
            case REAL:
                description.append("Decimal number");
                break;
            case DATE:
                description.append("Date");
                break;
            default:
                description.append("Text");
                break;
        }
        description.append(" column of ").append(sourceName).append(" with ").append(distinct.size())
                .append(" distinct values");
        if (column.type() != CsvTable.ColumnType.STRING)
        {
            description.append(", from ").append(plain(min)).append(" to ").append(plain(max));
        }
        return description.toString();
    }

    /** A number without exponent; any other value as it is. */
    private static String plain(final Object value)
    {
        return value instanceof Double real ? BigDecimal.valueOf(real).toPlainString() : String.valueOf(value);
    }
}
