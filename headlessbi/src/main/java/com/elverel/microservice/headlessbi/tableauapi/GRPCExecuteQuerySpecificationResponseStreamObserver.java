/*
 * Adapts the parent class's query-response streaming to a gRPC stream of rows. Incoming responses
 * go through the parent's onNext, and the overridden send hooks turn its events into gRPC calls:
 * rows are translated and sent one by one, completion ends the stream, and errors become a
 * StatusRuntimeException built by the handler fetched from the exception interceptor's key. The
 * inherited streaming state is updated here when data is sent and when processing fails.
 */
package com.elverel.microservice.headlessbi.tableauapi;

import com.vallalor.vizdataservice.v1.ExecuteQuerySpecificationsResponse;
import com.elverel.microservice.headlessbi.interceptors.GrpcServerExceptionInterceptor;
import com.elverel.microservice.headlessbi.output.HeadlessBiOutputFormatter;
import com.elverel.microservice.headlessbi.query.HBIGrpcToHBITranslator;
import com.elverel.microservice.headlessbi.v1.model.Query;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.function.Function;

import tableau.headlessbi.v1.Row;

/**
 * GRPC implementation of ExecuteQuerySpecificationResponseStreamObserver
 */
public class GRPCExecuteQuerySpecificationResponseStreamObserver extends ExecuteQuerySpecificationResponseStreamObserver {

    /**
     * Downstream gRPC observer that receives every translated row and then the final completion or
     * error.
     */
    private StreamObserver<Row> m_grpcStreamObserver;
    private final HBIGrpcToHBITranslator m_grpcTranslator;

    public GRPCExecuteQuerySpecificationResponseStreamObserver(
        HeadlessBiOutputFormatter headlessBiOutputFormatter,
        Query query,
        LocalizationService localizationService,
        StreamObserver<Row> grpcStreamObserver,
        HBIGrpcToHBITranslator grpcTranslator) {
      super(headlessBiOutputFormatter, query, localizationService);
      this.m_grpcStreamObserver = grpcStreamObserver;
      this.m_grpcTranslator = grpcTranslator;
    }

    @Override
    public void onNext(ExecuteQuerySpecificationsResponse value) {
      try {
        super.onNext(value);
      } catch (Exception e) {
        // Any exception from the parent's processing marks the stream as failed and goes to the
        // gRPC client as an error status, so it does not reach the caller of onNext.
        m_streamingState = StreamingState.ERROR_AFTER_STREAMING;
        Function<Throwable, StatusRuntimeException> handler = GrpcServerExceptionInterceptor.ERROR_HANDLER_KEY.get();
        m_grpcStreamObserver.onError(handler.apply(e));
      }
    }

    /**
     * Does nothing, because gRPC has no begin event, so rowCount is ignored.
     */
    @Override
    public void sendStreamBeginningEvent(int rowCount) {
      // gRPC doesn't send a begin event
      return;
    }

    @Override
    public void sendStreamData(List<Object> rows) {
      // convert to the GRPC row
      List<Row> grpcRows = m_grpcTranslator.translateRowsToGrpc(rows);

      // stream the row back
      for (Row row : grpcRows) {
        m_grpcStreamObserver.onNext(row);
        // Set after each row, so the state reads FIRST_DATA_SENT only once at least one row has
        // gone out; an empty batch leaves the state unchanged.
        m_streamingState = StreamingState.FIRST_DATA_SENT;
      }
    }

    @Override
    public void sendStreamComplete() {
      // End the grpc stream
      m_grpcStreamObserver.onCompleted();
    }

    @Override
    public void sendStreamErrorEventAndComplete(Throwable exception) {
      // Uses the same conversion as onNext, so both error paths give the client the same kind of
      // status.
      Function<Throwable, StatusRuntimeException> handler = GrpcServerExceptionInterceptor.ERROR_HANDLER_KEY.get();
      m_grpcStreamObserver.onError(handler.apply(exception));
    }
}
