// Stand-in for the datasource catalog VizQL Server and the VizQL Data Service open datasources
// from: the datasources listed in the stand-ins' directory file.
package com.elverel.stubs.servers.vizql;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The datasources of the directory file ({@code "datasources": [{"luid", "siteLuid", "name",
 * "type", "workbookLuid", "workbookDatasourceId"}]}).
 */
final class DatasourceDirectory
{
    record Datasource(String luid, String siteLuid, String name, String type, String workbookLuid,
                      String workbookDatasourceId)
    {
    }

    private final List<Datasource> m_datasources;

    private DatasourceDirectory(List<Datasource> datasources)
    {
        m_datasources = datasources;
    }

    static DatasourceDirectory load(String location) throws IOException
    {
        Path path = Path.of(location);
        JsonNode root;
        ObjectMapper mapper = new ObjectMapper();
        if (Files.isRegularFile(path))
        {
            root = mapper.readTree(path.toFile());
        }
        else
        {
            String resource = location.startsWith("/") ? location.substring(1) : location;
            InputStream in = DatasourceDirectory.class.getClassLoader().getResourceAsStream(resource);
            if (in == null)
            {
                throw new IOException("Directory not found: " + location);
            }
            try (in)
            {
                root = mapper.readTree(in);
            }
        }
        List<Datasource> datasources = new ArrayList<>();
        for (JsonNode node : root.path("datasources"))
        {
            datasources.add(new Datasource(text(node, "luid"), text(node, "siteLuid"), text(node, "name"),
                text(node, "type"), text(node, "workbookLuid"), text(node, "workbookDatasourceId")));
        }
        return new DatasourceDirectory(datasources);
    }

    private static String text(JsonNode node, String field)
    {
        JsonNode value = node.get(field);
        return value == null || value.isNull() ? null : value.asText();
    }

    /** The datasource with this LUID, or null. */
    Datasource byLuid(String luid)
    {
        for (Datasource datasource : m_datasources)
        {
            if (luid != null && luid.equalsIgnoreCase(datasource.luid()))
            {
                return datasource;
            }
        }
        return null;
    }

    /**
     * The datasource a workbook names: by its workbook datasource id, else by its name or LUID;
     * or null.
     */
    Datasource byWorkbookDatasourceName(String name)
    {
        if (name == null)
        {
            return null;
        }
        for (Datasource datasource : m_datasources)
        {
            if (name.equals(datasource.workbookDatasourceId()))
            {
                return datasource;
            }
        }
        for (Datasource datasource : m_datasources)
        {
            if (name.equals(datasource.name()) || name.equalsIgnoreCase(datasource.luid()))
            {
                return datasource;
            }
        }
        return null;
    }
}
