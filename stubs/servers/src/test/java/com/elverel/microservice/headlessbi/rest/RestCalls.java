package com.elverel.microservice.headlessbi.rest;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.asyncDispatch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.elverel.stubs.servers.ServiceTestEnvironment;

import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;

/** Users, data sources and calls shared by the REST job tests. */
final class RestCalls
{
    static final String BASE = "/vizql-data-service/v1/";
    /** Tokens of directory.json's users: every grant, no grant, READ only on Superstore. */
    static final String ANALYST = "analyst-token";
    static final String GUEST = "guest-token";
    static final String VIEWER = "viewer-token";
    static final String SUPERSTORE = "5e6f7a8b-9c0d-4e1f-a2b3-c4d5e6f7a8b9";

    private RestCalls()
    {
    }

    /**
     * Points the service at the in-process stand-ins. Its own gRPC and Flight servers take any free port: the
     * REST tests need neither, and the fixed ones stay free for the tests that receive message bus events.
     */
    static void register(DynamicPropertyRegistry registry)
    {
        ServiceTestEnvironment.register(registry);
        registry.add("vizqldataservice_grpc_0.port", () -> 0);
        registry.add("vizqldataservice_arrow_0.port", () -> 0);
    }

    static String datasource(String datasourceLuid)
    {
        return "{\"datasource\":{\"datasourceLuid\":\"" + datasourceLuid + "\"}}";
    }

    /** POSTs a JSON body with the user's token and returns the answer, followed to its end when streamed. */
    static MockHttpServletResponse postAs(MockMvc mvc, String token, String operation, String json) throws Exception
    {
        MvcResult result = mvc.perform(post(BASE + operation)
                .header("X-Tableau-Auth", token)
                .contentType(MediaType.APPLICATION_JSON)
                .content(json)).andReturn();
        if (result.getRequest().isAsyncStarted())
        {
            result.getAsyncResult(30_000);
            result = mvc.perform(asyncDispatch(result)).andReturn();
        }
        return result.getResponse();
    }
}
