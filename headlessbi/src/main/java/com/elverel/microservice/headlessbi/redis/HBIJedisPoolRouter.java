package com.elverel.microservice.headlessbi.redis;

import com.elverel.domain.caching.util.routing.ConsistentHash;
import com.elverel.domain.caching.util.routing.NamedObject;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.JedisPool;

/**
 * Redis router using consistent hashing for node selection.
 */
public class HBIJedisPoolRouter extends ConsistentHash<JedisPool> {

    private static final Logger LOGGER = LoggerFactory.getLogger(HBIJedisPoolRouter.class);

    /**
     * Up to three distinct pools are tried, in ring order, before the health check is ignored.
     */
    private static final int CONSISTENT_HASH_CANDIDATE_COUNT = 3;

    public HBIJedisPoolRouter(List<NamedObject<JedisPool>> objects) {
        super(objects);
    }

    /**
     * Get JedisPool for the given routing key using consistent hashing.
     *
     * @param routingKey the routing key (e.g., lock name, cache key, or hash tag)
     * @return JedisPool instance, or null if no pool is available
     */
    public JedisPool get(byte[] routingKey) {
        List<JedisPool> result = getUniqueOrderedObjects(routingKey, 1);
        // An empty ring yields null here rather than an exception.
        return result.isEmpty() ? null : result.get(0);
    }

    /**
     * Returns the first healthy pool among the consistent-hash candidates,
     * falling back to the primary candidate if none is healthy.
     */
    public JedisPool getHealthyPool(byte[] routingKey, RedisHealthTracker healthTracker) {
        List<JedisPool> candidatePools = getUniqueOrderedObjects(routingKey, CONSISTENT_HASH_CANDIDATE_COUNT);

        // Unregistered pools always report unhealthy, so they are skipped like failed ones.
        for (JedisPool pool : candidatePools) {
            if (healthTracker.isHealthy(pool)) {
                return pool;
            }
            String poolName = healthTracker.getPoolName(pool);
            LOGGER.info("[REDIS-FAILOVER] Skipping unhealthy pool={}", poolName);
        }

        // Reached only when every candidate failed the check. The first candidate is returned
        // instead of failing, so callers still get a pool.
        JedisPool primaryPool = candidatePools.get(0);
        String primaryPoolName = healthTracker.getPoolName(primaryPool);
        LOGGER.warn("All candidate Redis pools unhealthy, using primary pool={}", primaryPoolName);
        return primaryPool;
    }
}
