/*
 * Immutable, JSON-serializable copy of a datasource-type lookup result, stored as the value in the
 * Redis datasource-type cache. from turns a service response into this form. Jackson writes and
 * reads it through the annotated getters and constructor, and toResponse rebuilds an equal
 * response on a cache hit.
 */
package com.elverel.microservice.headlessbi.session;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.domain.content.v1.DatasourceOuterClass;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass;

public final class CachedDatasourceType {
    private final DatasourceOuterClass.DatasourceType datasourceType;
    private final String parentWorkbookLuid;

    @JsonCreator
    public CachedDatasourceType(
            @JsonProperty("datasourceType") DatasourceOuterClass.DatasourceType datasourceType,
            @JsonProperty("parentWorkbookLuid") String parentWorkbookLuid) {
        // Nulls, such as a field missing from stored JSON, are replaced so that toResponse never
        // passes null to the protobuf builder, whose setters reject null.
        this.datasourceType = datasourceType != null
                ? datasourceType
                : DatasourceOuterClass.DatasourceType.DATASOURCE_TYPE_UNSPECIFIED;
        this.parentWorkbookLuid = parentWorkbookLuid != null ? parentWorkbookLuid : "";
    }

    /**
     * Create a cached datasource type from a remote service response.
     *
     * @param response the GetDatasourceType response to cache
     * @return cached datasource type representation
     */
    public static CachedDatasourceType from(DatasourceServiceOuterClass.GetDatasourceTypeResponse response) {
        // Protobuf getters return defaults rather than null, so the constructor's null handling
        // matters only for input from Jackson.
        return new CachedDatasourceType(response.getDatasourceType(), response.getParentWorkbookLuid());
    }

    public DatasourceServiceOuterClass.GetDatasourceTypeResponse toResponse() {
        return DatasourceServiceOuterClass.GetDatasourceTypeResponse.newBuilder()
                .setDatasourceType(datasourceType)
                .setParentWorkbookLuid(parentWorkbookLuid)
                .build();
    }

    @JsonProperty("datasourceType")
    public DatasourceOuterClass.DatasourceType getDatasourceType() {
        return datasourceType;
    }

    @JsonProperty("parentWorkbookLuid")
    public String getParentWorkbookLuid() {
        return parentWorkbookLuid;
    }
}
