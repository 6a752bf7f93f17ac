package com.elverel.microservice.headlessbi.util;

/**
 * The engine that runs a request: VizQL Data Service for published datasources, or the
 * VizQL Server instance that owns the viz session for workbook datasources.
 */
public enum QueryEngine {
  /**
   * Each constant carries the downstream service name that is logged, not its enum name.
   */
  VDS("vizqldataservice"),
  VIZQL_SERVER("vizqlserver");

  private final String m_queryEngine;

  QueryEngine(String queryEngine) {
    m_queryEngine = queryEngine;
  }

  /**
   * @return the downstream service name that is logged for the request
   */
  public String getQueryEngine() {
    return m_queryEngine;
  }
}
