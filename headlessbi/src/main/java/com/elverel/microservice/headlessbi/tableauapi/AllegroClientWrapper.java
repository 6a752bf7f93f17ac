/*
 * checkThrottlePolicies runs before a request and only looks at the buckets. sendUsageInformation
 * runs after the request and takes the tokens, so a request is charged only once it has completed
 * successfully. Both look up buckets in one concurrent map shared by all requests, keyed by policy
 * name and bucket id; each bucket is created full on first use. The Tableau Public flag and the
 * four bucket settings are read once at construction, and the clock is injectable so refills can
 * be driven from tests.
 */
package com.elverel.microservice.headlessbi.tableauapi;

import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.elverel.microservice.headlessbi.config.IHBIAppConfig;
import com.elverel.microservice.headlessbi.constants.AllegroConstants;
import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.constants.LocalizationConstants;
import com.elverel.microservice.headlessbi.constants.TableauConstants;
import com.elverel.microservice.headlessbi.exceptions.HeadlessBIResponseStatusException;
import com.elverel.microservice.headlessbi.util.HBILogger;

import jakarta.servlet.http.HttpServletResponse;

import java.time.Clock;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

/**
 * Applies the Allegro rate-limit policies of the service: a token bucket per site
 * ({@link AllegroConstants#SITE_RATE_LIMIT_POLICY}) and, on Tableau Public, a token bucket per
 * user of a site ({@link AllegroConstants#USER_RATE_LIMIT_POLICY}). A request is let through while
 * its buckets hold tokens; the usage of each completed request is then taken from them.
 * Bucket sizes and refill rates come from the settings.
 */
@Component
public class AllegroClientWrapper {
    private static final Logger LOGGER = LoggerFactory.getLogger(AllegroClientWrapper.class);

    /**
     * Setting keys for the site bucket's capacity and its refill per minute; the next two are the
     * same for the per-user bucket.
     */
    static final String SITE_CAPACITY_KEY = "allegro.headless_bi_policy.capacity";
    static final String SITE_REFILL_PER_MINUTE_KEY = "allegro.headless_bi_policy.refill_per_minute";
    static final String USER_CAPACITY_KEY = "allegro.headless_bi_public_user_policy.capacity";
    static final String USER_REFILL_PER_MINUTE_KEY = "allegro.headless_bi_public_user_policy.refill_per_minute";
    /**
     * Defaults used when a setting is absent: a site bucket holds 1000 tokens and refills 1000 per
     * minute, a user bucket holds 100 and refills 100 per minute.
     */
    static final long DEFAULT_SITE_CAPACITY = 1000;
    static final long DEFAULT_SITE_REFILL_PER_MINUTE = 1000;
    static final long DEFAULT_USER_CAPACITY = 100;
    static final long DEFAULT_USER_REFILL_PER_MINUTE = 100;

    private final LocalizationService m_localizationService;
    private final boolean m_isPublic;
    private final Policy m_sitePolicy;
    private final Policy m_userPolicy;
    private final Clock m_clock;
    /**
     * Keyed by policy name, delimiter, then the bucket id, e.g. site policy name, delimiter, site
     * scope, delimiter, site LUID.
     */
    private final ConcurrentHashMap<String, TokenBucket> m_buckets = new ConcurrentHashMap<>();

    private record Policy(String name, long capacity, long refillPerMinute) { }

    @Autowired
    public AllegroClientWrapper(IHBIAppConfig appConfig, LocalizationService localizationService) {
        this(appConfig, localizationService, Clock.systemUTC());
    }

    AllegroClientWrapper(IHBIAppConfig appConfig, LocalizationService localizationService, Clock clock) {
        m_localizationService = localizationService;
        m_clock = clock;
        // When the flag is absent or false, the user policy is neither checked nor charged.
        m_isPublic = appConfig.getProperty(TableauConstants.TABLEAU_PUBLIC_CONFIG_FLAG, Boolean.class).orElse(false);
        m_sitePolicy = new Policy(AllegroConstants.SITE_RATE_LIMIT_POLICY,
            appConfig.getProperty(SITE_CAPACITY_KEY, Long.class).orElse(DEFAULT_SITE_CAPACITY),
            appConfig.getProperty(SITE_REFILL_PER_MINUTE_KEY, Long.class).orElse(DEFAULT_SITE_REFILL_PER_MINUTE));
        m_userPolicy = new Policy(AllegroConstants.USER_RATE_LIMIT_POLICY,
            appConfig.getProperty(USER_CAPACITY_KEY, Long.class).orElse(DEFAULT_USER_CAPACITY),
            appConfig.getProperty(USER_REFILL_PER_MINUTE_KEY, Long.class).orElse(DEFAULT_USER_REFILL_PER_MINUTE));
    }

    /**
     * Rejects the request with 429 when one of the actor's buckets is empty.
     *
     * @param actor the authenticated actor
     */
    public void checkThrottlePolicies(ProtobufActor actor) {
        // Without an actor no bucket is checked, and sendUsageInformation likewise charges
        // nothing.
        if (actor == null) {
            return;
        }
        // The site bucket is checked first, so a request over the site limit is rejected without
        // looking at the user bucket.
        checkBucket(m_sitePolicy, siteBucketId(actor));
        if (m_isPublic) {
            checkBucket(m_userPolicy, userBucketId(actor));
        }
    }

    /**
     * Takes the usage of a completed request from the actor's buckets. Rejected and failed
     * requests are not counted.
     *
     * @param actor the authenticated actor
     * @param response the response of the request
     */
    public void sendUsageInformation(ProtobufActor actor, HttpServletResponse response) {
        // Responses with status 400 or above are not charged, which includes the 429 that
        // checkBucket causes.
        if (actor == null || response == null || response.getStatus() >= HttpStatus.BAD_REQUEST.value()) {
            return;
        }
        consume(m_sitePolicy, siteBucketId(actor));
        if (m_isPublic) {
            consume(m_userPolicy, userBucketId(actor));
        }
    }

    private void checkBucket(Policy policy, String bucketId) {
        TokenBucket bucket = bucketFor(policy, bucketId);
        // Tokens are fractional because refill adds a share for each elapsed millisecond. With 100
        // per minute, an emptied bucket holds 1.0 token again 600 ms later, so a request needing
        // one token passes from then on.
        if (bucket.available(m_clock.millis()) < AllegroConstants.TOKEN_CONSUME_QUANTITY) {
            LOGGER.info("Request throttled by policy {} for bucket {}", policy.name(), bucketId);
            throw new HeadlessBIResponseStatusException(HttpStatus.TOO_MANY_REQUESTS,
                HeadlessBIErrorCode.TOO_MANY_REQUESTS,
                m_localizationService.getMessage(LocalizationConstants.ALLEGRO_USAGE_LIMIT_ERROR));
        }
    }

    private void consume(Policy policy, String bucketId) {
        try {
            // A failure while charging is only logged, so recording usage cannot fail a request
            // that has already completed.
            bucketFor(policy, bucketId).consume(AllegroConstants.TOKEN_CONSUME_QUANTITY, m_clock.millis());
        } catch (RuntimeException e) {
            HBILogger.logWarnDirect("Failed to record usage for policy " + policy.name() + ": " + e.getMessage());
        }
    }

    private TokenBucket bucketFor(Policy policy, String bucketId) {
        // computeIfAbsent creates at most one bucket per key even under concurrent requests. A new
        // bucket starts full, stamped with the current clock time.
        return m_buckets.computeIfAbsent(policy.name() + AllegroConstants.BUCKET_ID_DELIMITER + bucketId,
            key -> new TokenBucket(policy.capacity(), policy.refillPerMinute(), m_clock.millis()));
    }

    private static String siteBucketId(ProtobufActor actor) {
        return AllegroConstants.SITE_SCOPE + AllegroConstants.BUCKET_ID_DELIMITER + actor.getSiteLuid();
    }

    private static String userBucketId(ProtobufActor actor) {
        // The user bucket key carries both the user and the site LUID, so the same user on two
        // sites draws on two separate buckets.
        return AllegroConstants.RATE_LIMIT_USER_PER_SITE_SCOPE + AllegroConstants.BUCKET_ID_DELIMITER
            + actor.getUserLuid() + AllegroConstants.BUCKET_ID_DELIMITER + actor.getSiteLuid();
    }

    /**
     * Token bucket refilled continuously at a rate per minute up to its capacity.
     */
    private static final class TokenBucket {
        private final long m_capacity;
        private final double m_refillPerMilli;
        private double m_tokens;
        private long m_lastRefillMillis;

        TokenBucket(long capacity, long refillPerMinute, long nowMillis) {
            m_capacity = capacity;
            // Rate per millisecond: the default 1000 per minute gives 1/60 of a token per
            // millisecond.
            m_refillPerMilli = refillPerMinute / 60000.0;
            m_tokens = capacity;
            m_lastRefillMillis = nowMillis;
        }

        /**
         * Synchronized so that refill and read, or refill and take, happen together when
         * concurrent requests hit the same bucket.
         */
        synchronized double available(long nowMillis) {
            refill(nowMillis);
            return m_tokens;
        }

        synchronized void consume(long quantity, long nowMillis) {
            refill(nowMillis);
            // Clamped at zero, so taking more than is left just empties the bucket.
            m_tokens = Math.max(0, m_tokens - quantity);
        }

        private void refill(long nowMillis) {
            // A clock that moved backwards counts as no time having passed.
            long elapsed = Math.max(0, nowMillis - m_lastRefillMillis);
            // Capped at capacity, so an idle bucket is at most full. For example, with capacity
            // 100 and 100 per minute, an hour idle leaves 100 tokens, not 6100.
            m_tokens = Math.min(m_capacity, m_tokens + elapsed * m_refillPerMilli);
            m_lastRefillMillis = nowMillis;
        }
    }
}
