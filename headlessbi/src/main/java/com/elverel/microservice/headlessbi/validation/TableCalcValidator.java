/*
 * Checks table-calculation specifications against a query and throws ValidationException at the
 * first rule that fails. The public method first resolves each dimension reference to a field of
 * the query. It then dispatches on the calc type to a per-type check. These checks confirm that
 * level and restart-every references are among those resolved dimensions, that custom sorts are
 * complete, and that moving windows have non-negative bounds. Rank and percentile specs have a
 * default direction written into them, so validation can change its input. Secondary calculations
 * go back through the public method with dimensions required.
 */
package com.elverel.microservice.headlessbi.validation;

import com.elverel.microservice.headlessbi.exceptions.ValidationException;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.util.QueryUtility;
import com.elverel.microservice.headlessbi.v1.model.CustomTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.DifferenceTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.Field;
import com.elverel.microservice.headlessbi.v1.model.MovingTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.NestedTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.PercentOfTotalTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.PercentileTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.Query;
import com.elverel.microservice.headlessbi.v1.model.RankTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.RunningTotalTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.SortDirection;
import com.elverel.microservice.headlessbi.v1.model.TableCalcCustomSort;
import com.elverel.microservice.headlessbi.v1.model.TableCalcFieldReference;
import com.elverel.microservice.headlessbi.v1.model.TableCalcSpecification;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class TableCalcValidator {

    /**
     * Supplies the localized text for every ValidationException thrown here.
     */
    private LocalizationService m_localizationService;

    public TableCalcValidator(LocalizationService localizationService) {
        this.m_localizationService = localizationService;
    }

    /**
     * The order of checks is fixed: first the required-dimensions test, then each dimension in
     * list order, then the type-specific rules. The resolved list keeps the order of
     * getDimensions(), and verifyDimensionExists treats its last entry as the innermost dimension.
     */
    public void validateTableCalcSpecification(Query query, TableCalcSpecification tableCalc, boolean requireDimensions) {
        List<Field> dimensions = new ArrayList<>();

        // When dimensions are required, a null or empty list fails here before any field lookup.
        if (requireDimensions && CollectionUtils.isEmpty(tableCalc.getDimensions())) {
            throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.missing_required_field"));
        }

        // Each reference is matched by caption plus function among all query fields, and the first
        // unmatched caption is reported. For example, references [Region, Year] yield
        // [RegionField, YearField], so Year is innermost.
        for (TableCalcFieldReference refDim : tableCalc.getDimensions()) {
            Optional<Field> field = QueryUtility.findField(refDim.getFieldCaption(), refDim.getFunction(), query.getFields());
            if (field.isEmpty()) {
                throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.bad_dimension", (refDim.getFieldCaption())));
            }
            dimensions.add(field.get());
        }

        // validate the subtypes and specific requirements for individual table calcs
        switch (tableCalc.getTableCalcType()) {
        // Each case also tests the object's class, so if the declared type and the concrete class
        // disagree, no type-specific rule runs.
        case NESTED:
            if (tableCalc instanceof NestedTableCalcSpecification nestedTc) {
                validateNestedTableCalcSpecification(nestedTc, dimensions);
            }
            break;
        case CUSTOM:
            if (tableCalc instanceof CustomTableCalcSpecification customTc) {
                validateCustomTableCalcSpecification(customTc, dimensions);
            }
            break;
        // All three difference variants share one spec class and one rule set.
        case DIFFERENCE_FROM, PERCENT_DIFFERENCE_FROM, PERCENT_FROM:
            if (tableCalc instanceof DifferenceTableCalcSpecification diffTc) {
                validateDifferenceTableCalcSpecification(diffTc, dimensions);
            }
            break;
        case PERCENT_OF_TOTAL:
            if (tableCalc instanceof PercentOfTotalTableCalcSpecification potTc) {
                validatePercentOfTotalTableCalcSpecification(potTc, dimensions);
            }
            break;
        case RANK:
            if (tableCalc instanceof RankTableCalcSpecification rankTc) {
                validateRankTableCalcSpecification(rankTc);
            }
            break;
        case PERCENTILE:
            if (tableCalc instanceof PercentileTableCalcSpecification pcntTc) {
                validatePercentileTableCalcSpecification(pcntTc);
            }
            break;
        case RUNNING_TOTAL:
            if (tableCalc instanceof RunningTotalTableCalcSpecification runTc) {
                validateRunningTotalTableCalcSpecification(runTc, dimensions, query);
            }
            break;
        case MOVING_CALCULATION:
            if (tableCalc instanceof MovingTableCalcSpecification moveTc) {
                validateMovingTableCalcSpecification(moveTc, query);
            }
            break;
        // Types not listed pass once their dimensions resolve.
        default:
            break;
        }
    }

    /**
     * A restart-every reference must be a dimension other than the innermost one, while a level
     * address only has to be among the dimensions.
     */
    private void validateNestedTableCalcSpecification(NestedTableCalcSpecification nestedTc, List<Field> dimensions) {
        if (nestedTc.getRestartEvery() != null) {
            verifyDimensionExists(nestedTc.getRestartEvery(), dimensions, true);
        }
        if (nestedTc.getLevelAddress() != null) {
            verifyDimensionExists(nestedTc.getLevelAddress(), dimensions, false);
        }
        if (nestedTc.getCustomSort() != null) {
            validateCustomSort(nestedTc.getCustomSort());
        }
    }

    /**
     * Applies the same rules as the nested case.
     */
    private void validateCustomTableCalcSpecification(CustomTableCalcSpecification customTc, List<Field> dimensions) {
        if (customTc.getRestartEvery() != null) {
            verifyDimensionExists(customTc.getRestartEvery(), dimensions, true);
        }
        if (customTc.getLevelAddress() != null) {
            verifyDimensionExists(customTc.getLevelAddress(), dimensions, false);
        }
        if (customTc.getCustomSort() != null) {
            validateCustomSort(customTc.getCustomSort());
        }
    }

    /**
     * The level address is passed even when absent, because verifyDimensionExists ignores a null
     * reference.
     */
    private void validateDifferenceTableCalcSpecification(DifferenceTableCalcSpecification diffTc, List<Field> dimensions) {
        verifyDimensionExists(diffTc.getLevelAddress(), dimensions, false);
        if (diffTc.getCustomSort() != null) {
            validateCustomSort(diffTc.getCustomSort());
        }
    }

    private void validatePercentOfTotalTableCalcSpecification(PercentOfTotalTableCalcSpecification potTc, List<Field> dimensions) {
        verifyDimensionExists(potTc.getLevelAddress(), dimensions, false);
        if (potTc.getCustomSort() != null) {
            validateCustomSort(potTc.getCustomSort());
        }
    }

    /**
     * Absent direction becomes DESC, set on the spec itself so later consumers see it.
     */
    private void validateRankTableCalcSpecification(RankTableCalcSpecification rankTc) {
        if (rankTc.getDirection() == null) {
            rankTc.setDirection(SortDirection.DESC);
        }
    }

    /**
     * Absent direction becomes ASC, set on the spec itself.
     */
    private void validatePercentileTableCalcSpecification(PercentileTableCalcSpecification pcntTc) {
        if (pcntTc.getDirection() == null) {
            pcntTc.setDirection(SortDirection.ASC);
        }
    }

    /**
     * A null restart-every is accepted, and a present one must not be the innermost dimension.
     */
    private void validateRunningTotalTableCalcSpecification(RunningTotalTableCalcSpecification runTc, List<Field> dimensions, Query query) {
        verifyDimensionExists(runTc.getRestartEvery(), dimensions, true);
        handleSortingAndSecondaryTCs(query, runTc.getCustomSort(), runTc.getSecondaryTableCalculation());
    }

    private void validateMovingTableCalcSpecification(MovingTableCalcSpecification moveTc, Query query) {
        // Zero is accepted and null or negative is rejected. Previous is checked before next, so
        // when both are bad only previous is reported.
        if (moveTc.getPrevious() == null || moveTc.getPrevious() < 0) {
            throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.invalid_moving_calc_previous"));
        }
        if (moveTc.getNext() == null || moveTc.getNext() < 0) {
            throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.invalid_moving_calc_next"));
        }
        handleSortingAndSecondaryTCs(query, moveTc.getCustomSort(), moveTc.getSecondaryTableCalculation());
    }

    /**
     * Shared by running-total and moving calcs, the only types here that carry a custom sort
     * together with a secondary calc.
     */
    private void handleSortingAndSecondaryTCs(Query query, TableCalcCustomSort sort, TableCalcSpecification secondarySpec) {
        if (sort != null) {
            validateCustomSort(sort);
        }
        if (secondarySpec != null) {
            validateSecondaryTableCalculation(query, secondarySpec);
        }
    }

    /**
     * Fields are checked in the order caption, function, direction. The message argument names the
     * first missing property.
     */
    private void validateCustomSort(TableCalcCustomSort sort) {
        if (sort.getFieldCaption() == null) {
            throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.custom_sort_field_missing", "fieldCaption"));
        }
        if (sort.getFunction() == null) {
            throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.custom_sort_field_missing", "function"));
        }
        if (sort.getDirection() == null) {
            throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.custom_sort_field_missing", "direction"));
        }
    }

    /**
     * The lookup searches only the calc's resolved dimensions, not all query fields, so a
     * reference to any other field fails. With restartEvery set, dimensions [Region, Year] and
     * restart-every Year throws, while Region passes. Both failures use the same message key.
     */
    private void verifyDimensionExists(TableCalcFieldReference referenceField, List<Field> dimensions, boolean restartEvery) {
        if (referenceField != null) {
            var field = QueryUtility.findField(referenceField.getFieldCaption(),
                                               referenceField.getFunction(), dimensions);
            if (field.isEmpty()) {
                throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.invalid_level_or_break",
                    (referenceField.getFieldCaption())));
            } else if (restartEvery && (field.get().equals(dimensions.get(dimensions.size() - 1)))) {
                // a restart-every field cannot be the innermost dimension
                throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.invalid_level_or_break",
                    (referenceField.getFieldCaption())));
            }
        }
    }

    /**
     * Running-total and moving types are refused as secondaries. They are the only types whose
     * secondaries are checked here, so nesting ends after one level.
     */
    private void validateSecondaryTableCalculation(Query query, TableCalcSpecification secondaryCalc) {
        if (secondaryCalc.getTableCalcType() == TableCalcSpecification.TableCalcTypeEnum.RUNNING_TOTAL
            || secondaryCalc.getTableCalcType() == TableCalcSpecification.TableCalcTypeEnum.MOVING_CALCULATION) {
            throw new ValidationException(m_localizationService.getMessage("validation.tablecalcs.invalid_secondary_tc_type"));
        }

        // The secondary calc is checked against the same query, and it must list its own
        // dimensions.
        validateTableCalcSpecification(query, secondaryCalc, true);
    }
}
