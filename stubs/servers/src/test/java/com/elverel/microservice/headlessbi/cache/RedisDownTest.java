package com.elverel.microservice.headlessbi.cache;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elverel.microservice.headlessbi.HeadlessBIApplication;
import com.elverel.stubs.servers.ServiceTestEnvironment;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/** With its Redis stopped, the service still answers: every cache read misses and every write is dropped. */
@SpringBootTest(classes = HeadlessBIApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class RedisDownTest
{
    @LocalServerPort
    private int m_port;

    @DynamicPropertySource
    static void serviceProperties(DynamicPropertyRegistry registry)
    {
        ServiceTestEnvironment.register(registry);
        // a second application context of the test run: ports of its own
        registry.add("vizqldataservice_grpc_0.port", () -> 0);
        registry.add("vizqldataservice_arrow_0.port", () -> 0);
        int stoppedRedisPort = ServiceTestEnvironment.freePort();
        registry.add("cacheserver.hosts", () -> "localhost:" + stoppedRedisPort);
        registry.add("redis.connection_timeout_s", () -> "1");
    }

    @Test
    void queriesAreAnsweredWithoutRedis() throws Exception
    {
        assertTrue(DatasourceCacheTest.query(m_port).contains("Central"));
        assertTrue(DatasourceCacheTest.query(m_port).contains("Central"));
    }
}
