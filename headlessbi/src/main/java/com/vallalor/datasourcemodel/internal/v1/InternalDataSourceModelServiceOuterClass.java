package com.vallalor.datasourcemodel.internal.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.vallalor.datasourcemodel.v1.DataSourceModelOuterClass;

public final class InternalDataSourceModelServiceOuterClass {
  static final Descriptors.Descriptor
      internal_static_tableau_datasourcemodel_internal_v1_InternalGetDataSourceModelRequest_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_internal_v1_InternalGetDataSourceModelRequest_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_tableau_datasourcemodel_internal_v1_InternalGetDataSourceModelResponse_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_internal_v1_InternalGetDataSourceModelResponse_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateDrillPathRequest_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateDrillPathRequest_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateDrillPathResponse_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateDrillPathResponse_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateFieldRequest_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateFieldRequest_fieldAccessorTable;
  static final Descriptors.Descriptor
      internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateFieldResponse_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateFieldResponse_fieldAccessorTable;
  private static Descriptors.FileDescriptor descriptor;

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }

  static {
    String[] descriptorData = {
      "\n"
          + "Jtableau/data-source-model-internal/v1/InternalDataSourceModelService.proto\u0012#tableau.datasourcemodel.interna"
          + "l.v1\u001a5tableau/data-source-model/v1/base/QualifiedName.proto\u001a2tableau/data-source-model/v1/DataSou"
          + "rceModel.proto\u001a3tableau/data-source-model/v1/fields/DrillPath.proto\u001a>tableau/data-source-model/v"
          + "1/fields/DataSourceFieldModel.proto\u001a google/protobuf/field_mask.proto\":\n"
          + "!InternalGetDataSourceModelRequest\u0012\u0015\n"
          + "\rtds_file_path\u0018\u0001 \u0001(\t\"l\n"
          + "\"InternalGetDataSourceModelResponse\u0012F\n"
          + "\u0011data_source_model\u0018\u0002 \u0001(\u000b2+.tableau.datasourcemodel.v1.DataSourceModel\"\u00d7\u0001\n"
          + "\u001eInternalUpdateDrillPathRequest\u0012\u0015\n"
          + "\rtds_file_path\u0018\u0001 \u0001(\t\u0012\u0017\n"
          + "\u000fdrill_path_name\u0018\u0002 \u0001(\t\u0012T\n"
          + "\u0015drill_path_edit_model\u0018\u0003 \u0001(\u000b25.tableau.datasourcemodel.v1.fields.DrillPathEditModel\u0012/\n"
          + "\u000bupdate_mask\u0018\u0004 \u0001(\u000b2\u001a.google.protobuf.FieldMask\"8\n"
          + "\u001fInternalUpdateDrillPathResponse\u0012\u0015\n"
          + "\rtds_file_path\u0018\u0001 \u0001(\t\"\u00bb\u0002\n"
          + "\u001aInternalUpdateFieldRequest\u0012\u0015\n"
          + "\rtds_file_path\u0018\u0001 \u0001(\t\u0012D\n\n"
          + "field_name\u0018\u0002 \u0001(\u000b2..tableau.datasourcemodel.v1.base.QualifiedNameH\u0000\u0012$\n"
          + "\u001afully_qualified_field_name\u0018\u0005 \u0001(\tH\u0000\u0012U\n"
          + "\u0010field_edit_model\u0018\u0003 \u0001(\u000b2;.tableau.datasourcemodel.v1.fields.DataSourceFieldEditModel\u0012/\n"
          + "\u000bupdate_mask\u0018\u0004 \u0001(\u000b2\u001a.google.protobuf.FieldMaskB\u0012\n"
          + "\u0010field_name_value\"x\n"
          + "\u001bInternalUpdateFieldResponse\u0012\u0015\n"
          + "\rtds_file_path\u0018\u0001 \u0001(\t\u0012B\n\n"
          + "field_name\u0018\u0002 \u0001(\u000b2..tableau.datasourcemodel.v1.base.QualifiedName2\u0092\u0004\n"
          + "\u001eInternalDataSourceModelService\u0012\u00ad\u0001\n"
          + "\u001aInternalGetDataSourceModel\u0012F.tableau.datasourcemodel.internal.v1.Int"
          + "ernalGetDataSourceModelRequest\u001aG.tableau.datasourcemodel.internal.v1.InternalGetDataSourceModelResponse\u0012\u00a4\u0001\n"
          + "\u0017InternalUpdateDrillPath\u0012C.tableau.datasourcemodel.internal."
          + "v1.InternalUpdateDrillPathRequest\u001aD.tableau.datasourcemodel.internal.v1.InternalUpdateDrillPathResponse\u0012\u0098\u0001\n"
          + "\u0013InternalUpdateField\u0012?.tableau.datasourcemodel.internal.v1."
          + "InternalUpdateFieldRequest\u001a@.tableau.datasourcemodel.internal.v1.InternalUpdateFieldResponseB,\n"
          + "(com.vallalor.datasourcemodel.internal.v1P\u0001b\u0006proto3"
    };
    descriptor =
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            descriptorData,
            new Descriptors.FileDescriptor[] {
              com.vallalor.datasourcemodel.v1.base.QualifiedNameOuterClass.getDescriptor(),
              DataSourceModelOuterClass.getDescriptor(),
              com.vallalor.datasourcemodel.v1.fields.DrillPathOuterClass.getDescriptor(),
              com.vallalor.datasourcemodel.v1.fields.DataSourceFieldModel.getDescriptor(),
              com.google.protobuf.FieldMaskProto.getDescriptor(),
            });
    internal_static_tableau_datasourcemodel_internal_v1_InternalGetDataSourceModelRequest_descriptor =
        getDescriptor().getMessageTypes().get(0);
    internal_static_tableau_datasourcemodel_internal_v1_InternalGetDataSourceModelRequest_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_datasourcemodel_internal_v1_InternalGetDataSourceModelRequest_descriptor,
            new String[] {
              "TdsFilePath",
            });
    internal_static_tableau_datasourcemodel_internal_v1_InternalGetDataSourceModelResponse_descriptor =
        getDescriptor().getMessageTypes().get(1);
    internal_static_tableau_datasourcemodel_internal_v1_InternalGetDataSourceModelResponse_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_datasourcemodel_internal_v1_InternalGetDataSourceModelResponse_descriptor,
            new String[] {
              "DataSourceModel",
            });
    internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateDrillPathRequest_descriptor =
        getDescriptor().getMessageTypes().get(2);
    internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateDrillPathRequest_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateDrillPathRequest_descriptor,
            new String[] {
              "TdsFilePath",
              "DrillPathName",
              "DrillPathEditModel",
              "UpdateMask",
            });
    internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateDrillPathResponse_descriptor =
        getDescriptor().getMessageTypes().get(3);
    internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateDrillPathResponse_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateDrillPathResponse_descriptor,
            new String[] {
              "TdsFilePath",
            });
    internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateFieldRequest_descriptor =
        getDescriptor().getMessageTypes().get(4);
    internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateFieldRequest_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateFieldRequest_descriptor,
            new String[] {
              "TdsFilePath",
              "FieldName",
              "FullyQualifiedFieldName",
              "FieldEditModel",
              "UpdateMask",
              "FieldNameValue",
            });
    internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateFieldResponse_descriptor =
        getDescriptor().getMessageTypes().get(5);
    internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateFieldResponse_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_datasourcemodel_internal_v1_InternalUpdateFieldResponse_descriptor,
            new String[] {
              "TdsFilePath",
              "FieldName",
            });
    com.vallalor.datasourcemodel.v1.base.QualifiedNameOuterClass.getDescriptor();
    DataSourceModelOuterClass.getDescriptor();
    com.vallalor.datasourcemodel.v1.fields.DrillPathOuterClass.getDescriptor();
    com.vallalor.datasourcemodel.v1.fields.DataSourceFieldModel.getDescriptor();
    com.google.protobuf.FieldMaskProto.getDescriptor();
  }

  private InternalDataSourceModelServiceOuterClass() {}
}
