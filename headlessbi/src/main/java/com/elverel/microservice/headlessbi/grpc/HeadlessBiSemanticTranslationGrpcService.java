package com.elverel.microservice.headlessbi.grpc;

import com.google.gson.JsonParseException;
import com.vallalor.standard.grpc.context.v1.ActorV1Context;
import com.elverel.microservice.headlessbi.facade.HeadlessBiFacade;
import com.elverel.microservice.headlessbi.query.HBIGrpcToHBITranslator;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.util.HBILogger;
import com.elverel.microservice.headlessbi.util.HBIRequestState;
import com.elverel.microservice.headlessbi.util.MetadataToSDMMapper;
import com.elverel.microservice.headlessbi.v1.model.ReadMetadataRequest;

import io.grpc.stub.StreamObserver;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

import tableau.headlessbi.v1.HeadlessBISemanticTranslationServiceGrpc;
import tableau.headlessbi.v1.TranslateMetadataToSDMRequest;
import tableau.headlessbi.v1.TranslateMetadataToSDMResponse;

/**
 * HeadlessBI Semantic Translation Service providing conversion of metadata to Semantic Definition
 * Model (SDM). This service implements the semantic translation service backing
 * Headless BI's SDM generation for gRPC.
 */
@Service
public class HeadlessBiSemanticTranslationGrpcService
    extends HeadlessBISemanticTranslationServiceGrpc.HeadlessBISemanticTranslationServiceImplBase {

    private final MetadataToSDMMapper m_metadataToSDMMapper;
    private final HeadlessBiFacade m_headlessBiFacade;
    private final HBIGrpcToHBITranslator m_hbiGrpcToHBITranslator;
    private final HBIRequestState m_hbiRequestState;
    private final LocalizationService m_localizationService;
    private final HBILogger m_hbiLogger;


    /**
     * Autowired constructor for HeadlessBiSemanticTranslationGrpcService.
     *
     * @param metadataToSDMMapper      Reference to MetadataToSDMMapper.
     * @param headlessBiFacade         Reference to HeadlessBiFacade.
     * @param hbiGrpcToHBITranslator   Reference to HBIGrpcToHBITranslator.
     * @param hbiRequestState          Reference to HBIRequestState.
     * @param localizationService      Reference to LocalizationService.
     * @param hbiLogger                Reference to HBILogger.
     */
    @Autowired
    public HeadlessBiSemanticTranslationGrpcService(
        MetadataToSDMMapper metadataToSDMMapper,
        HeadlessBiFacade headlessBiFacade,
        HBIGrpcToHBITranslator hbiGrpcToHBITranslator,
        HBIRequestState hbiRequestState,
        LocalizationService localizationService,
        HBILogger hbiLogger) {

        this.m_metadataToSDMMapper = metadataToSDMMapper;
        this.m_headlessBiFacade = headlessBiFacade;
        this.m_hbiGrpcToHBITranslator = hbiGrpcToHBITranslator;
        this.m_hbiRequestState = hbiRequestState;
        this.m_localizationService = localizationService;
        this.m_hbiLogger = hbiLogger;
    }

    /**
     * Translates metadata for a Tableau datasource to a Semantic Definition Model (SDM).
     */
    @Override
    public void translateMetadataToSDM(
        TranslateMetadataToSDMRequest request,
        StreamObserver<TranslateMetadataToSDMResponse> responseObserver) {

        // JsonParseException is a RuntimeException, so its catch must stay ahead of the
        // RuntimeException one. Only it gets the parse-error prefix, and other unchecked
        // exceptions pass through unchanged. Checked exceptions are wrapped with the
        // metadata-error message, and each wrap keeps the cause.
        try {
            // Convert gRPC request to v1 model
            ReadMetadataRequest hbiReadMetadataRequest =
                m_hbiGrpcToHBITranslator.translateGrpcTranslateMetadataToSDMRequest(request);

            // Prepare the SDM translation inputs in the request state
            m_headlessBiFacade.prepareSdmSemanticTranslationInputs(ActorV1Context.get(), hbiReadMetadataRequest);

            // Extract additional information from request state
            String sdmApiName = StringUtils.trimToNull(
                m_hbiRequestState.getVizqlSdmApiName()
            );
            // trimToNull turns empty or whitespace-only values into null, so the mapper gets null
            // rather than a blank string. For example, "  " becomes null and " Sales " becomes
            // "Sales".
            String workbookLastModifiedIso = StringUtils.trimToNull(
                m_hbiRequestState.getVizqlWorkbookLastModifiedIso()
            );
            String datasourceLabel = StringUtils.trimToNull(
                m_hbiRequestState.getVizqlDatasourceLabel()
            );

            // Map the fields to SDM using the MetadataToSDMMapper
            // Try with TK semantic context first, fall back to building SDM without it on error
            String semanticModelJson;
            // Any RuntimeException from the first attempt, including a JsonParseException, is only
            // logged and triggers one retry without the TK semantic context. The retry is not
            // guarded, so if it fails, that exception goes to the outer catches.
            try {
                semanticModelJson = m_metadataToSDMMapper.mapFieldsToSemanticDefinitionJson(
                    m_hbiRequestState.getMetadataDelegator(),
                    sdmApiName,
                    workbookLastModifiedIso,
                    datasourceLabel,
                    m_hbiRequestState.getTkSemanticContext()
                );
            } catch (RuntimeException e) {
                // Error building SDM with TK semantic context. Try again without it.
                HBILogger.logWarnDirect("SDM build with TK semantic context failed; building SDM without TK context: "
                        + e.getMessage());
                semanticModelJson = m_metadataToSDMMapper.mapFieldsToSemanticDefinitionJson(
                    m_hbiRequestState.getMetadataDelegator(),
                    sdmApiName,
                    workbookLastModifiedIso,
                    datasourceLabel
                );
            }

            // Logging happens only after a JSON string was built, whichever attempt produced it.
            // The 200 status is recorded before the response is sent.
            m_hbiLogger.logJsonString("hbi_translated_sdm", semanticModelJson);
            m_hbiLogger.log("hbi_http_status_code", HttpStatus.OK.value());

            // Build response
            TranslateMetadataToSDMResponse response = TranslateMetadataToSDMResponse.newBuilder()
                .setSemanticDataModel(semanticModelJson)
                .build();

            responseObserver.onNext(response);
            responseObserver.onCompleted();
            return;
        } catch (JsonParseException e) {
            throw new RuntimeException(
                m_localizationService.getMessage("grpc.translation.sdm_parse_error")
                    + ": " + e.getMessage(), e
            );
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(
                m_localizationService.getMessage("grpc.translation.metadata_error")
                    + ": " + e.getMessage(), e
            );
        }
    }

}
