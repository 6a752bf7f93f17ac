/*
 * Keeps a single protobuf file descriptor that is decoded from serialized text when the class
 * initializes and is read back through getDescriptor. Registering extensions does nothing here,
 * because none are declared.
 */
package com.vallalor.tdsedit.v1.datamodel;

public final class FieldRoleOuterClass {
  private FieldRoleOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // Without this cast, overload resolution would pick this very method and recurse.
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
      "\n1tableau/tds-edit-api/v1/datamodel/FieldR" +
      "ole.proto\022\034tableau.tdsedit.v1.datamodel*" +
      "?\n\tFieldRole\022\026\n\022FIELD_ROLE_UNKNOWN\020\000\022\r\n\tD" +
      "IMENSION\020\001\022\013\n\007MEASURE\020\002B%\n!com.vallalor.t" +
      "dsedit.v1.datamodelP\001b\006proto3"
    };
    // Runs once per class load; an exception here becomes a class-initialization error.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
