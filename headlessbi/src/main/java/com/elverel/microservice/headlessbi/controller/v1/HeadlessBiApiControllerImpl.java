/*
 * Exposes the v1 REST endpoints under /vizql-data-service/v1 and hands each one to the facade,
 * together with the caller's actor read from a request attribute. Most endpoints wait for the
 * facade's result and return it as a 200 JSON body. queryDatasource works differently: it creates
 * an emitter, gives the facade a factory whose observers write results to the raw servlet response
 * through that emitter, and returns the emitter. The output is either server-sent events or a
 * plain body, chosen by a request option. The request-scoped NativeWebRequest is the only way
 * these methods reach the current servlet request and response.
 */
package com.elverel.microservice.headlessbi.controller.v1;

import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.elverel.microservice.headlessbi.facade.HeadlessBiFacade;
import com.elverel.microservice.headlessbi.tableauapi.HTTPExecuteQuerySpecificationResponseStreamObserver;
import com.elverel.microservice.headlessbi.tableauapi.IStreamObserverSupplier;
import com.elverel.microservice.headlessbi.throttling.SiteThrottled;
import com.elverel.microservice.headlessbi.throttling.UsageTracked;
import com.elverel.microservice.headlessbi.v1.api.GetDatasourceModelApi;
import com.elverel.microservice.headlessbi.v1.api.ListSupportedFunctionsApi;
import com.elverel.microservice.headlessbi.v1.api.ReadMetadataApi;
import com.elverel.microservice.headlessbi.v1.api.SimpleRequestApi;
import com.elverel.microservice.headlessbi.v1.api.UserHasQueryPermissionsApi;
import com.elverel.microservice.headlessbi.v1.model.DatasourceModelOutput;
import com.elverel.microservice.headlessbi.v1.model.GetDatasourceModelRequest;
import com.elverel.microservice.headlessbi.v1.model.ListSupportedFunctionRequest;
import com.elverel.microservice.headlessbi.v1.model.MetadataOutput;
import com.elverel.microservice.headlessbi.v1.model.QueryOutput;
import com.elverel.microservice.headlessbi.v1.model.QueryPermissionsOutput;
import com.elverel.microservice.headlessbi.v1.model.QueryRequest;
import com.elverel.microservice.headlessbi.v1.model.ReadMetadataRequest;
import com.elverel.microservice.headlessbi.v1.model.SseResultStream;
import com.elverel.microservice.headlessbi.v1.model.SupportedFunction;
import com.elverel.microservice.headlessbi.v1.model.TableauError;
import com.elverel.microservice.headlessbi.v1.model.UserHasQueryPermissionsRequest;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.validation.Valid;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;
import org.springframework.web.servlet.mvc.method.annotation.SseEmitter;

/**
 * Implements the API interfaces for the endpoints that return a ResponseEntity. queryDatasource
 * carries its own request mapping and OpenAPI description because it returns a ResponseBodyEmitter
 * instead.
 */
@RestController
@RequestMapping("/vizql-data-service/v1")
public class HeadlessBiApiControllerImpl
    implements
        ListSupportedFunctionsApi,
        GetDatasourceModelApi,
        ReadMetadataApi,
        SimpleRequestApi,
        UserHasQueryPermissionsApi
{
    /**
     * Does the work for every endpoint. It is set once through constructor injection.
     */
    private final HeadlessBiFacade m_headlessBiFacade;

    /**
     * Spring injects a NativeWebRequest that resolves to the request bound to the current thread.
     * The three private getters therefore only return the right objects while a request is being
     * handled on that thread.
     */
    @Autowired
    private NativeWebRequest m_nativeWebRequest;
    /**
     * The value of this header is searched for a lowercase marker in simpleRequest.
     */
    private static final String ADDITIONAL_INFO_HEADER = "additional-info";

    @Autowired
    public HeadlessBiApiControllerImpl(HeadlessBiFacade headlessBiFacade)
    {
        m_headlessBiFacade = headlessBiFacade;
    }

    @Override
    public ResponseEntity<String> simpleRequest()
    {
        // The raw servlet request is needed here because the header is read directly instead of
        // through a method parameter.
        HttpServletRequest request = getServletRequest();
        String additionalInfo = request.getHeader(ADDITIONAL_INFO_HEADER);

        // The match is a case-sensitive substring test against "service_version". A header
        // "a,service_version" takes the version branch, but "SERVICE_VERSION" in upper case does
        // not.
        if(additionalInfo != null && additionalInfo.contains("SERVICE_VERSION".toLowerCase()))
        {
            // An unset environment variable yields "-".
            String version = Optional.ofNullable(System.getenv("SERVICE_VERSION")).orElse("-");
            // Builds the JSON by hand. With the variable unset the body is
            // {"service_version":"-"}.
            String jsonResponse = String.format("{\"%s\":\"%s\"}", "SERVICE_VERSION".toLowerCase(), version);
            return  ResponseEntity.ok().body(jsonResponse);
        }
        else
        {
            // Without the marker, or with no header at all, the facade's message is returned
            // unchanged with status 200.
            String message = m_headlessBiFacade.simpleRequest();
            return ResponseEntity.ok().body(message);
        }
    }

    /**
     * Produces either JSON or an event stream. The OpenAPI block documents both 200 shapes and a
     * TableauError for any other status.
     */
    @RequestMapping(
        method = RequestMethod.POST,
        value = "/query-datasource",
        produces = {"application/json", "text/event-stream"},
        consumes = "application/json")
    @Operation(
        operationId = "queryDatasource",
        summary = "Query data source",
        description = "Queries a specific data source and returns the resulting data.",
        tags = {"HeadlessBI"},
        responses = {
            @ApiResponse(
                responseCode = "200",
                description = "200 response",
                content = {
                    @Content(
                        mediaType = "application/json",
                        schema = @Schema(
                            implementation = QueryOutput.class
                        )
                    ),
                    @Content(
                        mediaType = "text/event-stream",
                        schema = @Schema(
                            implementation = SseResultStream.class
                        )
                    )
                }
            ),
            @ApiResponse(
                responseCode = "default",
                description = "Unexpected error",
                content = {
                    @Content(
                        mediaType = "application/json",
                        schema = @Schema(
                            implementation = TableauError.class
                        )
                    ),
                    @Content(
                        mediaType = "text/event-stream",
                        schema = @Schema(
                            implementation = TableauError.class
                        )
                    )
                }
            )
        },
        security = {
            @SecurityRequirement(
                name = "XTableauAuth"
            )
        }
    )
    @SiteThrottled
    @UsageTracked
    public ResponseBodyEmitter queryDatasource(
        @Parameter(name = "QueryRequest", description = "") @Valid
        @RequestBody(required = false) QueryRequest queryRequest
    ) throws Exception
    {
        // The response is captured now, while this request is bound to the thread. The observer
        // built later then holds this exact response object instead of going through the
        // request-scoped proxy.
        HttpServletResponse rawResponse = getServletResponse();
        // Server-sent events are used only when a body, its options and the returnServerSentEvents
        // flag are all present and the flag is true. A missing body or missing options gives a
        // plain emitter.
        boolean isServerSentEvents = queryRequest != null &&
            queryRequest.getOptions() != null && queryRequest.getOptions().getReturnServerSentEvents();
        // A timeout of -1 is negative, and the servlet async API treats that as never timing out,
        // so long-running queries are not cut off by the container's default timeout.
        ResponseBodyEmitter responseBodyEmitter = isServerSentEvents ?
            new SseEmitter(-1L) :
            new ResponseBodyEmitter(-1L);

        // The actor is whatever earlier request handling stored under the ProtobufActor class
        // name. If nothing was stored, null is passed on.
        ProtobufActor actor = getActor();
        // The facade supplies the formatter, query and localization service. Each call builds a
        // new observer that binds them to the captured response, the emitter and the SSE flag, so
        // the same output mode is used everywhere.
        IStreamObserverSupplier<HTTPExecuteQuerySpecificationResponseStreamObserver> streamObserverFactory =
            (headlessBiOutputFormatter, query, localizationService) ->
                new HTTPExecuteQuerySpecificationResponseStreamObserver(
                    rawResponse, responseBodyEmitter, isServerSentEvents, headlessBiOutputFormatter, query, localizationService
                );
        // Exceptions thrown here, before the emitter is returned, propagate to the exception
        // handler like those from any other endpoint. Data sent through the emitter before Spring
        // receives it is held by the emitter until async handling starts.
        m_headlessBiFacade.queryDatasource(actor, queryRequest, streamObserverFactory);
        return responseBodyEmitter;
    }

    /**
     * Like the three endpoints after it, this one is read-through: it takes the actor, makes one
     * facade call and wraps the result in a 200.
     */
    @SiteThrottled
    @UsageTracked
    @Override
    public ResponseEntity<MetadataOutput> readMetadata(ReadMetadataRequest readMetadataRequest)
    throws Exception
    {
        ProtobufActor actor = getActor();
        // A null result still becomes a 200 with an empty body. Failures arrive only as
        // exceptions.
        MetadataOutput results = m_headlessBiFacade.readMetadata(actor, readMetadataRequest);

        return ResponseEntity.ok().body(results);
    }

    @SiteThrottled
    @UsageTracked
    @Override
    public ResponseEntity<DatasourceModelOutput> getDatasourceModel(GetDatasourceModelRequest getDatasourceModelRequest)
    throws Exception
    {
        ProtobufActor actor = getActor();
        // Same flow as readMetadata, with the datasource model request passed unchanged.
        DatasourceModelOutput results = m_headlessBiFacade.getDatasourceModel(actor, getDatasourceModelRequest);

        return ResponseEntity.ok().body(results);
    }

    @SiteThrottled
    @UsageTracked
    @Override
    public ResponseEntity<List<SupportedFunction>> listSupportedFunctions(ListSupportedFunctionRequest listSupportedFunctionRequest)
    throws Exception
    {
        ProtobufActor actor = getActor();
        // The list returned by the facade is used directly as the response body.
        List<SupportedFunction> results = m_headlessBiFacade.listSupportedFunctions(actor, listSupportedFunctionRequest);

        return ResponseEntity.ok().body(results);
    }

    @SiteThrottled
    @UsageTracked
    @Override
    public ResponseEntity<QueryPermissionsOutput> userHasQueryPermissions(UserHasQueryPermissionsRequest userHasQueryPermissionsRequest)
    throws Exception
    {
        ProtobufActor actor = getActor();
        // The permission outcome is reported in the body. A denied user still gets 200 unless the
        // facade throws.
        QueryPermissionsOutput results = m_headlessBiFacade.userHasQueryPermissions(actor, userHasQueryPermissionsRequest);

        return ResponseEntity.ok().body(results);
    }

    private ProtobufActor getActor()
    {
        // Reads the actor by its class-name key. A value of another type stored under that key
        // causes a ClassCastException.
        return (ProtobufActor) getServletRequest().getAttribute(ProtobufActor.class.getName());
    }

    private HttpServletRequest getServletRequest()
    {
        // The cast assumes the servlet stack, where the native request is an HttpServletRequest.
        return (HttpServletRequest) m_nativeWebRequest.getNativeRequest();
    }

    private HttpServletResponse getServletResponse()
    {
        // The response counterpart of getServletRequest. queryDatasource calls it before building
        // the observer factory.
        return (HttpServletResponse) m_nativeWebRequest.getNativeResponse();
    }
}
