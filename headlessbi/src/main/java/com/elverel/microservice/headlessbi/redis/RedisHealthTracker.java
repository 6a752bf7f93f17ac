/*
 * Tracks whether each registered Redis pool answers a ping, so that routing can skip dead nodes.
 * Pools are added with registerPool and start out healthy. Once enable is called, one scheduler
 * thread pings every pool at a fixed interval, updates its flag and logs only when the state
 * changes. Request threads read the flags through isHealthy while the checker writes them, which
 * is why the map is concurrent and the per-pool fields are volatile or atomic. Until enable runs,
 * every registered pool reports healthy.
 */
package com.elverel.microservice.headlessbi.redis;

import jakarta.annotation.PreDestroy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

@Component
public class RedisHealthTracker {

    private static final Logger LOGGER = LoggerFactory.getLogger(RedisHealthTracker.class);

    private static final int HEALTH_CHECK_INTERVAL_SECONDS = 5;
    private static final String EXPECTED_PING_RESPONSE = "PONG";

    /**
     * Registering the same pool again replaces its status, which resets it to healthy with cleared
     * counters.
     */
    private final Map<JedisPool, PoolHealthStatus> healthStatus = new ConcurrentHashMap<>();
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private volatile boolean enabled = false;

    public void registerPool(JedisPool pool, String name) {
        healthStatus.put(pool, new PoolHealthStatus(name));
        LOGGER.info("Registered Redis pool for health tracking: {}", name);
    }

    /**
     * HBIJedisPoolRouter.getHealthyPool skips any pool for which this returns false, so an
     * unregistered pool is used there only as the last-resort primary.
     */
    public boolean isHealthy(JedisPool pool) {
        PoolHealthStatus status = healthStatus.get(pool);
        if (status == null) {
            return false;  // Unregistered pools are not healthy
        }
        if (!enabled) {
            return true;  // Default to healthy if health monitoring is not enabled
        }
        return status.isHealthy;
    }

    public String getPoolName(JedisPool pool) {
        PoolHealthStatus status = healthStatus.get(pool);
        return status != null ? status.name : null;
    }

    /**
     * Start background health monitoring.
     */
    public void enable() {
        if (enabled) {
            return;
        }
        enabled = true;

        LOGGER.info("Starting Redis health monitoring: interval={}s",
                HEALTH_CHECK_INTERVAL_SECONDS);

        // The first check runs one interval after enabling, not at once, so pools keep their
        // initial healthy state for the first five seconds. A second call to enable returns early
        // above, so it does not schedule a second task.
        scheduler.scheduleAtFixedRate(
                this::checkAllPools,
                HEALTH_CHECK_INTERVAL_SECONDS,
                HEALTH_CHECK_INTERVAL_SECONDS,
                TimeUnit.SECONDS
        );
    }

    /**
     * Periodically checks health of all registered pools.
     * Logs state transitions (FAILED/RECOVERED).
     */
    private void checkAllPools() {
        // Iterating a ConcurrentHashMap is weakly consistent, so a pool registered during a pass
        // may not be checked until the next pass.
        for (Map.Entry<JedisPool, PoolHealthStatus> entry : healthStatus.entrySet()) {
            JedisPool pool = entry.getKey();
            PoolHealthStatus status = entry.getValue();

            boolean nowHealthy = pingRedis(pool);
            boolean wasHealthy = status.isHealthy;

            status.isHealthy = nowHealthy;
            long currentTime = System.currentTimeMillis();
            status.lastCheckTime.set(currentTime);

            // Only state changes are acted on; repeated failures or repeated successes change
            // nothing but the flag and the check time. Downtime is measured from the check that
            // first saw the failure: a failure recorded at 1000 and a recovery seen at 16000 log
            // 15000ms.
            if (!wasHealthy && nowHealthy) {
                long downtime = currentTime - status.lastFailureTime.get();
                LOGGER.info("Redis server RECOVERED: {} (downtime: {}ms)",
                        status.name, downtime);
                status.consecutiveFailures.set(0);
            } else if (wasHealthy && !nowHealthy) {
                // The counter is incremented only here, on a healthy-to-unhealthy change, and is
                // reset to zero on recovery.
                int failures = status.consecutiveFailures.incrementAndGet();
                status.lastFailureTime.set(currentTime);
                LOGGER.error("Redis server FAILED: {} (consecutive failures: {})",
                        status.name, failures);
            }
        }
    }

    /**
     * Catching every exception keeps checkAllPools from throwing, which matters because a
     * scheduleAtFixedRate task that throws is never run again. Any reply other than PONG also
     * counts as unhealthy, and try-with-resources returns the connection to the pool.
     */
    private boolean pingRedis(JedisPool pool) {
        try (Jedis jedis = pool.getResource()) {
            String response = jedis.ping();
            return EXPECTED_PING_RESPONSE.equals(response);
        } catch (Exception e) {
            LOGGER.error("Redis ping failed: {}", e.getMessage());
            return false;
        }
    }

    @PreDestroy
    public void shutdown() {
        if (enabled) {
            LOGGER.info("Shutting down Redis health monitoring");
            // Waits up to five seconds for a running check to finish before interrupting it. If
            // this thread is interrupted while waiting, it forces shutdown and restores the
            // interrupt flag for the caller.
            scheduler.shutdown();
            try {
                if (!scheduler.awaitTermination(5, TimeUnit.SECONDS)) {
                    scheduler.shutdownNow();
                }
            } catch (InterruptedException e) {
                scheduler.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Mutable health status for a pool.
     */
    private static class PoolHealthStatus {
        final String name;
        /**
         * Starts true so pools are usable before the first check. Only the checker thread writes
         * it, and request threads read it.
         */
        volatile boolean isHealthy = true;
        final AtomicLong lastCheckTime = new AtomicLong(System.currentTimeMillis());
        final AtomicLong lastFailureTime = new AtomicLong(0);
        final AtomicInteger consecutiveFailures = new AtomicInteger(0);

        PoolHealthStatus(String name) {
            this.name = name;
        }
    }
}
