// Stand-in for the data behind the data sources of the outside services (VizQL Server, the VizQL Data Service,
// the Knowledge service): the CSV table every data source of the directory serves, held in memory.
package com.elverel.stubs.servers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An in-memory table read from a CSV file with a header line (RFC 4180 quoting: quoted cells may hold commas,
 * line breaks and doubled quotes). Column types are inferred from the values: integers, reals, dates
 * (yyyy-MM-dd or M/d/yyyy) or strings; an empty cell is a null.
 */
public final class CsvTable
{
    public enum ColumnType
    {
        INTEGER, REAL, DATE, STRING
    }

    public record Column(String name, ColumnType type, int index)
    {
        public boolean isMeasure()
        {
            return type == ColumnType.INTEGER || type == ColumnType.REAL;
        }
    }

    private static final List<DateTimeFormatter> DATE_FORMATS = List.of(
            DateTimeFormatter.ISO_LOCAL_DATE, DateTimeFormatter.ofPattern("M/d/yyyy"));

    private final String m_name;
    private final List<Column> m_columns;
    private final List<Object[]> m_rows;

    private CsvTable(final String name, final List<Column> columns, final List<Object[]> rows)
    {
        m_name = name;
        m_columns = Collections.unmodifiableList(columns);
        m_rows = Collections.unmodifiableList(rows);
    }

    public String getName()
    {
        return m_name;
    }

    public List<Column> getColumns()
    {
        return m_columns;
    }

    /** The rows; each holds one value per column at the column's index (Long, Double, LocalDate, String or null). */
    public List<Object[]> getRows()
    {
        return m_rows;
    }

    /** The values of {@code column}, one per row. */
    public List<Object> values(final Column column)
    {
        final List<Object> values = new ArrayList<>(m_rows.size());
        for (Object[] row : m_rows)
        {
            values.add(row[column.index()]);
        }
        return values;
    }

    /**
     * Finds a column by name: exact first, then ignoring case.
     */
    public Column findColumn(final String name)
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
     * Loads the table named {@code tableName} from {@code location}: a class path resource, else a file path.
     */
    public static CsvTable load(final String location, final String tableName) throws IOException
    {
        final List<List<String>> records;
        try (BufferedReader reader = new BufferedReader(DataFiles.open(location)))
        {
            records = parse(reader);
        }
        if (records.isEmpty())
        {
            throw new IOException("No header line in " + location);
        }
        final List<String> header = new ArrayList<>();
        for (String name : records.get(0))
        {
            // A byte order mark may precede the first column name.
            header.add(name.replace("\uFEFF", "").trim());
        }
        final List<List<String>> cells = new ArrayList<>();
        for (List<String> record : records.subList(1, records.size()))
        {
            if (record.size() == 1 && record.get(0).isBlank())
            {
                continue;
            }
            final List<String> values = new ArrayList<>(record);
            while (values.size() < header.size())
            {
                values.add("");
            }
            cells.add(values);
        }

        final List<Column> columns = new ArrayList<>();
        for (int c = 0; c < header.size(); c++)
        {
            columns.add(new Column(header.get(c), inferType(cells, c), c));
        }
        final List<Object[]> rows = new ArrayList<>();
        for (List<String> values : cells)
        {
            final Object[] row = new Object[columns.size()];
            for (Column column : columns)
            {
                row[column.index()] = parse(values.get(column.index()), column.type());
            }
            rows.add(row);
        }
        return new CsvTable(tableName, columns, rows);
    }

    private static ColumnType inferType(final List<List<String>> cells, final int c)
    {
        boolean allInteger = true;
        boolean allReal = true;
        boolean allDate = true;
        for (List<String> row : cells)
        {
            final String value = row.get(c).trim();
            if (value.isEmpty())
            {
                continue;
            }
            allInteger &= value.matches("-?\\d+");
            allReal &= value.matches("-?\\d+(\\.\\d*)?([eE][-+]?\\d+)?");
            allDate &= parseDate(value) != null;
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

    private static Object parse(final String raw, final ColumnType type)
    {
        final String value = raw.trim();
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
                return parseDate(value);
            default:
                return raw;
        }
    }

    /** The records of the CSV text, each a list of its cells. */
    private static List<List<String>> parse(final Reader reader) throws IOException
    {
        final List<List<String>> records = new ArrayList<>();
        List<String> record = new ArrayList<>();
        final StringBuilder field = new StringBuilder();
        boolean quoted = false;
        boolean any = false;
        int c;
        while ((c = reader.read()) != -1)
        {
            any = true;
            if (quoted)
            {
                if (c == '"')
                {
                    reader.mark(1);
                    final int next = reader.read();
                    if (next == '"')
                    {
                        field.append('"');
                    }
                    else
                    {
                        quoted = false;
                        if (next != -1)
                        {
                            reader.reset();
                        }
                    }
                }
                else
                {
                    field.append((char) c);
                }
            }
            else if (c == '"')
            {
                quoted = true;
            }
            else if (c == ',')
            {
                record.add(field.toString());
                field.setLength(0);
            }
            else if (c == '\n')
            {
                record.add(field.toString());
                field.setLength(0);
                records.add(record);
                record = new ArrayList<>();
                any = false;
            }
            else if (c != '\r')
            {
                field.append((char) c);
            }
        }
        if (any)
        {
            record.add(field.toString());
            records.add(record);
        }
        return records;
    }
}
