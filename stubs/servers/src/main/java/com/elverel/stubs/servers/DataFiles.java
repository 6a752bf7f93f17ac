// Part of the stand-in servers of the outside services the Headless BI service calls: opens the data files
// they answer from (directory.json, the CSV table) from the classpath or, failing that, from the file system.
package com.elverel.stubs.servers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class DataFiles
{
    private DataFiles()
    {
    }

    /** A UTF-8 reader of {@code location}: a classpath resource, else a file path. */
    static Reader open(final String location) throws IOException
    {
        final String resourceName = location.startsWith("/") ? location.substring(1) : location;
        final InputStream resource = DataFiles.class.getClassLoader().getResourceAsStream(resourceName);
        if (resource != null)
        {
            return new InputStreamReader(resource, StandardCharsets.UTF_8);
        }
        final Path path = Path.of(location);
        if (Files.isRegularFile(path))
        {
            return Files.newBufferedReader(path, StandardCharsets.UTF_8);
        }
        throw new IOException("No classpath resource or file " + location);
    }
}
