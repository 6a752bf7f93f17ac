/*
 * Decodes a protobuf file descriptor from serialized text once, in its static initializer, and
 * returns that same instance on every getDescriptor call. Extension registration is a no-op, since
 * the descriptor declares none.
 */
package com.vallalor.tdsedit.v1.datamodel;

public final class FieldTypeOuterClass {
  private FieldTypeOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast hands the call to the empty lite overload, preventing endless self-recursion.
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
      "\n1tableau/tds-edit-api/v1/datamodel/FieldT" +
      "ype.proto\022\034tableau.tdsedit.v1.datamodel*" +
      "M\n\tFieldType\022\026\n\022FIELD_TYPE_UNKNOWN\020\000\022\016\n\nC" +
      "ONTINUOUS\020\001\022\013\n\007ORDINAL\020\002\022\013\n\007NOMINAL\020\003B%\n" +
      "!com.vallalor.tdsedit.v1.datamodelP\001b\006" +
      "proto3"
    };
    // An empty dependency array means no other descriptor file has to be loaded before this one.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
