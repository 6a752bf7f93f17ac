/*
 * Stores datasource-type lookups in Redis as JSON strings keyed by site LUID and datasource LUID,
 * and every entry expires after the configured TTL. get, put and clear each check the IDs, build
 * the same key with buildKey and open a connection on the pool that the base class picks for that
 * key. No Redis or JSON failure escapes these methods: errors are logged and get returns an empty
 * result, so callers treat any failure as a cache miss.
 */
package com.elverel.microservice.headlessbi.session;

import com.elverel.microservice.headlessbi.config.IHBIAppConfig;
import com.elverel.microservice.headlessbi.redis.HBIJedisPoolRouter;
import com.elverel.microservice.headlessbi.redis.RedisHealthTracker;
import com.elverel.microservice.headlessbi.util.ObjectUtils;
import com.elverel.microservice.headlessbi.util.RedisKeyHashTag;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;

@Service
public class RedisDatasourceTypeCacheService extends AbstractRedisCacheService {

    private static final Logger LOGGER = LoggerFactory.getLogger(RedisDatasourceTypeCacheService.class);
    private static final String DATASOURCE_TYPE_KEY_PREFIX = "hbi-datasource-type";

    public RedisDatasourceTypeCacheService(
            HBIJedisPoolRouter consistentHashRouter,
            RedisHealthTracker healthTracker,
            IHBIAppConfig appConfig) {
        super(consistentHashRouter, healthTracker, appConfig);
        LOGGER.info("Initialized RedisDatasourceTypeCacheService: isOnline={}, nodeCount={}, cacheTtlMinutes={}",
                m_isOnline,
                m_consistentHashRouter.getNumberOfObjects(),
                getCacheTtlMinutes());
    }

    public Optional<CachedDatasourceType> get(String siteLuid, String datasourceLuid) {
        if (!areIdsValid(siteLuid, datasourceLuid)) {
            return Optional.empty();
        }

        String key = buildKey(siteLuid, datasourceLuid);
        // The Jedis connection goes back to its pool when this block exits, on every path
        // including the early returns, and before the outer catch runs.
        try (Jedis jedis = getPoolForKey(key).getResource()) {
            String json = jedis.get(key);
            if (json == null) {
                LOGGER.info("[REDIS-DATASOURCE-TYPE-MISS] siteLuid={}, datasourceLuid={}", siteLuid, datasourceLuid);
                return Optional.empty();
            }
            // The inner catch handles only JSON that cannot be mapped. Connection and command
            // errors, including a failure of the del below, reach the outer catch.
            try {
                CachedDatasourceType cached = ObjectUtils.getObjectMapper().readValue(json, CachedDatasourceType.class);
                LOGGER.info("[REDIS-DATASOURCE-TYPE-HIT] siteLuid={}, datasourceLuid={}, type={}",
                        siteLuid, datasourceLuid, cached.getDatasourceType());
                return Optional.of(cached);
            } catch (Exception e) {
                // Drop the unreadable entry so it gets repopulated
                LOGGER.error("[REDIS-DATASOURCE-TYPE-DESERIALIZE-ERROR] siteLuid={}, datasourceLuid={}",
                        siteLuid, datasourceLuid, e);
                jedis.del(key);
                return Optional.empty();
            }
        } catch (Exception e) {
            LOGGER.error("[REDIS-DATASOURCE-TYPE-GET-ERROR] key={}, siteLuid={}, datasourceLuid={}",
                    key, siteLuid, datasourceLuid, e);
            return Optional.empty();
        }
    }

    public void put(String siteLuid, String datasourceLuid, CachedDatasourceType value) {
        // The null check runs before ID validation, so a null value is logged as a put error even
        // when the IDs are empty.
        if (value == null) {
            LOGGER.warn("[REDIS-DATASOURCE-TYPE-PUT-ERROR] null value, siteLuid={}, datasourceLuid={}",
                    siteLuid, datasourceLuid);
            return;
        }
        if (!areIdsValid(siteLuid, datasourceLuid)) {
            return;
        }

        String key = buildKey(siteLuid, datasourceLuid);
        try (Jedis jedis = getPoolForKey(key).getResource()) {
            String json = ObjectUtils.getObjectMapper().writeValueAsString(value);
            // setex stores the value and its expiry in one command, so no entry is left without a
            // TTL; with the default configuration an entry lives 3600 seconds. If serialization
            // fails above, the catch below logs it and nothing is written.
            jedis.setex(key, m_cacheTtlSeconds, json);
            LOGGER.info("[REDIS-DATASOURCE-TYPE-PUT] siteLuid={}, datasourceLuid={}, type={}, ttlSeconds={}",
                    siteLuid, datasourceLuid, value.getDatasourceType(), m_cacheTtlSeconds);
        } catch (Exception e) {
            LOGGER.error("[REDIS-DATASOURCE-TYPE-PUT-ERROR] key={}, siteLuid={}, datasourceLuid={}",
                    key, siteLuid, datasourceLuid, e);
        }
    }

    public void clear(String siteLuid, String datasourceLuid) {
        if (!areIdsValid(siteLuid, datasourceLuid)) {
            return;
        }

        String key = buildKey(siteLuid, datasourceLuid);
        // Routing depends on pool health at the time of the call. An entry written while its
        // primary pool was down sits on a fallback pool, and after recovery get and clear go to
        // the primary and miss it until it expires.
        try (Jedis jedis = getPoolForKey(key).getResource()) {
            // Deleting a missing key is not an error, so the CLEAR line is logged whether or not
            // an entry existed.
            jedis.del(key);
            LOGGER.info("[REDIS-DATASOURCE-TYPE-CLEAR] siteLuid={}, datasourceLuid={}", siteLuid, datasourceLuid);
        } catch (Exception e) {
            LOGGER.error("[REDIS-DATASOURCE-TYPE-CLEAR-ERROR] key={}, siteLuid={}, datasourceLuid={}",
                    key, siteLuid, datasourceLuid, e);
        }
    }

    /**
     * get, put and clear must share this key so that they route to the same pool.
     */
    private String buildKey(String siteLuid, String datasourceLuid) {
        return RedisKeyHashTag.buildCacheKey(
                DATASOURCE_TYPE_KEY_PREFIX,
                siteLuid,
                datasourceLuid);
    }
}
