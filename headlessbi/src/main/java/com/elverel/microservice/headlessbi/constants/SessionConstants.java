package com.elverel.microservice.headlessbi.constants;

/**
 * Constants that will be use by Session microservice
 */
public class SessionConstants {
  /** Initial delay to start session cache cleanup in minutes*/
  public static final long INITIAL_DELAY_IN_MIN = 10;
  /** Schedule rate for session cache cleanup in minutes*/
  public static final long SCHEDULE_RATE_IN_MIN = 10;

  /** Session cache key expiration time in minutes */
  public static long s_cacheExpireTimeInMinutes = 60;

  /** Session injection module key/topic names */
  /** Name for the scaling group within which to add rate limiting. */
  public static final String DATA_SOURCE_EVENT_SCALING_GROUP = "HeadlessBIDataSourceModelEvents";
  /** Name for the topic used for receiving data source model events. */
  public static final String DATA_SOURCE_EVENT_TOPIC = "data-source-model-events";
}
