package com.elverel.microservice.headlessbi.flight;

import com.vallalor.vizdataservice.v1.DataType;
import com.vallalor.vizdataservice.v1.TableColumnInfo;
import com.vallalor.vizdataservice.v1.TableInformation;
import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.exceptions.HeadlessBIResponseStatusException;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadataDelegator;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.util.QueryUtility;
import com.elverel.microservice.headlessbi.v1.model.Field;
import com.elverel.microservice.headlessbi.v1.model.Query;

import java.util.ArrayList;
import java.util.List;

import org.apache.arrow.vector.types.DateUnit;
import org.apache.arrow.vector.types.FloatingPointPrecision;
import org.apache.arrow.vector.types.TimeUnit;
import org.apache.arrow.vector.types.pojo.ArrowType;
import org.apache.arrow.vector.types.pojo.FieldType;
import org.apache.arrow.vector.types.pojo.Schema;
import org.springframework.http.HttpStatus;

/**
 * Builds Arrow {@link Schema} from the combination of:
 * <ul>
 *   <li>VDS {@link TableInformation} proto (column types and names from VDS)</li>
 *   <li>HBI {@link Query} (field aliases for column naming)</li>
 *   <li>{@link HBIDatasourceMetadataDelegator} (per-instance index mapping via {@link QueryUtility})</li>
 * </ul>
 *
 */
public final class ArrowSchemaBuilder {

    private ArrowSchemaBuilder() {}

    /**
     * Build an Arrow Schema from the VDS TableInformation and the HBI Query.
     *
     * @param query               the HBI Query (has fieldAlias per field)
     * @param tableInfo           the VDS TableInformation (has column types from VDS)
     * @param metadataDelegator   used to map each query field to its VDS column index
     * @param localizationService used for the error message when a column cannot be mapped
     * @return Arrow Schema with fields in query column order
     */
    public static Schema buildSchema(final Query query,
                                     final TableInformation tableInfo,
                                     final HBIDatasourceMetadataDelegator metadataDelegator,
                                     final LocalizationService localizationService) {
        List<Field> queryFields = query.getFields();
        // Holds one VDS column index per query field, in query field order.
        List<Integer> columnMap = QueryUtility.buildColumnMap(tableInfo, queryFields, metadataDelegator);
        List<TableColumnInfo> columns = tableInfo.getColumnsList();

        // Every query field must map to a VDS column; never build a partial schema.
        if (columnMap.size() < queryFields.size()) {
            // A field with no column is reported as a 500, not a client error.
            throw new HeadlessBIResponseStatusException(
                    HttpStatus.INTERNAL_SERVER_ERROR,
                    HeadlessBIErrorCode.VDS_MISSING_TABLE_INFO,
                    localizationService.getMessage("output.schema.missing_column_error"));
        }

        List<org.apache.arrow.vector.types.pojo.Field> arrowFields = new ArrayList<>();
        for (int i = 0; i < queryFields.size(); i++) {
            // Column order may differ from field order. For example, columnMap [2, 0] gives field
            // 0 the type of column 2 and field 1 the type of column 0.
            int colIdx = columnMap.get(i);
            ArrowType arrowType = convertVdsTypeToArrow(columns.get(colIdx).getDataType());

            com.elverel.microservice.headlessbi.v1.model.Field queryField = queryFields.get(i);
            // An alias takes precedence; without one, the caption names the Arrow column.
            String fieldName = queryField.getFieldAlias() != null
                    ? queryField.getFieldAlias()
                    : queryField.getFieldCaption();

            arrowFields.add(new org.apache.arrow.vector.types.pojo.Field(
                    fieldName,
                    FieldType.nullable(arrowType),
                    null
            ));
        }
        return new Schema(arrowFields);
    }

    /**
     * Each type here must match a branch in ArrowValueWriter.writeValue. Int(64) maps to
     * BigIntVector, DOUBLE to Float8Vector, Utf8 to VarCharVector, Bool to BitVector, Date DAY to
     * DateDayVector, and microsecond Timestamp to TimeStampMicroVector. Any other vector type
     * makes writeValue throw.
     */
    static ArrowType convertVdsTypeToArrow(final DataType vdsType) {
        switch (vdsType) {
            case DATA_TYPE_INTEGER_TYPE:
                return new ArrowType.Int(64, true);
            case DATA_TYPE_REAL_TYPE:
                return new ArrowType.FloatingPoint(FloatingPointPrecision.DOUBLE);
            case DATA_TYPE_STRING_TYPE:
                return new ArrowType.Utf8();
            case DATA_TYPE_BOOLEAN_TYPE:
                return new ArrowType.Bool();
            case DATA_TYPE_DATE_TYPE:
                return new ArrowType.Date(DateUnit.DAY);
            case DATA_TYPE_DATETIME_TYPE:
                // A null time zone makes this a zone-less timestamp.
                return new ArrowType.Timestamp(TimeUnit.MICROSECOND, null);
            default:
                // All other types fall back to strings
                return new ArrowType.Utf8();
        }
    }
}
