// Stand-in for the Redis utilities' password credentials (com.elverel.redis.utils.RedisPasswordCredentials):
// the default user with a password; no password means no authentication.
package com.elverel.redis.utils;

import redis.clients.jedis.RedisCredentials;

public class RedisPasswordCredentials implements RedisCredentials
{
    private final String m_password;

    public RedisPasswordCredentials(final String password)
    {
        m_password = password == null || password.isEmpty() ? null : password;
    }

    @Override
    public char[] getPassword()
    {
        return m_password == null ? null : m_password.toCharArray();
    }
}
