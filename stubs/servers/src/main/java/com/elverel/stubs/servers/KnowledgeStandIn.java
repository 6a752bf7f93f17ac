// Stand-in for the Tableau Knowledge service (salesforce.tableau.kg.knowledge.v1.KnowledgeService): the semantic
// context of a published data source or a workbook of directory.json, described from the CSV table the data
// sources serve: one node for the table, then one node per column of its header line with the kind of its values.
package com.elverel.stubs.servers;

import com.salesforce.tableau.kg.knowledge.v1.GetSemanticContextRequest;
import com.salesforce.tableau.kg.knowledge.v1.GetSemanticContextResponse;
import com.salesforce.tableau.kg.knowledge.v1.KnowledgeServiceGrpc;
import com.salesforce.tableau.kg.knowledge.v1.NodeType;
import com.salesforce.tableau.kg.knowledge.v1.SemanticContextNode;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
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
    private static final List<DateTimeFormatter> DATE_FORMATS = List.of(
            DateTimeFormatter.ISO_LOCAL_DATE, DateTimeFormatter.ofPattern("M/d/yyyy"));

    private final Directory m_directory;
    private final String m_tableLocation;
    private volatile CsvTable m_table;

    KnowledgeStandIn(final Directory directory, final String tableLocation)
    {
        m_directory = directory;
        m_tableLocation = tableLocation;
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
        final CsvTable table;
        try
        {
            table = table();
        }
        catch (IOException e)
        {
            LOGGER.error("Cannot read the table {}", m_tableLocation, e);
            responseObserver.onError(Status.UNAVAILABLE
                    .withDescription("Cannot read the table " + m_tableLocation + ": " + e.getMessage())
                    .asRuntimeException());
            return;
        }

        final String sourceLuid = request.getDatasourceId();
        final GetSemanticContextResponse.Builder response = GetSemanticContextResponse.newBuilder();
        response.addNodes(SemanticContextNode.newBuilder()
                .setId(sourceLuid)
                .setName(sourceName.get())
                .setDescription("Table of " + table.rowCount() + " rows with the columns "
                        + String.join(", ", table.columns())));
        for (int i = 0; i < table.columns().size(); i++)
        {
            final String column = table.columns().get(i);
            response.addNodes(SemanticContextNode.newBuilder()
                    .setId(UUID.nameUUIDFromBytes((sourceLuid + "/" + column).getBytes(StandardCharsets.UTF_8)).toString())
                    .setName(column)
                    .setDescription(describe(table.values(i), sourceName.get())));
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

    private CsvTable table() throws IOException
    {
        CsvTable table = m_table;
        if (table == null)
        {
            synchronized (this)
            {
                if (m_table == null)
                {
                    m_table = CsvTable.load(m_tableLocation);
                }
                table = m_table;
            }
        }
        return table;
    }

    /** The kind of the column's values, how many distinct values it has and, for numbers and dates, their range. */
    private static String describe(final List<String> values, final String sourceName)
    {
        final Set<String> distinct = new HashSet<>();
        boolean integers = true;
        boolean numbers = true;
        boolean dates = true;
        BigDecimal minNumber = null;
        BigDecimal maxNumber = null;
        LocalDate minDate = null;
        LocalDate maxDate = null;
        int filled = 0;
        for (String raw : values)
        {
            final String value = raw.trim();
            if (value.isEmpty())
            {
                continue;
            }
            filled++;
            distinct.add(value);
            if (numbers)
            {
                final BigDecimal number = parseNumber(value);
                if (number == null)
                {
                    numbers = false;
                    integers = false;
                }
                else
                {
                    integers &= number.stripTrailingZeros().scale() <= 0;
                    minNumber = minNumber == null || number.compareTo(minNumber) < 0 ? number : minNumber;
                    maxNumber = maxNumber == null || number.compareTo(maxNumber) > 0 ? number : maxNumber;
                }
            }
            if (dates)
            {
                final LocalDate date = parseDate(value);
                if (date == null)
                {
                    dates = false;
                }
                else
                {
                    minDate = minDate == null || date.isBefore(minDate) ? date : minDate;
                    maxDate = maxDate == null || date.isAfter(maxDate) ? date : maxDate;
                }
            }
        }
        final StringBuilder description = new StringBuilder();
        if (filled == 0)
        {
            return description.append("Empty column of ").append(sourceName).toString();
        }
        if (numbers)
        {
            description.append(integers ? "Whole number" : "Decimal number");
        }
        else if (dates)
        {
            description.append("Date");
        }
        else
        {
            description.append("Text");
        }
        description.append(" column of ").append(sourceName).append(" with ").append(distinct.size())
                .append(" distinct values");
        if (numbers)
        {
            description.append(", from ").append(minNumber.toPlainString()).append(" to ").append(maxNumber.toPlainString());
        }
        else if (dates)
        {
            description.append(", from ").append(minDate).append(" to ").append(maxDate);
        }
        return description.toString();
    }

    private static BigDecimal parseNumber(final String value)
    {
        try
        {
            return new BigDecimal(value);
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    private static LocalDate parseDate(final String value)
    {
        for (DateTimeFormatter format : DATE_FORMATS)
        {
            try
            {
                return LocalDate.parse(value, format);
            }
            catch (DateTimeParseException e)
            {
                // try the next format
            }
        }
        return null;
    }
}
