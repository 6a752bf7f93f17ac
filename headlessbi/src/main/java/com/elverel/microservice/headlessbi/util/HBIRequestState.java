/*
 * Holds the per-request state of one query: its datasource and options, the VDS session, caller
 * actor, metadata delegator, routing target, request source and several identifiers and names
 * gathered while handling it. Every field is reached only through plain getters and setters, which
 * store and return references without copying, so whoever shares an instance sees the same
 * objects. cloneCopy derives a second state from the first, and workbookLastModifiedIsoOrCallTime
 * supplies a timestamp when no workbook modification time is known.
 */
package com.elverel.microservice.headlessbi.util;

import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadataDelegator;
import com.elverel.microservice.headlessbi.session.VDSSession;
import com.elverel.microservice.headlessbi.v1.model.Datasource;
import com.elverel.microservice.headlessbi.v1.model.QueryDatasourceOptions;
import com.waii.semanticmodel.api.v1.model.SemanticContextEntry;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.springframework.beans.BeanUtils;

public class HBIRequestState {
  private Datasource m_datasource;
  private QueryDatasourceOptions m_options;
  private VDSSession m_vdsSession;
  private ProtobufActor m_protobufActor;
  private HBIDatasourceMetadataDelegator m_metadataDelegator;
  private String m_clientRequestId;
  private String m_traceId;
  private String m_globalSessionHeader;
  private QueryEngine m_routingTarget;
  private String m_vizqlSessionId;
  private RequestSource m_requestSource;
  /**
   * Starts as the placeholder "DSInternalName" and keeps it until setDatasourceInternalName is
   * called, so the getter never returns null on a fresh instance unless null is set explicitly.
   */
  private String m_datasourceInternalName = "DSInternalName";
  private String m_vizqlWorkbookLastModifiedIso;
  private String m_vizqlSdmApiName;
  private String m_vizqlDatasourceLabel;
  private List<SemanticContextEntry> m_tkSemanticContext;

  /**
   * Returns the candidate unchanged when it has at least one non-whitespace character; otherwise
   * falls back to the current call time, so the result is never null or blank.
   */
  public static String workbookLastModifiedIsoOrCallTime(String candidate) {
    if (candidate != null && !candidate.isBlank()) {
      return candidate;
    }
    // Reached for null, "" or whitespace-only input such as "  "; ISO_INSTANT renders the instant
    // in UTC with a trailing 'Z'.
    return DateTimeFormatter.ISO_INSTANT.format(Instant.now());
  }

  /**
   * Kind of incoming request recorded in m_requestSource; unset (null) until setRequestSource is
   * called.
   */
  public enum RequestSource {
    HTTP, GRPC, ARROW_FLIGHT
  }

  /**
   * Builds a new state whose fields point at the same objects as this one, so changes inside a
   * shared object such as the options or semantic context list are seen by both.
   */
  public HBIRequestState cloneCopy() {
    HBIRequestState clonedState = new HBIRequestState();
    // Spring copies every property that has a public getter here and a matching public setter on
    // the target, assigning references rather than deep copies.
    BeanUtils.copyProperties(this, clonedState);
    // The metadata delegator and VDS session are then assigned straight from the fields, so the
    // clone holds the very same instances as the original.
    clonedState.setMetadataDelegator(this.m_metadataDelegator);
    clonedState.setVdsSession(this.m_vdsSession);
    return clonedState;
  }

  public Datasource getDatasource() {
    return m_datasource;
  }

  public void setDatasource(Datasource datasource) {
    this.m_datasource = datasource;
  }

  public QueryDatasourceOptions getOptions() {
    return m_options;
  }

  public void setOptions(QueryDatasourceOptions options) {
    this.m_options = options;
  }

  public VDSSession getVdsSession() {
    return m_vdsSession;
  }

  public void setVdsSession(VDSSession vdsSession) {
    this.m_vdsSession = vdsSession;
  }

  public ProtobufActor getProtobufActor() {
    return m_protobufActor;
  }

  public void setProtobufActor(ProtobufActor protobufActor) {
    this.m_protobufActor = protobufActor;
  }

  public HBIDatasourceMetadataDelegator getMetadataDelegator() {
    return m_metadataDelegator;
  }

  public void setMetadataDelegator(HBIDatasourceMetadataDelegator metadata) {
    this.m_metadataDelegator = metadata;
  }

  public String getClientRequestId() {
    return m_clientRequestId;
  }

  public void setClientRequestId(String clientRequestId) {
    this.m_clientRequestId = clientRequestId;
  }

  public String getTraceId() {
    return m_traceId;
  }

  public void setTraceId(String traceId) {
    this.m_traceId = traceId;
  }

  public String getGlobalSessionHeader() {
    return m_globalSessionHeader;
  }

  public void setGlobalSessionHeader(String globalSessionHeader) {
    this.m_globalSessionHeader = globalSessionHeader;
  }

  public QueryEngine getRoutingTarget() {
    return m_routingTarget;
  }

  public void setRoutingTarget(QueryEngine routingTarget) {
    this.m_routingTarget = routingTarget;
  }

  public String getVizqlSessionId() {
    return m_vizqlSessionId;
  }

  public void setVizqlSessionId(String vizqlSessionId) {
    this.m_vizqlSessionId = vizqlSessionId;
  }

  public String getDatasourceInternalName() {
    return m_datasourceInternalName;
  }

  public void setDatasourceInternalName(String datasourceInternalName) {
    this.m_datasourceInternalName = datasourceInternalName;
  }

  public RequestSource getRequestSource() {
    return m_requestSource;
  }

  public void setRequestSource(RequestSource requestSource) {
    this.m_requestSource = requestSource;
  }

  public String getVizqlWorkbookLastModifiedIso() {
    return m_vizqlWorkbookLastModifiedIso;
  }

  public void setVizqlWorkbookLastModifiedIso(String vizqlWorkbookLastModifiedIso) {
    this.m_vizqlWorkbookLastModifiedIso = vizqlWorkbookLastModifiedIso;
  }

  public String getVizqlSdmApiName() {
    return m_vizqlSdmApiName;
  }

  public void setVizqlSdmApiName(String vizqlSdmApiName) {
    this.m_vizqlSdmApiName = vizqlSdmApiName;
  }

  public String getVizqlDatasourceLabel() {
    return m_vizqlDatasourceLabel;
  }

  public void setVizqlDatasourceLabel(String vizqlDatasourceLabel) {
    this.m_vizqlDatasourceLabel = vizqlDatasourceLabel;
  }

  /**
   * Returns the stored list itself, so edits made through it change this state and any clone
   * sharing it.
   */
  public List<SemanticContextEntry> getTkSemanticContext() {
    return m_tkSemanticContext;
  }

  public void setTkSemanticContext(List<SemanticContextEntry> tkSemanticContext) {
    this.m_tkSemanticContext = tkSemanticContext;
  }
}
