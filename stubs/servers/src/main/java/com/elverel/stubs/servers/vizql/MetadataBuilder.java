// Stand-in for the metadata answers of VizQL Server and the VizQL Data Service: the fields of the
// in-memory table, with the extended metadata a read-metadata request asks for.
package com.elverel.stubs.servers.vizql;

import com.elverel.stubs.servers.CsvTable;
import com.vallalor.vizdataservice.v1.AggType;
import com.vallalor.vizdataservice.v1.DataValue;
import com.vallalor.vizdataservice.v1.DatabaseColumnMap;
import com.vallalor.vizdataservice.v1.DateOptions;
import com.vallalor.vizdataservice.v1.ExprType;
import com.vallalor.vizdataservice.v1.ExpressionFunction;
import com.vallalor.vizdataservice.v1.ExpressionFunctionOverload;
import com.vallalor.vizdataservice.v1.ExtendedColumnProperties;
import com.vallalor.vizdataservice.v1.ExtendedFieldProperties;
import com.vallalor.vizdataservice.v1.ExtendedMetadata;
import com.vallalor.vizdataservice.v1.ExtendedMetadataOption;
import com.vallalor.vizdataservice.v1.FieldDerivation;
import com.vallalor.vizdataservice.v1.FieldName;
import com.vallalor.vizdataservice.v1.FiscalYearStart;
import com.vallalor.vizdataservice.v1.Metadata;
import com.vallalor.vizdataservice.v1.MetadataDataType;
import com.vallalor.vizdataservice.v1.MetadataRecord;
import com.vallalor.vizdataservice.v1.MetadataRecordClass;
import com.vallalor.vizdataservice.v1.NamingPersistence;
import com.vallalor.vizdataservice.v1.ObjectGraph;
import com.vallalor.vizdataservice.v1.ObjectGraphNode;
import com.vallalor.vizdataservice.v1.StartOfWeek;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One metadata record per table column: strings and dates are dimensions, numbers measures with
 * SUM as default aggregation; the caption is the column name.
 */
final class MetadataBuilder
{
    // Attribute values: "role" 0 dimension, 1 measure; "field-type" 0 nominal, 1 ordinal, 2 quantitative.
    private static final long ROLE_DIMENSION = 0;
    private static final long ROLE_MEASURE = 1;
    private static final long TYPE_NOMINAL = 0;
    private static final long TYPE_ORDINAL = 1;
    private static final long TYPE_QUANTITATIVE = 2;

    private final List<String> m_strings = new ArrayList<>();

    private MetadataBuilder()
    {
    }

    /**
     * Builds the metadata of a table.
     *
     * @param table the table
     * @param objectId the id of the table's node in the object graph
     * @param extended whether extended metadata is asked for
     * @param options the parts of the extended metadata asked for
     */
    static Metadata build(CsvTable table, String objectId, boolean extended, Collection<ExtendedMetadataOption> options)
    {
        return new MetadataBuilder().metadata(table, objectId, extended, options);
    }

    private Metadata metadata(CsvTable table, String objectId, boolean extended, Collection<ExtendedMetadataOption> options)
    {
        boolean fieldProperties = extended && options.contains(ExtendedMetadataOption.EXTENDED_METADATA_OPTION_EXTENDED_FIELD_PROPERTIES);
        int roleKey = intern("role");
        int fieldTypeKey = intern("field-type");

        Metadata.Builder metadata = Metadata.newBuilder();
        for (CsvTable.Column column : table.getColumns())
        {
            int name = intern(column.name());
            boolean measure = column.isMeasure();
            MetadataRecord.Builder record = MetadataRecord.newBuilder()
                .setFieldClass(MetadataRecordClass.METADATA_RECORD_CLASS_COLUMN)
                .setLocalName(FieldName.newBuilder().addComponent(column.name()))
                .setRemoteName(name)
                .setServerCaption(name)
                .setLocalDataType(dataType(column.type()))
                .setRemoteAggregation(defaultAggregation(column.type()))
                .setObjectGraphId(FieldName.newBuilder().addComponent(objectId))
                .putNonstandardAttributes(roleKey, integer(measure ? ROLE_MEASURE : ROLE_DIMENSION))
                .putNonstandardAttributes(fieldTypeKey, integer(measure ? TYPE_QUANTITATIVE
                    : column.type() == CsvTable.ColumnType.DATE ? TYPE_ORDINAL : TYPE_NOMINAL));
            if (fieldProperties)
            {
                record.setExtendedProperties(ExtendedFieldProperties.newBuilder()
                    .setColumn(ExtendedColumnProperties.newBuilder()
                        .setFieldDerivation(FieldDerivation.FIELD_DERIVATION_UNSPECIFIED)));
            }
            metadata.addRecords(record);
        }

        if (extended)
        {
            ExtendedMetadata.Builder extendedMetadata = ExtendedMetadata.newBuilder();
            // EXTENDED_METADATA_OPTION_PARAMETER: the table has no parameters.
            if (options.contains(ExtendedMetadataOption.EXTENDED_METADATA_OPTION_OBJECT_GRAPH))
            {
                extendedMetadata.setObjectGraph(ObjectGraph.newBuilder()
                    .addObjects(ObjectGraphNode.newBuilder().setId(objectId).setCaption(table.getName())));
            }
            if (options.contains(ExtendedMetadataOption.EXTENDED_METADATA_OPTION_DATE_OPTIONS))
            {
                // This stub always reports a January fiscal year start and a Sunday week start,
                // whatever the table holds. The real service reports the settings of the data
                // source.
                extendedMetadata.setDateOptions(DateOptions.newBuilder()
                    .setFiscalYearStart(FiscalYearStart.FISCAL_YEAR_START_JANUARY)
                    .setStartOfWeek(StartOfWeek.START_OF_WEEK_SUNDAY));
            }
            if (options.contains(ExtendedMetadataOption.EXTENDED_METADATA_OPTION_NAMING_PERSISTENCE))
            {
                NamingPersistence.Builder naming = NamingPersistence.newBuilder();
                for (CsvTable.Column column : table.getColumns())
                {
                    String bracketed = "[" + column.name().replace("]", "]]") + "]";
                    naming.addDatabaseColumnMaps(DatabaseColumnMap.newBuilder()
                        .setCurrentName(bracketed)
                        .setNameInRemoteDatabase(bracketed)
                        .setRelationCurrentAlias(table.getName()));
                }
                extendedMetadata.setNamingPersistence(naming);
            }
            if (options.contains(ExtendedMetadataOption.EXTENDED_METADATA_OPTION_SUPPORTED_FUNCTION))
            {
                addSupportedFunctions(extendedMetadata);
            }
            metadata.setExtendedMetadata(extendedMetadata);
        }
        return metadata.addAllInternedStrings(m_strings).build();
    }

    /** The functions the calculations of this server evaluate. */
    private static void addSupportedFunctions(ExtendedMetadata.Builder extendedMetadata)
    {
        for (String name : List.of("SUM", "AVG", "MEDIAN"))
        {
            extendedMetadata.addSupportedFunctionSet(function(name, ExprType.EXPR_TYPE_REAL, ExprType.EXPR_TYPE_REAL));
        }
        for (String name : List.of("MIN", "MAX", "ATTR"))
        {
            extendedMetadata.addSupportedFunctionSet(function(name, ExprType.EXPR_TYPE_ANY, ExprType.EXPR_TYPE_ANY));
        }
        for (String name : List.of("COUNT", "COUNTD"))
        {
            extendedMetadata.addSupportedFunctionSet(function(name, ExprType.EXPR_TYPE_INT, ExprType.EXPR_TYPE_ANY));
        }
        for (String name : List.of("STARTSWITH", "ENDSWITH", "CONTAINS"))
        {
            extendedMetadata.addSupportedFunctionSet(function(name, ExprType.EXPR_TYPE_BOOL,
                ExprType.EXPR_TYPE_STR, ExprType.EXPR_TYPE_STR));
        }
        extendedMetadata.addSupportedFunctionSet(function("STR", ExprType.EXPR_TYPE_STR, ExprType.EXPR_TYPE_ANY));
        extendedMetadata.addSupportedFunctionSet(function("ISNULL", ExprType.EXPR_TYPE_BOOL, ExprType.EXPR_TYPE_ANY));
        extendedMetadata.addSupportedFunctionSet(function("ZN", ExprType.EXPR_TYPE_REAL, ExprType.EXPR_TYPE_REAL));
        extendedMetadata.addSupportedFunctionSet(function("ABS", ExprType.EXPR_TYPE_REAL, ExprType.EXPR_TYPE_REAL));
        extendedMetadata.addSupportedFunctionSet(function("ROUND", ExprType.EXPR_TYPE_REAL, ExprType.EXPR_TYPE_REAL));
        extendedMetadata.addSupportedFunctionSet(function("UPPER", ExprType.EXPR_TYPE_STR, ExprType.EXPR_TYPE_STR));
        extendedMetadata.addSupportedFunctionSet(function("LOWER", ExprType.EXPR_TYPE_STR, ExprType.EXPR_TYPE_STR));
        extendedMetadata.addSupportedFunctionSet(function("LEN", ExprType.EXPR_TYPE_INT, ExprType.EXPR_TYPE_STR));
        for (String name : List.of("YEAR", "QUARTER", "MONTH", "DAY"))
        {
            extendedMetadata.addSupportedFunctionSet(function(name, ExprType.EXPR_TYPE_INT, ExprType.EXPR_TYPE_DATE));
        }
    }

    private static ExpressionFunction function(String name, ExprType returnType, ExprType... argTypes)
    {
        return ExpressionFunction.newBuilder()
            .setName(name)
            .addOverloads(ExpressionFunctionOverload.newBuilder()
                .addAllArgTypes(List.of(argTypes))
                .setReturnType(returnType))
            .build();
    }

    /** The 1-based index of a string in the interned strings, adding it if needed. */
    private int intern(String text)
    {
        int index = m_strings.indexOf(text);
        if (index < 0)
        {
            m_strings.add(text);
            index = m_strings.size() - 1;
        }
        return index + 1;
    }

    private static DataValue integer(long value)
    {
        return DataValue.newBuilder().setInteger(value).build();
    }

    private static MetadataDataType dataType(CsvTable.ColumnType type)
    {
        switch (type)
        {
            case INTEGER:
                return MetadataDataType.METADATA_DATA_TYPE_INTEGER;
            case REAL:
                return MetadataDataType.METADATA_DATA_TYPE_REAL;
            case DATE:
                return MetadataDataType.METADATA_DATA_TYPE_DATE;
            default:
                return MetadataDataType.METADATA_DATA_TYPE_STRING;
        }
    }

    private static AggType defaultAggregation(CsvTable.ColumnType type)
    {
        switch (type)
        {
            case INTEGER:
            case REAL:
                return AggType.AGG_TYPE_SUM;
            case DATE:
                return AggType.AGG_TYPE_YEAR;
            default:
                return AggType.AGG_TYPE_COUNT;
        }
    }
}
