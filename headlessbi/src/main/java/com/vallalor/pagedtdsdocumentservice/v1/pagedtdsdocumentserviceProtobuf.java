/*
 * Builds, once when the class is loaded, the runtime protobuf descriptor for a schema of request,
 * response and paging messages, and exposes it through getDescriptor. The static block parses a
 * serialized schema, links it to the descriptors of two imported schemas, then picks sixteen
 * top-level message types by position plus one nested type and pairs each with a
 * FieldAccessorTable held in package-private fields. Last, it re-reads the schema's custom options
 * through a registry that holds the grpc and rest extensions. The order matters: the file
 * descriptor must exist before any message type is taken from it, and the options update needs the
 * finished descriptor.
 */
package com.vallalor.pagedtdsdocumentservice.v1;

/**
 * Holder with only static members; the descriptor and accessor tables it keeps are shared by the
 * whole package and are fixed once class initialization ends.
 */
public final class pagedtdsdocumentserviceProtobuf {
  /**
   * The private constructor blocks instances, since every member is static.
   */
  private pagedtdsdocumentserviceProtobuf() {}

  /**
   * Adds nothing to the lite registry, so callers may invoke it freely and the registry is left as
   * it was.
   */
  public static void registerAllExtensions(
      final com.google.protobuf.ExtensionRegistryLite registry) {}

  public static void registerAllExtensions(
      final com.google.protobuf.ExtensionRegistry registry) {
    // ExtensionRegistry extends ExtensionRegistryLite, so the upcast picks the lite overload above
    // instead of calling this method again and recursing without end.
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /** Get the file's descriptor within protoc generated code */
  public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
    // Calling this static method first runs the static block, so callers get the descriptor
    // already built; if that block throws, the class fails to initialize and callers see an
    // ExceptionInInitializerError instead of a null.
    return descriptor;
  }

  /**
   * Assigned exactly once, in the static block; every message descriptor below is read out of this
   * one, so it has to be set before any of them.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

  /**
   * Each descriptor field and the accessor table after it describe one message type; both are
   * final, package-private, and set only in the static block.
   */
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_pagedtdsdocumentservice_v1_PutTdsNonstreamingRequest_descriptor;

  /**
   * An accessor table maps each field of its message type to accessor methods by name, so
   * reflective get, set and clear calls on messages can reach the right methods.
   */
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_pagedtdsdocumentservice_v1_PutTdsNonstreamingRequest_fieldAccessorTable;

  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_pagedtdsdocumentservice_v1_PutTdsNonstreamingResponse_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_pagedtdsdocumentservice_v1_PutTdsNonstreamingResponse_fieldAccessorTable;

  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_pagedtdsdocumentservice_v1_GetTdsNonstreamingRequest_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_pagedtdsdocumentservice_v1_GetTdsNonstreamingRequest_fieldAccessorTable;

  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_pagedtdsdocumentservice_v1_GetTdsNonstreamingResponse_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_pagedtdsdocumentservice_v1_GetTdsNonstreamingResponse_fieldAccessorTable;

  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_pagedtdsdocumentservice_v1_GetDatasourceModelRestRequest_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_pagedtdsdocumentservice_v1_GetDatasourceModelRestRequest_fieldAccessorTable;

  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_pagedtdsdocumentservice_v1_GetDatasourceModelRestResponse_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_pagedtdsdocumentservice_v1_GetDatasourceModelRestResponse_fieldAccessorTable;

  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsPageRequest_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsPageRequest_fieldAccessorTable;

  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsPageHeader_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsPageHeader_fieldAccessorTable;

  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsTdsLuidPageResponse_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsTdsLuidPageResponse_fieldAccessorTable;

  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsSosLuidPageResponse_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsSosLuidPageResponse_fieldAccessorTable;

  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsSosAndSiteInfoResponse_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsSosAndSiteInfoResponse_fieldAccessorTable;

  /**
   * Unlike the others, this descriptor belongs to a type nested inside
   * PagedTdsSosAndSiteInfoResponse, so it comes from that type's nested list and not from the
   * file's top-level list.
   */
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsSosAndSiteInfoResponse_SosAndSiteInfo_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsSosAndSiteInfoResponse_SosAndSiteInfo_fieldAccessorTable;

  /**
   * The name ends in Respose; it has to stay spelled as it is, because it must match the name used
   * where these fields are read.
   */
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsAllKnownSiteLuidsRespose_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsAllKnownSiteLuidsRespose_fieldAccessorTable;

  /**
   * The next four pairs cover the two delete requests and their responses; three of those types
   * list no fields in their accessor tables below.
   */
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_pagedtdsdocumentservice_v1_WrappedDeleteTDSModelByLuidsRequest_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_pagedtdsdocumentservice_v1_WrappedDeleteTDSModelByLuidsRequest_fieldAccessorTable;

  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_pagedtdsdocumentservice_v1_WrappedDeleteAllOnSitesRequest_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_pagedtdsdocumentservice_v1_WrappedDeleteAllOnSitesRequest_fieldAccessorTable;

  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_pagedtdsdocumentservice_v1_WrappedDeleteTDSModelByLuidsResponse_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_pagedtdsdocumentservice_v1_WrappedDeleteTDSModelByLuidsResponse_fieldAccessorTable;

  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_pagedtdsdocumentservice_v1_WrappedDeleteAllOnSitesResponse_descriptor;

  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_pagedtdsdocumentservice_v1_WrappedDeleteAllOnSitesResponse_fieldAccessorTable;

  static {
    // The schema in protobuf's binary file-descriptor form, split over many string literals; the
    // library joins them and turns each char into one byte. The bytes carry length prefixes, so a
    // hand edit that changes any length breaks parsing when the class loads.
    String[] descriptorData = {
      "\n=tableau/pg-tds-document-service/v1/Pg"
          + "TdsDocumentService.proto\022\"tableau.pagedt"
          + "dsdocumentservice.v1\0322tableau/data-sour"
          + "ce-model/v1/DataSourceModel.proto\0329table"
          + "au/microservices/gateway/common/v1/Annot"
          + "ations.proto\"F\n\031PutTdsNonstreamingReques"
          + "t\022\020\n\010tds_text\030\001 \001(\t\022\027\n\017datasource_luid\030\002"
          + " \001(\t\".\n\032PutTdsNonstreamingResponse\022\020\n\010td"
          + "s_luid\030\001 \001(\t\"-\n\031GetTdsNonstreamingReques"
          + "t\022\020\n\010tds_luid\030\001 \001(\t\".\n\032GetTdsNonstreamin"
          + "gResponse\022\020\n\010tds_text\030\001 \001(\t\"S\n\035GetDataso"
          + "urceModelRestRequest\022\031\n\rdatasource_id\030\001 "
          + "\001(\005B\002\030\001\022\027\n\017datasource_luid\030\002 \001(\t\"a\n\036Get"
          + "DatasourceModelRestResponse\022?\n\ndatasourc"
          + "e\030\001 \001(\0132+.tableau.datasourcemodel.v1.Data"
          + "SourceModel\"=\n\023PagedTdsPageRequest\022\021\n\tpa"
          + "ge_size\030\001 \001(\005\022\023\n\013page_number\030\002 \001(\005\"_\n\022Pa"
          + "gedTdsPageHeader\022\021\n\tpage_size\030\001 \001(\005\022\023\n\013p"
          + "age_number\030\002 \001(\005\022\023\n\013total_count\030\003 \001(\005\022\014\n"
          + "\004more\030\004 \001(\b\"x\n\033PagedTdsTdsLuidPageRespon"
          + "se\022F\n\006header\030\001 \001(\01326.tableau.pagedtdsdoc"
          + "umentservice.v1.PagedTdsPageHeader\022\021\n\tt"
          + "ds_luids\030\002 \003(\t\"x\n\033PagedTdsSosLuidPageResp"
          + "onse\022F\n\006header\030\001 \001(\01326.tableau.pagedtdsdo"
          + "cumentservice.v1.PagedTdsPageHeader\022\021\n\ts"
          + "os_luids\030\002 \003(\t\"\205\002\n\036PagedTdsSosAndSiteInfo"
          + "Response\022F\n\006header\030\001 \001(\01326.tableau.pagedt"
          + "dsdocumentservice.v1.PagedTdsPageHeader\022`"
          + "\n\005items\030\002 \003(\0132Q.tableau.pagedtdsdocumentse"
          + "rvice.v1.PagedTdsSosAndSiteInfoResponse.S"
          + "osAndSiteInfo\0329\n\016SosAndSiteInfo\022\024\n\014xml_so"
          + "s_luid\030\001 \001(\t\022\021\n\tsite_luid\030\002 \001(\t\"\177\n PagedT"
          + "dsAllKnownSiteLuidsRespose\022F\n\006header\030\001 \001("
          + "\01326.tableau.pagedtdsdocumentservice.v1.Pa"
          + "gedTdsPageHeader\022\023\n\013sites_luids\030\002 \003(\t\"J\n#"
          + "WrappedDeleteTDSModelByLuidsRequest\022\021\n\tt"
          + "ds_luids\030\001 \003(\t\022\020\n\010tds_luid\030\002 \001(\t\" \n\036Wrapp"
          + "edDeleteAllOnSitesRequest\"&\n$WrappedDele"
          + "teTDSModelByLuidsResponse\"!\n\037WrappedDelet"
          + "eAllOnSitesResponse2\356\017\n\027PagedTdsDocument"
          + "Service\022\313\001\n\022GetTDSNonstreaming\022=.tableau"
          + ".pagedtdsdocumentservice.v1.GetTdsNonstre"
          + "amingRequest\032>.tableau.pagedtdsdocumentse"
          + "rvice.v1.GetTdsNonstreamingResponse\"6\252\323\344"
          + "\223\0020\n\022/gettds/{tds_luid}\030\001Z\030tableau:datas"
          + "ources:read\022\304\001\n\022PutTDSNonstreaming\022=.tab"
          + "leau.pagedtdsdocumentservice.v1.PutTdsNon"
          + "streamingRequest\032>.tableau.pagedtdsdocume"
          + "ntservice.v1.PutTdsNonstreamingResponse\"/"
          + "\252\323\344\223\002)\n\007/puttds\020\002\030\001Z\032tableau:datasources:"
          + "update\022\323\001\n\026GetDatasourceModelRest\022A.table"
          + "au.pagedtdsdocumentservice.v1.GetDatasour"
          + "ceModelRestRequest\032B.tableau.pagedtdsdocu"
          + "mentservice.v1.GetDatasourceModelRestResp"
          + "onse\"2\252\323\344\223\002,\n\016/get-tds-model\030\001Z\030tableau:"
          + "datasources:read\022\322\001\n\030PagedGetAllTDSModel"
          + "Luids\0227.tableau.pagedtdsdocumentservice.v"
          + "1.PagedTdsPageRequest\032?.tableau.pagedtdsd"
          + "ocumentservice.v1.PagedTdsTdsLuidPageResp"
          + "onse\"<\252\323\344\223\0026\n\030/get-all-tds-model-luids\030"
          + "\001Z\030tableau:datasources:read\022\312\001\n\024PagedGetT"
          + "dsXmlSosIds\0227.tableau.pagedtdsdocumentser"
          + "vice.v1.PagedTdsPageRequest\032?.tableau.pag"
          + "edtdsdocumentservice.v1.PagedTdsSosLuidPa"
          + "geResponse\"8\252\323\344\223\0022\n\024/get-tds-xml-sos-id"
          + "s\030\001Z\030tableau:datasources:read\022\350\001\n PagedGe"
          + "tTdsXmlSosIdsWithSiteInfo\0227.tableau.paged"
          + "tdsdocumentservice.v1.PagedTdsPageRequest"
          + "\032B.tableau.pagedtdsdocumentservice.v1.Pag"
          + "edTdsSosAndSiteInfoResponse\"G\252\323\344\223\002A\n#/ge"
          + "t-tds-xml-sos-ids-with-site-info\030\001Z\030tabl"
          + "eau:datasources:read\022\331\001\n\031PagedGetAllKnow"
          + "nSiteLuids\0227.tableau.pagedtdsdocumentserv"
          + "ice.v1.PagedTdsPageRequest\032D.tableau.pagedt"
          + "dsdocumentservice.v1.PagedTdsAllKnownSit"
          + "eLuidsRespose\"=\252\323\344\223\0027\n\031/get-all-known-s"
          + "ite-luids\030\001Z\030tableau:datasources:read\022\362\001\n"
          + "\025DeleteTDSModelByLuids\022G.tableau.pagedtds"
          + "documentservice.v1.WrappedDeleteTDSModelB"
          + "yLuidsRequest\032H.tableau.pagedtdsdocuments"
          + "ervice.v1.WrappedDeleteTDSModelByLuidsRes"
          + "ponse\"F\252\323\344\223\002@\n\036/delete-tds-by-luid/{tds"
          + "_luid}\020\003\030\001Z\032tableau:datasources:delete\022\330\001"
          + "\n\020DeleteAllOnSites\022B.tableau.pagedtdsdocu"
          + "mentservice.v1.WrappedDeleteAllOnSitesReq"
          + "uest\032C.tableau.pagedtdsdocumentservice.v1"
          + ".WrappedDeleteAllOnSitesResponse\";\252\323\344\223\0025\n"
          + "\023/delete-all-on-site\020\003\030\001Z\032tableau:datasou"
          + "rces:delete\032/\212\323\344\223\002)\n\013tds_service\022\032/pagedt"
          + "ds-document-serviceBL\n'com.vallalor.pagedt"
          + "dsdocumentservice.v1B\037pagedtdsdocumentser"
          + "viceProtobufP\001b\006proto3"
    };
    // Parses the bytes into a FileDescriptor and links it to its imports. The dependency array
    // must match the schema's imports in count and order, or the build throws during class
    // initialization. Calling each dependency's getDescriptor here also makes sure those classes
    // have built their own descriptors first.
    descriptor =
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            descriptorData,
            new com.google.protobuf.Descriptors.FileDescriptor[] {
              com.vallalor.datasourcemodel.v1.DataSourceModelOuterClass.getDescriptor(),
              com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf.getDescriptor(),
            });
    // Top-level message types come back in the order the schema declares them, so index 0 is the
    // first message; adding or moving a message in the schema shifts every later get(n) below.
    internal_static_tableau_pagedtdsdocumentservice_v1_PutTdsNonstreamingRequest_descriptor =
        getDescriptor().getMessageTypes().get(0);
    // The names are the camel-case forms of the message's fields, given in field order, and the
    // table pairs them with fields by position. It resolves them lazily into methods; for example,
    // TdsText leads it to look for getTdsText on the message and setTdsText on its builder, so
    // renaming a field means changing its entry here too.
    internal_static_tableau_pagedtdsdocumentservice_v1_PutTdsNonstreamingRequest_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_pagedtdsdocumentservice_v1_PutTdsNonstreamingRequest_descriptor,
            new java.lang.String[] {
              "TdsText", "DatasourceLuid",
            });
    // Index 1 is the response paired with the request above; its single accessor name means the
    // table expects a descriptor with exactly one field.
    internal_static_tableau_pagedtdsdocumentservice_v1_PutTdsNonstreamingResponse_descriptor =
        getDescriptor().getMessageTypes().get(1);
    internal_static_tableau_pagedtdsdocumentservice_v1_PutTdsNonstreamingResponse_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_pagedtdsdocumentservice_v1_PutTdsNonstreamingResponse_descriptor,
            new java.lang.String[] {
              "TdsLuid",
            });
    // Index 2; the same TdsLuid name as the response at index 1, but it resolves against a
    // different descriptor, so each table finds its own class's methods.
    internal_static_tableau_pagedtdsdocumentservice_v1_GetTdsNonstreamingRequest_descriptor =
        getDescriptor().getMessageTypes().get(2);
    internal_static_tableau_pagedtdsdocumentservice_v1_GetTdsNonstreamingRequest_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_pagedtdsdocumentservice_v1_GetTdsNonstreamingRequest_descriptor,
            new java.lang.String[] {
              "TdsLuid",
            });
    internal_static_tableau_pagedtdsdocumentservice_v1_GetTdsNonstreamingResponse_descriptor =
        getDescriptor().getMessageTypes().get(3);
    internal_static_tableau_pagedtdsdocumentservice_v1_GetTdsNonstreamingResponse_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_pagedtdsdocumentservice_v1_GetTdsNonstreamingResponse_descriptor,
            new java.lang.String[] {
              "TdsText",
            });
    // Index 4; everything from here on depends on the message order staying fixed, just as with
    // the earlier indices.
    internal_static_tableau_pagedtdsdocumentservice_v1_GetDatasourceModelRestRequest_descriptor =
        getDescriptor().getMessageTypes().get(4);
    // Two names here, so the descriptor at index 4 must declare exactly two fields in this order:
    // DatasourceId first, then DatasourceLuid.
    internal_static_tableau_pagedtdsdocumentservice_v1_GetDatasourceModelRestRequest_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_pagedtdsdocumentservice_v1_GetDatasourceModelRestRequest_descriptor,
            new java.lang.String[] {
              "DatasourceId", "DatasourceLuid",
            });
    // Index 5; its one field, Datasource, is a message type from the imported data-source-model
    // schema, so this type also relies on the dependency linked above.
    internal_static_tableau_pagedtdsdocumentservice_v1_GetDatasourceModelRestResponse_descriptor =
        getDescriptor().getMessageTypes().get(5);
    internal_static_tableau_pagedtdsdocumentservice_v1_GetDatasourceModelRestResponse_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_pagedtdsdocumentservice_v1_GetDatasourceModelRestResponse_descriptor,
            new java.lang.String[] {
              "Datasource",
            });
    // Index 6 is the paging request shared as input by the paged listing messages; PageSize and
    // PageNumber are its two fields in field order.
    internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsPageRequest_descriptor =
        getDescriptor().getMessageTypes().get(6);
    internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsPageRequest_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsPageRequest_descriptor,
            new java.lang.String[] {
              "PageSize", "PageNumber",
            });
    // Index 7 is the page header that the paged responses at indices 8 through 11 each name as
    // their Header field.
    internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsPageHeader_descriptor =
        getDescriptor().getMessageTypes().get(7);
    // Four names in field order; the table looks for accessors under the names PageSize,
    // PageNumber, TotalCount and More, so the header message must declare exactly these four
    // fields.
    internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsPageHeader_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsPageHeader_descriptor,
            new java.lang.String[] {
              "PageSize", "PageNumber", "TotalCount", "More",
            });
    // Indices 8, 9, 10 and 11 are paged responses; each lists Header first, so each type's first
    // field is the shared page header.
    internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsTdsLuidPageResponse_descriptor =
        getDescriptor().getMessageTypes().get(8);
    internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsTdsLuidPageResponse_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsTdsLuidPageResponse_descriptor,
            new java.lang.String[] {
              "Header", "TdsLuids",
            });
    internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsSosLuidPageResponse_descriptor =
        getDescriptor().getMessageTypes().get(9);
    internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsSosLuidPageResponse_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsSosLuidPageResponse_descriptor,
            new java.lang.String[] {
              "Header", "SosLuids",
            });
    // Index 10 holds items of the nested type handled next; its descriptor must be assigned before
    // the nested lookup, which reads it.
    internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsSosAndSiteInfoResponse_descriptor =
        getDescriptor().getMessageTypes().get(10);
    internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsSosAndSiteInfoResponse_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsSosAndSiteInfoResponse_descriptor,
            new java.lang.String[] {
              "Header", "Items",
            });
    // Index 0 among the nested types of index 10, the only nested type this class exposes; since
    // it reads the descriptor assigned just above, this statement cannot move before that
    // assignment.
    internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsSosAndSiteInfoResponse_SosAndSiteInfo_descriptor =
        internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsSosAndSiteInfoResponse_descriptor
            .getNestedTypes()
            .get(0);
    // XmlSosLuid and SiteLuid are the nested type's two fields in order; the table resolves them
    // against the nested class, not the outer response.
    internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsSosAndSiteInfoResponse_SosAndSiteInfo_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsSosAndSiteInfoResponse_SosAndSiteInfo_descriptor,
            new java.lang.String[] {
              "XmlSosLuid", "SiteLuid",
            });
    // Index 11; its accessor names are Header and SitesLuids, so the methods it looks for carry
    // the plural SitesLuids form.
    internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsAllKnownSiteLuidsRespose_descriptor =
        getDescriptor().getMessageTypes().get(11);
    internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsAllKnownSiteLuidsRespose_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_pagedtdsdocumentservice_v1_PagedTdsAllKnownSiteLuidsRespose_descriptor,
            new java.lang.String[] {
              "Header", "SitesLuids",
            });
    // Index 12 lists both TdsLuids and TdsLuid; the two names are separate fields and each
    // resolves to its own set of methods.
    internal_static_tableau_pagedtdsdocumentservice_v1_WrappedDeleteTDSModelByLuidsRequest_descriptor =
        getDescriptor().getMessageTypes().get(12);
    internal_static_tableau_pagedtdsdocumentservice_v1_WrappedDeleteTDSModelByLuidsRequest_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_pagedtdsdocumentservice_v1_WrappedDeleteTDSModelByLuidsRequest_descriptor,
            new java.lang.String[] {
              "TdsLuids", "TdsLuid",
            });
    // An empty name array fits a descriptor with no fields: the table pairs names with fields by
    // position, so a field added to the schema without a name here would have no entry for the
    // table to use.
    internal_static_tableau_pagedtdsdocumentservice_v1_WrappedDeleteAllOnSitesRequest_descriptor =
        getDescriptor().getMessageTypes().get(13);
    internal_static_tableau_pagedtdsdocumentservice_v1_WrappedDeleteAllOnSitesRequest_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_pagedtdsdocumentservice_v1_WrappedDeleteAllOnSitesRequest_descriptor,
            new java.lang.String[] {});
    // Index 14, again with no field names, so its descriptor must also declare no fields.
    internal_static_tableau_pagedtdsdocumentservice_v1_WrappedDeleteTDSModelByLuidsResponse_descriptor =
        getDescriptor().getMessageTypes().get(14);
    internal_static_tableau_pagedtdsdocumentservice_v1_WrappedDeleteTDSModelByLuidsResponse_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_pagedtdsdocumentservice_v1_WrappedDeleteTDSModelByLuidsResponse_descriptor,
            new java.lang.String[] {});
    // Index 15 is the last top-level type; if the schema gains a message after it, a new index and
    // field pair are needed here.
    internal_static_tableau_pagedtdsdocumentservice_v1_WrappedDeleteAllOnSitesResponse_descriptor =
        getDescriptor().getMessageTypes().get(15);
    internal_static_tableau_pagedtdsdocumentservice_v1_WrappedDeleteAllOnSitesResponse_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_pagedtdsdocumentservice_v1_WrappedDeleteAllOnSitesResponse_descriptor,
            new java.lang.String[] {});
    // When the descriptor was first built, options that use custom extensions could only be kept
    // as unknown fields; this registry lists the extensions to apply so those options can be read
    // afterwards.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    // Registers the grpc extension defined by the imported annotations schema, whose class was
    // initialized while the dependency array was built.
    registry.add(com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf.grpc);
    // Registers the rest extension from the same annotations class; an extension left out here
    // would stay unreadable in the parsed options.
    registry.add(com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf.rest);
    // Re-parses the schema's options with the registry and updates the existing descriptor, so
    // code reading the method and service options through getExtension sees the grpc and rest
    // values typed rather than as unknown fields.
    com.google.protobuf.Descriptors.FileDescriptor.internalUpdateFileDescriptor(
        descriptor, registry);
    // Both results are discarded; these calls only make sure each dependency class has been
    // initialized, and they return the descriptors that class already holds.
    com.vallalor.datasourcemodel.v1.DataSourceModelOuterClass.getDescriptor();
    com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
