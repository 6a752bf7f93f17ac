// Stand-in for the data behind the datasources of VizQL Server and the VizQL Data Service:
// the CSV table every known datasource serves, held in memory.
package com.elverel.stubs.servers.vizql;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An in-memory table read from a CSV file with a header line. Column types are inferred from the
 * values: integers, reals, ISO dates (yyyy-MM-dd) or strings; an empty cell is a null.
 */
final class CsvTable
{
    enum ColumnType
    {
        INTEGER, REAL, DATE, STRING
    }

    record Column(String name, ColumnType type, int index)
    {
        boolean isMeasure()
        {
            return type == ColumnType.INTEGER || type == ColumnType.REAL;
        }
    }

    private final String m_name;
    private final List<Column> m_columns;
    private final List<Object[]> m_rows;

    private CsvTable(String name, List<Column> columns, List<Object[]> rows)
    {
        m_name = name;
        m_columns = Collections.unmodifiableList(columns);
        m_rows = Collections.unmodifiableList(rows);
    }

    String getName()
    {
        return m_name;
    }

    List<Column> getColumns()
    {
        return m_columns;
    }

    List<Object[]> getRows()
    {
        return m_rows;
    }

    /**
     * Finds a column by name: exact first, then ignoring case.
     */
    Column findColumn(String name)
    {
        for (Column column : m_columns)
        {
            if (column.name().equals(name))
            {
                return column;
            }
        }
        for (Column column : m_columns)
        {
            if (column.name().equalsIgnoreCase(name))
            {
                return column;
            }
        }
        return null;
    }

    /**
     * Loads a table from a file path if it exists, else from a class path resource.
     */
    static CsvTable load(String location, String tableName) throws IOException
    {
        Path path = Path.of(location);
        if (Files.isRegularFile(path))
        {
            try (InputStream in = Files.newInputStream(path))
            {
                return read(in, tableName);
            }
        }
        String resource = location.startsWith("/") ? location.substring(1) : location;
        InputStream in = CsvTable.class.getClassLoader().getResourceAsStream(resource);
        if (in == null)
        {
            throw new IOException("Table not found: " + location);
        }
        try (in)
        {
            return read(in, tableName);
        }
    }

    private static CsvTable read(InputStream in, String tableName) throws IOException
    {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String headerLine = reader.readLine();
        if (headerLine == null)
        {
            throw new IOException("Empty table");
        }
        List<String> header = splitLine(headerLine);
        List<List<String>> cells = new ArrayList<>();
        String line;
        while ((line = reader.readLine()) != null)
        {
            if (line.isBlank())
            {
                continue;
            }
            List<String> values = splitLine(line);
            while (values.size() < header.size())
            {
                values.add("");
            }
            cells.add(values);
        }

        List<Column> columns = new ArrayList<>();
        for (int c = 0; c < header.size(); c++)
        {
            columns.add(new Column(header.get(c).trim(), inferType(cells, c), c));
        }
        List<Object[]> rows = new ArrayList<>();
        for (List<String> values : cells)
        {
            Object[] row = new Object[columns.size()];
            for (Column column : columns)
            {
                row[column.index()] = parse(values.get(column.index()), column.type());
            }
            rows.add(row);
        }
        return new CsvTable(tableName, columns, rows);
    }

    private static ColumnType inferType(List<List<String>> cells, int c)
    {
        boolean allInteger = true;
        boolean allReal = true;
        boolean allDate = true;
        for (List<String> row : cells)
        {
            String value = row.get(c).trim();
            if (value.isEmpty())
            {
                continue;
            }
            allInteger &= value.matches("-?\\d+");
            allReal &= value.matches("-?\\d+(\\.\\d*)?([eE][-+]?\\d+)?");
            allDate &= isDate(value);
        }
        if (allInteger)
        {
            return ColumnType.INTEGER;
        }
        if (allReal)
        {
            return ColumnType.REAL;
        }
        if (allDate)
        {
            return ColumnType.DATE;
        }
        return ColumnType.STRING;
    }

    private static boolean isDate(String value)
    {
        try
        {
            LocalDate.parse(value);
            return true;
        }
        catch (DateTimeParseException e)
        {
            return false;
        }
    }

    private static Object parse(String raw, ColumnType type)
    {
        String value = raw.trim();
        if (value.isEmpty())
        {
            return null;
        }
        switch (type)
        {
            case INTEGER:
                return Long.parseLong(value);
            case REAL:
                return Double.parseDouble(value);
            case DATE:
                return LocalDate.parse(value);
            default:
                return raw;
        }
    }

    /** Splits a CSV line; double-quoted cells may hold commas and doubled quotes. */
    private static List<String> splitLine(String line)
    {
        List<String> values = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++)
        {
            char ch = line.charAt(i);
            if (quoted)
            {
                if (ch == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"')
                {
                    current.append('"');
                    i++;
                }
                else if (ch == '"')
                {
                    quoted = false;
                }
                else
                {
                    current.append(ch);
                }
            }
            else if (ch == '"')
            {
                quoted = true;
            }
            else if (ch == ',')
            {
                values.add(current.toString());
                current.setLength(0);
            }
            else
            {
                current.append(ch);
            }
        }
        values.add(current.toString());
        return values;
    }
}
