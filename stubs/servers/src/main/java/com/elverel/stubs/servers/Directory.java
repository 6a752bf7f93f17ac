// Stand-in for the content directory of the Tableau server (sites, users with their sign-in tokens, data sources
// and their permissions), read from directory.json; every stand-in answers from it.
package com.elverel.stubs.servers;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public final class Directory
{
    static final String PUBLISHED = "PUBLISHED";
    static final String EMBEDDED = "EMBEDDED";

    record Site(String luid, String name)
    {
    }

    /** A user of a site; {@code token} is the sign-in token that stands for the user. */
    record User(String luid, String siteLuid, String name, String token)
    {
    }

    /**
     * A data source. An EMBEDDED one belongs to the workbook {@code workbookLuid}, where it is known as
     * {@code workbookDatasourceId}, and may connect to the published data sources {@code upstreamDatasourceLuids}.
     */
    public record Datasource(String luid, String siteLuid, String name, String type, String workbookLuid,
            String workbookDatasourceId, List<String> upstreamDatasourceLuids)
    {
        boolean isEmbedded()
        {
            return EMBEDDED.equals(type);
        }

        List<String> upstream()
        {
            return upstreamDatasourceLuids == null ? List.of() : upstreamDatasourceLuids;
        }
    }

    /** Capabilities (Capability names) that a user holds on a data source. */
    record Grant(String userLuid, String datasourceLuid, List<String> capabilities)
    {
    }

    private record Content(List<Site> sites, List<User> users, List<Datasource> datasources, List<Grant> grants)
    {
    }

    private final List<Site> m_sites;
    private final List<User> m_users;
    private final List<Datasource> m_datasources;
    private final List<Grant> m_grants;

    private Directory(final Content content)
    {
        m_sites = orEmpty(content.sites());
        m_users = orEmpty(content.users());
        m_datasources = orEmpty(content.datasources());
        m_grants = orEmpty(content.grants());
    }

    public static Directory load(final String location) throws IOException
    {
        try (Reader reader = DataFiles.open(location))
        {
            final Content content = new Gson().fromJson(reader, Content.class);
            if (content == null)
            {
                throw new IOException("Empty directory " + location);
            }
            return new Directory(content);
        }
    }

    List<Site> sites()
    {
        return m_sites;
    }

    List<User> users()
    {
        return m_users;
    }

    List<Datasource> datasources()
    {
        return m_datasources;
    }

    /** The user whose sign-in token is {@code token}. */
    Optional<User> userByToken(final String token)
    {
        return m_users.stream()
                .filter(u -> u.token() != null && !u.token().isEmpty() && u.token().equals(token))
                .findFirst();
    }

    Optional<User> user(final String userLuid, final String siteLuid)
    {
        return m_users.stream()
                .filter(u -> u.luid().equalsIgnoreCase(userLuid) && u.siteLuid().equalsIgnoreCase(siteLuid))
                .findFirst();
    }

    /** The data source {@code luid} of the site, or of any site when {@code siteLuid} is empty. */
    public Optional<Datasource> datasource(final String luid, final String siteLuid)
    {
        return m_datasources.stream()
                .filter(d -> d.luid().equalsIgnoreCase(luid) && inSite(d, siteLuid))
                .findFirst();
    }

    /**
     * The data source a workbook names: by its workbook datasource id, else by its name or LUID.
     */
    public Optional<Datasource> workbookDatasource(final String name)
    {
        if (name == null)
        {
            return Optional.empty();
        }
        return m_datasources.stream()
                .filter(d -> name.equals(d.workbookDatasourceId()))
                .findFirst()
                .or(() -> m_datasources.stream()
                        .filter(d -> name.equals(d.name()) || name.equalsIgnoreCase(d.luid()))
                        .findFirst());
    }

    /** The data sources embedded in workbook {@code workbookLuid} of the site (any site when empty). */
    List<Datasource> workbookDatasources(final String workbookLuid, final String siteLuid)
    {
        return m_datasources.stream()
                .filter(d -> d.isEmbedded() && workbookLuid.equalsIgnoreCase(d.workbookLuid()) && inSite(d, siteLuid))
                .toList();
    }

    /** The published data sources that the data sources of workbook {@code workbookLuid} connect to. */
    List<Datasource> publishedDatasourcesOfWorkbook(final String workbookLuid, final String siteLuid)
    {
        return workbookDatasources(workbookLuid, siteLuid).stream()
                .flatMap(d -> d.upstream().stream())
                .distinct()
                .map(luid -> datasource(luid, siteLuid).orElse(null))
                .filter(Objects::nonNull)
                .filter(d -> PUBLISHED.equals(d.type()))
                .toList();
    }

    /** The capability names granted to the user on any of {@code datasourceLuids}. */
    Set<String> grantedCapabilities(final String userLuid, final List<String> datasourceLuids)
    {
        return m_grants.stream()
                .filter(g -> g.userLuid().equalsIgnoreCase(userLuid)
                        && datasourceLuids.stream().anyMatch(luid -> luid.equalsIgnoreCase(g.datasourceLuid())))
                .flatMap(g -> orEmpty(g.capabilities()).stream())
                .collect(Collectors.toSet());
    }

    private static boolean inSite(final Datasource datasource, final String siteLuid)
    {
        return siteLuid == null || siteLuid.isEmpty() || datasource.siteLuid().equalsIgnoreCase(siteLuid);
    }

    private static <T> List<T> orEmpty(final List<T> list)
    {
        return list == null ? List.of() : list;
    }
}
