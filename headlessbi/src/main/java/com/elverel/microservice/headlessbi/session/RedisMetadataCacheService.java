package com.elverel.microservice.headlessbi.session;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.protobuf.InvalidProtocolBufferException;
import com.vallalor.vizdataservice.v1.Metadata;
import com.elverel.microservice.headlessbi.config.IHBIAppConfig;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadata;
import com.elverel.microservice.headlessbi.redis.HBIJedisPoolRouter;
import com.elverel.microservice.headlessbi.redis.RedisHealthTracker;
import com.elverel.microservice.headlessbi.util.ObjectUtils;
import com.elverel.microservice.headlessbi.util.RedisKeyHashTag;

import java.util.Base64;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;

/**
 * Redis-based implementation of metadata caching service
 *
 * Features:
 * - Zero-lock metadata caching
 * - Cache metadata by siteLuid + datasourceLuid
 * - Protobuf serialization/deserialization
 * - Zset-based eviction of the oldest written entries (configurable limit, default 100)
 */
@Service
public class RedisMetadataCacheService extends AbstractRedisCacheService {

    private static final Logger LOGGER = LoggerFactory.getLogger(RedisMetadataCacheService.class);

    /**
     * Both limits are read once here and kept in final fields, so a config change takes effect
     * only in a new instance.
     */
    private static final String METADATA_CACHE_MAX_ENTRIES_CONFIG = "vizqldataservice.metadata_cache_max_entries";
    private static final String METADATA_CACHE_MAX_ENTRY_SIZE_MB_CONFIG = "vizqldataservice.metadata_cache_max_entry_size_mb";
    private static final int DEFAULT_MAX_CACHE_ENTRIES = 100;
    private static final int DEFAULT_MAX_ENTRY_SIZE_MB = 1;

    // Key prefix for metadata protobuf cache with hash tag for sharding
    private static final String METADATA_KEY_PREFIX = "hbi-metadata";

    // Zset for tracking metadata cache entries for eviction
    private static final String METADATA_ZSET_KEY = "hbi-metadata-zset";

    // Key prefixes for extended metadata (JSON-serialized cache)
    private static final String EXTENDED_METADATA_FUNCTIONS_PREFIX = "hbi-metadata-functions";
    private static final String EXTENDED_METADATA_OBJECTGRAPH_PREFIX = "hbi-metadata-objectgraph";

    private final int m_maxCacheEntries;
    private final int m_maxEntrySizeBytes;

    public RedisMetadataCacheService(
            HBIJedisPoolRouter consistentHashRouter,
            RedisHealthTracker healthTracker,
            IHBIAppConfig appConfig) {
        super(consistentHashRouter, healthTracker, appConfig);

        int configuredMaxEntries = getConfiguredIntOrDefault(
            appConfig, METADATA_CACHE_MAX_ENTRIES_CONFIG, DEFAULT_MAX_CACHE_ENTRIES);
        // Caps the number of members in the eviction zset; put() evicts until the count is below
        // it.
        m_maxCacheEntries = validatePositive(
            configuredMaxEntries, DEFAULT_MAX_CACHE_ENTRIES, METADATA_CACHE_MAX_ENTRIES_CONFIG);

        int configuredMaxEntrySizeMB = getConfiguredIntOrDefault(
            appConfig, METADATA_CACHE_MAX_ENTRY_SIZE_MB_CONFIG, DEFAULT_MAX_ENTRY_SIZE_MB);
        int validatedMaxEntrySizeMB = validatePositive(
            configuredMaxEntrySizeMB, DEFAULT_MAX_ENTRY_SIZE_MB, METADATA_CACHE_MAX_ENTRY_SIZE_MB_CONFIG);

        // Worked example: the default 1 MB gives 1,048,576 bytes. The limit applies to the raw
        // protobuf bytes, and the stored Base64 text is about a third larger.
        m_maxEntrySizeBytes = validatedMaxEntrySizeMB * 1024 * 1024;
        LOGGER.info("Initialized RedisMetadataCacheService: isOnline={}, nodeCount={}, " +
            "maxCacheEntries={}, maxEntrySizeMB={}, cacheTtlMinutes={}",
            m_isOnline, m_consistentHashRouter.getNumberOfObjects(),
            m_maxCacheEntries, validatedMaxEntrySizeMB, getCacheTtlMinutes());
    }

    /**
     * Get cached metadata by site LUID and datasource LUID
     *
     * @param siteLuid The site LUID
     * @param datasourceLuid The datasource LUID
     * @return Optional containing HBIDatasourceMetadata if found, empty otherwise
     */
    public Optional<HBIDatasourceMetadata> get(final String siteLuid, final String datasourceLuid) {
        // Invalid ids are treated as a plain miss, not an error.
        if (!areIdsValid(siteLuid, datasourceLuid)) {
            return Optional.empty();
        }
        final String key = buildMetadataKey(siteLuid, datasourceLuid);

        // The zset is read and written through the connection chosen for the entry key, so it is
        // the zset on that entry's node.
        try (Jedis jedis = getPoolForKey(key).getResource()) {
            final String base64Data = jedis.get(key);

            // A null value means the key was never written, was cleared, or its TTL expired. The
            // zset member has no TTL of its own, so it is pruned here.
            if (base64Data == null) {
                // Clean orphaned zset entry
                jedis.zrem(METADATA_ZSET_KEY, key);
                LOGGER.info("[REDIS-METADATA-MISS] siteLuid={}, datasourceLuid={}", siteLuid, datasourceLuid);
                return Optional.empty();
            }

            // Base64 decoding throws IllegalArgumentException on malformed text, and parseFrom
            // throws InvalidProtocolBufferException on bad bytes. Both are caught below.
            try {
                // Deserialize metadata from binary
                final byte[] bytes = Base64.getDecoder().decode(base64Data);
                final Metadata metadata = Metadata.parseFrom(bytes);
                final HBIDatasourceMetadata hbiMetadata = new HBIDatasourceMetadata(metadata);

                LOGGER.info("[REDIS-METADATA-HIT] siteLuid={}, datasourceLuid={}", siteLuid, datasourceLuid);
                return Optional.of(hbiMetadata);

            } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                // An unreadable value is removed from both the key and the zset, so the next put()
                // stores a fresh copy instead of every read failing.
                LOGGER.error("[REDIS-METADATA-DESERIALIZE-ERROR] siteLuid={}, datasourceLuid={}", siteLuid, datasourceLuid, e);
                // Clean corrupted entry
                jedis.del(key);
                jedis.zrem(METADATA_ZSET_KEY, key);
                return Optional.empty();
            }

        } catch (Exception e) {
            // Any connection or command failure gives callers the same result as a cache miss.
            LOGGER.error("[REDIS-METADATA-GET-ERROR] key={}, siteLuid={}, datasourceLuid={}", key, siteLuid, datasourceLuid, e);
            return Optional.empty();
        }
    }

    /**
     * Cache metadata, evicting the oldest entries when at capacity
     *
     * @param siteLuid The site LUID
     * @param datasourceLuid The datasource LUID
     * @param metadata The metadata to cache
     */
    public void put(final String siteLuid, final String datasourceLuid, final Metadata metadata) {
        if (metadata == null) {
            LOGGER.error("Cannot cache null metadata for siteLuid={}, datasourceLuid={}", siteLuid, datasourceLuid);
            return;
        }

        if (!areIdsValid(siteLuid, datasourceLuid)) {
            return;
        }

        final String key = buildMetadataKey(siteLuid, datasourceLuid);

        try (Jedis jedis = getPoolForKey(key).getResource()) {
            // Serialize metadata to binary
            final byte[] bytes = metadata.toByteArray();

            // Size check (prevent single entry > configured MB limit)
            if (bytes.length > m_maxEntrySizeBytes) {
                // Oversized metadata is never cached, so later get() calls for it keep missing.
                LOGGER.warn("[REDIS-METADATA-SKIP-OVERSIZED] siteLuid={}, datasourceLuid={}, sizeBytes={}, limitBytes={}",
                    siteLuid, datasourceLuid, bytes.length, m_maxEntrySizeBytes);
                return;
            }

            final String base64Data = Base64.getEncoder().encodeToString(bytes);

            // Eviction: remove oldest entries if at capacity
            while (jedis.zcard(METADATA_ZSET_KEY) >= m_maxCacheEntries) {
                // The lowest score is the oldest write time, so this removes the least recently
                // written entry. With the default cap of 100 and 100 members, one is removed
                // before the new one is added, which leaves 100.
                List<String> oldest = jedis.zrange(METADATA_ZSET_KEY, 0, 0);
                // Ends the loop if the zset is already empty when ZRANGE runs.
                if (oldest.isEmpty()) break;

                String oldestKey = oldest.get(0);
                // Members whose keys already expired still count toward the cap until they are
                // evicted here or pruned by get().
                jedis.zrem(METADATA_ZSET_KEY, oldestKey);
                jedis.del(oldestKey);
                LOGGER.info("[REDIS-METADATA-EVICTED] evicted={}", oldestKey);
            }

            // Store metadata in Redis
            jedis.setex(key, m_cacheTtlSeconds, base64Data);

            // Track in zset (score = timestamp for eviction ordering)
            jedis.zadd(METADATA_ZSET_KEY, System.currentTimeMillis(), key);

            // ZADD on a member that is already tracked only replaces its score with the current
            // time. A re-put therefore makes the entry the newest instead of adding a duplicate.
            final Long newCount = jedis.zcard(METADATA_ZSET_KEY);
            LOGGER.info("[REDIS-METADATA-PUT] siteLuid={}, datasourceLuid={}, sizeBytes={}, cacheCount={}",
                siteLuid, datasourceLuid, bytes.length, newCount);

        } catch (Exception e) {
            LOGGER.error("[REDIS-METADATA-PUT-ERROR] key={}, siteLuid={}, datasourceLuid={}", key, siteLuid, datasourceLuid, e);
        }
    }

    /**
     * Clear cached metadata for specific site and datasource
     *
     * @param siteLuid The site LUID
     * @param datasourceLuid The datasource LUID
     */
    public void clearMetadataCache(final String siteLuid, final String datasourceLuid) {
        if (!areIdsValid(siteLuid, datasourceLuid)) {
            return;
        }

        final String key = buildMetadataKey(siteLuid, datasourceLuid);

        try (Jedis jedis = getPoolForKey(key).getResource()) {
            // Removes the value and its zset member together, so cleared entries do not count
            // toward the cap.
            jedis.del(key);
            jedis.zrem(METADATA_ZSET_KEY, key);

            LOGGER.info("[REDIS-METADATA-CLEAR] siteLuid={}, datasourceLuid={}", siteLuid, datasourceLuid);

        } catch (Exception e) {
            LOGGER.error("[REDIS-METADATA-CLEAR-ERROR] key={}, siteLuid={}, datasourceLuid={}", key, siteLuid, datasourceLuid, e);
        }
    }

    /**
     * Get cached extended metadata (JSON-serialized)
     *
     * @param cacheKey The full cache key (already built)
     * @param typeReference The TypeReference for Jackson deserialization of generic types
     * @return Optional containing the cached object if found
     */
    public <T> Optional<T> getExtendedMetadata(final String cacheKey,
            final TypeReference<T> typeReference) {
        // Extended metadata is bounded only by its TTL. It has no size check and is not tracked in
        // the eviction zset.
        try (Jedis jedis = getPoolForKey(cacheKey).getResource()) {
            final String cachedJson = jedis.get(cacheKey);
            if (cachedJson == null) {
                LOGGER.info("[REDIS-EXTENDED-METADATA-MISS] key={}", cacheKey);
                return Optional.empty();
            }

            // A value that fails to parse is reported as a miss but stays in Redis until its TTL
            // runs out or it is cleared.
            final T data = ObjectUtils.getObjectMapper().readValue(cachedJson, typeReference);
            LOGGER.info("[REDIS-EXTENDED-METADATA-HIT] key={}", cacheKey);
            return Optional.of(data);
        } catch (Exception e) {
            LOGGER.error("[REDIS-EXTENDED-METADATA-GET-ERROR] key={}", cacheKey, e);
            return Optional.empty();
        }
    }

    /**
     * Cache extended metadata (JSON-serialized) with TTL
     *
     * @param cacheKey The full cache key (already built)
     * @param data The data to cache (will be JSON-serialized)
     */
    public <T> void cacheExtendedMetadata(final String cacheKey, final T data) {
        if (data == null) {
            LOGGER.warn("[REDIS-EXTENDED-METADATA-PUT-ERROR] key={}, reason=null data", cacheKey);
            return;
        }

        try (Jedis jedis = getPoolForKey(cacheKey).getResource()) {
            final String json = ObjectUtils.getObjectMapper().writeValueAsString(data);
            jedis.setex(cacheKey, m_cacheTtlSeconds, json);

            LOGGER.info("[REDIS-EXTENDED-METADATA-PUT] key={}, sizeBytes={}, ttlSeconds={}",
                cacheKey, json.length(), m_cacheTtlSeconds);
        } catch (Exception e) {
            LOGGER.error("[REDIS-EXTENDED-METADATA-PUT-ERROR] key={}", cacheKey, e);
        }
    }

    /**
     * Clear cached extended metadata
     *
     * @param cacheKey The full cache key (already built)
     */
    public void clearExtendedMetadata(final String cacheKey) {
        try (Jedis jedis = getPoolForKey(cacheKey).getResource()) {
            Long deleted = jedis.del(cacheKey);
            LOGGER.info("[REDIS-EXTENDED-METADATA-CLEAR] key={}, deleted={}", cacheKey, deleted);
        } catch (Exception e) {
            LOGGER.error("[REDIS-EXTENDED-METADATA-CLEAR-ERROR] key={}", cacheKey, e);
        }
    }

    /**
     * Clear ALL cached extended metadata for a datasource
     * Clears both functions and objectgraph extended metadata
     *
     * @param siteLuid The site LUID
     * @param datasourceLuid The datasource LUID
     */
    public void clearAllExtendedMetadata(final String siteLuid, final String datasourceLuid) {
        clearExtendedMetadata(getExtendedMetadataFunctionsCacheKey(siteLuid, datasourceLuid));
        clearExtendedMetadata(getExtendedMetadataObjectGraphCacheKey(siteLuid, datasourceLuid));
    }

    /**
     * Clear ALL cached metadata for a datasource including metadata and extended metadata
     *
     * @param siteLuid The site LUID
     * @param datasourceLuid The datasource LUID
     */
    public void clearAllMetadataCache(final String siteLuid, final String datasourceLuid) {
        // Each clear catches its own failures and checks its own ids, so the extended keys are
        // still cleared if the metadata clear fails or returns early.
        clearMetadataCache(siteLuid, datasourceLuid);
        clearAllExtendedMetadata(siteLuid, datasourceLuid);
    }

    // --- Cache Key Builders for Extended Metadata ---

    public String getExtendedMetadataFunctionsCacheKey(final String siteLuid, final String datasourceLuid) {
        // Public so callers can build the exact key they pass to getExtendedMetadata and
        // cacheExtendedMetadata.
        return RedisKeyHashTag.buildCacheKey(EXTENDED_METADATA_FUNCTIONS_PREFIX, siteLuid, datasourceLuid);
    }

    public String getExtendedMetadataObjectGraphCacheKey(final String siteLuid, final String datasourceLuid) {
        return RedisKeyHashTag.buildCacheKey(EXTENDED_METADATA_OBJECTGRAPH_PREFIX, siteLuid, datasourceLuid);
    }

    /**
     * Build cache key for metadata
     */
    private String buildMetadataKey(final String siteLuid, final String datasourceLuid) {
        return RedisKeyHashTag.buildCacheKey(METADATA_KEY_PREFIX, siteLuid, datasourceLuid);
    }
}
