/*
 * Handles the headless BI operations: reading metadata, reading the datasource model and supported
 * functions, checking query permissions, running queries and reading table information. Each
 * public method rejects a null actor, normalizes the request options and validates the datasource.
 * It then writes the routing target, datasource, options and actor into the shared HBIRequestState
 * before any downstream call, because later steps branch on that state. Fetched metadata is
 * wrapped in a delegator and stored on the same state before the query is translated and run on
 * either the VDS or the VIZQL_SERVER route. Extended metadata results go through a cache keyed by
 * site and datasource unless the options ask to bypass it.
 */
package com.elverel.microservice.headlessbi.facade;

import com.fasterxml.jackson.core.type.TypeReference;
import com.salesforce.tableau.kg.knowledge.v1.GetSemanticContextResponse;
import com.salesforce.tableau.kg.knowledge.v1.NodeType;
import com.vallalor.domain.content.v1.DatasourceOuterClass;
import com.vallalor.featureflag.IFeatureFlagService;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.vallalor.vizdataservice.v1.ExecuteQuerySpecificationsRequest;
import com.vallalor.vizdataservice.v1.ExecuteWorkbookDatasourceQuerySpecificationsRequest;
import com.vallalor.vizdataservice.v1.ExtendedMetadataOption;
import com.vallalor.vizdataservice.v1.ObjectGraph;
import com.vallalor.vizdataservice.v1.TableInformation;
import com.elverel.microservice.headlessbi.config.IHBIAppConfig;
import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.exceptions.HeadlessBIResponseStatusException;
import com.elverel.microservice.headlessbi.exceptions.ValidationException;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadata;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadataDelegator;
import com.elverel.microservice.headlessbi.output.HeadlessBiOutputFormatter;
import com.elverel.microservice.headlessbi.output.QueryPermissionsOutputBuilder;
import com.elverel.microservice.headlessbi.permissions.DatasourcePermissionValidator;
import com.elverel.microservice.headlessbi.query.HBIToVDSTranslator;
import com.elverel.microservice.headlessbi.session.IVDSSessionCache;
import com.elverel.microservice.headlessbi.session.RedisMetadataCacheService;
import com.elverel.microservice.headlessbi.session.VDSSession;
import com.elverel.microservice.headlessbi.tableauapi.DatasourceServiceClient;
import com.elverel.microservice.headlessbi.tableauapi.ExecuteQuerySpecificationResponseStreamObserver;
import com.elverel.microservice.headlessbi.tableauapi.IRetryableExecuteQuery;
import com.elverel.microservice.headlessbi.tableauapi.IStreamObserverSupplier;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.tableauapi.TableauKnowledgeServiceClient;
import com.elverel.microservice.headlessbi.tableauapi.VizdataServiceAPI;
import com.elverel.microservice.headlessbi.tableauapi.VizqlServerAPI;
import com.elverel.microservice.headlessbi.tableauapi.VizqlToVdsResponseAdapter;
import com.elverel.microservice.headlessbi.util.HBILogger;
import com.elverel.microservice.headlessbi.util.HBIRequestState;
import com.elverel.microservice.headlessbi.util.ObjectUtils;
import com.elverel.microservice.headlessbi.util.QueryEngine;
import com.elverel.microservice.headlessbi.util.TkSemanticContextMapper;
import com.elverel.microservice.headlessbi.v1.model.Datasource;
import com.elverel.microservice.headlessbi.v1.model.DatasourceModelOutput;
import com.elverel.microservice.headlessbi.v1.model.GetDatasourceModelRequest;
import com.elverel.microservice.headlessbi.v1.model.ListSupportedFunctionRequest;
import com.elverel.microservice.headlessbi.v1.model.MetadataOutput;
import com.elverel.microservice.headlessbi.v1.model.MetadataOutputExtraData;
import com.elverel.microservice.headlessbi.v1.model.Query;
import com.elverel.microservice.headlessbi.v1.model.QueryDatasourceOptions;
import com.elverel.microservice.headlessbi.v1.model.QueryOptions;
import com.elverel.microservice.headlessbi.v1.model.QueryPermissionsOutput;
import com.elverel.microservice.headlessbi.v1.model.QueryRequest;
import com.elverel.microservice.headlessbi.v1.model.ReadMetadataRequest;
import com.elverel.microservice.headlessbi.v1.model.ReturnFormat;
import com.elverel.microservice.headlessbi.v1.model.SupportedFunction;
import com.elverel.microservice.headlessbi.v1.model.UserHasQueryPermissionsRequest;
import com.elverel.microservice.headlessbi.validation.DatasourceValidator;
import com.elverel.microservice.headlessbi.validation.QueryMetadataCrossValidator;
import com.elverel.microservice.headlessbi.validation.QueryValidator;
import com.elverel.microservices.headlessbi.waii.SemanticModelApiNameParser;
import com.waii.semanticmodel.api.v1.model.SemanticContextEntry;

import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

/**
 * Spring service whose per-request values all go into m_hbiRequestState instead of fields here, so
 * each public method rewrites that state before calling the downstream APIs.
 */
@Service
public class HeadlessBiFacade
{
    /**
     * Marker values logged under hbi_completed as the last step of getDatasourceModel and
     * listSupportedFunctions, after the status code and response size.
     */
    public static final String STATE_GETDATASOURCEMODEL_COMPLETED = "GetDatasourceModelCompleted";
    public static final String STATE_LIST_SUPPORTED_FUNCTIONS_COMPLETED = "ListSupportedFunctionsCompleted";

    private final HBILogger m_hbiLogger;
    private final LocalizationService m_localizationService;
    private final VizdataServiceAPI m_vizdataServiceAPI;
    private final VizqlServerAPI m_vizqlServerAPI;
    private final DatasourceServiceClient m_datasourceServiceClient;
    /**
     * Per-request state written by validateDatasourceRoutingAndSetUpRequest, readMetadataFetched
     * and prepareMetadataDelegatorAndValidateQueryIfPresent. The translator, the downstream APIs
     * and the stream observers receive it as input.
     */
    private final HBIRequestState m_hbiRequestState;
    private final HeadlessBiOutputFormatter m_headlessBiOutputFormatter;
    private final DatasourceValidator m_datasourceValidator;
    private final QueryValidator m_queryValidator;
    private final QueryMetadataCrossValidator m_queryMetadataCrossValidator;
    private final HBIToVDSTranslator m_hbiToVDSTranslator;
    /**
     * Cache for formatted extended metadata; keys come from its own key builders for the site and
     * datasource, and reads and writes go through getFromRedisCacheOrFetch.
     */
    private final RedisMetadataCacheService m_redisMetadataCacheService;
    /**
     * Session cache whose per-user sessions are cleared by handleWithNewSession when the
     * with_new_session option is true.
     */
    private final IVDSSessionCache m_vdsSessionCacheService;
    private final IHBIAppConfig m_appConfig;
    private final IFeatureFlagService m_featureFlagService;
    private final TableauKnowledgeServiceClient m_tableauKnowledgeServiceClient;
    private final TkSemanticContextMapper m_tkSemanticContextMapper;
    private final DatasourcePermissionValidator m_datasourcePermissionValidator;

    /**
     * Constructor injection; each collaborator is stored as given, with no null checks.
     */
    public HeadlessBiFacade(HBILogger hbiLogger,
                            LocalizationService localizationService,
                            VizdataServiceAPI vizdataServiceAPI,
                            VizqlServerAPI vizqlServerAPI,
                            DatasourceServiceClient datasourceServiceClient,
                            HBIRequestState hbiRequestState,
                            HeadlessBiOutputFormatter headlessBiOutputFormatter,
                            DatasourceValidator datasourceValidator,
                            QueryValidator queryValidator,
                            QueryMetadataCrossValidator queryMetadataCrossValidator,
                            HBIToVDSTranslator hbiToVDSTranslator,
                            RedisMetadataCacheService redisMetadataCacheService,
                            IVDSSessionCache vdsSessionCacheService,
                            IHBIAppConfig appConfig,
                            IFeatureFlagService featureFlagService,
                            TableauKnowledgeServiceClient tableauKnowledgeServiceClient,
                            TkSemanticContextMapper tkSemanticContextMapper,
                            DatasourcePermissionValidator datasourcePermissionValidator)
    {
        m_hbiLogger = hbiLogger;
        m_localizationService = localizationService;
        m_vizdataServiceAPI = vizdataServiceAPI;
        m_vizqlServerAPI = vizqlServerAPI;
        m_datasourceServiceClient = datasourceServiceClient;
        m_hbiRequestState = hbiRequestState;
        m_headlessBiOutputFormatter = headlessBiOutputFormatter;
        m_datasourceValidator = datasourceValidator;
        m_queryValidator = queryValidator;
        m_queryMetadataCrossValidator = queryMetadataCrossValidator;
        m_hbiToVDSTranslator = hbiToVDSTranslator;
        m_redisMetadataCacheService = redisMetadataCacheService;
        m_vdsSessionCacheService = vdsSessionCacheService;
        m_appConfig = appConfig;
        m_featureFlagService = featureFlagService;
        m_tableauKnowledgeServiceClient = tableauKnowledgeServiceClient;
        m_tkSemanticContextMapper = tkSemanticContextMapper;
        m_datasourcePermissionValidator = datasourcePermissionValidator;
    }

    /**
     * Returns the localized message for the key "ahoy" and logs its size; touches no request state
     * and makes no downstream call.
     */
    public String simpleRequest()
    {
        String message = m_localizationService.getMessage("ahoy");

        m_hbiLogger.log("hbi_response_size", ObjectUtils.getResponseSize(message));
        return message;
    }

    /**
     * Runs the shared validation and fetch, then formats the result with the full option set. That
     * set includes hidden fields, group formulas and remote database names, which the delegator
     * built for query validation does not receive.
     */
    public MetadataOutput readMetadata(ProtobufActor actor, ReadMetadataRequest request) throws Exception
    {
        ReadMetadataFetched fetched = readMetadataFetched(actor, request);
        return buildMetadataOutput(fetched.datasourceMetadata(), fetched.queryOptions());
    }

    /** Captured result of a metadata fetch, shared by readMetadata and prepareSdmSemanticTranslationInputs. */
    private record ReadMetadataFetched(QueryDatasourceOptions queryOptions,
                                       HBIDatasourceMetadata datasourceMetadata) { }

    /**
     * Runs validation and metadata fetch shared by read_metadata and the SDM inputs preparation.
     * Leaves the metadata delegator on the request state and, on the VDS route, the SDM API
     * name. Does not write response events.
     */
    private ReadMetadataFetched readMetadataFetched(ProtobufActor actor, ReadMetadataRequest request) throws Exception
    {
        // Checked first, so a null actor fails with 401 before options are parsed or any
        // downstream service is called.
        checkActorAuthorization(actor);

        // Null options, or a null flag inside them, become false here.
        QueryDatasourceOptions queryOptions = validateAndBuildGenericOptions(request.getOptions());
        // Must run before getMetadataForQuery, because that method branches on the routing target
        // this call stores.
        validateDatasourceRoutingAndSetUpRequest(request.getDatasource(), queryOptions, actor);

        m_hbiLogger.logAsJson("hbi_datasource", request.getDatasource());
        m_hbiLogger.logAsJson("hbi_options", queryOptions);

        // The downstream service name for logging follows the routing target chosen just above.
        m_hbiLogger.setDownstreamServiceName(m_hbiRequestState.getRoutingTarget());
        // Passing true makes the VDS route use readHBIMetadataAndReturnVDSSession, since no query
        // follows this read. The VIZQL_SERVER route ignores the flag.
        HBIDatasourceMetadata datasourceMetadata = getMetadataForQuery(queryOptions, actor, request.getDatasource(), true);

        // A null query means only the delegator is built and stored; caption validation is
        // skipped.
        prepareMetadataDelegatorAndValidateQueryIfPresent(datasourceMetadata, queryOptions, null);

        // For the VDS flow, the trimmed datasource LUID (or null) serves as the SDM API name.
        if (m_hbiRequestState.getRoutingTarget() == QueryEngine.VDS)
        {
            // trimToNull turns a blank LUID such as "  " into null, so the SDM API name is either
            // a trimmed LUID or null, never an empty string.
            m_hbiRequestState.setVizqlSdmApiName(StringUtils.trimToNull(m_hbiRequestState.getDatasource().getDatasourceLuid()));
        }
        return new ReadMetadataFetched(queryOptions, datasourceMetadata);
    }

    /**
     * Fetches the datasource metadata and, on the VDS route, the human-readable datasource label.
     * Behind the {@code hbiaddtktosdm} feature flag, also calls Tableau Knowledge
     * {@code getSemanticContext} and stores its result on the request state. Writes no response events.
     */
    public HBIDatasourceMetadata prepareSdmSemanticTranslationInputs(ProtobufActor actor, ReadMetadataRequest request) throws Exception
    {
        // Besides the fetch, this sets the SDM API name on the VDS route, which
        // callTkSemanticContextIfEnabled later hands to the mapper.
        ReadMetadataFetched fetched = readMetadataFetched(actor, request);

        if (m_hbiRequestState.getRoutingTarget() == QueryEngine.VDS)
        {
            // The label lookup runs only on the VDS route with a non-blank LUID; otherwise the
            // stored label is left as it was.
            String datasourceLuid = StringUtils.trimToNull(m_hbiRequestState.getDatasource().getDatasourceLuid());
            if (datasourceLuid != null)
            {
                try
                {
                    // A blank datasource name becomes null through trimToNull, so the label is
                    // either trimmed text or null.
                    DatasourceOuterClass.Datasource datasource = m_datasourceServiceClient.getDatasource(actor, datasourceLuid);
                    String datasourceLabel = StringUtils.trimToNull(datasource.getName());
                    m_hbiRequestState.setVizqlDatasourceLabel(datasourceLabel);
                }
                catch (Exception e)
                {
                    // Best-effort: if getDatasource fails, the label is cleared.
                    HBILogger.logWarnDirect("Failed to fetch datasource label for LUID "
                            + datasourceLuid + ": " + e.getMessage());
                    m_hbiRequestState.setVizqlDatasourceLabel(null);
                }
            }
        }
        // Runs after readMetadataFetched so that the SDM API name and datasource used to resolve
        // the target are already on the request state.
        callTkSemanticContextIfEnabled(actor);

        return fetched.datasourceMetadata();
    }

    /**
     * Behind the {@code hbiaddtktosdm} feature flag, calls Tableau Knowledge {@code
     * getSemanticContext} for the request's workbook or datasource and stores the mapped context on
     * the request state. Best-effort: any failure is logged and the context is left unset.
     */
    private void callTkSemanticContextIfEnabled(ProtobufActor actor)
    {
        // The flag is read on every call and its value is logged whether on or off; when off, no
        // target is resolved and no downstream call is made.
        boolean enabled = m_featureFlagService.isEnabledForServer("hbiaddtktosdm", false);
        HBILogger.logInfoDirect("TK semantic context feature flag hbiaddtktosdm is " + (enabled ? "enabled" : "disabled"));
        if (!enabled)
        {
            return;
        }
        try
        {
            // actor cannot be null here, because readMetadataFetched already passed it through
            // checkActorAuthorization.
            String siteId = actor.getSiteLuid();
            TkSemanticContextTarget target = resolveTkSemanticContextTarget();
            if (target == null)
            {
                HBILogger.logInfoDirect("TK getSemanticContext skipped: no resolvable asset LUID for the request");
                return;
            }
            // Any exception from resolving, calling or mapping lands in the catch below. The
            // request continues and the semantic context is not written.
            GetSemanticContextResponse response = m_tableauKnowledgeServiceClient.getSemanticContext(actor, siteId, target.luid(), target.nodeType());
            // The mapper receives the SDM API name; on the VDS route that is the trimmed
            // datasource LUID set in readMetadataFetched.
            List<SemanticContextEntry> entries = m_tkSemanticContextMapper.toSemanticContextEntries(response, m_hbiRequestState.getVizqlSdmApiName());
            m_hbiRequestState.setTkSemanticContext(entries);
            HBILogger.logInfoDirect("TK getSemanticContext (" + target.nodeType() + ") returned " + response.getNodesCount()
                    + " nodes mapped to " + entries.size() + " semantic context entries");
        }
        catch (Exception e)
        {
            HBILogger.logWarnDirect("TK getSemanticContext call failed: " + e.getMessage());
        }
    }

    /** The TK source and the bare LUID to query {@code getSemanticContext} with. */
    private record TkSemanticContextTarget(String luid, NodeType nodeType) { }

    /** Functional interface for an operation that can throw checked exceptions */
    @FunctionalInterface
    private interface IThrowingSupplier<T>
    {
        /**
         * Lets the cache-fetch lambdas throw checked exceptions, which java.util.function.Supplier
         * does not allow.
         */
        T get() throws Exception;
    }

    /**
     * Resolves the Tableau Knowledge source and bare LUID for the {@code getSemanticContext} call.
     * VizQL workbook requests resolve to the enclosing workbook LUID; VDS requests to the
     * datasource LUID. Returns null when no LUID can be resolved.
     */
    private TkSemanticContextTarget resolveTkSemanticContextTarget()
    {
        // On the VIZQL_SERVER route the SDM API name must parse as a workbook-embedded triple. A
        // name the parser rejects, or a blank workbook LUID in it, yields null, and the call is
        // skipped.
        if (m_hbiRequestState.getRoutingTarget() == QueryEngine.VIZQL_SERVER)
        {
            String sdmApiName = StringUtils.trimToNull(m_hbiRequestState.getVizqlSdmApiName());
            String workbookLuid = SemanticModelApiNameParser.parseWorkbookEmbeddedTriple(sdmApiName)
                    .map(SemanticModelApiNameParser.WorkbookEmbeddedTriple::workbookLuid)
                    .map(StringUtils::trimToNull)
                    .orElse(null);
            return workbookLuid == null ? null : new TkSemanticContextTarget(workbookLuid, NodeType.NODE_TYPE_WORKBOOK);
        }
        // Every other route uses the datasource LUID: " abc " becomes "abc" with NODE_TYPE_PDS,
        // while "" or null returns null.
        String datasourceLuid = StringUtils.trimToNull(m_hbiRequestState.getDatasource().getDatasourceLuid());
        return datasourceLuid == null ? null : new TkSemanticContextTarget(datasourceLuid, NodeType.NODE_TYPE_PDS);
    }
    
    
    /**
     * Clears sessions and may force a cache bypass before routing validation, so the cache lookup
     * below already sees the final bypass flag.
     */
    public DatasourceModelOutput getDatasourceModel(ProtobufActor actor,
                                                    GetDatasourceModelRequest request) throws Exception
    {
        checkActorAuthorization(actor);

        final QueryDatasourceOptions queryOptions = validateAndBuildGenericOptions(request.getOptions());

        handleWithNewSession(queryOptions, actor, request.getDatasource().getDatasourceLuid());
        // rejectWorkbookDatasourceId runs before the shared routing validation and state set-up.
        validateVdsOnlyRoutingAndSetUpRequest(request.getDatasource(), queryOptions, actor);

        m_hbiLogger.logAsJson("hbi_datasource", request.getDatasource());
        m_hbiLogger.logAsJson("hbi_options", queryOptions);

        final String siteId = actor.getSiteLuid();
        final String datasourceId = request.getDatasource().getDatasourceLuid();
        // The key is built only from the site and datasource LUIDs passed here; the user LUID is
        // not an input.
        final String cachedKey = m_redisMetadataCacheService.getExtendedMetadataObjectGraphCacheKey(siteId, datasourceId);

        // TypeReference keeps the generic target type for deserializing the cached value. The
        // lambda runs only on a cache miss or when bypass is set.
        final DatasourceModelOutput datasourceModelOutput = getFromRedisCacheOrFetch(cachedKey,
                                                                                     new TypeReference<DatasourceModelOutput>()
                                                                                     {
                                                                                     },
                                                                                     queryOptions.getBypassMetadataCache(),
                                                                                     () ->
                                                                                     {
                                                                                         // Set inside the lambda, so the downstream name is
                                                                                         // updated only when the extended metadata is
                                                                                         // actually fetched.
                                                                                         m_hbiLogger.setDownstreamServiceName(m_hbiRequestState.getRoutingTarget());

                                                                                         // The object graph is formatted before it is
                                                                                         // returned, so the cache stores the formatted
                                                                                         // DatasourceModelOutput, not the raw graph.
                                                                                         final HBIDatasourceMetadata datasourceMetadata = m_vizdataServiceAPI.readExtendedMetadata(m_hbiRequestState,
                                                                                                                                                                                   ExtendedMetadataOption.EXTENDED_METADATA_OPTION_OBJECT_GRAPH);
                                                                                         final ObjectGraph rawData = datasourceMetadata.getObjectGraph();
                                                                                         return m_headlessBiOutputFormatter.formatDatasourceModelOutput(rawData);
                                                                                     });

        // Status 200 is logged on both cache hits and fresh fetches; failures leave through
        // exceptions before this point.
        m_hbiLogger.log("hbi_http_status_code", HttpStatus.OK.value());
        m_hbiLogger.log("hbi_response_size", ObjectUtils.getResponseSize(datasourceModelOutput));
        m_hbiLogger.log("hbi_completed", STATE_GETDATASOURCEMODEL_COMPLETED);

        return datasourceModelOutput;
    }

    /**
     * Same sequence as getDatasourceModel, with the supported-functions cache key and extended
     * metadata option.
     */
    public List<SupportedFunction> listSupportedFunctions(ProtobufActor actor,
                                                          ListSupportedFunctionRequest request) throws Exception
    {
        checkActorAuthorization(actor);

        final QueryDatasourceOptions queryOptions = validateAndBuildGenericOptions(request.getOptions());

        handleWithNewSession(queryOptions, actor, request.getDatasource().getDatasourceLuid());
        validateVdsOnlyRoutingAndSetUpRequest(request.getDatasource(), queryOptions, actor);

        m_hbiLogger.logAsJson("hbi_datasource", request.getDatasource());
        m_hbiLogger.logAsJson("hbi_options", queryOptions);

        final String siteId = actor.getSiteLuid();
        final String datasourceId = request.getDatasource().getDatasourceLuid();
        final String cachedKey = m_redisMetadataCacheService.getExtendedMetadataFunctionsCacheKey(siteId, datasourceId);

        final List<SupportedFunction> listSupportedFunctionsOutput = getFromRedisCacheOrFetch(cachedKey,
                                                                                              new TypeReference<List<SupportedFunction>>()
                                                                                              {
                                                                                              },
                                                                                              queryOptions.getBypassMetadataCache(),
                                                                                              () ->
                                                                                              {
                                                                                                  m_hbiLogger.setDownstreamServiceName(m_hbiRequestState.getRoutingTarget());

                                                                                                  final HBIDatasourceMetadata datasourceMetadata = m_vizdataServiceAPI.readExtendedMetadata(m_hbiRequestState,
                                                                                                                                                                                            ExtendedMetadataOption.EXTENDED_METADATA_OPTION_SUPPORTED_FUNCTION);
                                                                                                  // If this returns null, getFromRedisCacheOrFetch
                                                                                                  // skips the cache write and the caller receives
                                                                                                  // null.
                                                                                                  return datasourceMetadata.getSupportedFunctions();
                                                                                              });

        m_hbiLogger.log("hbi_http_status_code", HttpStatus.OK.value());
        m_hbiLogger.log("hbi_response_size", ObjectUtils.getResponseSize(listSupportedFunctionsOutput));
        m_hbiLogger.log("hbi_completed", STATE_LIST_SUPPORTED_FUNCTIONS_COMPLETED);

        return listSupportedFunctionsOutput;
    }

    /**
     * Evaluates permissions only; routing state is not set and no metadata is fetched.
     */
    public QueryPermissionsOutput userHasQueryPermissions(ProtobufActor actor, UserHasQueryPermissionsRequest request) throws Exception
    {
        checkActorAuthorization(actor);

        // Runs after the actor check, so a missing body with a null actor yields 401, not a
        // validation error.
        if (request == null || request.getDatasource() == null)
        {
            throw new ValidationException(m_localizationService.getMessage("controller.request.body_missing_error"));
        }

        Datasource datasource = request.getDatasource();
        m_hbiLogger.logAsJson("hbi_datasource", datasource);
        // Only the workbook datasource id check runs here; validateDatasourceRouting is not called
        // on this path.
        m_datasourceValidator.rejectWorkbookDatasourceId(datasource);

        DatasourcePermissionValidator.DatasourcePermissionEvaluation evaluation = m_datasourcePermissionValidator.evaluateDatasourceLuidPermissions(actor, datasource.getDatasourceLuid(), true);
        // The builder turns the evaluation into the response; this method adds only the logging.
        QueryPermissionsOutput queryPermissionsOutput = QueryPermissionsOutputBuilder.build(evaluation);

        m_hbiLogger.log("hbi_http_status_code", HttpStatus.OK.value());
        m_hbiLogger.log("hbi_response_size", ObjectUtils.getResponseSize(queryPermissionsOutput));

        return queryPermissionsOutput;
    }

   /**
    * Builds its own delegator with all four display options, separate from the delegator stored on
    * the request state.
    */
   private MetadataOutput buildMetadataOutput(HBIDatasourceMetadata datasourceMetadata, QueryDatasourceOptions queryOptions)
    {
        MetadataOutput results = new MetadataOutput();
        HBIDatasourceMetadataDelegator metadataDelegator = new HBIDatasourceMetadataDelegator(m_localizationService,
                                                                                              datasourceMetadata,
                                                                                              queryOptions.getInterpretFieldCaptionsAsFieldNames(),
                                                                                              queryOptions.getIncludeHiddenFields(),
                                                                                              queryOptions.getIncludeGroupFormulas(),
                                                                                              queryOptions.getIncludeRemoteDatabaseNames());
        results.setData(m_headlessBiOutputFormatter.formatMetadataOutput(metadataDelegator));
        // Extra data carries formatted parameter records and date properties from the same
        // delegator as the main data.
        results.setExtraData(formatExtraData(metadataDelegator));

        m_hbiLogger.log("hbi_http_status_code", HttpStatus.OK.value());
        // The logged response size covers only the data part, not the extra data.
        m_hbiLogger.log("hbi_response_size", ObjectUtils.getResponseSize(results.getData()));

        return results;
    }

    private MetadataOutputExtraData formatExtraData(HBIDatasourceMetadataDelegator metadataDelegator)
    {
        MetadataOutputExtraData extraData = new MetadataOutputExtraData();
        extraData.setParameters(m_headlessBiOutputFormatter.formatParameterOutput(metadataDelegator.getParameterRecords()));
        extraData.setDateProperties(metadataDelegator.getDateProperties());

        return extraData;
    }

    /**
     * The supplier creates the observer type; results reach the caller through that observer, not
     * a return value.
     */
    public <T extends ExecuteQuerySpecificationResponseStreamObserver> void queryDatasource(ProtobufActor actor,
                                                                                            QueryRequest queryRequest,
                                                                                            final IStreamObserverSupplier<T> iStreamObserverSupplier) throws Exception
    {
        // Checked before the actor, so a null body reports a validation error even when the actor
        // is also null.
        if (queryRequest == null)
        {
            throw new ValidationException(m_localizationService.getMessage("controller.request.body_missing_error"));
        }

        checkActorAuthorization(actor);

        // The request carries the options object itself, which is reused, not copied. Only
        // return_format gets a default here; the boolean flags are not normalized.
        QueryDatasourceOptions queryOptions = validateQueryDatasourceOptions(queryRequest.getOptions());

        m_hbiLogger.logAsJson("hbi_query", queryRequest.getQuery());
        m_hbiLogger.logAsJson("hbi_datasource", queryRequest.getDatasource());
        m_hbiLogger.logAsJson("hbi_options", queryOptions);
        m_hbiLogger.log("is_server_sent_events", queryOptions.getReturnServerSentEvents());

        // Structural validation happens before routing and metadata fetch, so a malformed query
        // triggers no downstream metadata call.
        m_queryValidator.validate(queryRequest.getQuery());

        validateDatasourceRoutingAndSetUpRequest(queryRequest.getDatasource(), queryOptions, actor);
        // The three-argument overload passes false, so the VDS route reads metadata with
        // readHBIMetadataForQueryExecution.
        HBIDatasourceMetadata datasourceMetadata = getMetadataForQuery(queryOptions, actor, queryRequest.getDatasource());

        // With a non-null query, captions are checked against the metadata before translation; the
        // delegator is stored afterwards.
        prepareMetadataDelegatorAndValidateQueryIfPresent(datasourceMetadata, queryOptions, queryRequest.getQuery());
        
        // Translation runs after the delegator is on the request state, and the state is passed
        // in.
        final ExecuteQuerySpecificationsRequest vdsRequest = m_hbiToVDSTranslator.translateQuery(queryRequest.getQuery(), queryRequest.getOptions(), m_hbiRequestState);
        // The observer is given the request state and logger before either engine is called.
        final T observer = createObserverAndSetContext(iStreamObserverSupplier, queryRequest.getQuery());

        m_hbiLogger.setDownstreamServiceName(m_hbiRequestState.getRoutingTarget());

        if (m_hbiRequestState.getRoutingTarget() == QueryEngine.VIZQL_SERVER)
        {
            // Convert VDS request to VizQL Server workbook datasource request format
            final ExecuteWorkbookDatasourceQuerySpecificationsRequest vizqlRequest =
                    m_hbiToVDSTranslator.toWorkbookDatasourceQuerySpecificationsRequest(
                                                    vdsRequest,
                                                    m_hbiRequestState.getVizqlSessionId(),
                                                    m_hbiRequestState.getDatasource().getWorkbookDatasourceId());

            // The VIZQL_SERVER route gets a callback whose retry, session-return and
            // channel-eviction calls all do nothing.
            observer.setRetryCallback(createNoOpRetryCallback());
            
            // The adapter wraps the same observer, so both routes deliver results through the
            // supplier's observer.
            VizqlToVdsResponseAdapter adapter = new VizqlToVdsResponseAdapter(observer, m_localizationService);
            m_vizqlServerAPI.executeWorkbookDatasourceQuerySpecifications(vizqlRequest, m_hbiRequestState, adapter);
        }
        else
        {
            // VDS path
            m_vizdataServiceAPI.executeQuery(m_hbiRequestState, vdsRequest, observer);
        }
    }

    /**
     * Follows the queryDatasource steps but returns table information directly instead of
     * streaming through an observer.
     */
    public TableInformation getTableInformation(ProtobufActor actor, QueryRequest queryRequest) throws Exception
    {
        checkActorAuthorization(actor);

        final QueryDatasourceOptions queryOptions = validateQueryDatasourceOptions(queryRequest.getOptions());

        m_hbiLogger.logAsJson("hbi_query", queryRequest.getQuery());
        m_hbiLogger.logAsJson("hbi_datasource", queryRequest.getDatasource());
        m_hbiLogger.logAsJson("hbi_options", queryOptions);

        m_queryValidator.validate(queryRequest.getQuery());

        validateDatasourceRoutingAndSetUpRequest(queryRequest.getDatasource(), queryOptions, actor);
        // Here the downstream service name is set before the metadata fetch, not after
        // translation.
        m_hbiLogger.setDownstreamServiceName(m_hbiRequestState.getRoutingTarget());
        final HBIDatasourceMetadata datasourceMetadata = getMetadataForQuery(queryOptions, actor, queryRequest.getDatasource());

        prepareMetadataDelegatorAndValidateQueryIfPresent(datasourceMetadata, queryOptions, queryRequest.getQuery());

        final ExecuteQuerySpecificationsRequest vdsRequest = m_hbiToVDSTranslator.translateQuery(queryRequest.getQuery(), queryRequest.getOptions(), m_hbiRequestState);
        
        if (m_hbiRequestState.getRoutingTarget() == QueryEngine.VIZQL_SERVER)
        {
            final ExecuteWorkbookDatasourceQuerySpecificationsRequest vizqlRequest =
                    m_hbiToVDSTranslator.toWorkbookDatasourceQuerySpecificationsRequest(
                                                    vdsRequest,
                                                    m_hbiRequestState.getVizqlSessionId(),
                                                    m_hbiRequestState.getDatasource().getWorkbookDatasourceId(),
                                                    true);
            return m_vizqlServerAPI.getTableInformation(vizqlRequest, m_hbiRequestState, m_hbiLogger);
        }
        else
        {
            return m_vizdataServiceAPI.getTableInformation(m_hbiRequestState, vdsRequest);
        }
    }
    
    /**
     * Defaults returnSessionToCache to false, the read used before running a query.
     */
    private HBIDatasourceMetadata getMetadataForQuery(QueryDatasourceOptions queryOptions, ProtobufActor actor, Datasource datasource)
            throws Exception
    {
        return getMetadataForQuery(queryOptions, actor, datasource, false);
    }

    private HBIDatasourceMetadata getMetadataForQuery(QueryDatasourceOptions queryOptions,
                                                      ProtobufActor actor,
                                                      Datasource datasource,
                                                      boolean returnSessionToCache) throws Exception
    {
        // On this route both the returnSessionToCache flag and the with_new_session handling are
        // skipped.
        if (m_hbiRequestState.getRoutingTarget() == QueryEngine.VIZQL_SERVER)
        {
            // VizQL path
            return m_vizqlServerAPI.readWorkbookDatasourceMetadata(m_hbiRequestState, m_hbiLogger);
        }

        // VDS path
        handleWithNewSession(queryOptions, actor, datasource.getDatasourceLuid());
        // true is used by the metadata-only path; false is used when a query will run on the
        // session afterwards.
        if (returnSessionToCache)
        {
            return m_vizdataServiceAPI.readHBIMetadataAndReturnVDSSession(m_hbiRequestState);
        }
        return m_vizdataServiceAPI.readHBIMetadataForQueryExecution(m_hbiRequestState);
    }

    /**
     * Builds the delegator with only the caption option, validates captions when a query is given,
     * then stores the delegator for later steps.
     */
    private void prepareMetadataDelegatorAndValidateQueryIfPresent(HBIDatasourceMetadata datasourceMetadata,
                                                                     QueryDatasourceOptions queryOptions,
                                                                     Query query)
    {
        // 1. Creating metadata reference to parse useful metadata.
        HBIDatasourceMetadataDelegator metadataDelegator = new HBIDatasourceMetadataDelegator(m_localizationService,
                                                                                              datasourceMetadata,
                                                                                              queryOptions.getInterpretFieldCaptionsAsFieldNames());
        // 2. Validate query, using metadata to support interpret_captions_as_field_names.
        if (query != null)
        {
            // Throws on failure, so the delegator is stored only when the query passes or is
            // absent.
            m_queryMetadataCrossValidator.validateCaptionsInQuery(query, metadataDelegator);
        }

        // 3. Setting metadata as a delegator the validated metadata being the source.
        m_hbiRequestState.setMetadataDelegator(metadataDelegator);
    }
    
    /**
     * Couples the supplied observer to this request's state and logger; these setters must run
     * before the observer receives results.
     */
    private <T extends ExecuteQuerySpecificationResponseStreamObserver> T createObserverAndSetContext(IStreamObserverSupplier<T> supplier, Query query)
    {
        T observer = supplier.supply(m_headlessBiOutputFormatter, query, m_localizationService);
        observer.setHBIRequestState(m_hbiRequestState);
        observer.setHBILogger(m_hbiLogger);
        return observer;
    }
    
    /**
     * Fresh anonymous instance per call; every method has an empty body.
     */
    private IRetryableExecuteQuery createNoOpRetryCallback()
    {
        return new IRetryableExecuteQuery()
        {
            @Override
            public void executeQueryWithRetries(ExecuteQuerySpecificationResponseStreamObserver responseObserver)
            {
                // No-op for the VizQL path.
            }

            @Override
            public void returnVDSSessionToCache(HBIRequestState hbiRequestState)
            {
                // No-op for the VizQL path.
            }

            @Override
            public void evictChannelForWorker(VDSSession vdsSession)
            {
                // No-op for the VizQL path.
            }
        };
    }

    /**
     * When with_new_session is true, this clears the user's sessions for the site and datasource,
     * then forces the bypass flag on the shared options. Example: with_new_session=true and
     * bypass=false gives bypass=true afterwards, so getFromRedisCacheOrFetch skips the lookup but
     * still writes the fresh result.
     */
    private void handleWithNewSession(QueryDatasourceOptions queryOptions,
                                           ProtobufActor actor,
                                           String datasourceLuid)
    {
        // Unboxes a Boolean, so this relies on the options having been normalized by
        // validateAndBuildGenericOptions.
        if (queryOptions.getWithNewSession())
        {
            m_vdsSessionCacheService.clearUserSessions(actor.getSiteLuid(), datasourceLuid, actor.getUserLuid());
            queryOptions.setBypassMetadataCache(true);
        }
    }

    /**
     * Always returns a new options object whose seven flags are non-null; return_format is not set
     * here.
     */
    private QueryDatasourceOptions validateAndBuildGenericOptions(final QueryOptions queryOptions)
    {
        QueryDatasourceOptions queryDatasourceOptions = new QueryDatasourceOptions();

        // Set options or defaults and manage null pointer exceptions.
        setFieldOrDefaultAsFalse(queryOptions, queryDatasourceOptions, QueryDatasourceOptions::setDebug, QueryOptions::getDebug);
        setFieldOrDefaultAsFalse(queryOptions,
                                 queryDatasourceOptions,
                                 QueryDatasourceOptions::setBypassMetadataCache,
                                 QueryOptions::getBypassMetadataCache);
        setFieldOrDefaultAsFalse(queryOptions,
                                 queryDatasourceOptions,
                                 QueryDatasourceOptions::setWithNewSession,
                                 QueryOptions::getWithNewSession);
        setFieldOrDefaultAsFalse(queryOptions,
                                 queryDatasourceOptions,
                                 QueryDatasourceOptions::setInterpretFieldCaptionsAsFieldNames,
                                 QueryOptions::getInterpretFieldCaptionsAsFieldNames);
        setFieldOrDefaultAsFalse(queryOptions,
                                 queryDatasourceOptions,
                                 QueryDatasourceOptions::setIncludeHiddenFields,
                                 QueryOptions::getIncludeHiddenFields);
        setFieldOrDefaultAsFalse(queryOptions,
                                 queryDatasourceOptions,
                                 QueryDatasourceOptions::setIncludeGroupFormulas,
                                 QueryOptions::getIncludeGroupFormulas);
        setFieldOrDefaultAsFalse(queryOptions,
                                 queryDatasourceOptions,
                                 QueryDatasourceOptions::setIncludeRemoteDatabaseNames,
                                 QueryOptions::getIncludeRemoteDatabaseNames);

        return queryDatasourceOptions;
    }

    /**
     * Copies one flag with false as the default. Example: null queryOptions gives FALSE; getDebug
     * returning null maps to empty and gives FALSE; TRUE stays TRUE.
     */
    private void setFieldOrDefaultAsFalse(final QueryOptions queryOptions,
                                          final QueryDatasourceOptions options,
                                          final BiConsumer<QueryDatasourceOptions, Boolean> setFunction,
                                          final Function<QueryOptions, Boolean> getFunction)
    {
        setFunction.accept(options, Optional.ofNullable(queryOptions)
                                            .map(getFunction)
                                            .orElse(Boolean.FALSE));
    }

    /**
     * Returns the given instance when non-null, changed in place, or a new one. Only return_format
     * is set: an existing value is kept, and a null becomes OBJECTS.
     */
    private QueryDatasourceOptions validateQueryDatasourceOptions(final QueryDatasourceOptions queryDatasourceOptions)
    {
        QueryDatasourceOptions qryOptions =
                queryDatasourceOptions == null ? new QueryDatasourceOptions() : queryDatasourceOptions;

        // Default return_format is Objects.
        qryOptions.setReturnFormat(Optional.ofNullable(qryOptions)
                                           .map(QueryDatasourceOptions::getReturnFormat)
                                           .orElse(ReturnFormat.OBJECTS));

        return qryOptions;
    }

    /**
     * Adds the workbook datasource id check in front of the shared routing validation and state
     * set-up.
     */
    private void validateVdsOnlyRoutingAndSetUpRequest(Datasource datasource,
                                                         QueryDatasourceOptions queryOptions,
                                                         ProtobufActor actor) throws Exception
    {
        m_datasourceValidator.rejectWorkbookDatasourceId(datasource);
        validateDatasourceRoutingAndSetUpRequest(datasource, queryOptions, actor);
    }

    /**
     * Validation gets the session id, global session header and online setting from request state
     * and config before any routing decision.
     */
    private void validateDatasourceRoutingAndSetUpRequest(Datasource datasource,
                                                          QueryDatasourceOptions queryOptions,
                                                          ProtobufActor actor) throws Exception
    {
        // Validate datasource routing parameters early by passing HTTP session parameters.
        m_datasourceValidator.validateDatasourceRouting(datasource,
                                                        m_hbiRequestState.getVizqlSessionId(),
                                                        m_hbiRequestState.getGlobalSessionHeader(),
                                                        m_appConfig.isOnline());

        // Determine which engine to route to and initialize request state.
        // VizQL Server is used when workbook_datasource_id is present and a viz session is available.
        // workbook_datasource_id without session falls back to VDS.
        // datasource_luid is never used for engine selection.
        QueryEngine routingTarget = StringUtils.isNotEmpty(datasource.getWorkbookDatasourceId()) && StringUtils.isNotEmpty(m_hbiRequestState.getVizqlSessionId())
                                                                ? QueryEngine.VIZQL_SERVER
                                                                : QueryEngine.VDS;

        // These four writes run for either engine, overwriting the state for this request.
        m_hbiRequestState.setRoutingTarget(routingTarget);
        m_hbiRequestState.setDatasource(datasource);
        m_hbiRequestState.setOptions(queryOptions);
        m_hbiRequestState.setProtobufActor(actor);

        // Only the VIZQL_SERVER route writes the internal name; on the VDS route it keeps whatever
        // value it already had.
        if (routingTarget == QueryEngine.VIZQL_SERVER)
        {
            m_hbiRequestState.setDatasourceInternalName(datasource.getWorkbookDatasourceId());
        }
    }
    
    /**
     * Only null is rejected, with 401 and LOGIN_ERROR; any non-null actor passes without further
     * checks.
     */
    private void checkActorAuthorization(ProtobufActor actor)
    {
        if (actor != null)
        {
            return;
        }

        throw new HeadlessBIResponseStatusException(HttpStatus.UNAUTHORIZED,
                                                    HeadlessBIErrorCode.LOGIN_ERROR,
                                                    m_localizationService.getMessage("interceptors.authentication.failed_error"));
    }

    /**
     * Reads the cache unless bypassed, and returns a hit at once with vds_duration logged as -1 to
     * mark that no downstream call was made. On a miss or bypass it calls the fetch function and
     * caches any non-null result. A null result is not cached, so the next call fetches again; an
     * exception from the fetch propagates with nothing cached.
     */
    private <T> T getFromRedisCacheOrFetch(String cacheKey,
                                            TypeReference<T> typeRef,
                                            boolean bypassCache,
                                            IThrowingSupplier<T> fetchFunction) throws Exception
    {
        T data;
        if (!bypassCache)
        {
            // An empty Optional and a stored null are both treated as a miss.
            data = m_redisMetadataCacheService.getExtendedMetadata(cacheKey, typeRef)
                                              .orElse(null);
            if (data != null)
            {
                m_hbiLogger.log("session_cache_hit", true);
                m_hbiLogger.log("vds_duration", -1L);
                return data;
            }
        }

        // Logged as false for both a real miss and a bypass.
        m_hbiLogger.log("session_cache_hit", false);
        data = fetchFunction.get();

        if (data != null)
        {
            m_redisMetadataCacheService.cacheExtendedMetadata(cacheKey, data);
        }

        return data;
    }
}
