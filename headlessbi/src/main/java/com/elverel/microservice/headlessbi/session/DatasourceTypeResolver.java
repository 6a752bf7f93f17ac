/*
 * Answers datasource-type queries through a read-through cache. It looks up the Redis cache by the
 * actor's site LUID and the datasource LUID, and on a miss asks the remote datasource service and
 * stores the answer. Failures to read or write the cache are absorbed inside the cache service, so
 * they cost only a remote call and never fail the request.
 */
package com.elverel.microservice.headlessbi.session;

import com.vallalor.domain.content.v1.DatasourceOuterClass;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.vallalor.standard.microservices.status.client.RemoteOperationNotImplementedException;
import com.elverel.microservice.headlessbi.tableauapi.DatasourceServiceClient;
import com.elverel.microservice.headlessbi.util.HBILogger;

import java.util.Optional;

import org.springframework.stereotype.Service;

@Service
public class DatasourceTypeResolver {
    private final RedisDatasourceTypeCacheService m_datasourceTypeCache;
    private final DatasourceServiceClient m_datasourceService;

    public DatasourceTypeResolver(
            RedisDatasourceTypeCacheService datasourceTypeCache,
            DatasourceServiceClient datasourceService) {
        m_datasourceTypeCache = datasourceTypeCache;
        m_datasourceService = datasourceService;
    }

    public DatasourceServiceOuterClass.GetDatasourceTypeResponse resolve(ProtobufActor actor, String datasourceLuid) throws Exception {
        String siteLuid = actor.getSiteLuid();
        // An empty result covers both a miss and a Redis error, so both fall through to the remote
        // call.
        Optional<CachedDatasourceType> cached = m_datasourceTypeCache.get(siteLuid, datasourceLuid);
        if (cached.isPresent()) {
            return cached.get().toResponse();
        }

        try {
            DatasourceServiceOuterClass.GetDatasourceTypeResponse response =
                    m_datasourceService.getDatasourceType(actor, datasourceLuid);
            // put swallows its own errors, so the response is still returned when the write fails.
            m_datasourceTypeCache.put(siteLuid, datasourceLuid, CachedDatasourceType.from(response));
            return response;
        } catch (RemoteOperationNotImplementedException e) {
            HBILogger.logWarnDirect(
                    "GetDatasourceType not implemented by datasource-service; falling back to PUBLISHED datasource type for: "
                            + datasourceLuid);
            return DatasourceServiceOuterClass.GetDatasourceTypeResponse.newBuilder()
                    .setDatasourceType(DatasourceOuterClass.DatasourceType.PUBLISHED)
                    .build();
        }
    }
}
