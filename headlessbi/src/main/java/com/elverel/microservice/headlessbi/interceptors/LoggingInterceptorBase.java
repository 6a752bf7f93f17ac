/*
 * Holds the shared logging steps for the HTTP and gRPC interceptors through the injected HBILogger
 * and TelemetryReporter. It provides one field set for datasource calls and a smaller one for
 * simple requests, and an end-of-call flush for gRPC that reads the parent id from GrpcCallState.
 * It also validates client request ids. The version and host it logs come from environment
 * variables in online mode and from app config otherwise.
 */
package com.elverel.microservice.headlessbi.interceptors;

import com.elverel.microservice.headlessbi.grpc.GrpcCallState;
import com.elverel.microservice.headlessbi.telemetry.TelemetryReporter;
import com.elverel.microservice.headlessbi.util.HBILogger;

import io.grpc.ServerCall;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class LoggingInterceptorBase extends InterceptorBase
{
    @Autowired
    protected HBILogger m_logger;

    @Autowired
    protected TelemetryReporter m_telemetryReporter;

    protected final void datasourceQueryLogging()
    {
        // LocalDateTime has no zone, so the timestamp is server local time in ISO form without an
        // offset.
        m_logger.log("request_timestamp", LocalDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME));
        m_logger.log("server_version_hbi", getTableauVersion());
        m_logger.log("saas", isOnline());
        m_logger.log("host_group_hbi", getTableauHost());
        m_logger.log("api_version", "v1");
    }

    protected final void simpleRequestLogging()
    {
        m_logger.log("host_group_hbi", getTableauHost());
    }

    protected final <ReqT, RespT> void processLogAndTelemetry(ServerCall<ReqT, RespT> call)
    {
        // Any exception is caught and logged, so closing the gRPC call continues. A failure before
        // flushLog skips both the flush and the telemetry.
        try
        {
            final GrpcCallState contextCallState = GrpcCallState.STATE_KEY.get();

            final String parentId = contextCallState.getState("savedParentId");
            final String traceId = MDC.get("trace_id");
            if (StringUtils.isNotEmpty(parentId))
            {
                m_logger.log("hbi_parent_id", parentId);
            }

            if (StringUtils.isNotEmpty(traceId))
            {
                m_logger.log("hbi_trace_id", traceId);
            }

            m_logger.flushLog();

            // The gRPC datasource check leaves out translation methods, so those calls flush logs
            // but report no telemetry.
            if (isDatasourceRelatedApi(call))
            {
                m_telemetryReporter.reportTelemetry();
            }
        }
        catch (Exception e)
        {
            HBILogger.logErrorDirect("failed to flush logs", e);
        }
    }

    /**
     * A non-blank value that parses as a UUID is returned unchanged. A value like "abc" logs an
     * error and is replaced by a random UUID. A null or blank value gets a random UUID without an
     * error.
     */
    protected final String validateOrCreateClientRequestId(String clientRequestId)
    {
        if (!StringUtils.isBlank(clientRequestId))
        {
            try
            {
                UUID.fromString(clientRequestId);
                return clientRequestId;
            }
            catch (IllegalArgumentException iae)
            {
                HBILogger.logErrorDirect("Invalid clientRequestId", iae);
            }
        }

        return UUID.randomUUID().toString();
    }

    /**
     * Online mode reads the SERVICE_VERSION environment variable; otherwise it uses the
     * version.external property, or null if that is unset.
     */
    private String getTableauVersion()
    {
        if (isOnline())
        {
            return System.getenv("SERVICE_VERSION");
        }
        else
        {
            return m_appConfig.getProperty("version.external", String.class).orElse(null);
        }
    }

    /**
     * Online mode uses the HOSTNAME environment variable. Otherwise a non-empty
     * gateway.public.host wins, then the host property, and the result is null if neither is set.
     */
    private String getTableauHost()
    {
        if (isOnline())
        {
            return System.getenv("HOSTNAME");
        }
        final String gatewayHost = m_appConfig.getProperty("gateway.public.host", String.class).orElse(null);
        if (!StringUtils.isEmpty(gatewayHost))
        {
            return gatewayHost;
        }
        return m_appConfig.getProperty("host", String.class).orElse(null);
    }
}
