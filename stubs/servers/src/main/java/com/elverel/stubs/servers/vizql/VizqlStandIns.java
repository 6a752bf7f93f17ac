// Stand-in for VizQL Server (VizqlVdsService) and the VizQL Data Service (VizDataService): builds
// both services over the CSV table that every datasource of the directory serves.
package com.elverel.stubs.servers.vizql;

import com.elverel.stubs.servers.CsvTable;
import com.elverel.stubs.servers.Directory;

import io.grpc.BindableService;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Settings read:
 * <ul>
 *   <li>{@code vizql.vds.worker.host}, {@code vizql.vds.worker.port}: worker that new VDS sessions name (default none)</li>
 *   <li>{@code vizql.rows_per_chunk}: result rows per streamed chunk (default 100)</li>
 * </ul>
 */
public final class VizqlStandIns
{
    private static final Logger LOGGER = LoggerFactory.getLogger(VizqlStandIns.class);

    private VizqlStandIns()
    {
    }

    /**
     * The VizQL Data Service and VizQL Server services.
     *
     * @param settings the stand-ins' settings
     * @param directory the datasources the services open
     * @param table the table every datasource serves; its name is the caption of its object graph node
     * @return the two services
     */
    public static List<BindableService> services(Properties settings, Directory directory, CsvTable table)
    {
        String workerHost = settings.getProperty("vizql.vds.worker.host", "");
        int workerPort = Integer.parseInt(settings.getProperty("vizql.vds.worker.port", "0").trim());
        int rowsPerChunk = Integer.parseInt(settings.getProperty("vizql.rows_per_chunk", "100").trim());

        String tableName = table.getName();
        String objectId = tableName.replaceAll("[^A-Za-z0-9]", "_") + "_"
            + UUID.nameUUIDFromBytes(tableName.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase(Locale.ROOT);
        LOGGER.info("VizQL stand-ins serve table {} ({} columns, {} rows)", tableName,
            table.getColumns().size(), table.getRows().size());

        return List.of(
            intercepted(new VizDataServiceStandIn(table, objectId, directory, workerHost, workerPort, rowsPerChunk),
                VizDataServiceStandIn.sessionHeaderInterceptor()),
            intercepted(new VizqlVdsServiceStandIn(table, objectId, directory, rowsPerChunk),
                VizqlVdsServiceStandIn.trailersInterceptor()));
    }

    private static BindableService intercepted(BindableService service, ServerInterceptor interceptor)
    {
        return () -> ServerInterceptors.intercept(service, interceptor);
    }
}
