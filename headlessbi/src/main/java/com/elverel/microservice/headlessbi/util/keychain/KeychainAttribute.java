/*
 * Holds the attribute names used in keychain XML, plus the authentication mode value that marks a
 * connection as needing no credentials.
 */
package com.elverel.microservice.headlessbi.util.keychain;

public final class KeychainAttribute
{
  public static final String AUTHENTICATION = "authentication";
  public static final String CLASS = "class";
  public static final String PASSWORD = "password";

  public static final String PORT = "port";
  public static final String SERVER = "server";
  public static final String USERNAME = "username";

  public static final String NO_AUTH = "No Authentication";
}
