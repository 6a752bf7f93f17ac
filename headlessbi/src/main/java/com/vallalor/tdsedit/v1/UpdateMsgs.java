/*
 * Builds the protobuf file descriptor for the update request messages once per class load, and
 * exposes a descriptor and reflection table for each of its four message types. The static block
 * parses the embedded serialized descriptor and links it to the descriptors of
 * ElementIdOuterClass, ColumnMsgs, FieldDescriptionMsgs and TableDescriptionMsgs. It then picks
 * each message descriptor by position and wraps it in a FieldAccessorTable. All state is static
 * and is written only during class initialization, so afterwards callers only read it.
 */
package com.vallalor.tdsedit.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

public final class UpdateMsgs {
    private UpdateMsgs() {
    }

    /**
     * The body is empty, so a registry passed here, directly or through the other overload, is
     * left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        // The cast picks the ExtensionRegistryLite overload; without it this method would call
        // itself until the stack overflows.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        // Calling this static method first triggers class initialization, so outside callers get
        // the built descriptor. Only code that re-enters this class during its own initialization,
        // such as through a cycle between holders, could see null.
        return descriptor;
    }

    /**
     * Not final because it is assigned in the static block rather than at its declaration; nothing
     * else writes it.
     */
    private static Descriptors.FileDescriptor descriptor;

    /**
     * Each message type gets a descriptor and a FieldAccessorTable. Each is assigned exactly once
     * below and is package-private so types in the same package can reach them.
     */
    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_tdsedit_v1_UpdateElementRecord_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_tdsedit_v1_UpdateElementRecord_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_tdsedit_v1_UpdateElementRecords_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_tdsedit_v1_UpdateElementRecords_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_tdsedit_v1_UpdateDataSourceElementsRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_tdsedit_v1_UpdateDataSourceElementsRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_tdsedit_v1_UpdateWorkCopyElementsRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_tdsedit_v1_UpdateWorkCopyElementsRequest_fieldAccessorTable;

    static {
        // Serialized descriptor split into literals that the + operator joins into one constant.
        // The bytes must stay exact, because any change alters the parsed message definitions or
        // makes parsing fail.
        String[] descriptorData = {
                "\n(tableau/tds-edit-api/v1/UpdateMsgs.pro" +
                        "to\022\022tableau.tdsedit.v1\032\'tableau/tds-edit" +
                        "-api/v1/ElementId.proto\0321tableau/tds-edi" +
                        "t-api/v1/elements/ColumnMsgs.proto\032;tabl" +
                        "eau/tds-edit-api/v1/elements/FieldDescri" +
                        "ptionMsgs.proto\032;tableau/tds-edit-api/v1" +
                        "/elements/TableDescriptionMsgs.proto\"\314\002\n" +
                        "\023UpdateElementRecord\0221\n" +
                        "\nelement_id\030\001 \001(\0132" +
                        "\035.tableau.tdsedit.v1.ElementId\022B\n" +
                        "\006column\030\002 \001(\0132" +
                        "0.tableau.tdsedit.v1.elements.UpdateColu" +
                        "mnElementH\000\022W\n" +
                        "\021field_description\030\003 \001(\0132:.tabl" +
                        "eau.tdsedit.v1.elements.UpdateFieldDescr" +
                        "iptionElementH\000\022W\n" +
                        "\021table_description\030\004 \001(\0132:.tab" +
                        "leau.tdsedit.v1.elements.UpdateTableDesc" +
                        "riptionElementH\000B\014\n" +
                        "\nproperties\"P\n" +
                        "\024UpdateElementRecords\0228\n" +
                        "\007records\030\001 \003(\0132\'.tableau.td" +
                        "sedit.v1.UpdateElementRecord\"t\n" +
                        "\037UpdateDataSourceElementsRequest\022\027\n" +
                        "\017datasource_luid\030\001 \001(\t\0228\n" +
                        "\007records\030\002 \003(\0132\'.tableau.td" +
                        "sedit.v1.UpdateElementRecord\"p\n" +
                        "\035UpdateWorkCopyElementsRequest\022\025\n\r" +
                        "workcopy_luid\030\001 \001(\t\0228\n" +
                        "\007records\030\002 \003(\0132\'." +
                        "tableau.tdsedit.v1.UpdateElementRecordB\032" +
                        "\n" +
                        "\026com.tableau.tdsedit.v1P\001b\006proto3"
        };
        // Cross-file type references in the data are resolved against these four dependency
        // descriptors. If one cannot be resolved, the build throws, class initialization fails and
        // later uses of this class raise NoClassDefFoundError.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                                com.vallalor.tdsedit.v1.ElementIdOuterClass.getDescriptor(),
                                com.vallalor.tdsedit.v1.elements.ColumnMsgs.getDescriptor(),
                                com.vallalor.tdsedit.v1.elements.FieldDescriptionMsgs.getDescriptor(),
                                com.vallalor.tdsedit.v1.elements.TableDescriptionMsgs.getDescriptor(),
                        });
        // Indices 0 to 3 follow the order in which messages are declared in the data, so
        // reordering messages there without updating these indices binds descriptors to the wrong
        // fields.
        internal_static_tableau_tdsedit_v1_UpdateElementRecord_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names list the fields in declaration order, then the oneofs: element_id becomes
        // ElementId and table_description becomes TableDescription, while Properties, which
        // matches no field, names the oneof.
        internal_static_tableau_tdsedit_v1_UpdateElementRecord_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_tdsedit_v1_UpdateElementRecord_descriptor,
                new String[]{"ElementId", "Column", "FieldDescription", "TableDescription", "Properties",});
        internal_static_tableau_tdsedit_v1_UpdateElementRecords_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_tableau_tdsedit_v1_UpdateElementRecords_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_tdsedit_v1_UpdateElementRecords_descriptor,
                new String[]{"Records",});
        internal_static_tableau_tdsedit_v1_UpdateDataSourceElementsRequest_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_tableau_tdsedit_v1_UpdateDataSourceElementsRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_tdsedit_v1_UpdateDataSourceElementsRequest_descriptor,
                new String[]{"DatasourceLuid", "Records",});
        internal_static_tableau_tdsedit_v1_UpdateWorkCopyElementsRequest_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_tableau_tdsedit_v1_UpdateWorkCopyElementsRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_tdsedit_v1_UpdateWorkCopyElementsRequest_descriptor,
                new String[]{"WorkcopyLuid", "Records",});
        // Calling a static method makes the JVM initialize its class first if needed; the returned
        // descriptors are discarded.
        com.vallalor.tdsedit.v1.ElementIdOuterClass.getDescriptor();
        com.vallalor.tdsedit.v1.elements.ColumnMsgs.getDescriptor();
        com.vallalor.tdsedit.v1.elements.FieldDescriptionMsgs.getDescriptor();
        com.vallalor.tdsedit.v1.elements.TableDescriptionMsgs.getDescriptor();
    }
}
