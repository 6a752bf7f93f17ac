/*
 * Checks the parameter values in a query payload against the parameter records of a data source,
 * throwing a ValidationException with a localized message on the first failure. validateParameters
 * looks up each parameter's record by caption, and validateParameterValue routes it by domain type
 * to list, any-value or range checks. Range checks compare against the record's bounds and, when
 * the record has a granularity, require the value to sit a whole number of steps from a bound. The
 * checks read only the parameter and record they are given, with the localization service as the
 * only shared state.
 */
package com.elverel.microservice.headlessbi.validation;

import com.google.common.base.Preconditions;
import com.vallalor.vizdataservice.v1.DataType;
import com.vallalor.vizdataservice.v1.DataValue;
import com.vallalor.vizdataservice.v1.DatePeriodType;
import com.vallalor.vizdataservice.v1.ParameterRecord;
import com.elverel.microservice.headlessbi.constants.TableauConstants;
import com.elverel.microservice.headlessbi.exceptions.ValidationException;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadataDelegator;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.util.QueryUtility;
import com.elverel.microservice.headlessbi.v1.model.Parameter;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * Given the parameters in a query payload, validate them and check if they are
 * compatible with parameters in the data source.
 */
@Component
public class ParameterValidator {
    /**
     * Provides the text for every ValidationException raised here, looked up by message key with
     * the caption and other values as arguments.
     */
    private LocalizationService m_localizationService;

    public ParameterValidator(LocalizationService localizationService) {
        m_localizationService = localizationService;
    }

    public void validateParameters(List<Parameter> parameters, HBIDatasourceMetadataDelegator metadata) {
        // When the data source declares no parameters, payload parameters are accepted without any
        // check, even captions the data source does not have.
        if (CollectionUtils.isEmpty(metadata.getParameterRecords()) || CollectionUtils.isEmpty(parameters)) {
            // Data source has no parameters OR there are no parameters to validate.
            return;
        }
        for (Parameter parameter : parameters) {
            // Records are looked up by caption, so a caption with no record yields null and is
            // rejected as not found.
            validateParameterValue(parameter, metadata.getParameterRecord(parameter.getParameterCaption()));
        }
    }

    /**
     * Validates parameter value against parameters in data source.
     *
     * @throws ValidationException if parameter value is invalid
     */
    private void validateParameterValue(Parameter parameter, ParameterRecord parameterRecord) {
        // A null value fails here with Guava's NullPointerException before the record lookup is
        // checked, so it never becomes a ValidationException.
        Preconditions.checkNotNull(parameter.getValue(), "parameter cannot give a null value");
        if (parameterRecord == null) {
            throw packParamNotFoundException(parameter);
        }

        // The type check runs before the domain dispatch, so an unsupported data type is rejected
        // whatever its domain.
        if (!TableauConstants.SUPPORTED_PARAMETER_TYPES.contains(parameterRecord.getDataType())) {
            throw packParamUnsupportedTypeException(parameterRecord);
        }

        // Domain types not listed here get no check beyond the data type check above.
        switch (parameterRecord.getDomainType()) {
            case PARAMETER_TYPES_DOMAIN_TYPE_LIST -> validateListParameter(parameter, parameterRecord);
            case PARAMETER_TYPES_DOMAIN_TYPE_ANY -> validateAnyParameter(parameter, parameterRecord);
            case PARAMETER_TYPES_DOMAIN_TYPE_RANGE -> validateRangeParameter(parameter, parameterRecord);
            default -> {
            }
        }
    }

    private void validateListParameter(Parameter parameter, ParameterRecord parameterRecord) {
        List<DataValue> memberList = parameterRecord.getMemberListList();
        DataType dataType = parameterRecord.getDataType();
        Object value = parameter.getValue();

        // A list is also an any-value... validate it
        validateAnyParameter(parameter, parameterRecord);

        // The type check just done by validateAnyParameter is what makes the Number and String
        // casts below safe.
        if (dataType == DataType.DATA_TYPE_INTEGER_TYPE || dataType == DataType.DATA_TYPE_REAL_TYPE) {
            // The value goes through double, so an Integer 5 becomes the BigDecimal 5.0.
            BigDecimal currentValue = BigDecimal.valueOf(((Number) value).doubleValue());
            // Members that convert to null are dropped, so they can never match and never cause an
            // error.
            List<BigDecimal> numericMemberList = memberList.stream().map(QueryUtility::convertNumericDataValue).filter(Objects::nonNull).toList();
            checkListContainsParameterValue(currentValue, parameterRecord, numericMemberList);
        } else if (dataType == DataType.DATA_TYPE_STRING_TYPE) {
            List<String> stringifiedMemberList = memberList.stream().map(QueryUtility::convertStringDataValue).filter(Objects::nonNull).toList();
            checkListContainsParameterValue(((String) value), parameterRecord, stringifiedMemberList);
        } else if (dataType == DataType.DATA_TYPE_DATE_TYPE) {
            // Members convert to LocalDateTime, so the payload string is parsed to midnight of its
            // date before the list is searched.
            List<LocalDateTime> dateTimeList = memberList.stream().map(QueryUtility::convertDateDataValue).filter(Objects::nonNull).toList();
            // Date parameter values are parsed from their string form before comparison
            checkListContainsParameterValue(parseCurrentParameterValueAsLocalDateTime(parameter), parameterRecord, dateTimeList);
        }
    }

    /**
     * DATETIME ranges take the date path too, so their values must also be plain yyyy-MM-dd
     * strings.
     */
    private void validateRangeParameter(Parameter parameter, ParameterRecord parameterRecord) {
        DataType currType = parameterRecord.getDataType();
        if (currType.equals(DataType.DATA_TYPE_DATE_TYPE) || currType.equals(DataType.DATA_TYPE_DATETIME_TYPE)) {
            validateRangeDateParameter(parameter, parameterRecord);
        } else {
            validateRangeNumericParameter(parameter, parameterRecord);
        }
    }

    /**
     * Checks only the Java type of the value, plus the date format for dates; a supported type not
     * named here gets no check.
     */
    private void validateAnyParameter(Parameter parameter, ParameterRecord parameterRecord) {
        DataType dataType = parameterRecord.getDataType();
        if (dataType == DataType.DATA_TYPE_INTEGER_TYPE || dataType == DataType.DATA_TYPE_REAL_TYPE) {
            checkParameterValueType(parameter, Number.class);
        } else if (dataType == DataType.DATA_TYPE_STRING_TYPE) {
            checkParameterValueType(parameter, String.class);
        } else if (dataType == DataType.DATA_TYPE_DATE_TYPE) {
            checkParameterValueType(parameter, String.class);
            // The parsed date is discarded; the call only rejects strings that are not valid
            // calendar dates.
            parseCurrentParameterValueAsLocalDateTime(parameter);
        } else if (dataType == DataType.DATA_TYPE_BOOLEAN_TYPE) {
            checkParameterValueType(parameter, Boolean.class);
        }
    }

    /**
     * Bounds are checked before granularity, so an out-of-range date reports the bound error
     * first.
     */
    private void validateRangeDateParameter(Parameter parameter, ParameterRecord parameterRecord) {
        LocalDateTime currentDate = parseCurrentParameterValueAsLocalDateTime(parameter);
        LocalDateTime maxBound = QueryUtility.convertDateDataValue(parameterRecord.getMax());
        LocalDateTime minBound = QueryUtility.convertDateDataValue(parameterRecord.getMin());

        // Check that date parameter falls within specified max and min bounds
        checkParameterValueUpperBound(currentDate, maxBound, parameter, parameterRecord);
        checkParameterValueLowerBound(currentDate, minBound, parameter, parameterRecord);

        // Check that the current date parameter is valid with respect to granularity if this is a range parameter
        if (parameterRecord.hasGranularity()) {
            DatePeriodType granularityPeriodType = parameterRecord.getGranularityPeriodType();
            // longValue drops any fraction, so a granularity of 1.5 becomes a step of 1.
            long steps = QueryUtility.convertNumericDataValue(parameterRecord.getGranularity()).longValue();
            validateDateSteps(parameter, currentDate, minBound, maxBound, steps, granularityPeriodType);
        }
    }

    private void validateRangeNumericParameter(Parameter parameter, ParameterRecord parameterRecord) {
        Object value = parameter.getValue();

        checkParameterValueType(parameter, Number.class);
        // The type check on the previous line guarantees this cast succeeds.
        BigDecimal currentValue = BigDecimal.valueOf(((Number) value).doubleValue());
        BigDecimal maxBound = QueryUtility.convertNumericDataValue(parameterRecord.getMax());
        BigDecimal minBound = QueryUtility.convertNumericDataValue(parameterRecord.getMin());

        // Check that the parameter value falls within specified max and min bounds
        checkParameterValueUpperBound(currentValue, maxBound, parameter, parameterRecord);
        checkParameterValueLowerBound(currentValue, minBound, parameter, parameterRecord);

        // Check that current value is valid with respect to granularity if this is a range parameter
        if (parameterRecord.hasGranularity()) {
            BigDecimal steps = QueryUtility.convertNumericDataValue(parameterRecord.getGranularity());
            // Granularity is measured from the bounds, so the bounds must be checked first to give
            // the clearer error.
            validateNumericSteps(parameter, currentValue, minBound, maxBound, steps);
        }
    }

    /**
     * Steps are counted from min when present, otherwise back from max with the arguments swapped
     * so the earlier date comes first; with neither bound the flag stays true and any date passes.
     */
    private void validateDateSteps(Parameter parameter, LocalDateTime value, LocalDateTime min, LocalDateTime max, long step, DatePeriodType granularityPeriodType) {
        boolean flag = true;
        if (min != null) {
            flag = checkDateGranularity(min, value, step, granularityPeriodType, parameter);
        } else if (max != null) {
            flag = checkDateGranularity(value, max, step, granularityPeriodType, parameter);
        }
        if (!flag) {
            throw packInvalidParamGranularityException(parameter);
        }
    }

    /**
     * Expects the earlier anchor first and the later date second, returns false on a misaligned
     * date and throws only for period types it does not handle.
     */
    private boolean checkDateGranularity(LocalDateTime min, LocalDateTime value, long stepSize, DatePeriodType granularityPeriodType, Parameter parameter) {
        switch (granularityPeriodType) {
            case DATE_PERIOD_TYPE_PERIOD_YEAR -> {
                // Example: min 2020-03-01, value 2024-03-01, step 2 gives yearDiff 4, which
                // divides evenly, and stepping four years lands exactly on the value.
                int yearDiff = value.getYear() - min.getYear();
                if (yearDiff % stepSize != 0) {
                    return false;
                }
                LocalDateTime stepped = min.plusYears(yearDiff);
                return yearDiff % stepSize == 0 && stepped.equals(value);
            }

            case DATE_PERIOD_TYPE_PERIOD_MONTH -> {
                int diff = getMonthDiff(min, value);
                if (diff % stepSize != 0) {
                    return false;
                }
                // Adding whole months also catches day mismatches: min 2024-01-15 and value
                // 2024-03-16 give diff 2, but 2024-03-15 is not the value, so the result is false.
                LocalDateTime stepped = min.plusMonths(diff);
                return stepped.equals(value);
            }

            case DATE_PERIOD_TYPE_PERIOD_QUARTER -> {
                int diff = getMonthDiff(min, value);
                // Each step is one quarter, so a step of 2 needs the month difference to be a
                // multiple of 6.
                if (diff % (3 * stepSize) != 0) {
                    return false;
                }
                LocalDateTime stepped = min.plusMonths(diff);
                return stepped.equals(value);
            }

            case DATE_PERIOD_TYPE_PERIOD_WEEK -> {
                // Counts whole days: Monday 2024-01-01 to Monday 2024-01-15 is 14 days, a multiple
                // of 7 for a step of 1.
                long diffDays = ChronoUnit.DAYS.between(min, value);
                if (diffDays % (7 * stepSize) != 0) {
                    return false;
                }
                LocalDateTime stepped = min.plusDays(diffDays);
                return stepped.equals(value);
            }

            case DATE_PERIOD_TYPE_PERIOD_DAY -> {
                long diffDays = ChronoUnit.DAYS.between(min, value);
                if (diffDays % stepSize != 0) {
                    return false;
                }
                LocalDateTime stepped = min.plusDays(diffDays);
                return stepped.equals(value);
            }

            case DATE_PERIOD_TYPE_PERIOD_ISOYEAR,
                    DATE_PERIOD_TYPE_PERIOD_ISOQUARTER,
                    DATE_PERIOD_TYPE_PERIOD_ISOWEEK -> {
                // ISO year, quarter and week granularities accept any date without a step check.
                return true;
            }
            // Any other period type is rejected as an unsupported granularity rather than ignored.
            default -> throw packParamUnsupportedGranularityTypeException(parameter, granularityPeriodType);
        }
    }

    /**
     * Counts calendar months and ignores the day: 2023-11-30 to 2024-02-01 gives 1×12 + (2−11) =
     * 3.
     */
    private static int getMonthDiff(LocalDateTime start, LocalDateTime end) {
        return (end.getYear() - start.getYear()) * 12 + (end.getMonthValue() - start.getMonthValue());
    }

    /**
     * Mirrors validateDateSteps: the step is anchored on min, else on max, and with no bounds
     * there is no check.
     */
    private void validateNumericSteps(Parameter parameter, BigDecimal value, BigDecimal min, BigDecimal max, BigDecimal step) {
        if (min != null) {
            checkNumericGranularity(min, value, step, parameter);
        } else if (max != null) {
            checkNumericGranularity(value, max, step, parameter);
        }
    }

    private LocalDateTime parseCurrentParameterValueAsLocalDateTime(Parameter parameter) {
        checkParameterValueType(parameter, String.class);
        Object value = parameter.getValue();

        String strValue = ((String) value);
        // The pattern only checks the shape, so 2023-02-30 passes here and is then rejected when
        // LocalDate.parse fails.
        if (!strValue.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw packInvalidParamDateFormatException(parameter);
        }
        try {
            LocalDate date = LocalDate.parse(strValue);
            // Dates carry no time, so every parsed value is midnight, matching the LocalDateTime
            // form of list members and bounds.
            return date.atStartOfDay();
        } catch (DateTimeParseException dateTimeParseException) {
            throw packInvalidParamDateFormatException(parameter);
        }
    }

    private void checkNumericGranularity(BigDecimal low, BigDecimal high, BigDecimal step, Parameter parameter) {
        // Example: low 0, high 7.5, step 2.5 gives remainder 0 and passes; high 8 leaves 0.5 and
        // throws. compareTo ignores scale, so 0.0 counts as zero.
        if (high.subtract(low).remainder(step).compareTo(BigDecimal.ZERO) != 0) {
            throw packInvalidParamGranularityException(parameter);
        }
    }

    private <T extends Comparable<T>> void checkParameterValueUpperBound(T value, T maxBound, Parameter parameter, ParameterRecord parameterRecord) {
        // An open maximum skips the comparison entirely; the same generic check serves both
        // BigDecimal and LocalDateTime values.
        if (!parameterRecord.getIsMaxOpen() && value.compareTo(maxBound) > 0) {
            throw new ValidationException(m_localizationService.getMessage("validation.query.parameter.range_parameter_too_large",
                    parameter.getParameterCaption()));
        }
    }

    private <T extends Comparable<T>> void checkParameterValueLowerBound(T value, T minBound, Parameter parameter, ParameterRecord parameterRecord) {
        if (!parameterRecord.getIsMinOpen() && value.compareTo(minBound) < 0) {
            throw new ValidationException(m_localizationService.getMessage("validation.query.parameter.range_parameter_too_small",
                    parameter.getParameterCaption()));
        }
    }

    /**
     * Membership uses List.contains, so the value must equal a converted member by its type's
     * equals.
     */
    private <T> void checkListContainsParameterValue(T value, ParameterRecord parameterRecord, List<T> memberList) {
        // The message names the record's caption, not the caption sent in the payload.
        String caption = parameterRecord.getCaption();

        if (!memberList.contains(value)) {
            throw new ValidationException(m_localizationService.getMessage("validation.query.parameter.invalid_list_parameter",
                    caption));
        }
    }

    private <T> void checkParameterValueType(Parameter parameter, Class<T> clazz) {
        Object value = parameter.getValue();
        // isInstance accepts subclasses, so an Integer or Double passes a Number check.
        if (!clazz.isInstance(value)) {
            throw packInvalidParamTypeException(parameter);
        }
    }

    /**
     * These helpers only build the exception; each caller decides where to throw it.
     */
    private ValidationException packInvalidParamDateFormatException(Parameter parameter) {
        return new ValidationException(m_localizationService.getMessage("validation.query.parameter.invalid_parameter_date_format",
                parameter.getParameterCaption()));
    }

    private ValidationException packInvalidParamGranularityException(Parameter parameter) {
        return new ValidationException(m_localizationService.getMessage("validation.query.parameter.invalid_range_parameter_granularity",
                parameter.getParameterCaption()));
    }

    private ValidationException packInvalidParamTypeException(Parameter parameter) {
        return new ValidationException(m_localizationService.getMessage("validation.query.parameter.invalid_parameter_type",
                parameter.getParameterCaption()));
    }

    private ValidationException packParamNotFoundException(Parameter parameter) {
        return new ValidationException(m_localizationService.getMessage("validation.query.parameter.parameter_not_found",
                parameter.getParameterCaption()));
    }

    /**
     * The message carries the record's caption and the name of its data type enum constant.
     */
    private ValidationException packParamUnsupportedTypeException(ParameterRecord parameterRecord) {
        return new ValidationException(m_localizationService.getMessage("validation.query.parameter.unsupported_parameter_type",
                parameterRecord.getCaption(), parameterRecord.getDataType().name()));
    }

    /**
     * The message carries the payload caption and the name of the rejected period type.
     */
    private ValidationException packParamUnsupportedGranularityTypeException(Parameter parameter, DatePeriodType granularityPeriodType) {
        return new ValidationException(m_localizationService.getMessage("validation.query.parameter.unsupported_parameter_granularity_type",
                parameter.getParameterCaption(), granularityPeriodType.name()));
    }
}
