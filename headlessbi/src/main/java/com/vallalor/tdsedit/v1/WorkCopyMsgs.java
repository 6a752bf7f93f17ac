/*
 * Builds the protobuf file descriptor for ten request and response message types about work copies
 * once per class load, and exposes a descriptor and FieldAccessorTable for each type. The static
 * block parses the embedded serialized data with no dependency descriptors. It then takes each
 * message descriptor by its position in the data and pairs it with the camel-case names of its
 * fields. The getDescriptor accessor and the package-private fields are only read after class
 * initialization, and they hold their final values only once the static block has run to
 * completion.
 */
package com.vallalor.tdsedit.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

public final class WorkCopyMsgs {
    /**
     * Private, so outside code cannot create an instance; the class only carries static descriptor
     * state.
     */
    private WorkCopyMsgs() {
    }

    /**
     * The body is empty, so no registry passed in, directly or through the overload below, gains
     * any entries.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        // Without the cast, overload resolution would pick this same method and recurse until the
        // stack overflows.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        // Returns the value set by the static block. Invoking this static method forces class
        // initialization first, so callers from other classes see it already set.
        return descriptor;
    }

    /**
     * Assigned once in the static block; left non-final because it is not set at its declaration.
     */
    private static Descriptors.FileDescriptor descriptor;

    /**
     * Ten descriptor and accessor-table pairs follow, one per message type in the data, each
     * written once in the static block below.
     */
    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_tdsedit_v1_CreateWorkCopyRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_tdsedit_v1_CreateWorkCopyRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_tdsedit_v1_CreateWorkCopyResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_tdsedit_v1_CreateWorkCopyResponse_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_tdsedit_v1_DeleteWorkCopyRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_tdsedit_v1_DeleteWorkCopyRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_tdsedit_v1_RepublishWorkCopyRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_tdsedit_v1_RepublishWorkCopyRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_tdsedit_v1_PublishWorkCopyRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_tdsedit_v1_PublishWorkCopyRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_tdsedit_v1_PublishWorkCopyResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_tdsedit_v1_PublishWorkCopyResponse_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_tdsedit_v1_DeleteInactiveWorkCopiesRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_tdsedit_v1_DeleteInactiveWorkCopiesRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_tdsedit_v1_DeleteInactiveWorkCopiesResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_tdsedit_v1_DeleteInactiveWorkCopiesResponse_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_tdsedit_v1_DeleteAllWorkCopiesOnSitesRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_tdsedit_v1_DeleteAllWorkCopiesOnSitesRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_tdsedit_v1_DeleteAllWorkCopiesOnSitesResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_tdsedit_v1_DeleteAllWorkCopiesOnSitesResponse_fieldAccessorTable;

    static {
        // Serialized descriptor for the file, split into literals that the + operator joins into
        // one constant. Every byte counts, so editing the text by hand alters the parsed
        // definitions or makes the build below throw.
        String[] descriptorData = {
                "\n*tableau/tds-edit-api/v1/WorkCopyMsgs." +
                        "proto\022\022tableau.tdsedit.v1\"0\n" +
                        "\025CreateWorkCopyR" +
                        "equest\022\027\n" +
                        "\017datasource_luid\030\001 \001(\t\"/\n" +
                        "\026CreateWorkCopyResponse\022\025\n\r" +
                        "workcopy_luid\030\001 \001(\t\".\n" +
                        "\025DeleteWorkCopyRequest\022\025\n\r" +
                        "workcopy_luid\030\001 \001(\t\"J\n" +
                        "\030RepublishWorkCopyRequest\022\025\n\r" +
                        "workcopy_luid\030\001 \001(\t\022\027\n" +
                        "\017datasource_Luid\030\002 \001(\t\"R\n" +
                        "\026PublishWorkCopyRequest\022\025\n\r" +
                        "workcopy_luid\030\001 \001(\t\022\014\n" +
                        "\004name\030\002 \001(\t\022\023\n" +
                        "\013description\030\003 \001(\t\"2\n" +
                        "\027PublishWorkCopyResponse\022\027\n" +
                        "\017datasource_luid\030\001 \001(\t\"4\n" +
                        "\037DeleteInactiveWorkCopiesRequest\022\021\n" +
                        "\tsite_luid\030\001 \001(\t\"=\n" +
                        " DeleteInactiveWorkCopiesResponse\022\031\n" +
                        "\021number_of_deleted\030\001 \001(\005\"7\n" +
                        "!DeleteAllWorkCopiesOnSitesRequest\022\022\n\n" +
                        "site_luids\030\001 \003(\t\"?\n" +
                        "\"DeleteAllWorkCopiesOnSitesResponse\022\031\n" +
                        "\021number_of_deleted\030\001 \001(\005B\032\n" +
                        "\026com.tableau.tdsedit.v1P\001b\006proto3"
        };
        // With an empty dependency array, any reference in the data to a type declared outside it
        // would fail to resolve. The build would then throw, and class initialization would fail.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                        });
        // Positions 0 to 9 follow the order in which messages are declared in the data. Moving a
        // message there without renumbering these lookups would bind a descriptor to the wrong
        // field pair.
        internal_static_tableau_tdsedit_v1_CreateWorkCopyRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Each accessor name is the camel-case form of a field name, listed in declaration order:
        // datasource_luid becomes DatasourceLuid.
        internal_static_tableau_tdsedit_v1_CreateWorkCopyRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_tdsedit_v1_CreateWorkCopyRequest_descriptor,
                new String[]{"DatasourceLuid",});
        internal_static_tableau_tdsedit_v1_CreateWorkCopyResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // A single-entry array matches a message with one field; here workcopy_luid becomes
        // WorkcopyLuid.
        internal_static_tableau_tdsedit_v1_CreateWorkCopyResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_tdsedit_v1_CreateWorkCopyResponse_descriptor,
                new String[]{"WorkcopyLuid",});
        // This message and the response above share one field name, so both tables hold
        // WorkcopyLuid, yet each table is bound to its own descriptor at index 1 or 2.
        internal_static_tableau_tdsedit_v1_DeleteWorkCopyRequest_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_tableau_tdsedit_v1_DeleteWorkCopyRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_tdsedit_v1_DeleteWorkCopyRequest_descriptor,
                new String[]{"WorkcopyLuid",});
        internal_static_tableau_tdsedit_v1_RepublishWorkCopyRequest_descriptor =
                getDescriptor().getMessageTypes().get(3);
        // The second field is spelled datasource_Luid in the data, yet camel-casing it still gives
        // DatasourceLuid, the same name the other messages use for datasource_luid.
        internal_static_tableau_tdsedit_v1_RepublishWorkCopyRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_tdsedit_v1_RepublishWorkCopyRequest_descriptor,
                new String[]{"WorkcopyLuid", "DatasourceLuid",});
        internal_static_tableau_tdsedit_v1_PublishWorkCopyRequest_descriptor =
                getDescriptor().getMessageTypes().get(4);
        // Three names for three fields, in order: workcopy_luid, name and description become
        // WorkcopyLuid, Name and Description.
        internal_static_tableau_tdsedit_v1_PublishWorkCopyRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_tdsedit_v1_PublishWorkCopyRequest_descriptor,
                new String[]{"WorkcopyLuid", "Name", "Description",});
        internal_static_tableau_tdsedit_v1_PublishWorkCopyResponse_descriptor =
                getDescriptor().getMessageTypes().get(5);
        internal_static_tableau_tdsedit_v1_PublishWorkCopyResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_tdsedit_v1_PublishWorkCopyResponse_descriptor,
                new String[]{"DatasourceLuid",});
        internal_static_tableau_tdsedit_v1_DeleteInactiveWorkCopiesRequest_descriptor =
                getDescriptor().getMessageTypes().get(6);
        // site_luid becomes SiteLuid; the request at index 8 uses site_luids instead, giving
        // SiteLuids.
        internal_static_tableau_tdsedit_v1_DeleteInactiveWorkCopiesRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_tdsedit_v1_DeleteInactiveWorkCopiesRequest_descriptor,
                new String[]{"SiteLuid",});
        internal_static_tableau_tdsedit_v1_DeleteInactiveWorkCopiesResponse_descriptor =
                getDescriptor().getMessageTypes().get(7);
        // number_of_deleted becomes NumberOfDeleted; the response at index 9 uses the same field
        // name and therefore the same accessor name.
        internal_static_tableau_tdsedit_v1_DeleteInactiveWorkCopiesResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_tdsedit_v1_DeleteInactiveWorkCopiesResponse_descriptor,
                new String[]{"NumberOfDeleted",});
        internal_static_tableau_tdsedit_v1_DeleteAllWorkCopiesOnSitesRequest_descriptor =
                getDescriptor().getMessageTypes().get(8);
        internal_static_tableau_tdsedit_v1_DeleteAllWorkCopiesOnSitesRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_tdsedit_v1_DeleteAllWorkCopiesOnSitesRequest_descriptor,
                new String[]{"SiteLuids",});
        // Index 9 is the last of the ten; getMessageTypes().get throws IndexOutOfBoundsException
        // for any position past the messages actually declared.
        internal_static_tableau_tdsedit_v1_DeleteAllWorkCopiesOnSitesResponse_descriptor =
                getDescriptor().getMessageTypes().get(9);
        internal_static_tableau_tdsedit_v1_DeleteAllWorkCopiesOnSitesResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_tdsedit_v1_DeleteAllWorkCopiesOnSitesResponse_descriptor,
                new String[]{"NumberOfDeleted",});
    }
}
