/*
 * Mutable holder for number-formatting settings: a format code and pattern, positive and negative
 * formats, decimal places, separators, currency symbol and code, locale, and a percentage flag.
 * There is only the default constructor, and every accessor just reads or writes one field. Each
 * field therefore keeps its Java default (null, false, or the zero char) until its setter is
 * called.
 */
package com.elverel.microservice.headlessbi.util;

import com.vallalor.vizdataservice.v1.Locale;

public class FormatInfo {

  private char m_formatCode;
  private String m_formatPattern;
  private String m_positiveFormat;
  private String m_negativeFormat;
  /**
   * Held as a String rather than a number, so any numeric use needs parsing and a null check.
   */
  private String m_decimalPlaces;
  /**
   * Set independently of m_thousandsSeparator; changing one never updates the other.
   */
  private boolean m_hasThousandsSeparator;
  // Currency specific
  private String m_currencySymbol;
  /**
   * This is the vizdataservice Locale type imported above, not java.util.Locale.
   */
  private Locale m_locale;
  private String m_decimalSeparator;
  private String m_thousandsSeparator;
  private String m_currencyCode;       // Currency specific
  private boolean m_isPercentage;

  public boolean isPercentage() {
    return m_isPercentage;
  }

  public void setPercentage(boolean isPercentage) {
    this.m_isPercentage = isPercentage;
  }

  public char getFormatCode() {
    return m_formatCode;
  }

  public void setFormatCode(char formatCode) {
    this.m_formatCode = formatCode;
  }

  public String getFormatPattern() {
    return m_formatPattern;
  }

  public void setFormatPattern(String formatPattern) {
    this.m_formatPattern = formatPattern;
  }

  public String getPositiveFormat() {
    return m_positiveFormat;
  }

  public void setPositiveFormat(String positiveFormat) {
    this.m_positiveFormat = positiveFormat;
  }

  public String getNegativeFormat() {
    return m_negativeFormat;
  }

  public void setNegativeFormat(String negativeFormat) {
    this.m_negativeFormat = negativeFormat;
  }

  public String getDecimalPlaces() {
    return m_decimalPlaces;
  }

  public void setDecimalPlaces(String decimalPlaces) {
    this.m_decimalPlaces = decimalPlaces;
  }

  /**
   * The accessor is named isHasThousandsSeparator to match the bean-style pairing with
   * setHasThousandsSeparator.
   */
  public boolean isHasThousandsSeparator() {
    return m_hasThousandsSeparator;
  }

  public void setHasThousandsSeparator(boolean hasThousandsSeparator) {
    this.m_hasThousandsSeparator = hasThousandsSeparator;
  }

  public String getCurrencySymbol() {
    return m_currencySymbol;
  }

  public void setCurrencySymbol(String currencySymbol) {
    this.m_currencySymbol = currencySymbol;
  }

  public Locale getLocale() {
    return m_locale;
  }

  public void setLocale(Locale locale) {
    this.m_locale = locale;
  }

  public String getDecimalSeparator() {
    return m_decimalSeparator;
  }

  public void setDecimalSeparator(String decimalSeparator) {
    this.m_decimalSeparator = decimalSeparator;
  }

  public String getThousandsSeparator() {
    return m_thousandsSeparator;
  }

  public void setThousandsSeparator(String thousandsSeparator) {
    this.m_thousandsSeparator = thousandsSeparator;
  }

  public String getCurrencyCode() {
    return m_currencyCode;
  }

  public void setCurrencyCode(String currencyCode) {
    this.m_currencyCode = currencyCode;
  }
}
