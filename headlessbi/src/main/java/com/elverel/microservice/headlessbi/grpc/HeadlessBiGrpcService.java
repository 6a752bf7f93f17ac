/*
 * Serves the HeadlessBi gRPC API. Each RPC translates the protobuf request into the v1 model
 * through the translator, calls the facade with the actor read from ActorV1Context, then
 * translates the result back onto the response observer. Query and metadata requests are first
 * turned into a Jackson tree and passed to the OpenAPI validator under a named operation before
 * the facade runs. Checked exceptions from the facade are wrapped in a RuntimeException carrying a
 * localized message, while runtime exceptions propagate unchanged. Queries stream rows through an
 * observer built for each call, whereas every other RPC sends one message and then completes.
 */
package com.elverel.microservice.headlessbi.grpc;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.protobuf.Empty;
import com.vallalor.standard.grpc.context.v1.ActorV1Context;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.elverel.microservice.headlessbi.facade.HeadlessBiFacade;
import com.elverel.microservice.headlessbi.interceptors.GrpcServerLoggingAndApiKeyInterceptor;
import com.elverel.microservice.headlessbi.interceptors.OpenApiRequestValidator;
import com.elverel.microservice.headlessbi.query.HBIGrpcToHBITranslator;
import com.elverel.microservice.headlessbi.tableauapi.AuthenticationServiceClient;
import com.elverel.microservice.headlessbi.tableauapi.GRPCExecuteQuerySpecificationResponseStreamObserver;
import com.elverel.microservice.headlessbi.tableauapi.IStreamObserverSupplier;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.util.ObjectUtils;
import com.elverel.microservice.headlessbi.v1.model.SupportedFunction;

import io.grpc.stub.StreamObserver;

import java.util.Base64;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tableau.headlessbi.v1.DatasourceModelOutput;
import tableau.headlessbi.v1.GetDatasourceModelRequest;
import tableau.headlessbi.v1.HeadlessBIServiceGrpc;
import tableau.headlessbi.v1.ListSupportedFunctionRequest;
import tableau.headlessbi.v1.ListSupportedFunctionsResponse;
import tableau.headlessbi.v1.MetadataOutput;
import tableau.headlessbi.v1.QueryRequest;
import tableau.headlessbi.v1.ReadMetadataRequest;
import tableau.headlessbi.v1.Row;
import tableau.headlessbi.v1.SimpleRequestResponse;

/** The gRPC implementation of the HeadlessBi service methods. */
@Service
public class HeadlessBiGrpcService extends HeadlessBIServiceGrpc.HeadlessBIServiceImplBase {
  /**
   * Used in both directions: protobuf to model for incoming requests, and model to protobuf for
   * responses. It is also handed to each query's streaming observer.
   */
  private final HBIGrpcToHBITranslator m_hbiGrpcToHBITranslator;

  private final HeadlessBiFacade m_headlessBiFacade;

  private final AuthenticationServiceClient m_authenticationServiceClient;

  private final LocalizationService m_localizationService;

  private final OpenApiRequestValidator m_openApiRequestValidator;

  /**
   * Shared static mapper whose only job here is converting translated model requests into JsonNode
   * trees for validation.
   */
  private static final ObjectMapper VALIDATION_OBJECT_MAPPER = ObjectUtils.getObjectMapper();

  /**
   * Autowired constructor for HeadlessBiGrpcService.
   *
   * @param hbiGrpcToHBITranslator Reference to HBIGrpcToHBITranslator.
   * @param headlessBiFacade Reference to HeadlessBiFacade.
   * @param authenticationServiceClient Reference to AuthenticationServiceClient.
   * @param localizationService Reference to LocalizationService.
   * @param openApiRequestValidator Reference to OpenApiRequestValidator.
   */
  @Autowired
  public HeadlessBiGrpcService(
      HBIGrpcToHBITranslator hbiGrpcToHBITranslator,
      HeadlessBiFacade headlessBiFacade,
      AuthenticationServiceClient authenticationServiceClient,
      LocalizationService localizationService,
      OpenApiRequestValidator openApiRequestValidator) {
    m_hbiGrpcToHBITranslator = hbiGrpcToHBITranslator;
    m_headlessBiFacade = headlessBiFacade;
    m_authenticationServiceClient = authenticationServiceClient;
    m_localizationService = localizationService;
    m_openApiRequestValidator = openApiRequestValidator;
  }

  /**
   * No rows are written in this method. The facade drives the observer produced by the supplier,
   * and that observer writes to responseStream.
   */
  @Override
  public void queryDatasource(QueryRequest queryRequest, StreamObserver<Row> responseStream) {
    com.elverel.microservice.headlessbi.v1.model.QueryRequest hbiModelRequest =
        m_hbiGrpcToHBITranslator.translateGrpcQuery(queryRequest);
    // Validation runs on the translated model rather than the raw protobuf, so the translator's
    // output must satisfy the "query-datasource" schema.
    JsonNode queryObject = VALIDATION_OBJECT_MAPPER.valueToTree(hbiModelRequest);
    m_openApiRequestValidator.validate(queryObject, "query-datasource");
    // The lambda captures this call's responseStream and the translator, while the facade supplies
    // the output formatter, query and localization service when it creates the observer.
    final IStreamObserverSupplier<GRPCExecuteQuerySpecificationResponseStreamObserver>
        outputObserverSupplier =
            (outputFormatter, query, localizationService) ->
                new GRPCExecuteQuerySpecificationResponseStreamObserver(
                    outputFormatter,
                    query,
                    localizationService,
                    responseStream,
                    m_hbiGrpcToHBITranslator);
    try {
      m_headlessBiFacade.queryDatasource(getActor(), hbiModelRequest, outputObserverSupplier);
    } catch (RuntimeException er) {
      // Rethrown as is so its type and message reach the gRPC layer unwrapped. Only checked
      // exceptions get the localized wrapper below.
      throw er;
    } catch (Exception e) {
      throw new RuntimeException(
          m_localizationService.getMessage("grpc.query.datasource_error"), e);
    }
  }

  /**
   * Follows the same validate-then-call order as queryDatasource, under the "read-metadata"
   * operation, but the result is a single message.
   */
  @Override
  public void readMetadata(
      ReadMetadataRequest request, StreamObserver<MetadataOutput> responseObserver) {
    com.elverel.microservice.headlessbi.v1.model.ReadMetadataRequest
        hbiReadMetadataRequest = m_hbiGrpcToHBITranslator.translateGrpcReadmetadata(request);
    JsonNode queryObject = VALIDATION_OBJECT_MAPPER.valueToTree(hbiReadMetadataRequest);
    m_openApiRequestValidator.validate(queryObject, "read-metadata");
    try {
      com.elverel.microservice.headlessbi.v1.model.MetadataOutput hbiMetadataOutput =
          m_headlessBiFacade.readMetadata(getActor(), hbiReadMetadataRequest);
      // The facade result is converted to protobuf before sending. onCompleted follows
      // immediately, so exactly one MetadataOutput is emitted.
      responseObserver.onNext(
          m_hbiGrpcToHBITranslator.translateMetadataOutputToGrpc(hbiMetadataOutput));
      responseObserver.onCompleted();
    } catch (RuntimeException er) {
      throw er;
    } catch (Exception e) {
      throw new RuntimeException(
          m_localizationService.getMessage("grpc.query.read_metadata_error"), e);
    }
  }

  /**
   * Unlike query and metadata, this request goes straight from translation to the facade without
   * OpenAPI validation.
   */
  @Override
  public void listSupportedFunctions(
      ListSupportedFunctionRequest request,
      StreamObserver<ListSupportedFunctionsResponse> responseObserver) {
    com.elverel.microservice.headlessbi.v1.model.ListSupportedFunctionRequest
        listSupportedFunctionRequest =
            m_hbiGrpcToHBITranslator.translateGrpcListSupportedFunctionRequest(request);

    try {
      List<SupportedFunction> supportedFunctions =
          m_headlessBiFacade.listSupportedFunctions(getActor(), listSupportedFunctionRequest);
      // The whole list is translated into one ListSupportedFunctionsResponse, so an empty list
      // still produces one message.
      responseObserver.onNext(
          m_hbiGrpcToHBITranslator.translateSupportedFunctionsToGrpc(supportedFunctions));
      responseObserver.onCompleted();
    } catch (RuntimeException er) {
      throw er;
    } catch (Exception e) {
      throw new RuntimeException(
          m_localizationService.getMessage("grpc.query.list_functions_error"), e);
    }
  }

  /**
   * Has no try/catch, so any exception from the auth client or the facade propagates directly.
   */
  @Override
  public void simpleRequest(
      Empty request, StreamObserver<SimpleRequestResponse> simpleRequestResponseStreamObserver) {
    String responseString;

    // When an auth token is present, return the resolved user's wire format as Base64
    String token = GrpcServerLoggingAndApiKeyInterceptor.AUTH_TOKEN.get();

    // The token is a thread-local set by the logging and API-key interceptor. Null means the call
    // carried none.
    if (null != token) {
      // getUserFromToken is called with three empty strings as its extra arguments. The user's
      // protobuf wire-format bytes are encoded so they fit the string data field.
      responseString =
          Base64.getEncoder()
              .encodeToString(
                  m_authenticationServiceClient
                      .getUserFromToken(token, "", "", "")
                      .getWireFormat()
                      .toByteArray());
    } else {
      // Without a token, the reply is whatever string the facade returns.
      responseString = m_headlessBiFacade.simpleRequest();
    }

    simpleRequestResponseStreamObserver.onNext(
        SimpleRequestResponse.newBuilder().setData(responseString).build());
    simpleRequestResponseStreamObserver.onCompleted();
  }

  /**
   * Fetches the datasource model for the requested datasource.
   *
   * @param request the gRPC datasource model request
   * @param responseObserver observer receiving the datasource model
   */
  @Override
  public void getDatasourceModel(
      GetDatasourceModelRequest request, StreamObserver<DatasourceModelOutput> responseObserver) {
    // Like listSupportedFunctions, this request skips OpenAPI validation. It is translated and
    // then passed straight to the facade.
    com.elverel.microservice.headlessbi.v1.model.GetDatasourceModelRequest
        hbiGetDataSourceModelRequest =
            m_hbiGrpcToHBITranslator.translateGrpcGetDatasourceModelRequest(request);
    try {
      com.elverel.microservice.headlessbi.v1.model.DatasourceModelOutput
          hbiDatasourceModelOutput =
              m_headlessBiFacade.getDatasourceModel(getActor(), hbiGetDataSourceModelRequest);
      // The single model output is translated to protobuf, sent once, and followed by onCompleted.
      responseObserver.onNext(
          m_hbiGrpcToHBITranslator.translateDatasourceModelOutputToGrpc(hbiDatasourceModelOutput));
      responseObserver.onCompleted();
    } catch (RuntimeException er) {
      throw er;
    } catch (Exception e) {
      throw new RuntimeException(
          m_localizationService.getMessage("grpc.query.get_model_error"), e);
    }
  }


  /**
   * Reads the actor from ActorV1Context at call time, and each facade call fetches it afresh
   * rather than caching it.
   */
  private ProtobufActor getActor() {
    return ActorV1Context.get();
  }
}
