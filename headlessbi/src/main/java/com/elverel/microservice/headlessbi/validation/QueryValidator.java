/*
 * Checks an incoming Query before it is used and reports the first problem found as a
 * ValidationException whose text comes from LocalizationService. validate walks the fields in
 * order, checking each one for a caption, a unique Tableau field name, a decimal-place range, a
 * unique sort priority, its table calculation specs, its calculation and its function. It then
 * hands the filters to enforceHBIQueryFilterRules. That method keeps per-call maps of filter types
 * per field name and of calculation text per caption, and it rewrites the captions of calculation
 * filter fields to Temp_n names as a side effect. Any failure that is not already a
 * ValidationException is wrapped into one generic localized error.
 */
package com.elverel.microservice.headlessbi.validation;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.elverel.microservice.headlessbi.exceptions.ValidationException;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.util.ObjectUtils;
import com.elverel.microservice.headlessbi.util.QueryUtility;
import com.elverel.microservice.headlessbi.v1.model.ConditionFilter;
import com.elverel.microservice.headlessbi.v1.model.Field;
import com.elverel.microservice.headlessbi.v1.model.Filter;
import com.elverel.microservice.headlessbi.v1.model.Filter.FilterTypeEnum;
import com.elverel.microservice.headlessbi.v1.model.FilterField;
import com.elverel.microservice.headlessbi.v1.model.Function;
import com.elverel.microservice.headlessbi.v1.model.MatchFilter;
import com.elverel.microservice.headlessbi.v1.model.NestedTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.QuantitativeDateFilter;
import com.elverel.microservice.headlessbi.v1.model.QuantitativeNumericalFilter;
import com.elverel.microservice.headlessbi.v1.model.Query;
import com.elverel.microservice.headlessbi.v1.model.RelativeDateFilter;
import com.elverel.microservice.headlessbi.v1.model.SetFilter;
import com.elverel.microservice.headlessbi.v1.model.TableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.TopNFilter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class QueryValidator {

  /**
   * Checks calculation expressions on query fields, on filter fields and on condition filters.
   */
  private CalculationValidator m_calculationValidator;

  /**
   * Every error raised here resolves its message key and arguments through this service.
   */
  private LocalizationService m_localizationService;

  /**
   * Checks top-level and nested table calculation specifications against the whole query.
   */
  private TableCalcValidator m_tableCalcValidator;

  public QueryValidator(CalculationValidator calculationValidator, LocalizationService localizationService, TableCalcValidator tableCalcValidator) {
    m_calculationValidator = calculationValidator;
    m_localizationService = localizationService;

    m_tableCalcValidator = tableCalcValidator;
  }

  /**
   * Fails fast: the first failing check throws, so later fields and all filters go unchecked.
   * Fields are fully processed before any filter is looked at.
   */
  public void validate(Query query) throws ValidationException {
    try {
      // A null or empty field list is rejected before anything else runs.
      if (query.getFields() == null || query.getFields().size() == 0) {
        throw new ValidationException(
            m_localizationService.getMessage("validation.query.minimum_field_error"));
      }
      // Duplicates are judged on the name from QueryUtility.getTableauFieldName, not on the raw
      // caption. The error message still shows the caption.
      Set<String> seenFields = new HashSet<>();
      Set<Integer> seenSortPriority = new HashSet<>();

      for (Field field : query.getFields()) {
        if (field != null && (field.getFieldCaption() != null)) {
          String fieldName = QueryUtility.getTableauFieldName(field);

          if (seenFields.contains(fieldName)) {
            throw new ValidationException(
              m_localizationService.getMessage(
                    "validation.query.duplicate_field_error",
                    field.getFieldCaption()));
          } else {
            seenFields.add(fieldName);
          }

          // Since the value is an Integer, ">= Integer.MAX_VALUE" matches only MAX_VALUE itself,
          // so the accepted range is 0 to MAX_VALUE - 1. For example, -1 fails and 0 passes.
          if (field.getMaxDecimalPlaces() != null &&
              (field.getMaxDecimalPlaces() >= Integer.MAX_VALUE || field.getMaxDecimalPlaces() < 0)) {
            throw new ValidationException(
                m_localizationService.getMessage(
                    "validation.query.decimal_place_range_error"));
          }

          // Sort priorities need only be distinct, not contiguous. Priorities 1 and 3 pass, two
          // fields with 2 fail, and fields without a priority are ignored.
          Integer sortPriority = field.getSortPriority();
          if (sortPriority != null) {
            if (seenSortPriority.contains(sortPriority)) {
              throw new ValidationException(
                  m_localizationService.getMessage(
                      "validation.query.duplicate_sort_priority_error"));
            } else {
              seenSortPriority.add(sortPriority);
            }
          }

          if (QueryUtility.isTableCalculation(field)) {

            if (field.getTableCalculation() != null) {

              // A field that carries nested table calculations must have a top-level calculation
              // of type CUSTOM. Any other type is reported with that type and the field caption.
              if (CollectionUtils.isNotEmpty(field.getNestedTableCalculations())
                  && field.getTableCalculation().getTableCalcType() != TableCalcSpecification.TableCalcTypeEnum.CUSTOM) {
                throw new ValidationException(
                    m_localizationService.getMessage(
                        "validation.tablecalcs.bad_tc_type",
                        field.getTableCalculation().getTableCalcType().toString(),
                        field.getFieldCaption()));
              }

              // The last argument is true only when the field has no nested table calculations.
              m_tableCalcValidator.validateTableCalcSpecification(
                  query,
                  field.getTableCalculation(),
                  CollectionUtils.isEmpty(field.getNestedTableCalculations()));
            }

            if (CollectionUtils.isNotEmpty(field.getNestedTableCalculations())) {
              for (TableCalcSpecification tc : field.getNestedTableCalculations()) {
                // The cast requires every element of the nested list to be a
                // NestedTableCalcSpecification. Anything else raises ClassCastException, which the
                // outer catch turns into the generic error.
                NestedTableCalcSpecification ntc = (NestedTableCalcSpecification) tc;

                // Every nested entry must be of type NESTED.
                if (ntc.getTableCalcType() != TableCalcSpecification.TableCalcTypeEnum.NESTED) {
                  throw new ValidationException(
                      m_localizationService.getMessage(
                          "validation.tablecalcs.bad_tc_type",
                          ntc.getTableCalcType().toString(),
                          ntc.getFieldCaption()));
                }
                // Nested specs are always validated with the flag set to true.
                m_tableCalcValidator.validateTableCalcSpecification(query, ntc, true);
              }
            }
          }

          // validate the calculation if it present
          if (field.getCalculation() != null) {
              m_calculationValidator.validate(field.getCalculation());
          }

          // The field's function must pass the shared callability check, with the same arguments
          // used for filter fields below.
          QueryUtility.validateIfFunctionIsCallable(field.getFunction(), true, m_localizationService);

        } else {
          // A null field or a field without a caption stops validation here.
          throw new ValidationException(m_localizationService.getMessage("sdm.mapper.field_caption_null_error"));
        }
      }
      // Filters are only checked once every field has passed.
      enforceHBIQueryFilterRules(query);
    } catch (ValidationException ve) {
      // Specific validation errors are rethrown unchanged so their own message survives.
      throw ve;
    } catch (Throwable th) {
      // Everything else is reported through the generic message with the cause's message,
      // including null pointers, failed casts and JSON serialization errors.
      throw new ValidationException(
        m_localizationService.getMessage("validation.query.generic_error",
        th.getMessage()));
    }
  }

  /**
   * The filter types that may share a field, provided each type appears at most once on that
   * field. The set is also listed in the duplicate-field error message.
   */
  private static final Set<Filter.FilterTypeEnum> SET_FILTER_FAMILY =
      Set.of(FilterTypeEnum.TOP, FilterTypeEnum.SET, FilterTypeEnum.MATCH, FilterTypeEnum.CONDITION);

  /**
   * Processes filters in list order, and that order decides which calculation filter gets which
   * Temp_n name and which duplicate is reported. The two maps and the counter live only for this
   * call.
   */
  private void enforceHBIQueryFilterRules(Query query) throws ValidationException, JsonProcessingException {
    if (query.getFilters() != null) {
      Map<String, Set<Filter.FilterTypeEnum>> existingFilterNames = new HashMap<>();
      Map<String, String> existingCalculations = new HashMap<>();

      // Counts distinct calculation texts, giving Temp_0, Temp_1 and so on in order of first
      // appearance.
      int tempFieldSeq = 0;
      for (Filter filter : query.getFilters()) {
        // The field is serialized before its caption may be rewritten below, so duplicate errors
        // show the field as submitted. A filter with no field fails here and ends up as the
        // generic error.
        String originalFilterField = ObjectUtils.getObjectMapper().writeValueAsString(filter.getField());

        //First validate that the function is callable
        QueryUtility.validateIfFunctionIsCallable(filter.getField().getFunction(), true, m_localizationService);

        // check that the calculation is valid, before we start passing it in the filter expressions and such
        if (filter.getField().getCalculation() != null) {
          m_calculationValidator.validate(filter.getField().getCalculation());
        }

        // Function rules per filter type are applied before naming and duplicate checks.
        validateFieldFunction(filter);
        String filterName = null;
        if (filter.getField().getCalculation() != null){
          // Calculation filters are keyed by their calculation text. For calculations "SUM([A])",
          // "SUM([B])", "SUM([A])" the filter names become Temp_0, Temp_1, Temp_0.
          String savedCalculationFieldName = existingCalculations.get(filter.getField().getCalculation());
          if (savedCalculationFieldName == null){
            filterName = getTableauFieldNameForCalculationFilterField(filter.getField(), tempFieldSeq++);
            // The caption read here has already been set to Temp_n by the previous line, so later
            // filters with the same calculation reuse that name.
            existingCalculations.put(filter.getField().getCalculation(), filter.getField().getFieldCaption());
          } else {
            filterName = savedCalculationFieldName;
            // A repeated calculation gets the earlier filter's Temp_n caption, so both filters
            // resolve to the same field name in the duplicate check below.
            filter.getField().setFieldCaption(savedCalculationFieldName);
          }
        } else {
          filterName = QueryUtility.getTableauFieldNameForNonCalculationFilterField(filter.getField());
        }

        // Duplicate rules per field name: a first filter of any type is accepted. After that, only
        // set-family types may be added, and only if every type already recorded is in the set
        // family and none equals the new type. For example, SET then MATCH passes, SET then SET
        // fails, and QUANTITATIVE_NUMERICAL then SET fails.
        Set<FilterTypeEnum> filterTypesForName = existingFilterNames.get(filterName);
        if (filterTypesForName == null) {
          // if we have not seen a filter for this field yet, then we are good to add it
          filterTypesForName = new HashSet<>();
          filterTypesForName.add(filter.getFilterType());
          existingFilterNames.put(filterName, filterTypesForName);
        } else if (isSetFilterFamily(filter.getFilterType())) {
          // if it isn't the first time we've seen this filter, then we need to make sure
          // it's only used in set filter family with other filters of a different type.
          // to confirm to this, all existing set-filter types must not equal the new filter
          if (filterTypesForName.stream()
              .anyMatch(f -> !isSetFilterFamily(f) || filter.getFilterType() == f)) {
            throwFilterFieldDuplicateError(originalFilterField);
          }
          filterTypesForName.add(filter.getFilterType());
        } else {
          // it's not a set filter family, and the field has been seen before, so it's not good.
          throwFilterFieldDuplicateError(originalFilterField);
        }

        // DEAL WITH REQUIRED FIELDS for specific filter types
        if (filter.getFilterType() == FilterTypeEnum.QUANTITATIVE_NUMERICAL) {
          // Each cast assumes the filter object's class matches its declared filterType. A
          // mismatch becomes the generic error, and types not listed here get no extra check.
          QuantitativeNumericalFilter quantitativeFilter = (QuantitativeNumericalFilter) filter;
          validateQuantitativeNumericalFilter(quantitativeFilter);
        } else if (filter.getFilterType() == FilterTypeEnum.QUANTITATIVE_DATE) {
          QuantitativeDateFilter quantitativeFilter = (QuantitativeDateFilter) filter;
          validateQuantitativeDateFilter(quantitativeFilter);
        } else if (filter.getFilterType() == FilterTypeEnum.TOP) {
          TopNFilter topFilter = (TopNFilter) filter;
          validateTopFilter(topFilter);
        } else if (filter.getFilterType() == FilterTypeEnum.DATE) {
          RelativeDateFilter dateFilter = (RelativeDateFilter) filter;
          validateDateFilter(dateFilter);
        } else if (filter.getFilterType() == FilterTypeEnum.SET) {
          SetFilter setFilter = (SetFilter) filter;
          validateSetFilter(setFilter);
        } else if (filter.getFilterType() == FilterTypeEnum.MATCH) {
          MatchFilter matchFilter = (MatchFilter) filter;
          validateMatchFilter(matchFilter);
        } else if (filter.getFilterType() == FilterTypeEnum.CONDITION) {
          ConditionFilter conditionFilter = (ConditionFilter) filter;
          validateConditionFilter(conditionFilter);
        }
      }
    }
  }

  /**
   * Overwrites the filter field's caption with "Temp_" plus the sequence number and returns that
   * new caption.
   */
  String getTableauFieldNameForCalculationFilterField(FilterField filterField, int i){
    filterField.setFieldCaption("Temp_" + i);
    return filterField.getFieldCaption();
  }

  private boolean isSetFilterFamily(Filter.FilterTypeEnum type) {
    // Membership test against SET_FILTER_FAMILY.
    return SET_FILTER_FAMILY.contains(type);
  }

  /**
   * A null function is always allowed. DATE and QUANTITATIVE_DATE filters allow MIN, MAX or a date
   * rounding function, and TOP and CONDITION filters allow date functions. MATCH filters reject
   * every function, and every other type accepts any function here.
   */
  private void validateFieldFunction(Filter filter) throws ValidationException {
    if (filter.getField().getFunction() == null) {
      return;
    }

    if ((filter.getFilterType() == FilterTypeEnum.QUANTITATIVE_DATE ||
        filter.getFilterType() == FilterTypeEnum.DATE)) {

      if (filter.getField().getFunction() == Function.MIN ||
          filter.getField().getFunction() == Function.MAX) {
        return;
      }

      if (QueryUtility.isDateRoundingFunction(filter.getField().getFunction())) {
        return;
      }

    } else if (filter.getFilterType() == FilterTypeEnum.TOP) {

      if (QueryUtility.isDateFunction(filter.getField().getFunction())) {
        return;
      }

    } else if (filter.getFilterType() == FilterTypeEnum.CONDITION) {

      if (QueryUtility.isDateFunction(filter.getField().getFunction())) {
        return;
      }

    } else {
      if (filter.getFilterType() != FilterTypeEnum.MATCH) {
        return;
      }
    }

    // Reached only when the function matched none of the allowances for the filter's type.
    throw new ValidationException(
        m_localizationService.getMessage(
            "validation.query.filter.funcs_not_allowed_error",
            filter.getField().getFieldCaption(),
            filter.getField().getFunction()));
  }

  /**
   * The quantitative type is required. RANGE needs both min and max, MIN needs min and no max, and
   * MAX needs max and no min. ONLY_NULL and ONLY_NON_NULL need min, max and includeNulls all
   * unset.
   */
  private void validateQuantitativeNumericalFilter(QuantitativeNumericalFilter quantitativeFilter) throws ValidationException {
    if(quantitativeFilter.getQuantitativeFilterType() == null) {
      throw new ValidationException(
          m_localizationService.getMessage("validation.query.filter.missing_quantitative_filter_type"));
    }

    switch(quantitativeFilter.getQuantitativeFilterType()) {
      case RANGE:
        if (quantitativeFilter.getMin() == null || quantitativeFilter.getMax() == null) {
          throw new ValidationException(
              m_localizationService.getMessage( "validation.query.filter.range_min_max_missing_error"));
        }
        break;
      case MIN:
        if (quantitativeFilter.getMin() == null) {
          throw new ValidationException(
              m_localizationService.getMessage( "validation.query.filter.min_value_missing_error"));
        }
        if (quantitativeFilter.getMax() != null) {
          throw new ValidationException(
              m_localizationService.getMessage( "validation.query.filter.min_too_many_values_error"));
        }
      break;
      case MAX:
        if (quantitativeFilter.getMax() == null) {
          throw new ValidationException(
              m_localizationService.getMessage( "validation.query.filter.max_value_missing_error"));
        }
        if (quantitativeFilter.getMin() != null) {
          throw new ValidationException(
              m_localizationService.getMessage( "validation.query.filter.max_too_many_values_error"));
        }
        break;
      case ONLY_NULL:
      case ONLY_NON_NULL:
        if(quantitativeFilter.getMin() != null || quantitativeFilter.getMax() != null || quantitativeFilter.getIncludeNulls() != null) {
          throw new ValidationException(m_localizationService.getMessage("validation.query.filter.special_cant_have_values"));
        }
        break;

    }
  }

  /**
   * Same rules as the numerical filter, applied to minDate and maxDate, with the same message
   * keys.
   */
  private void validateQuantitativeDateFilter(QuantitativeDateFilter quantitativeFilter) throws ValidationException {
    if(quantitativeFilter.getQuantitativeFilterType() == null) {
      throw new ValidationException(
          m_localizationService.getMessage("validation.query.filter.missing_quantitative_filter_type"));
    }
    switch(quantitativeFilter.getQuantitativeFilterType()) {
      case RANGE:
        if (quantitativeFilter.getMinDate() == null || quantitativeFilter.getMaxDate() == null) {
          throw new ValidationException(
              m_localizationService.getMessage( "validation.query.filter.range_min_max_missing_error"));
        }
        break;
      case MIN:
        if (quantitativeFilter.getMinDate() == null) {
          throw new ValidationException(
              m_localizationService.getMessage( "validation.query.filter.min_value_missing_error"));
        }
        if (quantitativeFilter.getMaxDate() != null) {
          throw new ValidationException(
              m_localizationService.getMessage( "validation.query.filter.min_too_many_values_error"));
        }
      break;
      case MAX:
        if (quantitativeFilter.getMaxDate() == null) {
          throw new ValidationException(
              m_localizationService.getMessage( "validation.query.filter.max_value_missing_error"));
        }
        if (quantitativeFilter.getMinDate() != null) {
          throw new ValidationException(
              m_localizationService.getMessage( "validation.query.filter.max_too_many_values_error"));
        }
        break;
      case ONLY_NULL:
      case ONLY_NON_NULL:
        if(quantitativeFilter.getMinDate() != null || quantitativeFilter.getMaxDate() != null || quantitativeFilter.getIncludeNulls() != null) {
          throw new ValidationException(m_localizationService.getMessage("validation.query.filter.special_cant_have_values"));
        }
        break;
    }
  }

  /**
   * A set filter needs at least one value; a null list and an empty list are treated alike.
   */
  private void validateSetFilter(SetFilter setFilter) throws ValidationException {
    if (setFilter.getValues() == null || setFilter.getValues().size() == 0) {
      throw new ValidationException(
        m_localizationService.getMessage("validation.query.filter.set_filter_empty_error"));
    }
  }

  private void validateMatchFilter(MatchFilter matchFilter) throws ValidationException {
    // At least one of contains, startsWith or endsWith must hold non-whitespace text. A value of "
    // " counts as missing.
    if (!StringUtils.hasText(matchFilter.getContains()) &&
        !StringUtils.hasText(matchFilter.getStartsWith()) &&
        !StringUtils.hasText(matchFilter.getEndsWith())) {
      throw new ValidationException(
          m_localizationService.getMessage("validation.query.filter.match_filter_empty_error"));
    }
  }

  /**
   * Exactly one of calculation and condition may be given. When calculation is given, it also goes
   * through the calculation validator.
   */
  private void validateConditionFilter(ConditionFilter conditionFilter) throws ValidationException {
    if ( conditionFilter.getCalculation() == null){

      if (conditionFilter.getCondition() == null) {
        throw new ValidationException(
            m_localizationService.getMessage("validation.query.filter.condition_filter_missing_fields"));
      }
    } else {

      if (conditionFilter.getCondition() != null){
        throw new ValidationException(
            m_localizationService.getMessage("validation.query.filter.condition_filter_calculation_extra_fields"));
      }

      m_calculationValidator.validate(conditionFilter.getCalculation());
    }
  }

  /**
   * Period type and range type are both required. rangeN is forbidden for CURRENT, LAST, NEXT and
   * TODATE and required for LASTN and NEXTN, so LASTN with rangeN 3 passes while LAST with rangeN
   * 3 fails.
   */
  private void validateDateFilter(RelativeDateFilter dateFilter) throws ValidationException {
    if (dateFilter.getPeriodType() == null || dateFilter.getDateRangeType() == null) {
      throw new ValidationException(m_localizationService.getMessage("validation.query.filter.relative_date_required_error"));
    }
    if (dateFilter.getRangeN() != null &&
        (dateFilter.getDateRangeType() == RelativeDateFilter.DateRangeTypeEnum.CURRENT ||
        dateFilter.getDateRangeType() == RelativeDateFilter.DateRangeTypeEnum.LAST ||
        dateFilter.getDateRangeType() == RelativeDateFilter.DateRangeTypeEnum.NEXT ||
        dateFilter.getDateRangeType() == RelativeDateFilter.DateRangeTypeEnum.TODATE)) {
      throw new ValidationException(m_localizationService.getMessage("validation.query.filter.relative_date_too_many_values_error"));
    }
    if ((dateFilter.getDateRangeType() == RelativeDateFilter.DateRangeTypeEnum.LASTN || dateFilter.getDateRangeType() == RelativeDateFilter.DateRangeTypeEnum.NEXTN) && dateFilter.getRangeN() == null) {
      throw new ValidationException(m_localizationService.getMessage("validation.query.filter.relative_date_missing_error"));
    }
  }

  private void validateTopFilter(TopNFilter topFilter) throws ValidationException {
    // A top-N filter needs both a count and a field to measure.
    if (topFilter.getHowMany() == null || topFilter.getFieldToMeasure() == null) {
      throw new ValidationException(m_localizationService.getMessage("validation.query.filter.topn_missing_error"));
    }
  }

  /**
   * The message carries the field JSON captured before renaming and the set-family type names
   * joined by ", ". Set.of gives no fixed iteration order, so the order of those names may vary.
   */
  private void throwFilterFieldDuplicateError(String originalFilterField) throws ValidationException {
    throw new ValidationException(
        m_localizationService.getMessage (
            "validation.query.filter.field_duplicate_error",
            originalFilterField,
            SET_FILTER_FAMILY.stream().map(Enum::name).collect(Collectors.joining(", "))));
  }
}
