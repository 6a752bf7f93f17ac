/*
 * Builds the protobuf file descriptor for a service once per class load. The service's methods,
 * readable in the embedded data, each pair a request message with a response message, such as
 * UpdateWorkCopyElements taking UpdateWorkCopyElementsRequest. This class keeps only the file
 * descriptor, with no per-message fields or accessor tables. Its static block depends on
 * EmptyProto and seven holder classes, so initializing this class first initializes each of them
 * that is not yet initialized, in the listed order.
 */
package com.vallalor.tdsedit.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

public final class tdseditProtobuf {
    /**
     * Private, so outside code cannot instantiate this static holder.
     */
    private tdseditProtobuf() {
    }

    /**
     * The body is empty, so registering through either overload adds nothing to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        // The cast routes to the ExtensionRegistryLite overload; dropping it would make this
        // method call itself until the stack overflows.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        // Calling this static method initializes the class first if needed, so the returned
        // descriptor already has the service and its dependencies linked.
        return descriptor;
    }

    /**
     * Set only in the static block; outside callers reach it through getDescriptor.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized descriptor text, split into literals that the + operator joins into one
        // constant. The type names in it must match the dependency descriptors exactly; for
        // example, EditResponse and ReadElementsResponse must be found among them when the service
        // is linked.
        String[] descriptorData = {
                "\n(tableau/tds-edit-api/v1/TdsEditApi.pro" +
                        "to\022\022tableau.tdsedit.v1\032\033google/protobuf/" +
                        "empty.proto\032%tableau/tds-edit-api/v1/Add" +
                        "Msgs.proto\032+tableau/tds-edit-api/v1/Batc" +
                        "hEditMsgs.proto\032(tableau/tds-edit-api/v1" +
                        "/DeleteMsgs.proto\032-tableau/tds-edit-api/" +
                        "v1/EditFailureMsgs.proto\032&tableau/tds-ed" +
                        "it-api/v1/ReadMsgs.proto\032(tableau/tds-ed" +
                        "it-api/v1/UpdateMsgs.proto\032*tableau/tds-" +
                        "edit-api/v1/WorkCopyMsgs.proto2\227\016\n\n" +
                        "TdsEditApi\022g\n" +
                        "\016CreateWorkCopy\022).table" +
                        "au.tdsedit.v1.CreateWorkCopyRequest\032*.ta" +
                        "bleau.tdsedit.v1.CreateWorkCopyResponse\022" +
                        "S\n" +
                        "\016DeleteWorkCopy\022).tableau.td" +
                        "sedit.v1.DeleteWorkCopyRequest\032\026.google." +
                        "protobuf.Empty\022Y\n" +
                        "\021RepublishWorkCopy\022,.tablea" +
                        "u.tdsedit.v1.RepublishWorkCopyRequest\032\026." +
                        "google.protobuf.Empty\022j\n" +
                        "\017PublishWorkCopy\022*.tableau" +
                        ".tdsedit.v1.PublishWorkCopyRequest\032+.tab" +
                        "leau.tdsedit.v1.PublishWorkCopyResponse\022" +
                        "k\n" +
                        "\025AddDataSourceElements\0220.tabl" +
                        "eau.tdsedit.v1.AddDataSourceElementsRequ" +
                        "est\032 .tableau.tdsedit.v1.EditResponse\022g\n" +
                        "\023AddWorkCopyElements\022..tableau.tdsedit.v" +
                        "1.AddWorkCopyElementsRequest\032 .tableau.t" +
                        "dsedit.v1.EditResponse\022u\n" +
                        "\026ReadDataSourceElements\0221.tabl" +
                        "eau.tdsedit.v1.ReadDataSourceElementsReq" +
                        "uest\032(.tableau.tdsedit.v1.ReadElementsRe" +
                        "sponse\022q\n" +
                        "\024ReadWorkCopyElements\022/.tableau.tdsedit.v1" +
                        ".ReadWorkCopyElementsRequest\032(.tableau.t" +
                        "dsedit.v1.ReadElementsResponse\022q\n" +
                        "\030UpdateDataSourceElements\0223.tableau.tdsed" +
                        "it.v1.UpdateDataSourceElementsRequest\032 ." +
                        "tableau.tdsedit.v1.EditResponse\022m\n" +
                        "\026UpdateWorkCopyElements\0221.table" +
                        "au.tdsedit.v1.UpdateWorkCopyElementsRequ" +
                        "est\032 .tableau.tdsedit.v1.EditResponse\022p\n" +
                        "\027DeleteDataSourceElement\0223.tableau.tdsedi" +
                        "t.v1.DeleteDataSourceElementsRequest\032 .t" +
                        "ableau.tdsedit.v1.EditResponse\022l\n" +
                        "\025DeleteWorkCopyElement\0221.tabl" +
                        "eau.tdsedit.v1.DeleteWorkCopyElementsRequ" +
                        "est\032 .tableau.tdsedit.v1.EditResponse\022w\n" +
                        "\033BatchEditDataSourceElements\0226.tableau." +
                        "tdsedit.v1.BatchEditDataSourceElementsReq" +
                        "uest\032 .tableau.tdsedit.v1.EditResponse\022s" +
                        "\n" +
                        "\031BatchEditWorkCopyElements\0224.tableau.tds" +
                        "edit.v1.BatchEditWorkCopyElementsRequest" +
                        "\032 .tableau.tdsedit.v1.EditResponse\022\205\001\n" +
                        "\030DeleteInactiveWorkCopies\0223.tabl" +
                        "eau.tdsedit.v1.DeleteInactiveWorkCopiesR" +
                        "equest\0324.tableau.tdsedit.v1.DeleteInacti" +
                        "veWorkCopiesResponse\022\213\001\n" +
                        "\032DeleteAllWorkCopiesOnSites\0225.tableau.tds" +
                        "edit.v1.DeleteAllWorkCopiesOnSitesRequest" +
                        "\0326.tableau.tdsedit.v1.DeleteAllWorkCopie" +
                        "sOnSitesResponseB+\n" +
                        "\026com.tableau.tdsedit.v1B\017tdseditProtobufP\001b\006proto3"
        };
        // Arguments are evaluated left to right, so each holder's getDescriptor runs, initializing
        // that class if needed, before the build. The build then resolves the service's request
        // and response types, such as google.protobuf.Empty returned by DeleteWorkCopy and
        // RepublishWorkCopy, against these eight descriptors. If any type is missing it throws,
        // which fails class initialization.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                                com.google.protobuf.EmptyProto.getDescriptor(),
                                com.vallalor.tdsedit.v1.AddMsgs.getDescriptor(),
                                com.vallalor.tdsedit.v1.BatchEditMsgs.getDescriptor(),
                                com.vallalor.tdsedit.v1.DeleteMsgs.getDescriptor(),
                                com.vallalor.tdsedit.v1.EditFailureMsgs.getDescriptor(),
                                com.vallalor.tdsedit.v1.ReadMsgs.getDescriptor(),
                                com.vallalor.tdsedit.v1.UpdateMsgs.getDescriptor(),
                                com.vallalor.tdsedit.v1.WorkCopyMsgs.getDescriptor(),
                        });
        // These repeat the calls above and discard their results. Each still requires its class to
        // be initialized, and since those classes were already initialized while building the
        // array, the calls simply return the stored descriptors.
        com.google.protobuf.EmptyProto.getDescriptor();
        com.vallalor.tdsedit.v1.AddMsgs.getDescriptor();
        com.vallalor.tdsedit.v1.BatchEditMsgs.getDescriptor();
        com.vallalor.tdsedit.v1.DeleteMsgs.getDescriptor();
        com.vallalor.tdsedit.v1.EditFailureMsgs.getDescriptor();
        com.vallalor.tdsedit.v1.ReadMsgs.getDescriptor();
        com.vallalor.tdsedit.v1.UpdateMsgs.getDescriptor();
        com.vallalor.tdsedit.v1.WorkCopyMsgs.getDescriptor();
    }
}
