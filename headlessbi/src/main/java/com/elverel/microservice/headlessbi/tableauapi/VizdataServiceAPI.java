/*
 * Serves metadata reads and queries. Metadata is answered from the Redis metadata cache when
 * possible; otherwise it comes from a blocking VDS call that is retried on lost sessions. Queries
 * start as a streaming call whose results and retries the observer handles. A request's session is
 * kept on its HBIRequestState so later steps reuse it; handing it back to the cache and clearing
 * it from the state are separate steps done by the callers. All VDS calls pass through
 * callInRequestContext, which puts into the gRPC context the values the channel interceptors read.
 * Channels are built on first use and shared across requests: one to the service, one per worker
 * address.
 */
package com.elverel.microservice.headlessbi.tableauapi;

import com.vallalor.standard.grpc.TableauGrpc;
import com.vallalor.standard.grpc.context.v1.ActorV1Context;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.vallalor.vizdataservice.v1.CreateSessionRequest;
import com.vallalor.vizdataservice.v1.CreateSessionResponse;
import com.vallalor.vizdataservice.v1.ExecuteQuerySpecificationsRequest;
import com.vallalor.vizdataservice.v1.ExtendedMetadataOption;
import com.vallalor.vizdataservice.v1.Metadata;
import com.vallalor.vizdataservice.v1.ReadMetadataRequest;
import com.vallalor.vizdataservice.v1.ReadMetadataResponse;
import com.vallalor.vizdataservice.v1.TableInformation;
import com.vallalor.vizdataservice.v1.VizDataServiceGrpc;
import com.elverel.microservice.headlessbi.config.IHBIAppConfig;
import com.elverel.microservice.headlessbi.constants.HBIConstants;
import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.constants.LocalizationConstants;
import com.elverel.microservice.headlessbi.constants.QueryEngineConstants;
import com.elverel.microservice.headlessbi.exceptions.HeadlessBIResponseStatusException;
import com.elverel.microservice.headlessbi.interceptors.RequestCorrelationClientInterceptor;
import com.elverel.microservice.headlessbi.interceptors.VDSGrpcClientInterceptor;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadata;
import com.elverel.microservice.headlessbi.session.IVDSSessionCache;
import com.elverel.microservice.headlessbi.session.RedisMetadataCacheService;
import com.elverel.microservice.headlessbi.session.VDSSession;
import com.elverel.microservice.headlessbi.util.GrpcUtils;
import com.elverel.microservice.headlessbi.util.HBILogger;
import com.elverel.microservice.headlessbi.util.HBIRequestState;
import com.elverel.microservice.headlessbi.v1.model.QueryDatasourceOptions;

import io.grpc.Context;
import io.grpc.InsecureChannelCredentials;
import io.grpc.ManagedChannel;
import io.grpc.Status;
import io.grpc.StatusException;
import io.grpc.StatusRuntimeException;

import jakarta.annotation.PreDestroy;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

/**
 * VizQL Data Service (VDS) API client for published datasources.
 *
 * <p>Every call runs on a VDS session bound to the datasource: sessions are taken from the
 * session cache (per site, user and datasource) or created, sent in the {@code session-id}
 * header by {@link VDSGrpcClientInterceptor}, and returned to the cache when the request is
 * done. Sessions that name a VDS worker are served by a channel to that worker; the others by
 * the channel to the VDS service. Queries whose session is lost are retried on a new session by
 * the response observer through {@link IRetryableExecuteQuery}.</p>
 */
@Service
public class VizdataServiceAPI implements IRetryableExecuteQuery {

    /**
     * Setting keys for the call deadline in seconds and for the largest response message a channel
     * accepts.
     */
    private static final String GRPC_TIMEOUT = "grpc.timeout";
    private static final String MAX_INBOUND_MESSAGE_SIZE = "vizqldataservice.grpc.max_inbound_message_size";

    // Reads with a cached session that is gone (e.g. expired on VDS) are retried with another session.
    private static final int MAX_SESSION_ATTEMPTS = 4;

    /** Metadata options read for query execution and read-metadata. */
    private static final List<ExtendedMetadataOption> QUERY_METADATA_OPTIONS = List.of(
        ExtendedMetadataOption.EXTENDED_METADATA_OPTION_PARAMETER,
        ExtendedMetadataOption.EXTENDED_METADATA_OPTION_OBJECT_GRAPH,
        ExtendedMetadataOption.EXTENDED_METADATA_OPTION_EXTENDED_FIELD_PROPERTIES,
        ExtendedMetadataOption.EXTENDED_METADATA_OPTION_DATE_OPTIONS);

    private final IHBIAppConfig m_appConfig;
    private final LocalizationService m_localizationService;
    private final IVDSSessionCache m_vdsSessionCache;
    private final RedisMetadataCacheService m_redisMetadataCacheService;
    private final VDSGrpcClientInterceptor m_vdsGrpcClientInterceptor;
    /**
     * Zero when the setting is absent; executeQueryWithRetries then sets no deadline on the
     * streaming call.
     */
    private final long m_deadlineSecs;
    /**
     * Applied to every channel built here; a larger response message from VDS makes the call fail
     * on the client side.
     */
    private final int m_maxInboundMessageSize;

    /** Channel to the VDS service, created on first use. */
    private volatile ManagedChannel m_serviceChannel;

    /** Channels to VDS workers keyed by "host:port". */
    private final ConcurrentHashMap<String, ManagedChannel> m_workerChannels = new ConcurrentHashMap<>();

    /**
     * The deadline and message size are read once here, unlike the table-information timeout,
     * which is read on each call.
     */
    @Autowired
    public VizdataServiceAPI(IHBIAppConfig appConfig,
                             LocalizationService localizationService,
                             IVDSSessionCache vdsSessionCache,
                             RedisMetadataCacheService redisMetadataCacheService,
                             VDSGrpcClientInterceptor vdsGrpcClientInterceptor) {
        m_appConfig = appConfig;
        m_localizationService = localizationService;
        m_vdsSessionCache = vdsSessionCache;
        m_redisMetadataCacheService = redisMetadataCacheService;
        m_vdsGrpcClientInterceptor = vdsGrpcClientInterceptor;
        m_deadlineSecs = appConfig.getProperty(GRPC_TIMEOUT, Long.class).orElse(0L);
        m_maxInboundMessageSize = appConfig.getProperty(MAX_INBOUND_MESSAGE_SIZE, Integer.class)
            .orElse(HBIConstants.DEFAULT_MAX_INBOUND_MESSAGE_BYTES);
    }

    /**
     * Shuts down all channels.
     */
    @PreDestroy
    public void shutdown() {
        GrpcUtils.shutdownChannel(m_serviceChannel);
        // Worker channels are shut down and the map emptied, so a channel requested afterwards
        // would be built anew.
        m_workerChannels.values().forEach(GrpcUtils::shutdownChannel);
        m_workerChannels.clear();
    }

    /**
     * Finds the {@link StatusRuntimeException} behind an error, looking through its causes
     * (a {@link StatusException} is converted).
     *
     * @param t the error
     * @return the gRPC exception, or null if the error does not come from a gRPC call
     */
    public static StatusRuntimeException getStatusRuntimeException(Throwable t) {
        Throwable current = t;
        int depth = 0;
        // The depth limit stops the walk on long or cyclic cause chains: at most 20 throwables are
        // examined before null is returned.
        while (current != null && depth++ < 20) {
            if (current instanceof StatusRuntimeException sre) {
                return sre;
            }
            if (current instanceof StatusException se) {
                // A checked StatusException is turned into the runtime form, keeping its status
                // and trailers, so callers handle a single type.
                return new StatusRuntimeException(se.getStatus(), se.getTrailers());
            }
            // A throwable that names itself as its cause would otherwise be examined again on each
            // pass.
            if (current.getCause() == current) {
                break;
            }
            // For example, an ExecutionException whose cause is a StatusRuntimeException returns
            // that cause on the second pass.
            current = current.getCause();
        }
        return null;
    }

    // -----------------------------------------------------------------------
    // Metadata
    // -----------------------------------------------------------------------

    /**
     * Reads the datasource metadata for a query. The VDS session stays on the request state, so
     * the query runs on the session that read the metadata.
     */
    public HBIDatasourceMetadata readHBIMetadataForQueryExecution(HBIRequestState requestState) throws Exception {
        // false keeps the session on the request state, so the query that follows runs on it.
        return readHBIMetadata(requestState, false);
    }

    /**
     * Reads the datasource metadata and returns the VDS session to the cache.
     */
    public HBIDatasourceMetadata readHBIMetadataAndReturnVDSSession(HBIRequestState requestState) throws Exception {
        // true hands the session back to the cache as soon as the metadata is read.
        return readHBIMetadata(requestState, true);
    }

    /**
     * Reads one kind of extended metadata (e.g. the object graph or the supported functions)
     * and returns the VDS session to the cache.
     */
    public HBIDatasourceMetadata readExtendedMetadata(HBIRequestState requestState,
                                                      ExtendedMetadataOption option) throws Exception {
        // Asks only for the given extended option and leaves out capability metadata. The result
        // is not written to the metadata cache.
        ReadMetadataRequest request = ReadMetadataRequest.newBuilder()
            .setReturnExtendedMetadata(true)
            .addExtendedMetadataOption(option)
            .setExcludeCapabilityMetadata(true)
            .build();
        try {
            return new HBIDatasourceMetadata(readMetadata(requestState, request));
        } finally {
            returnVDSSessionToCache(requestState);
            requestState.setVdsSession(null);
        }
    }

    private HBIDatasourceMetadata readHBIMetadata(HBIRequestState requestState, boolean returnSession) throws Exception {
        String siteLuid = requestState.getProtobufActor().getSiteLuid();
        String datasourceLuid = requestState.getDatasource().getDatasourceLuid();
        QueryDatasourceOptions options = requestState.getOptions();
        // Null options, or a bypass flag that is unset or false, use the cache.
        boolean bypassCache = options != null && Boolean.TRUE.equals(options.getBypassMetadataCache());

        if (!bypassCache) {
            Optional<HBIDatasourceMetadata> cached = m_redisMetadataCacheService.get(siteLuid, datasourceLuid);
            // A cache hit makes no VDS call and acquires no session, so for query execution the
            // session is acquired later, when the query starts.
            if (cached.isPresent()) {
                return cached.get();
            }
        }

        ReadMetadataRequest request = ReadMetadataRequest.newBuilder()
            .setReturnExtendedMetadata(true)
            .addAllExtendedMetadataOption(QUERY_METADATA_OPTIONS)
            .setExcludeCapabilityMetadata(true)
            .build();
        try {
            Metadata metadata = readMetadata(requestState, request);
            // Written after every VDS read, including reads that bypassed the cache, so a bypass
            // also refreshes the cached entry.
            m_redisMetadataCacheService.put(siteLuid, datasourceLuid, metadata);
            return new HBIDatasourceMetadata(metadata);
        } finally {
            // With returnSession false, the session is left on the state even when the read fails.
            if (returnSession) {
                returnVDSSessionToCache(requestState);
                requestState.setVdsSession(null);
            }
        }
    }

    private Metadata readMetadata(HBIRequestState requestState, ReadMetadataRequest request) throws Exception {
        ReadMetadataResponse response = null;
        // Loops until a response arrives. Each pass uses the request's session if it has one,
        // otherwise one polled from the cache or newly created.
        for (int attempt = 1; response == null; attempt++) {
            VDSSession session = acquireSession(requestState);
            VizDataServiceGrpc.VizDataServiceBlockingStub stub =
                GrpcUtils.withDeadline(VizDataServiceGrpc.newBlockingStub(getChannel(session)), m_deadlineSecs);
            try {
                response = callInRequestContext(requestState, session.getSessionId(), () -> stub.readMetadata(request));
            } catch (StatusRuntimeException sre) {
                // Only errors that GrpcUtils counts as a lost session are retried; any other error
                // is thrown on the first attempt.
                if (!GrpcUtils.isRetryableSessionError(sre.getStatus().getCode())) {
                    throw sre;
                }
                // The session is gone; do not hand it out again, and read with another one.
                requestState.setVdsSession(null);
                // With a limit of 4, passes 1 to 3 retry and the error of pass 4 is thrown, so at
                // most four reads are made.
                if (attempt >= MAX_SESSION_ATTEMPTS) {
                    throw sre;
                }
            }
        }
        // A response without metadata is reported as an empty VDS response with status 500.
        if (!response.hasMetadata()) {
            throw new HeadlessBIResponseStatusException(HttpStatus.INTERNAL_SERVER_ERROR,
                HeadlessBIErrorCode.VDS_EMPTY_TABLEAU_RESPONSE,
                m_localizationService.getMessage("output.formatter.empty_response_error"));
        }
        return response.getMetadata();
    }

    // -----------------------------------------------------------------------
    // Queries
    // -----------------------------------------------------------------------

    /**
     * Runs a query; the observer streams the results and retries through this API.
     */
    public void executeQuery(HBIRequestState requestState,
                             ExecuteQuerySpecificationsRequest vdsRequest,
                             ExecuteQuerySpecificationResponseStreamObserver observer) throws Exception {
        // The observer keeps the request and this API, so it can restart the query on a new
        // session through executeQueryWithRetries.
        observer.setVDSQuery(vdsRequest);
        observer.setRetryCallback(this);
        // A fresh observer takes the caller's state as it is.
        if (observer.getHBIRequestState() == null) {
            observer.setHBIRequestState(requestState);
        } else if (observer.getHBIRequestState().getVdsSession() == null) {
            // The observer holds a copy of the state; keep the session that read the metadata.
            observer.getHBIRequestState().setVdsSession(requestState.getVdsSession());
        }
        executeQueryWithRetries(observer);
    }

    /**
     * Runs a query and returns only its table information (columns and row count).
     */
    public TableInformation getTableInformation(HBIRequestState requestState,
                                                ExecuteQuerySpecificationsRequest vdsRequest) throws Exception {
        // A new observer per call, whose future completes with the table information taken from
        // the stream.
        TableInformationStreamObserver observer = new TableInformationStreamObserver(m_localizationService);
        observer.setHBIRequestState(requestState);
        // A logger is set only when the observer has none, so an existing one is kept.
        if (observer.getHBILogger() == null) {
            observer.setHBILogger(new HBILogger());
        }
        executeQuery(requestState, vdsRequest, observer);

        // Read on every call, so a changed setting applies to the next request.
        int timeoutSeconds = m_appConfig.getProperty(QueryEngineConstants.TABLE_INFORMATION_TIMEOUT_SECONDS_KEY, Integer.class)
            .orElse(QueryEngineConstants.TABLE_INFORMATION_TIMEOUT_SECONDS_DEFAULT);
        try {
            // executeQuery only starts the stream, so the caller blocks here until the observer
            // completes the future or the timeout passes.
            return observer.getFuture().get(timeoutSeconds, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // The observer's exception is rethrown unwrapped, so a
            // HeadlessBIResponseStatusException, for example, keeps its status. A cause that is
            // not an Exception leaves the ExecutionException to be thrown.
            if (e.getCause() instanceof Exception cause) {
                throw cause;
            }
            throw e;
        } catch (java.util.concurrent.TimeoutException e) {
            HBILogger.logErrorDirect("VDS getTableInformation timed out", e);
            // A timeout is reported as a generic VDS error with status 500.
            throw new HeadlessBIResponseStatusException(HttpStatus.INTERNAL_SERVER_ERROR,
                HeadlessBIErrorCode.VDS_GENERIC_ERROR,
                m_localizationService.getMessage(LocalizationConstants.VDS_GENERIC_ERROR));
        }
    }

    /**
     * Used both for the first run and by the observer for each retry. The session comes from the
     * observer's own state, so clearing it there before a retry leads to another session.
     */
    @Override
    public void executeQueryWithRetries(ExecuteQuerySpecificationResponseStreamObserver streamObserver) throws Exception {
        HBIRequestState requestState = streamObserver.getHBIRequestState();
        VDSSession session = acquireSession(requestState);
        VizDataServiceGrpc.VizDataServiceStub stub = VizDataServiceGrpc.newStub(getChannel(session));
        // Without a positive deadline the stream runs with no time limit.
        if (m_deadlineSecs > 0) {
            stub = stub.withDeadlineAfter(m_deadlineSecs, TimeUnit.SECONDS);
        }
        // Effectively final copy, needed for use inside the lambda.
        final VizDataServiceGrpc.VizDataServiceStub queryStub = stub;

        // A cancellable context lets the observer stop the stream (e.g. once it has what it needs).
        Context.CancellableContext cancellableContext = Context.current().withCancellation();
        // Handing the context to the observer lets it end the stream early by cancelling it.
        streamObserver.setCancellableContext(cancellableContext);
        // The asynchronous call starts inside both the cancellable context and the request
        // context, so the interceptors read the request values at start and cancellation reaches
        // the call. The method returns once the call has started, and results arrive on the
        // observer.
        cancellableContext.call(() -> callInRequestContext(requestState, session.getSessionId(), () -> {
            queryStub.executeQuerySpecifications(streamObserver.getVDSQuery(), streamObserver);
            return null;
        }));
    }

    @Override
    public void returnVDSSessionToCache(HBIRequestState requestState) {
        // Without a session, actor or datasource there is nothing to key the cache by, and the
        // call does nothing.
        if (requestState == null || requestState.getVdsSession() == null) {
            return;
        }
        ProtobufActor actor = requestState.getProtobufActor();
        if (actor == null || requestState.getDatasource() == null) {
            return;
        }
        // A cache failure is only logged, so a request does not fail while handing back its
        // session. The session stays on the state; callers clear it themselves.
        try {
            m_vdsSessionCache.push(actor.getUserLuid(), actor.getSiteLuid(),
                requestState.getDatasource().getDatasourceLuid(), requestState.getVdsSession());
        } catch (Exception e) {
            HBILogger.logWarnDirect("Failed to return VDS session to the cache: " + e.getMessage());
        }
    }

    @Override
    public void evictChannelForWorker(VDSSession vdsSession) {
        // Sessions without a worker use the shared service channel, which this leaves untouched.
        if (vdsSession == null || !vdsSession.hasWorkerInfo()) {
            return;
        }
        // Removing the channel before shutting it down means the next getChannel for that address
        // builds a fresh one.
        ManagedChannel channel = m_workerChannels.remove(vdsSession.getWorkerAddress());
        if (channel != null) {
            HBILogger.logInfoDirect("Evicting gRPC channel to VDS worker " + vdsSession.getWorkerAddress());
            GrpcUtils.shutdownChannel(channel);
        }
    }

    // -----------------------------------------------------------------------
    // Sessions and channels
    // -----------------------------------------------------------------------

    /**
     * Returns the session of the request, taking one from the cache or creating one if needed,
     * and stores it on the request state.
     */
    private VDSSession acquireSession(HBIRequestState requestState) throws Exception {
        // Reuses the session already on the request, so all VDS calls of a request go to one
        // session until it is cleared.
        if (requestState.getVdsSession() != null) {
            return requestState.getVdsSession();
        }
        ProtobufActor actor = requestState.getProtobufActor();
        String datasourceLuid = requestState.getDatasource().getDatasourceLuid();

        VDSSession session = null;
        // A failing cache read is logged and treated as a miss, so a new session is created.
        try {
            session = m_vdsSessionCache.poll(actor.getUserLuid(), actor.getSiteLuid(), datasourceLuid);
        } catch (Exception e) {
            HBILogger.logWarnDirect("Failed to read the VDS session cache: " + e.getMessage());
        }
        if (session == null) {
            session = createSession(requestState, datasourceLuid);
        }
        // Stored so that later calls of the same request reuse it.
        requestState.setVdsSession(session);
        return session;
    }

    private VDSSession createSession(HBIRequestState requestState, String datasourceLuid) throws Exception {
        // Sessions are created over the service channel, since no worker is known before the
        // response.
        VizDataServiceGrpc.VizDataServiceBlockingStub stub =
            GrpcUtils.withDeadline(VizDataServiceGrpc.newBlockingStub(getServiceChannel()), m_deadlineSecs);
        CreateSessionRequest request = CreateSessionRequest.newBuilder()
            .setDatasourceLuid(StringUtils.defaultString(datasourceLuid))
            .build();
        // No session id is put into the context, because the session does not exist yet.
        CreateSessionResponse response = callInRequestContext(requestState, null, () -> stub.createSession(request));
        // An empty session id counts as VDS being unavailable, reported with status 503.
        if (StringUtils.isEmpty(response.getSessionId())) {
            throw new HeadlessBIResponseStatusException(HttpStatus.SERVICE_UNAVAILABLE,
                HeadlessBIErrorCode.VDS_UNAVAILABLE,
                m_localizationService.getMessage(LocalizationConstants.VDS_GENERIC_ERROR));
        }
        // Worker info is kept only when both a host and a positive port come back; otherwise the
        // session uses the service channel.
        if (StringUtils.isNotEmpty(response.getWorkerHost()) && response.getWorkerPort() > 0) {
            return VDSSession.newVDSSession(response.getSessionId(), response.getWorkerHost(), response.getWorkerPort());
        }
        return VDSSession.newVDSSession(response.getSessionId());
    }

    private ManagedChannel getChannel(VDSSession session) {
        if (session != null && session.hasWorkerInfo()) {
            // computeIfAbsent builds at most one channel per worker address, shared by every
            // request whose session names that worker.
            return m_workerChannels.computeIfAbsent(session.getWorkerAddress(), target -> {
                HBILogger.logInfoDirect("Creating new gRPC channel to VDS worker at " + target);
                return buildChannel(target);
            });
        }
        return getServiceChannel();
    }

    private ManagedChannel getServiceChannel() {
        // Double-checked locking: the volatile read skips the lock once the channel exists, and
        // the second read inside the lock keeps two threads from building two channels.
        ManagedChannel channel = m_serviceChannel;
        if (channel == null) {
            synchronized (this) {
                channel = m_serviceChannel;
                if (channel == null) {
                    channel = buildChannel(QueryEngineConstants.VIZQL_DATA_SERVICE_NAME);
                    m_serviceChannel = channel;
                }
            }
        }
        return channel;
    }

    private ManagedChannel buildChannel(String target) {
        // Every channel carries the session interceptor and the correlation interceptor, and caps
        // incoming messages at the configured size.
        return TableauGrpc.newChannelBuilder(target, InsecureChannelCredentials.create())
            .intercept(m_vdsGrpcClientInterceptor)
            .intercept(new RequestCorrelationClientInterceptor())
            .maxInboundMessageSize(m_maxInboundMessageSize)
            .build();
    }

    /**
     * Runs a call with the request's actor, session id, client request id and trace id in the
     * gRPC context, where the client interceptors read them.
     */
    private <T> T callInRequestContext(HBIRequestState requestState, String sessionId, Callable<T> call) throws Exception {
        ProtobufActor actor = requestState.getProtobufActor();
        // Every VDS call needs an actor; without one, no call is made.
        if (actor == null) {
            throw new IllegalArgumentException("Actor is required for VDS calls");
        }
        // Client request id and trace id are put in even when null; the correlation interceptor
        // skips empty values.
        Context ctx = Context.current()
            .withValue(QueryEngineConstants.CLIENT_REQUEST_ID_KEY, requestState.getClientRequestId())
            .withValue(QueryEngineConstants.TRACE_ID_CTX_KEY, requestState.getTraceId());
        // createSession passes null here, so no session id is placed in the context.
        if (sessionId != null) {
            ctx = ctx.withValue(QueryEngineConstants.SESSION_ID_CTX_KEY, sessionId);
        }
        // Attached here and detached in finally, so the previous context is restored even when the
        // call throws.
        Context previous = ctx.attach();
        try {
            return ActorV1Context.with(actor).call(call);
        } catch (StatusRuntimeException sre) {
            // UNAVAILABLE is logged with its description before the error goes on unchanged to the
            // caller.
            if (sre.getStatus().getCode() == Status.Code.UNAVAILABLE) {
                HBILogger.logWarnDirect("VDS unavailable: " + sre.getStatus().getDescription());
            }
            throw sre;
        } finally {
            ctx.detach(previous);
        }
    }
}
