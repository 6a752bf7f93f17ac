package com.vallalor.nativetdsedit.v1;

public final class NativeTdsUpdateMsgs {
    private NativeTdsUpdateMsgs() {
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

    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_nativetdsedit_v1_UpdateElementsStreamingRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nativetdsedit_v1_UpdateElementsStreamingRequest_fieldAccessorTable;

    static {
        java.lang.String[] descriptorData = new String[]{"\n4tableau/tds-edit-native/v1/NativeTdsUpdateMsgs.proto\u0012\u0018tableau.nativetdsedit.v1\u001a(tableau/tds-edit-api/v1/UpdateMsgs.proto\"\u0082\u0001\n\u001eUpdateElementsStreamingRequest\u0012;\n\u0007records\u0018\u0001 \u0001(\u000b2(.tableau.tdsedit.v1.UpdateElementRecordsH\u0000\u0012\u001b\n\u0011tds_text_fragment\u0018\u0002 \u0001(\tH\u0000B\u0006\n\u0004partB \n\u001ccom.tableau.nativetdsedit.v1P\u0001b\u0006proto3"};
        descriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[]{
                com.vallalor.tdsedit.v1.UpdateMsgs.getDescriptor(),
        });
        internal_static_tableau_nativetdsedit_v1_UpdateElementsStreamingRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_tableau_nativetdsedit_v1_UpdateElementsStreamingRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_nativetdsedit_v1_UpdateElementsStreamingRequest_descriptor,
                new java.lang.String[]{"Records", "TdsTextFragment", "Part"});
        com.vallalor.tdsedit.v1.UpdateMsgs.getDescriptor();
    }
}
