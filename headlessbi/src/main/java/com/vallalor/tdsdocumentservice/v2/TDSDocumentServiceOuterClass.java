package com.vallalor.tdsdocumentservice.v2;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.TimestampProto;

public final class TDSDocumentServiceOuterClass {
   private TDSDocumentServiceOuterClass() {
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   private static Descriptors.FileDescriptor descriptor;
   static final Descriptors.Descriptor internal_static_tableau_tdsdocumentservice_v2_GetTDSRequest_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_tdsdocumentservice_v2_GetTDSRequest_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_tableau_tdsdocumentservice_v2_GetTDSResponse_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_tdsdocumentservice_v2_GetTDSResponse_fieldAccessorTable;

   static {
      String[] descriptorData = new String[]{"\n8tableau/tds-document-service/v2/TDSDocumentService.proto\u0012\u001dtableau.tdsdocumentservice.v2\u001a\u001fgoogle/protobuf/timestamp.proto\"3\n\rGetTDSRequest\u0012\u0011\n\tsite_luid\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007ds_luid\u0018\u0002 \u0001(\t\"\u001e\n\u000eGetTDSResponse\u0012\f\n\u0004data\u0018\u0001 \u0001(\f2}\n\u0012TDSDocumentService\u0012g\n\u0006GetTDS\u0012,.tableau.tdsdocumentservice.v2.GetTDSRequest\u001a-.tableau.tdsdocumentservice.v2.GetTDSResponse0\u0001B%\n!com.tableau.tdsdocumentservice.v2P\u0001b\u0006proto3"};
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{TimestampProto.getDescriptor()});
      internal_static_tableau_tdsdocumentservice_v2_GetTDSRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      internal_static_tableau_tdsdocumentservice_v2_GetTDSRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_tdsdocumentservice_v2_GetTDSRequest_descriptor, new String[]{"SiteLuid", "DsLuid"});
      internal_static_tableau_tdsdocumentservice_v2_GetTDSResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
      internal_static_tableau_tdsdocumentservice_v2_GetTDSResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_tdsdocumentservice_v2_GetTDSResponse_descriptor, new String[]{"Data"});
      TimestampProto.getDescriptor();
   }
}
