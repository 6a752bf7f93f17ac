package com.elverel.microservice.headlessbi.query;

import com.vallalor.vizdataservice.v1.ArbitraryFilter;
import com.vallalor.vizdataservice.v1.DataValue;
import com.vallalor.vizdataservice.v1.DatePeriodType;
import com.vallalor.vizdataservice.v1.EndSetFunctionProperties;
import com.vallalor.vizdataservice.v1.FieldName;
import com.vallalor.vizdataservice.v1.Filter;
import com.vallalor.vizdataservice.v1.FilterPerspectiveInfo;
import com.vallalor.vizdataservice.v1.FilterPerspectiveType;
import com.vallalor.vizdataservice.v1.FilterSetFunctionProperties;
import com.vallalor.vizdataservice.v1.FilterType;
import com.vallalor.vizdataservice.v1.LevelSetFunctionProperties;
import com.vallalor.vizdataservice.v1.MemberSetFunctionProperties;
import com.vallalor.vizdataservice.v1.OrderSetFunctionProperties;
import com.vallalor.vizdataservice.v1.QuantitativeFilter;
import com.vallalor.vizdataservice.v1.SetFunction;
import com.vallalor.vizdataservice.v1.SetFunctionType;
import com.vallalor.vizdataservice.v1.SortDirection;
import com.vallalor.vizdataservice.v1.SortEnd;
import com.vallalor.vizdataservice.v1.SortUnits;
import com.vallalor.vizdataservice.v1.SpecialDataValue;
import com.vallalor.vizdataservice.v1.SpecialType;
import com.vallalor.vizdataservice.v1.StringDataValue;
import com.vallalor.vizdataservice.v1.UnionSetFunctionProperties;
import com.elverel.microservice.headlessbi.exceptions.ValidationException;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadataDelegator;
import com.elverel.microservice.headlessbi.model.HBIFieldMetadataRecord;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.util.HBILogger;
import com.elverel.microservice.headlessbi.util.HBIRequestState;
import com.elverel.microservice.headlessbi.util.QueryUtility;
import com.elverel.microservice.headlessbi.util.TableauDateUtility;
import com.elverel.microservice.headlessbi.v1.model.ConditionFilter;
import com.elverel.microservice.headlessbi.v1.model.DataType;
import com.elverel.microservice.headlessbi.v1.model.Field;
import com.elverel.microservice.headlessbi.v1.model.FilterField;
import com.elverel.microservice.headlessbi.v1.model.MatchFilter;
import com.elverel.microservice.headlessbi.v1.model.QuantitativeDateFilter;
import com.elverel.microservice.headlessbi.v1.model.QuantitativeFilterBase;
import com.elverel.microservice.headlessbi.v1.model.QuantitativeNumericalFilter;
import com.elverel.microservice.headlessbi.v1.model.Query;
import com.elverel.microservice.headlessbi.v1.model.RelativeDateFilter;
import com.elverel.microservice.headlessbi.v1.model.SetFilter;
import com.elverel.microservice.headlessbi.v1.model.TopNFilter;
import com.elverel.microservice.headlessbi.validation.CalculationValidator;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * A translator for the Filter array to VDS Filters.
 */
@Component
public class HBIFilterTranslator {

    private static final String CONDITIONAL_USER_ATTRIBUTE = "conditional-key";
    private static final String CONDITIONAL_USER_ATTRIBUTE_VALUE = "conditional-value";

    private LocalizationService m_localizationService;
    private CalculationValidator m_calculationValidator;
    private HBIRequestState m_hbiRequestState;

    /** Calculation set filters must have fewer than this many string values. */
    private static final int SET_FILTER_OPTIMIZE_MIN = 10;

    public HBIFilterTranslator(LocalizationService localizationService, CalculationValidator calculationValidator,
                               HBIRequestState hbiRequestState) {
        m_localizationService = localizationService;
        m_calculationValidator = calculationValidator;
        m_hbiRequestState = hbiRequestState;
    }

    /**
     * Build the VDS filters from a Query input.
     * @param query The input query.
     * @return The built set of VDS filters.
     */
    public List<Filter> buildFilters(Query query,
                                     HBIDatasourceMetadataDelegator metadata,
                                     List<String> objectGraphIdsInCalculation) throws ValidationException {
        List<Filter> filters =  query.getFilters().stream()
                .map(queryFilter -> {
                    if (queryFilter.getField().getCalculation() != null) {
                        setFieldNamesInCalculation(queryFilter.getField(), metadata, objectGraphIdsInCalculation);
                    }
                    switch (queryFilter.getFilterType()) {
                        case QUANTITATIVE_NUMERICAL:
                            QuantitativeNumericalFilter quantitativeNumericalFilter = (QuantitativeNumericalFilter) queryFilter;
                            return buildQuantitativeNumericalFilter(quantitativeNumericalFilter, metadata);
                        case QUANTITATIVE_DATE:
                            QuantitativeDateFilter quantitativeDateFilter = (QuantitativeDateFilter) queryFilter;
                            return buildQuantitativeDateFilter(quantitativeDateFilter, metadata);
                        case SET:
                            SetFilter setFilter = (SetFilter) queryFilter;
                            return buildSetFilter(setFilter, metadata);
                        case MATCH:
                            MatchFilter matchFilter = (MatchFilter) queryFilter;
                            return buildMatchFilter(matchFilter, metadata);
                        case CONDITION:
                            ConditionFilter conditionFilter = (ConditionFilter) queryFilter;
                            return buildConditionFilter(conditionFilter, metadata);
                        case DATE:
                            RelativeDateFilter dateFilter = (RelativeDateFilter) queryFilter;
                            return buildRelativeDateFilter(dateFilter, metadata);
                        case TOP:
                            TopNFilter topNFilter = (TopNFilter) queryFilter;
                            return buildTopNFilter(topNFilter, metadata, objectGraphIdsInCalculation);
                        default:
                            throw new ValidationException(
                                    m_localizationService.getMessage("query.translator.filter.generic_unknown_error")
                            );
                    }
                }).collect(Collectors.toList());
        if (filters.contains(null)) {
            throw new ValidationException(
                m_localizationService.getMessage("query.translator.filter.unknown_filter_error")
            );
        }

        return compressSetFilters(filters);
    }

    /**
     * Group filters by field name to filter. If two filters have same  field to filter, compress those
     * two filters into one filter by using except and union set function.
     *
     * @param filters shows client need to update or send filters.
     */
    private List<Filter> compressSetFilters(List<Filter> filters) {
        List<Filter> returnFilters = new ArrayList<>();
        HashMap<FieldName, List<Filter>> fMap = new HashMap<>();
        for (Filter filter : filters) {
            FieldName key = filter.getFieldToFilter();
            List<Filter> sameFilters = null;
            if (fMap.get(key) != null) {
                sameFilters = fMap.get(key);
            } else {
                sameFilters = new ArrayList<Filter>();
                fMap.put(key, sameFilters);
            }
            sameFilters.add(filter);
        }

        for (List<Filter> fList: fMap.values()) {
            if (fList.size() == 1) {
                returnFilters.add(fList.get(0));
            } else {
                returnFilters.add(compressAFilter(fList));
            }
        }
        return returnFilters;
    }

    /**
     * Compress filters by union same filters.
     *
     * @param filters shows same FieldToFilter in above method.
     */
    private Filter compressAFilter(List<Filter> filters) {
        List<SetFunction.Builder> setFunctions = new ArrayList<>();
        for (Filter filter : filters) {
            if (filter.getArbitraryFilter().getSetFunction().getType().equals(SetFunctionType.SET_FUNCTION_TYPE_END_SET_FUNCTION)) {
                setFunctions.add(filter.getArbitraryFilter().getSetFunction().toBuilder().clearInputs());
                setFunctions.add(filter.getArbitraryFilter().getSetFunction().getInputs(0).toBuilder().clearInputs());
            }
        }
        for (Filter f : filters) {
            if (f.getArbitraryFilter().getSetFunction().getType().equals(SetFunctionType.SET_FUNCTION_TYPE_FILTER_SET_FUNCTION)) {
                Object value = f.getArbitraryFilter().getSetFunction().getInputs(0).getUserAttributesMap().get(CONDITIONAL_USER_ATTRIBUTE);
                if (value != null && value.equals(CONDITIONAL_USER_ATTRIBUTE_VALUE)) {
                    setFunctions.add(f.getArbitraryFilter().getSetFunction().toBuilder().clearInputs());
                }
            }
        }

        for (Filter f : filters) {
            if (f.getArbitraryFilter().getSetFunction().getType().equals(SetFunctionType.SET_FUNCTION_TYPE_FILTER_SET_FUNCTION)) {
                Object value = f.getArbitraryFilter().getSetFunction().getInputs(0).getUserAttributesMap().get(CONDITIONAL_USER_ATTRIBUTE);
                if (value == null) {
                    setFunctions.add(f.getArbitraryFilter().getSetFunction().toBuilder().clearInputs());
                }
            }
        }


        for (Filter f : filters) {
            SetFunctionType type = f.getArbitraryFilter().getSetFunction().getType();
            if (type.equals(SetFunctionType.SET_FUNCTION_TYPE_UNION_SET_FUNCTION) ||
                    type.equals(SetFunctionType.SET_FUNCTION_TYPE_EXCEPT_SET_FUNCTION)) {
                setFunctions.add(f.getArbitraryFilter().getSetFunction().toBuilder());
            }
        }

        Collections.reverse(setFunctions);
        SetFunction.Builder current = null;
        for (SetFunction.Builder setFunction : setFunctions) {
            if (current == null) {
                current = setFunction;
                continue;
            }
            setFunction.addInputs(current);
            current = setFunction;
        }
        return Filter.newBuilder(filters.get(0)).setArbitraryFilter(ArbitraryFilter.newBuilder().setSetFunction(current)).build();
    }

    /**
     * Set field name in filter field to actual field names in calculation.
     * @param filterField the filter field to scan and set.
     * @param metadata the datasource metadata.
     * @param objectGraphIdsInCalculation will be updated with object graph IDs found in calculation
     */
    private void setFieldNamesInCalculation(FilterField filterField,
                                            HBIDatasourceMetadataDelegator metadata,
                                            List<String> objectGraphIdsInCalculation) {
        // NOTE: Here we don't know if the target field is aggregated.
        // We assume it is not aggregated and
        // this assumption can be bypassed by forcing isRowLevel=true.
        String newCalc = m_calculationValidator.replaceFields(
                filterField.getCalculation(),
                true, metadata, objectGraphIdsInCalculation);
        filterField.setCalculation(newCalc);
    }

    /**
     * Build quantitative filter for quantitative numerical fields.
     * @param quantitativeFilter The filter build from JSON.
     * @return the built VDS filter.
     * @throws ValidationException
     */
    private Filter buildQuantitativeNumericalFilter(QuantitativeNumericalFilter quantitativeFilter,
                                                   HBIDatasourceMetadataDelegator metadata)
            throws ValidationException {
        ArrayList<DataValue.Builder> minAndMaxValues = getNumericalMinOrMax(quantitativeFilter);
        boolean includeNulls = quantitativeFilter.getIncludeNulls() != null ? quantitativeFilter.getIncludeNulls() : false;

        return buildQuantitativeFilter(quantitativeFilter.getQuantitativeFilterType(), includeNulls,
                minAndMaxValues, quantitativeFilter, metadata);
    }

    /**
     * Build quantitative filter for quantitative date fields.
     * @param quantitativeFilter The filter build from JSON.
     * @return the built VDS filter.
     * @throws ValidationException
     */
    private Filter buildQuantitativeDateFilter(QuantitativeDateFilter quantitativeFilter, HBIDatasourceMetadataDelegator metadata)
            throws ValidationException {
        ArrayList<DataValue.Builder> minAndMaxValues = getDateMinOrMax(quantitativeFilter);
        boolean includeNulls = quantitativeFilter.getIncludeNulls() != null ? quantitativeFilter.getIncludeNulls() : false;

        return buildQuantitativeFilter(quantitativeFilter.getQuantitativeFilterType(), includeNulls,
                minAndMaxValues, quantitativeFilter, metadata);
    }

    /**
     * Build quantitative filter for quantitative fields.
     * @param type The type of quantitative filter. (RANGE, ONLY_NULL, ONLY_NON_NULL, MAX, MIN)
     * @param includeNulls The includeNulls flag of the filter.
     * @param minAndMaxValues A list of the min and max values (null where absent)
     * @param filter The original filter.
     * @param metadata The datasource metadata.
     * @return The built VDS filter.
     * @throws ValidationException
     */
    private Filter buildQuantitativeFilter(QuantitativeFilterBase.QuantitativeFilterTypeEnum type,
                                           boolean includeNulls,
                                           ArrayList<DataValue.Builder> minAndMaxValues,
                                           com.elverel.microservice.headlessbi.v1.model.Filter filter,
                                           HBIDatasourceMetadataDelegator metadata)
            throws ValidationException {
        QuantitativeFilter.Builder quantitativeFilterBuilder = QuantitativeFilter.newBuilder();
        switch(type) {
            case ONLY_NULL:
            case ONLY_NON_NULL:
                quantitativeFilterBuilder.setMin(DataValue.newBuilder().setSpecial(QueryUtility.getNullSpecialValue()));
                quantitativeFilterBuilder.setMax(DataValue.newBuilder().setSpecial(QueryUtility.getNullSpecialValue()));
                break;
            case RANGE:
                quantitativeFilterBuilder.setMin(minAndMaxValues.get(0));
                quantitativeFilterBuilder.setMax(minAndMaxValues.get(1));
                break;
            case MIN:
                quantitativeFilterBuilder.setMin(minAndMaxValues.get(0));
                quantitativeFilterBuilder.setMax(DataValue.newBuilder().setSpecial(QueryUtility.getNullSpecialValue()));
                break;
            case MAX:
                quantitativeFilterBuilder.setMin(DataValue.newBuilder().setSpecial(QueryUtility.getNullSpecialValue()));
                quantitativeFilterBuilder.setMax(minAndMaxValues.get(1));
                break;
            default:
                throw new ValidationException(
                        m_localizationService.getMessage("query.translator.filter.unknown_quantitative_error")
                );
        }
        quantitativeFilterBuilder.setIncludedValuesValue(getIncludedValuesValueFromQuantitativeFilter(type, includeNulls));
        Filter.Builder filterBuilder = Filter.newBuilder()
                .setFieldToFilter(getGlobalFieldNameForFilter(filter, metadata))
                .setQuantitativeFilter(quantitativeFilterBuilder);
        setFilterType(filterBuilder, filter);
        return filterBuilder.build();
    }

    /**
     * Get the min and max value explicitly from a quantitative numerical filter.
     * @param quantitativeFilter the quantitative numerical filter to extract from
     * @return The min and max values (as VDS DataValue builders) (one or both elements may be null)
     *      or null if there are no values. The list will be of length 2.
     */
    private ArrayList<DataValue.Builder> getNumericalMinOrMax(QuantitativeNumericalFilter quantitativeFilter)
            throws ValidationException {
        ArrayList<DataValue.Builder> minAndMax = new ArrayList<DataValue.Builder>();
        switch(quantitativeFilter.getQuantitativeFilterType()) {
            case ONLY_NULL:
            case ONLY_NON_NULL:
                return null;
            case RANGE:
                minAndMax.add(0, DataValue.newBuilder().setReal(quantitativeFilter.getMin().doubleValue()));
                minAndMax.add(1, DataValue.newBuilder().setReal(quantitativeFilter.getMax().doubleValue()));
                break;
            case MIN:
                minAndMax.add(0, DataValue.newBuilder().setReal(quantitativeFilter.getMin().doubleValue()));
                minAndMax.add(1, null);
                break;
            case MAX:
                minAndMax.add(0, null);
                minAndMax.add(1, DataValue.newBuilder().setReal(quantitativeFilter.getMax().doubleValue()));
                break;
            default:
                throw new ValidationException(
                        m_localizationService.getMessage(
                                "query.translator.filter.illegal_quantitative_type_error",
                                quantitativeFilter.getQuantitativeFilterType())
                );
        }
        return minAndMax;
    }

    /**
     * Get the min and max value explicitly from a quantitative date filter.
     * @param quantitativeFilter the quantitative date filter to extract from
     * @return The min and max values (as VDS DataValue builders) (one or both elements may be null)
     *      or null if there are no values. The list will be of length 2.
     */
    private ArrayList<DataValue.Builder> getDateMinOrMax(QuantitativeDateFilter quantitativeFilter)
            throws ValidationException {
        ArrayList<DataValue.Builder> minAndMax = new ArrayList<>();
        switch(quantitativeFilter.getQuantitativeFilterType()) {
            case ONLY_NULL:
            case ONLY_NON_NULL:
                return null;
            case RANGE:
                minAndMax.add(0, DataValue.newBuilder().setDate(TableauDateUtility
                        .getTableauDateTimeFromLocalDate(quantitativeFilter.getMinDate())));
                minAndMax.add(1, DataValue.newBuilder().setDate(TableauDateUtility
                        .getTableauDateTimeFromLocalDate(quantitativeFilter.getMaxDate())));
                break;
            case MIN:
                minAndMax.add(0, DataValue.newBuilder().setDate(TableauDateUtility
                        .getTableauDateTimeFromLocalDate(quantitativeFilter.getMinDate())));
                minAndMax.add(1, null);
                break;
            case MAX:
                minAndMax.add(0, null);
                minAndMax.add(1, DataValue.newBuilder().setDate(TableauDateUtility
                        .getTableauDateTimeFromLocalDate(quantitativeFilter.getMaxDate())));
                break;
            default:
                throw new ValidationException(
                        m_localizationService.getMessage(
                                "query.translator.filter.illegal_quantitative_type_error",
                                quantitativeFilter.getQuantitativeFilterType())
                );
        }
        return minAndMax;
    }

    /**
     * Extract the "Included Values" field out of the QuantitativeFilter settings.
     * @param type The type of the quantitative filter
     * @param includeNulls Whether to include nulls in the filter.
     * @return A representation of the included values value.
     */
    private int getIncludedValuesValueFromQuantitativeFilter(QuantitativeFilterBase.QuantitativeFilterTypeEnum type, boolean includeNulls) {
        switch(type) {
            case ONLY_NULL:
                return 3;
            case ONLY_NON_NULL:
                return 2;
            case RANGE:
            case MIN:
            case MAX:
                return includeNulls ? 5 : 4;
            default:
                // Shouldn't happen, but if it does this is a reasonable default
                return 4;
        }
    }

    /**
     * A helper method to get the global field name (e.g. [DS1].[CompanyName]) for filters
     * without namespace information
     */
    private FieldName.Builder getGlobalFieldNameForFilter(
        com.elverel.microservice.headlessbi.v1.model.Filter filter,
        HBIDatasourceMetadataDelegator metadata) {
        Field field = QueryUtility.filterFieldToField(filter.getField());
        return FieldName.newBuilder()
            .addComponent(m_hbiRequestState.getDatasourceInternalName())
            .addComponent(QueryUtility.getTableauFieldName(field, metadata));
    }

    /**
     * A helper method to get the local field name (e.g. [CompanyName]) for filters
     * without namespace information
     */
    private FieldName getLocalFieldNameForFilter(
            com.elverel.microservice.headlessbi.v1.model.Filter filter,
            HBIDatasourceMetadataDelegator metadata
    ) {
        Field field = QueryUtility.filterFieldToField(filter.getField());
        return FieldName.newBuilder()
                .addComponent(QueryUtility.getTableauFieldName(field, metadata))
                .build();
    }

    /**
     * Build the string expression to be used in the LevelSetFunction
     * for a match filter.
     * @param fieldName The field name to filter by.
     * @param filterType The type of match filter. (STARTSWITH, ENDSWITH, CONTAINS)
     * @param filterValue The value to filter by.
     * @param isString Is this not a calculation or actually a string field (not cast to string)
     * @param exclude Is this to be negated
     * @return The string expression to be used in a LevelSetFunction.
     */
    private String buildMatchFilterCalculation(String fieldName, String filterType, String filterValue, boolean isString, boolean exclude) {
        String fieldNameExpression = "[" + QueryUtility.escapeFieldTextForBrackets(fieldName) + "]";
        if (!isString) {
            // make sure we convert non string fields to string for usage in other match types.
            fieldNameExpression = "STR(" + fieldNameExpression + ")";
        }
        return (exclude ? "(ISNULL(" + fieldNameExpression + ") OR (NOT(" + filterType +
                "(" : filterType + "(") + fieldNameExpression + ", '" +
                escapeSingleQuotesForCalculationLiteral(filterValue) + (exclude ? "'))))" : "')");
    }

    /** Escape the single quote for use within calculation string literal, quote by doubling it */
    private static String escapeSingleQuotesForCalculationLiteral(String value) {
        return value.replace("'", "''");
    }

    /**
     * Build the predicate for match filter.
     * @param matchFilter the match filter data object.
     * @param isString if the field is string
     * @param metadata The datasource metadata.
     * @return the string predicate to be used.
     */
    private String getMatchFilterPredicate(MatchFilter matchFilter, boolean isString, HBIDatasourceMetadataDelegator metadata) {
        String fieldName = matchFilter.getField().getCalculation() == null
                ? metadata.getFieldName(matchFilter.getField().getFieldCaption())
                : matchFilter.getField().getFieldCaption();
        StringBuilder predicate = new StringBuilder();
        if (StringUtils.hasText(matchFilter.getStartsWith())) {
            predicate.append(
                    buildMatchFilterCalculation(fieldName,
                            "STARTSWITH",
                            matchFilter.getStartsWith(), isString, matchFilter.getExclude()));
        }
        if (StringUtils.hasText(matchFilter.getEndsWith())) {
            if (predicate.length() != 0) {
                predicate.append(" AND ");
            }
            predicate.append(
                    buildMatchFilterCalculation(fieldName,
                            "ENDSWITH",
                            matchFilter.getEndsWith(), isString,  matchFilter.getExclude()));
        }
        if (StringUtils.hasText(matchFilter.getContains())) {
            if (predicate.length() != 0) {
                predicate.append(" AND ");
            }
            predicate.append(
                    buildMatchFilterCalculation(fieldName,
                            "CONTAINS",
                            matchFilter.getContains(), isString,  matchFilter.getExclude()));

        }
        return predicate.toString();
    }

    /**
     * Build the match filter from a MatchFilter data object.
     * @param matchFilter The filter built from JSON.
     * @param metadata The datasource metadata.
     * @return the built filter.
     */
    private Filter buildMatchFilter(MatchFilter matchFilter, HBIDatasourceMetadataDelegator metadata) {
        boolean isString = true;
        if (matchFilter.getField().getCalculation() == null) {
            HBIFieldMetadataRecord record = metadata.getMetadataForField(matchFilter.getField().getFieldCaption());
            DataType dataType = QueryUtility.getTypeFromFieldAndFunction(
                    record, matchFilter.getField().getFunction(),
                    m_localizationService, m_calculationValidator, metadata);
            if (dataType != DataType.STRING) {
                isString = false;
            }
        }
        SetFunction.Builder matchSetFunction = SetFunction.newBuilder()
                .setType(SetFunctionType.SET_FUNCTION_TYPE_FILTER_SET_FUNCTION)
                .addInputs(SetFunction.newBuilder()
                        .setType(SetFunctionType.SET_FUNCTION_TYPE_LEVEL_MEMBERS_SET_FUNCTION)
                        .setLevelProperties(LevelSetFunctionProperties.newBuilder()
                                .setLevelName(getLocalFieldNameForFilter(matchFilter, metadata)))
                )
                .setFilterProperties(FilterSetFunctionProperties.getDefaultInstance().newBuilderForType()
                        .setInfo(FilterPerspectiveInfo.newBuilder().setType(FilterPerspectiveType.FILTER_PERSPECTIVE_TYPE_REALITY))
                        .setPredicate(getMatchFilterPredicate(matchFilter, isString, metadata))
                );
        Filter.Builder filterBuilder = Filter.newBuilder()
                .setFieldToFilter(getGlobalFieldNameForFilter(matchFilter, metadata))
                .setArbitraryFilter(ArbitraryFilter.newBuilder()
                        .setSetFunction(matchSetFunction)
                );
        setFilterType(filterBuilder, matchFilter);
        return filterBuilder.build();
    }

    /**
     * Build the conditional condition string used for the condition filter.
     * @param conditionFilter The filter built from JSON.
     * @param metadata The datasource metadata.
     * @return the build string use in the filter predicate.
     */
    private String getConditionFilterPredicate(ConditionFilter conditionFilter, HBIDatasourceMetadataDelegator metadata) {
        if (conditionFilter.getCalculation() != null) {
            return conditionFilter.getCalculation();
        }
        String aggregation = QueryUtility.getAggregationTypeStringFromFunction(conditionFilter.getCondition().getFunction());
        HBIFieldMetadataRecord record = metadata.getMetadataForField(conditionFilter.getCondition().getFieldCaption());
        DataType dataType = QueryUtility.getTypeFromFieldAndFunction(
                record, conditionFilter.getCondition().getFunction(),
                m_localizationService, m_calculationValidator, metadata);
        String value = null;

        try {
            if (dataType == DataType.DATE) {
                // force to check data format
                value = "#" + LocalDate.parse(conditionFilter.getCondition().getValue().toString()).toString() + "#";
            } else if(dataType == DataType.DATETIME) {
                value = "#" + LocalDateTime.parse(conditionFilter.getCondition().getValue().toString()).toString() + "#";
            } else {
                DataValue.Builder dv = this.tryBuildNumericDataValue(conditionFilter.getCondition().getValue(), dataType);
                if (dv != null) {
                    if (dataType == DataType.INTEGER) {
                        value = Long.toString(dv.build().getInteger());
                    } else if (dataType == DataType.REAL) {
                        value = Double.toString(dv.build().getReal());
                    }
                }
            }
        } catch (Exception e) {
            // ignore, just error string below
        }

        if (value == null) {
            throw new ValidationException(
                    m_localizationService.getMessage(
                            "validation.query.filter.wrong_type_for_filter",
                            conditionFilter.getCondition().getFieldCaption()));
        }
        return aggregation + "([" +
                QueryUtility.escapeFieldTextForBrackets(metadata.getFieldName(conditionFilter.getCondition().getFieldCaption())) +
                "]) " +
                conditionFilter.getCondition().getComparison() + " " + value;
    }

    /**
     * Build Condition filter from JSON filter.
     * @param conditionFilter The filter that was given.
     * @param metadata The datasource metadata.
     * @return the build filter.
     */
    private Filter buildConditionFilter(ConditionFilter conditionFilter, HBIDatasourceMetadataDelegator metadata) {
        SetFunction.Builder matchSetFunction = SetFunction.newBuilder()
            .setType(SetFunctionType.SET_FUNCTION_TYPE_FILTER_SET_FUNCTION)
            .addInputs(SetFunction.newBuilder()
            .setType(SetFunctionType.SET_FUNCTION_TYPE_LEVEL_MEMBERS_SET_FUNCTION)
            .putUserAttributes(CONDITIONAL_USER_ATTRIBUTE, CONDITIONAL_USER_ATTRIBUTE_VALUE)
            .setLevelProperties(LevelSetFunctionProperties.newBuilder()
                .setLevelName(getLocalFieldNameForFilter(conditionFilter, metadata)))
            )
            .setFilterProperties(FilterSetFunctionProperties.getDefaultInstance().newBuilderForType()
                .setInfo(FilterPerspectiveInfo.newBuilder().setType(FilterPerspectiveType.FILTER_PERSPECTIVE_TYPE_REALITY))
                .setPredicate(getConditionFilterPredicate(conditionFilter, metadata))
            );
        Filter.Builder filterBuilder = Filter.newBuilder()
                .setFieldToFilter(getGlobalFieldNameForFilter(conditionFilter, metadata))
                .setArbitraryFilter(ArbitraryFilter.newBuilder()
                        .setSetFunction(matchSetFunction));
        setFilterType(filterBuilder, conditionFilter);
        return filterBuilder.build();
    }

    /**
     * Build the VDS SetFilter given a built setFilter.
     * @param setFilter The SetFilter the client specified.
     * @return The built VDS filter.
     */
    private Filter buildSetFilter(SetFilter setFilter, HBIDatasourceMetadataDelegator metadata) {
        List<SetFunction> memberSetFunctions;
        if (setFilter.getField().getCalculation() != null) {
            memberSetFunctions = buildCalculationMemberSetFunction(setFilter, metadata);
        } else {
            memberSetFunctions = buildMemberSetFunction(setFilter, metadata);
        }

        SetFunction.Builder unionSetFunction = SetFunction.newBuilder()
                .setType(SetFunctionType.SET_FUNCTION_TYPE_UNION_SET_FUNCTION)
                .setUnionProperties(UnionSetFunctionProperties.getDefaultInstance())
                .addAllInputs(memberSetFunctions);
        SetFunction.Builder topLevelSetFunction;
        if (setFilter.getExclude()) {
            // Use all values minus union set function
            SetFunction allMembers = SetFunction.newBuilder()
                    .setType(SetFunctionType.SET_FUNCTION_TYPE_LEVEL_MEMBERS_SET_FUNCTION)
                    .setLevelProperties(LevelSetFunctionProperties.newBuilder()
                            .setLevelName(getLocalFieldNameForFilter(setFilter, metadata))
                    ).build();
            SetFunction.Builder excludeSetFunction = SetFunction.newBuilder()
                    .setType(SetFunctionType.SET_FUNCTION_TYPE_EXCEPT_SET_FUNCTION)
                    .addAllInputs(Arrays.asList(allMembers, unionSetFunction.build()));
            topLevelSetFunction = excludeSetFunction;
        } else {
            topLevelSetFunction = unionSetFunction;
        }

        Filter.Builder filterBuilder = Filter.newBuilder()
                .setFieldToFilter(getGlobalFieldNameForFilter(setFilter, metadata))
                .setArbitraryFilter(ArbitraryFilter.newBuilder()
                        .setSetFunction(topLevelSetFunction)
                        .build()
                );
        setFilterType(filterBuilder, setFilter);
        return filterBuilder.build();
    }

    /**
     * Build the set function to build all the members used in the set filter.
     * @param setFilter the filter built from the json.
     * @param metadata the metadata datasource information.
     * @return a list of set functions built.
     */
    private List<SetFunction> buildMemberSetFunction(SetFilter setFilter, HBIDatasourceMetadataDelegator metadata) {
        HBIFieldMetadataRecord record = metadata.getMetadataForField(setFilter.getField().getFieldCaption());
        DataType dataType = QueryUtility.getTypeFromFieldAndFunction(
                record, setFilter.getField().getFunction(),
                m_localizationService, m_calculationValidator, metadata);
        com.vallalor.vizdataservice.v1.DataType vdsDataType = QueryUtility.getVDSDataTypeFromHBIDataType(dataType);

        return setFilter.getValues().stream()
                .map(value -> {
                    // Value can be a string alias or null, which does not represent an alias
                    Object valueFromAlias = metadata.tryGetFieldDataValueFromAlias(record, value);
                    if (valueFromAlias != null) {
                        value = valueFromAlias;
                    }
                    DataValue.Builder dv = null;
                    if (vdsDataType != null && value == null) {
                        dv = DataValue.newBuilder().setSpecial(SpecialDataValue.newBuilder()
                                .setDataType(vdsDataType)
                                .setSpecialType(SpecialType.SPECIAL_TYPE_NULL)
                                .build());
                    } else if (DataType.STRING.equals(dataType) && canCast(value, String.class)) {
                        dv = buildStringDataValue((String)value, record);
                    } else if (DataType.BOOLEAN.equals(dataType) && canCast(value, Boolean.class)) {
                        dv = DataValue.newBuilder().setBoolean((Boolean)value);
                    } else if (DataType.INTEGER.equals(dataType)) {
                        dv = tryBuildNumericDataValue(value, dataType);
                    } else if (DataType.REAL.equals(dataType)) {
                        dv = tryBuildNumericDataValue(value, dataType);
                    } else if (DataType.DATE.equals(dataType) || DataType.DATETIME.equals(dataType)) {
                        try {
                            dv = DataValue.newBuilder().setDatetime(
                                TableauDateUtility.getTableauDateTimeFromLocalDate(LocalDate.parse((String)value)));
                        } catch (Exception e) {
                            // Exception thrown think of dv == null
                        }
                    }

                    if (null == dv) {
                        throw new ValidationException(m_localizationService.getMessage(
                                "query.translator.filter.failed_to_convert_set_filter_value",
                                value,
                                setFilter.getField().getFieldCaption()));
                    }

                    return SetFunction.newBuilder()
                            .setType(SetFunctionType.SET_FUNCTION_TYPE_MEMBER_SET_FUNCTION)
                            .setMemberProperties(MemberSetFunctionProperties.newBuilder()
                                    .setMemberName(dv)
                                    .setLevelName(getLocalFieldNameForFilter(setFilter, metadata))
                            ).build();
                }).collect(Collectors.toList());
    }

    /**
     * Build the set function to build all the members used in the set filter
     * with the set filter values being calculated field.
     * @param setFilter The filter built from the json.
     * @param metadata The metadata datasource information.
     * @return a list of set functions built.
     */
    private List<SetFunction> buildCalculationMemberSetFunction(SetFilter setFilter, HBIDatasourceMetadataDelegator metadata) {
        AtomicInteger stringCounts = new AtomicInteger(0);
        List<SetFunction> setFunctions = setFilter.getValues().stream()
            .map(value -> {
                DataValue.Builder dv = null;
                if (value == null) {
                    dv = DataValue.newBuilder().setSpecial(SpecialDataValue.newBuilder()
                        .setSpecialType(SpecialType.SPECIAL_TYPE_NULL)
                        .build());
                } else if (canCast(value, String.class)) {
                    dv = DataValue.newBuilder().setString(StringDataValue.newBuilder().setValue((String)value));
                    stringCounts.incrementAndGet();
                } else if (canCast(value, Boolean.class)) {
                    dv = DataValue.newBuilder().setBoolean((Boolean)value);
                } else if (canCast(value, Long.class) || canCast(value, Integer.class)) {
                    dv = this.tryBuildNumericDataValue(value, DataType.INTEGER);
                } else if (canCast(value, Double.class) || canCast(value, Float.class)) {
                    dv = this.tryBuildNumericDataValue(value, DataType.REAL);
                }

                if (null == dv) {
                    throw new ValidationException(m_localizationService.getMessage(
                            "query.translator.filter.failed_to_convert_set_filter_value_calculation",
                            value,
                            setFilter.getField().getCalculation()));
                }

                return SetFunction.newBuilder()
                    .setType(SetFunctionType.SET_FUNCTION_TYPE_MEMBER_SET_FUNCTION)
                    .setMemberProperties(MemberSetFunctionProperties.newBuilder()
                        .setMemberName(dv)
                        .setLevelName(getLocalFieldNameForFilter(setFilter, metadata))
                    ).build();
            }).collect(Collectors.toList());

        if (stringCounts.get() >= SET_FILTER_OPTIMIZE_MIN) {
            throw new ValidationException(m_localizationService.getMessage(
                "validation.query.filter.set_filter_string_items_count_exceed_limit"));
        }
        return setFunctions;
    }

    private static DataValue.Builder buildStringDataValue(String value, HBIFieldMetadataRecord record) {
        StringDataValue.Builder stringBuilder = StringDataValue.newBuilder().setValue(value);
        if (record != null && null != record.getCollationName()) {
            stringBuilder.setCollationName(record.getCollationName());
            stringBuilder.setCollationCharsetId(record.getCollationCharsetId());
        }
        return DataValue.newBuilder().setString(stringBuilder);
    }

    private DataValue.Builder tryBuildNumericDataValue(Object value, DataType dataType) {
        if (!(value instanceof Number)) {
            return null;
        }

        try {
            BigDecimal number = new BigDecimal(value.toString());
            if (DataType.INTEGER.equals(dataType)) {
                return DataValue.newBuilder().setInteger(number.longValueExact());
            } else if (DataType.REAL.equals(dataType)) {
                return DataValue.newBuilder().setReal(number.doubleValue());
            }
            else {
                return null;
            }
        } catch (NumberFormatException | ArithmeticException e) {
            HBILogger.logErrorDirect("Failed to parse numeric value: " + value, e);
        }
        return null;
    }

    private boolean canCast(Object value, Class<?> clazz) {
        try {
            clazz.cast(value);
            return true;
        } catch (ClassCastException e){
            return false;
        }
    }

    /**
     * Build a Top N Filter.
     * @param topNFilter The top n filter built from query JSON.
     * @param metadata The metadata datasource information.
     * @param objectGraphIdsInCalculation will be updated with object graph IDs found in calculation
     * @return The filter built.
     */
    private Filter buildTopNFilter(
            TopNFilter topNFilter,
            HBIDatasourceMetadataDelegator metadata,
            List<String> objectGraphIdsInCalculation) {
        FilterField fieldToMeasure = topNFilter.getFieldToMeasure();
        if (fieldToMeasure.getCalculation() == null) {
            fieldToMeasure.setFieldCaption(metadata.getFieldName(fieldToMeasure.getFieldCaption()));
        } else {
            setFieldNamesInCalculation(fieldToMeasure, metadata, objectGraphIdsInCalculation);
        }

        SetFunction memberSetFunction = SetFunction.newBuilder()
                .setType(SetFunctionType.SET_FUNCTION_TYPE_LEVEL_MEMBERS_SET_FUNCTION)
                .setLevelProperties(LevelSetFunctionProperties.newBuilder()
                        .setLevelName(getLocalFieldNameForFilter(topNFilter, metadata))
                ).build();
        SetFunction orderSetFunction = SetFunction.newBuilder()
                .setType(SetFunctionType.SET_FUNCTION_TYPE_ORDER_SET_FUNCTION)
                .addAllInputs(List.of(memberSetFunction))
                .setOrderProperties(OrderSetFunctionProperties.newBuilder()
                        .setSortExpression(QueryUtility.getCalculationExpressionFromFilterField(fieldToMeasure))
                        .setDirection(SortDirection.SORT_DIRECTION_DESCENDING)
                )
                .build();

        SortEnd sortEnd = topNFilter.getDirection() == TopNFilter.DirectionEnum.TOP ?
                SortEnd.SORT_END_TOP : SortEnd.SORT_END_BOTTOM;

        SetFunction.Builder endSetFunction = SetFunction.newBuilder()
                .setType(SetFunctionType.SET_FUNCTION_TYPE_END_SET_FUNCTION)
                .setEndProperties(EndSetFunctionProperties.newBuilder()
                        .setCountExpression(topNFilter.getHowMany().toString())
                        .setUnits(SortUnits.SORT_UNITS_RECORDS)
                        .setEnd(sortEnd)
                ).addAllInputs(List.of(orderSetFunction));
        Filter.Builder filterBuilder = Filter.newBuilder()
                .setFieldToFilter(getGlobalFieldNameForFilter(topNFilter, metadata))
                .setArbitraryFilter(ArbitraryFilter.newBuilder()
                        .setSetFunction(endSetFunction)
                );

        setFilterType(filterBuilder, topNFilter);
        return filterBuilder.build();
    }

    /**
     * Build a relative date filter.
     * @param dateFilter the DateFilter built from JSON.
     * @return the filter build
     * @throws ValidationException
     */
    private Filter buildRelativeDateFilter(RelativeDateFilter dateFilter, HBIDatasourceMetadataDelegator metadata)
            throws ValidationException{
        DataValue.Builder anchor = getAnchor(dateFilter);

        com.vallalor.vizdataservice.v1.RelativeDateFilter.Builder relativeDateFilterBuilder =
                com.vallalor.vizdataservice.v1.RelativeDateFilter.newBuilder()
                        .setColumnType(com.vallalor.vizdataservice.v1.DataType.DATA_TYPE_DATE_TYPE)
                        .setPeriodType(getDatePeriod(dateFilter))
                        .setIncludeFuture(dateFilter.getDateRangeType() != RelativeDateFilter.DateRangeTypeEnum.TODATE)
                        .setAnchor(anchor);
        // RelativeFilters offset and count are inclusive of the specified offset; getDatePeriods compensates for this.
        Pair<Long, Long> datePeriods = getDatePeriods(dateFilter);
        if (datePeriods.getLeft() != null) {
            relativeDateFilterBuilder.setFirstPeriod(datePeriods.getLeft());
        }

        if (datePeriods.getRight() != null) {
            relativeDateFilterBuilder.setLastPeriod(datePeriods.getRight());
        }

        Filter.Builder filterBuilder = Filter.newBuilder()
                .setFieldToFilter(getGlobalFieldNameForFilter(dateFilter, metadata))
                .setRelativeDateFilter(relativeDateFilterBuilder);
        setFilterType(filterBuilder, dateFilter);
        return filterBuilder.build();
    }

    /**
     * Get the pair of first and last date periods given from the DateRangeType
     * @param dateFilter the DateFilter to extract the range from.
     * @return A pair (first,last) of date periods, with null elements where unbounded.
     */
    private Pair<Long, Long> getDatePeriods(
            RelativeDateFilter dateFilter) {
        switch (dateFilter.getDateRangeType()) {
            case CURRENT:
            case TODATE:
                // By returning null, we will not specify any range (we know the correct
                // setting of "includeFuture" will be set)
                return Pair.of(null, null);
            case LAST:
                return Pair.of(-1L, -1L);
            case NEXT:
                return Pair.of(1L, 1L);
            case LASTN:
                // Note that this should be inclusive.
                int lastN = -(dateFilter.getRangeN() - 1);
                return Pair.of((long)lastN, null);
            case NEXTN:
                // Note that this should be inclusive.
                int nextN = (dateFilter.getRangeN() - 1);
                return Pair.of(null, (long)nextN);
            default:
                throw new ValidationException(
                        m_localizationService.getMessage(
                                "query.translator.filter.invalid_date_range_type_error",
                                dateFilter.getDateRangeType())
                );
        }
    }

    /**
     * Get the date period type given from a relative date filter.
     * @param dateFilter The given relative date filter.
     * @return the representation of the date period type.
     * @throws ValidationException
     */
    private DatePeriodType getDatePeriod(RelativeDateFilter dateFilter) throws ValidationException {
        switch (dateFilter.getPeriodType()) {
            case MINUTES:
                return DatePeriodType.DATE_PERIOD_TYPE_PERIOD_MINUTE;
            case HOURS:
                return DatePeriodType.DATE_PERIOD_TYPE_PERIOD_HOUR;
            case DAYS:
                return DatePeriodType.DATE_PERIOD_TYPE_PERIOD_DAY;
            case WEEKS:
                return DatePeriodType.DATE_PERIOD_TYPE_PERIOD_WEEK;
            case MONTHS:
                return DatePeriodType.DATE_PERIOD_TYPE_PERIOD_MONTH;
            case QUARTERS:
                return DatePeriodType.DATE_PERIOD_TYPE_PERIOD_QUARTER;
            case YEARS:
                return DatePeriodType.DATE_PERIOD_TYPE_PERIOD_YEAR;
            default:
                throw new ValidationException(
                        m_localizationService.getMessage(
                                "query.translator.filter.invalid_date_period_type_error",
                                dateFilter.getPeriodType())
                );
        }
    }

    /**
     * Get the anchor value for the relative date filter.
     * @param dateFilter The relative date filter.
     * @return A DataValue builder representation of the anchor date.
     */
    private DataValue.Builder getAnchor(RelativeDateFilter dateFilter) {
        if (dateFilter.getAnchorDate() != null) {
            return DataValue.newBuilder().setDatetime(
                TableauDateUtility.getTableauDateTimeFromLocalDate(
                    dateFilter.getAnchorDate()));
        } else {
            return DataValue.newBuilder().setSpecial(
                SpecialDataValue.newBuilder()
                    .setDataType(com.vallalor.vizdataservice.v1.DataType.DATA_TYPE_DATETIME_TYPE)
                    .setSpecialType(SpecialType.SPECIAL_TYPE_NULL));
        }
    }

    /**
     * A helper method to set the special filter type for filters.
     */
    private void setFilterType(
        Filter.Builder filterBuilder, com.elverel.microservice.headlessbi.v1.model.Filter filter) {
        filterBuilder.setFilterType(filter.getContext().booleanValue()
            ? FilterType.FILTER_TYPE_CONTEXT : FilterType.FILTER_TYPE_PRE_TABLE_CALC_FILTER);
    }
}
