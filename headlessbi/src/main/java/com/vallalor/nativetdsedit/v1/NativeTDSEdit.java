package com.vallalor.nativetdsedit.v1;

public final class NativeTDSEdit {
    private NativeTDSEdit() {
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

    static {
        java.lang.String[] descriptorData = new String[]{"\n.tableau/tds-edit-native/v1/NativeTDSEdit.proto\u0012\u0018tableau.nativetdsedit.v1\u001a&tableau/tds-edit-api/v1/ReadMsgs.proto\u001a1tableau/tds-edit-native/v1/NativeTdsAddMsgs.proto\u001a3tableau/tds-edit-native/v1/NativeTdsBatchMsgs.proto\u001a4tableau/tds-edit-native/v1/NativeTdsDeleteMsgs.proto\u001a2tableau/tds-edit-native/v1/NativeTdsEditMsgs.proto\u001a2tableau/tds-edit-native/v1/NativeTdsReadMsgs.proto\u001a4tableau/tds-edit-native/v1/NativeTdsUpdateMsgs.proto2\u00c1\u0005\n\u0017NativeTDSEditApiService\u0012\u0082\u0001\n\u0014AddElementsStreaming\u00125.tableau.nativetdsedit.v1.AddElementsStreamingRequest\u001a/.tableau.nativetdsedit.v1.EditStreamingResponse(\u00010\u0001\u0012{\n\u0015ReadElementsStreaming\u00126.tableau.nativetdsedit.v1.ReadElementsStreamingRequest\u001a(.tableau.tdsedit.v1.ReadElementsResponse(\u0001\u0012\u0088\u0001\n\u0017UpdateElementsStreaming\u00128.tableau.nativetdsedit.v1.UpdateElementsStreamingRequest\u001a/.tableau.nativetdsedit.v1.EditStreamingResponse(\u00010\u0001\u0012\u0087\u0001\n\u0016DeleteElementStreaming\u00128.tableau.nativetdsedit.v1.DeleteElementsStreamingRequest\u001a/.tableau.nativetdsedit.v1.EditStreamingResponse(\u00010\u0001\u0012\u008e\u0001\n\u001aBatchEditElementsStreaming\u0012;.tableau.nativetdsedit.v1.BatchEditElementsStreamingRequest\u001a/.tableau.nativetdsedit.v1.EditStreamingResponse(\u00010\u0001B \n\u001ccom.tableau.nativetdsedit.v1P\u0001b\u0006proto3"};
        descriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[]{
                com.vallalor.tdsedit.v1.ReadMsgs.getDescriptor(),
                com.vallalor.nativetdsedit.v1.NativeTdsAddMsgs.getDescriptor(),
                com.vallalor.nativetdsedit.v1.NativeTdsBatchMsgs.getDescriptor(),
                com.vallalor.nativetdsedit.v1.NativeTdsDeleteMsgs.getDescriptor(),
                com.vallalor.nativetdsedit.v1.NativeTdsEditMsgs.getDescriptor(),
                com.vallalor.nativetdsedit.v1.NativeTdsReadMsgs.getDescriptor(),
                com.vallalor.nativetdsedit.v1.NativeTdsUpdateMsgs.getDescriptor(),
        });
        com.vallalor.tdsedit.v1.ReadMsgs.getDescriptor();
        com.vallalor.nativetdsedit.v1.NativeTdsAddMsgs.getDescriptor();
        com.vallalor.nativetdsedit.v1.NativeTdsBatchMsgs.getDescriptor();
        com.vallalor.nativetdsedit.v1.NativeTdsDeleteMsgs.getDescriptor();
        com.vallalor.nativetdsedit.v1.NativeTdsEditMsgs.getDescriptor();
        com.vallalor.nativetdsedit.v1.NativeTdsReadMsgs.getDescriptor();
        com.vallalor.nativetdsedit.v1.NativeTdsUpdateMsgs.getDescriptor();
    }
}
