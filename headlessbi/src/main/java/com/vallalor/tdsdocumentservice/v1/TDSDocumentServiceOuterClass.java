/*
 * Builds, once when the class is loaded, the protobuf file descriptor for the TDS document service
 * messages, and exposes it together with a descriptor and a reflective accessor table for each
 * message type. The static initializer parses a serialized descriptor held in string literals and
 * links it against the Timestamp descriptor it depends on. It then looks up each message type by
 * its position in the file, or by its position among a parent's nested types, and pairs it with
 * the property names its accessor table should bind. The per-message fields are package-private,
 * so only code in this package can read them, and the JVM runs the initializer before any of them
 * is first read. getDescriptor hands the same file descriptor to every caller, and the
 * registerAllExtensions overloads are a uniform hook that adds nothing here.
 */
package com.vallalor.tdsdocumentservice.v1;

/**
 * Holds only static state and is never instantiated: everything it offers is reached through
 * static members that the class initializer fills in.
 */
public final class TDSDocumentServiceOuterClass {
  /**
   * The private constructor blocks instantiation, even from other classes in this package.
   */
  private TDSDocumentServiceOuterClass() {}
  /**
   * The body is empty, so passing any registry leaves it exactly as it was. Callers can still
   * invoke it the same way they would for a descriptor that does contribute extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Accepts the full registry type and forwards it to the lite overload, so both entry points
   * behave identically.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // ExtensionRegistry is a subclass of ExtensionRegistryLite, so this cast never fails. The cast
    // is what makes the call resolve to the lite overload instead of recursing into this method
    // forever.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each message type has a pair of fields: a Descriptor, then a FieldAccessorTable built from it.
   * Both are final and assigned exactly once in the static block below, and the descriptor must be
   * assigned before its table because the table constructor reads it.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetTDSRequest_descriptor;
  /**
   * A FieldAccessorTable maps the camel-case property names passed to its constructor onto
   * reflective getters and setters of the matching message class. Field-by-name reflection on a
   * message goes through this table.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetTDSRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetTDSResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetTDSResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_fieldAccessorTable;
  /**
   * ContentProperties is nested inside PutTDSRequest, so its descriptor comes from the parent's
   * nested-type list rather than from the file's top-level list.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_ContentProperties_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_ContentProperties_fieldAccessorTable;
  /**
   * Content is the second nested type of PutTDSRequest; its table binds a single Chunk property.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_Content_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_Content_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_PutTDSResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_PutTDSResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetAllTDSModelLuidsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetAllTDSModelLuidsRequest_fieldAccessorTable;
  /**
   * The count request and response pair carries a single SiteLuid on the way in and a single
   * LuidsCount on the way out.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_TDSLuidsCountRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_TDSLuidsCountRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_TDSLuidsCountResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_TDSLuidsCountResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetAllTDSModelLuidsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetAllTDSModelLuidsResponse_fieldAccessorTable;
  /**
   * GetTdsXmlSosIdsRequest and the WithSiteInfo request below have empty property lists, so their
   * tables bind nothing, yet they are still built so reflection treats every message type alike.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_fieldAccessorTable;
  /**
   * SosItemIdentifier is nested inside GetTdsXmlSosIdsWithSiteInfoResponse and pairs a TdsXmlSosId
   * with a SiteLuid.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_SosItemIdentifier_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_SosItemIdentifier_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_DeleteTDSModelByLuidsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_DeleteTDSModelByLuidsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_DeleteTDSModelByLuidsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_DeleteTDSModelByLuidsResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetAllKnownSiteLuidsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetAllKnownSiteLuidsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_GetAllKnownSiteLuidsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_GetAllKnownSiteLuidsResponse_fieldAccessorTable;
  /**
   * DeleteAllOnSitesRequest binds two properties, SiteIds and SiteLuids, while its response binds
   * none.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_DeleteAllOnSitesRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_DeleteAllOnSitesRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_DeleteAllOnSitesResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_DeleteAllOnSitesResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_DeleteInactiveRecordsOnSiteRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_DeleteInactiveRecordsOnSiteRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_tdsdocumentservice_v1_DeleteInactiveRecordsOnSiteResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_tdsdocumentservice_v1_DeleteInactiveRecordsOnSiteResponse_fieldAccessorTable;

  /**
   * Returns the file descriptor built by the static block. Because the JVM finishes class
   * initialization before any outside call to a static method returns, outside callers never see
   * it unset. Inside the static block it is called only after the assignment at the start of the
   * block.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned once, from the parse of the serialized data in the static block, and not changed
   * afterwards. The per-message descriptors are all taken from this object.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The adjacent literals are joined by + into one compile-time constant, so this array has
    // exactly one element. Each char of that string carries one byte of a serialized protobuf file
    // descriptor. The encoding embeds length prefixes, so editing any piece by hand shifts those
    // lengths and breaks the parse below.
    String[] descriptorData = {
      "\n8tableau/tds-document-service/v1/TDSDoc" +
      "umentService.proto\022\035tableau.tdsdocumentse" +
      "rvice.v1\032\037google/protobuf/timestamp.proto" +
      "\"t\n\rGetTDSRequest\022\023\n\007site_id\030\001 \001(\tB\002\030\001\022\021" +
      "\n\tsite_luid\030\005 \001(\t\022\030\n\020data_source_luid\030\002" +
      " \001(\t\022\020\n\010revision\030\003 \001(\005\022\017\n\007version\030\004 \001(\t" +
      "\"\036\n\016GetTDSResponse\022\014\n\004data\030\001 \001(\014\"\312\002\n\rPut" +
      "TDSRequest\022\\\n\022content_properties\030\001 \001(\0132" +
      ">.tableau.tdsdocumentservice.v1.PutTDSReq" +
      "uest.ContentPropertiesH\000\022G\n\007content\030\002 \001(" +
      "\01324.tableau.tdsdocumentservice.v1.PutTDS" +
      "Request.ContentH\000\032p\n\021ContentProperties\022\032\n" +
      "\016datasource_uri\030\001 \001(\tB\002\030\001\022\023\n\007site_id\030\002 \001" +
      "(\tB\002\030\001\022\021\n\tsite_luid\030\003 \001(\t\022\027\n\017datasource_" +
      "luid\030\004 \001(\t\032\030\n\007Content\022\r\n\005chunk\030\001 \001(\014B\006\n\004" +
      "part\"*\n\016PutTDSResponse\022\030\n\020data_source_lu" +
      "id\030\001 \001(\t\"\222\001\n\032GetAllTDSModelLuidsRequest\022" +
      "\023\n\007site_id\030\001 \001(\tB\002\030\001\022\021\n\tsite_luid\030\003 \001(\t" +
      "\0227\n\023last_updated_before\030\002 \001(\0132\032.google." +
      "protobuf.Timestamp\022\023\n\013list_offset\030\004 \001(\005\")" +
      "\n\024TDSLuidsCountRequest\022\021\n\tsite_luid\030\001 \001(" +
      "\t\",\n\025TDSLuidsCountResponse\022\023\n\013luids_coun" +
      "t\030\001 \001(\003\"6\n\033GetAllTDSModelLuidsResponse\022\027" +
      "\n\017tds_model_luids\030\001 \003(\t\"\030\n\026GetTdsXmlSosI" +
      "dsRequest\"2\n\027GetTdsXmlSosIdsResponse\022\027\n\017" +
      "tds_xml_sos_ids\030\001 \003(\t\"$\n\"GetTdsXmlSosIdsW" +
      "ithSiteInfoRequest\"\327\001\n#GetTdsXmlSosIdsWi" +
      "thSiteInfoResponse\022p\n\022sosItemIdentifiers" +
      "\030\001 \003(\0132T.tableau.tdsdocumentservice.v1.Ge" +
      "tTdsXmlSosIdsWithSiteInfoResponse.SosIte" +
      "mIdentifier\032>\n\021SosItemIdentifier\022\026\n\016tds_x" +
      "ml_sos_id\030\001 \001(\t\022\021\n\tsite_luid\030\002 \001(\t\"_\n\034De" +
      "leteTDSModelByLuidsRequest\022\023\n\007site_id\030\001 " +
      "\001(\tB\002\030\001\022\021\n\tsite_luid\030\003 \001(\t\022\027\n\017tds_model" +
      "_luids\030\002 \003(\t\"\037\n\035DeleteTDSModelByLuidsRespo" +
      "nse\"\035\n\033GetAllKnownSiteLuidsRequest\"2\n\034Ge" +
      "tAllKnownSiteLuidsResponse\022\022\n\nsite_luids\030" +
      "\001 \003(\t\"C\n\027DeleteAllOnSitesRequest\022\024\n\010site_" +
      "ids\030\001 \003(\tB\002\030\001\022\022\n\nsite_luids\030\002 \003(\t\"\032\n\030Del" +
      "eteAllOnSitesResponse\"p\n\"DeleteInactiveR" +
      "ecordsOnSiteRequest\022\021\n\tsite_luid\030\001 \001(\t\0227" +
      "\n\023last_updated_before\030\002 \001(\0132\032.google.pro" +
      "tobuf.Timestamp\"@\n#DeleteInactiveRecordsO" +
      "nSiteResponse\022\031\n\021number_of_deleted\030\001 \001(\005" +
      "2\367\n\n\022TDSDocumentService\022g\n\006GetTDS\022,.tabl" +
      "eau.tdsdocumentservice.v1.GetTDSRequest\032-" +
      ".tableau.tdsdocumentservice.v1.GetTDSRes" +
      "ponse0\001\022g\n\006PutTDS\022,.tableau.tdsdocumentse" +
      "rvice.v1.PutTDSRequest\032-.tableau.tdsdocum" +
      "entservice.v1.PutTDSResponse(\001\022\216\001\n\023GetAll" +
      "TDSModelLuids\0229.tableau.tdsdocumentservic" +
      "e.v1.GetAllTDSModelLuidsRequest\032:.tableau" +
      ".tdsdocumentservice.v1.GetAllTDSModelLuid" +
      "sResponse0\001\022\202\001\n\017GetTdsXmlSosIds\0225.tableau" +
      ".tdsdocumentservice.v1.GetTdsXmlSosIdsReq" +
      "uest\0326.tableau.tdsdocumentservice.v1.GetT" +
      "dsXmlSosIdsResponse0\001\022\246\001\n\033GetTdsXmlSosId" +
      "sWithSiteInfo\022A.tableau.tdsdocumentservic" +
      "e.v1.GetTdsXmlSosIdsWithSiteInfoRequest\032" +
      "B.tableau.tdsdocumentservice.v1.GetTdsXml" +
      "SosIdsWithSiteInfoResponse0\001\022\222\001\n\025DeleteT" +
      "DSModelByLuids\022;.tableau.tdsdocumentservi" +
      "ce.v1.DeleteTDSModelByLuidsRequest\032<.tabl" +
      "eau.tdsdocumentservice.v1.DeleteTDSModelB" +
      "yLuidsResponse\022\221\001\n\024GetAllKnownSiteLuids\022" +
      ":.tableau.tdsdocumentservice.v1.GetAllKno" +
      "wnSiteLuidsRequest\032;.tableau.tdsdocumentse" +
      "rvice.v1.GetAllKnownSiteLuidsResponse0\001\022\203" +
      "\001\n\020DeleteAllOnSites\0226.tableau.tdsdocument" +
      "service.v1.DeleteAllOnSitesRequest\0327.tabl" +
      "eau.tdsdocumentservice.v1.DeleteAllOnSite" +
      "sResponse\022z\n\rCountTDSLuids\0223.tableau.tdsd" +
      "ocumentservice.v1.TDSLuidsCountRequest\0324." +
      "tableau.tdsdocumentservice.v1.TDSLuidsCou" +
      "ntResponse\022\244\001\n\033DeleteInactiveRecordsOnSit" +
      "e\022A.tableau.tdsdocumentservice.v1.DeleteI" +
      "nactiveRecordsOnSiteRequest\032B.tableau.tds" +
      "documentservice.v1.DeleteInactiveRecordsO" +
      "nSiteResponseB&\n\"com.vallalor.tdsdocument" +
      "service.v1P\001b\006proto3"
    };
    // Parses the serialized bytes into a FileDescriptor and resolves cross-file type references
    // against the dependency array. The dependencies must match the imports recorded inside the
    // serialized data, and here the Timestamp descriptor is the only entry. If parsing or linking
    // fails, the exception escapes the static initializer and the class fails to initialize with
    // ExceptionInInitializerError, which makes every message class that uses these fields
    // unusable.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.TimestampProto.getDescriptor(),
        });
    // Message types are fetched by position in declaration order within the serialized file, with
    // indices 0 through 19 used below. A wrong index would silently bind another message's
    // descriptor rather than fail, so these numbers must follow that order exactly.
    internal_static_tableau_tdsdocumentservice_v1_GetTDSRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The name array lists properties in the same order as the message's fields. GetTDSRequest has
    // five names (SiteId, SiteLuid, DataSourceLuid, Revision, Version), one per field, and each
    // name must match a generated accessor on the message class.
    internal_static_tableau_tdsdocumentservice_v1_GetTDSRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetTDSRequest_descriptor,
        new String[] { "SiteId", "SiteLuid", "DataSourceLuid", "Revision", "Version", });
    internal_static_tableau_tdsdocumentservice_v1_GetTDSResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // GetTDSResponse binds a single Data property.
    internal_static_tableau_tdsdocumentservice_v1_GetTDSResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetTDSResponse_descriptor,
        new String[] { "Data", });
    internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // The FieldAccessorTable constructor expects field names first and oneof names after them.
    // Here there are three names for two fields plus one oneof: ContentProperties and Content are
    // fields, and Part is the oneof that groups them, so a request carries at most one of the two
    // at a time.
    internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_descriptor,
        new String[] { "ContentProperties", "Content", "Part", });
    // Nested descriptors are read from the parent descriptor assigned just above, so this step
    // must come after it. Index 0 is ContentProperties and index 1 is Content, in their
    // declaration order inside PutTDSRequest.
    internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_ContentProperties_descriptor =
      internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_descriptor.getNestedTypes().get(0);
    // Four properties: DatasourceUri, SiteId, SiteLuid and DatasourceLuid, in field order.
    internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_ContentProperties_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_ContentProperties_descriptor,
        new String[] { "DatasourceUri", "SiteId", "SiteLuid", "DatasourceLuid", });
    internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_Content_descriptor =
      internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_descriptor.getNestedTypes().get(1);
    // Content has one property, Chunk, which is one of the two choices the parent's Part oneof can
    // hold.
    internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_Content_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_PutTDSRequest_Content_descriptor,
        new String[] { "Chunk", });
    internal_static_tableau_tdsdocumentservice_v1_PutTDSResponse_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // PutTDSResponse binds a single DataSourceLuid property.
    internal_static_tableau_tdsdocumentservice_v1_PutTDSResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_PutTDSResponse_descriptor,
        new String[] { "DataSourceLuid", });
    internal_static_tableau_tdsdocumentservice_v1_GetAllTDSModelLuidsRequest_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // Four properties, one of which, LastUpdatedBefore, also appears in
    // DeleteInactiveRecordsOnSiteRequest at index 18.
    internal_static_tableau_tdsdocumentservice_v1_GetAllTDSModelLuidsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetAllTDSModelLuidsRequest_descriptor,
        new String[] { "SiteId", "SiteLuid", "LastUpdatedBefore", "ListOffset", });
    internal_static_tableau_tdsdocumentservice_v1_TDSLuidsCountRequest_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_tableau_tdsdocumentservice_v1_TDSLuidsCountRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_TDSLuidsCountRequest_descriptor,
        new String[] { "SiteLuid", });
    internal_static_tableau_tdsdocumentservice_v1_TDSLuidsCountResponse_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_tableau_tdsdocumentservice_v1_TDSLuidsCountResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_TDSLuidsCountResponse_descriptor,
        new String[] { "LuidsCount", });
    internal_static_tableau_tdsdocumentservice_v1_GetAllTDSModelLuidsResponse_descriptor =
      getDescriptor().getMessageTypes().get(7);
    // Index 7 follows the count pair at 5 and 6, so the top-level order is not grouped
    // request-then-response for every operation; each index has to be checked against the file's
    // order.
    internal_static_tableau_tdsdocumentservice_v1_GetAllTDSModelLuidsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetAllTDSModelLuidsResponse_descriptor,
        new String[] { "TdsModelLuids", });
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsRequest_descriptor =
      getDescriptor().getMessageTypes().get(8);
    // An empty array is valid and yields a table with no bound properties, for a message type that
    // has no fields.
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsRequest_descriptor,
        new String[] { });
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsResponse_descriptor =
      getDescriptor().getMessageTypes().get(9);
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsResponse_descriptor,
        new String[] { "TdsXmlSosIds", });
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoRequest_descriptor =
      getDescriptor().getMessageTypes().get(10);
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoRequest_descriptor,
        new String[] { });
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_descriptor =
      getDescriptor().getMessageTypes().get(11);
    // One property, SosItemIdentifiers, for the response at top-level index 11. Its nested item
    // type is resolved next from this descriptor.
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_descriptor,
        new String[] { "SosItemIdentifiers", });
    // Nested lookup again: index 0 of this response's own nested types, so it must follow the
    // assignment of the response descriptor just above.
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_SosItemIdentifier_descriptor =
      internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_descriptor.getNestedTypes().get(0);
    internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_SosItemIdentifier_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetTdsXmlSosIdsWithSiteInfoResponse_SosItemIdentifier_descriptor,
        new String[] { "TdsXmlSosId", "SiteLuid", });
    internal_static_tableau_tdsdocumentservice_v1_DeleteTDSModelByLuidsRequest_descriptor =
      getDescriptor().getMessageTypes().get(12);
    // Three properties, with SiteId and SiteLuid ahead of TdsModelLuids, matching the field order
    // of DeleteTDSModelByLuidsRequest.
    internal_static_tableau_tdsdocumentservice_v1_DeleteTDSModelByLuidsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_DeleteTDSModelByLuidsRequest_descriptor,
        new String[] { "SiteId", "SiteLuid", "TdsModelLuids", });
    internal_static_tableau_tdsdocumentservice_v1_DeleteTDSModelByLuidsResponse_descriptor =
      getDescriptor().getMessageTypes().get(13);
    // DeleteTDSModelByLuidsResponse has no properties, like the other empty-list messages.
    internal_static_tableau_tdsdocumentservice_v1_DeleteTDSModelByLuidsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_DeleteTDSModelByLuidsResponse_descriptor,
        new String[] { });
    internal_static_tableau_tdsdocumentservice_v1_GetAllKnownSiteLuidsRequest_descriptor =
      getDescriptor().getMessageTypes().get(14);
    internal_static_tableau_tdsdocumentservice_v1_GetAllKnownSiteLuidsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetAllKnownSiteLuidsRequest_descriptor,
        new String[] { });
    internal_static_tableau_tdsdocumentservice_v1_GetAllKnownSiteLuidsResponse_descriptor =
      getDescriptor().getMessageTypes().get(15);
    // GetAllKnownSiteLuidsResponse binds one SiteLuids property, while its request at index 14
    // binds none.
    internal_static_tableau_tdsdocumentservice_v1_GetAllKnownSiteLuidsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_GetAllKnownSiteLuidsResponse_descriptor,
        new String[] { "SiteLuids", });
    internal_static_tableau_tdsdocumentservice_v1_DeleteAllOnSitesRequest_descriptor =
      getDescriptor().getMessageTypes().get(16);
    internal_static_tableau_tdsdocumentservice_v1_DeleteAllOnSitesRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_DeleteAllOnSitesRequest_descriptor,
        new String[] { "SiteIds", "SiteLuids", });
    internal_static_tableau_tdsdocumentservice_v1_DeleteAllOnSitesResponse_descriptor =
      getDescriptor().getMessageTypes().get(17);
    internal_static_tableau_tdsdocumentservice_v1_DeleteAllOnSitesResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_DeleteAllOnSitesResponse_descriptor,
        new String[] { });
    internal_static_tableau_tdsdocumentservice_v1_DeleteInactiveRecordsOnSiteRequest_descriptor =
      getDescriptor().getMessageTypes().get(18);
    // Two properties, SiteLuid then LastUpdatedBefore, for the request at index 18.
    internal_static_tableau_tdsdocumentservice_v1_DeleteInactiveRecordsOnSiteRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_DeleteInactiveRecordsOnSiteRequest_descriptor,
        new String[] { "SiteLuid", "LastUpdatedBefore", });
    internal_static_tableau_tdsdocumentservice_v1_DeleteInactiveRecordsOnSiteResponse_descriptor =
      getDescriptor().getMessageTypes().get(19);
    // The last top-level index is 19, so the file declares twenty top-level message types.
    // Together with the three nested ones, that gives the twenty-three descriptor and table pairs
    // declared above.
    internal_static_tableau_tdsdocumentservice_v1_DeleteInactiveRecordsOnSiteResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_tdsdocumentservice_v1_DeleteInactiveRecordsOnSiteResponse_descriptor,
        new String[] { "NumberOfDeleted", });
    com.google.protobuf.TimestampProto.getDescriptor();
  }


  // @@protoc_insertion_point(outer_class_scope)
}
