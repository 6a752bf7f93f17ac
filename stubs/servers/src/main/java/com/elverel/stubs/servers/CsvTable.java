// Part of the stand-in servers of the outside services the Headless BI service calls: the CSV table that every
// data source of the stand-ins serves (header line = column names), read with RFC 4180 quoting.
package com.elverel.stubs.servers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

final class CsvTable
{
    private final String m_location;
    private final List<String> m_columns;
    private final List<List<String>> m_rows;

    private CsvTable(final String location, final List<String> columns, final List<List<String>> rows)
    {
        m_location = location;
        m_columns = columns;
        m_rows = rows;
    }

    static CsvTable load(final String location) throws IOException
    {
        try (BufferedReader reader = new BufferedReader(DataFiles.open(location)))
        {
            final List<List<String>> records = parse(reader);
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
            final List<List<String>> rows = new ArrayList<>();
            for (List<String> record : records.subList(1, records.size()))
            {
                if (!(record.size() == 1 && record.get(0).isEmpty()))
                {
                    rows.add(record);
                }
            }
            return new CsvTable(location, List.copyOf(header), rows);
        }
    }

    String location()
    {
        return m_location;
    }

    List<String> columns()
    {
        return m_columns;
    }

    int rowCount()
    {
        return m_rows.size();
    }

    /** The values of column {@code index}, one per row ("" where a row is short). */
    List<String> values(final int index)
    {
        final List<String> values = new ArrayList<>(m_rows.size());
        for (List<String> row : m_rows)
        {
            values.add(index < row.size() ? row.get(index) : "");
        }
        return values;
    }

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
