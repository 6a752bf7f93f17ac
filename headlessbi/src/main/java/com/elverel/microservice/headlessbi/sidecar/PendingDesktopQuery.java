package com.elverel.microservice.headlessbi.sidecar;

import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadataDelegator;
import com.elverel.microservice.headlessbi.v1.model.Query;
import com.elverel.microservice.headlessbi.v1.model.QueryDatasourceOptions;

/**
 * The context of a translated desktop query that the matching FormatQueryResults call needs to
 * format the rows: the query, its options and the datasource metadata.
 */
public record PendingDesktopQuery(Query query,
                                  QueryDatasourceOptions options,
                                  HBIDatasourceMetadataDelegator metadataDelegator) {
}
