package com.elverel.microservice.headlessbi.constants;

public class InputValidationConstants {
    // LUID (Locally Unique Identifier) validation
    public static final int MAX_LUID_LENGTH = 36;
    
    // Authentication tokens
    public static final int MAX_AUTH_TOKEN_NAME_LENGTH = 255;
    public static final int MAX_BEARER_TOKEN_SIZE_BYTES = 8192; // 8KB for Bearer tokens
    /**
     * Length of BEARER_TOKEN_PREFIX, "Bearer " with its trailing space. Change both together.
     */
    public static final int BEARER_TOKEN_PREFIX_LENGTH = 7;
    public static final String BEARER_TOKEN_PREFIX = "Bearer ";
}
