package com.elverel.microservice.headlessbi.tableauapi;

import com.vallalor.standard.grpc.discovery.GrpcDiscoveryServerClient;
import com.vallalor.standard.grpc.discovery.IServiceInstanceEndpoint;
import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.exceptions.HeadlessBIResponseStatusException;
import com.elverel.microservice.headlessbi.util.HBILogger;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

/**
 * Client to socialize with Tableau (internal) discovery service (aka "Columbo").
 *
 */
@Component
public class DiscoveryServiceClient {

    private final LocalizationService m_localizationService;

    /**
     * Volatile so a thread that skips the lock still sees a fully built client published by
     * another thread.
     */
    private volatile GrpcDiscoveryServerClient m_columboClient;

    public DiscoveryServiceClient(LocalizationService localizationService) {
        m_localizationService = localizationService;
    }

    private GrpcDiscoveryServerClient getColumboClient() {
        // Read the field once into a local so the fast path does a single volatile read.
        GrpcDiscoveryServerClient client = m_columboClient;
        if (client == null) {
            synchronized (this) {
                // Check again under the lock, so fromEnvironment() runs only once even when
                // threads race past the first check.
                client = m_columboClient;
                if (client == null) {
                    client = GrpcDiscoveryServerClient.fromEnvironment();
                    m_columboClient = client;
                }
            }
        }

        return client;
    }

    /**
     * Uses Columbo discovery to get the physical service mappings for the provided service.
     * Each gRPC endpoint Columbo returns for the service name becomes a mapping from its
     * node instance (the instance ID cut at its second colon) to its host:port.
     */
    public Map<String, String> getGrpcServiceMappings(String serviceName) {
        try {
            List<IServiceInstanceEndpoint> eps = getColumboClient().getAllInstanceEndpoints(serviceName, "grpc");
            // An empty endpoint list yields an empty map.
            Map<String, String> serviceMappings = new HashMap<>();

            // Parse to create the mapping
            for (IServiceInstanceEndpoint ep : eps) {
                final var nodeInstance = toNodeInstance(ep.getInstanceId());
                final var hostPort = ep.getHost() + ":" + ep.getPort();
                HBILogger.logInfoDirect(String.format("Found service mapping nodeInstance %s: hostPort %s", nodeInstance, hostPort));
                // If two endpoints share a node instance, the later one replaces the earlier.
                serviceMappings.put(nodeInstance, hostPort);
            }
            return serviceMappings;
        } catch (StatusRuntimeException sre) {
            // Only UNAVAILABLE and DEADLINE_EXCEEDED become a 503 with a localized message.
            if (sre.getStatus().getCode() == Status.Code.UNAVAILABLE || sre.getStatus().getCode() == Status.Code.DEADLINE_EXCEEDED) {
                HBILogger.logWarnDirect(String.format("Columbo discovery failed for service %s: %s", serviceName, sre.getStatus().getCode()));
                throw new HeadlessBIResponseStatusException(HttpStatus.SERVICE_UNAVAILABLE,
                        HeadlessBIErrorCode.VIZQL_SERVER_SERVICE_DISCOVERY_ERROR,
                        m_localizationService.getMessage("tableauapi.vizqlserver.service_discovery_error"));
            }

            // Any other status is rethrown as is
            throw sre;
        }
    }

    // Cuts the instance ID at its second colon, if it has one; otherwise returns it unchanged
    private static String toNodeInstance(String instanceId) {
        if (instanceId == null || instanceId.isEmpty()) {
            return instanceId;
        }
        // With no colon, indexOf gives -1 and the search restarts at 0, still finding none.
        // Example: "a:b:c" becomes "a:b", while "a:b" stays unchanged.
        int secondColon = instanceId.indexOf(':', instanceId.indexOf(':') + 1);
        return secondColon > 0 ? instanceId.substring(0, secondColon) : instanceId;
    }
}
