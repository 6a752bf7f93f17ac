package com.elverel.microservice.headlessbi.session;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.elverel.microservice.headlessbi.config.IHBIAppConfig;
import com.elverel.microservice.headlessbi.redis.HBIJedisPoolRouter;
import com.elverel.microservice.headlessbi.redis.RedisHealthTracker;
import com.elverel.microservice.headlessbi.util.ObjectUtils;
import com.elverel.microservice.headlessbi.util.RedisKeyHashTag;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;

/**
 * Redis-based implementation of VDS session caching service
 * <p>
 * Features:
 * - Cross-pod session sharing via Redis LIST queues
 * - No SCAN operations
 * <p>
 * Data model:
 * - Session queue: "hbi-session" key built from siteLuid, datasourceLuid, userLuid
 * (LIST - FIFO queue for session reuse)
 * - Individual session: session queue key + ":" + sessionId
 * (STRING - JSON session data + TTL)
 * - User tracker: "hbi-users" key built from siteLuid, datasourceLuid (SET - tracks active users for
 * bulk operations)
 */
@Service
public class RedisVDSSessionCacheService extends AbstractRedisCacheService implements
    IVDSSessionCache {

  private static final Logger LOGGER = LoggerFactory.getLogger(RedisVDSSessionCacheService.class);

  // Key prefix for per-user session queues
  private static final String SESSION_KEY_PREFIX = "hbi-session";

  // Key prefix for the per-datasource users tracking set
  private static final String USERS_SET_KEY_PREFIX = "hbi-users";

  public RedisVDSSessionCacheService(
      HBIJedisPoolRouter consistentHashRouter,
      RedisHealthTracker healthTracker,
      IHBIAppConfig appConfig) {
    super(consistentHashRouter, healthTracker, appConfig);

    LOGGER.info("Initialized RedisVDSSessionCacheService: isOnline={}, nodeCount={}, " +
            "cacheTtlMinutes={}",
        m_isOnline, m_consistentHashRouter.getNumberOfObjects(), getCacheTtlMinutes());
  }

  // --- Session Operations ---

  /**
   * Poll for an available session from the queue
   * Uses RPOP for FIFO queue semantics (LPUSH to add, RPOP to remove)
   * This ensures oldest sessions are used (registered first, then polled later)
   *
   * @param userLuid       The user LUID
   * @param siteLuid       The site LUID
   * @param datasourceLuid The datasource LUID
   * @return VDSSession if available, null if queue is empty
   */
  @Override
  public VDSSession poll(final String userLuid, final String siteLuid,
      final String datasourceLuid) {
    // Empty ids throw IllegalArgumentException before the try block, so the exception reaches the
    // caller instead of turning into a null result.
    validateKeyIds(userLuid, siteLuid, datasourceLuid);

    final String queueKey = buildSessionKey(siteLuid, datasourceLuid, userLuid);
    final String usersSetKey = buildUsersSetKey(siteLuid, datasourceLuid);

    // The queue, the session data keys and the users set are all accessed through the connection
    // chosen for queueKey.
    try (Jedis jedis = getPoolForKey(queueKey).getResource()) {
      // The initial length bounds the loop, so at most that many items are popped even if other
      // pods push in the meantime.
      long queueLength = jedis.llen(queueKey);
      // Loop through queue to handle expired entries without recursion
      while (queueLength > 0) {
        // RPOP gets oldest item (registered first, then polled later)
        String sessionId = jedis.rpop(queueKey);
        queueLength--;
        // Another pod can drain the queue between LLEN and RPOP.
        if (sessionId == null) {
          // Should not happen if llen > 0, but handle gracefully
          break;
        }

        String sessionDataKey = queueKey + ":" + sessionId;
        String sessionJson = jedis.get(sessionDataKey);

        if (sessionJson == null) {
          // Session expired but still in queue (Redis key TTL expired)
          LOGGER.warn("[REDIS-POLL-EXPIRED] sessionId={}, retry poll",
              sessionId);
          // RPOP has already removed the expired id from the queue, so it is simply skipped.
          continue;
        }

        // Session is valid, delete data key (polling = reuse/take ownership)
        jedis.del(sessionDataKey);

        // The data key is already deleted, so a session that fails to parse is lost. Null is
        // returned without trying the rest of the queue.
        VDSSession session = deserializeSession(sessionJson);
        if (session == null) {
          LOGGER.error("Failed to deserialize session: {}",
              sessionId);
          return null;
        }

        // Update users SET - remove user if queue is now empty after polling
        // Don't reset TTL - each session has independent TTL from creation time
        if (queueLength == 0) {
          // queueLength comes from the local count after LLEN, so pushes made meanwhile by other
          // pods are not seen here. The next push() adds the user back.
          jedis.srem(usersSetKey, userLuid);
        }

        LOGGER.info(
            "[REDIS-POLL-HIT] sessionId={}, vds={}, queueLength={}, userLuid={}, "
                + "siteLuid={}, datasourceLuid={}",
            session.getSessionId(),
            session.getWorkerAddress(),
            queueLength,
            userLuid, siteLuid, datasourceLuid);
        return session;
      }

      // Queue is empty or all sessions expired
      LOGGER.info("[REDIS-POLL-MISS] userLuid={}, siteLuid={}, datasourceLuid={}",
          userLuid, siteLuid, datasourceLuid);

      // Remove user from SET since they have no more sessions
      // When user has sessions, SET membership is maintained by push()'s sadd
      // When user has NO sessions, remove from SET to keep tracker clean
      jedis.srem(usersSetKey, userLuid);

      return null;

    } catch (Exception e) {
      // Connection failures or query execution errors fall here
      LOGGER.error("[REDIS-POLL-ERROR] key={}, userLuid={}, siteLuid={}, datasourceLuid={}",
          queueKey, userLuid, siteLuid, datasourceLuid, e);
      return null;
    }
  }

  /**
   * Push a session back to the available queue
   * Non-atomically: SETEX session data + LPUSH to queue + SADD to users set
   *
   * @param userLuid       The user LUID
   * @param siteLuid       The site LUID
   * @param datasourceLuid The datasource LUID
   * @param session        The session to push
   */
  @Override
  public void push(final String userLuid, final String siteLuid,
      final String datasourceLuid, final VDSSession session) {
    // Checked before validateKeyIds, so a null session is logged and ignored even when the ids are
    // empty.
    if (session == null) {
      LOGGER.error("Cannot push null session for userLuid={}, siteLuid={}, datasourceLuid={}",
          userLuid, siteLuid, datasourceLuid);
      return;
    }

    validateKeyIds(userLuid, siteLuid, datasourceLuid);

    final String queueKey = buildSessionKey(siteLuid, datasourceLuid, userLuid);
    final String usersSetKey = buildUsersSetKey(siteLuid, datasourceLuid);
    final String sessionId = session.getSessionId();
    // Data keys use the queue key as their prefix, so the clear methods can rebuild them from the
    // queue contents.
    final String sessionDataKey = queueKey + ":" + sessionId;

    try (Jedis jedis = getPoolForKey(queueKey).getResource()) {
      String sessionJson = serializeSession(session);

      if (sessionJson == null) {
        LOGGER.error("Failed to serialize session: {}",
            sessionId);
        return;
      }

      // Calculate remaining TTL based on session's creation time
      long ageSeconds = Duration.between(session.getCreatedTime(), LocalDateTime.now())
          .getSeconds();
      // Worked example: with a TTL of 3600 s and a session created 600 s ago, remainingTTL is 3000
      // s. The session still expires at its creation time plus the TTL.
      int remainingTTL = (int) (m_cacheTtlSeconds - ageSeconds);

      // A session older than the cache TTL is dropped instead of being requeued.
      if (remainingTTL <= 0) {
        LOGGER.warn("[REDIS-PUSH-EXPIRED] sessionId={}, age={}s, not pushing",
            sessionId, ageSeconds);
        return;
      }

      // Non-atomic operations
      // TTL uses remaining session lifetime (independent of queue TTL)

      // 1. SETEX session data key with remaining TTL
      jedis.setex(sessionDataKey, remainingTTL, sessionJson);

      // 2. LPUSH session ID to queue
      jedis.lpush(queueKey, sessionId);

      // 3. Queue TTL fallback: reset to the full cache TTL (prevents orphaned queues if
      // session data expires first)
      jedis.expire(queueKey, m_cacheTtlSeconds);

      // 4. SADD user to users SET (always add, SADD handles duplicates)
      // Cleanup strategy:
      //   - Set TTL is reset to the full cache TTL on every push
      //   - Users are removed via SREM in poll() when queue is empty after polling
      //   - Stale entries accepted (from failure scenarios)
      jedis.sadd(usersSetKey, userLuid);
      // Refreshed on every push, so the set lives a full TTL after the most recent push by any
      // user of this datasource.
      jedis.expire(usersSetKey, m_cacheTtlSeconds);

      // Verify queue length for logging
      Long queueLength = jedis.llen(queueKey);

      LOGGER.info(
          "[REDIS-PUSH] sessionId={}, vds={}, remainingTTL={}s, queueLength={}, userLuid={}, "
              + "siteLuid={}, datasourceLuid={}",
          sessionId,
          session.getWorkerAddress(),
          remainingTTL,
          queueLength,
          userLuid, siteLuid, datasourceLuid);
    } catch (Exception e) {
      // The steps are not atomic, so a failure can leave a data key with no queue entry. That key
      // then expires on its remainingTTL.
      LOGGER.error("[REDIS-PUSH-ERROR] key={}, sessionId={}, userLuid={}, siteLuid={}, "
          + "datasourceLuid={}", queueKey, sessionId, userLuid, siteLuid, datasourceLuid, e);
    }
  }

  /**
   * Clear all sessions for a specific user
   *
   * @param siteLuid       The site LUID
   * @param datasourceLuid The datasource LUID
   * @param userLuid       The user LUID
   */
  @Override
  public void clearUserSessions(final String siteLuid, final String datasourceLuid,
      final String userLuid) {
    // Unlike the other methods, this one logs and ignores empty ids instead of throwing.
    if (StringUtils.isEmpty(siteLuid) || StringUtils.isEmpty(datasourceLuid)
        || StringUtils.isEmpty(userLuid)) {
      LOGGER.warn(
          "Failed to clearUserSessions with empty siteLuid={}, datasourceLuid={}, userLuid={}",
          siteLuid, datasourceLuid, userLuid);
      return;
    }

    final String queueKey = buildSessionKey(siteLuid, datasourceLuid, userLuid);
    final String usersSetKey = buildUsersSetKey(siteLuid, datasourceLuid);

    try (Jedis jedis = getPoolForKey(queueKey).getResource()) {
      // Get all session IDs from queue and delete session data keys
      List<String> sessionIds = jedis.lrange(queueKey, 0, -1);
      // LRANGE 0 -1 returns the whole queue. DEL on an id whose data already expired does nothing.
      for (String sessionId : sessionIds) {
        String sessionDataKey = queueKey + ":" + sessionId;
        jedis.del(sessionDataKey);
      }

      // Delete the queue
      jedis.del(queueKey);

      // Remove user from users SET
      jedis.srem(usersSetKey, userLuid);

      LOGGER.info("[REDIS-CLEAR-USER] siteLuid={}, datasourceLuid={}, userLuid={}",
          siteLuid, datasourceLuid, userLuid);

    } catch (Exception e) {
      LOGGER.error(
          "Redis unavailable during clearUserSessions for key: {}, stale sessions may persist",
          queueKey, e);
    }
  }

  /**
   * Clear all sessions for a datasource across all users
   * <p>
   * Uses hbi-users SET to get the user list for bulk cleanup.
   * Will only delete session keys of users that exist in the set.
   *
   * @param siteLuid       The site LUID
   * @param datasourceLuid The datasource LUID
   */
  @Override
  public void clearDataSourceCache(final String siteLuid, final String datasourceLuid) {
    validateKeyIds(siteLuid, datasourceLuid);

    final String usersSetKey = buildUsersSetKey(siteLuid, datasourceLuid);

    // Every user's queue and data keys are accessed here through the connection chosen for the
    // users set key.
    try (Jedis jedis = getPoolForKey(usersSetKey).getResource()) {
      // Use users SET for the user list
      Set<String> userLuids = jedis.smembers(usersSetKey);

      // Queues of users not in the set are not touched here, including after the set's own TTL has
      // run out. Those queues expire by TTL.
      if (userLuids.isEmpty()) {
        LOGGER.info("No users found for datasourceLuid siteLuid={}, datasourceLuid={}",
            siteLuid, datasourceLuid);
        return;
      }

      // Bulk delete for users in the set
      for (String userLuid : userLuids) {
        String queueKey = buildSessionKey(siteLuid, datasourceLuid, userLuid);
        // Get session IDs and delete session data keys
        List<String> sessionIds = jedis.lrange(queueKey, 0, -1);
        for (String sessionId : sessionIds) {
          String sessionDataKey = queueKey + ":" + sessionId;
          jedis.del(sessionDataKey);
        }
        jedis.del(queueKey);
      }

      // Clean up the users SET itself
      jedis.del(usersSetKey);

      // userCount is the set size, which can include users whose queues were already empty.
      LOGGER.info("[REDIS-CLEAR-DATASOURCE] siteLuid={}, datasourceLuid={}, userCount={}",
          siteLuid, datasourceLuid, userLuids.size());

    } catch (Exception e) {
      LOGGER.error(
          "Redis unavailable during clearDataSourceCache for siteLuid={}, datasourceLuid={}, "
              + "stale sessions may persist",
          siteLuid, datasourceLuid, e);
    }
  }


  // --- Cache Key Builders ---

  private String buildSessionKey(final String siteLuid, final String datasourceLuid,
      final String userLuid) {
    // Argument order is site, datasource, user. poll, push and both clear methods must build the
    // same key.
    return RedisKeyHashTag.buildCacheKey(SESSION_KEY_PREFIX, siteLuid, datasourceLuid,
        userLuid);
  }

  private String buildUsersSetKey(final String siteLuid, final String datasourceLuid) {
    return RedisKeyHashTag.buildCacheKey(USERS_SET_KEY_PREFIX, siteLuid, datasourceLuid);
  }

  // --- JSON Serialization/Deserialization ---

  private String serializeSession(final VDSSession session) {
    try {
      return ObjectUtils.getObjectMapper().writeValueAsString(session);
    } catch (JsonProcessingException e) {
      LOGGER.error("Failed to serialize VDSSession", e);
      return null;
    }
  }

  private VDSSession deserializeSession(final String json) {
    try {
      // Any parse failure, including null input, yields null, and poll() then treats the session
      // as lost.
      return ObjectUtils.getObjectMapper().readValue(json, VDSSession.class);
    } catch (Exception e) {
      LOGGER.error("Failed to deserialize VDSSession from JSON: {}", json, e);
      return null;
    }
  }

  // --- Validation ---

  private void validateKeyIds(final String siteLuid, final String datasourceLuid) {
    if (StringUtils.isEmpty(siteLuid) || StringUtils.isEmpty(datasourceLuid)) {
      final String errorMsg = String
          .format("VDS Session Cache cannot use empty id values, siteLuid=%s, datasourceLuid=%s",
              siteLuid, datasourceLuid);
      LOGGER.error(errorMsg);
      // Thrown before the callers' try blocks, so their Redis error handling does not catch it.
      throw new IllegalArgumentException(errorMsg);
    }
  }

  private void validateKeyIds(final String userLuid, final String siteLuid,
      final String datasourceLuid) {
    validateKeyIds(siteLuid, datasourceLuid);

    if (StringUtils.isEmpty(userLuid)) {
      final String errorMsg = String
          .format(
              "VDS Session Cache cannot use empty userLuid, userLuid=%s, siteLuid=%s, "
                  + "datasourceLuid=%s",
              userLuid, siteLuid, datasourceLuid);
      LOGGER.error(errorMsg);
      throw new IllegalArgumentException(errorMsg);
    }
  }
}
