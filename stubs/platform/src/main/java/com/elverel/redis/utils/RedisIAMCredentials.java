// Stand-in for the Redis utilities' IAM credentials (com.elverel.redis.utils.RedisIAMCredentials): the IAM
// user and, as password, an IAM authentication token for the cache cluster: a request
// "GET http://<cluster>/?Action=connect&User=<user>" presigned with AWS Signature Version 4 for the service
// "elasticache", valid 15 minutes. A fresh token is made for each connection. The AWS credentials are read
// from AWS_ACCESS_KEY_ID, AWS_SECRET_ACCESS_KEY and (optional) AWS_SESSION_TOKEN.
package com.elverel.redis.utils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HexFormat;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import redis.clients.jedis.RedisCredentials;

public class RedisIAMCredentials implements RedisCredentials
{
    private static final String SERVICE = "elasticache";
    private static final int EXPIRY_SECONDS = 900;
    private static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'");

    private final String m_user;
    private final String m_cluster;
    private final String m_region;

    public RedisIAMCredentials(final String user, final String cluster, final String region)
    {
        m_user = user;
        m_cluster = cluster;
        m_region = region;
    }

    @Override
    public String getUser()
    {
        return m_user;
    }

    @Override
    public char[] getPassword()
    {
        final String accessKey = System.getenv("AWS_ACCESS_KEY_ID");
        final String secretKey = System.getenv("AWS_SECRET_ACCESS_KEY");
        if (accessKey == null || secretKey == null)
        {
            throw new IllegalStateException("IAM authentication to Redis needs AWS_ACCESS_KEY_ID and AWS_SECRET_ACCESS_KEY");
        }
        return authToken(accessKey, secretKey, System.getenv("AWS_SESSION_TOKEN"),
                ZonedDateTime.now(ZoneOffset.UTC)).toCharArray();
    }

    String authToken(final String accessKey, final String secretKey, final String sessionToken, final ZonedDateTime now)
    {
        final String timestamp = TIMESTAMP.format(now);
        final String date = timestamp.substring(0, 8);
        final String scope = date + "/" + m_region + "/" + SERVICE + "/aws4_request";

        final Map<String, String> query = new TreeMap<>();
        query.put("Action", "connect");
        query.put("User", m_user);
        query.put("X-Amz-Algorithm", "AWS4-HMAC-SHA256");
        query.put("X-Amz-Credential", accessKey + "/" + scope);
        query.put("X-Amz-Date", timestamp);
        query.put("X-Amz-Expires", Integer.toString(EXPIRY_SECONDS));
        query.put("X-Amz-SignedHeaders", "host");
        if (sessionToken != null && !sessionToken.isEmpty())
        {
            query.put("X-Amz-Security-Token", sessionToken);
        }
        final String canonicalQuery = query.entrySet().stream()
                .map(e -> encode(e.getKey()) + "=" + encode(e.getValue()))
                .collect(Collectors.joining("&"));

        try
        {
            final String canonicalRequest = "GET\n/\n" + canonicalQuery + "\nhost:" + m_cluster + "\n\nhost\n" + sha256Hex("");
            final String stringToSign = "AWS4-HMAC-SHA256\n" + timestamp + "\n" + scope + "\n" + sha256Hex(canonicalRequest);
            byte[] key = hmac(("AWS4" + secretKey).getBytes(StandardCharsets.UTF_8), date);
            key = hmac(key, m_region);
            key = hmac(key, SERVICE);
            key = hmac(key, "aws4_request");
            final String signature = HexFormat.of().formatHex(hmac(key, stringToSign));
            return m_cluster + "/?" + canonicalQuery + "&X-Amz-Signature=" + signature;
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalStateException("Cannot sign the Redis IAM authentication token", e);
        }
    }

    private static String encode(final String value)
    {
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    private static String sha256Hex(final String text) throws GeneralSecurityException
    {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] hmac(final byte[] key, final String data) throws GeneralSecurityException
    {
        final Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }
}
