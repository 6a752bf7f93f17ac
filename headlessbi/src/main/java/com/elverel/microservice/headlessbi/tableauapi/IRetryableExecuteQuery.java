package com.elverel.microservice.headlessbi.tableauapi;

import com.elverel.microservice.headlessbi.session.VDSSession;
import com.elverel.microservice.headlessbi.util.HBIRequestState;

/**
 * Interface that is used to execute query against VDS with possible retries.
 */
public interface IRetryableExecuteQuery {
    /**
     * Executes query against VDS service, retrying as needed.
     *
     * @param streamObserver A streaming object which will take output from the VDS service
     * @throws Exception In case of error
     */
    void executeQueryWithRetries(ExecuteQuerySpecificationResponseStreamObserver streamObserver) throws Exception;

    /**
     * Returns parameter having vdsClient to cache, if the vdsClient wasn't evicted.
     *
     * @param headlessBIRequestState - parameter that want to return.
     */
    void returnVDSSessionToCache(HBIRequestState headlessBIRequestState);

    /**
     * Caches the workerAddress if the corresponding vdsClient has been evicted.
     *
     * @param vdsSession - parameter with workerAddress to cache.
     */
    void evictChannelForWorker(VDSSession vdsSession);
}
