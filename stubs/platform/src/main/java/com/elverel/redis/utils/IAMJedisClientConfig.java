// Stand-in for the Redis utilities' client configuration (com.elverel.redis.utils.IAMJedisClientConfig): the
// Jedis connection settings with credentials asked for anew on each connection (so IAM tokens stay fresh),
// with or without TLS.
package com.elverel.redis.utils;

import java.util.function.Supplier;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocketFactory;

import redis.clients.jedis.JedisClientConfig;
import redis.clients.jedis.RedisCredentials;

public class IAMJedisClientConfig implements JedisClientConfig
{
    private final RedisCredentials m_credentials;
    private final int m_connectionTimeoutMillis;
    private final int m_socketTimeoutMillis;
    private final boolean m_ssl;
    private final SSLSocketFactory m_sslSocketFactory;
    private final SSLParameters m_sslParameters;
    private final HostnameVerifier m_hostnameVerifier;

    /** Plain connections. */
    public IAMJedisClientConfig(final RedisCredentials credentials, final int connectionTimeoutMillis,
            final int socketTimeoutMillis)
    {
        this(credentials, connectionTimeoutMillis, socketTimeoutMillis, false, null, null, null);
    }

    /** TLS connections. */
    public IAMJedisClientConfig(final RedisCredentials credentials, final int connectionTimeoutMillis,
            final int socketTimeoutMillis, final SSLSocketFactory sslSocketFactory, final SSLParameters sslParameters,
            final HostnameVerifier hostnameVerifier)
    {
        this(credentials, connectionTimeoutMillis, socketTimeoutMillis, true, sslSocketFactory, sslParameters,
                hostnameVerifier);
    }

    private IAMJedisClientConfig(final RedisCredentials credentials, final int connectionTimeoutMillis,
            final int socketTimeoutMillis, final boolean ssl, final SSLSocketFactory sslSocketFactory,
            final SSLParameters sslParameters, final HostnameVerifier hostnameVerifier)
    {
        m_credentials = credentials;
        m_connectionTimeoutMillis = connectionTimeoutMillis;
        m_socketTimeoutMillis = socketTimeoutMillis;
        m_ssl = ssl;
        m_sslSocketFactory = sslSocketFactory;
        m_sslParameters = sslParameters;
        m_hostnameVerifier = hostnameVerifier;
    }

    @Override
    public int getConnectionTimeoutMillis()
    {
        return m_connectionTimeoutMillis;
    }

    @Override
    public int getSocketTimeoutMillis()
    {
        return m_socketTimeoutMillis;
    }

    @Override
    public Supplier<RedisCredentials> getCredentialsProvider()
    {
        return () -> m_credentials == null ? null : new Snapshot(m_credentials.getUser(), m_credentials.getPassword());
    }

    @Override
    public boolean isSsl()
    {
        return m_ssl;
    }

    @Override
    public SSLSocketFactory getSslSocketFactory()
    {
        return m_sslSocketFactory;
    }

    @Override
    public SSLParameters getSslParameters()
    {
        return m_sslParameters;
    }

    @Override
    public HostnameVerifier getHostnameVerifier()
    {
        return m_hostnameVerifier;
    }

    /** The credentials as asked for one connection, so user and password belong together. */
    private record Snapshot(String user, char[] password) implements RedisCredentials
    {
        @Override
        public String getUser()
        {
            return user;
        }

        @Override
        public char[] getPassword()
        {
            return password;
        }
    }
}
