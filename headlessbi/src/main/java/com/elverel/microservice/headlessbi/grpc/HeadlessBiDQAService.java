/*
 * Serves the DQA translateSemanticView call. It turns a semantic view UDTF payload into a
 * HeadlessBI QueryRequest, pairs it with per-request metadata in a QueryRequestForArrowFlight, and
 * returns that message printed as JSON. The class also acts as the converter's
 * IGetSDMForUdtfTranslation, so during conversion the converter can call back into getSDM. getSDM
 * builds a datasource's SemanticModel by running the facade's metadata preparation and then
 * mapping values read from HBIRequestState. Both methods take their caller and session values from
 * HBIRequestState for the current call.
 */
package com.elverel.microservice.headlessbi.grpc;

import com.google.protobuf.util.JsonFormat;
import com.salesforce.tua.dqaservice.v1.DQAServiceGrpc;
import com.salesforce.tua.dqaservice.v1.TranslateSemanticViewRequest;
import com.salesforce.tua.dqaservice.v1.TranslateSemanticViewResponse;
import com.vallalor.standard.grpc.context.v1.ActorV1Context;
import com.elverel.microservice.headlessbi.exceptions.SemanticUdtfQueryConversionException;
import com.elverel.microservice.headlessbi.facade.HeadlessBiFacade;
import com.elverel.microservice.headlessbi.flight.FlightRequestMetadata;
import com.elverel.microservice.headlessbi.query.HBIGrpcToHBITranslator;
import com.elverel.microservice.headlessbi.util.HBILogger;
import com.elverel.microservice.headlessbi.util.HBIRequestState;
import com.elverel.microservice.headlessbi.util.MetadataToSDMMapper;
import com.elverel.microservice.headlessbi.v1.model.Datasource;
import com.elverel.microservice.headlessbi.v1.model.QueryRequest;
import com.elverel.microservice.headlessbi.v1.model.ReadMetadataRequest;
import com.elverel.microservices.headlessbi.waii.conversion.IGetSDMForUdtfTranslation;
import com.elverel.microservices.headlessbi.waii.conversion.SemanticUdtfConversionException;
import com.elverel.microservices.headlessbi.waii.conversion.SemanticUdtfToHBIQueryConverter;
import com.waii.semanticmodel.api.v1.model.SemanticModel;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

import tableau.headlessbi.v1.QueryRequestForArrowFlight;

@Service
public class HeadlessBiDQAService extends DQAServiceGrpc.DQAServiceImplBase implements IGetSDMForUdtfTranslation {
    private final SemanticUdtfToHBIQueryConverter m_semanticUdtfToHBIQueryConverter;
    /**
     * getSDM reads this state only after the facade call, and translateSemanticView reads the
     * actor and session values from it.
     */
    private final HBIRequestState m_hbiRequestState;
    private final HBILogger m_hbiLogger;
    private final HeadlessBiFacade m_headlessBiFacade;
    private final HBIGrpcToHBITranslator m_hbiGrpcToHBITranslator;
    private final MetadataToSDMMapper m_metadataToSDMMapper;

    @Autowired
    public HeadlessBiDQAService(
            HBIRequestState hbiRequestState,
            HBILogger logger,
            SemanticUdtfToHBIQueryConverter semanticUdtfToHBIQueryConverter,
            HeadlessBiFacade headlessBiFacade,
            HBIGrpcToHBITranslator hbiGrpcToHBITranslator,
            MetadataToSDMMapper metadataToSDMMapper
    ) {
        m_hbiRequestState = hbiRequestState;
        m_hbiLogger = logger;
        m_semanticUdtfToHBIQueryConverter = semanticUdtfToHBIQueryConverter;
        m_headlessBiFacade = headlessBiFacade;
        m_hbiGrpcToHBITranslator = hbiGrpcToHBITranslator;
        m_metadataToSDMMapper = metadataToSDMMapper;
    }

    /**
     * On success, exactly one response is sent, followed by onCompleted.
     */
    @Override
    public void translateSemanticView(TranslateSemanticViewRequest request, StreamObserver<TranslateSemanticViewResponse> responseObserver) {
      try {
        // The raw UDTF is logged before conversion, so input that later fails to convert is still
        // in the log.
        m_hbiLogger.logJsonString("hbi_waii_ast", request.getSemanticViewUdtf());

        // Passing this as the SDM source lets the converter call getSDM for any datasource the
        // UDTF refers to.
        QueryRequest query = m_semanticUdtfToHBIQueryConverter.convert(request.getSemanticViewUdtf(), this);
        // The serialized query becomes the flight payload and is also logged.
        String strHBIQuery = m_semanticUdtfToHBIQueryConverter.getObjectMapper().writeValueAsString(query);
        m_hbiLogger.logJsonString("hbi_query_json", strHBIQuery);

        // The metadata carries the caller's actor wire format and session values next to the
        // query, serialized with the same ObjectMapper.
        FlightRequestMetadata metadata = new FlightRequestMetadata(
                m_hbiRequestState.getProtobufActor().getWireFormat(),
                m_hbiRequestState.getVizqlSessionId(),
                m_hbiRequestState.getGlobalSessionHeader());
        String strMetadata = m_semanticUdtfToHBIQueryConverter.getObjectMapper().writeValueAsString(metadata);

        QueryRequestForArrowFlight flightRequest = QueryRequestForArrowFlight.newBuilder()
                .setRequestPayload(strHBIQuery)
                .setRequestMetadata(strMetadata)
                .build();
        // JsonFormat can throw InvalidProtocolBufferException; the Throwable branch below catches
        // it and reports INTERNAL.
        String flightString = JsonFormat.printer().print(flightRequest);
        TranslateSemanticViewResponse response = TranslateSemanticViewResponse.newBuilder().setStructuredSemanticQuery(flightString).build();
        // Status 200 is logged just before the response is sent; the failure branch logs 500
        // instead.
        m_hbiLogger.log("hbi_http_status_code", HttpStatus.OK.value());
        responseObserver.onNext(response);
        responseObserver.onCompleted();
      } catch (SemanticUdtfConversionException e) {
          m_hbiLogger.logJsonString("hbi_failed_waii_ast", e.getSemanticUdtfJson());
          throw new SemanticUdtfQueryConversionException(e);
      } catch (Throwable t) {
          HBILogger.logErrorDirect("Failed to translate semantic view", t);
          m_hbiLogger.log("hbi_http_status_code", HttpStatus.INTERNAL_SERVER_ERROR.value());
          responseObserver.onError(Status.INTERNAL
                .withDescription("Failed to translate semantic view: " + t.getMessage())
                .withCause(t)
                .asRuntimeException());
      }
    }

    /**
     * Called by the converter during translateSemanticView.
     */
    @Override
    public SemanticModel getSDM(Datasource datasource) throws Exception {
        try {
            ReadMetadataRequest readMetadataRequest = new ReadMetadataRequest(datasource);

            // Prepares the metadata inputs for the semantic translation
            m_headlessBiFacade.prepareSdmSemanticTranslationInputs(ActorV1Context.get(), readMetadataRequest);

            // trimToNull maps blank values to null and trims the rest, so "  " becomes null and "
            // Sales " becomes "Sales" before they reach the mapper.
            String sdmApiName = StringUtils.trimToNull(m_hbiRequestState.getVizqlSdmApiName());
            String workbookLastModifiedIso = StringUtils.trimToNull(m_hbiRequestState.getVizqlWorkbookLastModifiedIso());
            String datasourceLabel = StringUtils.trimToNull(m_hbiRequestState.getVizqlDatasourceLabel());

            // Translate response metadata to a SemanticModel
            return m_metadataToSDMMapper.mapFieldsToSemanticDefinition(
                    m_hbiRequestState.getMetadataDelegator(), sdmApiName, workbookLastModifiedIso, datasourceLabel);
        } catch (Exception e) {
            // The same exception is rethrown after logging, so the converter sees the original
            // failure.
            HBILogger.logErrorDirect("Fetching SDM Failed", e);
            throw e;
        }
    }
}
