package com.elverel.microservice.headlessbi.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * Converts between Java dates and Tableau date values: a count of days, with the time of day as
 * the fraction, from the Tableau epoch 1899-12-30 00:00.
 */
public final class TableauDateUtility {
  /** Day zero of Tableau date values. */
  public static final LocalDate TABLEAU_EPOCH = LocalDate.of(1899, 12, 30);

  private static final double MILLIS_PER_DAY = 24d * 60 * 60 * 1000;
  private static final DateTimeFormatter DATETIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

  private TableauDateUtility() {
  }

  /**
   * @param date a calendar date
   * @return the Tableau date value of midnight of that date
   */
  public static double getTableauDateTimeFromLocalDate(LocalDate date) {
    // Whole days only, e.g. 1900-01-01 gives 2.0; earlier dates give negative values.
    return ChronoUnit.DAYS.between(TABLEAU_EPOCH, date);
  }

  /**
   * @param tableauDate a Tableau date or datetime value
   * @param isDateOnly whether to return the date ({@code yyyy-MM-dd}) or the datetime ({@code yyyy-MM-ddTHH:mm:ss})
   * @return the ISO text of the value
   */
  public static String tableauDateToJavaDate(double tableauDate, boolean isDateOnly) {
    // floor rather than truncation keeps the fraction positive: -0.25 is day -1 plus 0.75 of a
    // day, 1899-12-29T18:00:00.
    long days = (long) Math.floor(tableauDate);
    if (isDateOnly) {
      return TABLEAU_EPOCH.plusDays(days).toString();
    }
    // Rounded to milliseconds, e.g. 2.5 gives 43,200,000 ms and 1900-01-01T12:00:00; the output
    // pattern then drops the milliseconds.
    long millisOfDay = Math.round((tableauDate - days) * MILLIS_PER_DAY);
    LocalDateTime dateTime = TABLEAU_EPOCH.atStartOfDay().plusDays(days).plus(millisOfDay, ChronoUnit.MILLIS);
    return dateTime.format(DATETIME_FORMATTER);
  }
}
