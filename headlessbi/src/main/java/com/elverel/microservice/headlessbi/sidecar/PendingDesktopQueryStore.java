package com.elverel.microservice.headlessbi.sidecar;

import com.elverel.microservice.headlessbi.config.IHBIAppConfig;

import java.time.Clock;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Holds the context of desktop queries between the TranslateDesktopHBIQueryToQuerySpec call and
 * the FormatQueryResults call of the same client-request-id. Entries expire after a time to
 * live, and the number of entries is bounded, so abandoned queries do not accumulate.
 */
@Component
public class PendingDesktopQueryStore {
   private static final Logger LOGGER = LoggerFactory.getLogger(PendingDesktopQueryStore.class);

   static final String TTL_SECONDS_KEY = "hbi.sidecar.pending_query_ttl_seconds";
   static final String MAX_ENTRIES_KEY = "hbi.sidecar.pending_query_max_entries";
   static final int DEFAULT_TTL_SECONDS = 300;
   static final int DEFAULT_MAX_ENTRIES = 1000;

   private final Map<String, Entry> m_entries = new ConcurrentHashMap<>();
   private final long m_ttlMillis;
   private final int m_maxEntries;
   private final Clock m_clock;

   private record Entry(PendingDesktopQuery query, long expiresAtMillis) { }

   @Autowired
   public PendingDesktopQueryStore(IHBIAppConfig appConfig) {
      this(appConfig.getProperty(TTL_SECONDS_KEY, Integer.class).orElse(DEFAULT_TTL_SECONDS),
         appConfig.getProperty(MAX_ENTRIES_KEY, Integer.class).orElse(DEFAULT_MAX_ENTRIES),
         Clock.systemUTC());
   }

   PendingDesktopQueryStore(int ttlSeconds, int maxEntries, Clock clock) {
      // 1000L keeps the product in long, so a large setting cannot overflow int. For example, the
      // default of 300 seconds gives 300000 ms.
      m_ttlMillis = ttlSeconds * 1000L;
      m_maxEntries = maxEntries;
      m_clock = clock;
   }

   /**
    * Stores the context of a translated query, replacing any earlier one of the same id.
    *
    * @param clientRequestId the client-request-id shared by the translate and format calls
    * @param query the query context
    */
   public void put(String clientRequestId, PendingDesktopQuery query) {
      String key = keyOf(clientRequestId);
      long now = m_clock.millis();
      // Expired entries are dropped first so that the size check below counts only live ones.
      evictExpired(now);
      // Replacing the context of an id that is already stored does not grow the map, so no
      // eviction is needed in that case.
      if (m_entries.size() >= m_maxEntries && !m_entries.containsKey(key)) {
         evictOldest();
      }
      // Each put restarts the time to live of its id.
      m_entries.put(key, new Entry(query, now + m_ttlMillis));
   }

   /**
    * Removes and returns the context of a translated query.
    *
    * @param clientRequestId the client-request-id of the translate call
    * @return the query context, or null if none is pending or it expired
    */
   public PendingDesktopQuery remove(String clientRequestId) {
      Entry entry = m_entries.remove(keyOf(clientRequestId));
      // An expired entry is still removed here, so it gives null. Each id can be taken only once.
      if (entry == null || entry.expiresAtMillis() < m_clock.millis()) {
         return null;
      }
      return entry.query();
   }

   // A request without a client-request-id is kept under the empty id.
   private static String keyOf(String clientRequestId) {
      // ConcurrentHashMap does not accept null keys, which is why the empty id stands in for them.
      return clientRequestId == null ? "" : clientRequestId;
   }

   private void evictExpired(long now) {
      m_entries.values().removeIf(entry -> entry.expiresAtMillis() < now);
   }

   /**
    * Oldest means earliest expiry. With one TTL for all entries, that is the earliest put. This
    * scans every entry.
    */
   private void evictOldest() {
      String oldestKey = null;
      long oldestExpiry = Long.MAX_VALUE;
      for (Iterator<Map.Entry<String, Entry>> it = m_entries.entrySet().iterator(); it.hasNext();) {
         Map.Entry<String, Entry> candidate = it.next();
         if (candidate.getValue().expiresAtMillis() < oldestExpiry) {
            oldestExpiry = candidate.getValue().expiresAtMillis();
            oldestKey = candidate.getKey();
         }
      }
      // Stays null only when the map is empty, for example when the max entries setting is zero or
      // less.
      if (oldestKey != null) {
         m_entries.remove(oldestKey);
         LOGGER.warn("Pending desktop query store is full ({} entries); dropped the oldest context", m_maxEntries);
      }
   }
}
