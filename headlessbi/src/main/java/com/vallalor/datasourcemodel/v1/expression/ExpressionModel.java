package com.vallalor.datasourcemodel.v1.expression;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.vallalor.datasourcemodel.v1.base.CommonEnums;
import com.vallalor.datasourcemodel.v1.base.QualifiedNameOuterClass;

public final class ExpressionModel {
    private ExpressionModel() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    private static Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor internal_static_tableau_datasourcemodel_v1_expression_ExpressionColumnInfo_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_datasourcemodel_v1_expression_ExpressionColumnInfo_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_datasourcemodel_v1_expression_ExpressionNode_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_datasourcemodel_v1_expression_ExpressionNode_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_datasourcemodel_v1_expression_Collation_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_datasourcemodel_v1_expression_Collation_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_datasourcemodel_v1_expression_TableCalcInfo_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_datasourcemodel_v1_expression_TableCalcInfo_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_datasourcemodel_v1_expression_TableCalcInfoData_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_datasourcemodel_v1_expression_TableCalcInfoData_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = { "\n=tableau/data-source-model/v1/expression/ExpressionModel.proto\u0012%tableau.datasourcemodel.v1.expression\u001a3tableau/data-source-model/v1/base/CommonEnums.proto\u001a5tableau/data-source-model/v1/base/QualifiedName.proto\"\u00bd\u0007\n\u0014ExpressionColumnInfo\u0012D\n\fdirectInputs\u0018\u0001 \u0003(\u000b2..tableau.datasourcemodel.v1.base.QualifiedName\u0012\u0010\n\bis_valid\u0018\u0002 \u0001(\b\u0012N\n\u000fexpression_root\u0018\u0003 \u0001(\u000b25.tableau.datasourcemodel.v1.expression.ExpressionNode\u0012<\n\tdata_type\u0018\u0004 \u0001(\u000e2).tableau.datasourcemodel.v1.base.DataType\u0012\u0014\n\fis_aggregate\u0018\u0005 \u0001(\b\u0012\u001a\n\u0012has_aggregate_expr\u0018\u0006 \u0001(\b\u0012\u0016\n\u000eis_raw_sqlexpr\u0018\u0007 \u0001(\b\u0012\"\n\u001ais_calc_dependent_on_group\u0018\b \u0001(\b\u0012\u0013\n\u000bis_constant\u0018\t \u0001(\b\u0012\u0010\n\bis_local\u0018\n \u0001(\b\u0012\u0013\n\u000bis_multi_ds\u0018\u000b \u0001(\b\u0012\u0014\n\fis_transient\u0018\f \u0001(\b\u0012\u0016\n\u000ehas_parameters\u0018\r \u0001(\b\u0012\u001b\n\u0013has_user_references\u0018\u000e \u0001(\b\u0012\"\n\u001ahas_direct_user_references\u0018\u000f \u0001(\b\u0012\u0013\n\u000bhas_scripts\u0018\u0010 \u0001(\b\u0012&\n\u001ehas_data_source_sow_references\u0018\u0011 \u0001(\b\u0012\u0015\n\rhas_dim_nodes\u0018\u0012 \u0001(\b\u0012\u001d\n\u0015has_viz_dependent_lod\u0018\u0013 \u0001(\b\u0012C\n\tcollation\u0018\u0014 \u0001(\u000b20.tableau.datasourcemodel.v1.expression.Collation\u0012M\n\u000ftable_calc_info\u0018\u0015 \u0001(\u000b24.tableau.datasourcemodel.v1.expression.TableCalcInfo\u0012\u0017\n\u000fis_materialised\u0018\u0016 \u0001(\b\u0012!\n\u0019used_provisional_metadata\u0018\u0017 \u0001(\b\u0012F\n\u000edirect_outputs\u0018\u0018 \u0003(\u000b2..tableau.datasourcemodel.v1.base.QualifiedName\u0012\u001b\n\u0013non_additive_agg_ds\u0018\u0019 \u0003(\t\"\u00c1\u0002\n\u000eExpressionNode\u0012\f\n\u0004text\u0018\u0001 \u0001(\t\u0012\u0010\n\bposition\u0018\u0002 \u0001(\u0005\u0012\r\n\u0005begin\u0018\u0003 \u0001(\u0005\u0012\u000b\n\u0003end\u0018\u0004 \u0001(\u0005\u0012\f\n\u0004type\u0018\u0005 \u0001(\r\u0012\u0014\n\fis_aggregate\u0018\u0006 \u0001(\b\u0012 \n\u0018has_aggregate_expression\u0018\u0007 \u0001(\b\u0012\u0013\n\u000bis_constant\u0018\b \u0001(\b\u0012\u0010\n\bis_local\u0018\t \u0001(\b\u0012\u0019\n\u0011is_collation_cast\u0018\u000b \u0001(\b\u0012C\n\tcollation\u0018\u0014 \u0001(\u000b20.tableau.datasourcemodel.v1.expression.Collation\u0012\u0011\n\tsource_ds\u0018\u0016 \u0001(\t\u0012\u0013\n\u000bis_multi_ds\u0018\u0017 \u0001(\b\"\u0093\u0002\n\tCollation\u0012\u0012\n\ncharset_id\u0018\u0001 \u0001(\r\u0012\u000e\n\u0006locale\u0018\u0002 \u0001(\u0004\u0012\u0011\n\tcmp_flags\u0018\u0003 \u0001(\r\u0012\u0015\n\rhas_word_sort\u0018\u0004 \u0001(\b\u0012\u001b\n\u0013is_windows_specific\u0018\u0005 \u0001(\b\u0012\u0018\n\u0010is_approximation\u0018\u0006 \u0001(\b\u0012\u0019\n\u0011is_case_sensitive\u0018\u0007 \u0001(\b\u0012\f\n\u0004name\u0018\b \u0001(\t\u0012\u0010\n\blanguage\u0018\t \u0001(\t\u0012\u0017\n\u000fdisplay_country\u0018\n \u0001(\t\u0012\u0018\n\u0010display_language\u0018\u000b \u0001(\t\u0012\u0013\n\u000bdescription\u0018\f \u0001(\t\"\u00ae\u0001\n\rTableCalcInfo\u0012\u0018\n\u0010has_root_tc_func\u0018\u0001 \u0001(\b\u0012;\n\u0003ids\u0018\u0002 \u0003(\u000b2..tableau.datasourcemodel.v1.base.QualifiedName\u0012F\n\u0004data\u0018\u0003 \u0001(\u000b28.tableau.datasourcemodel.v1.expression.TableCalcInfoData\"z\n\u0011TableCalcInfoData\u0012\u0012\n\ntypes_used\u0018\u0001 \u0001(\r\u0012\u0013\n\u000bunbound_agg\u0018\u0002 \u0001(\b\u0012<\n\nvalid_aggs\u0018\u0003 \u0003(\u000e2(.tableau.datasourcemodel.v1.base.AggTypeB\u00a0\u0001\n)com.tableau.datasourcemodel.v1.expressionP\u0001Zqscm.internal-repos.example/go-service-interfaces/tds-service-go-interface/tableau/data-source-model/v1/expressionb\u0006proto3" };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { CommonEnums.getDescriptor(), QualifiedNameOuterClass
                .getDescriptor() });
        internal_static_tableau_datasourcemodel_v1_expression_ExpressionColumnInfo_descriptor = getDescriptor()
                .getMessageTypes().get(0);
        internal_static_tableau_datasourcemodel_v1_expression_ExpressionColumnInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_datasourcemodel_v1_expression_ExpressionColumnInfo_descriptor, new String[] { "DirectInputs", "IsValid", "ExpressionRoot", "DataType", "IsAggregate", "HasAggregateExpr", "IsRawSqlexpr",
                "IsCalcDependentOnGroup", "IsConstant", "IsLocal", "IsMultiDs", "IsTransient", "HasParameters", "HasUserReferences", "HasDirectUserReferences", "HasScripts", "HasDataSourceSowReferences", "HasDimNodes", "HasVizDependentLod", "Collation", "TableCalcInfo", "IsMaterialised",
                "UsedProvisionalMetadata", "DirectOutputs", "NonAdditiveAggDs" });
        internal_static_tableau_datasourcemodel_v1_expression_ExpressionNode_descriptor = getDescriptor()
                .getMessageTypes().get(1);
        internal_static_tableau_datasourcemodel_v1_expression_ExpressionNode_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_datasourcemodel_v1_expression_ExpressionNode_descriptor, new String[] { "Text", "Position", "Begin", "End", "Type", "IsAggregate", "HasAggregateExpression", "IsConstant", "IsLocal", "IsCollationCast", "Collation", "SourceDs", "IsMultiDs" });
        internal_static_tableau_datasourcemodel_v1_expression_Collation_descriptor = getDescriptor()
                .getMessageTypes().get(2);
        internal_static_tableau_datasourcemodel_v1_expression_Collation_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_datasourcemodel_v1_expression_Collation_descriptor, new String[] { "CharsetId", "Locale", "CmpFlags", "HasWordSort", "IsWindowsSpecific", "IsApproximation", "IsCaseSensitive", "Name", "Language", "DisplayCountry", "DisplayLanguage", "Description" });
        internal_static_tableau_datasourcemodel_v1_expression_TableCalcInfo_descriptor = getDescriptor()
                .getMessageTypes().get(3);
        internal_static_tableau_datasourcemodel_v1_expression_TableCalcInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_datasourcemodel_v1_expression_TableCalcInfo_descriptor, new String[] { "HasRootTcFunc", "Ids", "Data" });
        internal_static_tableau_datasourcemodel_v1_expression_TableCalcInfoData_descriptor = getDescriptor()
                .getMessageTypes().get(4);
        internal_static_tableau_datasourcemodel_v1_expression_TableCalcInfoData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_datasourcemodel_v1_expression_TableCalcInfoData_descriptor, new String[] { "TypesUsed", "UnboundAgg", "ValidAggs" });
        CommonEnums.getDescriptor();
        QualifiedNameOuterClass.getDescriptor();
    }
}
