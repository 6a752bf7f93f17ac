package com.elverel.microservice.headlessbi.validation;

import com.elverel.microservice.headlessbi.exceptions.ValidationException;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadataDelegator;
import com.elverel.microservice.headlessbi.model.HBIFieldMetadataRecord;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.util.QueryUtility;
import com.elverel.microservice.headlessbi.v1.model.ConditionFilter;
import com.elverel.microservice.headlessbi.v1.model.CustomTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.DataType;
import com.elverel.microservice.headlessbi.v1.model.Field;
import com.elverel.microservice.headlessbi.v1.model.FieldMetadata;
import com.elverel.microservice.headlessbi.v1.model.Filter;
import com.elverel.microservice.headlessbi.v1.model.Function;
import com.elverel.microservice.headlessbi.v1.model.NestedTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.Query;
import com.elverel.microservice.headlessbi.v1.model.TableCalcCustomSort;
import com.elverel.microservice.headlessbi.v1.model.TableCalcFieldReference;
import com.elverel.microservice.headlessbi.v1.model.TableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.TopNFilter;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * Checks a query's fields, then its filters, then its parameters against the data source metadata,
 * and throws ValidationException at the first problem. For published table calculation fields it
 * also sets a generated table calculation on the field.
 */
@Component
public class QueryMetadataCrossValidator {
    private LocalizationService m_localizationService;
    private CalculationValidator m_calculationValidator;
    private ParameterValidator m_parameterValidator;

    public QueryMetadataCrossValidator(
            LocalizationService localizationService,
            CalculationValidator calculationValidator,
            ParameterValidator parameterValidator) {
        m_localizationService = localizationService;
        m_calculationValidator = calculationValidator;
        m_parameterValidator = parameterValidator;
    }

    public void validateCaptionsInQuery(Query query, HBIDatasourceMetadataDelegator metadata) throws ValidationException {
        for (Field field : query.getFields()) {
            // isOnTheFlyCalculation runs first for every field with a calculation and throws when
            // the caption already names a data source field, so that rule also covers table
            // calculation fields.
            if (isOnTheFlyCalculation(field, metadata) && !QueryUtility.isTableCalculation(field)) {
                validateCalculationDisplayNames(field.getCalculation(), metadata);
            } else if (QueryUtility.isTableCalculation(field)) {
                validateTableCalcField(field, query, metadata);
            } else if (QueryUtility.isTableCalculationPublishedField(field, metadata)) {
                validateRawTableCalcFieldAndGenerateView(field, query, metadata);
            } else if (QueryUtility.isNewNumericBin(field)) {
                validateNewNumericBinField(field, metadata);
            } else {
                // This is the only path that allows numeric bins.
                validateField(field.getFieldCaption(), field.getFunction(), metadata, true);
            }
        }

        // A null filter list counts as empty.
        for (Filter filter : CollectionUtils.emptyIfNull(query.getFilters())) {
            if (filter.getField().getCalculation() == null) {
                Function function = filter.getField() != null ? filter.getField().getFunction() : null;

                validateFilterField(filter.getField().getFieldCaption(), function, metadata, filter.getFilterType());
            } else {
                validateCalculationDisplayNames(filter.getField().getCalculation(), metadata);
            }

            if (filter.getFilterType().equals(Filter.FilterTypeEnum.TOP)) {
                // The casts here and below rely on the filter type matching the filter subclass.
                TopNFilter topNFilter = (TopNFilter) filter;
                if (topNFilter.getFieldToMeasure().getCalculation() == null) {
                    validateField(topNFilter.getFieldToMeasure().getFieldCaption(), topNFilter.getFieldToMeasure().getFunction(), metadata, false);
                } else {
                    validateCalculationDisplayNames(topNFilter.getFieldToMeasure().getCalculation(), metadata);
                }
            }
            if (filter.getFilterType().equals(Filter.FilterTypeEnum.CONDITION)) {
                ConditionFilter conditionFilter = (ConditionFilter) filter;
                if (conditionFilter.getCalculation() == null) {
                    validateField(conditionFilter.getCondition().getFieldCaption(), conditionFilter.getCondition().getFunction(), metadata, false);

                    // Looked up after validateField, so the caption is known to exist here.
                    HBIFieldMetadataRecord record = metadata.getMetadataForField(conditionFilter.getCondition().getFieldCaption());

                    // Verify that it's a numeric or date field
                    DataType type = QueryUtility.getTypeFromFieldAndFunction(record, conditionFilter.getCondition().getFunction(), m_localizationService, m_calculationValidator, metadata);

                    // The type tested is the one derived with the condition's function applied,
                    // not the raw field type.
                    if (type != DataType.INTEGER && type != DataType.REAL && type != DataType.DATE && type != DataType.DATETIME) {
                        throw new ValidationException(m_localizationService.getMessage("validation.query.filter.wrong_type_for_filter", conditionFilter.getCondition().getFieldCaption()));
                    }
                } else {
                    validateCalculationDisplayNames(conditionFilter.getCalculation(), metadata);
                }
            }
        }

        // Parameters are checked only after every field and filter has passed.
        m_parameterValidator.validateParameters(query.getParameters(), metadata);
    }

    /**
     * Returns true only for a calculation whose caption is new. This depends on
     * getMetadataForField throwing ValidationException for an unknown caption.
     */
    private boolean isOnTheFlyCalculation(Field field, HBIDatasourceMetadataDelegator metadata) {
        if (field.getCalculation() == null) return false;

        try {
            // Look for an existing field record with the same caption.
            metadata.getMetadataForField(field.getFieldCaption());
        } catch (ValidationException ve) {
            // No field record was found, so this is a new calculation
            return true;
        }

        // If we found a matching field, then there should be no calculation in this field.
        throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.field_caption_exists", field.getFieldCaption()));
    }

    private void validateCalculationDisplayNames(String calculation, HBIDatasourceMetadataDelegator metadata) {
        // Get all of the field display names in the calculation, make sure they exist, and make sure they don't conflict with aggregation rules in the query.
        Set<String> fieldDisplayNamesInCalculation = validateCalculationFormulaAndReturnFieldCaptions(calculation, metadata);

        // LOD calculations only need their referenced fields to exist; the other branch also
        // applies the bin and function checks.
        boolean isLodCalculation = QueryUtility.isLODCalculation(calculation);

        for (String fieldCaption : fieldDisplayNamesInCalculation) {
            if (isLodCalculation) {
                validateFieldForLodCalculation(fieldCaption, metadata);
            } else {
                validateField(fieldCaption, null, metadata, false);
            }
        }
    }

    private void validateTableCalcCustomSort(TableCalcSpecification tableCalc, HBIDatasourceMetadataDelegator metadata) {
        TableCalcCustomSort customSort = QueryUtility.getTableCalcCustomSort(tableCalc);

        if (customSort != null) {
            // if this function is not aggregatable, fail fast
            QueryUtility.validateIfFunctionIsCallable(customSort.getFunction(), false, m_localizationService);

            // Check for the field's existence and aggregation conflicts
            validateField(customSort.getFieldCaption(), customSort.getFunction(), metadata, false);
        }
    }

    private void validateTableCalcField(Field field, Query query, HBIDatasourceMetadataDelegator metadata) {
        TableCalcSpecification tcSpec = field.getTableCalculation();

        Set<String> fieldCaptionsInCalculation = null;

        // With a calculation, the caption and function checks below are skipped, and the
        // referenced names come from the formula.
        if (field.getCalculation() != null) {
            // Validate calculation fields; this will also verify that the field exists.
            fieldCaptionsInCalculation = validateCalculationFormulaAndReturnFieldCaptions(field.getCalculation(), metadata);
        } else {
            // First verify that the field in the tcSpec matches a tableau field, that it is has the correct metadata,
            // and that the domain is valid
            validateTableCalcFieldMetadata(field.getFieldCaption(), field.getFunction(), tcSpec.getTableCalcType(), metadata);
            validateField(field.getFieldCaption(), field.getFunction(), metadata, false);

            if (CollectionUtils.isNotEmpty(field.getNestedTableCalculations())) {
                HBIFieldMetadataRecord fieldRecord = metadata.getMetadataForField(field.getFieldCaption());
                // Get set of directly referenced fields
                fieldCaptionsInCalculation = validateCalculationFormulaAndReturnFieldCaptions(fieldRecord.getFormula(), metadata, true);
            }
        }

        if (tcSpec != null) {
            validateTableCalcSpecification(tcSpec, query, metadata);
        }

        if (CollectionUtils.isNotEmpty(field.getNestedTableCalculations())) {
            // Validate and keep track of which fields are specified in the nested table calcs
            Set<String> seenTableCalcFields = new HashSet<String>();

            for (TableCalcSpecification tc : field.getNestedTableCalculations()) {
                // Every nested entry must be a NestedTableCalcSpecification, or the cast throws
                // ClassCastException.
                NestedTableCalcSpecification ntc = (NestedTableCalcSpecification) tc;
                // Verify that each field specified is actually a table calc
                HBIFieldMetadataRecord record = metadata.getMetadataForField(ntc.getFieldCaption());

                if (record.getColumnClass() == FieldMetadata.ColumnClassEnum.TABLE_CALCULATION && record.getFormula() != null) {
                    // For calculations, the calculation is the field caption, so use that. Otherwise, look up the field name.
                    String nestedName = field.getCalculation() != null ? ntc.getFieldCaption()
                            : metadata.getFieldName(ntc.getFieldCaption());

                    // A nested entry must name a table calculation that the formula references
                    // directly, and each name may appear at most once.
                    if (fieldCaptionsInCalculation != null && fieldCaptionsInCalculation.contains(nestedName)) {
                        // Verify that the field isn't specified twice
                        if (seenTableCalcFields.contains(nestedName)) {
                            throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.nested_duplicate_field", ntc.getFieldCaption()));
                        }
                        seenTableCalcFields.add(nestedName);

                        validateTableCalcSpecification(ntc, query, metadata);
                    } else {
                        throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.nested_field_missing", ntc.getFieldCaption()));
                    }
                } else {
                    throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.not_tc_field", ntc.getFieldCaption()));
                }
            }

            // Check that we have at least two tcSpecs specified
            if ((tcSpec != null ? 1 : 0) + field.getNestedTableCalculations().size() < 2) {
                // E.g. no top-level specification and one nested entry gives 1 and fails; a
                // top-level specification plus one nested entry gives 2 and passes.
                throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.nested_must_have_2"));
            }
        }
    }

    /**
     * Validates the calculation against query metadata and against the calculation validator; includes exclusions. The calculation is treated as not stored on the server.
     * <p>
     * Returns the set of referenced field or column names.
     */
    private Set<String> validateCalculationFormulaAndReturnFieldCaptions(String formula, HBIDatasourceMetadataDelegator metadata) {
        return validateCalculationFormulaAndReturnFieldCaptions(formula, metadata, false);
    }

    /**
     * Validates the calculation against query metadata and against the calculation validator; includes exclusions and whether the calculation is stored on the server.
     * <p>
     * Returns the set of referenced field or column names.
     */
    private Set<String> validateCalculationFormulaAndReturnFieldCaptions(String formula, HBIDatasourceMetadataDelegator metadata, boolean isStoredFormula) {

        // Exclude the parameter fields from the metadata field requirements
        Set<String> excluded = new HashSet<String>();

        // Both the bare name and the bracketed form, passed through escapeFieldTextForBrackets,
        // are excluded, so neither has to be a data source field.
        for (String parameterName : metadata.getParameterDisplayNames()) {
            excluded.add(parameterName);
            excluded.add("[Parameters].[" + QueryUtility.escapeFieldTextForBrackets(parameterName) + "]");
        }

        for (String objectGraphNodeName : metadata.getObjectGraphNodeDisplayNames()) {
            excluded.add(objectGraphNodeName);
            // The same pair of forms is excluded for object graph nodes.
            excluded.add("[__tableau_internal_object_id__].[" + QueryUtility.escapeFieldTextForBrackets(objectGraphNodeName) + "]");
        }

        return isStoredFormula ? m_calculationValidator.validateStoredFormulaAndReturnFields(formula, excluded) :
                m_calculationValidator.validateAndReturnFields(formula, excluded);
    }

    private void validateTableCalcSpecification(TableCalcSpecification tcSpec, Query query, HBIDatasourceMetadataDelegator metadata) {
        // Order: primary custom sort, then the secondary's sort and domain, then the primary
        // domain.
        validateTableCalcCustomSort(tcSpec, metadata);

        // For nested table calculations, validate the sortby
        TableCalcSpecification secondary = QueryUtility.getSecondaryTableCalculation(tcSpec);
        if (secondary != null) {
            validateTableCalcCustomSort(secondary, metadata);

            // Validate the domain of the secondary calculation
            validateTableCalcDomain(secondary, query, metadata);
        }
        validateTableCalcDomain(tcSpec, query, metadata);
    }

    private void validateRawTableCalcFieldAndGenerateView(Field field, Query query, HBIDatasourceMetadataDelegator metadata) {
        // Verify that the function isn't set on the field
        if (field.getFunction() != null) {
            throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.additional_property_function"));
        }

        // Check for the field's existence and aggregation conflicts
        validateField(field.getFieldCaption(), field.getFunction(), metadata, false);

        // The domain is every query field accepted by isFieldAValidTCDomain, with that field's
        // function kept.
        TableCalcSpecification tableCalc = new CustomTableCalcSpecification()
            .tableCalcType(TableCalcSpecification.TableCalcTypeEnum.CUSTOM);

        // Put every valid domain field of the query into the domain
        for (Field f : query.getFields()) {
            if (isFieldAValidTCDomain(f, metadata)) {
                tableCalc.addDimensionsItem(new TableCalcFieldReference(f.getFieldCaption())
                    .function(f.getFunction()));
            }
        }

        if (CollectionUtils.isEmpty(tableCalc.getDimensions())) {
            throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.could_not_create_domain", field.getFieldCaption()));
        }

        // Mutates the query field and replaces any table calculation already set on it.
        field.setTableCalculation(tableCalc);
    }

    private void validateNewNumericBinField(Field field, HBIDatasourceMetadataDelegator metadata) {
        HBIFieldMetadataRecord record = metadata.getMetadataForField(field.getFieldCaption());
        if (record.getDataType() != DataType.INTEGER && record.getDataType() != DataType.REAL) {
            throw new ValidationException(m_localizationService.getMessage("validation.query.metadata.field_type_doesnt_match_bin", field.getFieldCaption()));
        }
        // Bins are never allowed here: the referenced field must be numeric and must not itself be
        // a bin.
        checkNumericBin(record, false);
    }

    private void validateField(String fieldCaption, Function function, HBIDatasourceMetadataDelegator metadata, boolean areNumericBinsValid) {
        HBIFieldMetadataRecord record = metadata.getMetadataForField(fieldCaption);

        // A bin passes only when bins are allowed and the record has a formula.
        checkNumericBin(record, areNumericBinsValid);

        validateFunctionMatchesFieldType(record, function, metadata);
    }

    private void validateFilterField(String fieldCaption, Function function, HBIDatasourceMetadataDelegator metadata, Filter.FilterTypeEnum filterType) {
        HBIFieldMetadataRecord record = metadata.getMetadataForField(fieldCaption);

        checkNumericBin(record, false);

        // The filter type is checked against the type with the function applied.
        DataType type = QueryUtility.getTypeFromFieldAndFunction(record, function, m_localizationService, m_calculationValidator, metadata);

        switch (filterType) {
            case QUANTITATIVE_NUMERICAL: {
                if (type != DataType.INTEGER && type != DataType.REAL) {
                    throw new ValidationException(m_localizationService.getMessage("validation.query.filter.wrong_type_for_filter", fieldCaption));
                }
                break;
            }

            // QUANTITATIVE_DATE and DATE share the date check.
            case QUANTITATIVE_DATE:
            case DATE: {
                if (type != DataType.DATE && type != DataType.DATETIME) {
                    throw new ValidationException(m_localizationService.getMessage("validation.query.filter.wrong_type_for_filter", fieldCaption));
                }
                break;
            }

            default: {
                // Other kinds don't require special validation
                break;
            }
        }
    }

    private void validateFieldForLodCalculation(String fieldCaption, HBIDatasourceMetadataDelegator metadata) {
        // Only validate the existence of the field. Do not validate against group bys, already-in-query fields, or aggregation rules.
        metadata.checkFieldExistsOrThrow(fieldCaption);
    }

    private void validateFunctionMatchesFieldType(HBIFieldMetadataRecord record, Function function, HBIDatasourceMetadataDelegator metadata) {
        if (function == null) {
            return;
        }

        // Re-checked with bins disallowed, so a bin used with a function fails even where
        // validateField allowed bins.
        checkNumericBin(record, false);

        // Verify that the field type is correct
        QueryUtility.getTypeFromFieldAndFunction(record, function, m_localizationService, m_calculationValidator, metadata);
    }

    public void checkNumericBin(HBIFieldMetadataRecord record, boolean areNumericBinsValid) {
        if (record.getColumnClass() != null && record.getColumnClass().equals(FieldMetadata.ColumnClassEnum.BIN)) {
            if (!areNumericBinsValid || record.getFormula() == null) {
                throw new ValidationException(m_localizationService.getMessage("validation.query.metadata.invalid_bin_use", record.getFieldCaption()));
            }
        }
    }

    private void validateTableCalcFieldMetadata(String fieldCaption, Function fieldFunction, TableCalcSpecification.TableCalcTypeEnum tcType,
            HBIDatasourceMetadataDelegator metadata) {
        HBIFieldMetadataRecord fieldRecord = metadata.getMetadataForField(fieldCaption);

        boolean isUserCalc = fieldRecord.getColumnClass() == FieldMetadata.ColumnClassEnum.CALCULATION;
        boolean isTableCalc = fieldRecord.getColumnClass() == FieldMetadata.ColumnClassEnum.TABLE_CALCULATION;
        boolean isColumn = fieldRecord.getColumnClass() == FieldMetadata.ColumnClassEnum.COLUMN;
        // Also true when the field has no default aggregation.
        boolean requiresAggregation = fieldRecord.getDefaultAggregation() != Function.AGG;

        // Allowed combinations: with a function, a column or a user calc needing aggregation, with
        // a non-custom type; without a function, a table calculation with a custom type, or a user
        // calc not needing aggregation with a non-custom type.
        if (fieldFunction != null) {
            // If there is a function, then the field needs to be a column or a user calc that requires aggregation
            if (!(isColumn || (isUserCalc && requiresAggregation))) {
                throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.function_not_allowed", fieldCaption));
            }

            // Verify that the table calc type we're using is a generated one
            if (QueryUtility.isCustomTableCalculation(tcType)) {
                throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.bad_tc_type", tcType.toString(), fieldCaption));
            }
        } else {
            // Verify that this field is a table calc, or a user calc that doesn't require aggregation, and that the tctype is correct
            if (!(isTableCalc || (isUserCalc && !requiresAggregation))) {
                throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.field_not_tc", fieldCaption));
            }

            if (isTableCalc) {
                if (!QueryUtility.isCustomTableCalculation(tcType)) {
                    throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.bad_tc_type", tcType.toString(), fieldCaption));
                }
            } else {
                // Verify that we're using a generated table calc type
                if (QueryUtility.isCustomTableCalculation(tcType)) {
                    throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.bad_tc_type", tcType.toString(), fieldCaption));
                }
            }
        }
    }

    private void validateTableCalcDomain(TableCalcSpecification tableCalc, Query query, HBIDatasourceMetadataDelegator metadata) {
        for (TableCalcFieldReference refDim : tableCalc.getDimensions()) {
            // Find the reference in the query fields
            Field field = QueryUtility.findField(refDim.getFieldCaption(), refDim.getFunction(), query.getFields()).get();

            // Verify that the field isn't a measure
            if (!isFieldAValidTCDomain(field, metadata)) {
                throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.invalid_dimension", field.getFieldCaption()));
            }
        }
    }

    /**
     * A field is a valid domain when it is an unaggregated calculation, a column or group with no
     * function, or a column with a date function. A column under any other function, or a
     * calculated field with any function, is rejected.
     */
    private boolean isFieldAValidTCDomain(Field field, HBIDatasourceMetadataDelegator metadata) {
        // Calculations in the query are valid unless they are aggregated
        if (field.getCalculation() != null) {
            if (m_calculationValidator.isAggregated(field.getCalculation(), metadata)) {
                return false;
            }
        } else {
            // Since it's a field in the query, it has to exist.
            HBIFieldMetadataRecord record = metadata.getMetadataForField(field.getFieldCaption());

            if (field.getFunction() != null && (
                (record.getColumnClass() != FieldMetadata.ColumnClassEnum.COLUMN) ||
                !QueryUtility.isDateFunction(field.getFunction()))) {
                return false;
            }

            if (record.getColumnClass() != FieldMetadata.ColumnClassEnum.COLUMN && record.getColumnClass() != FieldMetadata.ColumnClassEnum.GROUP) {
                return false;
            }
        }

        return true;
    }
}
