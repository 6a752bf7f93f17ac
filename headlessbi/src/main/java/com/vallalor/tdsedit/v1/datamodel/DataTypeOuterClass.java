/*
 * Builds a protobuf file descriptor once, during class initialization, from the serialized text in
 * the static block and hands it out through getDescriptor. No extensions are declared, so both
 * registration methods leave the registry unchanged.
 */
package com.vallalor.tdsedit.v1.datamodel;

public final class DataTypeOuterClass {
  private DataTypeOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // Casting to the lite registry type routes to the empty overload instead of calling this
    // method again.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n0tableau/tds-edit-api/v1/datamodel/DataTy" +
      "pe.proto\022\034tableau.tdsedit.v1.datamodel*\242\001" +
      "\n\010DataType\022\013\n\007INTEGER\020\000\022\010\n\004REAL\020\001\022\n\n\006STR" +
      "ING\020\002\022\014\n\010DATETIME\020\003\022\013\n\007BOOLEAN\020\004\022\010\n\004DATE" +
      "\020\005\022\t\n\005TUPLE\020\006\022\013\n\007SPATIAL\020\007\022\025\n\021DATA_TYPE_" +
      "UNKNOWN\020\010\022\n\n\006BINARY\020\t\022\010\n\004TIME\020\n\022\t\n\005TABLE" +
      "\020\013B%\n!com.vallalor.tdsedit.v1.datamodelP\001" +
      "b\006proto3"
    };
    // No dependencies are passed, so the serialized data must resolve entirely within itself.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
