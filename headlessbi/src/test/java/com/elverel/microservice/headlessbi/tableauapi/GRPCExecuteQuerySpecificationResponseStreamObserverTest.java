/*
 * Checks that once rows have reached the client, a session error on the query stream goes to the
 * client through the context's error handler rather than causing a retry. A fake client records
 * each row and error in order, and a retry callback counts its calls. Both the row send and the
 * error run inside a gRPC context that carries that handler.
 */
package com.elverel.microservice.headlessbi.tableauapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elverel.microservice.headlessbi.interceptors.GrpcServerExceptionInterceptor;
import com.elverel.microservice.headlessbi.query.HBIGrpcToHBITranslator;
import com.elverel.microservice.headlessbi.session.VDSSession;
import com.elverel.microservice.headlessbi.util.HBIRequestState;
import com.elverel.microservice.headlessbi.util.QueryEngine;
import com.elverel.microservice.headlessbi.util.RowValueArray;

import io.grpc.Context;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import tableau.headlessbi.v1.Row;

class GRPCExecuteQuerySpecificationResponseStreamObserverTest
{
    @Test
    void sessionErrorAfterRowsWereSentReachesTheClientInsteadOfARetry()
    {
        // Rows and errors share one list so the assertions can check their order.
        List<Object> received = new ArrayList<>();
        StreamObserver<Row> client = new StreamObserver<>()
        {
            @Override
            public void onNext(Row row)
            {
                received.add(row);
            }

            @Override
            public void onError(Throwable t)
            {
                received.add(t);
            }

            @Override
            public void onCompleted()
            {
            }
        };
        AtomicInteger retries = new AtomicInteger();
        GRPCExecuteQuerySpecificationResponseStreamObserver observer =
                new GRPCExecuteQuerySpecificationResponseStreamObserver(null, null, null, client, new HBIGrpcToHBITranslator());
        HBIRequestState requestState = new HBIRequestState();
        requestState.setRoutingTarget(QueryEngine.VDS);
        observer.setHBIRequestState(requestState);
        // Only executeQueryWithRetries matters here: it counts calls, while the session-cache and
        // channel hooks do nothing.
        observer.setRetryCallback(new IRetryableExecuteQuery()
        {
            @Override
            public void executeQueryWithRetries(ExecuteQuerySpecificationResponseStreamObserver streamObserver)
            {
                retries.incrementAndGet();
            }

            @Override
            public void returnVDSSessionToCache(HBIRequestState headlessBIRequestState)
            {
            }

            @Override
            public void evictChannelForWorker(VDSSession vdsSession)
            {
            }
        });
        RowValueArray row = new RowValueArray();
        row.add("East");
        // Turns any error into INTERNAL with the original as its cause, so an INTERNAL code at the
        // client proves this handler was used.
        Function<Throwable, StatusRuntimeException> handler = t -> Status.INTERNAL.withCause(t).asRuntimeException();

        // Both calls run inside this context so the handler is visible under ERROR_HANDLER_KEY
        // while they execute.
        Context.current().withValue(GrpcServerExceptionInterceptor.ERROR_HANDLER_KEY, handler).run(() -> {
            observer.sendStreamData(List.of(row));
            observer.onError(Status.NOT_FOUND.asRuntimeException());
        });

        // One row and one error reached the client, with the error second.
        assertEquals(2, received.size());
        assertEquals(Status.Code.INTERNAL, ((StatusRuntimeException) received.get(1)).getStatus().getCode());
        assertEquals(0, retries.get());
    }
}
