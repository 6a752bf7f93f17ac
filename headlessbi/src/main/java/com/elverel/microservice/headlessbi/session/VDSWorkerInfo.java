package com.elverel.microservice.headlessbi.session;

/**
 * Result of obtaining a VDS worker - either a local address or a cloud-managed service.
 */
public final class VDSWorkerInfo {

   /** Sentinel indicating cloud-managed worker allocation (no local address). */
   public static final VDSWorkerInfo CLOUD_MANAGED = new VDSWorkerInfo(true);

   private final String m_host;
   private final int m_port;
   private final boolean m_isCloudManaged;

   /**
    * Used only for CLOUD_MANAGED: host is always null, port 0 and the cloud-managed flag true.
    */
   private VDSWorkerInfo(boolean cloudManaged) {
      m_host = null;
      m_port = 0;
      m_isCloudManaged = true;
   }

   /**
    * Instances built here are never cloud-managed. Host and port are stored unchecked.
    */
   public VDSWorkerInfo(String host, int port) {
      m_host = host;
      m_port = port;
      m_isCloudManaged = false;
   }

   public String getHost() {
      return m_host;
   }

   public int getPort() {
      return m_port;
   }

   public boolean isCloudManaged() {
      return m_isCloudManaged;
   }

   @Override
   public String toString() {
      // Checked first because a cloud-managed instance has a null host and port 0 to format.
      if (isCloudManaged()) {
         return "VDSWorkerInfo[CLOUD_MANAGED]";
      }
      return String.format("VDSWorkerInfo[%s:%d]", m_host, m_port);
   }
}
