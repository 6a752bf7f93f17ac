/*
 * Builds, once per class load, the protobuf file descriptor for the message bus v2 schema and
 * exposes a Descriptor and a FieldAccessorTable for each of its fourteen message types. The static
 * initializer parses the embedded serialized descriptor and links it against the descriptor of
 * google.protobuf.Any. It then fetches each message type by its position and pairs it with the
 * camel-case names of that type's fields. Message classes in this package and reflective callers
 * read these static fields, and getDescriptor returns the shared file descriptor.
 */
package com.vallalor.messagebus.service.v2;

/**
 * A holder class only; everything it offers is static state fixed during class initialization.
 */
public final class MessageBusService {
  /**
   * The private constructor blocks instantiation, since no member depends on an instance.
   */
  private MessageBusService() {}
  /**
   * The body is empty, so the registry passed in is returned to the caller unchanged. Callers can
   * still invoke it uniformly alongside other schema holders that do contribute extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * ExtensionRegistry is a subclass of ExtensionRegistryLite, so the explicit cast makes overload
   * resolution pick the lite variant. Without the cast, this method would call itself and recurse
   * until the stack overflowed.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each Descriptor and FieldAccessorTable pair below belongs to one message type. Being static
   * final, every field must be assigned exactly once inside the static block, which does so in the
   * same order as the descriptor's message list.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_messagebus_service_v2_Message_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_service_v2_Message_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_messagebus_service_v2_PublishRequest_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_service_v2_PublishRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_messagebus_service_v2_PublishResponse_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_service_v2_PublishResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_messagebus_service_v2_ReceiveRequest_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_service_v2_ReceiveRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_messagebus_service_v2_ReceiveResponse_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_service_v2_ReceiveResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_messagebus_service_v2_ScalingGroup_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_service_v2_ScalingGroup_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_messagebus_service_v2_SubscribeRequest_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_service_v2_SubscribeRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_messagebus_service_v2_SubscribeResponse_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_service_v2_SubscribeResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_messagebus_service_v2_GetMessageRequest_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_service_v2_GetMessageRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_messagebus_service_v2_GetMessageResponse_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_service_v2_GetMessageResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_messagebus_service_v2_DeleteMessageRequest_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_service_v2_DeleteMessageRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_messagebus_service_v2_DeleteMessageResponse_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_service_v2_DeleteMessageResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_messagebus_service_v2_UnsubscribeRequest_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_service_v2_UnsubscribeRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_messagebus_service_v2_UnsubscribeResponse_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_messagebus_service_v2_UnsubscribeResponse_fieldAccessorTable;

  /**
   * Returns the file descriptor assigned by the static initializer. Class initialization finishes
   * before any outside call can reach this method, so external callers always see the built value.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned once in the static block. It is read back through getDescriptor when the per-message
   * lookups below run.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Each char in these literals carries one byte of the serialized schema, written with octal
    // escapes. The text is split into fragments only to keep each Java literal short. Length
    // prefixes are embedded inside the bytes, so changing any fragment by hand corrupts the parse.
    String[] descriptorData = {
      "\n9com/tableau/messagebus/service/v2/Messa" +
      "geBusService.proto\022\035tableau.messagebus.service.v2\032" +
      "\031google/protobuf/any.proto\"S\n\007Message\022\r\n\005" +
      "topic\030\001 \001(\t\022%\n\007content\030\002 \001(\0132\024.google.pr" +
      "otobuf.Any\022\022\n\nmessage_id\030\003 \001(\t\"^\n\016Publish" +
      "Request\022\026\n\016publisher_name\030\001 \001(\t\022\r\n\005topic" +
      "\030\002 \001(\t\022%\n\007content\030\003 \001(\0132\024.google.protobuf" +
      ".Any\"\021\n\017PublishResponse\"I\n\016ReceiveRequest" +
      "\0227\n\007message\030\001 \001(\0132&.tableau.messagebus.se" +
      "rvice.v2.Message\"\021\n\017ReceiveResponse\"\034\n\014Sc" +
      "alingGroup\022\014\n\004name\030\001 \001(\t\"\217\001\n\020SubscribeRe" +
      "quest\022\r\n\005topic\030\001 \001(\t\022\024\n\014service_name\030\002 \001(" +
      "\t\022:\n\005group\030\003 \001(\0132+.tableau.messagebus.se" +
      "rvice.v2.ScalingGroup\022\032\n\016listener_count\030" +
      "\004 \001(\005B\002\030\001\"R\n\021SubscribeResponse\022\037\n\023reque" +
      "sted_listeners\030\001 \001(\005B\002\030\001\022\034\n\020active_liste" +
      "ners\030\002 \001(\005B\002\030\001\"}\n\021GetMessageRequest\022\r\n\005t" +
      "opic\030\001 \001(\t\022B\n\rscaling_group\030\002 \001(\0132+.tabl" +
      "eau.messagebus.service.v2.ScalingGroup\022\025" +
      "\n\rmessage_count\030\003 \001(\005\"M\n\022GetMessageRespo" +
      "nse\0227\n\007message\030\001 \003(\0132&.tableau.messagebus" +
      ".service.v2.Message\"}\n\024DeleteMessageReque" +
      "st\022\022\n\nmessage_id\030\001 \001(\t\022\r\n\005topic\030\002 \001(\t\022B\n" +
      "\rscaling_group\030\003 \001(\0132+.tableau.messagebus" +
      ".service.v2.ScalingGroup\"\027\n\025DeleteMessage" +
      "Response\"}\n\022UnsubscribeRequest\022\r\n\005topic\030\001" +
      " \001(\t\022B\n\rscaling_group\030\002 \001(\0132+.tableau.mes" +
      "sagebus.service.v2.ScalingGroup\022\024\n\014servic" +
      "e_name\030\003 \001(\t\"\025\n\023UnsubscribeResponse2\321\004\n\020M" +
      "essageBusServer\022h\n\007Publish\022-.tableau.mess" +
      "agebus.service.v2.PublishRequest\032..table" +
      "au.messagebus.service.v2.PublishResponse" +
      "\022n\n\tSubscribe\022/.tableau.messagebus.servic" +
      "e.v2.SubscribeRequest\0320.tableau.messagebu" +
      "s.service.v2.SubscribeResponse\022q\n\nGetMess" +
      "age\0220.tableau.messagebus.service.v2.GetMe" +
      "ssageRequest\0321.tableau.messagebus.service" +
      ".v2.GetMessageResponse\022z\n\rDeleteMessage\0223" +
      ".tableau.messagebus.service.v2.DeleteMess" +
      "ageRequest\0324.tableau.messagebus.service.v" +
      "2.DeleteMessageResponse\022t\n\013Unsubscribe\0221." +
      "tableau.messagebus.service.v2.UnsubscribeR" +
      "equest\0322.tableau.messagebus.service.v2.Uns" +
      "ubscribeResponse2\205\001\n\022MessageBusReceiver\022o" +
      "\n\016ReceiveMessage\022-.tableau.messagebus.ser" +
      "vice.v2.ReceiveRequest\032..tableau.messageb" +
      "us.service.v2.ReceiveResponseB%\n!com.tabl" +
      "eau.messagebus.service.v2P\001b\006proto3"
    };
    // The bytes are parsed and the Any type referenced by the content fields is resolved against
    // the dependency array. If that dependency were absent or mismatched, building would throw,
    // and class initialization of this holder would fail for every later user.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
          new com.google.protobuf.Descriptors.FileDescriptor[] {
            com.google.protobuf.AnyProto.getDescriptor(),
          });
    // getMessageTypes lists top-level messages in declaration order. Indexes 0 through 13 used
    // below must follow that order, because a shifted index would silently bind a table to the
    // wrong message type.
    internal_static_tableau_messagebus_service_v2_Message_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // FieldAccessorTable turns each camel-case name into accessor method names such as getTopic
    // and hasContent on the message and builder classes. The names are matched positionally to the
    // descriptor's fields. Here Topic, Content and MessageId line up with field numbers 1, 2 and
    // 3, as declared on MessageOrBuilder.
    internal_static_tableau_messagebus_service_v2_Message_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_messagebus_service_v2_Message_descriptor,
        new String[] { "Topic", "Content", "MessageId", });
    // Index 1 holds PublishRequest, whose three names map in order to its three fields.
    internal_static_tableau_messagebus_service_v2_PublishRequest_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_tableau_messagebus_service_v2_PublishRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_messagebus_service_v2_PublishRequest_descriptor,
        new String[] { "PublisherName", "Topic", "Content", });
    // The empty name array means this type has no fields, but a table is still built so reflective
    // access works the same way as for the other types.
    internal_static_tableau_messagebus_service_v2_PublishResponse_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_tableau_messagebus_service_v2_PublishResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_messagebus_service_v2_PublishResponse_descriptor,
        new String[] { });
    // Index 3 has a single field, exposed through accessors derived from the name Message.
    internal_static_tableau_messagebus_service_v2_ReceiveRequest_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_tableau_messagebus_service_v2_ReceiveRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_messagebus_service_v2_ReceiveRequest_descriptor,
        new String[] { "Message", });
    // ReceiveResponse also carries no fields, so its name array is empty like PublishResponse.
    internal_static_tableau_messagebus_service_v2_ReceiveResponse_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_tableau_messagebus_service_v2_ReceiveResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_messagebus_service_v2_ReceiveResponse_descriptor,
        new String[] { });
    // ScalingGroup has one field, Name. Several request types below hold a ScalingGroup as a
    // nested message.
    internal_static_tableau_messagebus_service_v2_ScalingGroup_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_tableau_messagebus_service_v2_ScalingGroup_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_messagebus_service_v2_ScalingGroup_descriptor,
        new String[] { "Name", });
    // The four names cover topic, service name, the nested group and the listener count, in
    // descriptor field order.
    internal_static_tableau_messagebus_service_v2_SubscribeRequest_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_tableau_messagebus_service_v2_SubscribeRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_messagebus_service_v2_SubscribeRequest_descriptor,
        new String[] { "Topic", "ServiceName", "Group", "ListenerCount", });
    // Two integer-valued listener fields are exposed through accessors built from
    // RequestedListeners and ActiveListeners.
    internal_static_tableau_messagebus_service_v2_SubscribeResponse_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_tableau_messagebus_service_v2_SubscribeResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_messagebus_service_v2_SubscribeResponse_descriptor,
        new String[] { "RequestedListeners", "ActiveListeners", });
    // GetMessageRequest uses ScalingGroup as its accessor base, so the generated methods are
    // getScalingGroup and so on, not getGroup as in SubscribeRequest.
    internal_static_tableau_messagebus_service_v2_GetMessageRequest_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_tableau_messagebus_service_v2_GetMessageRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_messagebus_service_v2_GetMessageRequest_descriptor,
        new String[] { "Topic", "ScalingGroup", "MessageCount", });
    // Index 9 reuses the name Message. Each table resolves names against its own message class, so
    // the same name here and at index 3 does not clash.
    internal_static_tableau_messagebus_service_v2_GetMessageResponse_descriptor =
      getDescriptor().getMessageTypes().get(9);
    internal_static_tableau_messagebus_service_v2_GetMessageResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_messagebus_service_v2_GetMessageResponse_descriptor,
        new String[] { "Message", });
    // The three names here are in a different order from GetMessageRequest, with MessageId first.
    // The order must match this type's own field numbering, not another type's.
    internal_static_tableau_messagebus_service_v2_DeleteMessageRequest_descriptor =
      getDescriptor().getMessageTypes().get(10);
    internal_static_tableau_messagebus_service_v2_DeleteMessageRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_messagebus_service_v2_DeleteMessageRequest_descriptor,
        new String[] { "MessageId", "Topic", "ScalingGroup", });
    // DeleteMessageResponse has no fields, so it gets an empty name array.
    internal_static_tableau_messagebus_service_v2_DeleteMessageResponse_descriptor =
      getDescriptor().getMessageTypes().get(11);
    internal_static_tableau_messagebus_service_v2_DeleteMessageResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_messagebus_service_v2_DeleteMessageResponse_descriptor,
        new String[] { });
    // ServiceName comes last here, while in SubscribeRequest it is second, because each array
    // follows its own type's field order.
    internal_static_tableau_messagebus_service_v2_UnsubscribeRequest_descriptor =
      getDescriptor().getMessageTypes().get(12);
    internal_static_tableau_messagebus_service_v2_UnsubscribeRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_messagebus_service_v2_UnsubscribeRequest_descriptor,
        new String[] { "Topic", "ScalingGroup", "ServiceName", });
    // Index 13 is the last message type. Adding a type to the schema would need a new descriptor
    // and table pair at index 14.
    internal_static_tableau_messagebus_service_v2_UnsubscribeResponse_descriptor =
      getDescriptor().getMessageTypes().get(13);
    internal_static_tableau_messagebus_service_v2_UnsubscribeResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_messagebus_service_v2_UnsubscribeResponse_descriptor,
        new String[] { });
    com.google.protobuf.AnyProto.getDescriptor();
  }
}
