/*
 * Distinguishes the two authentication kinds: personal access tokens and JSON web tokens.
 */
package com.elverel.microservice.headlessbi.constants;

public enum AuthType
{
    PERSONAL_ACCESS_TOKEN,
    JSON_WEB_TOKEN;
}
