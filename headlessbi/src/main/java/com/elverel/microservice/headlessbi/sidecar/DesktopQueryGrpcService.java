/*
 * Serves the desktop sidecar's query RPCs: it turns an HBI query JSON into VDS query
 * specifications, later turns the VDS results into HBI response JSON, and builds metadata,
 * datasource model and supported-function JSON from metadata sent in each request. The query flow
 * takes two calls: translateDesktopHBIQueryToQuerySpec validates and translates the query and
 * saves its query, options and metadata delegator in PendingDesktopQueryStore under the request
 * state's client-request-id, and formatQueryResults removes that entry to format the rows. Each
 * RPC method delegates to a private helper and sends one response; the other three RPCs keep no
 * state between calls.
 */
package com.elverel.microservice.headlessbi.sidecar;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.vallalor.vizdataservice.v1.ExecuteQuerySpecificationsRequest;
import com.vallalor.vizqldataservice.v1.DesktopHBIDatasourceModelRequest;
import com.vallalor.vizqldataservice.v1.DesktopHBIDatasourceModelResults;
import com.vallalor.vizqldataservice.v1.DesktopHBIQuery;
import com.vallalor.vizqldataservice.v1.DesktopHBIQueryResults;
import com.vallalor.vizqldataservice.v1.DesktopHBIQueryServiceGrpc;
import com.vallalor.vizqldataservice.v1.DesktopHBIQuerySpecQuery;
import com.vallalor.vizqldataservice.v1.DesktopHBIQuerySpecResult;
import com.vallalor.vizqldataservice.v1.DesktopHBIQuerySpecResults;
import com.vallalor.vizqldataservice.v1.DesktopHBIReadMetadataRequest;
import com.vallalor.vizqldataservice.v1.DesktopHBIReadMetadataResults;
import com.vallalor.vizqldataservice.v1.DesktopHBISupportedFunctionsRequest;
import com.vallalor.vizqldataservice.v1.DesktopHBISupportedFunctionsResults;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadata;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadataDelegator;
import com.elverel.microservice.headlessbi.output.HeadlessBiOutputFormatter;
import com.elverel.microservice.headlessbi.query.HBIToVDSTranslator;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.util.HBILogger;
import com.elverel.microservice.headlessbi.util.HBIRequestState;
import com.elverel.microservice.headlessbi.util.ObjectUtils;
import com.elverel.microservice.headlessbi.v1.model.DatasourceModelOutput;
import com.elverel.microservice.headlessbi.v1.model.MetadataOutput;
import com.elverel.microservice.headlessbi.v1.model.MetadataOutputExtraData;
import com.elverel.microservice.headlessbi.v1.model.Query;
import com.elverel.microservice.headlessbi.v1.model.QueryDatasourceOptions;
import com.elverel.microservice.headlessbi.v1.model.QueryOptions;
import com.elverel.microservice.headlessbi.v1.model.ReturnFormat;
import com.elverel.microservice.headlessbi.v1.model.SupportedFunction;
import com.elverel.microservice.headlessbi.validation.QueryMetadataCrossValidator;
import com.elverel.microservice.headlessbi.validation.QueryValidator;

import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.stereotype.Service;

/**
 * Desktop sidecar implementation of the DesktopHBIQueryService.
 *
 * <p>Translates HBI queries into VDS query specifications via {@link HBIToVDSTranslator}, and formats
 * query results, metadata, the datasource model and supported functions as HBI JSON responses.
 * Translation and result formatting are split into two calls linked by the client-request-id.
 */
@Service
public class DesktopQueryGrpcService extends DesktopHBIQueryServiceGrpc.DesktopHBIQueryServiceImplBase {

   private final HBILogger m_hbiLogger;
   private final QueryValidator m_queryValidator;
   private final QueryMetadataCrossValidator m_queryMetadataCrossValidator;
   private final HBIToVDSTranslator m_hbiToVDSTranslator;
   private final LocalizationService m_localizationService;
   private final HBIRequestState m_hbiRequestState;
   private final HeadlessBiOutputFormatter m_headlessBiOutputFormatter;
   /**
    * Carries query context from the translate call to the format call; entries are written in
    * translateQuery and consumed in formatResultJson.
    */
   private final PendingDesktopQueryStore m_pendingDesktopQueryStore;

   public DesktopQueryGrpcService(HBILogger hbiLogger,
                                  QueryValidator queryValidator,
                                  QueryMetadataCrossValidator queryMetadataCrossValidator,
                                  HBIToVDSTranslator hbiToVDSTranslator,
                                  LocalizationService localizationService,
                                  HBIRequestState hbiRequestState,
                                  HeadlessBiOutputFormatter headlessBiOutputFormatter,
                                  PendingDesktopQueryStore pendingDesktopQueryStore) {
      m_hbiLogger = hbiLogger;
      m_queryValidator = queryValidator;
      m_queryMetadataCrossValidator = queryMetadataCrossValidator;
      m_hbiToVDSTranslator = hbiToVDSTranslator;
      m_localizationService = localizationService;
      m_hbiRequestState = hbiRequestState;
      m_headlessBiOutputFormatter = headlessBiOutputFormatter;
      m_pendingDesktopQueryStore = pendingDesktopQueryStore;
   }

   // -----------------------------------------------------------------------
   // HBI query JSON -> VDS QuerySpec
   // -----------------------------------------------------------------------

   @Override
   public void translateDesktopHBIQueryToQuerySpec(DesktopHBIQuery request,
                                                   StreamObserver<DesktopHBIQuerySpecQuery> responseObserver) {
      // Every RPC follows this pattern: one onNext then onCompleted, runtime exceptions rethrown
      // unchanged, and checked exceptions such as JSON parse errors wrapped with a localized
      // datasource-error message; failures leave the handler as thrown exceptions rather than
      // through onError.
      try {
         responseObserver.onNext(translateQuery(request));
         responseObserver.onCompleted();
      } catch (RuntimeException e) {
         throw e;
      } catch (Exception e) {
         throw new RuntimeException(m_localizationService.getMessage("grpc.query.datasource_error"), e);
      }
   }

   // -----------------------------------------------------------------------
   // QuerySpec results -> HBI response JSON
   // -----------------------------------------------------------------------

   @Override
   public void formatQueryResults(DesktopHBIQuerySpecResults request,
                                  StreamObserver<DesktopHBIQueryResults> responseObserver) {
      try {
         String json = formatResultJson(request);
         responseObserver.onNext(DesktopHBIQueryResults.newBuilder().setQueryResponse(json).build());
         responseObserver.onCompleted();
      } catch (RuntimeException e) {
         throw e;
      } catch (Exception e) {
         throw new RuntimeException(m_localizationService.getMessage("grpc.query.datasource_error"), e);
      }
   }

   @Override
   public void readDesktopHBIMetadata(DesktopHBIReadMetadataRequest request,
                                      StreamObserver<DesktopHBIReadMetadataResults> responseObserver) {
      try {
         String json = formatMetadataJson(request);
         responseObserver.onNext(DesktopHBIReadMetadataResults.newBuilder().setMetadataResponse(json).build());
         responseObserver.onCompleted();
      } catch (RuntimeException e) {
         throw e;
      } catch (Exception e) {
         throw new RuntimeException(m_localizationService.getMessage("grpc.query.datasource_error"), e);
      }
   }

   @Override
   public void getDesktopHBIDatasourceModel(DesktopHBIDatasourceModelRequest request,
                                            StreamObserver<DesktopHBIDatasourceModelResults> responseObserver) {
      try {
         String json = formatDatasourceModelJson(request);
         responseObserver.onNext(DesktopHBIDatasourceModelResults.newBuilder()
                 .setDatasourceModelResponse(json).build());
         responseObserver.onCompleted();
      } catch (RuntimeException e) {
         throw e;
      } catch (Exception e) {
         throw new RuntimeException(m_localizationService.getMessage("grpc.query.datasource_error"), e);
      }
   }

   @Override
   public void listDesktopHBISupportedFunctions(DesktopHBISupportedFunctionsRequest request,
                                                StreamObserver<DesktopHBISupportedFunctionsResults> responseObserver) {
      try {
         String json = formatSupportedFunctionsJson(request);
         responseObserver.onNext(DesktopHBISupportedFunctionsResults.newBuilder()
                 .setSupportedFunctionsResponse(json).build());
         responseObserver.onCompleted();
      } catch (RuntimeException e) {
         throw e;
      } catch (Exception e) {
         throw new RuntimeException(m_localizationService.getMessage("grpc.query.datasource_error"), e);
      }
   }

   // -----------------------------------------------------------------------
   // Private helpers
   // -----------------------------------------------------------------------

   private DesktopHBIQuerySpecQuery translateQuery(DesktopHBIQuery request) throws Exception {
      // A malformed query JSON, or one that does not fit Query, throws JsonProcessingException
      // here, which the RPC method wraps.
      Query query = ObjectUtils.getObjectMapper().readValue(request.getQuery(), Query.class);
      // Options are parsed right after the query and before validation, so malformed options JSON
      // fails the call even when the query itself is valid.
      QueryDatasourceOptions options = parseDatasourceOptions(request.getOptions());

      m_hbiLogger.logAsJson("hbi_query", query);
      m_hbiLogger.logAsJson("hbi_options", options);
      m_hbiLogger.logAsJson("hbi_datasource", request.getDatasourceName());

      m_queryValidator.validate(query);

      HBIDatasourceMetadataDelegator metadataDelegator = buildMetadataDelegator(request, options);

      // Checks captions used in the query against the request's metadata, which is why it has to
      // follow buildMetadataDelegator.
      m_queryMetadataCrossValidator.validateCaptionsInQuery(query, metadataDelegator);

      // Populate the request state that the translator reads; the sidecar has no VDS session id.
      ProtobufActor actor = ProtobufActor.newBuilder().setSessionId("").build();
      // These three values have to be set before the translator runs, since it receives
      // m_hbiRequestState; the delegator set here is the same one saved for the later formatting
      // call.
      m_hbiRequestState.setProtobufActor(actor);
      m_hbiRequestState.setMetadataDelegator(metadataDelegator);
      m_hbiRequestState.setDatasourceInternalName(request.getDatasourceName());

      // Only the specs of the returned VDS request are carried into the response; the rest of it
      // is not used.
      ExecuteQuerySpecificationsRequest vdsRequest =
              m_hbiToVDSTranslator.translateQuery(query, options, m_hbiRequestState);

      // Keep the query context for the matching FormatQueryResults call, keyed by client-request-id.
      m_pendingDesktopQueryStore.put(m_hbiRequestState.getClientRequestId(),
              new PendingDesktopQuery(query, options, metadataDelegator));

      DesktopHBIQuerySpecQuery.Builder specQuery = DesktopHBIQuerySpecQuery.newBuilder()
              .setSpecs(vdsRequest.getSpecs());

      // A row limit is copied into the query parameters only when the options give one; with no
      // row limit the query parameters are left untouched.
      if (options.getRowLimit() != null) {
         specQuery.getQueryParametersBuilder().setRowLimit(options.getRowLimit());
      }

      return specQuery.build();
   }

   // Formats the result rows using the query context stored by the earlier translate call.
   private String formatResultJson(DesktopHBIQuerySpecResults request) throws JsonProcessingException {
      // The key comes from this call's request state, so the client has to send the same
      // client-request-id it used for the translate call.
      String clientRequestId = m_hbiRequestState.getClientRequestId();
      // Using remove rather than get makes each saved context single-use: a second
      // formatQueryResults with the same id finds nothing and throws the IllegalStateException
      // below.
      PendingDesktopQuery pending = m_pendingDesktopQueryStore.remove(clientRequestId);
      if (pending == null) {
         // No translate call is pending for this client-request-id.
         throw new IllegalStateException(
                 "No pending Desktop HBI query context for client-request-id "
                         + clientRequestId
                         + "; TranslateDesktopHBIQueryToQuerySpec must run before FormatQueryResults"
                         + " with the same client-request-id, and within the context TTL.");
      }
      Query query = pending.query();
      QueryDatasourceOptions options = pending.options();
      HBIDatasourceMetadataDelegator metadataDelegator = pending.metadataDelegator();

      // Rows can be processed only after a TABLE_INFORMATION result has built the context; for
      // results ROW_SET, TABLE_INFORMATION, ROW_SET, the first row set is dropped and only the
      // last one's rows are returned.
      HeadlessBiOutputFormatter.OutputFormatterResponseContext responseContext = null;
      List<Object> rows = new ArrayList<>();

      for (DesktopHBIQuerySpecResult result : request.getResultsList()) {
         switch (result.getResponseCase()) {
            // A later TABLE_INFORMATION replaces the context, so the row sets that follow use the
            // newest table layout while rows already gathered are kept.
            case TABLE_INFORMATION -> responseContext =
                    m_headlessBiOutputFormatter.generateQueryResponseContext(result.getTableInformation(), query, options, metadataDelegator);
            case ROW_SET_DATA_VALUES -> {
               if (responseContext != null) {
                  // Rows from successive row sets are appended in order; row sets of 3 and 2 rows
                  // give 5 rows in total.
                  rows.addAll(m_headlessBiOutputFormatter.processRowSet(result.getRowSetDataValues(), responseContext));
               }
            }
            default -> { } // Other response cases are ignored.
         }
      }

      // The result is a single object holding a data array; with no usable row sets it is an
      // object whose data array is empty.
      return ObjectUtils.getObjectMapper().writeValueAsString(Map.of("data", rows));
   }

   // ReturnFormat defaults to OBJECTS when unset so defaulting happens once at the parse boundary.
   private QueryDatasourceOptions parseDatasourceOptions(String optionsJson) throws JsonProcessingException {
      // Protobuf string getters return an empty string rather than null when a field is unset, so
      // this check turns missing options into defaults.
      QueryDatasourceOptions options = optionsJson.isEmpty()
              ? new QueryDatasourceOptions()
              : ObjectUtils.getObjectMapper().readValue(optionsJson, QueryDatasourceOptions.class);
      // The translator and the later result formatting both read this same options object through
      // the pending context, so the default chosen here applies to both calls.
      options.setReturnFormat(Optional.ofNullable(options.getReturnFormat()).orElse(ReturnFormat.OBJECTS));
      return options;
   }

   // Empty options JSON yields default QueryOptions.
   private QueryOptions parseOptions(String optionsJson) throws JsonProcessingException {
      return optionsJson.isEmpty()
              ? new QueryOptions()
              : ObjectUtils.getObjectMapper().readValue(optionsJson, QueryOptions.class);
   }

   private HBIDatasourceMetadataDelegator buildMetadataDelegator(DesktopHBIQuery request, QueryDatasourceOptions options) {
      // Each translate call builds a new metadata object from the request's metadata; it outlives
      // the call only through the pending context.
      HBIDatasourceMetadata metadata = new HBIDatasourceMetadata(request.getMetadata());
      // Only the caption-as-field-name flag from the datasource options is passed here, while the
      // metadata read below uses the wider constructor that also takes the hidden-field,
      // group-formula and remote-database flags.
      return new HBIDatasourceMetadataDelegator(m_localizationService, metadata, options.getInterpretFieldCaptionsAsFieldNames());
   }

   private String formatMetadataJson(DesktopHBIReadMetadataRequest request) throws JsonProcessingException {
      QueryOptions options = parseOptions(request.getOptions());
      HBIDatasourceMetadata metadata = new HBIDatasourceMetadata(request.getMetadata());
      HBIDatasourceMetadataDelegator metadataDelegator = new HBIDatasourceMetadataDelegator(
              m_localizationService, metadata, options.getInterpretFieldCaptionsAsFieldNames(),
              options.getIncludeHiddenFields(), options.getIncludeGroupFormulas(),
              options.getIncludeRemoteDatabaseNames());

      // The output puts field records under data and puts parameters and date properties under
      // extraData, all taken from the same delegator.
      MetadataOutput output = new MetadataOutput();
      output.setData(m_headlessBiOutputFormatter.formatMetadataOutput(metadataDelegator));

      MetadataOutputExtraData extraData = new MetadataOutputExtraData();
      extraData.setParameters(m_headlessBiOutputFormatter.formatParameterOutput(metadataDelegator.getParameterRecords()));
      extraData.setDateProperties(metadataDelegator.getDateProperties());
      output.setExtraData(extraData);

      return ObjectUtils.getObjectMapper().writeValueAsString(output);
   }

   private String formatDatasourceModelJson(DesktopHBIDatasourceModelRequest request) throws JsonProcessingException {
      // Options are parsed only so that malformed options are rejected; their values are unused here.
      parseOptions(request.getOptions());
      HBIDatasourceMetadata metadata = new HBIDatasourceMetadata(request.getMetadata());
      // The datasource model is built only from the metadata's object graph.
      DatasourceModelOutput output = m_headlessBiOutputFormatter.formatDatasourceModelOutput(metadata.getObjectGraph());
      return ObjectUtils.getObjectMapper().writeValueAsString(output);
   }

   private String formatSupportedFunctionsJson(DesktopHBISupportedFunctionsRequest request)
           throws JsonProcessingException {
      // Options are parsed only so that malformed options are rejected; their values are unused here.
      parseOptions(request.getOptions());
      HBIDatasourceMetadata metadata = new HBIDatasourceMetadata(request.getMetadata());
      // Supported functions come straight from the metadata and are written as a bare JSON array,
      // with no data wrapper.
      List<SupportedFunction> functions = metadata.getSupportedFunctions();
      return ObjectUtils.getObjectMapper().writeValueAsString(functions);
   }

}
