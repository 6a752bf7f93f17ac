package com.vallalor.tdsedit.v1.datamodel;

/**
 * <pre>
 * Protobuf type {@code tableau.tdsedit.v1.datamodel.AggType}
 * </pre>
 */
public enum AggType
    implements com.google.protobuf.ProtocolMessageEnum {
  /**
   * <code>SUM = 0;</code>
   */
  SUM(0),
  /**
   * <code>AVG = 1;</code>
   */
  AVG(1),
  /**
   * <code>MIN = 2;</code>
   */
  MIN(2),
  /**
   * <code>MAX = 3;</code>
   */
  MAX(3),
  /**
   * <code>STDEV = 4;</code>
   */
  STDEV(4),
  /**
   * <code>STDEV_P = 5;</code>
   */
  STDEV_P(5),
  /**
   * <code>VAR = 6;</code>
   */
  VAR(6),
  /**
   * <code>VAR_P = 7;</code>
   */
  VAR_P(7),
  /**
   * <code>COUNT = 8;</code>
   */
  COUNT(8),
  /**
   * <code>COUNT_D = 9;</code>
   */
  COUNT_D(9),
  /**
   * <code>MEDIAN = 10;</code>
   */
  MEDIAN(10),
  /**
   * <code>ATTR = 11;</code>
   */
  ATTR(11),
  /**
   * <code>NONE = 12;</code>
   */
  NONE(12),
  /**
   * <code>PERCENTILE = 13;</code>
   */
  PERCENTILE(13),
  /**
   * <code>YEAR = 14;</code>
   */
  YEAR(14),
  /**
   * <code>QTR = 15;</code>
   */
  QTR(15),
  /**
   * <code>MONTH = 16;</code>
   */
  MONTH(16),
  /**
   * <code>DAY = 17;</code>
   */
  DAY(17),
  /**
   * <code>HOUR = 18;</code>
   */
  HOUR(18),
  /**
   * <code>MINUTE = 19;</code>
   */
  MINUTE(19),
  /**
   * <code>SECOND = 20;</code>
   */
  SECOND(20),
  /**
   * <code>WEEK = 21;</code>
   */
  WEEK(21),
  /**
   * <code>WEEKDAY = 22;</code>
   */
  WEEKDAY(22),
  /**
   * <code>MONTH_YEAR = 23;</code>
   */
  MONTH_YEAR(23),
  /**
   * <code>MDY = 24;</code>
   */
  MDY(24),
  /**
   * <code>END = 25;</code>
   */
  END(25),
  /**
   * <code>ISO_YEAR = 26;</code>
   */
  ISO_YEAR(26),
  /**
   * <code>ISO_QTR = 27;</code>
   */
  ISO_QTR(27),
  /**
   * <code>ISO_WEEK = 28;</code>
   */
  ISO_WEEK(28),
  /**
   * <code>ISO_WEEKDAY = 29;</code>
   */
  ISO_WEEKDAY(29),
  /**
   * <code>TRUNC_YEAR = 30;</code>
   */
  TRUNC_YEAR(30),
  /**
   * <code>TRUNC_QTR = 31;</code>
   */
  TRUNC_QTR(31),
  /**
   * <code>TRUNC_MONTH = 32;</code>
   */
  TRUNC_MONTH(32),
  /**
   * <code>TRUNC_WEEK = 33;</code>
   */
  TRUNC_WEEK(33),
  /**
   * <code>TRUNC_DAY = 34;</code>
   */
  TRUNC_DAY(34),
  /**
   * <code>TRUNC_HOUR = 35;</code>
   */
  TRUNC_HOUR(35),
  /**
   * <code>TRUNC_MINUTE = 36;</code>
   */
  TRUNC_MINUTE(36),
  /**
   * <code>TRUNC_SECOND = 37;</code>
   */
  TRUNC_SECOND(37),
  /**
   * <code>TRUNC_ISO_YEAR = 38;</code>
   */
  TRUNC_ISO_YEAR(38),
  /**
   * <code>TRUNC_ISO_QTR = 39;</code>
   */
  TRUNC_ISO_QTR(39),
  /**
   * <code>TRUNC_ISO_WEEK = 40;</code>
   */
  TRUNC_ISO_WEEK(40),
  /**
   * <code>TRUNC_ISO_WEEKDAY = 41;</code>
   */
  TRUNC_ISO_WEEKDAY(41),
  /**
   * <code>QUART1 = 42;</code>
   */
  QUART1(42),
  /**
   * <code>QUART3 = 43;</code>
   */
  QUART3(43),
  /**
   * <code>SKEWNESS = 44;</code>
   */
  SKEWNESS(44),
  /**
   * <code>KURTOSIS = 45;</code>
   */
  KURTOSIS(45),
  /**
   * <code>IN_OUT = 46;</code>
   */
  IN_OUT(46),
  /**
   * <code>SUM_X_SQR = 47;</code>
   */
  SUM_X_SQR(47),
  /**
   * <code>USER = 48;</code>
   */
  USER(48),
  /**
   * <code>COLLECT = 49;</code>
   */
  COLLECT(49),
  /**
   * <code>COVAR = 50;</code>
   */
  COVAR(50),
  /**
   * <code>COVAR_P = 51;</code>
   */
  COVAR_P(51),
  /**
   * <code>CORR = 52;</code>
   */
  CORR(52),
  /**
   * <code>DOWNGRADED = 53;</code>
   */
  DOWNGRADED(53),
  /**
   * <code>CONCATENATE = 54;</code>
   */
  CONCATENATE(54),
  /**
   * Stands for any number outside 0 to 54, so it carries no real number. It must stay last:
   * getValueDescriptor and valueOf(EnumValueDescriptor) index by position, and the descriptor has
   * no entry for this constant.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>SUM = 0;</code>
   */
  public static final int SUM_VALUE = 0;
  /**
   * <code>AVG = 1;</code>
   */
  public static final int AVG_VALUE = 1;
  /**
   * <code>MIN = 2;</code>
   */
  public static final int MIN_VALUE = 2;
  /**
   * <code>MAX = 3;</code>
   */
  public static final int MAX_VALUE = 3;
  /**
   * <code>STDEV = 4;</code>
   */
  public static final int STDEV_VALUE = 4;
  /**
   * <code>STDEV_P = 5;</code>
   */
  public static final int STDEV_P_VALUE = 5;
  /**
   * <code>VAR = 6;</code>
   */
  public static final int VAR_VALUE = 6;
  /**
   * <code>VAR_P = 7;</code>
   */
  public static final int VAR_P_VALUE = 7;
  /**
   * <code>COUNT = 8;</code>
   */
  public static final int COUNT_VALUE = 8;
  /**
   * <code>COUNT_D = 9;</code>
   */
  public static final int COUNT_D_VALUE = 9;
  /**
   * <code>MEDIAN = 10;</code>
   */
  public static final int MEDIAN_VALUE = 10;
  /**
   * <code>ATTR = 11;</code>
   */
  public static final int ATTR_VALUE = 11;
  /**
   * <code>NONE = 12;</code>
   */
  public static final int NONE_VALUE = 12;
  /**
   * <code>PERCENTILE = 13;</code>
   */
  public static final int PERCENTILE_VALUE = 13;
  /**
   * <code>YEAR = 14;</code>
   */
  public static final int YEAR_VALUE = 14;
  /**
   * <code>QTR = 15;</code>
   */
  public static final int QTR_VALUE = 15;
  /**
   * <code>MONTH = 16;</code>
   */
  public static final int MONTH_VALUE = 16;
  /**
   * <code>DAY = 17;</code>
   */
  public static final int DAY_VALUE = 17;
  /**
   * <code>HOUR = 18;</code>
   */
  public static final int HOUR_VALUE = 18;
  /**
   * <code>MINUTE = 19;</code>
   */
  public static final int MINUTE_VALUE = 19;
  /**
   * <code>SECOND = 20;</code>
   */
  public static final int SECOND_VALUE = 20;
  /**
   * <code>WEEK = 21;</code>
   */
  public static final int WEEK_VALUE = 21;
  /**
   * <code>WEEKDAY = 22;</code>
   */
  public static final int WEEKDAY_VALUE = 22;
  /**
   * <code>MONTH_YEAR = 23;</code>
   */
  public static final int MONTH_YEAR_VALUE = 23;
  /**
   * <code>MDY = 24;</code>
   */
  public static final int MDY_VALUE = 24;
  /**
   * <code>END = 25;</code>
   */
  public static final int END_VALUE = 25;
  /**
   * <code>ISO_YEAR = 26;</code>
   */
  public static final int ISO_YEAR_VALUE = 26;
  /**
   * <code>ISO_QTR = 27;</code>
   */
  public static final int ISO_QTR_VALUE = 27;
  /**
   * <code>ISO_WEEK = 28;</code>
   */
  public static final int ISO_WEEK_VALUE = 28;
  /**
   * <code>ISO_WEEKDAY = 29;</code>
   */
  public static final int ISO_WEEKDAY_VALUE = 29;
  /**
   * <code>TRUNC_YEAR = 30;</code>
   */
  public static final int TRUNC_YEAR_VALUE = 30;
  /**
   * <code>TRUNC_QTR = 31;</code>
   */
  public static final int TRUNC_QTR_VALUE = 31;
  /**
   * <code>TRUNC_MONTH = 32;</code>
   */
  public static final int TRUNC_MONTH_VALUE = 32;
  /**
   * <code>TRUNC_WEEK = 33;</code>
   */
  public static final int TRUNC_WEEK_VALUE = 33;
  /**
   * <code>TRUNC_DAY = 34;</code>
   */
  public static final int TRUNC_DAY_VALUE = 34;
  /**
   * <code>TRUNC_HOUR = 35;</code>
   */
  public static final int TRUNC_HOUR_VALUE = 35;
  /**
   * <code>TRUNC_MINUTE = 36;</code>
   */
  public static final int TRUNC_MINUTE_VALUE = 36;
  /**
   * <code>TRUNC_SECOND = 37;</code>
   */
  public static final int TRUNC_SECOND_VALUE = 37;
  /**
   * <code>TRUNC_ISO_YEAR = 38;</code>
   */
  public static final int TRUNC_ISO_YEAR_VALUE = 38;
  /**
   * <code>TRUNC_ISO_QTR = 39;</code>
   */
  public static final int TRUNC_ISO_QTR_VALUE = 39;
  /**
   * <code>TRUNC_ISO_WEEK = 40;</code>
   */
  public static final int TRUNC_ISO_WEEK_VALUE = 40;
  /**
   * <code>TRUNC_ISO_WEEKDAY = 41;</code>
   */
  public static final int TRUNC_ISO_WEEKDAY_VALUE = 41;
  /**
   * <code>QUART1 = 42;</code>
   */
  public static final int QUART1_VALUE = 42;
  /**
   * <code>QUART3 = 43;</code>
   */
  public static final int QUART3_VALUE = 43;
  /**
   * <code>SKEWNESS = 44;</code>
   */
  public static final int SKEWNESS_VALUE = 44;
  /**
   * <code>KURTOSIS = 45;</code>
   */
  public static final int KURTOSIS_VALUE = 45;
  /**
   * <code>IN_OUT = 46;</code>
   */
  public static final int IN_OUT_VALUE = 46;
  /**
   * <code>SUM_X_SQR = 47;</code>
   */
  public static final int SUM_X_SQR_VALUE = 47;
  /**
   * <code>USER = 48;</code>
   */
  public static final int USER_VALUE = 48;
  /**
   * <code>COLLECT = 49;</code>
   */
  public static final int COLLECT_VALUE = 49;
  /**
   * <code>COVAR = 50;</code>
   */
  public static final int COVAR_VALUE = 50;
  /**
   * <code>COVAR_P = 51;</code>
   */
  public static final int COVAR_P_VALUE = 51;
  /**
   * <code>CORR = 52;</code>
   */
  public static final int CORR_VALUE = 52;
  /**
   * <code>DOWNGRADED = 53;</code>
   */
  public static final int DOWNGRADED_VALUE = 53;
  /**
   * <code>CONCATENATE = 54;</code>
   */
  public static final int CONCATENATE_VALUE = 54;


  public final int getNumber() {
    // UNRECOGNIZED has no number of its own. Its internal -1 is never returned; asking for it
    // throws instead.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static AggType valueOf(int value) {
    // Same result as forNumber, including null for an unknown number.
    return forNumber(value);
  }

  /**
   * Each number from 0 to 54 maps to the constant holding that same number, with no gaps. A new
   * constant needs a case here, a _VALUE field and a descriptor entry, all with the same number.
   */
  public static AggType forNumber(int value) {
    switch (value) {
      case 0: return SUM;
      case 1: return AVG;
      case 2: return MIN;
      case 3: return MAX;
      case 4: return STDEV;
      case 5: return STDEV_P;
      case 6: return VAR;
      case 7: return VAR_P;
      case 8: return COUNT;
      case 9: return COUNT_D;
      case 10: return MEDIAN;
      case 11: return ATTR;
      case 12: return NONE;
      case 13: return PERCENTILE;
      case 14: return YEAR;
      case 15: return QTR;
      case 16: return MONTH;
      case 17: return DAY;
      case 18: return HOUR;
      case 19: return MINUTE;
      case 20: return SECOND;
      case 21: return WEEK;
      case 22: return WEEKDAY;
      case 23: return MONTH_YEAR;
      case 24: return MDY;
      case 25: return END;
      case 26: return ISO_YEAR;
      case 27: return ISO_QTR;
      case 28: return ISO_WEEK;
      case 29: return ISO_WEEKDAY;
      case 30: return TRUNC_YEAR;
      case 31: return TRUNC_QTR;
      case 32: return TRUNC_MONTH;
      case 33: return TRUNC_WEEK;
      case 34: return TRUNC_DAY;
      case 35: return TRUNC_HOUR;
      case 36: return TRUNC_MINUTE;
      case 37: return TRUNC_SECOND;
      case 38: return TRUNC_ISO_YEAR;
      case 39: return TRUNC_ISO_QTR;
      case 40: return TRUNC_ISO_WEEK;
      case 41: return TRUNC_ISO_WEEKDAY;
      case 42: return QUART1;
      case 43: return QUART3;
      case 44: return SKEWNESS;
      case 45: return KURTOSIS;
      case 46: return IN_OUT;
      case 47: return SUM_X_SQR;
      case 48: return USER;
      case 49: return COLLECT;
      case 50: return COVAR;
      case 51: return COVAR_P;
      case 52: return CORR;
      case 53: return DOWNGRADED;
      case 54: return CONCATENATE;
      // An unknown number gives null, not UNRECOGNIZED. For example, forNumber(55) and
      // forNumber(-1) both return null, so callers must check for null.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<AggType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      AggType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<AggType>() {
          // Number lookups through this map follow forNumber exactly, so an unknown number yields
          // null here too.
          public AggType findValueByNumber(int number) {
            return AggType.forNumber(number);
          }
        };

  public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalStateException(
          "Can't get the descriptor of an unrecognized enum value.");
    }
    // Uses ordinal() as the index into the descriptor's value list. This works only while the
    // constants above keep the descriptor's order. Inserting one out of order would return another
    // constant's descriptor, with no error.
    return getDescriptor().getValues().get(ordinal());
  }
  public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    // Takes AggType as enum type 0 of AggTypeOuterClass's file descriptor. Declaring another enum
    // ahead of it in that file would shift this index and return the wrong type.
    return com.vallalor.tdsedit.v1.datamodel.AggTypeOuterClass.getDescriptor().getEnumTypes().get(0);
  }

  /**
   * Cached once because values() returns a new array copy on every call.
   */
  private static final AggType[] VALUES = values();

  public static AggType valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    // Rejects a descriptor from any other enum type, even one with the same index. Otherwise the
    // index would silently pick an unrelated AggType constant.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // An index of -1 marks a value with no known entry, and it maps to UNRECOGNIZED.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    // desc.getIndex() is the position in the descriptor, so VALUES[5] is STDEV_P because the
    // declaration order matches. The -1 check above must run first, or the array access would
    // throw.
    return VALUES[desc.getIndex()];
  }

  /**
   * The number each constant carries, which is also its matching _VALUE field. For UNRECOGNIZED it
   * is -1, which getNumber refuses to return.
   */
  private final int value;

  private AggType(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:tableau.tdsedit.v1.datamodel.AggType)
}
