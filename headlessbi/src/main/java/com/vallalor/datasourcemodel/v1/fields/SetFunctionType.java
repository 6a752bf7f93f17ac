package com.vallalor.datasourcemodel.v1.fields;

/**
 *
 *
 * <pre>
 * Enum capturing the types of the set functions.
 * </pre>
 *
 * Protobuf enum {@code tableau.datasourcemodel.v1.SetFunctionType}
 */
public enum SetFunctionType implements com.google.protobuf.ProtocolMessageEnum {
  /** <code>UNKNOWN_SET_FUNCTION = 0;</code> */
  UNKNOWN_SET_FUNCTION(0),
  /** <code>ANCESTORS_SET_FUNCTION = 1;</code> */
  ANCESTORS_SET_FUNCTION(1),
  /** <code>CROSS_JOIN_SET_FUNCTION = 2;</code> */
  CROSS_JOIN_SET_FUNCTION(2),
  /** <code>DESCENDANTS_SET_FUNCTION = 3;</code> */
  DESCENDANTS_SET_FUNCTION(3),
  /** <code>EMPTY_LEVEL_SET_FUNCTION = 4;</code> */
  EMPTY_LEVEL_SET_FUNCTION(4),
  /** <code>END_SET_FUNCTION = 5;</code> */
  END_SET_FUNCTION(5),
  /** <code>EXCEPT_SET_FUNCTION = 6;</code> */
  EXCEPT_SET_FUNCTION(6),
  /** <code>EXTRACT_SET_FUNCTION = 7;</code> */
  EXTRACT_SET_FUNCTION(7),
  /** <code>FILTER_SET_FUNCTION = 8;</code> */
  FILTER_SET_FUNCTION(8),
  /** <code>HIERARCHY_MEMBERS_SET_FUNCTION = 9;</code> */
  HIERARCHY_MEMBERS_SET_FUNCTION(9),
  /** <code>INTERSECTION_SET_FUNCTION = 10;</code> */
  INTERSECTION_SET_FUNCTION(10),
  /** <code>LEVEL_MEMBERS_SET_FUNCTION = 11;</code> */
  LEVEL_MEMBERS_SET_FUNCTION(11),
  /** <code>MEMBER_SET_FUNCTION = 12;</code> */
  MEMBER_SET_FUNCTION(12),
  /** <code>NAMED_SET_SET_FUNCTION = 13;</code> */
  NAMED_SET_SET_FUNCTION(13),
  /** <code>ORDER_SET_FUNCTION = 14;</code> */
  ORDER_SET_FUNCTION(14),
  /** <code>RANGE_SET_FUNCTION = 15;</code> */
  RANGE_SET_FUNCTION(15),
  /** <code>REFERENCE_SET_FUNCTION = 16;</code> */
  REFERENCE_SET_FUNCTION(16),
  /** <code>RELATIVE_DATE_RANGE_SET_FUNCTION = 17;</code> */
  RELATIVE_DATE_RANGE_SET_FUNCTION(17),
  /** <code>REORDER_DIMENSIONALITY_SET_FUNCTION = 18;</code> */
  REORDER_DIMENSIONALITY_SET_FUNCTION(18),
  /** <code>UNION_SET_FUNCTION = 19;</code> */
  UNION_SET_FUNCTION(19),
  /** <code>VISUAL_TOTALS_SET_FUNCTION = 20;</code> */
  VISUAL_TOTALS_SET_FUNCTION(20),
  /** <code>TUPLES_SET_FUNCTION = 21;</code> */
  TUPLES_SET_FUNCTION(21),
  /**
   * Has no wire number. It stands for a number that was parsed but is not listed here, so a value
   * from a newer schema survives a read instead of failing. It must stay last so that the ordinals
   * of the real constants stay 0 through 21.
   */
  UNRECOGNIZED(-1),
  ;

  /** <code>UNKNOWN_SET_FUNCTION = 0;</code> */
  public static final int UNKNOWN_SET_FUNCTION_VALUE = 0;
  /** <code>ANCESTORS_SET_FUNCTION = 1;</code> */
  public static final int ANCESTORS_SET_FUNCTION_VALUE = 1;
  /** <code>CROSS_JOIN_SET_FUNCTION = 2;</code> */
  public static final int CROSS_JOIN_SET_FUNCTION_VALUE = 2;
  /** <code>DESCENDANTS_SET_FUNCTION = 3;</code> */
  public static final int DESCENDANTS_SET_FUNCTION_VALUE = 3;
  /** <code>EMPTY_LEVEL_SET_FUNCTION = 4;</code> */
  public static final int EMPTY_LEVEL_SET_FUNCTION_VALUE = 4;
  /** <code>END_SET_FUNCTION = 5;</code> */
  public static final int END_SET_FUNCTION_VALUE = 5;
  /** <code>EXCEPT_SET_FUNCTION = 6;</code> */
  public static final int EXCEPT_SET_FUNCTION_VALUE = 6;
  /** <code>EXTRACT_SET_FUNCTION = 7;</code> */
  public static final int EXTRACT_SET_FUNCTION_VALUE = 7;
  /** <code>FILTER_SET_FUNCTION = 8;</code> */
  public static final int FILTER_SET_FUNCTION_VALUE = 8;
  /** <code>HIERARCHY_MEMBERS_SET_FUNCTION = 9;</code> */
  public static final int HIERARCHY_MEMBERS_SET_FUNCTION_VALUE = 9;
  /** <code>INTERSECTION_SET_FUNCTION = 10;</code> */
  public static final int INTERSECTION_SET_FUNCTION_VALUE = 10;
  /** <code>LEVEL_MEMBERS_SET_FUNCTION = 11;</code> */
  public static final int LEVEL_MEMBERS_SET_FUNCTION_VALUE = 11;
  /** <code>MEMBER_SET_FUNCTION = 12;</code> */
  public static final int MEMBER_SET_FUNCTION_VALUE = 12;
  /** <code>NAMED_SET_SET_FUNCTION = 13;</code> */
  public static final int NAMED_SET_SET_FUNCTION_VALUE = 13;
  /** <code>ORDER_SET_FUNCTION = 14;</code> */
  public static final int ORDER_SET_FUNCTION_VALUE = 14;
  /** <code>RANGE_SET_FUNCTION = 15;</code> */
  public static final int RANGE_SET_FUNCTION_VALUE = 15;
  /** <code>REFERENCE_SET_FUNCTION = 16;</code> */
  public static final int REFERENCE_SET_FUNCTION_VALUE = 16;
  /** <code>RELATIVE_DATE_RANGE_SET_FUNCTION = 17;</code> */
  public static final int RELATIVE_DATE_RANGE_SET_FUNCTION_VALUE = 17;
  /** <code>REORDER_DIMENSIONALITY_SET_FUNCTION = 18;</code> */
  public static final int REORDER_DIMENSIONALITY_SET_FUNCTION_VALUE = 18;
  /** <code>UNION_SET_FUNCTION = 19;</code> */
  public static final int UNION_SET_FUNCTION_VALUE = 19;
  /** <code>VISUAL_TOTALS_SET_FUNCTION = 20;</code> */
  public static final int VISUAL_TOTALS_SET_FUNCTION_VALUE = 20;
  /** <code>TUPLES_SET_FUNCTION = 21;</code> */
  public static final int TUPLES_SET_FUNCTION_VALUE = 21;

  /**
   * Throws for UNRECOGNIZED because it has no number to return. Code that may see unknown values
   * should read the raw value, for example getTypeValue, instead of calling this.
   */
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static SetFunctionType valueOf(int value) {
    // Kept only as an alias and behaves exactly like forNumber, including returning null for
    // unknown numbers.
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static SetFunctionType forNumber(int value) {
    // Returns null, not UNRECOGNIZED, for any number outside 0 to 21. For example, forNumber(22)
    // and forNumber(-1) both give null, so callers must handle null.
    switch (value) {
      case 0:
        return UNKNOWN_SET_FUNCTION;
      case 1:
        return ANCESTORS_SET_FUNCTION;
      case 2:
        return CROSS_JOIN_SET_FUNCTION;
      case 3:
        return DESCENDANTS_SET_FUNCTION;
      case 4:
        return EMPTY_LEVEL_SET_FUNCTION;
      case 5:
        return END_SET_FUNCTION;
      case 6:
        return EXCEPT_SET_FUNCTION;
      case 7:
        return EXTRACT_SET_FUNCTION;
      case 8:
        return FILTER_SET_FUNCTION;
      case 9:
        return HIERARCHY_MEMBERS_SET_FUNCTION;
      case 10:
        return INTERSECTION_SET_FUNCTION;
      case 11:
        return LEVEL_MEMBERS_SET_FUNCTION;
      case 12:
        return MEMBER_SET_FUNCTION;
      case 13:
        return NAMED_SET_SET_FUNCTION;
      case 14:
        return ORDER_SET_FUNCTION;
      case 15:
        return RANGE_SET_FUNCTION;
      case 16:
        return REFERENCE_SET_FUNCTION;
      case 17:
        return RELATIVE_DATE_RANGE_SET_FUNCTION;
      case 18:
        return REORDER_DIMENSIONALITY_SET_FUNCTION;
      case 19:
        return UNION_SET_FUNCTION;
      case 20:
        return VISUAL_TOTALS_SET_FUNCTION;
      case 21:
        return TUPLES_SET_FUNCTION;
      default:
        return null;
    }
  }

  /**
   * The lookup the protobuf runtime uses to turn wire numbers into constants. It delegates to
   * forNumber, so unknown numbers come back as null here too.
   */
  public static com.google.protobuf.Internal.EnumLiteMap<SetFunctionType> internalGetValueMap() {
    return internalValueMap;
  }

  private static final com.google.protobuf.Internal.EnumLiteMap<SetFunctionType> internalValueMap =
      new com.google.protobuf.Internal.EnumLiteMap<SetFunctionType>() {
        public SetFunctionType findValueByNumber(int number) {
          return SetFunctionType.forNumber(number);
        }
      };

  /**
   * Throws for UNRECOGNIZED, which has no entry in the descriptor.
   */
  public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalStateException(
          "Can't get the descriptor of an unrecognized enum value.");
    }
    // Indexes the descriptor by ordinal, not by number. This holds only while the declaration
    // order of the constants matches the value order in the schema. Here ordinal and number happen
    // to match, 0 through 21, but only the order is relied on.
    return getDescriptor().getValues().get(ordinal());
  }

  public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
    return getDescriptor();
  }

  /**
   * This enum is the enum type at index 1 of the file descriptor reached through GroupField.
   * Reordering the enums in that schema file changes which descriptor this returns.
   */
  public static final com.google.protobuf.Descriptors.EnumDescriptor getDescriptor() {
    return com.vallalor.datasourcemodel.v1.fields.GroupField.getDescriptor().getEnumTypes().get(1);
  }

  /**
   * Cached once because values() returns a new array on every call. It includes UNRECOGNIZED as
   * its last element.
   */
  private static final SetFunctionType[] VALUES = values();

  /**
   * Maps a descriptor value back to a constant by its index, the reverse of getValueDescriptor. A
   * descriptor from any other enum type is rejected with IllegalArgumentException. An index of -1
   * marks a value unknown to the descriptor and yields UNRECOGNIZED.
   */
  public static SetFunctionType valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
    }
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    // Valid only because descriptor index and ordinal line up, as getValueDescriptor also assumes.
    return VALUES[desc.getIndex()];
  }

  /**
   * The wire number, and -1 only for UNRECOGNIZED.
   */
  private final int value;

  private SetFunctionType(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:tableau.datasourcemodel.v1.SetFunctionType)
}
