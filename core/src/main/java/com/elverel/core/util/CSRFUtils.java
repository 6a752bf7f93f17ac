package com.elverel.core.util;

import jakarta.servlet.http.HttpServletRequest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Cross-site request forgery check of requests authenticated by cookies (double-submit token): the page
 * that may call the service got an XSRF token cookie, and sends the same token back in a request header,
 * which a forged cross-site request cannot do.
 */
public final class CSRFUtils {

	/**
	 * Only whether a check failed is logged, never the token values.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(CSRFUtils.class);

	/** Cookie holding the XSRF token. */
	private static final String XSRF_TOKEN_COOKIE = "XSRF-TOKEN";

	/** Header in which the caller repeats the XSRF token. */
	private static final String XSRF_TOKEN_HEADER = "X-XSRF-TOKEN";

	private CSRFUtils() {
	}

	/**
	 * @return {@code true} unless the request's XSRF token header is present and equals its XSRF token cookie;
	 *         cookies of such a request must not be used to authenticate it.
	 */
	public static boolean suspectedXSRFAttack(final HttpServletRequest request) {
		final String cookieToken = AuthUtils.getCookieValue(request, XSRF_TOKEN_COOKIE);
		final String headerToken = request.getHeader(XSRF_TOKEN_HEADER);
		// The cookie token is also null when its cookie is present but empty. An empty header is
		// rejected here, so two empty tokens can never count as a match.
		if (cookieToken == null || headerToken == null || headerToken.isEmpty()) {
			LOGGER.debug("XSRF token cookie or header missing");
			return true;
		}
		// constant-time comparison, so that the time taken tells nothing of the token
		final boolean matches = MessageDigest.isEqual(cookieToken.getBytes(StandardCharsets.UTF_8),
				headerToken.getBytes(StandardCharsets.UTF_8));
		if (!matches) {
			LOGGER.debug("XSRF token header does not match the XSRF token cookie");
		}
		// Inverted result: true means the request must be refused.
		return !matches;
	}
}
