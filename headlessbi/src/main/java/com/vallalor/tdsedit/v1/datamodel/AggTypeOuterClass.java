/*
 * Holds the protobuf file descriptor whose first enum type AggType reads back in its own
 * getDescriptor, so AggType's value descriptors, getDescriptorForType and
 * valueOf(EnumValueDescriptor) all depend on this class. The descriptor is built once, during
 * class initialization, from serialized descriptor text, and afterward is only read through
 * getDescriptor. No extensions are declared, so registration adds nothing.
 */
package com.vallalor.tdsedit.v1.datamodel;

public final class AggTypeOuterClass {
  /**
   * The private constructor keeps this holder from being instantiated; every member is static.
   */
  private AggTypeOuterClass() {}
  /**
   * Left empty because the descriptor declares no extensions, yet callers can still invoke it like
   * any other descriptor holder.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the lite overload; without it, the call would resolve to this same method
    // and recurse without end.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Not null once the class is initialized, because the static block assigns the field; if
    // building fails, the class fails to initialize instead of returning null.
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The descriptor's serialized form is split across literals joined with +, which Java treats
    // as one compile-time constant string.
    java.lang.String[] descriptorData = {
      "\n/tableau/tds-edit-api/v1/datamodel/AggType" +
      ".proto\022\034tableau.tdsedit.v1.datamodel*\333\005\n\007" +
      "AggType\022\007\n\003SUM\020\000\022\007\n\003AVG\020\001\022\007\n\003MIN\020\002\022\007\n\003MAX" +
      "\020\003\022\t\n\005STDEV\020\004\022\013\n\007STDEV_P\020\005\022\007\n\003VAR\020\006\022\t\n\005" +
      "VAR_P\020\007\022\t\n\005COUNT\020\010\022\013\n\007COUNT_D\020\t\022\n\n\006MEDIA" +
      "N\020\n\022\010\n\004ATTR\020\013\022\010\n\004NONE\020\014\022\016\n\nPERCENTILE\020\r\022" +
      "\010\n\004YEAR\020\016\022\007\n\003QTR\020\017\022\t\n\005MONTH\020\020\022\007\n\003DAY\020\021\022\010" +
      "\n\004HOUR\020\022\022\n\n\006MINUTE\020\023\022\n\n\006SECOND\020\024\022\010\n\004WEE" +
      "K\020\025\022\013\n\007WEEKDAY\020\026\022\016\n\nMONTH_YEAR\020\027\022\007\n\003MDY" +
      "\020\030\022\007\n\003END\020\031\022\014\n\010ISO_YEAR\020\032\022\013\n\007ISO_QTR\020\033\022" +
      "\014\n\010ISO_WEEK\020\034\022\017\n\013ISO_WEEKDAY\020\035\022\016\n\nTRUNC_" +
      "YEAR\020\036\022\r\n\tTRUNC_QTR\020\037\022\017\n\013TRUNC_MONTH\020 \022\016" +
      "\n\nTRUNC_WEEK\020!\022\r\n\tTRUNC_DAY\020\"\022\016\n\nTRUNC_H" +
      "OUR\020#\022\020\n\014TRUNC_MINUTE\020$\022\020\n\014TRUNC_SECOND\020" +
      "%\022\022\n\016TRUNC_ISO_YEAR\020&\022\021\n\rTRUNC_ISO_QTR\020'" +
      "\022\022\n\016TRUNC_ISO_WEEK\020(\022\025\n\021TRUNC_ISO_WEEKDAY" +
      "\020)\022\n\n\006QUART1\020*\022\n\n\006QUART3\020+\022\014\n\010SKEWNESS\020," +
      "\022\014\n\010KURTOSIS\020-\022\n\n\006IN_OUT\020.\022\r\n\tSUM_X_SQR" +
      "\020/\022\010\n\004USER\0200\022\013\n\007COLLECT\0201\022\t\n\005COVAR\0202" +
      "\022\013\n\007COVAR_P\0203\022\010\n\004CORR\0204\022\016\n\nDOWNGRADED" +
      "\0205\022\017\n\013CONCATENATE\0206B%\n!com.vallalor.tdsed" +
      "it.v1.datamodelP\001b\006proto3"
    };
    // The empty dependency array means this descriptor imports no other files; an exception thrown
    // here surfaces as a class-initialization error.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
