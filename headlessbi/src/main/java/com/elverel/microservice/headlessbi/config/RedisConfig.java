/*
 * Builds the Redis client beans from application config: a shared pool config, credentials, a
 * client config with optional TLS, and a host list parsed from cacheserver.hosts.
 * consistentHashRouter combines these into one JedisPool per host. It names each pool, registers
 * each with RedisHealthTracker, and wraps them in an HBIJedisPoolRouter. The authentication mode
 * drives several beans: "iam" selects IAM credentials and also forces TLS, and any other mode uses
 * a password over plain or TLS connections.
 */
package com.elverel.microservice.headlessbi.config;

import com.vallalor.core.config.IAppConfig;
import com.elverel.domain.caching.util.routing.NamedObject;
import com.elverel.microservice.headlessbi.redis.HBIJedisPoolRouter;
import com.elverel.microservice.headlessbi.redis.RedisHealthTracker;
import com.elverel.redis.utils.IAMJedisClientConfig;
import com.elverel.redis.utils.RedisIAMCredentials;
import com.elverel.redis.utils.RedisPasswordCredentials;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.http.conn.ssl.NoopHostnameVerifier;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.RedisCredentials;

@Configuration
public class RedisConfig
{
    private static final String REDIS_HOST_CONFIG = "cacheserver.hosts";
    private static final String TLS_HOSTNAME_VALIDATION = "security.client.tls_hostname_validation";
    private static final Logger LOGGER = LoggerFactory.getLogger(RedisConfig.class);
    private static final String REDIS_CONNECTION_TIMEOUT_CONFIG = "redis.connection_timeout_s";
    private static final String REDIS_PASSWORD_CONFIG = "redis.password";
    private static final String REDIS_AUTH_MODE = "redis.authentication_mode";
    private static final String REDIS_POOL_SIZE = "vizqldataservice.redis_pool_size";
    private static final String USE_SSL_CONFIG = "external_cache.ssl_tls_enabled";
    /**
     * testOnBorrow validates each connection before it is handed out. maxTotal comes from
     * vizqldataservice.redis_pool_size, which defaults to 20.
     */
    @Bean
    public JedisPoolConfig jedisPoolConfig(IAppConfig appConfig)
    {
        var poolConfig = new JedisPoolConfig();
        poolConfig.setBlockWhenExhausted(true); // Don't throw an exception if exhausted
        poolConfig.setTestOnBorrow(true);
        poolConfig.setMaxTotal(getPoolSize(appConfig));
        return poolConfig;
    }

    /**
     * IAM is chosen only when redis.authentication_mode equals "iam" exactly, case-sensitive. Any
     * other value, or a missing one, selects password credentials.
     */
    @Bean
    public RedisCredentials redisCredentials(IAppConfig appConfig)
    {
        boolean useIAM = isUseIAM(appConfig);
        if (useIAM)
        {
            return getIAMRedisCredentials(appConfig);
        }
        else
        {
            return getPasswordRedisCredentials(appConfig);
        }
    }

    private RedisCredentials getIAMRedisCredentials(IAppConfig appConfig)
    {
        LOGGER.info("Initializing Redis connection pool using IAM authentication");
        String redisIamUser = appConfig.getString("redis.user_name");
        String redisCluster = appConfig.getString("redis.cluster_name");
        String redisRegion = appConfig.getString("redis.region_name");

        LOGGER.info("Redis IAM authentication is enabled: username = {}, cluster name = {}, region = {}",
                redisIamUser, redisCluster, redisRegion);

        return new RedisIAMCredentials(redisIamUser, redisCluster, redisRegion);
    }

    private RedisCredentials getPasswordRedisCredentials(IAppConfig appConfig)
    {
        LOGGER.info("Initializing Redis connection pool using password authentication");
        // When redis.password is unset, the credentials are built with a null password.
        String redisPassword = appConfig.getProperty(REDIS_PASSWORD_CONFIG, String.class).orElse(null);
        return new RedisPasswordCredentials(redisPassword);
    }

    /**
     * TLS is on when external_cache.ssl_tls_enabled is true or IAM is in use. The timeout is
     * configured in seconds and multiplied by 1000, so the default of 30 becomes 30000 ms. The
     * same value is passed for both timeout arguments.
     */
    @Bean
    public IAMJedisClientConfig iamJedisClientConfig(IAppConfig appConfig, RedisCredentials redisCredentials)
    {
        boolean useIAM = isUseIAM(appConfig);
        boolean useSsl = appConfig.getBool(USE_SSL_CONFIG) || useIAM;
        LOGGER.info("Redis SSL/TLS is {}", useSsl ? "enabled" : "disabled");

        int connectionTimeoutInMs = appConfig.getProperty(REDIS_CONNECTION_TIMEOUT_CONFIG, Integer.class).orElse(30) * 1000;
        if (useSsl) {
            return getSecureJedisClientConfig(appConfig, redisCredentials, connectionTimeoutInMs);
        }
        else
        {
            // Not use SSL means we are using password authentication
            return new IAMJedisClientConfig(redisCredentials, connectionTimeoutInMs, connectionTimeoutInMs);
        }
    }

    /**
     * Hostname validation defaults to true. When it is set to false, NoopHostnameVerifier accepts
     * any host name in the server certificate. The SSLParameters are created empty.
     */
    private IAMJedisClientConfig getSecureJedisClientConfig(IAppConfig appConfig, RedisCredentials redisCredentials, int connectionTimeoutInMs)
    {
        boolean useTlsHostnameValidation = appConfig.getProperty(TLS_HOSTNAME_VALIDATION, Boolean.class).orElse(true);
        HostnameVerifier hostnameVerifier = useTlsHostnameValidation
                ? SSLConnectionSocketFactory.getDefaultHostnameVerifier()
                : NoopHostnameVerifier.INSTANCE;
        SSLParameters sslParameters = new SSLParameters();
        SSLSocketFactory sslSocketFactory = getSSLSocketFactory();
        return new IAMJedisClientConfig(redisCredentials, connectionTimeoutInMs, connectionTimeoutInMs, sslSocketFactory, sslParameters, hostnameVerifier);
    }

    /**
     * Passing nulls to init makes the context use the JSSE default key managers, trust managers
     * and SecureRandom. Any failure is rethrown as IllegalStateException, which stops creation of
     * the client-config bean.
     */
    private SSLSocketFactory getSSLSocketFactory() {
        try
        {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        }
        catch (Exception e)
        {
            LOGGER.error("Failed to build SSLSocketFactory", e);
            throw new IllegalStateException("Failed to build SSLSocketFactory", e);
        }
    }

    /**
     * split drops trailing empty strings, so an input made only of commas, such as ",,", yields an
     * empty array and fails here. Other malformed entries reach the per-entry checks below.
     */
    @Bean
    public List<HostAndPort> redisHosts(IAppConfig appConfig)
    {
        String hosts = appConfig.getString(REDIS_HOST_CONFIG);
        String[] servers = hosts.split(",");
        if (ArrayUtils.isEmpty(servers))
        {
            LOGGER.error("Redis host config '{}' is empty or invalid", hosts);
            throw new IllegalStateException(String.format("%s is empty or illegal", hosts));
        }

        List<HostAndPort> hostAndPorts = new ArrayList<>();
        for (String server : servers)
        {
            // Trim surrounding whitespace from the server entry
            String[] parts = server.trim().split(":");
            if (parts.length != 2)
            {
                LOGGER.warn("Skipping invalid Redis host format: {}", server);
                continue;
            }
            // Don't trim parts - preserve exact hostname
            String host = parts[0];
            try
            {
                // Because the parts are not trimmed, "redis1: 6379" fails parseInt on the leading
                // space and is skipped, just like a non-numeric port such as "abc".
                int port = Integer.parseInt(parts[1]);
                hostAndPorts.add(new HostAndPort(host, port));
            }
            catch (NumberFormatException e)
            {
                LOGGER.warn("Skipping invalid Redis port '{}' in host: {}", parts[1], server);
            }
        }

        // Startup fails only when every entry was skipped. A mix of valid and invalid entries
        // proceeds with the valid ones.
        if (hostAndPorts.isEmpty())
        {
            LOGGER.error("No valid Redis hosts found after parsing: {}", hosts);
            throw new IllegalStateException("No valid Redis hosts configured");
        }
        LOGGER.info("Parsed {} Redis host(s): {}", hostAndPorts.size(), hostAndPorts);
        return hostAndPorts;
    }

    /**
     * Pools are created in host order, so index i of jedisPools matches redisHosts.get(i). Every
     * pool is registered with the health tracker whether or not checks are then enabled. For
     * example, with isOnline false and three hosts, checks are enabled; with one host they are
     * not.
     */
    @Bean
    public HBIJedisPoolRouter consistentHashRouter(
            List<HostAndPort> redisHosts,
            JedisPoolConfig poolConfig,
            IAMJedisClientConfig clientConfig,
            RedisHealthTracker healthTracker,
            IHBIAppConfig appConfig)
    {
        List<JedisPool> jedisPools = createJedisPools(redisHosts, poolConfig, clientConfig, appConfig);
        boolean isOnline = appConfig.isOnline();

        // Health checks apply only when not online and there are multiple pools to fall back to
        boolean enableHealthCheck = !isOnline && jedisPools.size() > 1;

        // Register pools with health tracker and create NamedObjects
        List<NamedObject<JedisPool>> namedPools = new ArrayList<>();
        for (int i = 0; i < jedisPools.size(); i++)
        {
            HostAndPort host = redisHosts.get(i);

            // Create unique pool name: host_port_index
            // Index keeps names unique when the same host and port appear more than once
            String name = host.getHost() + "_" + host.getPort() + "_" + i;
            namedPools.add(new NamedObject<>(name, jedisPools.get(i)));

            healthTracker.registerPool(jedisPools.get(i), name);
        }

        if (enableHealthCheck)
        {
            healthTracker.enable();
        }

        LOGGER.info("HBIJedisPoolRouter initialized: isOnline={}, instances={}", isOnline, jedisPools.size());
        return new HBIJedisPoolRouter(namedPools);
    }

    // Helper methods for auth mode
    private static String getRedisAuthMode(IAppConfig appConfig)
    {
        return appConfig.getProperty(REDIS_AUTH_MODE, String.class).orElse(null);
    }

    private static boolean isUseIAM(IAppConfig appConfig)
    {
        String redisAuthMode = getRedisAuthMode(appConfig);
        return redisAuthMode != null && redisAuthMode.equals("iam");
    }

    private static int getPoolSize(IAppConfig appConfig)
    {
        return appConfig.getProperty(REDIS_POOL_SIZE, Integer.class).orElse(20);
    }

    /**
     * Every pool shares the same poolConfig and clientConfig, so maxTotal applies per pool: three
     * hosts with the default 20 allow up to 60 connections. redisAuthMode and redisPoolSize are
     * read here for the log line, and the pool's limit itself comes from poolConfig.
     */
    private List<JedisPool> createJedisPools(List<HostAndPort> redisHosts, JedisPoolConfig poolConfig, IAMJedisClientConfig clientConfig, IAppConfig appConfig)
    {
        String redisAuthMode = getRedisAuthMode(appConfig);
        int redisPoolSize = getPoolSize(appConfig);

        List<JedisPool> pools = new ArrayList<>();
        for (HostAndPort hostAndPort : redisHosts)
        {
            JedisPool pool = new JedisPool(poolConfig, hostAndPort, clientConfig);
            pools.add(pool);
            LOGGER.info("Created JedisPool for {}:{}, pool size {}, auth mode {}", hostAndPort.getHost(), hostAndPort.getPort(), redisPoolSize, redisAuthMode);
        }
        return pools;
    }
}
