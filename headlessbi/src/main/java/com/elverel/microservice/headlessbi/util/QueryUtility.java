package com.elverel.microservice.headlessbi.util;

import com.google.protobuf.ByteString;
import com.google.protobuf.NullValue;
import com.google.protobuf.Timestamp;
import com.vallalor.vizdataservice.v1.AggType;
import com.vallalor.vizdataservice.v1.DataValue;
import com.vallalor.vizdataservice.v1.FieldRole;
import com.vallalor.vizdataservice.v1.FieldType;
import com.vallalor.vizdataservice.v1.ParameterRecord;
import com.vallalor.vizdataservice.v1.SpecialDataValue;
import com.vallalor.vizdataservice.v1.SpecialType;
import com.vallalor.vizdataservice.v1.StringDataValue;
import com.vallalor.vizdataservice.v1.TableCalcType;
import com.vallalor.vizdataservice.v1.TableInformation;
import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.constants.TableauConstants;
import com.elverel.microservice.headlessbi.exceptions.ValidationException;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadataDelegator;
import com.elverel.microservice.headlessbi.model.HBIFieldMetadataRecord;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.v1.model.DataType;
import com.elverel.microservice.headlessbi.v1.model.DifferenceTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.Field;
import com.elverel.microservice.headlessbi.v1.model.FieldMetadata;
import com.elverel.microservice.headlessbi.v1.model.FilterField;
import com.elverel.microservice.headlessbi.v1.model.Function;
import com.elverel.microservice.headlessbi.v1.model.MovingTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.Parameter;
import com.elverel.microservice.headlessbi.v1.model.PercentOfTotalTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.RunningTotalTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.TableCalcCustomSort;
import com.elverel.microservice.headlessbi.v1.model.TableCalcFieldReference;
import com.elverel.microservice.headlessbi.v1.model.TableCalcSpecification;
import com.elverel.microservice.headlessbi.validation.CalculationValidator;
import com.elverel.microservice.headlessbi.validation.CalculationsDetailsListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import tableau.headlessbi.v1.Tuple;

/**
 * Miscellaneous utility methods for Queries and OAS structs.
 */
public final class QueryUtility {

    public static final String NO_AGGREGATION = "none";
    public static final String BIN_FIELD_STR = " (bin)";
    /**
     * AGG and NONE are accepted only on stored calculations whose formula agrees with them; see
     * getTypeFromFieldAndFunction.
     */
    public static final Set<Function> CALCULATION_ONLY_FUNCTIONS = Set.of(Function.AGG, Function.NONE);
    private static final Map<DataType, com.vallalor.vizdataservice.v1.DataType> DATA_TYPE_MAP =
            new EnumMap<>(DataType.class) {
                {
                    put(DataType.INTEGER, com.vallalor.vizdataservice.v1.DataType.DATA_TYPE_INTEGER_TYPE);
                    put(DataType.REAL, com.vallalor.vizdataservice.v1.DataType.DATA_TYPE_REAL_TYPE);
                    put(DataType.STRING, com.vallalor.vizdataservice.v1.DataType.DATA_TYPE_STRING_TYPE);
                    put(DataType.DATETIME, com.vallalor.vizdataservice.v1.DataType.DATA_TYPE_DATETIME_TYPE);
                    put(DataType.BOOLEAN, com.vallalor.vizdataservice.v1.DataType.DATA_TYPE_BOOLEAN_TYPE);
                    put(DataType.DATE, com.vallalor.vizdataservice.v1.DataType.DATA_TYPE_DATE_TYPE);
                    put(DataType.SPATIAL, com.vallalor.vizdataservice.v1.DataType.DATA_TYPE_SPATIAL_TYPE);
                }
            };

    /**
     * Converts Metadata DataType to VDS's DataType
     *
     * @param metadataDataType metadata data type
     * @return VDS data type
     */
    public static com.vallalor.vizdataservice.v1.DataType getVDSDataTypeFromHBIDataType(
            DataType metadataDataType) {
        // Returns null for a null argument and for any DataType not put into the map above.
        return DATA_TYPE_MAP.get(metadataDataType);
    }

    private QueryUtility() {
        // Empty constructor
    }

    /**
     * Returns true if the given field is a calculation, aggregation or table calculation
     *
     * @param field any field
     * @return true if the given field is a calculation, aggregation or table calculation
     */
    public static boolean isCalculationAggregationOrTableCalc(Field field) {
        // Any non-null function counts, including NONE and UNSPECIFIED.
        return field.getFunction() != null
                || field.getCalculation() != null
                || isTableCalculation(field);
    }

    /**
     * Returns true if this given field represents a new clientside numeric bin.
     *
     * @param field any field
     * @return true if the given field is a new numeric bin
     */
    public static boolean isNewNumericBin(Field field) {
        // Any bin size at all, including zero, marks the field as a new bin.
        return field.getBinSize() != null;
    }

    /*
     * Returns true if this given field represents a nested or non-nested table calculation.
     *
     * @param field any field
     * @return true if the given field is a nested or non-nested table calculation
     */
    public static boolean isTableCalculation(Field field) {
        // Either a single specification or a non-empty list of nested ones is enough.
        return field.getTableCalculation() != null
                || CollectionUtils.isNotEmpty(field.getNestedTableCalculations());
    }

    /**
     * Returns true if the given field represents a calculation which contains table calculation functions.
     *
     * @param field    any field contained in current metadata
     * @param metadata for current metadata, used to get the name of the field
     * @return true if the given field represents a calculation which contains a table calc function
     */
    public static boolean isTableCalculationPublishedField(Field field, HBIDatasourceMetadataDelegator metadata) {
        return metadata.getMetadataForField(field.getFieldCaption()).getColumnClass()
                .equals(FieldMetadata.ColumnClassEnum.TABLE_CALCULATION);
    }

    /**
     * Produce a Tableau-specific field name for a field.
     *
     * <p>Potentially ambiguous fields (those that could conceivably refer to multiple fields, such as non-raw fields,
     * newly-created fields, or fields with non-unique names) must be prefixed with the metadata field unique name.
     *
     * <p>NOTE: If you have a {@link HBIDatasourceMetadataDelegator} available, you <em>should</em> be using the
     * two-argument overload of getTableauFieldName.
     *
     * @param field any field
     * @return a Tableau-specific name for the field
     */
    public static String getTableauFieldName(Field field) {
        // Without metadata, captions are used as the names and group fields are not detected.
        return getTableauFieldName(field, null);
    }

    /**
     * Produce a Tableau-specific field name for a field.
     *
     * <p>Potentially ambiguous fields (those that could conceivably refer to multiple fields, such as non-raw fields,
     * newly-created fields, or fields with non-unique names) must be prefixed with the metadata field unique name.
     *
     * @param field    any field
     * @param metadata the metadata of the ds
     * @return a Tableau-specific name for the field
     */
    public static String getTableauFieldName(Field field, HBIDatasourceMetadataDelegator metadata) {
        String fieldName;
        String fieldCaption;
        // Worked names: raw Sales gives "none:Sales:nk", SUM gives "sum:Sales:qk", YEAR on Order
        // Date gives "yr:Order Date:ok", and a new bin gives "none:Sales (bin):ok". A calculation
        // is named by its caption alone.
        if (field.getCalculation() != null) {
            /* Every calculation has api name equal to field caption */
            fieldName = field.getFieldCaption();
            fieldCaption = fieldName;
        } else {
            if (metadata == null) {
                fieldCaption = field.getFieldCaption();
            } else {
                //metadata field name != metadata field caption
                fieldCaption = metadata.getFieldName(field.getFieldCaption());

                /* Special case for group fields that are not calculations. For these,
                   the field name is just the unique name of the group. E.g., [Category (group)]. */
                if (isGroupField(field, metadata)) {
                    // Group fields return here, before the aggregation, type and table-calculation
                    // parts are added.
                    return fieldCaption;
                }
            }

            String aggregation = getAggregationName(field) + ":";
            fieldName = aggregation +
                    fieldCaption +
                    (isNewNumericBin(field) ? BIN_FIELD_STR : "") + // new numeric binning
                    ":" + fieldTypeToString(getFieldType(field));
        }

        if (isTableCalculation(field)) {
            TableCalcSpecification.TableCalcTypeEnum type = field.getTableCalculation().getTableCalcType();
            // Custom and nested table calculations, and table calculations over calculations, lose
            // the aggregation prefix. For example, a custom calc on Profit Ratio becomes "Profit
            // Ratio:qk" before the prefixes are added.
            if (isCustomTableCalculation(type) || field.getCalculation() != null) {
                fieldName = fieldCaption + ":" + fieldTypeToString(getFieldType(field));
            }
            TableCalcSpecification secondary = getSecondaryTableCalculation(field.getTableCalculation());
            if (secondary != null) {
                // uses secondary table calc for nested table calculation
                fieldName = tcTypeToName(secondary.getTableCalcType()) + ":" + fieldName;
            }
            // The primary type ends up outermost. A running total over SUM of Sales is
            // "cum:sum:Sales:qk:1", and with a difference secondary it is
            // "cum:diff:sum:Sales:qk:1".
            fieldName = tcTypeToName(type) + ":" + fieldName + ":1";
        }

        return fieldName;
    }

    /**
     * Constructs a map of query field index -> table column index, for the given table and query fields
     *
     * @param tableInformation the table information from the query result
     * @param queryFields      the query fields
     * @param metadata         the metadata
     * @return the given query's field index to table column index map, as a list of integers
     */
    public static List<Integer> buildColumnMap(
            TableInformation tableInformation,
            List<Field> queryFields,
            HBIDatasourceMetadataDelegator metadata) {
        // Columns are matched on the first component of their name only.
        List<String> tableFieldNames = tableInformation.getColumnsList().stream()
                .map(col -> col.getName().getComponent(0))
                .collect(Collectors.toList());
        List<Integer> columnMap = new ArrayList<>();
        for (Field field : queryFields) {
            String fieldName = getTableauFieldName(field, metadata);
            for (int j = 0; j < tableFieldNames.size(); j++) {
                // The first column with an equal name wins. A query field with no matching column
                // adds no entry, so the list holds one index per matched field, in query order.
                if (tableFieldNames.get(j).equals(fieldName)) {
                    columnMap.add(j);
                    break;
                }
            }
        }
        return columnMap;
    }

    /**
     * Returns true if the field with the given caption is a group field.
     *
     * @param fieldCaption caption of any field contained in current metadata
     * @param metadata     for current metadata, used to look up the field
     * @return true if the field is a group field
     */
    public static boolean isGroupField(String fieldCaption, HBIDatasourceMetadataDelegator metadata) {
        return metadata.getMetadataForField(fieldCaption).getColumnClass()
                .equals(FieldMetadata.ColumnClassEnum.GROUP);
    }

    /**
     * Returns true if the given field is a group field.
     *
     * @param field    any field contained in current metadata
     * @param metadata for current metadata, used to look up the field
     * @return true if the given field is a group field
     */
    public static boolean isGroupField(Field field, HBIDatasourceMetadataDelegator metadata) {
        return isGroupField(field.getFieldCaption(), metadata);
    }

    /**
     * Returns true if the given table calculation type is a custom or nested table calculation.
     *
     * @param tcType table calculation type
     * @return true if the given table calculation type is a custom or nested table calculation
     */
    public static boolean isCustomTableCalculation(
            TableCalcSpecification.TableCalcTypeEnum tcType) {
        return tcType == TableCalcSpecification.TableCalcTypeEnum.CUSTOM
                || tcType == TableCalcSpecification.TableCalcTypeEnum.NESTED;
    }

    /**
     * Produces a Tableau-specific field name for a non-calculation FilterField.
     *
     * @param filterField any filterField with a function or field caption
     * @return a Tableau-specific name for the filterField
     */
    public static String getTableauFieldNameForNonCalculationFilterField(FilterField filterField) {
        Field field = filterFieldToField(filterField);
        return getTableauFieldName(field);
    }

    /**
     * Escape a field name or similar text so it may safely be wrapped in [square] brackets,
     * by doubling any closing brackets.
     *
     * @param rawText - the text to escape
     * @return the escaped/stripped text
     */
    public static String escapeFieldTextForBrackets(String rawText) {
        if (rawText == null) {
            return null;
        }
        // For example, "a]b" becomes "a]]b". Opening brackets are left as they are.
        return rawText.replace("]", "]]");
    }

    /**
     * The inverse of escapeFieldTextForBrackets.
     *
     * @param strippedText - the text to unescape
     * @return the unescaped text
     */
    public static String unescapeBracketedFieldText(String strippedText) {
        if (strippedText == null) {
            return null;
        }
        // For example, "a]]]]b" becomes "a]]b", which reverses escapeFieldTextForBrackets exactly.
        return strippedText.replace("]]", "]");
    }

    /**
     * Get the Calculation Expression from a FilterField, using its Calculation or its FieldCaption and Function if no
     * calculation exists.
     *
     * @param filterField - the FilterField to extract the Calculation Expression from
     * @return a String containing the calculation expression
     */
    public static String getCalculationExpressionFromFilterField(FilterField filterField) {

        // If a Calculation exists, use it.
        if (filterField.getCalculation() != null) {
            // A calculation wins even when a caption and function are also set.
            return filterField.getCalculation();
        }

        // otherwise, build up the simple expression directly from the FieldCaption and possibly Function:
        Function function = filterField.getFunction();
        String fieldName = filterField.getFieldCaption();
        if (function == null) {
            return "[" + escapeFieldTextForBrackets(fieldName) + "]";
        }

        // For example, SUM on Sales gives "SUM([Sales])", COLLECT gives "CLCT([Sales])", and NONE
        // gives "NONE([Sales])".
        String aggregation = getAggregationTypeStringFromFunction(function);
        return aggregation + "([" + escapeFieldTextForBrackets(fieldName) + "])";
    }

    /**
     * Check whether a calculation expression contains NUMBIN(). If so, return the bin size.
     *
     * @param formula the calculation expression
     * @return the extracted bin size if it exists, or empty if the field is not a numeric bin
     */
    public static Optional<String> extractBinSizeFromFormula(String formula) {
        if (formula == null) {
            return Optional.empty();
        }

        Matcher binMatcher = TableauConstants.NUMBIN_FUNCTION_REGEX_PATTERN.matcher(formula);
        // Only the first NUMBIN match in the formula is read.
        if (binMatcher.find()) {
            // The bin size is captured in group 2
            final String binSizeStr = binMatcher.group(2).trim();
            // A blank size counts as no bin, not as an error.
            return binSizeStr.isEmpty() ? Optional.empty() : Optional.of(binSizeStr);
        }

        return Optional.empty();
    }

    /**
     * Parse the provided string to a number, if possible.
     *
     * @param binSizeStr          a string representing the bin size, as extracted from the NUMBIN() calculation
     * @param parameters          parameters included for the query execution
     * @param parameterRecordsMap parameters from the viz state doc
     * @return the parsed number, or nothing if the bin size is not parseable or valid.
     */
    public static Number parseNumericBin(String binSizeStr,
                                         List<Parameter> parameters,
                                         Map<String, ParameterRecord> parameterRecordsMap) {
        // check whether the field is a parameter.
        // parameters can be strings, dates and other parameter types, so we must make sure that only numeric values
        // are accepted.
        Optional<Number> binSize = parseBinSizeFromNumericBinWithParameter(binSizeStr, parameters, parameterRecordsMap);
        // The parameter lookup comes first, so a parameter whose name also looks numeric still
        // resolves through its record.
        if (binSize.isPresent()) {
            return binSize.get();
        }
        // not a parameter, regular integer field
        try {
            // Whole numbers come back as Long: "10" gives 10.
            return Long.parseLong(binSizeStr);
        } catch (NumberFormatException e) {
            // do nothing
        }

        // not integer, maybe double:
        try {
            // Double.parseDouble also accepts forms such as "1e3", which gives 1000.0. Anything
            // unparseable returns null rather than an empty Optional.
            return Double.parseDouble(binSizeStr);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Attempt to parse the bin size string to a number, assuming that the string is a parameter.
     * If the string is not a parameter or the parameter is not numeric, return empty.
     *
     * @param binSizeStr       a string, possibly containing a parameter, representing the bin size
     * @param queryParameters  the parameters included in the query
     * @param parameterRecords the metadata parameter records included in the viz state doc
     * @return the parsed number, or nothing if the bin size is not a parseable numeric parameter.
     */
    private static Optional<Number> parseBinSizeFromNumericBinWithParameter(String binSizeStr,
                                                                            List<Parameter> queryParameters,
                                                                            Map<String, ParameterRecord> parameterRecords) {
        // With no records, even a string that looks like a parameter reference is not resolved.
        if (parameterRecords == null || parameterRecords.isEmpty()) {
            return Optional.empty();
        }

        Matcher matcher = TableauConstants.PARAMETER_NAME_EXTRACTION_PATTERN.matcher(binSizeStr);
        if (matcher.matches()) {
            String parameterName = matcher.group(1);
            // Iterate over the available parameters.
            // If several parameters share the same name, the first one with a numeric value is used.
            for (ParameterRecord parameterRecord : parameterRecords.values()) {
                // Records are matched on the first component of their name, but query overrides
                // are matched on the caption.
                if (parameterRecord.getName().getComponent(0).equals(parameterName)) {
                    // The stored value is rounded to MAX_DECIMAL_BIN_SIZE places; a value supplied
                    // with the query is used unrounded.
                    Object parameterValue = dataValueToObject(parameterRecord.getValue(), TableauConstants.MAX_DECIMAL_BIN_SIZE);

                    // A value supplied with the query overrides the stored parameter value.
                    for (Parameter parameter : queryParameters) {
                        if (parameter.getParameterCaption().equals(parameterRecord.getCaption())) {
                            parameterValue = parameter.getValue();
                        }
                    }

                    // A non-numeric value moves the search on to the next record with the same
                    // name instead of failing.
                    if (parameterValue instanceof Number) {
                        return Optional.of((Number) parameterValue);
                    }
                }
            }
        }
        return Optional.empty();
    }


    /**
     * Return the parameter name based on the parameter data structure in VDS.
     *
     * @param vdsParameter VDS parameter record
     * @return parameter name
     */
    public static String getParameterNameFromVDSParameter(ParameterRecord vdsParameter) {
        return vdsParameter.getName().getComponent(0);
    }

    /**
     * Check if the function is allowed to be called in calculation.
     *
     * @param function the function
     * @param allowNoneFunction whether the none function is allowed
     * @param localizationService localization service
     */
    public static void validateIfFunctionIsCallable(Function function, boolean allowNoneFunction,
            LocalizationService localizationService) {
        // Throws for UNSPECIFIED, and for NONE unless allowNoneFunction is set; a null function
        // passes.
        if (function != null && function == Function.UNSPECIFIED
            || function == Function.NONE && !allowNoneFunction) {
            throw new ValidationException(
                    localizationService.getMessage("validation.query.invalid_function_type", function));
        }
    }

    /**
     * Creates a field from a filter field
     *
     * @param filterField - A filter field to convert to field
     * @return field - A new field with the information of the filter field
     */
    public static Field filterFieldToField(FilterField filterField) {
        // Only caption, function and calculation are copied; unset values leave the Field defaults
        // in place.
        Field field = new Field();
        if (filterField.getFieldCaption() != null) {
            field.setFieldCaption(filterField.getFieldCaption());
        }
        if (filterField.getFunction() != null) {
            field.setFunction(filterField.getFunction());
        }
        if (filterField.getCalculation() != null) {
            field.setCalculation(filterField.getCalculation());
        }
        return field;
    }

    /**
     * Given a table calculation, returns its prefix display name.
     * E.g. % Difference in [total sales (field name)]
     *
     * @param tableCalc any table calculation specification
     * @return the table calc prefix display name
     */
    public static String getTableCalcPrefixName(TableCalcSpecification tableCalc) {
        switch (tableCalc.getTableCalcType()) {
            case DIFFERENCE_FROM:
                return "Difference in ";
            case PERCENT_DIFFERENCE_FROM:
                return "% Difference in ";
            case PERCENT_FROM:
                return "% of ";
            case PERCENT_OF_TOTAL:
                return "% of Total ";
            case RANK:
                return "Rank ";
            case PERCENTILE:
                return "Percentile of ";
            case RUNNING_TOTAL:
                // The aggregation is lowercased and then capitalized, so one that prints as SUM
                // gives "Running Sum of ". A RUNNING_TOTAL type on another class falls through to
                // "".
                if (tableCalc instanceof RunningTotalTableCalcSpecification runTc) {
                return "Running " + StringUtils.capitalize(runTc.getAggregation().toString().toLowerCase())
                    + " of ";
                }
                break;
            case MOVING_CALCULATION:
                if (tableCalc instanceof MovingTableCalcSpecification movTc) {
                return "Moving " + StringUtils.capitalize(movTc.getAggregation().toString().toLowerCase()) + " of ";
                }
                break;
            default:
                return "";
        }
        return "";
    }

    /**
     * Returns the string representation for an aggregation type.
     *
     * @param function - HBI aggregation function
     * @return a string representing the aggregation type
     */
    public static String getAggregationTypeStringFromFunction(Function function) {

        // The function must be non-null, because a switch on a null enum throws
        // NullPointerException. Date parts and their truncations share a word, so YEAR and
        // TRUNC_YEAR both give "YEAR".
        switch (function) {
            case SUM:
                return "SUM";
            case AVG:
                return "AVG";
            case MEDIAN:
                return "MEDIAN";
            case COUNT:
                return "COUNT";
            case COUNTD:
                return "COUNTD";
            case MIN:
                return "MIN";
            case MAX:
                return "MAX";
            case STDEV:
                return "STDEV";
            case VAR:
                return "VAR";
            case COLLECT:
                return "CLCT";
            case YEAR:
                return "YEAR";
            case QUARTER:
                return "QUARTER";
            case MONTH:
                return "MONTH";
            case WEEK:
                return "WEEK";
            case DAY:
                return "DAY";
            case TRUNC_YEAR:
                return "YEAR";
            case TRUNC_QUARTER:
                return "QUARTER";
            case TRUNC_MONTH:
                return "MONTH";
            case TRUNC_WEEK:
                return "WEEK";
            case TRUNC_DAY:
                return "DAY";
            case AGG:
                return "AGG";

            case NONE:
            case UNSPECIFIED:
            default:
                return "NONE";
        }
    }

    /**
     * Returns the string representation for an aggregation type.
     *
     * @param field - any Field
     * @return a string representing the aggregation type
     */
    public static String getAggregationTypeString(Field field) {
        // No function reads the same as NONE here.
        if (field.getFunction() == null) {
            return "NONE";
        }

        return getAggregationTypeStringFromFunction(field.getFunction());
    }


    /**
     * Get the proper AggType.
     *
     * @param field - any Field
     * @return the enum of the aggregation type
     */
    public static AggType getAggregationType(Field field) {

        if (field.getFunction() == null) {
            return AggType.AGG_TYPE_NONE;
        }
        // AGG maps to AGG_TYPE_USER. UNSPECIFIED keeps its own value here, whereas
        // getAggregationTypeString turns it into "NONE".
        switch (field.getFunction()) {
            case SUM:
                return AggType.AGG_TYPE_SUM;
            case AVG:
                return AggType.AGG_TYPE_AVG;
            case MEDIAN:
                return AggType.AGG_TYPE_MEDIAN;
            case COUNT:
                return AggType.AGG_TYPE_COUNT;
            case COUNTD:
                return AggType.AGG_TYPE_COUNTD;
            case MIN:
                return AggType.AGG_TYPE_MIN;
            case MAX:
                return AggType.AGG_TYPE_MAX;
            case STDEV:
                return AggType.AGG_TYPE_STDEV;
            case VAR:
                return AggType.AGG_TYPE_VAR;
            case COLLECT:
                return AggType.AGG_TYPE_COLLECT;
            case YEAR:
                return AggType.AGG_TYPE_YEAR;
            case QUARTER:
                return AggType.AGG_TYPE_QTR;
            case MONTH:
                return AggType.AGG_TYPE_MONTH;
            case WEEK:
                return AggType.AGG_TYPE_WEEK;
            case DAY:
                return AggType.AGG_TYPE_DAY;
            case TRUNC_YEAR:
                return AggType.AGG_TYPE_TRUNC_YEAR;
            case TRUNC_QUARTER:
                return AggType.AGG_TYPE_TRUNC_QTR;
            case TRUNC_MONTH:
                return AggType.AGG_TYPE_TRUNC_MONTH;
            case TRUNC_WEEK:
                return AggType.AGG_TYPE_TRUNC_WEEK;
            case TRUNC_DAY:
                return AggType.AGG_TYPE_TRUNC_DAY;
            case AGG:
                return AggType.AGG_TYPE_USER;
            case NONE:
                return AggType.AGG_TYPE_NONE;
            case UNSPECIFIED:
                return AggType.AGG_TYPE_UNSPECIFIED;

            default:
                return AggType.AGG_TYPE_NONE;
        }
    }

    /**
     * Get the proper FieldType, consistent with VizQL.
     *
     * @param field - any Field
     * @return the enum of the field type
     */
    public static FieldType getFieldType(Field field) {

        // The bin check comes first, so a binned field is ordinal even when it has a function.
        if (isNewNumericBin(field)) {
            return FieldType.FIELD_TYPE_ORDINAL;
        } else if (!isCalculationAggregationOrTableCalc(field)) {
            return FieldType.FIELD_TYPE_NOMINAL;
        } else {
            // Only date parts are ordinal; truncations, other aggregations, calculations and table
            // calculations are continuous.
            if ((field.getFunction() != Function.YEAR)
                    && (field.getFunction() != Function.QUARTER)
                    && (field.getFunction() != Function.MONTH)
                    && (field.getFunction() != Function.WEEK)
                    && (field.getFunction() != Function.DAY)) {
                return FieldType.FIELD_TYPE_CONTINUOUS;
            } else {
                return FieldType.FIELD_TYPE_ORDINAL;
            }
        }
    }

    /**
     * Get the proper FieldRole, consistent with VizQL
     *
     * @param field - any Field
     * @return the enum of the field role
     */
    public static FieldRole getFieldRole(Field field) {

        // A table calculation with neither a function nor a calculation counts as a dimension
        // here.
        return field.getFunction() == null && field.getCalculation() == null
                ? FieldRole.FIELD_ROLE_DIMENSION
                : FieldRole.FIELD_ROLE_MEASURE;
    }

    /**
     * Get a null special value of real type.
     */
    public static SpecialDataValue.Builder getNullSpecialValue() {
        // Always typed as real, whatever the column's type.
        return SpecialDataValue.newBuilder()
                .setDataType(com.vallalor.vizdataservice.v1.DataType.DATA_TYPE_REAL_TYPE)
                .setSpecialType(SpecialType.SPECIAL_TYPE_NULL);
    }

    /**
     * Convert the VDS data value to the native type.
     *
     * @param dv the data value
     * @param maxDecimalPlaces the maximum amount of decimal places to round to. If this is null, the number is
     *     not rounded.
     * @return an object holding the converted value
     */
    public static Object dataValueToObject(DataValue dv, Integer maxDecimalPlaces) {
        Object value = null;
        switch (dv.getDataCase()) {
            case STRING:
                // this is a true string
                value = dv.getString().getValue();
                break;
            case COMPACT_STRING:
                // this is a tabserver ref'd string
                value = dv.getCompactString();
                break;
            case REAL:
                // this is an floating point value
                value = round(dv.getReal(), maxDecimalPlaces);
                break;
            case DECIMAL:
                value = round(dv.getDecimal().getValue(), maxDecimalPlaces);
                break;
            case COMPACT_DECIMAL:
                value = round(dv.getCompactDecimal(), maxDecimalPlaces);
                break;
            case INTEGER:
                // this is an integer
                value = dv.getInteger();
                break;
            case DATE:
                value = TableauDateUtility.tableauDateToJavaDate(dv.getDate(), true);
                break;
            case DATETIME:
                value = TableauDateUtility.tableauDateToJavaDate(dv.getDatetime(), false);
                break;
            case BOOLEAN:
                // this is a an boolean value
                value = dv.getBoolean();
                break;

            case COMPACT_SPECIAL:
                // This is a special value enumerated in vds
                int cst = dv.getCompactSpecial().getNumber();
                // The special type's enum number indexes s_specialTypeToValue directly, so that
                // array must follow the enum numbering. Index 1 yields null.
                if (cst < 0) {
                    value = "UNRECOGNIZED";
                } else {
                    value = s_specialTypeToValue[cst];
                }
                break;
            case SPECIAL:
                // This is a special value enumerated in vds
                int st = dv.getSpecial().getSpecialType().getNumber();
                if (st < 0) {
                    value = "UNRECOGNIZED";
                } else {
                    value = s_specialTypeToValue[st];
                }
                break;
            case TUPLE:
                // Tuple members are converted recursively with the same rounding.
                value = dv.getTuple().getValueList().stream()
                        .map(val -> dataValueToObject(val, maxDecimalPlaces))
                        .collect(Collectors.toList());
                break;
            case SPATIAL:
                // This is a binary geometry data type
                value = dv.getSpatial();
                break;
            default:
                // this actually means data case is missing
                value = dv.toString();
                break;
        }

        return value;
    }

    /**
     * Convert the native object to data value.
     *
     * @param nativeValue the native data value
     * @return HBI data value
     */
    public static tableau.headlessbi.v1.DataValue objectToHBIDataValue(Object nativeValue) {
        if (nativeValue == null) {
            return tableau.headlessbi.v1.DataValue.newBuilder().setNull(NullValue.NULL_VALUE).build();
        }

        if (nativeValue instanceof String) {
            return tableau.headlessbi.v1.DataValue.newBuilder().setString((String) nativeValue).build();
        } else if (nativeValue instanceof Double) {
            return tableau.headlessbi.v1.DataValue.newBuilder().setReal((Double) nativeValue).build();
        } else if (nativeValue instanceof BigDecimal) {
            // BigDecimal and Float both become reals through doubleValue, so digits beyond double
            // precision are dropped.
            return tableau.headlessbi.v1.DataValue.newBuilder().setReal(((BigDecimal) nativeValue).doubleValue()).build();
        } else if (nativeValue instanceof Long) {
            return tableau.headlessbi.v1.DataValue.newBuilder().setInteger((Long) nativeValue).build();
        } else if (nativeValue instanceof Integer) {
            return tableau.headlessbi.v1.DataValue.newBuilder().setInteger((Integer) nativeValue).build();
        } else if (nativeValue instanceof Float) {
            return tableau.headlessbi.v1.DataValue.newBuilder().setReal(((Float) nativeValue).doubleValue()).build();
        } else if (nativeValue instanceof LocalDate) {
            // For date data types, we only care about the date 2022-03-15 and not the time 00:00:00.000
            Instant instant = ((LocalDate) nativeValue).atStartOfDay().toInstant(ZoneOffset.UTC);
            return tableau.headlessbi.v1.DataValue.newBuilder().setDate(Timestamp.newBuilder().setSeconds(instant.getEpochSecond()).setNanos(instant.getNano())).build();
        } else if (nativeValue instanceof LocalDateTime) {
            // A LocalDateTime is read as UTC wall time and goes into the same date slot as a
            // LocalDate.
            Instant instant = ((LocalDateTime) nativeValue).toInstant(ZoneOffset.UTC);
            return tableau.headlessbi.v1.DataValue.newBuilder().setDate(Timestamp.newBuilder().setSeconds(instant.getEpochSecond()).setNanos(instant.getNano())).build();
        } else if (nativeValue instanceof Boolean) {
            return tableau.headlessbi.v1.DataValue.newBuilder().setBoolean((Boolean) nativeValue).build();
        } else if (nativeValue instanceof List) {
        List<?> tupleNativeValue = (List<?>) nativeValue;

            Tuple.Builder newTuple = Tuple.newBuilder();
            for (Object val : tupleNativeValue) {
                // Each element is converted recursively, so null elements become null values
                // inside the tuple.
                newTuple.addValue(objectToHBIDataValue(val));
            }

            return tableau.headlessbi.v1.DataValue.newBuilder()
                    .setTuple(newTuple)
                    .build();
        } else if (nativeValue instanceof ByteString) {
            return tableau.headlessbi.v1.DataValue.newBuilder().setSpatial((ByteString) nativeValue).build();
        } else {
            // Unsupported types produce a value with no data case set rather than an exception.
            return tableau.headlessbi.v1.DataValue.newBuilder().getDefaultInstanceForType();
        }
    }

    /**
    * Convert an HBI DataValue to the native value.
    *
    * @param dataValue HBI DataValue.
    * @return Native object.
    */
    public static Object hbiDataValueToObject(tableau.headlessbi.v1.DataValue dataValue) {
        switch (dataValue.getDataCase()) {
            case REAL:
                return dataValue.getReal();
            case INTEGER:
                return dataValue.getInteger();
            case DATE: {
                Timestamp t = dataValue.getDate();
                Instant instant = Instant.ofEpochSecond(t.getSeconds(), t.getNanos());
                // Dates come back as ISO text in UTC with the time dropped; for example,
                // 1647302400 seconds gives "2022-03-15".
                return instant.atOffset(ZoneOffset.UTC).toLocalDate().toString();
            }
            case BOOLEAN:
                return dataValue.getBoolean();
            case STRING:
                return dataValue.getString();
            case TUPLE:
            // Tuples, nulls, spatial values and unset values all come back as null, so this does
            // not invert objectToHBIDataValue.
            default:
                return null;
        }
    }

    /**
     * Helper method to check if function is a date function like year, quarter, month, week, day.
     *
     * @param function HBI function type
     * @return whether the function is in date functions
     */
    public static boolean isDateFunction(Function function) {
        // Covers both date parts and truncations; the two helpers below split them. Like the other
        // switches on Function, a null argument throws.
        switch (function) {
            case YEAR:
            case QUARTER:
            case MONTH:
            case WEEK:
            case DAY:
            case TRUNC_YEAR:
            case TRUNC_QUARTER:
            case TRUNC_MONTH:
            case TRUNC_WEEK:
            case TRUNC_DAY:
                return true;
            default:
                return false;
        }
    }

    /**
     * Helper method to check if function is a date part function like year, quarter, month, week, day.
     *
     * @param function HBI function type
     * @return whether the function is in date part functions
     */
    public static boolean isDatePartFunction(Function function) {
        switch (function) {
            case YEAR:
            case QUARTER:
            case MONTH:
            case WEEK:
            case DAY:
                return true;
            default:
                return false;
        }
    }

    /**
     * Helper method to check if function is a date function like truncyear, truncquarter, truncmonth,
     * truncweek, truncday.
     *
     * @param function HBI function type
     * @return whether the function is in date rounding functions
     */
    public static boolean isDateRoundingFunction(Function function) {
        switch (function) {
            case TRUNC_YEAR:
            case TRUNC_QUARTER:
            case TRUNC_MONTH:
            case TRUNC_WEEK:
            case TRUNC_DAY:
                return true;
            default:
                return false;
        }
    }

    /**
     * Helper method to check if function is a generic function like MIN, MAX, COUNT, COUNTD.
     *
     * @param function HBI function type
     * @return whether the function is in generic functions
     */
    public static boolean isGenericFunction(Function function) {
        switch (function) {
            case COUNT:
            case COUNTD:
            case MIN:
            case MAX:
                return true;
            default:
                return false;
        }
    }

    /**
     * Get the data type of a field if the given function is to be applied to it.
     *
     * @param record  the metadata field
     * @param function the function that will be applied to this field
     * @param localizationService the localization resource bundle of the request
     * @param calculationValidator validator used to check stored calculations
     * @param metadata the current metadata
     * @return the DataType of the field after the function is applied
     */
    public static DataType getTypeFromFieldAndFunction(final HBIFieldMetadataRecord record, final Function function,
                                                       final LocalizationService localizationService,
                                                       final CalculationValidator calculationValidator,
                                                       final HBIDatasourceMetadataDelegator metadata) {
        if (function == null) {
            return record.getDataType();
        }
        // The order of checks matters. AGG and NONE are settled first, and MIN, MAX, COUNT and
        // COUNTD are settled before any data type is checked.
        if (CALCULATION_ONLY_FUNCTIONS.contains(function)) {
            if (record.getColumnClass().equals(FieldMetadata.ColumnClassEnum.CALCULATION)) {
                validateAggregationMatchesExpectedForExistingCalculation(
                    record, function, localizationService, calculationValidator, metadata);
                return record.getDataType();
            } else {
                // Fail directly
                throw new ValidationException(
                    localizationService.getMessage(
                        "validation.query.invalid_function_for_non_calculation", function,
                            record.getFieldCaption()));
            }
        } else if (function == Function.MIN || function == Function.MAX) {
            // MIN and MAX keep the field's type, so MIN of a date is still a date.
            return record.getDataType();
        } else if (function == Function.COUNT || function == Function.COUNTD) {
            // COUNT and COUNTD give INTEGER for any field type, strings included.
            return DataType.INTEGER;
        } else if (isDateFunction(function)) {
            if (record.getDataType() == DataType.DATE || record.getDataType() == DataType.DATETIME) {
                if (isDatePartFunction(function)) {
                    return DataType.INTEGER;
                } else {
                    return DataType.DATETIME;
                }
            } else {
                throw new ValidationException(
                        localizationService.getMessage(
                                "validation.query.metadata.field_type_doesnt_match_function",
                                record.getFieldCaption(),
                                getAggregationTypeStringFromFunction(function)));
            }
        } else if (record.getDataType() == DataType.DATE || record.getDataType() == DataType.DATETIME) {
            throw new ValidationException(
                    localizationService.getMessage(
                            "validation.query.metadata.field_type_doesnt_match_function",
                            record.getFieldCaption(),
                            getAggregationTypeStringFromFunction(function)));
        } else if (record.getDataType() == DataType.INTEGER || record.getDataType() == DataType.REAL) {
            // Numeric results widen to REAL, so SUM of an INTEGER field is REAL.
            return DataType.REAL;
        } else {
            throw new ValidationException(
                    localizationService.getMessage(
                            "validation.query.metadata.bad_field_type_for_function", record.getFieldCaption()));
        }
    }

    /**
     * Validate that the given aggregation on an AGG calculation matches the aggregation expected for the formula that
     * generated the calculation.
     *
     * @param record - the metadata field
     * @param function - the aggregation used on the field in a query
     * @param localizationService - the localization resource bundle of the request, for error messages
     */
    private static void validateAggregationMatchesExpectedForExistingCalculation(
            final HBIFieldMetadataRecord record,
            final Function function,
            final LocalizationService localizationService,
            final CalculationValidator calculationValidator,
            final HBIDatasourceMetadataDelegator metadata) {
        // Empty formulas may occur, but if they do we can assume they are not aggregated
        if (StringUtils.isEmpty(record.getFormula())) {
            return;
        }

        boolean isAggregated
                = calculationValidator.isAggregatedStoredFormula(record.getFormula(), metadata);

        // AGG needs an aggregated formula and NONE needs a formula that is not aggregated. The
        // other two combinations pass.
        boolean shouldThrow = function.equals(Function.AGG) && !isAggregated
                || function.equals(Function.NONE) && isAggregated;

        if (shouldThrow) {
            throw new ValidationException(
                    HeadlessBIErrorCode.INVALID_AGGREGATION_FOR_CALCULATION,
                    localizationService.getMessage(
                            "validation.query.invalid_aggregation_for_calculation",
                            function,
                            record.getFieldCaption()));
        }
    }

    /**
     * Find a dimension in a list of dimensions.
     *
     * @param reference    a reference to a field in a query.
     * @param dimensions a list of dimension fields.
     * @return the position of the field in the list of dimensions if exists, -1 otherwise
     */
    public static int tableCalcFindDimensionIndex(TableCalcFieldReference reference, List<Field> dimensions) {

        for (int i = 0; i < dimensions.size(); i++) {
            // Caption and function must both match, and a null function matches only a null
            // function. The first match wins.
            if (reference.getFieldCaption().equals(dimensions.get(i).getFieldCaption())
                    && ((reference.getFunction() == null && dimensions.get(i).getFunction() == null)
                    || (reference.getFunction() != null && reference.getFunction().equals(
                    dimensions.get(i).getFunction())))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Get the table calculation custom sort if table calculation is
     * difference, percent, running, or moving.
     *
     * @param tableCalc tableCalc
     * @return tableCalcCustomSort
     */
    public static TableCalcCustomSort getTableCalcCustomSort(TableCalcSpecification tableCalc) {
        // Only these four specification types carry a custom sort; every other type gives null.
        if (tableCalc instanceof DifferenceTableCalcSpecification diff) {
            return diff.getCustomSort();
        } else if (tableCalc instanceof PercentOfTotalTableCalcSpecification pct) {
            return pct.getCustomSort();
        } else if (tableCalc instanceof RunningTotalTableCalcSpecification run) {
            return run.getCustomSort();
        } else if (tableCalc instanceof MovingTableCalcSpecification mov) {
            return mov.getCustomSort();
        }
        return null;
    }

    /**
     * Gets the secondary table calculation from a table calculation, either running or moving.
     *
     * @param tableCalc any table calculation
     * @return the secondary table calculation if it exists, otherwise null
     */
    public static TableCalcSpecification getSecondaryTableCalculation(TableCalcSpecification tableCalc) {
        // Only running and moving calculations carry a secondary calculation.
        if (tableCalc instanceof RunningTotalTableCalcSpecification) {
            return ((RunningTotalTableCalcSpecification) tableCalc).getSecondaryTableCalculation();
        } else if (tableCalc instanceof MovingTableCalcSpecification) {
            return ((MovingTableCalcSpecification) tableCalc).getSecondaryTableCalculation();
        }
        return null;
    }

    /**
     * Construct a Tableau-esque formula for any table calculation.
     *
     * @param tableCalc any table calculation
     * @param function any field function
     * @param fieldName the field on which the table calc is defined
     * @return a Tableau formula representing the table calculation
     */
    public static String getTableCalcFormula(TableCalcSpecification tableCalc, Function function, String fieldName) {
        // Field functions are any calculations that require an aggregation (sum, median, max, etc...)
        // Each of these fields is an implicit calculation.

        String tcString;
        if (function == null) {
            tcString = "[" + escapeFieldTextForBrackets(fieldName) + "]";
        } else {
            tcString = getAggregationTypeStringFromFunction(function)
                    + "([" + escapeFieldTextForBrackets(fieldName) + "])";
        }

        // For example, a difference over SUM of Sales gives "TC_DIFF(SUM([Sales]))".
        tcString = getTableCalcFunctionName(tableCalc) + "(" + tcString + ")";

        TableCalcSpecification secondary = getSecondaryTableCalculation(tableCalc);
        if (secondary != null) {
            // The secondary calculation wraps outside the primary one, for example
            // "TC_DIFF(TC_CUMUL_...(SUM([Sales])))".
            return getTableCalcFunctionName(secondary) + "(" + tcString + ")";
        } else {
            return tcString;
        }
    }

    /**
     * Gets the name of the function for a Tableau table calculation.
     *
     * @param tableCalc either a TableCalcSpecification or a subclass thereof
     * @return a name like TC_NONE, TC_DIFF, etc...
     */
    public static String getTableCalcFunctionName(TableCalcSpecification tableCalc) {
        String tcTypeString = "TC_NONE";
        // NESTED, and a type whose object is not the matching subclass, stay TC_NONE. The running
        // and moving names append the aggregation's toString.
        switch (tableCalc.getTableCalcType()) {
            case DIFFERENCE_FROM:
                tcTypeString = "TC_DIFF";
                break;
            case PERCENT_DIFFERENCE_FROM:
                tcTypeString = "TC_PCTDIFF";
                break;
            case PERCENT_FROM:
                tcTypeString = "TC_PCTVALUE";
                break;
            case PERCENT_OF_TOTAL:
                tcTypeString = "TC_PCTTOTAL";
                break;
            case RANK:
                tcTypeString = "TC_RANK";
                break;
            case PERCENTILE:
                tcTypeString = "TC_PCTRANK";
                break;
            case RUNNING_TOTAL:
                if (tableCalc instanceof RunningTotalTableCalcSpecification runTc) {
                tcTypeString = "TC_CUMUL_" + runTc.getAggregation().toString();
                }
                break;
            case MOVING_CALCULATION:
                if (tableCalc instanceof MovingTableCalcSpecification moveTc) {
                tcTypeString = "TC_WINDOW_" + moveTc.getAggregation().toString();
                }
                break;
            case CUSTOM:
                tcTypeString = "TC_CUSTOM";
                break;
            default:
                break;
        }

        return tcTypeString;

    }

    /**
     * Converts the table calculation type to the VDS TableCalcType.
     *
     * @param type tableCalcType
     * @return vds tableCalcType
     */
    public static TableCalcType tableCalcTypeConversion(TableCalcSpecification.TableCalcTypeEnum type) {
        // CUSTOM and NESTED both map to the custom type. A null type throws, as with any switch on
        // an enum.
        switch (type) {
            case DIFFERENCE_FROM:
                return TableCalcType.TABLE_CALC_TYPE_DIFFERENCE;
            case PERCENT_DIFFERENCE_FROM:
                return TableCalcType.TABLE_CALC_TYPE_PERCENTAGE_DIFFERENCE;
            case PERCENT_FROM:
                return TableCalcType.TABLE_CALC_TYPE_PERCENTAGE_VALUE;
            case PERCENT_OF_TOTAL:
                return TableCalcType.TABLE_CALC_TYPE_PERCENTAGE_TOTALS;
            case RANK:
                return TableCalcType.TABLE_CALC_TYPE_RANK;
            case PERCENTILE:
                return TableCalcType.TABLE_CALC_TYPE_PERCENTAGE_RANK;
            case RUNNING_TOTAL:
                return TableCalcType.TABLE_CALC_TYPE_RUNNING_TOTALS;
            case MOVING_CALCULATION:
                return TableCalcType.TABLE_CALC_TYPE_WINDOW;
            case CUSTOM:
                return TableCalcType.TABLE_CALC_TYPE_CUSTOM;
            case NESTED:
                return TableCalcType.TABLE_CALC_TYPE_CUSTOM;
            default:
                return TableCalcType.TABLE_CALC_TYPE_UNSPECIFIED;
        }
    }

    /**
     * Find a field in a collection of fields.
     *
     * @param fieldCaption the caption of the field to find
     * @param function the function applied on the field to find
     * @param fields the collection of fields to search through
     * @return an option that contains the first field if found
     */
    public static Optional<Field> findField(String fieldCaption, Function function, Collection<Field> fields) {
        return fields.stream()
                .filter(f -> {
                    // Every field in the collection must have a non-null caption, because equals
                    // is called on it.
                    if (f.getFieldCaption().equals(fieldCaption)) {
                        return ((function == null && f.getFunction() == null)
                                || (function != null && function.equals(f.getFunction())));
                    }
                    return false;
                })
                .findFirst();
    }

    // Rounds to the given number of decimal places; a null count leaves the value unrounded
    private static Object round(double value, Integer places) {
        if (places == null) {
            return value;
        }

        // The places count is checked only when it is non-null.
        if (places < 0) {
            throw new IllegalArgumentException();
        }

        if (places == 0) {
            // Zero places returns a Long, not a Double.
            return Math.round(value);
        }

        // Going through Double.toString keeps the decimal as printed, so 2.345 rounds to 2.35. The
        // exact binary value of 2.345 is slightly lower and would round to 2.34. NaN and
        // infinities raise NumberFormatException here.
        BigDecimal bd = new BigDecimal(Double.toString(value));
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    // Converts the SpecialType enum to String, where the String should match the Enum name
    private static Object[] s_specialTypeToValue = {
            "SPECIAL_TYPE_UNSPECIFIED",
            null, // Gap
            "SPECIAL_TYPE_ALL",
            "SPECIAL_TYPE_WILDCARD",
            "SPECIAL_TYPE_SKIPPED",
            "SPECIAL_TYPE_NOACCESS",
            "SPECIAL_TYPE_RAGGED",
            "SPECIAL_TYPE_ERROR",
            "SPECIAL_TYPE_MANY_VALUES",
            "SPECIAL_TYPE_MISSING"
    };

    /*
     * This set of values is used to check whether a provided mark domain can actually be mapped
     * to knowable special value.
     * <p>
     * The only allowed values will be the ones used in the s_specialTypeToValue map and the UNRECOGNIZED string.
     */
    private static final Set<String> KNOWN_SPECIAL_VALUES = buildKnownSpecialValues();

    /**
     * This runs during static initialization, which follows textual order, so s_specialTypeToValue
     * must stay declared above KNOWN_SPECIAL_VALUES. The null gap is skipped, and "UNRECOGNIZED"
     * is added to match dataValueToObject.
     */
    private static Set<String> buildKnownSpecialValues() {
        Set<String> values = new HashSet<>();
        for (Object specialValue : s_specialTypeToValue) {
            if (specialValue != null) {
                values.add((String) specialValue);
            }
        }
        values.add("UNRECOGNIZED");
        return Collections.unmodifiableSet(values);
    }

    /**
     * Check whether a value is a known special value. Only legal known special values should return true.
     */
    public static boolean isKnownSpecialValue(Object value) {
        // Only strings can match, and the match is exact and case-sensitive.
        return value instanceof String && KNOWN_SPECIAL_VALUES.contains(value);
    }

    private static String functionToString(Function func) {
        // These short codes go into field names, so changing one renames columns and breaks the
        // buildColumnMap match.
        switch (func) {
            case SUM:
                return "sum";
            case AVG:
                return "avg";
            case MEDIAN:
                return "median";
            case COUNT:
                return "cnt";
            case COUNTD:
                return "ctd";
            case MIN:
                return "min";
            case MAX:
                return "max";
            case STDEV:
                return "std";
            case VAR:
                return "var";
            case COLLECT:
                return "clct";
            case YEAR:
                return "yr";
            case QUARTER:
                return "qr";
            case MONTH:
                return "mn";
            case WEEK:
                return "wk";
            case DAY:
                return "dy";

            case TRUNC_YEAR:
                return "tyr";
            case TRUNC_QUARTER:
                return "tqr";
            case TRUNC_MONTH:
                return "tmn";
            case TRUNC_WEEK:
                return "twk";
            case TRUNC_DAY:
                return "tdy";
            case AGG:
                return "usr";

            // A NONE function gives the same "none" prefix as a raw field, but its type part
            // differs: "none:Sales:qk" against "none:Sales:nk".
            case NONE:
            case UNSPECIFIED:
            default:
                return "none";
        }
    }

    private static String getAggregationName(Field field) {
        if (field.getFunction() == null) {
            /* This is a raw field, so we just return "none" (QueryUtility.NO_AGGREGATION). */
            return NO_AGGREGATION;
        } else {
            return functionToString(field.getFunction());
        }
    }

    private static String tcTypeToName(TableCalcSpecification.TableCalcTypeEnum type) {
        // CUSTOM shares the code "usr" with the AGG function code. NESTED has no entry and gives
        // "".
        switch (type) {
            case DIFFERENCE_FROM:
                return "diff";
            case PERCENT_DIFFERENCE_FROM:
                return "pcdf";
            case PERCENT_FROM:
                return "pcva";
            case PERCENT_OF_TOTAL:
                return "pcto";
            case RANK:
                return "rank";
            case PERCENTILE:
                return "pcrk";
            case RUNNING_TOTAL:
                return "cum";
            case MOVING_CALCULATION:
                return "win";
            case CUSTOM:
                return "usr";
            default:
                return "";
        }
    }

    private static String fieldTypeToString(FieldType fType) {
        if (fType == FieldType.FIELD_TYPE_NOMINAL) {
            return "nk";
        } else if (fType == FieldType.FIELD_TYPE_ORDINAL) {
            return "ok";
        } else { // FieldType.FieldType_CONTINUOUS and anything else causes this
            return "qk";
        }
    }

    /**
     * This is the inverse of getAggregationType. Both a null function and NONE map to
     * AGG_TYPE_NONE, which comes back as NONE. Map.ofEntries rejects duplicate keys when the class
     * loads.
     */
    public static final Map<AggType, Function> AGG_TYPE_MAP = Map.ofEntries(
            Map.entry(AggType.AGG_TYPE_UNSPECIFIED, Function.UNSPECIFIED),
            Map.entry(AggType.AGG_TYPE_SUM, Function.SUM),
            Map.entry(AggType.AGG_TYPE_AVG, Function.AVG),
            Map.entry(AggType.AGG_TYPE_MIN, Function.MIN),
            Map.entry(AggType.AGG_TYPE_MAX, Function.MAX),
            Map.entry(AggType.AGG_TYPE_STDEV, Function.STDEV),
            Map.entry(AggType.AGG_TYPE_VAR, Function.VAR),
            Map.entry(AggType.AGG_TYPE_COUNT, Function.COUNT),
            Map.entry(AggType.AGG_TYPE_COUNTD, Function.COUNTD),
            Map.entry(AggType.AGG_TYPE_MEDIAN, Function.MEDIAN),
            Map.entry(AggType.AGG_TYPE_NONE, Function.NONE),
            Map.entry(AggType.AGG_TYPE_YEAR, Function.YEAR),
            Map.entry(AggType.AGG_TYPE_QTR, Function.QUARTER),
            Map.entry(AggType.AGG_TYPE_MONTH, Function.MONTH),
            Map.entry(AggType.AGG_TYPE_DAY, Function.DAY),
            Map.entry(AggType.AGG_TYPE_WEEK, Function.WEEK),
            Map.entry(AggType.AGG_TYPE_TRUNC_YEAR, Function.TRUNC_YEAR),
            Map.entry(AggType.AGG_TYPE_TRUNC_QTR, Function.TRUNC_QUARTER),
            Map.entry(AggType.AGG_TYPE_TRUNC_MONTH, Function.TRUNC_MONTH),
            Map.entry(AggType.AGG_TYPE_TRUNC_WEEK, Function.TRUNC_WEEK),
            Map.entry(AggType.AGG_TYPE_TRUNC_DAY, Function.TRUNC_DAY),
            Map.entry(AggType.AGG_TYPE_USER, Function.AGG),
            Map.entry(AggType.AGG_TYPE_COLLECT, Function.COLLECT)
    );

    /**
     * Maps an AggType to a Function enum.
     *
     * @param aggType - an AggType enum
     * @return the related Function enum or Function.UNSPECIFIED
     */
    public static Function convertAggTypeToAggregation(AggType aggType) {
        // The null check has to come first, because the immutable map throws on containsKey(null).
        // Unmapped values give UNSPECIFIED.
        if (aggType != null && AGG_TYPE_MAP.containsKey(aggType)) {
            return AGG_TYPE_MAP.get(aggType);
        }
        return Function.UNSPECIFIED;
    }

    /**
     * Converts the double or integer type of the given vizDataValue into a BigDecimal object.
     *
     * @param vdsDataValue - the vizDataValue to convert
     * @return the converted BigDecimal value
     */
    public static BigDecimal convertNumericDataValue(DataValue vdsDataValue) {
        Object value = dataValueToObject(vdsDataValue, null);

        if (value instanceof Number) {
            // The value passes through a double, so integers above 2^53 lose precision; for
            // example, 9007199254740993 becomes 9007199254740992. BigDecimal.valueOf keeps 0.1 as
            // 0.1.
            return BigDecimal.valueOf(((Number) value).doubleValue());
        } else {
            return null;
        }
    }

    /**
     * Converts the String type of the given vizDataValue into a String object.
     *
     * @param vdsDataValue - the vizDataValue to convert
     * @return the converted String value
     */
    public static String convertStringDataValue(DataValue vdsDataValue) {
        Object value = dataValueToObject(vdsDataValue, null);

        // Special values also arrive as strings such as "SPECIAL_TYPE_ALL", so they pass this
        // check.
        if (value instanceof String) {
            return (String) value;
        } else {
            return null;
        }
    }

    /**
     * Converts the DateTime type of the given vizDataValue into a LocalDateTime
     * object.
     *
     * @param vdsDataValue - the vizDataValue to convert
     * @return the converted LocalDateTime value
     */
    public static java.time.LocalDateTime convertDateDataValue(DataValue vdsDataValue) {
        Object value = dataValueToObject(vdsDataValue, null);

        // Any converted value that is not a LocalDateTime gives null.
        if (value instanceof java.time.LocalDateTime) {
            return (java.time.LocalDateTime) value;
        } else {
            return null;
        }
    }

    /**
     * Converts Java objects to a VDS DataValue.
     * Values whose type doesn't match the data type become a null special value.
     *
     * @param type The target data type enum
     * @param value The Java object value to convert
     * @return the converted DataValue
     * @throws IllegalArgumentException if type is null or unsupported
     * @throws DateTimeParseException if date string cannot be parsed
     */
    public static DataValue convertToDataValue(
            com.vallalor.vizdataservice.v1.DataType type,
            Object value) {

        // Validate input
        if (type == null) {
            throw new IllegalArgumentException("Data type cannot be null");
        }

        // Handle null values
        if (value == null) {
            // A null value becomes a null special value that carries the requested type.
            return DataValue.newBuilder()
                    .setSpecial(SpecialDataValue.newBuilder()
                            .setDataType(type)
                            .setSpecialType(SpecialType.SPECIAL_TYPE_NULL)
                            .build())
                    .build();
        }

        try {
            switch (type) {
                case DATA_TYPE_REAL_TYPE: // Real
                case DATA_TYPE_INTEGER_TYPE: // Integer
                    // INTEGER values are stored as reals, so 5 becomes 5.0.
                    return DataValue.newBuilder()
                            .setReal(((Number) value).doubleValue())
                            .build();

                case DATA_TYPE_BOOLEAN_TYPE:
                    return DataValue.newBuilder()
                            .setBoolean((Boolean) value)
                            .build();

                case DATA_TYPE_DATE_TYPE:
                    // The date must be ISO text such as "2022-03-15". A parse failure is not a
                    // ClassCastException, so it propagates.
                    LocalDate date = LocalDate.parse((String) value);
                    return DataValue.newBuilder()
                            .setDate(TableauDateUtility.getTableauDateTimeFromLocalDate(date))
                            .build();

                case DATA_TYPE_STRING_TYPE: // String
                    String strValue = (String) value;

                    return DataValue.newBuilder()
                            .setString(StringDataValue.newBuilder()
                                    .setValue(strValue)
                                    .build())
                            .build();

                default:
                    // Types without a case here throw only for non-null values, because null
                    // values returned earlier.
                    throw new IllegalArgumentException("Unsupported data type: " + type);
            }
        } catch (ClassCastException e) {
            // Mismatched value types become a null special value
            return DataValue.newBuilder()
                    .setSpecial(SpecialDataValue.newBuilder()
                            .setDataType(type)
                            .setSpecialType(SpecialType.SPECIAL_TYPE_NULL)
                            .build())
                    .build();
        }
    }

    /**
     * Returns true if the given calculation is an LOD calculation.
     *
     * @param calculation the full calculation expression from the api
     * @return true if calculation is an LOD calculation, false otherwise
     */
    public static boolean isLODCalculation(String calculation) {
        // Blank input returns before any parsing takes place.
        if (StringUtils.isBlank(calculation)) {
            return false;
        }
        return CalculationsDetailsListener.from(calculation).hasLodExpression();
    }
}
