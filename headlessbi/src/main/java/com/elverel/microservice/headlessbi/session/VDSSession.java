package com.elverel.microservice.headlessbi.session;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDateTime;

/**
 * Represents a VizQL Data Service (VDS) session.
 *
 * <p>Jackson uses the {@link JsonCreator} constructor and property annotations for deserialization,
 * and the static factory methods create new sessions in code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class VDSSession {
   private final String m_sessionId;
   private final LocalDateTime m_createdTime;
   private final String m_vdsHost;
   private final int m_vdsPort;

   /**
    * Creates a session, using the current time as creation timestamp when none is given.
    *
    * @param sessionId   the session identifier
    * @param createdTime the creation timestamp, or null for the current time
    * @param vdsHost     the VDS worker hostname
    * @param vdsPort     the VDS worker gRPC port
    */
   @JsonCreator
   private VDSSession(@JsonProperty("sessionId") String sessionId,
                      @JsonProperty("createdTime") LocalDateTime createdTime,
                      @JsonProperty("vdsHost") String vdsHost,
                      @JsonProperty("vdsPort") int vdsPort) {
      m_sessionId = sessionId;
      // A missing createdTime falls back to now, so JSON without that field gets the
      // deserialization time rather than the original creation time.
      m_createdTime = createdTime != null ? createdTime : LocalDateTime.now();
      m_vdsHost = vdsHost;
      m_vdsPort = vdsPort;
   }

   /**
    * Creates a session with no worker: host null and port 0, so hasWorkerInfo() is false and
    * getWorkerAddress() returns "none".
    */
   public static VDSSession newVDSSession(String sessionId) {
      return new VDSSession(sessionId, null, null, 0);
   }

   public static VDSSession newVDSSession(String sessionId, String vdsHost, int vdsPort) {
      return new VDSSession(sessionId, null, vdsHost, vdsPort);
   }

   /**
    * Gets the session identifier.
    */
   @JsonProperty("sessionId")
   public String getSessionId() {
      return m_sessionId;
   }

   /**
    * Checks if this session was created after the specified time.
    *
    * @param time the time to compare against
    * @return true if this session was created after the given time
    */
   public boolean wasCreatedAfter(LocalDateTime time) {
      // Strictly after: a session created at exactly the given time returns false.
      return m_createdTime.isAfter(time);
   }

   /**
    * Gets the timestamp when this session was created.
    */
   @JsonProperty("createdTime")
   public LocalDateTime getCreatedTime() {
      return m_createdTime;
   }

   /**
    * Gets the VDS worker hostname, or null if not yet assigned.
    */
   @JsonProperty("vdsHost")
   public String getVdsHost() {
      return m_vdsHost;
   }

   /**
    * Gets the VDS worker gRPC port, or 0 if not yet assigned.
    */
   @JsonProperty("vdsPort")
   public int getVdsPort() {
      return m_vdsPort;
   }

   /**
    * Returns true if this session has a worker host and a positive worker port.
    */
   @JsonIgnore
   public boolean hasWorkerInfo() {
      // Both parts are required. A null host or a port of 0 or less means no worker, but an empty
      // host string still counts as assigned.
      return m_vdsHost != null && m_vdsPort > 0;
   }

   /**
    * Gets the VDS worker address as &quot;host:port&quot;, or &quot;none&quot; if not assigned.
    */
   @JsonIgnore
   public String getWorkerAddress() {
      if (!hasWorkerInfo()) {
         return "none";
      }
      // For example, host "worker-1" and port 50051 give "worker-1:50051".
      return String.format("%s:%d", m_vdsHost, m_vdsPort);
   }
}
