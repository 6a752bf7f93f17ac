/*
 * Authenticates HTTP requests to datasource-related endpoints and records the caller for logging.
 * On the first dispatch of a request, preHandle looks for a token in the X-Tableau-Auth header or
 * the Authorization bearer header. If neither is usable, and a feature flag is on and no CSRF
 * attack is suspected, it falls back to a session cookie. The token is exchanged through the
 * authentication client for an actor, which is stored as a request attribute keyed by the
 * ProtobufActor class name. Later dispatches read that attribute back and only refill the logging
 * MDC.
 */
package com.elverel.microservice.headlessbi.interceptors;

import com.vallalor.featureflag.IFeatureFlagService;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.elverel.core.util.AuthUtils;
import com.elverel.core.util.CSRFUtils;
import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.constants.InputValidationConstants;
import com.elverel.microservice.headlessbi.exceptions.HeadlessBIResponseStatusException;
import com.elverel.microservice.headlessbi.tableauapi.AuthenticationServiceClient;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.util.HBILogger;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.MDC;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

@Component
public class AuthenticatedUserInterceptor extends InterceptorBase implements HandlerInterceptor {

  private final AuthenticationServiceClient m_authenticationServiceClient;
  private final HBILogger m_logger;
  private final LocalizationService m_localizationService;
  private final IFeatureFlagService m_featureFlagService;

  private static final String MDC_SITE_LUID_KEY = "siteLuid";

  public AuthenticatedUserInterceptor(
      AuthenticationServiceClient authenticationServiceClient,
      HBILogger logger,
      LocalizationService localizationService,
      IFeatureFlagService featureFlagService) {
    m_authenticationServiceClient = authenticationServiceClient;
    m_logger = logger;
    m_localizationService = localizationService;
    m_featureFlagService = featureFlagService;
  }

  /**
   * Always returns true, so requests are rejected only by exceptions thrown from authenticateUser.
   * The second branch needs an earlier dispatch to have stored the actor. MDC values are held per
   * thread, so it restores them for this dispatch's log lines.
   */
  @Override
  public boolean preHandle(
      HttpServletRequest request, HttpServletResponse response, Object handler) {
    // Authenticate on the original request dispatch; otherwise reuse an actor already on the request.
    if (isDatasourceRelatedApi(request) && isRequestDispatch(request)) {
      authenticateUser(request);
    } else if (isDatasourceRelatedApi(request)
        && request.getAttribute(ProtobufActor.class.getName()) != null) {
      setMDCWithActor(
          (ProtobufActor) request.getAttribute(ProtobufActor.class.getName()));
    }
    return true;
  }

  /**
   * Header tokens take priority, and the cookie path runs only when neither header yields a valid
   * token. Both tokens can be non-null, and then both are sent to getUserFromToken.
   */
  private void authenticateUser(HttpServletRequest request) {
    String authToken = request.getHeader("X-Tableau-Auth");
    String bearerToken = parseBearerToken(request.getHeader("Authorization"));
    String xForwardedFor = request.getHeader("X-Forwarded-For");
    String remoteAddress = request.getRemoteAddr();

    // Invalid values become null so the checks below only test for null; for example, an over-long
    // auth header counts as absent.
    authToken = validateAuthToken(authToken) ? authToken : null;
    bearerToken = validateBearerToken(bearerToken) ? bearerToken : null;

    if (authToken == null
        && bearerToken == null
        && m_featureFlagService.isEnabledForServer("HeadlessBiCookieAuth", false)
        && !CSRFUtils.suspectedXSRFAttack(request)) {
      // The session-id cookie is preferred over the access-token cookie, and either value goes
      // into the authToken slot under the same length limit as the header.
      String cookieToken = AuthUtils.getWGSessionIdFromCookie(request);
      if (cookieToken == null) {
        // If there is no session cookie, try to get the access token cookie.
        cookieToken = AuthUtils.getAccessTokenFromCookie(request);
      }
      authToken = validateAuthToken(cookieToken) ? cookieToken : null;
    }

    // Reached when both headers are missing or invalid and the cookie path was skipped or found
    // nothing usable.
    if (authToken == null && bearerToken == null) {
      throw new HeadlessBIResponseStatusException(
          HttpStatus.UNAUTHORIZED,
          HeadlessBIErrorCode.INVALID_AUTH_CREDENTIALS,
          m_localizationService.getMessage("interceptors.authentication.invalid_token_error"));
    }

    ProtobufActor actor =
        m_authenticationServiceClient.getUserFromToken(
            authToken, bearerToken, xForwardedFor, remoteAddress);
    // An actor with an empty user luid counts as a failed login, reported with a different error
    // code from missing credentials.
    if (StringUtils.isEmpty(actor.getUserLuid())) {
      throw new HeadlessBIResponseStatusException(
          HttpStatus.UNAUTHORIZED,
          HeadlessBIErrorCode.LOGIN_ERROR,
          m_localizationService.getMessage("interceptors.authentication.failed_error"));
    }

    // Stored before logging so the else-branch of preHandle can find it on later dispatches.
    request.setAttribute(ProtobufActor.class.getName(), actor);
    m_logger.log("hbi_site_luid", actor.getSiteLuid());
    m_logger.log("hbi_user_luid", actor.getUserLuid());
    m_logger.log("hbi_username", HBILogger.hashUsername(actor.getUsername()));
    setMDCWithActor(actor);
  }

  private void setMDCWithActor(ProtobufActor actor) {
    MDC.put("userName", HBILogger.hashUsername(actor.getUsername()));
    MDC.put(MDC_SITE_LUID_KEY, actor.getSiteLuid());
    MDC.put("wgsessionid", actor.getSessionId());
  }

  private boolean validateAuthToken(String authToken) {
    return !StringUtils.isEmpty(authToken) && authToken.length() <= InputValidationConstants.MAX_AUTH_TOKEN_NAME_LENGTH;
  }

  private boolean validateBearerToken(String bearerToken) {
    // The limit is counted in bytes of the platform default encoding, so non-ASCII characters use
    // more of it than validateAuthToken's character count.
    return !StringUtils.isEmpty(bearerToken) && bearerToken.getBytes().length <= InputValidationConstants.MAX_BEARER_TOKEN_SIZE_BYTES;
  }

  /**
   * The prefix match ignores case, so "bearer" and "Bearer" both match; the rest after a cut of
   * BEARER_TOKEN_PREFIX_LENGTH characters is trimmed. A null header or any other scheme returns
   * "", which validateBearerToken rejects.
   */
  private String parseBearerToken(String bearerToken) {
    if (bearerToken != null
        && bearerToken.regionMatches(true, 0, "Bearer ", 0, "Bearer ".length())) {
      return bearerToken.substring(InputValidationConstants.BEARER_TOKEN_PREFIX_LENGTH).trim();
    }

    return "";
  }
}
