/*
 * Holds the protobuf file descriptor for a set of shared enum types, built from an embedded
 * serialized form when the class is initialized. getDescriptor hands that descriptor to callers.
 * The two registerAllExtensions overloads let callers pass a registry of either kind, but neither
 * adds anything to it. The JVM runs the static block before the first static call, so
 * getDescriptor does not return an unset field unless that block threw.
 */
package com.vallalor.datasourcemodel.v1.base;

public final class CommonEnums  {
  /**
   * Private and never called, so no code outside the class can create an instance; every other
   * member is static.
   */
  private CommonEnums() {}
  /**
   * The body is empty, so the registry comes back unchanged; the ExtensionRegistry overload below
   * forwards here as well.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Accepts the full registry so callers holding one need no cast of their own.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast to ExtensionRegistryLite picks the other overload at compile time; without it, the
    // call would resolve to this same method and recurse until the stack overflows.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Returns the object built in the static block, the same instance on every call; callers can
   * look up the described enum types by name through the FileDescriptor API.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned once in the static initializer below and only read afterwards, by getDescriptor.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor is split across concatenated string literals; each char carries
    // one byte of the encoded data, and the builder below turns the chars back into bytes before
    // parsing them.
    java.lang.String[] descriptorData = {
      "\n3tableau/data-source-model/v1/base/Comm" +
      "onEnums.proto\022\037tableau.datasourcemodel.v" +
      "1.base*\333\005\n\007AggType\022\007\n\003SUM\020\000\022\007\n\003AVG\020\001\022\007\n" +
      "\003MIN\020\002\022\007\n\003MAX\020\003\022\t\n\005STDEV\020\004\022\013\n\007STDEV_P\020" +
      "\005\022\007\n\003VAR\020\006\022\t\n\005VAR_P\020\007\022\t\n\005COUNT\020\010\022\013\n\007COU" +
      "NT_D\020\t\022\n\n\006MEDIAN\020\n\022\010\n\004ATTR\020\013\022\010\n\004NONE\020\014\022" +
      "\016\n\nPERCENTILE\020\r\022\010\n\004YEAR\020\016\022\007\n\003QTR\020\017\022\t\n\005M" +
      "ONTH\020\020\022\007\n\003DAY\020\021\022\010\n\004HOUR\020\022\022\n\n\006MINUTE\020\023\022" +
      "\n\n\006SECOND\020\024\022\010\n\004WEEK\020\025\022\013\n\007WEEKDAY\020\026\022\016\n\nM" +
      "ONTH_YEAR\020\027\022\007\n\003MDY\020\030\022\007\n\003END\020\031\022\014\n\010ISO_YEA" +
      "R\020\032\022\013\n\007ISO_QTR\020\033\022\014\n\010ISO_WEEK\020\034\022\017\n\013ISO_WEE" +
      "KDAY\020\035\022\016\n\nTRUNC_YEAR\020\036\022\r\n\tTRUNC_QTR\020\037\022\017\n" +
      "\013TRUNC_MONTH\020 \022\016\n\nTRUNC_WEEK\020!\022\r\n\tTRUNC_D" +
      "AY\020\"\022\016\n\nTRUNC_HOUR\020#\022\020\n\014TRUNC_MINUTE\020$\022\020\n" +
      "\014TRUNC_SECOND\020%\022\022\n\016TRUNC_ISO_YEAR\020&\022\021\n\rT" +
      "RUNC_ISO_QTR\020\'\022\022\n\016TRUNC_ISO_WEEK\020(\022\025\n\021TRU" +
      "NC_ISO_WEEKDAY\020)\022\n\n\006QUART1\020*\022\n\n\006QUART3\020+" +
      "\022\014\n\010SKEWNESS\020,\022\014\n\010KURTOSIS\020-\022\n\n\006IN_OUT\020." +
      "\022\r\n\tSUM_X_SQR\020/\022\010\n\004USER\0200\022\013\n\007COLLECT\0201\022\t\n" +
      "\005COVAR\0202\022\013\n\007COVAR_P\0203\022\010\n\004CORR\0204\022\016\n\nDOWNG" +
      "RADED\0205\022\017\n\013CONCATENATE\0206*\242\001\n\010DataType\022\013\n" +
      "\007INTEGER\020\000\022\010\n\004REAL\020\001\022\n\n\006STRING\020\002\022\014\n\010DATET" +
      "IME\020\003\022\013\n\007BOOLEAN\020\004\022\010\n\004DATE\020\005\022\t\n\005TUPLE\020\006\022\013" +
      "\n\007SPATIAL\020\007\022\025\n\021DATA_TYPE_UNKNOWN\020\010\022\n\n\006BIN" +
      "ARY\020\t\022\010\n\004TIME\020\n\022\t\n\005TABLE\020\013*\341\001\n\016DatePeriodT" +
      "ype\022\017\n\013PERIOD_YEAR\020\000\022\022\n\016PERIOD_QUARTER\020\001\022\020\n" +
      "\014PERIOD_MONTH\020\002\022\017\n\013PERIOD_WEEK\020\003\022\016\n\nPERIOD" +
      "_DAY\020\004\022\017\n\013PERIOD_HOUR\020\005\022\021\n\rPERIOD_MINUTE\020" +
      "\006\022\021\n\rPERIOD_SECOND\020\007\022\023\n\017PERIOD_ISO_YEAR\020\010\022" +
      "\026\n\022PERIOD_ISO_QUARTER\020\t\022\023\n\017PERIOD_ISO_WEEK" +
      "\020\n*?\n\tFieldRole\022\026\n\022FIELD_ROLE_UNKNOWN\020\000\022\r\n" +
      "\tDIMENSION\020\001\022\013\n\007MEASURE\020\002*M\n\tFieldType\022\026\n" +
      "\022FIELD_TYPE_UNKNOWN\020\000\022\016\n\nCONTINUOUS\020\001\022\013\n\007O" +
      "RDINAL\020\002\022\013\n\007NOMINAL\020\003*|\n\tVTAggType\022\r\n\tVTA" +
      "GG_SUM\020\000\022\r\n\tVTAGG_AVG\020\001\022\r\n\tVTAGG_MIN\020\002\022\r" +
      "\n\tVTAGG_MAX\020\003\022\020\n\014VTAGG_SERVER\020\004\022\016\n\nVTAGG_" +
      "NONE\020\005\022\021\n\rVTAGG_DEFAULT\020\006*\251\001\n\rTableCalcTy" +
      "pe\022\013\n\007TC_NONE\020\000\022\021\n\rTC_CUMULATIVE\020\001\022\r\n\tTC" +
      "_WINDOW\020\002\022\013\n\007TC_DIFF\020\003\022\016\n\nTC_PCTDIFF\020\004\022\017" +
      "\n\013TC_PCTVALUE\020\005\022\017\n\013TC_PCTTOTAL\020\006\022\013\n\007TC_RA" +
      "NK\020\007\022\016\n\nTC_PCTRANK\020\010\022\r\n\tTC_CUSTOM\020\t*\364\001\n\014" +
      "OrderingType\022\022\n\016OT_UNSPECIFIED\020\000\022\014\n\010OT_FI" +
      "ELD\020\001\022\013\n\007OT_ROWS\020\002\022\013\n\007OT_AUTO\020\003\022\016\n\nOT_CO" +
      "LUMNS\020\004\022\014\n\010OT_TABLE\020\005\022\036\n\032OT_TABLE_COLUMN" +
      "_PRECEDENCE\020\006\022\022\n\016OT_ROW_IN_PANE\020\007\022\025\n\021OT_C" +
      "OLUMN_IN_PANE\020\010\022\013\n\007OT_PANE\020\t\022\035\n\031OT_PANE_C" +
      "OLUMN_PRECEDENCE\020\n\022\023\n\017OT_CELL_IN_PANE\020\013*l" +
      "\n\rSortDirection\022\036\n\032SORT_DIRECTION_UNSPECI" +
      "FIED\020\000\022\034\n\030SORT_DIRECTION_ASCENDING\020\001\022\035\n\031S" +
      "ORT_DIRECTION_DESCENDING\020\002*W\n\023ReferenceOp" +
      "tionsSet\022\014\n\010ROS_NONE\020\000\022\020\n\014ROS_RELATIVE\020\001\022" +
      "\r\n\tROS_FIXED\020\002\022\021\n\rROS_PARAMETER\020\003*l\n\010Rank" +
      "Type\022\022\n\016RT_UNSPECIFIED\020\000\022\022\n\016RT_COMPETITIO" +
      "N\020\001\022\033\n\027RT_MODIFIED_COMPETITION\020\002\022\014\n\010RT_DE" +
      "NSE\020\003\022\r\n\tRT_UNIQUE\020\004B\225\001\n$com.vallalor.data" +
      "sourcemodel.v1.baseP\001Zkrepo.codehost-c" +
      "orp.example/go-service-interfaces/tds-s" +
      "ervice-go-interface/tableau/data-source" +
      "-model/v1/baseb\006proto3"
    };
    // Parses the bytes and links the result against the dependency array, which is empty, so this
    // descriptor refers to no other file. If parsing throws, class initialization fails with
    // ExceptionInInitializerError, and any later use of the class raises NoClassDefFoundError.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
      new com.google.protobuf.Descriptors.FileDescriptor[] {
      });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
