/*
 * Holds rate limiting constants: policy names for site and per-user limits, scope labels and a
 * delimiter for building bucket ids, and a token quantity of 1.
 */
package com.elverel.microservice.headlessbi.constants;

public class AllegroConstants {

    // policy name
    public static final String SITE_RATE_LIMIT_POLICY = "headless_bi_policy";
    public static final String USER_RATE_LIMIT_POLICY = "headless_bi_public_user_policy";

    // Definitions used for the bucket id
    public static final String SITE_SCOPE = "siteLuid";
    public static final String RATE_LIMIT_USER_PER_SITE_SCOPE = "userluidPerSiteluid";
    public static final String BUCKET_ID_DELIMITER = "|";
    public static final long TOKEN_CONSUME_QUANTITY = 1L;
}
