package com.elverel.microservice.headlessbi.util;

import java.util.Set;

/**
 * Turns field and table names into semantic model API names: letters, digits and single
 * underscores, starting with a letter and not ending with an underscore.
 */
public final class FieldNameSanitizer {
  /**
   * Returned when the name is null, blank or has no ASCII letter or digit, e.g. "!!!" gives
   * "Field".
   */
  private static final String EMPTY_NAME = "Field";
  private static final String LEADING_PREFIX = "F_";

  private FieldNameSanitizer() {
  }

  /**
   * @param name the field name, e.g. {@code Order Date (2)}
   * @return the API name, e.g. {@code Order_Date_2}
   */
  public static String sanitizeFieldName(String name) {
    if (name == null || name.isBlank()) {
      return EMPTY_NAME;
    }
    StringBuilder result = new StringBuilder(name.length());
    boolean lastWasUnderscore = false;
    for (int i = 0; i < name.length(); i++) {
      char c = name.charAt(i);
      // Only ASCII letters and digits are kept, so a non-ASCII letter such as é is treated as a
      // separator.
      if (c < 128 && Character.isLetterOrDigit(c)) {
        result.append(c);
        lastWasUnderscore = false;
      } else if (!lastWasUnderscore && result.length() > 0) {
        // A run of separators becomes a single underscore. None is added before the first kept
        // character, so leading symbols are dropped.
        result.append('_');
        lastWasUnderscore = true;
      }
    }
    while (result.length() > 0 && result.charAt(result.length() - 1) == '_') {
      result.setLength(result.length() - 1);
    }
    if (result.length() == 0) {
      return EMPTY_NAME;
    }
    // A leading digit gets the prefix, e.g. "2024 Sales" becomes "F_2024_Sales".
    if (!Character.isLetter(result.charAt(0))) {
      result.insert(0, LEADING_PREFIX);
    }
    return result.toString();
  }

  /**
   * @param name the sanitized API name
   * @param existingNames the API names already taken
   * @return the name, or the name with the first free {@code _2}, {@code _3}... suffix
   */
  public static String ensureUnique(String name, Set<String> existingNames) {
    // A null set means nothing is taken. The returned name is not added to the set, so the caller
    // has to add it.
    if (existingNames == null || !existingNames.contains(name)) {
      return name;
    }
    int suffix = 2;
    // For example, "Sales" with {Sales, Sales_2} taken gives "Sales_3".
    while (existingNames.contains(name + "_" + suffix)) {
      suffix++;
    }
    return name + "_" + suffix;
  }
}
