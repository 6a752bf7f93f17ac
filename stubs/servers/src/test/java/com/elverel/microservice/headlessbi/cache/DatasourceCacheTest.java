package com.elverel.microservice.headlessbi.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elverel.microservice.headlessbi.HeadlessBIApplication;
import com.elverel.stubs.servers.ServiceTestEnvironment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import redis.clients.jedis.Jedis;

/**
 * The VDS session and metadata caches of a data source, in the real Redis, as the REST queries and the message
 * bus events of the running service fill and clear them.
 */
@SpringBootTest(classes = HeadlessBIApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ExtendWith(OutputCaptureExtension.class)
class DatasourceCacheTest
{
    static final String SITE = "3f2c7a1e-8b4d-4e6f-9a10-5c7d2e8f1b34";
    static final String USER = "7d9e1f20-3a4b-4c5d-8e6f-0a1b2c3d4e5f";
    static final String DATASOURCE = "5e6f7a8b-9c0d-4e1f-a2b3-c4d5e6f7a8b9";
    private static final String TAG = "{" + SITE + ":" + DATASOURCE + "}";
    private static final String SESSION_QUEUE = "hbi-session:" + TAG + ":" + USER;
    private static final String METADATA = "hbi-metadata:" + TAG;
    private static final String SESSION_OPENED = "opened on datasource " + DATASOURCE;
    private static final String METADATA_READ = "VDS metadata read on datasource " + DATASOURCE;

    @LocalServerPort
    private int m_port;

    @DynamicPropertySource
    static void serviceProperties(DynamicPropertyRegistry registry)
    {
        ServiceTestEnvironment.register(registry);
    }

    @BeforeEach
    void clearDatasourceKeys()
    {
        try (Jedis jedis = redis())
        {
            jedis.keys("*" + TAG + "*").forEach(jedis::del);
        }
    }

    @Test
    void secondQueryReusesTheCachedSessionAndMetadata(CapturedOutput output) throws Exception
    {
        assertTrue(query(m_port).contains("Central"));
        List<String> queue = sessionQueue();
        assertEquals(1, queue.size());
        assertEquals(1, count(output, SESSION_OPENED), "the first query opens a VDS session");
        assertEquals(1, count(output, METADATA_READ), "the first query reads the metadata");

        assertTrue(query(m_port).contains("Central"));

        assertEquals(queue, sessionQueue(), "the second query took the cached session and put it back");
        assertEquals(1, count(output, SESSION_OPENED), "no second CreateSession");
        assertEquals(1, count(output, METADATA_READ), "no second ReadMetadata");
    }

    @Test
    void datasourceEventClearsTheCachesOfThatDatasource(CapturedOutput output) throws Exception
    {
        query(m_port);
        List<String> queue = sessionQueue();
        assertEquals(1, queue.size());
        try (Jedis jedis = redis())
        {
            assertTrue(jedis.exists(METADATA));
        }

        // the service subscribed to the bus at start-up
        String bus = "http://localhost:" + ServiceTestEnvironment.standIns().httpPort();
        long subscribed = System.currentTimeMillis() + 10_000;
        while (!HTTP.send(HttpRequest.newBuilder(URI.create(bus + "/subscriptions")).build(),
                HttpResponse.BodyHandlers.ofString()).body().contains("service=vizqldataservice_grpc")
                && System.currentTimeMillis() < subscribed)
        {
            Thread.sleep(50);
        }
        HttpResponse<String> delivered = HTTP.send(HttpRequest.newBuilder(URI.create(bus + "/deliver?datasourceLuid="
                + DATASOURCE + "&siteLuid=" + SITE)).POST(HttpRequest.BodyPublishers.noBody()).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, delivered.statusCode(), delivered.body());

        // the receiver clears the caches after answering the bus
        long deadline = System.currentTimeMillis() + 10_000;
        try (Jedis jedis = redis())
        {
            while ((jedis.exists(SESSION_QUEUE) || jedis.exists(METADATA)) && System.currentTimeMillis() < deadline)
            {
                Thread.sleep(50);
            }
            assertFalse(jedis.exists(SESSION_QUEUE), "session queue cleared");
            assertFalse(jedis.exists(METADATA), "metadata cleared");
        }

        query(m_port);
        assertEquals(2, count(output, SESSION_OPENED), "a new VDS session after the event");
        assertEquals(2, count(output, METADATA_READ), "the metadata read again after the event");
        assertNotEquals(queue, sessionQueue());
    }

    private static final HttpClient HTTP = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    /** Runs a query on the data source as the user (analyst, directory.json) through the REST API and answers the body of a 200 answer. */
    static String query(int port) throws Exception
    {
        HttpResponse<String> response = HTTP.send(HttpRequest.newBuilder(
                        URI.create("http://localhost:" + port + "/vizql-data-service/v1/query-datasource"))
                .header("X-Tableau-Auth", "analyst-token")
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"datasource\":{\"datasourceLuid\":\"" + DATASOURCE + "\"},"
                        + "\"query\":{\"fields\":[{\"fieldCaption\":\"Region\"},{\"fieldCaption\":\"Sales\",\"function\":\"SUM\"}]}}"))
                .build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode(), response.body());
        return response.body();
    }

    /** The cached sessions of the user, once the last query has put its session back (after its answer). */
    private static List<String> sessionQueue() throws InterruptedException
    {
        long deadline = System.currentTimeMillis() + 5_000;
        try (Jedis jedis = redis())
        {
            while (!jedis.exists(SESSION_QUEUE) && System.currentTimeMillis() < deadline)
            {
                Thread.sleep(20);
            }
            return jedis.lrange(SESSION_QUEUE, 0, -1);
        }
    }

    private static Jedis redis()
    {
        return new Jedis("localhost", 6379);
    }

    private static long count(CapturedOutput output, String text)
    {
        return output.getAll().lines().filter(line -> line.contains(text)).count();
    }
}
