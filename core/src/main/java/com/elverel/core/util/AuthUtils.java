package com.elverel.core.util;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletRequest;

/**
 * Reads the Tableau authentication tokens that a browser sends as cookies.
 */
public final class AuthUtils {

	/** Cookie holding the Tableau Server session id. */
	private static final String WORKGROUP_SESSION_ID_COOKIE = "workgroup_session_id";

	/** Cookie holding the Tableau access token. */
	private static final String ACCESS_TOKEN_COOKIE = "tableau_access_token";

	/**
	 * Only static helpers; never instantiated.
	 */
	private AuthUtils() {
	}

	/**
	 * @return the session id of the request's session cookie, or {@code null} when the request has none.
	 */
	public static String getWGSessionIdFromCookie(final HttpServletRequest request) {
		return getCookieValue(request, WORKGROUP_SESSION_ID_COOKIE);
	}

	/**
	 * @return the access token of the request's access token cookie, or {@code null} when the request has none.
	 */
	public static String getAccessTokenFromCookie(final HttpServletRequest request) {
		return getCookieValue(request, ACCESS_TOKEN_COOKIE);
	}

	/**
	 * @return the value of the first non-empty cookie of that name, or {@code null}.
	 */
	static String getCookieValue(final HttpServletRequest request, final String name) {
		// Per the servlet API, getCookies returns null rather than an empty array when the request
		// carries no cookies.
		final Cookie[] cookies = request.getCookies();
		if (cookies == null) {
			return null;
		}
		for (final Cookie cookie : cookies) {
			// Names compare case-sensitively, and an empty cookie is passed over, so a later
			// non-empty cookie of the same name is still found.
			if (name.equals(cookie.getName()) && cookie.getValue() != null && !cookie.getValue().isEmpty()) {
				return cookie.getValue();
			}
		}
		return null;
	}
}
