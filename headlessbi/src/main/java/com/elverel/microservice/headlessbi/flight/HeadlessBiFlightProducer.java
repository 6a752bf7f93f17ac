/*
 * Serves datasource queries over Arrow Flight. getFlightInfo hands back a single endpoint whose
 * ticket is just the command bytes, and getStream later receives those bytes; getSchema takes the
 * same bytes directly. Both getSchema and getStream pass the bytes through parseFlightRequest
 * before the facade is called. That method unwraps the protobuf, reads the actor and session
 * values into the shared request state, validates the JSON payload against the OpenAPI schema and
 * checks datasource permissions. Failures are logged and converted to Flight errors, and the
 * remaining Flight operations answer UNIMPLEMENTED.
 */
package com.elverel.microservice.headlessbi.flight;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.vallalor.microservices.common.v1.Actor;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.vallalor.vizdataservice.v1.TableInformation;
import com.elverel.microservice.headlessbi.facade.HeadlessBiFacade;
import com.elverel.microservice.headlessbi.interceptors.OpenApiRequestValidator;
import com.elverel.microservice.headlessbi.permissions.DatasourcePermissionValidator;
import com.elverel.microservice.headlessbi.tableauapi.IStreamObserverSupplier;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.util.HBILogger;
import com.elverel.microservice.headlessbi.util.HBIRequestState;
import com.elverel.microservice.headlessbi.util.ObjectUtils;
import com.elverel.microservice.headlessbi.v1.model.Datasource;
import com.elverel.microservice.headlessbi.v1.model.QueryRequest;

import jakarta.annotation.PreDestroy;

import java.util.Base64;
import java.util.Collections;

import org.apache.arrow.flight.Action;
import org.apache.arrow.flight.ActionType;
import org.apache.arrow.flight.CallStatus;
import org.apache.arrow.flight.Criteria;
import org.apache.arrow.flight.FlightDescriptor;
import org.apache.arrow.flight.FlightEndpoint;
import org.apache.arrow.flight.FlightInfo;
import org.apache.arrow.flight.FlightProducer;
import org.apache.arrow.flight.FlightStream;
import org.apache.arrow.flight.Location;
import org.apache.arrow.flight.PutResult;
import org.apache.arrow.flight.Result;
import org.apache.arrow.flight.SchemaResult;
import org.apache.arrow.flight.Ticket;
import org.apache.arrow.memory.BufferAllocator;
import org.apache.arrow.memory.RootAllocator;
import org.apache.arrow.vector.VectorSchemaRoot;
import org.apache.arrow.vector.types.pojo.Schema;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

import tableau.headlessbi.v1.QueryRequestForArrowFlight;

/**
 * A {@link FlightProducer} that serves Headless BI datasource queries over Arrow Flight.
 */
@Component
public class HeadlessBiFlightProducer implements FlightProducer {

    /**
     * One mapper reads both the metadata JSON and the query payload JSON, and it turns the parsed
     * query back into a tree for schema validation.
     */
    private static final ObjectMapper OBJECT_MAPPER = ObjectUtils.getObjectMapper();

    private final HeadlessBiFacade m_headlessBiFacade;
    private final BufferAllocator m_allocator;
    private final HBIRequestState m_requestState;
    private final FlightExceptionConverter m_exceptionConverter;
    private final OpenApiRequestValidator m_openApiRequestValidator;
    private final DatasourcePermissionValidator m_datasourcePermissionValidator;
    private final HBILogger m_logger;
    private final LocalizationService m_localizationService;

    @Autowired
    public HeadlessBiFlightProducer(
            HeadlessBiFacade headlessBiFacade,
            HBIRequestState requestState,
            FlightExceptionConverter exceptionConverter,
            OpenApiRequestValidator openApiRequestValidator,
            DatasourcePermissionValidator datasourcePermissionValidator,
            HBILogger logger,
            LocalizationService localizationService) {
        m_headlessBiFacade = headlessBiFacade;
        // The producer owns a root allocator with an effectively unlimited cap of Long.MAX_VALUE.
        // It backs the observers' batches and the empty error roots, and it is released only in
        // close().
        m_allocator = new RootAllocator(Long.MAX_VALUE);
        m_requestState = requestState;
        m_exceptionConverter = exceptionConverter;
        m_openApiRequestValidator = openApiRequestValidator;
        m_datasourcePermissionValidator = datasourcePermissionValidator;
        m_logger = logger;
        m_localizationService = localizationService;
    }

    /**
     * Clean up allocator when shutting down.
     */
    @PreDestroy
    public void close() {
        m_allocator.close();
    }

    @Override
    public SchemaResult getSchema(CallContext context, FlightDescriptor descriptor) {
        try {
            // Only a command descriptor carries the serialized request, so a null or path
            // descriptor is rejected. The IllegalArgumentException is converted in the catch below
            // like any other failure.
            if (descriptor == null || !descriptor.isCommand()) {
                throw new IllegalArgumentException("Expected command descriptor");
            }

            ParsedFlightRequest parsed = parseFlightRequest(descriptor.getCommand());

            // Derive Arrow schema from table information
            TableInformation tableInfo = m_headlessBiFacade.getTableInformation(parsed.actor, parsed.queryRequest);
            // The schema is built from the parsed query, the table information returned by the
            // facade and the metadata delegator of the request state.
            Schema schema = ArrowSchemaBuilder.buildSchema(parsed.queryRequest.getQuery(), tableInfo, m_requestState.getMetadataDelegator(), m_localizationService);
            // The HTTP-style status key is logged only when no step above threw.
            m_logger.log("hbi_http_status_code", HttpStatus.OK.value());

            return new SchemaResult(schema);
        } catch (Exception e) {
            HBILogger.logErrorDirect("Error processing getSchema request", e);
            throw m_exceptionConverter.toFlightException(e);
        }
    }

    @Override
    public void getStream(CallContext context, Ticket ticket, ServerStreamListener listener) {
        try {
            byte[] requestBytes = ticket.getBytes();
            // A null or empty ticket is rejected up front; a non-empty ticket must hold the
            // command bytes echoed from getFlightInfo.
            if (requestBytes == null || requestBytes.length == 0) {
                throw new IllegalArgumentException("Expected Ticket containing serialized QueryRequestForArrowFlight");
            }

            ParsedFlightRequest parsed = parseFlightRequest(requestBytes);

            // Build observer supplier with listener + allocator
            IStreamObserverSupplier<ArrowFlightExecuteQueryResponseObserver> observerSupplier = (outputFormatter, query, localizationService) ->
                    new ArrowFlightExecuteQueryResponseObserver(
                            outputFormatter,
                            query,
                            localizationService,
                            listener,
                            m_allocator,
                            m_exceptionConverter);

            // Call facade with the supplier
            m_headlessBiFacade.queryDatasource(parsed.actor, parsed.queryRequest, observerSupplier);
        } catch (Exception e) {
            // This catch handles exceptions thrown by parsing or by the facade call itself. Unlike
            // getSchema, the error is delivered through the listener rather than thrown.
            HBILogger.logErrorDirect("Error processing doGet request", e);

            // Terminate the stream with the error
            try (VectorSchemaRoot emptyRoot =
                         VectorSchemaRoot.create(new Schema(Collections.emptyList()), m_allocator)) {
                listener.start(emptyRoot);
                listener.error(m_exceptionConverter.toFlightException(e));
            }
        }
    }

    @Override
    public FlightInfo getFlightInfo(CallContext context, FlightDescriptor descriptor) {
        try {
            if (descriptor == null || !descriptor.isCommand()) {
                throw new IllegalArgumentException("Expected command descriptor");
            }

            // The command is not parsed or validated here, so a malformed request is only detected
            // when getStream runs.
            m_logger.log("hbi_http_status_code", HttpStatus.OK.value());

            // The FlightInfo has an empty schema and one endpoint whose ticket holds the command
            // bytes unchanged. No locations are given, which tells the client to fetch from this
            // same service, and -1 for the record and byte counts means unknown.
            return new FlightInfo(
                    new Schema(Collections.emptyList()),
                    descriptor,
                    Collections.singletonList(
                            new FlightEndpoint(new Ticket(descriptor.getCommand()), new Location[0])),
                    -1,
                    -1
            );
        } catch (Exception e) {
            HBILogger.logErrorDirect("Error processing getFlightInfo request", e);
            throw m_exceptionConverter.toFlightException(e);
        }
    }

    /**
     * Pairs the actor decoded from the metadata with the deserialized query, so getSchema and
     * getStream share one parsing path.
     */
    private record ParsedFlightRequest(
            ProtobufActor actor,
            QueryRequest queryRequest) {}

    /**
     * Parse and validate a flight request from raw protobuf bytes.
     *
     * @param requestBytes the raw protobuf bytes from a command descriptor or ticket
     * @return a {@link ParsedFlightRequest} containing the authenticated actor and query request
     */
    private ParsedFlightRequest parseFlightRequest(byte[] requestBytes) throws Exception {
        // The size is logged before any parsing, so it is recorded even for requests that later
        // fail.
        m_logger.log("hbi_request_size", requestBytes.length);

        // Unwrap from Any, then inspect metadata
        QueryRequestForArrowFlight request = unwrapFlightRequest(requestBytes);
        // The metadata field is a JSON string that maps onto FlightRequestMetadata, where unknown
        // keys are ignored.
        FlightRequestMetadata metadata = OBJECT_MAPPER.readValue(request.getRequestMetadata(), FlightRequestMetadata.class);
        // This call must come before the payload is used. It fails when the actor is missing and
        // stores the session values in the shared request state.
        ProtobufActor actor = validateAndApplyMetadata(metadata);
        logActorIdentity(actor);
        QueryRequest queryRequest = OBJECT_MAPPER.readValue(request.getRequestPayload(), QueryRequest.class);

        // OpenAPI schema validation
        JsonNode jsonNode = OBJECT_MAPPER.valueToTree(queryRequest);
        m_openApiRequestValidator.validate(jsonNode, "query-datasource");

        // Validate datasource permissions and presence
        enforceDatasourcePermissions(actor, queryRequest);

        return new ParsedFlightRequest(actor, queryRequest);
    }

    /**
     * Example: if workbookDatasourceId is set, the method returns at once, even when
     * datasourceLuid is also set. If neither is set, or the datasource is null, it throws
     * IllegalArgumentException. Otherwise the LUID goes to the permission validator with the flag
     * false.
     */
    private void enforceDatasourcePermissions(ProtobufActor actor, QueryRequest queryRequest) {
        Datasource datasource = queryRequest.getDatasource();
        String dsLuid = datasource == null ? null : datasource.getDatasourceLuid();
        String workbookDatasourceId = datasource == null ? null : datasource.getWorkbookDatasourceId();

        // Workbook datasources skip the LUID permission check
        if (StringUtils.isNotEmpty(workbookDatasourceId)) {
            return;
        }

        if (StringUtils.isEmpty(dsLuid)) {
            throw new IllegalArgumentException("Arrow Flight requests must specify datasource.datasourceLuid or datasource.workbookDatasourceId");
        }

        // Check user permissions on datasource.
        m_datasourcePermissionValidator.enforceDatasourceLuidPermissions(actor, dsLuid, false);
    }

    /**
     * A null actor logs nothing, and the username is logged only in hashed form.
     */
    private void logActorIdentity(ProtobufActor actor) {
        if (actor == null) {
            return;
        }
        m_logger.log("hbi_site_luid", actor.getSiteLuid());
        m_logger.log("hbi_user_luid", actor.getUserLuid());
        m_logger.log("hbi_username", HBILogger.hashUsername(actor.getUsername()));
    }

    /**
     * Unwrap a QueryRequestForArrowFlight from protobuf bytes.
     * Tries Any first, then falls back to direct parsing.
     */
    private static QueryRequestForArrowFlight unwrapFlightRequest(byte[] requestBytes)
            throws InvalidProtocolBufferException {
        // The bytes are first read as an Any. When its type URL does not name
        // QueryRequestForArrowFlight, the same bytes are parsed directly as that message.
        Any any = Any.parseFrom(requestBytes);
        if (any.is(QueryRequestForArrowFlight.class)) {
            return any.unpack(QueryRequestForArrowFlight.class);
        }
        return QueryRequestForArrowFlight.parseFrom(requestBytes);
    }

    private ProtobufActor validateAndApplyMetadata(FlightRequestMetadata metadata) {
        // A null or empty actor string is rejected, while both session values are optional.
        if (StringUtils.isEmpty(metadata.getSerializedActor())) {
            throw new IllegalArgumentException("Missing required serialized actor");
        }

        // Any base64 or protobuf decoding failure reaches the caller as IllegalArgumentException
        // from parseActorFromBase64.
        ProtobufActor actor = parseActorFromBase64(metadata.getSerializedActor());

        // Session values may be null
        m_requestState.setVizqlSessionId(metadata.getVizqlSessionId());
        m_requestState.setGlobalSessionHeader(metadata.getGlobalSessionHeader());
        return actor;
    }

    /**
     * Parse a base64-encoded actor from metadata and return ProtobufActor.
     */
    private static ProtobufActor parseActorFromBase64(String base64Actor) {
        try {
            // Uses the standard base64 alphabet, matching the encoder in FlightRequestMetadata.
            // Invalid characters throw and are wrapped in the catch below.
            byte[] actorBytes = Base64.getDecoder().decode(base64Actor);
            Actor wireActor = Actor.parseFrom(actorBytes);
            return new ProtobufActor(wireActor);
        } catch (Exception e) {
            throw new IllegalArgumentException("Failed to parse actor", e);
        }
    }

    // ********************************
    // The following operations are not supported.
    // ********************************

    @Override
    public void listFlights(CallContext callContext, Criteria criteria, StreamListener<FlightInfo> streamListener) {
        // Streaming-style unsupported calls report UNIMPLEMENTED through their listener, whereas
        // acceptPut, which has to return a Runnable, throws instead.
        streamListener.onError(CallStatus.UNIMPLEMENTED
                .withDescription("listFlights not supported")
                .toRuntimeException());
    }

    @Override
    public Runnable acceptPut(CallContext callContext, FlightStream flightStream, StreamListener<PutResult> streamListener) {
        throw CallStatus.UNIMPLEMENTED
                .withDescription("acceptPut not supported")
                .toRuntimeException();
    }

    @Override
    public void doAction(CallContext callContext, Action action, StreamListener<Result> streamListener) {
        streamListener.onError(CallStatus.UNIMPLEMENTED
                .withDescription("doAction not supported")
                .toRuntimeException());
    }

    @Override
    public void listActions(CallContext callContext, StreamListener<ActionType> streamListener) {
        streamListener.onError(CallStatus.UNIMPLEMENTED
                .withDescription("listActions not supported")
                .toRuntimeException());
    }
}
