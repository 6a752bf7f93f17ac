package com.elverel.microservice.headlessbi.session;

/**
 * Pool of VDS sessions per user, site and datasource. poll takes a session out and push hands it
 * back for reuse. Note that clearUserSessions takes the site first, unlike poll and push.
 */
public interface IVDSSessionCache {

    /**
     * Acquire a VDS session from the cache
     *
     * @param userLuid   LUID of the user making the query
     * @param siteLuid   LUID of the site to which query will go
     * @param datasourceLuid LUID of the datasource to be queried
     * @return A VDSSession if one is available, null otherwise
     */
    VDSSession poll(String userLuid, String siteLuid, String datasourceLuid);

    /**
     * Release a VDSSession back to the cache
     *
     * @param userLuid   LUID of the user who made the query
     * @param siteLuid   LUID of the site to which query went
     * @param datasourceLuid LUID of the datasource queried
     * @param vdsSession The session to release back to the cache
     */
    void push(String userLuid, String siteLuid, String datasourceLuid, VDSSession vdsSession);

    /**
     * Remove all cached sessions for the given user's bucket.
     */
    void clearUserSessions(String siteLuid, String datasourceLuid, String userLuid);

    /**
     * Remove all cached sessions for the given datasource across all users in the site.
     */
    void clearDataSourceCache(String siteLuid, String datasourceLuid);
}
