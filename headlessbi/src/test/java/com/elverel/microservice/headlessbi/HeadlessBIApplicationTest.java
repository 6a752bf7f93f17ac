package com.elverel.microservice.headlessbi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;

/**
 * The application context starts with the service's own configuration (default.properties); only its gRPC and
 * Arrow Flight ports are ephemeral. The outside servers are absent: nothing is called until a request needs them.
 */
@SpringBootTest(classes = HeadlessBIApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"vizqldataservice_grpc_0.port=0", "vizqldataservice_arrow_0.port=0"})
class HeadlessBIApplicationTest
{
    // Filled with the HTTP port the server picked at random, which is known only after startup.
    @LocalServerPort
    private int m_port;

    @Test
    void startsAndAnswersSimpleRequest() throws Exception
    {
        // Uses the plain JDK client, independent of the Spring context.
        HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create("http://localhost:" + m_port + "/vizql-data-service/v1/simple-request")).build(),
                HttpResponse.BodyHandlers.ofString());

        // The body is the failure message, so a non-200 answer shows what the server returned.
        assertEquals(200, response.statusCode(), response.body());
        assertEquals("Ahoy! The Headless BI service is up and running.", response.body());
    }
}
