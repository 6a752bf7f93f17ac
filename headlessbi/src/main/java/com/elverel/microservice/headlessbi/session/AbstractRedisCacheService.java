/*
 * Shared base for Redis-backed caches that picks the Redis pool for a key and works out the entry
 * time-to-live from configuration. Subclasses build a key, check their IDs with areIdsValid, get a
 * pool with getPoolForKey and use m_cacheTtlSeconds when writing. In online mode every key goes to
 * one fixed pool; otherwise keys are routed by consistent hashing with failover based on health.
 */
package com.elverel.microservice.headlessbi.session;

import com.vallalor.core.config.IAppConfig;
import com.elverel.microservice.headlessbi.config.IHBIAppConfig;
import com.elverel.microservice.headlessbi.redis.HBIJedisPoolRouter;
import com.elverel.microservice.headlessbi.redis.RedisHealthTracker;
import com.elverel.microservice.headlessbi.util.RedisKeyHashTag;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.JedisPool;

public abstract class AbstractRedisCacheService {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractRedisCacheService.class);

    protected static final String CACHE_TTL_MINUTES_CONFIG = "vizqldataservice.redis_cache_ttl_minutes";
    protected static final int DEFAULT_CACHE_TTL_MINUTES = 60;

    protected final HBIJedisPoolRouter m_consistentHashRouter;
    protected final RedisHealthTracker m_healthTracker;
    protected final boolean m_isOnline;
    protected final JedisPool m_singlePool;
    protected final int m_cacheTtlSeconds;

    protected AbstractRedisCacheService(
            HBIJedisPoolRouter consistentHashRouter,
            RedisHealthTracker healthTracker,
            IHBIAppConfig appConfig) {
        this.m_consistentHashRouter = consistentHashRouter;
        this.m_healthTracker = healthTracker;
        // In online mode the first pool from getAllUnordered is fixed at construction, so the
        // router must hold at least one pool or get(0) throws. Health tracking is never consulted
        // for this pool.
        this.m_isOnline = appConfig.isOnline();

        // Cache single pool for ONLINE deployments
        this.m_singlePool = m_isOnline
                ? m_consistentHashRouter.getAllUnordered().get(0)
                : null;

        // TTL resolution falls back to 60 minutes in two cases: when the property is absent or not
        // an integer, and when it is zero or negative. For example, 30 gives 1800 seconds and -5
        // gives 3600.
        int configuredTtlMinutes = getConfiguredIntOrDefault(
                appConfig,
                CACHE_TTL_MINUTES_CONFIG,
                DEFAULT_CACHE_TTL_MINUTES);
        int validatedTtlMinutes = validatePositive(
                configuredTtlMinutes,
                DEFAULT_CACHE_TTL_MINUTES,
                CACHE_TTL_MINUTES_CONFIG);
        this.m_cacheTtlSeconds = validatedTtlMinutes * 60;
    }

    /**
     * Get JedisPool for the given Redis key.
     * ONLINE: Uses cached single pool (no consistent hashing)
     * Otherwise: Routes to a healthy pool based on hash key (hash tag or full key)
     */
    protected JedisPool getPoolForKey(String key) {
        // Online mode ignores the key entirely.
        if (m_isOnline) {
            return m_singlePool;
        }

        byte[] routingKey = RedisKeyHashTag.extractHashTagBytes(key);

        // The router takes up to three distinct candidates for the routing key in hash order and
        // returns the first healthy one, or the primary if none is healthy. While a primary is
        // down, the same key can therefore go to a different pool.
        return m_consistentHashRouter.getHealthyPool(routingKey, m_healthTracker);
    }

    protected int getConfiguredIntOrDefault(IAppConfig appConfig, String configKey, int defaultValue) {
        try {
            // An absent property gives an empty Optional and so the default. Only
            // NumberFormatException is caught, so other configuration errors reach the caller.
            return appConfig.getProperty(configKey, Integer.class).orElse(defaultValue);
        } catch (NumberFormatException e) {
            // If we can't read the configuration value, use the default.
            LOGGER.warn("Invalid configuration value for {} (not a valid integer). Using default: {}",
                    configKey,
                    defaultValue,
                    e);
            return defaultValue;
        }
    }

    protected int validatePositive(int value, int defaultValue, String configKey) {
        if (value <= 0) {
            LOGGER.warn("Invalid configuration value {} for {}, must be positive. Using default: {}",
                    value, configKey, defaultValue);
            return defaultValue;
        }
        return value;
    }

    protected int getCacheTtlMinutes() {
        // The division is exact, because the seconds value is always a whole number of minutes
        // times 60.
        return m_cacheTtlSeconds / 60;
    }

    /**
     * Validate that all IDs are non-empty. Logs a warning and returns false if any are invalid.
     */
    protected boolean areIdsValid(String... ids) {
        // Stops at the first null or empty ID, and with no IDs at all the result is true. The
        // warning names the concrete subclass.
        for (String id : ids) {
            if (StringUtils.isEmpty(id)) {
                LOGGER.warn("Skipping {} cache operation due to empty ID value(s)", getClass().getSimpleName());
                return false;
            }
        }
        return true;
    }
}
