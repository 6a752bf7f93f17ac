/*
 * Builds and holds the protobuf FileDescriptor for the message bus service schema, along with a
 * descriptor and field accessor table for each of its eight message types. Everything is set up
 * once in the static initializer, from serialized descriptor data plus the descriptor of
 * google.protobuf.Any on which the schema depends. getDescriptor exposes the file descriptor, and
 * the gRPC descriptor suppliers reach the service definition through it. The per-type fields are
 * package-private, so other classes in this package can read them.
 */
package com.vallalor.messagebus.service.v1;

public final class MessageBusService {
  private MessageBusService() {
  }

  /**
   * Empty because this schema declares no extensions; it exists so callers can register extensions
   * uniformly.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Casts to the lite registry type so both overloads share the single body above.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Assigned exactly once in the static initializer, from the file's message types by position;
   * final, so it cannot be reassigned later.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_vallalor_messagebus_service_v1_Message_descriptor;
  /**
   * Maps the message's fields to accessor methods for protobuf reflection; built from the
   * descriptor above and a list of field names.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_vallalor_messagebus_service_v1_Message_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_vallalor_messagebus_service_v1_PublishRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_vallalor_messagebus_service_v1_PublishRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_vallalor_messagebus_service_v1_PublishResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_vallalor_messagebus_service_v1_PublishResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_vallalor_messagebus_service_v1_ReceiveRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_vallalor_messagebus_service_v1_ReceiveRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_vallalor_messagebus_service_v1_ReceiveResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_vallalor_messagebus_service_v1_ReceiveResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_vallalor_messagebus_service_v1_ScalingGroup_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_vallalor_messagebus_service_v1_ScalingGroup_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_vallalor_messagebus_service_v1_SubscribeRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_vallalor_messagebus_service_v1_SubscribeRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_vallalor_messagebus_service_v1_SubscribeResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_vallalor_messagebus_service_v1_SubscribeResponse_fieldAccessorTable;

  /**
   * Returns the descriptor built in the static block; it is non-null once class initialization has
   * finished.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final, but assigned only in the static initializer below.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema of the whole file, split into string pieces; it is parsed as a unit, so
    // the pieces must not be edited by hand.
    java.lang.String[] descriptorData = {
      "\n9com/tableau/messagebus/service/v1/Mess" +
      "ageBusService.proto\022\"com.vallalor.message" +
      "bus.service.v1\032\031google/protobuf/any.proto" +
      "\"?\n\007Message\022\r\n\005topic\030\001 \001(\t\022%\n\007content\030\003 " +
      "\001(\0132\024.google.protobuf.Any\"f\n\016PublishReques" +
      "t\022<\n\007message\030\001 \001(\0132+.com.vallalor.messag" +
      "ebus.service.v1.Message\022\026\n\016publisher_name" +
      "\030\002 \001(\t\"\021\n\017PublishResponse\"N\n\016ReceiveRequ" +
      "est\022<\n\007message\030\001 \001(\0132+.com.vallalor.messag" +
      "ebus.service.v1.Message\"\021\n\017ReceiveRespon" +
      "se\"\034\n\014ScalingGroup\022\014\n\004name\030\001 \001(\t\"\224\001\n\020Subs" +
      "cribeRequest\022\r\n\005topic\030\001 \001(\t\022\024\n\014service_n" +
      "ame\030\002 \001(\t\022?\n\005group\030\003 \001(\01320.com.vallalor.me" +
      "ssagebus.service.v1.ScalingGroup\022\032\n\016liste" +
      "ner_count\030\004 \001(\005B\002\030\001\"R\n\021SubscribeResponse" +
      "\022\037\n\023requested_listeners\030\002 \001(\005B\002\030\001\022\034\n\020act" +
      "ive_listeners\030\003 \001(\005B\002\030\0012\200\002\n\020MessageBusSe" +
      "rver\022r\n\007Publish\0222.com.vallalor.messagebus." +
      "service.v1.PublishRequest\0323.com.vallalor.m" +
      "essagebus.service.v1.PublishResponse\022x\n\t" +
      "Subscribe\0224.com.vallalor.messagebus.servic" +
      "e.v1.SubscribeRequest\0325.com.vallalor.mess" +
      "agebus.service.v1.SubscribeResponse2\217\001\n\022M" +
      "essageBusReceiver\022y\n\016ReceiveMessage\0222.co" +
      "m.vallalor.messagebus.service.v1.ReceiveRe" +
      "quest\0323.com.vallalor.messagebus.service.v1" +
      ".ReceiveResponseB&\n\"com.vallalor.messageb" +
      "us.service.v1P\001b\006proto3"
    };
    // Parses the serialized data and links it against the Any descriptor. The dependency array
    // must list every file the schema imports, or the build fails during class initialization.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.AnyProto.getDescriptor(),
        });
    // Index 0 in declaration order. Each get(n) below relies on the file listing its message types
    // in this exact order, from Message at 0 to SubscribeResponse at 7.
    internal_static_com_vallalor_messagebus_service_v1_Message_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are camel-case forms of the fields, listed in field order; for example "Topic"
    // stands for the topic field and leads to accessors such as getTopic.
    internal_static_com_vallalor_messagebus_service_v1_Message_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_vallalor_messagebus_service_v1_Message_descriptor,
        new java.lang.String[] { "Topic", "Content", });
    internal_static_com_vallalor_messagebus_service_v1_PublishRequest_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_com_vallalor_messagebus_service_v1_PublishRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_vallalor_messagebus_service_v1_PublishRequest_descriptor,
        new java.lang.String[] { "Message", "PublisherName", });
    internal_static_com_vallalor_messagebus_service_v1_PublishResponse_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Empty name array because this message type has no fields.
    internal_static_com_vallalor_messagebus_service_v1_PublishResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_vallalor_messagebus_service_v1_PublishResponse_descriptor,
        new java.lang.String[] { });
    internal_static_com_vallalor_messagebus_service_v1_ReceiveRequest_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_com_vallalor_messagebus_service_v1_ReceiveRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_vallalor_messagebus_service_v1_ReceiveRequest_descriptor,
        new java.lang.String[] { "Message", });
    internal_static_com_vallalor_messagebus_service_v1_ReceiveResponse_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // Also takes an empty name array, since this response type carries no fields.
    internal_static_com_vallalor_messagebus_service_v1_ReceiveResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_vallalor_messagebus_service_v1_ReceiveResponse_descriptor,
        new java.lang.String[] { });
    internal_static_com_vallalor_messagebus_service_v1_ScalingGroup_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_com_vallalor_messagebus_service_v1_ScalingGroup_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_vallalor_messagebus_service_v1_ScalingGroup_descriptor,
        new java.lang.String[] { "Name", });
    internal_static_com_vallalor_messagebus_service_v1_SubscribeRequest_descriptor =
      getDescriptor().getMessageTypes().get(6);
    // Four names in field order, at index 6 of the message types, so a new field needs both a new
    // name here and a matching position.
    internal_static_com_vallalor_messagebus_service_v1_SubscribeRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_vallalor_messagebus_service_v1_SubscribeRequest_descriptor,
        new java.lang.String[] { "Topic", "ServiceName", "Group", "ListenerCount", });
    internal_static_com_vallalor_messagebus_service_v1_SubscribeResponse_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_com_vallalor_messagebus_service_v1_SubscribeResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_vallalor_messagebus_service_v1_SubscribeResponse_descriptor,
        new java.lang.String[] { "RequestedListeners", "ActiveListeners", });
    // Touches the Any descriptor once more after setup, so that its class initialization has
    // surely run.
    com.google.protobuf.AnyProto.getDescriptor();
  }

}
