package com.elverel.microservice.headlessbi.tableauapi;

import com.vallalor.vizdataservice.v1.ExecuteQuerySpecificationsResponse;
import com.vallalor.vizdataservice.v1.ExecuteWorkbookDatasourceQuerySpecificationsResponse;
import com.elverel.microservice.headlessbi.exceptions.HeadlessBIResponseStatusException;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

/**
 * Adapts the {@code ExecuteWorkbookDatasourceQuerySpecificationsResponse} oneof into VDS's
 * {@code ExecuteQuerySpecificationsResponse} so the existing {@link HTTPExecuteQuerySpecificationResponseStreamObserver}
 * can consume VizQL Server responses unchanged.
 *
 * <p>If the upstream stream fails with a {@code StatusRuntimeException} that maps to a
 * {@link HeadlessBIResponseStatusException}, the mapped exception is forwarded instead of the raw gRPC error.
 */
public class VizqlToVdsResponseAdapter implements StreamObserver<ExecuteWorkbookDatasourceQuerySpecificationsResponse> {
    private final StreamObserver<ExecuteQuerySpecificationsResponse> m_inner;
    private final LocalizationService m_localizationService;

    public VizqlToVdsResponseAdapter(final StreamObserver<ExecuteQuerySpecificationsResponse> inner,
                                     final LocalizationService localizationService) {
        m_inner = inner;
        m_localizationService = localizationService;
    }

    @Override
    public void onNext(final ExecuteWorkbookDatasourceQuerySpecificationsResponse value) {
        // Only table information and row-set values are copied. Any other case in the response
        // yields an empty message.
        final ExecuteQuerySpecificationsResponse.Builder builder = ExecuteQuerySpecificationsResponse.newBuilder();
        if (value.hasTableInformation()) {
            builder.setTableInformation(value.getTableInformation());
        }
        if (value.hasRowSetDataValues()) {
            builder.setRowSetDataValues(value.getRowSetDataValues());
        }
        // Forwarded even when neither field is set, so the inner observer sees every upstream
        // message.
        m_inner.onNext(builder.build());
    }

    @Override
    public void onCompleted() {
        m_inner.onCompleted();
    }

    @Override
    public void onError(final Throwable t) {
        Throwable toForward = t;
        // Only StatusRuntimeException is mapped. Other throwables, and statuses the mapper returns
        // null for, are forwarded unchanged.
        if (t instanceof StatusRuntimeException sre) {
            final HeadlessBIResponseStatusException mapped = VizqlServerAPI.mapVizqlGrpcErrorToHeadlessBIException(sre, m_localizationService);
            if (mapped != null) {
                toForward = mapped;
            }
        }
        m_inner.onError(toForward);
    }
}
