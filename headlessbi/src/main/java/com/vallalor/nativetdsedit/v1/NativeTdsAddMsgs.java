package com.vallalor.nativetdsedit.v1;

public final class NativeTdsAddMsgs {
    private NativeTdsAddMsgs() {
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

    static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_nativetdsedit_v1_AddElementsStreamingRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nativetdsedit_v1_AddElementsStreamingRequest_fieldAccessorTable;

    static {
        java.lang.String[] descriptorData = new String[]{"\n1tableau/tds-edit-native/v1/NativeTdsAddMsgs.proto\u0012\u0018tableau.nativetdsedit.v1\u001a%tableau/tds-edit-api/v1/AddMsgs.proto\"|\n\u001bAddElementsStreamingRequest\u00128\n\u0007records\u0018\u0001 \u0001(\u000b2%.tableau.tdsedit.v1.AddElementRecordsH\u0000\u0012\u001b\n\u0011tds_text_fragment\u0018\u0002 \u0001(\tH\u0000B\u0006\n\u0004partB \n\u001ccom.tableau.nativetdsedit.v1P\u0001b\u0006proto3"};
        descriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[]{
                com.vallalor.tdsedit.v1.AddMsgs.getDescriptor(),
        });
        internal_static_tableau_nativetdsedit_v1_AddElementsStreamingRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_tableau_nativetdsedit_v1_AddElementsStreamingRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_nativetdsedit_v1_AddElementsStreamingRequest_descriptor,
                new java.lang.String[]{"Records", "TdsTextFragment", "Part"});
        com.vallalor.tdsedit.v1.AddMsgs.getDescriptor();
    }
}
