package com.vallalor.nativetdsedit.v1;

public final class NativeTdsDeleteMsgs {
    private NativeTdsDeleteMsgs() {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions((com.google.protobuf.ExtensionRegistryLite)registry);
    }

    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_nativetdsedit_v1_DeleteElementsStreamingRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nativetdsedit_v1_DeleteElementsStreamingRequest_fieldAccessorTable;

    static {
        java.lang.String[] descriptorData = new String[]{"\n4tableau/tds-edit-native/v1/NativeTdsDeleteMsgs.proto\u0012\u0018tableau.nativetdsedit.v1\u001a'tableau/tds-edit-api/v1/ElementId.proto\"|\n\u001eDeleteElementsStreamingRequest\u00125\n\u000belement_ids\u0018\u0001 \u0001(\u000b2\u001e.tableau.tdsedit.v1.ElementIdsH\u0000\u0012\u001b\n\u0011tds_text_fragment\u0018\u0002 \u0001(\tH\u0000B\u0006\n\u0004partB \n\u001ccom.tableau.nativetdsedit.v1P\u0001b\u0006proto3"};
        descriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[]{
                com.vallalor.tdsedit.v1.ElementIdOuterClass.getDescriptor(),
        });
        internal_static_tableau_nativetdsedit_v1_DeleteElementsStreamingRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_tableau_nativetdsedit_v1_DeleteElementsStreamingRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_nativetdsedit_v1_DeleteElementsStreamingRequest_descriptor,
                new java.lang.String[]{"ElementIds", "TdsTextFragment", "Part"});
        com.vallalor.tdsedit.v1.ElementIdOuterClass.getDescriptor();
    }
}
