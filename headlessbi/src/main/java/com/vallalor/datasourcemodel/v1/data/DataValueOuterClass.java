package com.vallalor.datasourcemodel.v1.data;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.TimestampProto;
import com.vallalor.datasourcemodel.v1.base.CommonEnums;

public final class DataValueOuterClass {
    static final Descriptors.Descriptor
            internal_static_tableau_datasourcemodel_v1_data_DataValue_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_datasourcemodel_v1_data_DataValue_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_tableau_datasourcemodel_v1_data_DataValueTuple_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_datasourcemodel_v1_data_DataValueTuple_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_tableau_datasourcemodel_v1_data_Spatial_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_datasourcemodel_v1_data_Spatial_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\n" + "1tableau/data-source-model/v1/data/DataValue.proto\u0012\u001ftableau." +
                        "datasourcemodel.v1.data\u001a\u001fgoogle/protobuf/timestamp.proto\u001a3t" +
                        "ableau/data-source-model/v1/base/CommonEnums.proto\"\u00b4\u0004\n" + "\tDataValue\u0012<\n" +
                        "\tdata_type\u0018\u0001 " + "\u0001(\u000e2).tableau.datasourcemodel.v1.base." +
                        "DataType\u0012\u000e\n" + "\u0004bool\u0018\u0002 " + "\u0001(\bH\u0000\u0012\r\n" +
                        "\u0003int\u0018\u0003 " + "\u0001(\u0012H\u0000\u0012\u000e\n" + "\u0004real\u0018\u0004 \u0001(\u0001H\u0000\u0012*\n" +
                        "\u0004date\u0018\u0005 " + "\u0001(\u000b2\u001a.google.protobuf.TimestampH\u0000\u0012.\n" +
                        "\bdatetime\u0018\u0006" + " \u0001(\u000b2\u001a.google.protobuf.TimestampH\u0000\u0012*\n" +
                        "\u0004time\u0018\u0007 " + "\u0001(\u000b2\u001a.google.protobuf" +
                        ".TimestampH\u0000\u0012\u0010\n" + "\u0006string\u0018\b \u0001(\tH\u0000\u0012\r\n" +
                        "\u0003any\u0018\t \u0001(\u0012H\u0000\u0012\u0011\n" + "\u0007ordinal\u0018\n" + " \u0001(\u0005H\u0000\u0012@\n" + "\u0005tuple\u0018\u000b" + " \u0001(\u000b2/.tableau.datasourcemodel.v1.data.D" +
                        "ataValueTupleH\u0000\u0012;\n" + "\u0007spatial\u0018\f" + " \u0001" +
                        "(\u000b2(.tableau.datasourcemodel.v1.data.SpatialH\u0000\u0012\u0010\n" +
                        "\u0006binary\u0018\r" + " \u0001(\fH\u0000\u0012B\n" + "\u0007special\u0018\u000e" + " \u0001(\u000e21.tableau.datasourcemodel.v1.data." +
                        "DataValueSpecial\u0012\u0011\n" + "\tprecision\u0018\u000f" + " \u0001(\u0011\u0012\r" + "\n" +
                        "\u0005scale\u0018\u0010" + " \u0001(\u0011B\u0007\n" + "\u0005value\"L\n" +
                        "\u000eDataValueTuple\u0012:\n" + "\u0006values\u0018\u0001" +
                        " \u0003(\u000b2*.tableau.datasourcemodel.v1.data.DataValue\"\t\n" + "" +
                        "\u0007Spatial*\u00c8\u0002\n" + "\u0010DataValueSpecial\u0012\u001d\n" +
                        "\u0019DATA_VALUE" + "_SPECIAL_NORMAL\u0010\u0000\u0012\u001b\n" +
                        "\u0017DATA_VALUE_S" + "PECIAL_NULL\u0010\u0001\u0012\u001a\n" +
                        "\u0016DATA_VALUE_SPECIAL" + "_ALL\u0010\u0002\u0012\u001f\n" +
                        "\u001bDATA_VALUE_SPECIAL_WILDCARD\u0010" + "\u0003\u0012\u001e\n" +
                        "\u001aDATA_VALUE_SPECIA" + "L_SKIPPED\u0010\u0004\u0012 \n" +
                        "\u001cDATA_VALUE_SPECIAL_NO_ACCES" +
                        "S\u0010\u0005\u0012\u001d\n" + "\u0019DATA_VALUE_SPECIAL_RAGGED\u0010\u0006" + "\u0012" +
                        "\u001c\n" + "\u0018DATA_VALUE_SPECIAL_ERROR\u0010\u0007\u0012\u001c" + "\n" +
                        "\u0018DATA_VALUE_SPECIAL_MANYS\u0010\b" + "\u0012\u001e\n" +
                        "\u001aDATA_VALUE_SPECIAL_MISSI" +
                        "NG\u0010\tB\u0095\u0001\n" + "$com.vallalor.datasourcemodel.v1.dataP\u0001" +
                        "Zkgit.vendorinternal.example/go-service-interfaces/tds-service-go-interface/tableau/data-source-model/v1/data" +
                        "b\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{TimestampProto.getDescriptor(), CommonEnums.getDescriptor(),});
        internal_static_tableau_datasourcemodel_v1_data_DataValue_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_tableau_datasourcemodel_v1_data_DataValue_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_datasourcemodel_v1_data_DataValue_descriptor,
                new String[]{"DataType", "Bool", "Int", "Real", "Date", "Datetime", "Time", "String", "Any", "Ordinal",
                        "Tuple", "Spatial", "Binary", "Special", "Precision", "Scale", "Value",});
        internal_static_tableau_datasourcemodel_v1_data_DataValueTuple_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_tableau_datasourcemodel_v1_data_DataValueTuple_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_datasourcemodel_v1_data_DataValueTuple_descriptor,
                new String[]{"Values",});
        internal_static_tableau_datasourcemodel_v1_data_Spatial_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_tableau_datasourcemodel_v1_data_Spatial_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_datasourcemodel_v1_data_Spatial_descriptor,
                new String[]{});
        TimestampProto.getDescriptor();
        CommonEnums.getDescriptor();
    }

    private DataValueOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
