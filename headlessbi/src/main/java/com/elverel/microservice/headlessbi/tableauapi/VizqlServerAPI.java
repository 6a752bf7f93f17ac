package com.elverel.microservice.headlessbi.tableauapi;

import com.vallalor.standard.grpc.TableauGrpc;
import com.vallalor.standard.grpc.context.v1.ActorV1Context;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.vallalor.standard.grpc.discovery.IServiceLocation;
import com.vallalor.standard.grpc.discovery.ServiceLocation;
import com.vallalor.vizdataservice.v1.ExecuteWorkbookDatasourceQuerySpecificationsRequest;
import com.vallalor.vizdataservice.v1.ExecuteWorkbookDatasourceQuerySpecificationsResponse;
import com.vallalor.vizdataservice.v1.TableInformation;
import com.vallalor.vizdataservice.v1.VizqlVdsServiceGrpc;
import com.elverel.microservice.headlessbi.config.IHBIAppConfig;
import com.elverel.microservice.headlessbi.constants.HBIConstants;
import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.constants.QueryEngineConstants;
import com.elverel.microservice.headlessbi.exceptions.HeadlessBIResponseStatusException;
import com.elverel.microservice.headlessbi.interceptors.GlobalSessionHeaderClientInterceptor;
import com.elverel.microservice.headlessbi.interceptors.RequestCorrelationClientInterceptor;
import com.elverel.microservice.headlessbi.interceptors.UnaryResponseTrailersCaptureClientInterceptor;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadata;
import com.elverel.microservice.headlessbi.util.HBILogger;
import com.elverel.microservice.headlessbi.util.HBIRequestState;

import io.grpc.Context;
import io.grpc.InsecureChannelCredentials;
import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import jakarta.annotation.PreDestroy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

/**
 * VizQL Server API client.
 *
 * <p>Calls VizQL Server directly through {@code VizqlVdsService} gRPC stubs, routing each
 * request to the VizQL Server instance that owns the session.</p>
 */
@Service
public class VizqlServerAPI {

    /** Service name in discovery mapping for VizQL gRPC (on-prem sidecar). */
    private static final String VIZQL_SERVICE_NAME_ON_PREM = "vizql_grpc";

    /** Pattern: 32-hex-char prefix, "-", worker id, ":", process id. */
    private static final Pattern SESSION_ID_PATTERN = Pattern.compile(
        "([0-9a-fA-F]{32})-([0-9]+):([0-9]+)");

    /** Response trailer key for workbook version. */
    private static final Metadata.Key<String> X_TABLEAU_WORKBOOK_LAST_MODIFIED_KEY =
        Metadata.Key.of("x-tableau-workbook-last-modified", Metadata.ASCII_STRING_MARSHALLER);

    /** Response trailer key for SDM API name. */
    private static final Metadata.Key<String> X_TABLEAU_SDM_API_NAME_KEY =
        Metadata.Key.of("x-tableau-sdm-api-name", Metadata.ASCII_STRING_MARSHALLER);

    /** Response trailer key for datasource label. */
    private static final Metadata.Key<String> X_TABLEAU_DATASOURCE_LABEL_KEY =
        Metadata.Key.of("x-tableau-datasource-label", Metadata.ASCII_STRING_MARSHALLER);

    private final IHBIAppConfig m_appConfig;
    private final LocalizationService m_localizationService;
    private final DiscoveryServiceClient m_discoveryServiceClient;
    /**
     * The env lookup can be injected for callers in this package; it is used only for online
     * routing.
     */
    private final Function<String, String> m_envLookup;

    /** Max inbound gRPC message size in bytes (default 512MB). */
    private final int m_maxInboundMessageSize;

    /** Cache of managed gRPC channels keyed by "host:port" to reuse connections. */
    private final ConcurrentHashMap<String, ManagedChannel> m_channelCache = new ConcurrentHashMap<>();

    @Autowired
    public VizqlServerAPI(
        IHBIAppConfig appConfig,
        LocalizationService localizationService,
        DiscoveryServiceClient discoveryServiceClient) {
        this(appConfig, localizationService, discoveryServiceClient, System::getenv);
    }

    VizqlServerAPI(
        IHBIAppConfig appConfig,
        LocalizationService localizationService,
        DiscoveryServiceClient discoveryServiceClient,
        Function<String, String> envLookup) {
        m_appConfig = appConfig;
        m_localizationService = localizationService;
        m_discoveryServiceClient = discoveryServiceClient;
        // A null lookup falls back to the process environment.
        m_envLookup = envLookup != null ? envLookup : System::getenv;
        // Configurable max inbound gRPC message size (default 512MB)
        m_maxInboundMessageSize = appConfig
            .getProperty("vizqldataservice.grpc.max_inbound_message_size", Integer.class)
            .orElse(HBIConstants.DEFAULT_MAX_INBOUND_MESSAGE_BYTES);
    }

    /**
     * Returns a cached channel for the given service location, creating one if needed.
     *
     * <p>Builds the channel using {@link TableauGrpc#newChannelBuilder} and adds
     * {@link RequestSourceClientInterceptor} (request source) and
     * {@link RequestCorrelationClientInterceptor} (trace/client request id). In online mode
     * {@link GlobalSessionHeaderClientInterceptor} is added as well; it reads
     * {@link QueryEngineConstants#GLOBAL_SESSION_HEADER_CTX_KEY} from the request context,
     * since channels are shared across requests.</p>
     */
    private ManagedChannel getOrCreateChannel(IServiceLocation serviceLocation) {
        // Service locations with the same host and port share one channel and its connections.
        String channelKey = serviceLocation.getHost() + ":" + serviceLocation.getPort();
        return m_channelCache.computeIfAbsent(channelKey, key -> {
            String target = serviceLocation.getHost() + ":" + serviceLocation.getPort();
            HBILogger.logInfoDirect("Creating new gRPC channel to VizQL Server at " + target);
            // Build channel with request source, global session header (online only), and request correlation headers.
            if (m_appConfig.isOnline()) {
                return TableauGrpc.newChannelBuilder(target, InsecureChannelCredentials.create())
                    .intercept(new RequestSourceClientInterceptor())
                    .intercept(new GlobalSessionHeaderClientInterceptor())
                    .intercept(new RequestCorrelationClientInterceptor())
                    .maxInboundMessageSize(m_maxInboundMessageSize)
                    .build();
            }
            // Local channels get no global session header interceptor, so the header value put
            // into the context is not sent.
            return TableauGrpc.newChannelBuilder(target, InsecureChannelCredentials.create())
                .intercept(new RequestSourceClientInterceptor())
                .intercept(new RequestCorrelationClientInterceptor())
                .maxInboundMessageSize(m_maxInboundMessageSize)
                .build();
        });
    }

    /**
     * Shuts down all cached gRPC channels.
     */
    @PreDestroy
    public void shutdown() {
        HBILogger.logInfoDirect("Shutting down VizQL gRPC channels");
        for (ManagedChannel channel : m_channelCache.values()) {
            try {
                channel.shutdown();
                // Each channel gets up to 5 s, so shutdown can take about 5 s × number of
                // channels.
                channel.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                HBILogger.logWarnDirect("Interrupted while shutting down VizQL gRPC channel: " + e.getMessage());
                // The interrupt flag is restored and the loop goes on. Later awaitTermination
                // calls then throw at once, so the remaining channels are shut down without
                // waiting.
                Thread.currentThread().interrupt();
            }
        }
        // Clearing the cache makes a later getOrCreateChannel build new channels.
        m_channelCache.clear();
    }

    /**
     * Parses the VizQL session ID to extract the node instance.
     *
     * <p>Expected format: 32 hex chars + "-" + workerId + ":" + processId</p>
     * <p>Example: 1e1087b003c546e1bc787ca0af98ab00-0:94483090</p>
     *
     * @param vizqlSessionId the VizQL session ID
     * @return node instance in format "workerId:processId"
     * @throws IllegalArgumentException if session ID format is invalid
     */
    private String parseNodeInstance(String vizqlSessionId) {
        // Null or empty is rejected before the regex with its own message.
        if (vizqlSessionId == null || vizqlSessionId.isEmpty()) {
            throw new IllegalArgumentException("VizQL session ID cannot be null or empty");
        }

        // matches() needs the whole ID to fit the pattern, so leading or trailing text fails. For
        // example, 32 hex chars + "-3:1200" gives "3:1200".
        Matcher matcher = SESSION_ID_PATTERN.matcher(vizqlSessionId);
        if (matcher.matches()) {
            // Group 2 = workerId, Group 3 = processId
            String workerId = matcher.group(2);
            String processId = matcher.group(3);
            return workerId + ":" + processId;
        }

        throw new IllegalArgumentException("Invalid VizQL session ID format: " + vizqlSessionId);
    }

    /**
     * Finds the VizQL Server instance for the given nodeInstance using discovery mapping.
     *
     * @param nodeInstance node instance from session ID (workerId:processId)
     * @return ServiceLocation for the VizQL Server instance
     * @throws HeadlessBIResponseStatusException if instance not found or mapping fails
     */
    private IServiceLocation findVizqlInstanceByNodeInstance(String nodeInstance) {
        // The mapping is keyed by node instance ("workerId:processId") and holds "host:port"
        // values.
        Map<String, String> serviceMappings = m_discoveryServiceClient.getGrpcServiceMappings(
            VIZQL_SERVICE_NAME_ON_PREM);

        // An empty mapping and a missing key both give a 503 with the same error code; only the
        // log line tells them apart.
        if (serviceMappings.isEmpty()) {
            HBILogger.logWarnDirect("No VizQL Server instances found in service discovery");
            throw new HeadlessBIResponseStatusException(HttpStatus.SERVICE_UNAVAILABLE,
                HeadlessBIErrorCode.VIZQL_SERVER_SERVICE_DISCOVERY_ERROR,
                m_localizationService.getMessage("tableauapi.vizqlserver.service_discovery_error"));
        }

        String hostPort = serviceMappings.get(nodeInstance);
        if (hostPort == null) {
            HBILogger.logWarnDirect(String.format(
                "VizQL Server instance with nodeInstance %s not found in service discovery",
                nodeInstance));
            throw new HeadlessBIResponseStatusException(HttpStatus.SERVICE_UNAVAILABLE,
                HeadlessBIErrorCode.VIZQL_SERVER_SERVICE_DISCOVERY_ERROR,
                m_localizationService.getMessage("tableauapi.vizqlserver.service_discovery_error"));
        }

        // Parse host:port and create reusable service location
        String[] parts = hostPort.split(":");
        // Exactly one colon is accepted. A host without a port, or "a:b:c", is rejected here with
        // a 503.
        if (parts.length != 2) {
            HBILogger.logWarnDirect(String.format(
                "Invalid host:port format from service discovery: %s",
                hostPort));
            throw new HeadlessBIResponseStatusException(HttpStatus.SERVICE_UNAVAILABLE,
                HeadlessBIErrorCode.VIZQL_SERVER_SERVICE_DISCOVERY_ERROR,
                m_localizationService.getMessage("tableauapi.vizqlserver.service_discovery_error"));
        }

        String instanceHost = parts[0];
        // A non-numeric port throws NumberFormatException rather than the 503 above.
        int instancePort = Integer.parseInt(parts[1]);

        // Create reusable ServiceLocation object
        IServiceLocation serviceLocation = new ServiceLocation(instanceHost, instancePort);
        HBILogger.logInfoDirect(String.format(
            "Found VizQL Server instance with nodeInstance %s at [%s:%d]",
            nodeInstance, serviceLocation.getHost(), serviceLocation.getPort()));
        return serviceLocation;
    }

    /**
     * Creates a blocking stub to the VizQL Server instance using the shared channel cache.
     */
    private VizqlVdsServiceGrpc.VizqlVdsServiceBlockingStub createBlockingStub(IServiceLocation serviceLocation) {
        ManagedChannel channel = getOrCreateChannel(serviceLocation);
        return VizqlVdsServiceGrpc.newBlockingStub(channel);
    }

    /**
     * Creates an async stub to the VizQL Server instance using the shared channel cache.
     */
    private VizqlVdsServiceGrpc.VizqlVdsServiceStub createAsyncStub(IServiceLocation serviceLocation) {
        ManagedChannel channel = getOrCreateChannel(serviceLocation);
        return VizqlVdsServiceGrpc.newStub(channel);
    }

    /**
     * Resolves the VizQL Server service location for a session: by env in online mode,
     * or by parsing session ID and discovery in local mode.
     *
     * @param vizqlSessionId the VizQL session ID (used in local mode for instance routing)
     * @return ServiceLocation for the VizQL gRPC service
     * @throws IllegalArgumentException if session ID is invalid
     * @throws HeadlessBIResponseStatusException if instance not found (local mode)
     * @throws IllegalStateException if online mode and env vars missing or invalid
     */
    private IServiceLocation findServiceLocationForSession(String vizqlSessionId)
    {
        // In online mode the session ID is not parsed, so its format is never checked. Every
        // session goes to the one env endpoint.
        if (m_appConfig.isOnline())
        {
            return getOnlineVizqlServiceLocation();
        }
        String nodeInstance = parseNodeInstance(vizqlSessionId);
        return findVizqlInstanceByNodeInstance(nodeInstance);
    }

    /** Default timeout (seconds) for VizQL gRPC stream completion. */
    private static final int DEFAULT_TABLE_INFO_TIMEOUT_SECONDS = 60;

    /**
     * Returns the single VizQL Server endpoint for online mode from environment.
     *
     * <p>In online mode, {@code VIZQL_GRPC_SERVICE_HOST} and {@code VIZQL_GRPC_SERVICE_PORT}
     * point at the VizQL Server host:port.</p>
     *
     * @return ServiceLocation for the VizQL gRPC service (host and port from env)
     * @throws IllegalStateException if either env is missing or port is not a valid integer
     */
    private IServiceLocation getOnlineVizqlServiceLocation()
    {
        String host = m_envLookup.apply("VIZQL_GRPC_SERVICE_HOST");
        String portStr = m_envLookup.apply("VIZQL_GRPC_SERVICE_PORT");
        // Both variables must be non-blank. Whitespace-only values count as missing.
        if (StringUtils.isBlank(host) || StringUtils.isBlank(portStr))
        {
            throw new IllegalStateException("Online VizQL routing requires " +
                "VIZQL_GRPC_SERVICE_HOST" + " and " +
                "VIZQL_GRPC_SERVICE_PORT" + " to be set (e.g. from helm discovery config)");
        }
        final int port;
        try
        {
            // The port is trimmed, so " 8080 " gives 8080. Only the integer parse is checked, not
            // the port range.
            port = Integer.parseInt(portStr.trim());
        }
        catch (NumberFormatException e)
        {
            throw new IllegalStateException("VIZQL_GRPC_SERVICE_PORT" +
                " must be a valid port number, got: " + portStr, e);
        }
        return new ServiceLocation(host, port);
    }

    /**
     * Executes a workbook datasource query specifications request against VizQL Server.
     *
     * <p><b>Note:</b> Response headers (trailers) cannot be extracted from the response stream
     * using this streaming approach. For operations requiring response headers, use the blocking
     * variant instead.</p>
     *
     * @param request the request for workbook datasource query specifications
     * @param requestState HeadlessBIRequestState containing authentication tokens and session info
     * @param responseObserver the response stream observer
     * @throws Exception if the request fails
     */
    public void executeWorkbookDatasourceQuerySpecifications(
        ExecuteWorkbookDatasourceQuerySpecificationsRequest request,
        HBIRequestState requestState,
        StreamObserver<ExecuteWorkbookDatasourceQuerySpecificationsResponse> responseObserver)
        throws Exception {
        String vizqlSessionId = requestState.getVizqlSessionId();
        // The session ID is checked before any context is attached, so no detach is needed on this
        // path.
        if (StringUtils.isBlank(vizqlSessionId)) {
            throw new IllegalArgumentException("VizQL session ID is required");
        }

        // Set all Context keys visible on the gRPC request thread.
        String source = requestState.getRequestSource() != null ? requestState.getRequestSource().name() : "";
        Context ctx = Context.current()
            .withValue(QueryEngineConstants.REQUEST_SOURCE_CTX_KEY, source)
            .withValue(QueryEngineConstants.CLIENT_REQUEST_ID_KEY, requestState.getClientRequestId())
            .withValue(QueryEngineConstants.TRACE_ID_CTX_KEY, requestState.getTraceId());
        // The global session header is put in the context only online; only online channels carry
        // the interceptor that reads it.
        if (m_appConfig.isOnline()) {
            ctx = ctx.withValue(QueryEngineConstants.GLOBAL_SESSION_HEADER_CTX_KEY, requestState.getGlobalSessionHeader());
        }
        // The context stays attached until the async call has started. The interceptors read their
        // values in start(), which runs inside this block.
        Context previous = ctx.attach();
        try {
            doExecuteWorkbookDatasourceQuerySpecifications(request, requestState, responseObserver, vizqlSessionId);
        } finally {
            ctx.detach(previous);
        }
    }

    private void doExecuteWorkbookDatasourceQuerySpecifications(
        ExecuteWorkbookDatasourceQuerySpecificationsRequest request,
        HBIRequestState requestState,
        StreamObserver<ExecuteWorkbookDatasourceQuerySpecificationsResponse> responseObserver,
        String vizqlSessionId) throws Exception {
        String datasourceName = request.getDatasourceName();
        String requestId = requestState.getClientRequestId();

        HBILogger.logInfoDirect(String.format(
            "VizqlServerAPI: starting executeWorkbookDatasourceQuerySpecifications for datasource=%s, session=%s, requestId=%s",
            datasourceName, vizqlSessionId, requestId));
        // Timing starts before routing, so elapsed times include the discovery lookup and any
        // channel creation.
        long startTime = System.currentTimeMillis();

        // Find VizQL Server instance using online (env) or local (session parsing + discovery)
        IServiceLocation serviceLocation = findServiceLocationForSession(vizqlSessionId);

        // Create async stub
        // HEADERS LIMITATION: Response headers cannot be extracted with streaming calls
        VizqlVdsServiceGrpc.VizqlVdsServiceStub asyncStub = createAsyncStub(serviceLocation);

        ProtobufActor actor = requestState.getProtobufActor();
        // The actor is checked after routing and stub creation but before any RPC, so a missing
        // actor sends nothing to VizQL Server.
        if (actor == null) {
            throw new IllegalArgumentException("Actor is required for VizQL Server calls");
        }

        // Instrument streaming responses with timing logs
        StreamObserver<ExecuteWorkbookDatasourceQuerySpecificationsResponse> loggingObserver =
            new StreamObserver<ExecuteWorkbookDatasourceQuerySpecificationsResponse>() {
                @Override
                public void onNext(ExecuteWorkbookDatasourceQuerySpecificationsResponse response) {
                    // Responses are passed through without logging; only completion and failure
                    // are timed.
                    responseObserver.onNext(response);
                }

                @Override
                public void onCompleted() {
                    long elapsedMs = System.currentTimeMillis() - startTime;
                    HBILogger.logInfoDirect(String.format(
                        "VizqlServerAPI: executeWorkbookDatasourceQuerySpecifications completed successfully in %dms for datasource=%s, session=%s, requestId=%s",
                        elapsedMs, datasourceName, vizqlSessionId, requestId));
                    responseObserver.onCompleted();
                }

                @Override
                public void onError(Throwable t) {
                    long elapsedMs = System.currentTimeMillis() - startTime;
                    HBILogger.logErrorDirect(String.format(
                        "VizqlServerAPI: executeWorkbookDatasourceQuerySpecifications failed after %dms for datasource=%s, session=%s, requestId=%s, error=%s",
                        elapsedMs, datasourceName, vizqlSessionId, requestId, t.getMessage()), t);
                    responseObserver.onError(t);
                }
            };

        // Execute the request within Actor context
        ActorV1Context.with(actor).call(() -> {
            asyncStub.executeWorkbookDatasourceQuerySpecifications(request, loggingObserver);
            return null;
        });
    }

    /**
     * Reads workbook datasource metadata from VizQL Server.
     *
     * <p>Uses the blocking stub so the last-modified time from response trailers can be set on
     * requestState before building the response.</p>
     *
     * @param requestState HeadlessBIRequestState containing authentication tokens and session info
     * @param logger HBI logger for structured logging
     * @return datasource metadata
     * @throws Exception if the request fails
     */
    public HBIDatasourceMetadata readWorkbookDatasourceMetadata(HBIRequestState requestState, HBILogger logger) throws Exception {
        String vizqlSessionId = requestState.getVizqlSessionId();
        // The same checks as the query path, plus the datasource name, which comes from
        // getWorkbookDatasourceId.
        if (vizqlSessionId == null || vizqlSessionId.isEmpty()) {
            throw new IllegalArgumentException("VizQL session ID is required");
        }

        String datasourceName = requestState.getDatasource().getWorkbookDatasourceId();
        if (datasourceName == null || datasourceName.isEmpty()) {
            throw new IllegalArgumentException("Datasource name is required for VizQL Server routing");
        }

        // Set all Context keys visible on the gRPC request thread.
        String source = requestState.getRequestSource() != null ? requestState.getRequestSource().name() : "";
        Context ctx = Context.current()
            .withValue(QueryEngineConstants.REQUEST_SOURCE_CTX_KEY, source)
            .withValue(QueryEngineConstants.CLIENT_REQUEST_ID_KEY, requestState.getClientRequestId())
            .withValue(QueryEngineConstants.TRACE_ID_CTX_KEY, requestState.getTraceId());
        if (m_appConfig.isOnline()) {
            ctx = ctx.withValue(QueryEngineConstants.GLOBAL_SESSION_HEADER_CTX_KEY, requestState.getGlobalSessionHeader());
        }
        Context previous = ctx.attach();
        try {
            return doReadWorkbookDatasourceMetadata(requestState, logger, vizqlSessionId);
        } finally {
            ctx.detach(previous);
        }
    }

    /**
     * The same four options as VizdataServiceAPI.QUERY_METADATA_OPTIONS, plus naming persistence.
     */
    private static com.vallalor.vizdataservice.v1.ReadWorkbookDatasourceMetadataRequest
        buildReadWorkbookDatasourceMetadataRequest(String vizqlSessionId, String datasourceName) {
        return com.vallalor.vizdataservice.v1.ReadWorkbookDatasourceMetadataRequest.newBuilder()
            .setSessionId(vizqlSessionId)
            .setDatasourceName(datasourceName)
            .setReturnExtendedMetadata(true)
            .addExtendedMetadataOption(
                com.vallalor.vizdataservice.v1.ExtendedMetadataOption.EXTENDED_METADATA_OPTION_PARAMETER)
            .addExtendedMetadataOption(
                com.vallalor.vizdataservice.v1.ExtendedMetadataOption.EXTENDED_METADATA_OPTION_OBJECT_GRAPH)
            .addExtendedMetadataOption(
                com.vallalor.vizdataservice.v1.ExtendedMetadataOption.EXTENDED_METADATA_OPTION_EXTENDED_FIELD_PROPERTIES)
            .addExtendedMetadataOption(
                com.vallalor.vizdataservice.v1.ExtendedMetadataOption.EXTENDED_METADATA_OPTION_DATE_OPTIONS)
            .addExtendedMetadataOption(
                com.vallalor.vizdataservice.v1.ExtendedMetadataOption.EXTENDED_METADATA_OPTION_NAMING_PERSISTENCE)
            .setExcludeCapabilityMetadata(true)
            .build();
    }

    private HBIDatasourceMetadata doReadWorkbookDatasourceMetadata(HBIRequestState requestState,
        HBILogger logger, String vizqlSessionId) throws Exception {
        String datasourceName = requestState.getDatasource().getWorkbookDatasourceId();
        IServiceLocation serviceLocation = findServiceLocationForSession(vizqlSessionId);

        // Clear stale trailer-derived values before the call
        requestState.setVizqlWorkbookLastModifiedIso(null);
        requestState.setVizqlSdmApiName(null);

        // Use blocking stub with trailer capture interceptor
        java.util.concurrent.atomic.AtomicReference<Metadata> responseTrailersRef = new java.util.concurrent.atomic.AtomicReference<>();
        VizqlVdsServiceGrpc.VizqlVdsServiceBlockingStub blockingStub = createBlockingStub(serviceLocation)
            .withInterceptors(new UnaryResponseTrailersCaptureClientInterceptor(responseTrailersRef));

        com.vallalor.vizdataservice.v1.ReadWorkbookDatasourceMetadataRequest request =
            buildReadWorkbookDatasourceMetadataRequest(vizqlSessionId, datasourceName);

        ProtobufActor actor = requestState.getProtobufActor();

        com.vallalor.vizdataservice.v1.ReadWorkbookDatasourceMetadataResponse response;
        try {
            // StatusRuntimeException is turned into an HTTP error where a mapping exists. Other
            // exceptions, and unmapped codes, pass through.
            response = validateVizqlDiscoverability(() ->
                ActorV1Context.with(actor).call(() ->
                    blockingStub.readWorkbookDatasourceMetadata(request)));
        } catch (Exception e) {
            // Avoid stale trailer-derived values if the call failed before trailers arrived
            requestState.setVizqlWorkbookLastModifiedIso(null);
            requestState.setVizqlSdmApiName(null);
            requestState.setVizqlDatasourceLabel(null);
            throw e;
        }

        // Record trailer-derived values after successful call
        requestState.setVizqlWorkbookLastModifiedIso(
            HBIRequestState.workbookLastModifiedIsoOrCallTime(
                extractWorkbookLastModifiedIso(responseTrailersRef.get())));
        requestState.setVizqlSdmApiName(extractSdmApiNameFromTrailers(responseTrailersRef.get()));
        requestState.setVizqlDatasourceLabel(extractDatasourceLabelFromTrailers(responseTrailersRef.get()));

        // Access metadata via response.getMetadata()
        com.vallalor.vizdataservice.v1.Metadata metadata = response.getMetadata();
        if (metadata == null) {
            throw new HeadlessBIResponseStatusException(HttpStatus.INTERNAL_SERVER_ERROR,
                HeadlessBIErrorCode.VIZQL_SERVER_GENERIC_ERROR,
                m_localizationService.getMessage("tableauapi.vizqlserver.generic_error"));
        }

        // Wrap in HBIDatasourceMetadata
        return new HBIDatasourceMetadata(metadata);
    }

    /**
     * Gets table information by executing workbook datasource query specifications.
     *
     * <p>This is a convenience method that combines {@link #executeWorkbookDatasourceQuerySpecifications}
     * with {@link TableInformationStreamObserver} to provide a synchronous-style API.</p>
     *
     * <p><b>Usage:</b></p>
     * <pre>{@code
     * TableInformation tableInfo = vizqlAPI.getTableInformation(vizqlRequest, requestState, hbiLogger);
     * }</pre>
     *
     * @param vizqlRequest the request for workbook datasource query specifications
     * @param requestState HeadlessBIRequestState containing authentication tokens and session info
     * @param hbiLogger HBI logger for structured logging
     * @return TableInformation from VizQL Server
     * @throws Exception if the request fails
     */
    public TableInformation getTableInformation(
        ExecuteWorkbookDatasourceQuerySpecificationsRequest vizqlRequest,
        HBIRequestState requestState,
        HBILogger hbiLogger) throws Exception {

        // Create stream observer with the future-based approach
        TableInformationStreamObserver observer = new TableInformationStreamObserver(m_localizationService);
        // Only the logger is set. Unlike the VDS path, the request state is not given to this
        // observer.
        observer.setHBILogger(hbiLogger);

        // Create adapter to convert VizQL response to VDS response
        VizqlToVdsResponseAdapter adapter = new VizqlToVdsResponseAdapter(observer, m_localizationService);

        // Execute with the adapter
        executeWorkbookDatasourceQuerySpecifications(vizqlRequest, requestState, adapter);

        // Wait for the result with timeout
        int timeoutSeconds = m_appConfig.getProperty(
            "headlessbi.vizql.table_information_timeout_seconds", Integer.class)
            .orElse(DEFAULT_TABLE_INFO_TIMEOUT_SECONDS);

        // A timeout, for example after the default 60 s, ends as a 500 VIZQL_SERVER_GENERIC_ERROR
        // through waitForFuture.
        return waitForFuture(observer.getFuture(), timeoutSeconds);
    }

    /**
     * Waits for a future to complete with timeout, unwrapping exceptions as needed.
     */
    private <T> T waitForFuture(Future<T> future, int timeoutSeconds) throws Exception {
        try {
            // Timeout and interruption fall into the generic catch below and become a 500.
            return future.get(timeoutSeconds, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // An exception thrown inside this catch block is not caught by the catch below. The
            // observer's exception therefore reaches the caller unchanged, and Errors stay wrapped
            // in the ExecutionException.
            if (cause instanceof Exception) {
                throw (Exception) cause;
            }
            throw e;
        } catch (Exception e) {
            HBILogger.logErrorDirect("VizQL Server getTableInformation met exception", e);
            throw new HeadlessBIResponseStatusException(HttpStatus.INTERNAL_SERVER_ERROR,
                HeadlessBIErrorCode.VIZQL_SERVER_GENERIC_ERROR,
                m_localizationService.getMessage("tableauapi.vizqlserver.generic_error"));
        }
    }

    /**
     * Maps StatusRuntimeException with non-OK gRPC status codes to HeadlessBIResponseStatusException
     * with appropriate HTTP status and error code for VizQL Server instance errors.
     *
     * <p>Maps 7 non-OK gRPC status code categories:</p>
     * <ul>
     *   <li>CANCELLED → 408 REQUEST_TIMEOUT (client cancelled or timeout)</li>
     *   <li>UNIMPLEMENTED → 501 NOT_IMPLEMENTED (operation not supported)</li>
     *   <li>UNAVAILABLE → 503 SERVICE_UNAVAILABLE (instance down)</li>
     *   <li>DEADLINE_EXCEEDED → 504 GATEWAY_TIMEOUT (request timeout)</li>
     *   <li>NOT_FOUND → 404 NOT_FOUND (session not found)</li>
     *   <li>PERMISSION_DENIED → 403 FORBIDDEN (permission denied)</li>
     *   <li>UNAUTHENTICATED → 401 UNAUTHORIZED (authentication failed)</li>
     * </ul>
     *
     * @param sre StatusRuntimeException from VizQL Server gRPC call
     * @param localizationService Localization service for error messages
     * @return mapped HeadlessBIResponseStatusException, or null if there is no mapping
     */
    public static HeadlessBIResponseStatusException mapVizqlGrpcErrorToHeadlessBIException(
        StatusRuntimeException sre, LocalizationService localizationService) {

        // A null return means no mapping, and the caller rethrows the original exception.
        Status.Code code = sre.getStatus().getCode();

        // Check for each mapped gRPC status code
        if (code == Status.Code.CANCELLED) {
            HBILogger.logWarnDirect("VizQL Server query cancelled (timeout or explicit cancel): " +
                sre.getStatus().getDescription());
            // A cancel, whether explicit or from a context, is reported as 408. A deadline is
            // reported separately as 504.
            return new HeadlessBIResponseStatusException(HttpStatus.REQUEST_TIMEOUT,
                HeadlessBIErrorCode.VIZQL_SERVER_TIMEOUT,
                localizationService.getMessage("tableauapi.vizqlserver.timeout"));
        }

        if (code == Status.Code.UNAVAILABLE) {
            HBILogger.logErrorDirect("VizQL Server instance unavailable: " +
                sre.getStatus().getDescription(), sre);
            return new HeadlessBIResponseStatusException(HttpStatus.SERVICE_UNAVAILABLE,
                HeadlessBIErrorCode.VIZQL_SERVER_UNAVAILABLE,
                localizationService.getMessage("tableauapi.vizqlserver.unavailable"));
        }

        if (code == Status.Code.DEADLINE_EXCEEDED) {
            HBILogger.logErrorDirect("VizQL Server request timeout", sre);
            return new HeadlessBIResponseStatusException(HttpStatus.GATEWAY_TIMEOUT,
                HeadlessBIErrorCode.VIZQL_SERVER_TIMEOUT,
                localizationService.getMessage("tableauapi.vizqlserver.timeout"));
        }

        if (code == Status.Code.NOT_FOUND) {
            HBILogger.logWarnDirect("VizQL session not found: " +
                sre.getStatus().getDescription());
            return new HeadlessBIResponseStatusException(HttpStatus.NOT_FOUND,
                HeadlessBIErrorCode.VIZQL_SERVER_SESSION_NOT_FOUND,
                localizationService.getMessage("tableauapi.vizqlserver.session_not_found"));
        }

        if (code == Status.Code.PERMISSION_DENIED) {
            HBILogger.logWarnDirect("VizQL Server permission denied: " +
                sre.getStatus().getDescription());
            // The server's description is used as the message as it is, not a localized text.
            return new HeadlessBIResponseStatusException(HttpStatus.FORBIDDEN,
                HeadlessBIErrorCode.PERMISSION_DENIED,
                sre.getStatus().getDescription());
        }

        if (code == Status.Code.UNAUTHENTICATED) {
            HBILogger.logWarnDirect("VizQL Server authentication failed: " +
                sre.getStatus().getDescription());
            // If the error description is an XML document, leave it unmapped so the caller rethrows it.
            String AUTH_FAILURE_HTML_STRING = "<?xml";
            String description = sre.getStatus().getDescription();
            // A null description is mapped like any other as 401.
            if (description != null && description.startsWith(AUTH_FAILURE_HTML_STRING)) {
                return null;
            }
            return new HeadlessBIResponseStatusException(HttpStatus.UNAUTHORIZED,
                HeadlessBIErrorCode.INVALID_AUTH_CREDENTIALS,
                sre.getStatus().getDescription());
        }

        if (code == Status.Code.UNIMPLEMENTED) {
            HBILogger.logWarnDirect("VizQL Server operation not supported: " +
                sre.getStatus().getDescription());
            return new HeadlessBIResponseStatusException(HttpStatus.NOT_IMPLEMENTED,
                HeadlessBIErrorCode.NOT_IMPLEMENTED,
                sre.getStatus().getDescription());
        }

        // Other status codes are not mapped; the caller rethrows the original exception
        HBILogger.logInfoDirect("VizQL Server gRPC error with unmapped code " + code +
            ", rethrowing: " + sre.getStatus().getDescription());
        // OK and every code not listed above, such as INTERNAL or INVALID_ARGUMENT, fall through
        // to here.
        return null;
    }

    /**
     * Validates VizQL Server discoverability by executing an operation.
     *
     * <p>This method executes the provided operation and catches any
     * StatusRuntimeException exceptions, mapping them to HeadlessBIResponseStatusException
     * with appropriate HTTP status and error codes.</p>
     *
     * @param operation the operation to execute
     * @return the result of the operation
     * @throws HeadlessBIResponseStatusException if the operation fails with a known status code
     * @throws Exception if the operation fails with an unknown status code
     */
    public <T> T validateVizqlDiscoverability(java.util.concurrent.Callable<T> operation) throws Exception {
        try {
            // Only a directly thrown StatusRuntimeException is mapped. StatusException, or a
            // status error wrapped in another exception, passes through unchanged.
            return operation.call();
        } catch (StatusRuntimeException sre) {
            HeadlessBIResponseStatusException mapped =
                mapVizqlGrpcErrorToHeadlessBIException(sre, m_localizationService);
            if (mapped != null) {
                throw mapped;
            }
            throw sre; // Rethrow original for unmapped status codes
        }
    }

    /**
     * Extract workbook last-modified timestamp from response trailers.
     *
     * @param trailers Response trailers (may be null)
     * @return ISO timestamp string or null if not found
     */
    private static String extractWorkbookLastModifiedIso(final Metadata trailers) {
        // Trailers are null when the capture interceptor stored nothing, for example before any
        // trailers arrived.
        if (trailers == null) return null;
        return trailers.get(X_TABLEAU_WORKBOOK_LAST_MODIFIED_KEY);
    }

    /**
     * Extract SDM API name from response trailers.
     *
     * @param trailers Response trailers (may be null)
     * @return SDM API name string or null if not found
     */
    private static String extractSdmApiNameFromTrailers(final Metadata trailers) {
        if (trailers == null) return null;
        return trailers.get(X_TABLEAU_SDM_API_NAME_KEY);
    }

    /**
     * Extract datasource label from response trailers.
     *
     * @param trailers Response trailers (may be null)
     * @return Datasource label or null if not found
     */
    private static String extractDatasourceLabelFromTrailers(final Metadata trailers) {
        if (trailers == null) return null;
        return trailers.get(X_TABLEAU_DATASOURCE_LABEL_KEY);
    }
}
