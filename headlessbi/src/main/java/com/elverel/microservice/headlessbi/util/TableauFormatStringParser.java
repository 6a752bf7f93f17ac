package com.elverel.microservice.headlessbi.util;

/**
 * Parses Tableau number format strings such as {@code n#,##0.00;-#,##0.00},
 * {@code c"$"#,##0.00;("$"#,##0.00)} or {@code p0.0%}: an optional format code letter
 * ({@code n} number, {@code c} currency, {@code p} percentage, {@code *} custom), then the
 * positive and the optional negative pattern separated by {@code ;}.
 */
public final class TableauFormatStringParser {
  private static final char CUSTOM_FORMAT_CODE = '*';

  private TableauFormatStringParser() {
  }

  /**
   * @param formatString the Tableau format string
   * @return the parsed format; decimal places are null when the pattern has no digit placeholders
   */
  public static FormatInfo parseFormatString(String formatString) {
    FormatInfo info = new FormatInfo();
    // Null or empty input gives a FormatInfo with nothing set.
    if (formatString == null || formatString.isEmpty()) {
      return info;
    }

    String pattern = formatString;
    char first = formatString.charAt(0);
    // Any leading letter is taken as the format code, not only n, c and p, and is removed from the
    // pattern.
    if (Character.isLetter(first) || first == CUSTOM_FORMAT_CODE) {
      info.setFormatCode(first);
      pattern = formatString.substring(1);
    }
    info.setFormatPattern(pattern);

    String[] sections = splitSections(pattern);
    info.setPositiveFormat(sections[0]);
    info.setNegativeFormat(sections[1]);

    String positive = sections[0];
    String unquoted = removeQuotedText(positive);
    // A % inside quotes is literal text and does not make the format a percentage.
    info.setPercentage(Character.toLowerCase(info.getFormatCode()) == 'p' || unquoted.indexOf('%') >= 0);
    info.setHasThousandsSeparator(unquoted.indexOf(',') >= 0);
    if (info.isHasThousandsSeparator()) {
      info.setThousandsSeparator(",");
    }
    // The first quoted text of the positive section becomes the currency symbol, e.g. "$" for
    // c"$"#,##0.00; an unclosed quote gives none.
    String currencySymbol = firstQuotedText(positive);
    if (currencySymbol != null) {
      info.setCurrencySymbol(currencySymbol);
    }
    info.setDecimalPlaces(countDecimalPlaces(unquoted));
    // A decimal separator is set only when there is at least one decimal place.
    if (info.getDecimalPlaces() != null && !"0".equals(info.getDecimalPlaces())) {
      info.setDecimalSeparator(".");
    }
    return info;
  }

  // Splits on the first ';' outside quotes; the negative section is null when absent.
  private static String[] splitSections(String pattern) {
    boolean inQuotes = false;
    for (int i = 0; i < pattern.length(); i++) {
      char c = pattern.charAt(i);
      if (c == '"') {
        inQuotes = !inQuotes;
      } else if (c == '\\') {
        // A backslash escapes the next character, so an escaped quote or ';' neither toggles
        // quoting nor splits.
        i++;
      } else if (c == ';' && !inQuotes) {
        return new String[] {pattern.substring(0, i), pattern.substring(i + 1)};
      }
    }
    return new String[] {pattern, null};
  }

  private static String removeQuotedText(String section) {
    StringBuilder result = new StringBuilder(section.length());
    boolean inQuotes = false;
    for (int i = 0; i < section.length(); i++) {
      char c = section.charAt(i);
      if (c == '"') {
        inQuotes = !inQuotes;
      } else if (c == '\\') {
        // Escaped characters are dropped as well, so an escaped % or , counts neither as
        // percentage nor as separator.
        i++;
      } else if (!inQuotes) {
        result.append(c);
      }
    }
    return result.toString();
  }

  private static String firstQuotedText(String section) {
    int start = section.indexOf('"');
    if (start < 0) {
      return null;
    }
    int end = section.indexOf('"', start + 1);
    return end < 0 ? null : section.substring(start + 1, end);
  }

  /**
   * Counts 0 and # after the first '.', stopping at E, e, % or a space. For example, "#,##0.00"
   * gives "2" and "0.0%" gives "1"; a pattern without placeholders gives null.
   */
  private static String countDecimalPlaces(String unquoted) {
    boolean hasDigitPlaceholder = false;
    for (int i = 0; i < unquoted.length(); i++) {
      char c = unquoted.charAt(i);
      if (c == '0' || c == '#') {
        hasDigitPlaceholder = true;
      } else if (c == '.') {
        int places = 0;
        for (int j = i + 1; j < unquoted.length(); j++) {
          char d = unquoted.charAt(j);
          if (d == '0' || d == '#') {
            places++;
          } else if (d == 'E' || d == 'e' || d == '%' || d == ' ') {
            break;
          }
        }
        return String.valueOf(places);
      }
    }
    return hasDigitPlaceholder ? "0" : null;
  }
}
