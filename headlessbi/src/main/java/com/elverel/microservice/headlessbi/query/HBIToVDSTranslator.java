/*
 * Turns a headless BI Query into a VDS query-specifications request. Regular fields become the
 * fields to query; filters, sorts and table calculations become parts of a single
 * QuerySpecification; and every field the request references gets a column definition in a data
 * model. translateQuery drives the flow: it splits fields into table-calculation and regular ones,
 * and it passes two accumulators through the helpers. The first is a list of object graph ids,
 * which is handed to calculation rewriting and filter building and later becomes object-id
 * columns. The second is a list of extra fields that table-calculation settings need defined.
 * buildDataModel reads both lists, so it runs last. A separate step wraps a finished request in a
 * workbook-datasource request keyed by a session id and a datasource name.
 */
package com.elverel.microservice.headlessbi.query;

import com.vallalor.vizdataservice.v1.Calculation;
import com.vallalor.vizdataservice.v1.ColumnInstance;
import com.vallalor.vizdataservice.v1.ColumnProperties;
import com.vallalor.vizdataservice.v1.DataModel;
import com.vallalor.vizdataservice.v1.DataSource;
import com.vallalor.vizdataservice.v1.DataType;
import com.vallalor.vizdataservice.v1.DataValue;
import com.vallalor.vizdataservice.v1.ExecuteQueryRequestParameters;
import com.vallalor.vizdataservice.v1.ExecuteQuerySpecificationsRequest;
import com.vallalor.vizdataservice.v1.ExecuteWorkbookDatasourceQuerySpecificationsRequest;
import com.vallalor.vizdataservice.v1.ExecuteWorkbookQueryRequestParameters;
import com.vallalor.vizdataservice.v1.FieldName;
import com.vallalor.vizdataservice.v1.FilterSpecification;
import com.vallalor.vizdataservice.v1.NaturalSort;
import com.vallalor.vizdataservice.v1.NumericBinDefinition;
import com.vallalor.vizdataservice.v1.QuerySessionContext;
import com.vallalor.vizdataservice.v1.QuerySpecification;
import com.vallalor.vizdataservice.v1.QuerySpecificationsWithDataModel;
import com.vallalor.vizdataservice.v1.RankType;
import com.vallalor.vizdataservice.v1.ReferenceType;
import com.vallalor.vizdataservice.v1.Sort;
import com.vallalor.vizdataservice.v1.TableCalcAggType;
import com.vallalor.vizdataservice.v1.TableCalcType;
import com.vallalor.vizdataservice.v1.TableCalculationSetting;
import com.vallalor.vizdataservice.v1.TableCalculations;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadataDelegator;
import com.elverel.microservice.headlessbi.model.HBIFieldMetadataRecord;
import com.elverel.microservice.headlessbi.util.HBIRequestState;
import com.elverel.microservice.headlessbi.util.QueryUtility;
import com.elverel.microservice.headlessbi.v1.model.CustomTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.DifferenceTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.Field;
import com.elverel.microservice.headlessbi.v1.model.FieldMetadata;
import com.elverel.microservice.headlessbi.v1.model.Function;
import com.elverel.microservice.headlessbi.v1.model.MovingTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.NestedTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.Parameter;
import com.elverel.microservice.headlessbi.v1.model.PercentOfTotalTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.PercentileTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.Query;
import com.elverel.microservice.headlessbi.v1.model.QueryDatasourceOptions;
import com.elverel.microservice.headlessbi.v1.model.RankTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.RunningTotalTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.SortDirection;
import com.elverel.microservice.headlessbi.v1.model.TableCalcComputedAggregation;
import com.elverel.microservice.headlessbi.v1.model.TableCalcCustomSort;
import com.elverel.microservice.headlessbi.v1.model.TableCalcFieldReference;
import com.elverel.microservice.headlessbi.v1.model.TableCalcSpecification;
import com.elverel.microservice.headlessbi.validation.CalculationValidator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HBIToVDSTranslator {

    /**
     * Builds the VDS filter list from the query's filters and receives the shared object graph id
     * list along with the metadata.
     */
    private final HBIFilterTranslator m_hbiFilterTranslator;
    /**
     * Used only in swapOutFieldDisplayNamesForFieldNamesInCalculation, where the text returned by
     * replaceFields replaces a field's calculation.
     */
    private final CalculationValidator m_calculationValidator;

    /**
     * Constructs a new {@link HBIToVDSTranslator}.
     * 
     * @param hbiFilterTranslator the filter translator used to translate filters
     * @param calculationValidator the validator used to replace field captions in calculations
     */
    @Autowired
    public HBIToVDSTranslator(final HBIFilterTranslator hbiFilterTranslator, final CalculationValidator calculationValidator) {
        m_hbiFilterTranslator = hbiFilterTranslator;
        m_calculationValidator = calculationValidator;
    }

    /**
     * Construct a vds query request from the query and query datasource parameters. Will translate table calculations into vds.
     * 
     * @param query the query to translate
     * @param queryDatasourceOptions optional datasource options such as row limit and disaggregation
     * @param requestState the state of the current request
     * @return the vds query request
     */
    public ExecuteQuerySpecificationsRequest translateQuery(final Query query, final QueryDatasourceOptions queryDatasourceOptions, final HBIRequestState requestState)
        throws Exception {
        // Table-calculation fields are kept out of the fields to query and go into the
        // TableCalculations section instead. Both lists keep the query's field order, which the
        // index-based pairing in getTableCalculations relies on.
        final List<Field> tableCalcFields = query.getFields().stream().filter(field -> QueryUtility.isTableCalculation(field)).collect(Collectors.toList());
        final List<Field> regularFields =
                query.getFields().stream().filter(field -> !QueryUtility.isTableCalculation(field)).collect(Collectors.toList());
        final HBIDatasourceMetadataDelegator metadata = requestState.getMetadataDelegator();

        // Shared accumulator handed to calculation rewriting, filter building and
        // table-calculation settings. buildDataModel turns each entry into an object-id column, so
        // the list must be complete before the data model is built.
        List<String> objectGraphIdsInCalculation = new ArrayList<>();
        // Besides naming the fields, this rewrites each calculated field's calculation text in
        // place, so the data model built later sees the rewritten formula.
        final List<FieldName> fieldNames = generateFieldNames(regularFields, metadata, objectGraphIdsInCalculation, requestState);
        final QuerySpecification.Builder querySpec = QuerySpecification.newBuilder().addAllFieldsToQuery(fieldNames);

        // A null or empty filter list leaves the spec without any FilterSpecification.
        if (query.getFilters() != null && query.getFilters().size() != 0) {
            final FilterSpecification.Builder fsBuilder = FilterSpecification.newBuilder();
            fsBuilder.addAllFilter(m_hbiFilterTranslator.buildFilters(query, metadata, objectGraphIdsInCalculation));
            querySpec.setFilters(fsBuilder);
        }

        // Generate list of sorts
        final List<Sort> sorting = generateListOfSorts(query, metadata, requestState);

        // getTableCalculations fills this with fields that settings reference but the query may
        // not list, such as custom sort measures and nested calculation captions. buildDataModel
        // then defines columns for them.
        final ArrayList<Field> extraFields = new ArrayList<>();
        // Null exactly when there are no table-calculation fields, which keeps both the table
        // calculation and its sort off the spec.
        final TableCalculations tableCalcs =
                getTableCalculations(tableCalcFields, regularFields, metadata, extraFields, objectGraphIdsInCalculation, requestState);
        if (tableCalcs != null) {
            querySpec.setTableCalculation(tableCalcs);
            // Only set tablecalc sorting if we have any tablecalcs.
            querySpec.addAllTableCalcSort(sorting);
        }
        // The result sort is added whether or not any table calculations exist.
        querySpec.addAllQueryResultSort(sorting);

        // aggregation or disaggregation of the returned query
        if (queryDatasourceOptions != null && queryDatasourceOptions.getDisaggregate()) {
            querySpec.setDisaggregate(true);
        }

        // set up the query parameters with our local/const params
        final ExecuteQueryRequestParameters.Builder parameters = ExecuteQueryRequestParameters.newBuilder();
        parameters.setReturnInRowFormat(true);
        // A row limit is sent only when it is set and positive. For example, 0 or null sends no
        // limit, while 500 sends 500.
        if (queryDatasourceOptions != null && queryDatasourceOptions.getRowLimit() != null && queryDatasourceOptions.getRowLimit() > 0) {
            parameters.setRowLimit(queryDatasourceOptions.getRowLimit());
        }

        // set up the top level request
        final ExecuteQuerySpecificationsRequest.Builder request =
                ExecuteQuerySpecificationsRequest.newBuilder()
                    .setQueryParameters(parameters)
                    .setSpecs(
                        QuerySpecificationsWithDataModel.newBuilder()
                            .addQuerySpecifications(querySpec)
                            .setSessionContext(QuerySessionContext.newBuilder().setUserAuthAttributesToken(requestState.getProtobufActor().getSessionId()))
                            .setDataModel(buildDataModel(query, metadata, extraFields, objectGraphIdsInCalculation, requestState)));

        // The data model in this request was built after table calculations and filters had filled
        // extraFields and objectGraphIdsInCalculation. Building it earlier would leave out those
        // columns.
        return request.build();
    }

    /**
     * Builds an ExecuteWorkbookDatasourceQuerySpecificationsRequest from an ExecuteQuerySpecificationsRequest, a vizql session id and a datasource name.
     */
    public ExecuteWorkbookDatasourceQuerySpecificationsRequest toWorkbookDatasourceQuerySpecificationsRequest(final ExecuteQuerySpecificationsRequest vdsRequest
        , final String vizqlSessionId, final String datasourceName) {
        // Delegates to the four-argument overload with returnTableInformationOnly set to false.
        return toWorkbookDatasourceQuerySpecificationsRequest(vdsRequest, vizqlSessionId, datasourceName, false);
    }

    /**
     * Builds an ExecuteWorkbookDatasourceQuerySpecificationsRequest from an ExecuteQuerySpecificationsRequest, a vizql session id and a datasource name.
     * Both the session id and the datasource name are required.
     */
    public ExecuteWorkbookDatasourceQuerySpecificationsRequest toWorkbookDatasourceQuerySpecificationsRequest(final ExecuteQuerySpecificationsRequest vdsRequest
        , final String vizqlSessionId, final String datasourceName, final boolean returnTableInformationOnly) {
        // Blank covers null, empty and whitespace-only values. Each check throws
        // IllegalArgumentException before any builder work starts.
        if (StringUtils.isBlank(vizqlSessionId)) {
            throw new IllegalArgumentException("vizqlSessionId cannot be null or empty");
        }

        if (StringUtils.isBlank(datasourceName)) {
            throw new IllegalArgumentException("datasourceName cannot be null or empty");
        }

        final ExecuteWorkbookDatasourceQuerySpecificationsRequest.Builder builder =
                ExecuteWorkbookDatasourceQuerySpecificationsRequest.newBuilder().setSessionId(vizqlSessionId).setDatasourceName(datasourceName);

        // copy all parameters over to workbook request proto message
        if (vdsRequest.hasSpecs()) {
            // Specs are copied as they are, including the data model and session context. When the
            // source has no specs, the workbook request has none either.
            builder.setSpecs(vdsRequest.getSpecs());
        }

        // The common parameters are nested inside the workbook parameter message together with the
        // table-information flag. As a result, the flag is only sent when the source request
        // carries query parameters.
        if (vdsRequest.hasQueryParameters()) {
            final ExecuteWorkbookQueryRequestParameters.Builder parameters =
                    ExecuteWorkbookQueryRequestParameters.newBuilder().setCommonParameters(vdsRequest.getQueryParameters())
                        .setReturnTableInformationOnly(returnTableInformationOnly);
            builder.setQueryParameters(parameters);
        }

        return builder.build();
    }

    /**
     * Builds one TableCalculationSetting per table-calculation field. Each field is paired with
     * the field name at the same index from generateFieldNames. Nested table calculations are
     * attached as customizations of their owning setting, and their captions are added to
     * extraFields so they get data-model columns.
     */
    private TableCalculations getTableCalculations(final List<Field> tableCalcFields, final List<Field> regularFields, final HBIDatasourceMetadataDelegator metadata,
        final List<Field> extraFields, final List<String> objectGraphIdsInCalculation, final HBIRequestState requestState) {
        // If we have no table calculations return null
        if (tableCalcFields.size() == 0) {
            return null;
        }
        final List<FieldName> tcFieldNames = generateFieldNames(tableCalcFields, metadata, objectGraphIdsInCalculation, requestState);
        final TableCalculations.Builder tc = TableCalculations.newBuilder();
        for (int i = 0; i < tableCalcFields.size(); i++) {
            // Index i lines up with tableCalcFields because generateFieldNames maps the list in
            // order.
            final FieldName tableCalcFieldName = tcFieldNames.get(i);
            final TableCalcSpecification tableCalc = tableCalcFields.get(i).getTableCalculation();
            // The agg type depends on whether the field carries its own calculation text or is a
            // datasource field; see getTCAggType.
            final TableCalcAggType aggType = getTCAggType(tableCalcFields.get(i), metadata);
            final List<TableCalcSpecification> nestedTableCalcs = tableCalcFields.get(i).getNestedTableCalculations();
            final TableCalculationSetting.Builder tableCalcSetting;

            // workaround for case where there is a custom calc with nested table calcs and no fields in the partition do not create
            // custom table calc. instead use custom table calc with reference type relative and user agg type
            if (CollectionUtils.isNotEmpty(nestedTableCalcs) && CollectionUtils.isEmpty(tableCalc.getDimensions())) {
                // This branch skips getTableCalcSetting, so the setting gets no sort fields,
                // domain partitions or ordering. Only field, type, agg and reference type are set.
                tableCalcSetting =
                        TableCalculationSetting.newBuilder().setField(tableCalcFieldName).setType(TableCalcType.TABLE_CALC_TYPE_CUSTOM).setAgg(aggType)
                            .setReferenceType(ReferenceType.REFERENCE_TYPE_RELATIVE_REFERENCE);
            } else {
                tableCalcSetting =
                        getTableCalcSetting(tableCalcFieldName, tableCalc, aggType, regularFields, metadata, extraFields, objectGraphIdsInCalculation, requestState);
            }
            // Each nested spec must be a NestedTableCalcSpecification; the cast throws
            // ClassCastException for any other subclass.
            if (CollectionUtils.isNotEmpty(nestedTableCalcs)) {
                for (final TableCalcSpecification nestedTableCalc : nestedTableCalcs) {
                    final String ntcFieldCaption = ((NestedTableCalcSpecification)nestedTableCalc).getFieldCaption();
                    // add field to the extra fields so is added to the datamodel
                    extraFields.add(new Field(ntcFieldCaption, null, null, null, null));

                    // The nested field is qualified by the datasource internal name plus the
                    // metadata field name for its caption. Its customization always uses USER
                    // aggregation, whatever the owner's agg type is.
                    final FieldName nestedField =
                            FieldName.newBuilder().addComponent(requestState.getDatasourceInternalName()).addComponent(metadata.getFieldName(ntcFieldCaption)).build();
                    tableCalcSetting.addCustomizations(getTableCalcSetting(nestedField, nestedTableCalc, TableCalcAggType.TABLE_CALC_AGG_TYPE_USER, regularFields, metadata,
                        extraFields, objectGraphIdsInCalculation, requestState));
                }
            }

            tc.addTableCalculationSetting(tableCalcSetting);
        }
        return tc.build();
    }

    /**
     * Chooses USER or NONE aggregation. For a field with calculation text, the choice follows the
     * table-calc type. Otherwise it follows the metadata column class, so the field caption must
     * have a metadata record.
     */
    private TableCalcAggType getTCAggType(final Field field, final HBIDatasourceMetadataDelegator metadata) {
        final TableCalcSpecification tableCalc = field.getTableCalculation();
        final TableCalcAggType aggType;
        if (field.getCalculation() != null) {
            // For TC Calcs look up the TC type, if it is CUSTOM we want to use USER agg, if it is not(NESTED) we want to use NONE
            aggType =
                    QueryUtility.isCustomTableCalculation(tableCalc.getTableCalcType()) ? TableCalcAggType.TABLE_CALC_AGG_TYPE_USER
                        : TableCalcAggType.TABLE_CALC_AGG_TYPE_NONE;
        } else {
            // For TC fields we need to check the metadata, non custom TC fields will be NONE, and custom USER
            final HBIFieldMetadataRecord record = metadata.getMetadataForField(field.getFieldCaption());
            // Any column class other than TABLE_CALCULATION gives NONE.
            aggType =
                    record.getColumnClass().equals(FieldMetadata.ColumnClassEnum.TABLE_CALCULATION) ? TableCalcAggType.TABLE_CALC_AGG_TYPE_USER
                        : TableCalcAggType.TABLE_CALC_AGG_TYPE_NONE;
        }
        return aggType;
    }

    /**
     * Builds the part of the setting that every table-calc type shares, then lets a type-specific
     * helper add ordering, addresses and sorting. Each dimension is resolved by caption and
     * function against the regular fields and must match one, because Optional.get throws
     * NoSuchElementException when none does. The resolved dimension names serve as both sort
     * fields and domain partitions.
     */
    private TableCalculationSetting.Builder getTableCalcSetting(final FieldName tableCalcFieldName, final TableCalcSpecification tableCalc, final TableCalcAggType aggType,
        final List<Field> regularFields, final HBIDatasourceMetadataDelegator metadata, final List<Field> extraFields, final List<String> objectGraphIdsInCalculation,
        final HBIRequestState requestState) {
        final TableCalcSpecification.TableCalcTypeEnum tcType = tableCalc.getTableCalcType();
        final List<Field> dimensions =
                tableCalc.getDimensions().stream()
                    .map(dimension -> QueryUtility.findField(dimension.getFieldCaption(), dimension.getFunction(), regularFields).get()).collect(Collectors.toList());
        final List<FieldName> dimensionFieldNames = generateFieldNames(dimensions, metadata, objectGraphIdsInCalculation, requestState);
        final TableCalculationSetting.Builder tcs =
                TableCalculationSetting.newBuilder().addAllSortField(dimensionFieldNames).addAllDomainPartitions(dimensionFieldNames)
                    .setType(QueryUtility.tableCalcTypeConversion(tcType)).setAgg(aggType).setReferenceType(ReferenceType.REFERENCE_TYPE_RELATIVE_REFERENCE);
        // Secondary calculations pass null here. They are attached to their primary setting and
        // carry no field of their own.
        if (tableCalcFieldName != null) {
            tcs.setField(tableCalcFieldName);
        }
        // Holds the custom-sort field a helper may return. The rank and percentile helpers return
        // nothing, so it stays null for those types.
        Field extraField = null;

        // Each case casts the spec to the subclass that matches its type; a spec of another class
        // throws ClassCastException.
        switch (tcType) {
            case NESTED: {
                final NestedTableCalcSpecification nestedTc = (NestedTableCalcSpecification)tableCalc;
                extraField = updateTCSettingsForNested(tcs, nestedTc, dimensions, dimensionFieldNames, metadata, requestState);
                break;
            }
            case CUSTOM: {
                final CustomTableCalcSpecification customTc = (CustomTableCalcSpecification)tableCalc;
                extraField = updateTCSettingsForCustom(tcs, customTc, dimensions, dimensionFieldNames, metadata, requestState);
                break;
            }
            // All three difference variants share one spec class and one helper. They differ only
            // in the type already set through tableCalcTypeConversion.
            case DIFFERENCE_FROM:
            case PERCENT_DIFFERENCE_FROM:
            case PERCENT_FROM: {
                final DifferenceTableCalcSpecification diffTc = (DifferenceTableCalcSpecification)tableCalc;
                extraField = updateTCSettingsForDifference(tcs, diffTc, dimensions, dimensionFieldNames, metadata, requestState);
                break;
            }
            case PERCENT_OF_TOTAL: {
                final PercentOfTotalTableCalcSpecification potTc = (PercentOfTotalTableCalcSpecification)tableCalc;
                extraField = updateTCSettingsForPercentOfTotal(tcs, potTc, dimensions, dimensionFieldNames, metadata, requestState);
                break;
            }
            case RANK: {
                final RankTableCalcSpecification rankTc = (RankTableCalcSpecification)tableCalc;
                updateTCSettingsForRank(tcs, rankTc, dimensions, dimensionFieldNames);
                break;
            }
            case PERCENTILE: {
                final PercentileTableCalcSpecification pcntTc = (PercentileTableCalcSpecification)tableCalc;
                updateTCSettingsForPercentile(tcs, pcntTc, dimensions, dimensionFieldNames);
                break;
            }
            case RUNNING_TOTAL: {
                final RunningTotalTableCalcSpecification runTc = (RunningTotalTableCalcSpecification)tableCalc;
                extraField = updateTCSettingsForRunningTotal(tcs, runTc, dimensions, dimensionFieldNames, metadata, requestState);

                // The secondary calculation is built recursively with no field and NONE
                // aggregation. Any custom-sort field it yields is added to extraFields during that
                // call.
                if (runTc.getSecondaryTableCalculation() != null) {
                    final TableCalculationSetting.Builder secondary = getTableCalcSetting(null, runTc.getSecondaryTableCalculation(), TableCalcAggType.TABLE_CALC_AGG_TYPE_NONE,
                        regularFields, metadata, extraFields, objectGraphIdsInCalculation, requestState);
                    tcs.setSecondary(secondary);
                }

                break;
            }
            case MOVING_CALCULATION: {
                final MovingTableCalcSpecification moveTc = (MovingTableCalcSpecification)tableCalc;
                extraField = updateTCSettingsForMoving(tcs, moveTc, dimensions, dimensionFieldNames, metadata, requestState);
                if (moveTc.getSecondaryTableCalculation() != null) {
                    final TableCalculationSetting.Builder secondary = getTableCalcSetting(null, moveTc.getSecondaryTableCalculation(), TableCalcAggType.TABLE_CALC_AGG_TYPE_NONE,
                        regularFields, metadata, extraFields, objectGraphIdsInCalculation, requestState);
                    tcs.setSecondary(secondary);
                }
                break;
            }
        }
        // Adding the field here gives the custom-sort measure a data-model column. buildDataModel
        // drops it later if a query field already defines the same name.
        if (extraField != null) {
            extraFields.add(extraField);
        }
        return tcs;
    }

    /**
     * When restartEvery is set, ordering uses only the dimensions after the restart field. For
     * example, with dimensions A, B, C and a restart on B, the index is 1 and ordering is C alone;
     * a restart on C leaves ordering empty.
     */
    private Field updateTCSettingsForNested(final TableCalculationSetting.Builder tcs, final NestedTableCalcSpecification tableCalc, final List<Field> dimensions,
        final List<FieldName> dimensionFieldNames, final HBIDatasourceMetadataDelegator metadata, final HBIRequestState requestState) {
        final TableCalcFieldReference breakField = tableCalc.getRestartEvery();

        if (breakField == null) {
            tcs.addAllOrderingField(dimensionFieldNames);
        } else {
            // Only the dimensions after the restart field are used for ordering
            final int index = QueryUtility.tableCalcFindDimensionIndex(breakField, dimensions);
            final List<FieldName> brokenFieldNames = new ArrayList<>();
            for (int i = index + 1; i < dimensionFieldNames.size(); i++) {
                brokenFieldNames.add(dimensionFieldNames.get(i));
            }
            tcs.addAllOrderingField(brokenFieldNames);
        }

        // The level address names the dimension at the found index, which must lie within
        // dimensionFieldNames or get throws IndexOutOfBoundsException.
        if (tableCalc.getLevelAddress() != null) {
            final int i = QueryUtility.tableCalcFindDimensionIndex(tableCalc.getLevelAddress(), dimensions);
            tcs.setAddressFieldName(dimensionFieldNames.get(i));
        }

        // Returns the custom-sort field, if any, so that getTableCalcSetting can add it to
        // extraFields.
        return handleCustomSorting(tcs, tableCalc.getCustomSort(), metadata, requestState);
    }

    /**
     * Applies the same ordering, restart and level-address handling as the nested case, here to a
     * CustomTableCalcSpecification.
     */
    private Field updateTCSettingsForCustom(final TableCalculationSetting.Builder tcs, final CustomTableCalcSpecification tableCalc, final List<Field> dimensions,
        final List<FieldName> dimensionFieldNames, final HBIDatasourceMetadataDelegator metadata, final HBIRequestState requestState) {
        final TableCalcFieldReference breakField = tableCalc.getRestartEvery();

        if (breakField == null) {
            tcs.addAllOrderingField(dimensionFieldNames);
        } else {
            // Only the dimensions after the restart field are used for ordering
            final int index = QueryUtility.tableCalcFindDimensionIndex(breakField, dimensions);
            final List<FieldName> brokenFieldNames = new ArrayList<>();
            for (int i = index + 1; i < dimensionFieldNames.size(); i++) {
                brokenFieldNames.add(dimensionFieldNames.get(i));
            }
            tcs.addAllOrderingField(brokenFieldNames);
        }

        if (tableCalc.getLevelAddress() != null) {
            final int i = QueryUtility.tableCalcFindDimensionIndex(tableCalc.getLevelAddress(), dimensions);
            tcs.setAddressFieldName(dimensionFieldNames.get(i));
        }

        return handleCustomSorting(tcs, tableCalc.getCustomSort(), metadata, requestState);
    }

    /**
     * Encodes relativeTo as one integer address: PREVIOUS and a null relativeTo both give -1, NEXT
     * gives 1, FIRST gives -2 and LAST gives 2. There is no restart handling here, so every
     * dimension orders the calculation.
     */
    private Field updateTCSettingsForDifference(final TableCalculationSetting.Builder tcs, final DifferenceTableCalcSpecification tableCalc, final List<Field> dimensions,
        final List<FieldName> dimensionFieldNames, final HBIDatasourceMetadataDelegator metadata, final HBIRequestState requestState) {
        int address = -1;

        if (tableCalc.getRelativeTo() != null) {
            switch (tableCalc.getRelativeTo()) {
                case LAST:
                    address = 2;
                    break;
                case NEXT:
                    address = 1;
                    break;
                case FIRST:
                    address = -2;
                    break;
                case PREVIOUS:
                    address = -1;
                    break;
            }
        }

        tcs.addAddress(DataValue.newBuilder().setInteger(address));
        tcs.addAllOrderingField(dimensionFieldNames);

        if (tableCalc.getLevelAddress() != null) {
            final int i = QueryUtility.tableCalcFindDimensionIndex(tableCalc.getLevelAddress(), dimensions);
            tcs.setAddressFieldName(dimensionFieldNames.get(i));
        }

        return handleCustomSorting(tcs, tableCalc.getCustomSort(), metadata, requestState);
    }

    /**
     * Orders by all dimensions; the level address and the custom sort are both optional.
     */
    private Field updateTCSettingsForPercentOfTotal(final TableCalculationSetting.Builder tcs, final PercentOfTotalTableCalcSpecification tableCalc,
        final List<Field> dimensions, final List<FieldName> dimensionFieldNames, final HBIDatasourceMetadataDelegator metadata, final HBIRequestState requestState) {
        tcs.addAllOrderingField(dimensionFieldNames);
        if (tableCalc.getLevelAddress() != null) {
            final int i = QueryUtility.tableCalcFindDimensionIndex(tableCalc.getLevelAddress(), dimensions);
            tcs.setAddressFieldName(dimensionFieldNames.get(i));
        }

        return handleCustomSorting(tcs, tableCalc.getCustomSort(), metadata, requestState);
    }

    /**
     * A null rank type makes the enum switch throw NullPointerException. Any value not matched by
     * a case leaves RANK_TYPE_UNSPECIFIED.
     */
    private void updateTCSettingsForRank(final TableCalculationSetting.Builder tcs, final RankTableCalcSpecification tableCalc, final List<Field> dimensions,
        final List<FieldName> dimensionFieldNames) {

        tcs.addAllOrderingField(dimensionFieldNames);

        RankType type = RankType.RANK_TYPE_UNSPECIFIED;
        switch (tableCalc.getRankType()) {
            case COMPETITION:
                type = RankType.RANK_TYPE_COMPETITION;
                break;
            case MODIFIED_COMPETITION:
                type = RankType.RANK_TYPE_MODIFIED_COMPETITION;
                break;
            case DENSE:
                type = RankType.RANK_TYPE_DENSE;
                break;
            case UNIQUE:
                type = RankType.RANK_TYPE_UNIQUE;
        }
        tcs.setRankType(type);
        // Reverse rank sort is set for ascending direction, whereas percentile sets it for
        // descending. A null direction counts as not ascending here.
        tcs.setReverseRankSort(tableCalc.getDirection() == SortDirection.ASC);
    }

    private void updateTCSettingsForPercentile(final TableCalculationSetting.Builder tcs, final PercentileTableCalcSpecification tableCalc,
        final List<Field> dimensions, final List<FieldName> dimensionFieldNames) {

        tcs.addAllOrderingField(dimensionFieldNames);
        // Only DESC sets reverse rank sort; ASC or a null direction leave it false.
        tcs.setReverseRankSort(tableCalc.getDirection() == SortDirection.DESC);
    }

    /**
     * Takes its agg from the spec's aggregation. Ordering honors restartEvery in the same way as
     * nested calculations, keeping only the dimensions after the restart field.
     */
    private Field updateTCSettingsForRunningTotal(final TableCalculationSetting.Builder tcs, final RunningTotalTableCalcSpecification tableCalc,
        final List<Field> dimensions, final List<FieldName> dimensionFieldNames, final HBIDatasourceMetadataDelegator metadata, final HBIRequestState requestState) {

        // Runs after the common builder in getTableCalcSetting, so this agg replaces the one that
        // was passed in there.
        setTCSettingsAggFromHBIAgg(tcs, tableCalc.getAggregation());

        final TableCalcFieldReference breakField = tableCalc.getRestartEvery();

        if (breakField == null) {
            tcs.addAllOrderingField(dimensionFieldNames);
        } else {
            // Only the dimensions after the restart field are used for ordering
            final int index = QueryUtility.tableCalcFindDimensionIndex(breakField, dimensions);
            final List<FieldName> brokenFieldNames = new ArrayList<>();
            for (int i = index + 1; i < dimensionFieldNames.size(); i++) {
                brokenFieldNames.add(dimensionFieldNames.get(i));
            }
            tcs.addAllOrderingField(brokenFieldNames);
        }

        return handleCustomSorting(tcs, tableCalc.getCustomSort(), metadata, requestState);
    }

    /**
     * Turns the window bounds into two addresses, previous negated followed by next. For example,
     * previous 2 and next 1 add -2 and 1. getPrevious and getNext must be non-null because
     * intValue is called on them. The agg set here replaces the common one.
     */
    private Field updateTCSettingsForMoving(final TableCalculationSetting.Builder tcs, final MovingTableCalcSpecification tableCalc, final List<Field> dimensions,
        final List<FieldName> dimensionFieldNames, final HBIDatasourceMetadataDelegator metadata, final HBIRequestState requestState) {

        tcs.addAllOrderingField(dimensionFieldNames);

        setTCSettingsAggFromHBIAgg(tcs, tableCalc.getAggregation());
        // window bounds: previous values as a negative offset, next values as a positive one
        tcs.addAddress(DataValue.newBuilder().setInteger(-tableCalc.getPrevious().intValue()));
        tcs.addAddress(DataValue.newBuilder().setInteger(tableCalc.getNext().intValue()));
        tcs.setIncludeCurrentValueInWindow(tableCalc.getIncludeCurrent());
        tcs.setMakeWindowNullWhenIncomplete(tableCalc.getFillInNull());

        return handleCustomSorting(tcs, tableCalc.getCustomSort(), metadata, requestState);
    }

    /**
     * Maps AVG, MIN and MAX to their VDS aggregations, and any other value to SUMMATION. A null
     * aggregation throws NullPointerException in the switch.
     */
    private void setTCSettingsAggFromHBIAgg(final TableCalculationSetting.Builder tcs, final TableCalcComputedAggregation computedAgg) {
        TableCalcAggType agg;
        switch (computedAgg) {
            case AVG:
                agg = TableCalcAggType.TABLE_CALC_AGG_TYPE_AVERAGE;
                break;
            case MIN:
                agg = TableCalcAggType.TABLE_CALC_AGG_TYPE_MINIMUM;
                break;
            case MAX:
                agg = TableCalcAggType.TABLE_CALC_AGG_TYPE_MAXIMUM;
                break;
            default:
                agg = TableCalcAggType.TABLE_CALC_AGG_TYPE_SUMMATION;
                break;
        }
        tcs.setAgg(agg);
    }

    /**
     * Applies a custom sort to the setting. ASC maps to ascending and anything else to descending,
     * and the sort measure is named from the sort's caption and function. Returns a new Field
     * built from those two values so the caller can register it in extraFields. Returns null,
     * leaving the setting untouched, when there is no sort.
     */
    private Field handleCustomSorting(final TableCalculationSetting.Builder tcs, final TableCalcCustomSort sort, final HBIDatasourceMetadataDelegator metadata,
        final HBIRequestState requestState) {
        // If there is no sort then stop here
        if (sort == null) {
            return null;
        }

        tcs.setDirection(sort.getDirection() == SortDirection.ASC ? com.vallalor.vizdataservice.v1.SortDirection.SORT_DIRECTION_ASCENDING
                : com.vallalor.vizdataservice.v1.SortDirection.SORT_DIRECTION_DESCENDING);
        final Field field = new Field().fieldCaption(sort.getFieldCaption()).function(sort.getFunction());
        tcs.setSortMeasure(FieldName.newBuilder().addComponent(requestState.getDatasourceInternalName()).addComponent(QueryUtility.getTableauFieldName(field, metadata))
            .build());
        return field;
    }

    /**
     * Keeps only fields with a sort priority and orders them by it, lowest first; Stream.sorted
     * keeps equal priorities in field order. For example, priorities 2 and 1 put the priority-1
     * field first. A missing direction defaults to ascending, and each field becomes a natural
     * sort on its qualified name.
     */
    private List<Sort> generateListOfSorts(final Query query, final HBIDatasourceMetadataDelegator metadata, final HBIRequestState requestState) {
        return query.getFields().stream().filter(field -> field.getSortPriority() != null).sorted(Comparator.comparing(Field::getSortPriority)).map(field -> {
            final FieldName fname = FieldName.newBuilder().addComponent(requestState.getDatasourceInternalName()).addComponent(QueryUtility.getTableauFieldName(field, metadata))
                    .build();
            final com.vallalor.vizdataservice.v1.SortDirection dir =
                    field.getSortDirection() == null ? com.vallalor.vizdataservice.v1.SortDirection.SORT_DIRECTION_ASCENDING
                            : field.getSortDirection() == SortDirection.ASC ? com.vallalor.vizdataservice.v1.SortDirection.SORT_DIRECTION_ASCENDING
                                    : com.vallalor.vizdataservice.v1.SortDirection.SORT_DIRECTION_DESCENDING;
            return Sort.newBuilder().setNatural(NaturalSort.newBuilder().setFieldToSort(fname).setDirection(dir)).build();
        }).collect(Collectors.toList());
    }

    /**
     * Qualifies each field with the datasource internal name. For calculated fields, it first
     * rewrites the calculation in place, which changes the caller's Field objects. The name lookup
     * that follows then sees the rewritten field.
     */
    private List<FieldName> generateFieldNames(final List<Field> fields, final HBIDatasourceMetadataDelegator metadata, final List<String> objectGraphIdsInCalculation,
        final HBIRequestState requestState) {
        return fields.stream().map(field -> {
            if (field.getCalculation() != null) {
                swapOutFieldDisplayNamesForFieldNamesInCalculation(field, metadata, objectGraphIdsInCalculation);
            }
            return FieldName.newBuilder().addComponent(requestState.getDatasourceInternalName()).addComponent(QueryUtility.getTableauFieldName(field, metadata)).build();
        }).collect(Collectors.toList());
    }

    /**
     * Because the rewritten text replaces the original on the field, every later reader uses it,
     * including buildColumnProperties.
     */
    private void swapOutFieldDisplayNamesForFieldNamesInCalculation(final Field field, final HBIDatasourceMetadataDelegator metadata, final List<String> objectGraphIdsInCalculation) {
        final String newCalc = m_calculationValidator.replaceFields(field.getCalculation(), true, metadata, objectGraphIdsInCalculation);
        field.setCalculation(newCalc);
    }

    /**
     * Defines columns in this order: query fields, then extra fields, skipping names already
     * defined; one object-id column per collected id; filter fields not yet defined; and finally
     * parameters. fieldNames is the dedup set. buildDataModelColumnProperties adds to it, so later
     * elements see names that earlier ones added.
     */
    private DataModel.Builder buildDataModel(final Query query, final HBIDatasourceMetadataDelegator metadata, final List<Field> extraFields,
        final List<String> objectGraphIdsInCalculation, final HBIRequestState requestState) {
        final DataModel.Builder dataModel = DataModel.newBuilder();
        final Set<String> fieldNames = new HashSet<>();
        final ArrayList<Field> baseFields = new ArrayList<>(query.getFields());
        if (extraFields.size() > 0) {
            baseFields.addAll(extraFields);
        }
        // The stream runs lazily element by element, so the contains check sees names added by
        // earlier fields. For example, two fields that resolve to the same name produce one
        // column.
        List<ColumnProperties> columnProperties = baseFields.stream().filter(field -> !fieldNames.contains(QueryUtility.getTableauFieldName(field, metadata)))
                .map(field -> buildDataModelColumnProperties(field, fieldNames, metadata)).filter(value -> value != null)
                .collect(Collectors.toList());

        // Adds one column per entry in list order; the ids are not deduplicated here.
        final List<ColumnProperties> objectColumnProperties = objectGraphIdsInCalculation.stream().map(objectGraphId -> buildObjectGraphNodeColumnProperties(objectGraphId))
                .collect(Collectors.toList());
        columnProperties.addAll(objectColumnProperties);

        final DataSource.Builder dsBuilder = DataSource.newBuilder().addAllColumnsToAdd(columnProperties);

        // A null filter list yields no columns. The name is added to the set both here and again
        // in buildDataModelColumnProperties; adding it a second time has no effect on a set.
        final List<ColumnProperties> filterColumnProperties = CollectionUtils.emptyIfNull(query.getFilters()).stream().map(filter -> QueryUtility.filterFieldToField(filter.getField()))
                .map(field -> {
                    final String fieldName = QueryUtility.getTableauFieldName(field, metadata);
                    if (fieldNames.contains(fieldName)) {
                        return null; // prevents duplicate column definition, field is already in datamodel
                    } else {
                        fieldNames.add(fieldName);
                        return field;
                    }
                }).filter(field -> field != null).map(field -> buildDataModelColumnProperties(field, fieldNames, metadata)).collect(Collectors.toList());
        dsBuilder.addAllColumnsToAdd(filterColumnProperties);
        dsBuilder.setName(requestState.getDatasourceInternalName());
        dataModel.addDataSource(dsBuilder);

        // Parameters are only added when the query has at least one.
        if (CollectionUtils.isNotEmpty(query.getParameters())) {
            dataModel.addAllParameters(buildParameterSpecifications(query.getParameters(), metadata));
        }
        return dataModel;
    }

    /**
     * The expression name is both the dedup key and the column name. The base name is the metadata
     * field name for plain fields but the caption itself for calculated fields.
     */
    private ColumnProperties buildDataModelColumnProperties(final Field field, final Set<String> fieldNames, final HBIDatasourceMetadataDelegator metadata) {
        final String fieldNameExpression = QueryUtility.getTableauFieldName(field, metadata);
        final String fieldName = field.getCalculation() == null ? metadata.getFieldName(field.getFieldCaption()) : field.getFieldCaption();
        fieldNames.add(fieldNameExpression);
        return buildColumnProperties(field, fieldNameExpression, fieldName, metadata);
    }

    /**
     * Names the column by a fixed internal first component followed by the object id, and sets no
     * type, role or calculation.
     */
    private ColumnProperties buildObjectGraphNodeColumnProperties(final String objectId) {
        return ColumnProperties.newBuilder().setName(FieldName.newBuilder().addComponent("__tableau_internal_object_id__").addComponent(objectId).build()).build();
    }

    /**
     * Chooses the data type in this order: a RANK table calc is integer; a field that QueryUtility
     * does not class as an aggregation, calculation or table calc is string; a COLLECT function is
     * spatial; anything else is real. Table calcs then get a formula, plain calculations get their
     * text, and other fields become a numeric bin or an aggregated instance of the base column.
     */
    private ColumnProperties buildColumnProperties(final Field field, final String fieldNameExpression, final String fieldName, final HBIDatasourceMetadataDelegator metadata) {

        final FieldName fieldFieldName = FieldName.newBuilder().addComponent(fieldNameExpression).build();

        final DataType dataType = (QueryUtility.isTableCalculation(field) && field.getTableCalculation().getTableCalcType() == TableCalcSpecification.TableCalcTypeEnum.RANK)
                ? DataType.DATA_TYPE_INTEGER_TYPE
                : !QueryUtility.isCalculationAggregationOrTableCalc(field) ? DataType.DATA_TYPE_STRING_TYPE
                        : field.getFunction() != null && field.getFunction() == Function.COLLECT ? DataType.DATA_TYPE_SPATIAL_TYPE : DataType.DATA_TYPE_REAL_TYPE;
        final ColumnProperties.Builder properties =
                ColumnProperties.newBuilder().setName(fieldFieldName).setFieldType(QueryUtility.getFieldType(field)).setRole(QueryUtility.getFieldRole(field))
                        .setDataType(dataType);
        if (QueryUtility.isTableCalculation(field)) {
            final Calculation.Builder calculation = Calculation.newBuilder();
            // Formula precedence: the field's own calculation first, then a datasource
            // table-calculation formula, then one generated from the spec and the base field name.
            if (field.getCalculation() != null) {
                calculation.setFormula(field.getCalculation());
            } else if (metadata != null && metadata.getMetadataForField(field.getFieldCaption()).getColumnClass().equals(FieldMetadata.ColumnClassEnum.TABLE_CALCULATION)) {
                calculation.setFormula(metadata.getMetadataForField(field.getFieldCaption()).getFormula());
            } else {
                calculation.setFormula(QueryUtility.getTableCalcFormula(field.getTableCalculation(), field.getFunction(), fieldName));
            }
            properties.setCalc(calculation);
        } else if (field.getCalculation() != null) {
            properties.setCalc(Calculation.newBuilder().setFormula(field.getCalculation()));
        } else {
            // A new numeric bin bins the base column by the field's bin size, so getBinSize must
            // be non-null.
            if (QueryUtility.isNewNumericBin(field)) {
                properties.setNumericBin(
                        NumericBinDefinition.newBuilder().setBinnedColumn(FieldName.newBuilder().addComponent(fieldName)).setBinSize(field.getBinSize().doubleValue()));
            } else {
                properties.setInstance(ColumnInstance.newBuilder().setAgg(QueryUtility.getAggregationType(field)).setBaseColumn(FieldName.newBuilder().addComponent(fieldName)));
            }
        }

        return properties.build();
    }

    /**
     * Names each parameter from metadata by its caption. Its value is converted to the data type
     * in the parameter's metadata record, so the caption must resolve in both lookups.
     */
    private List<com.vallalor.vizdataservice.v1.Parameter> buildParameterSpecifications(final List<Parameter> parameters,
        final HBIDatasourceMetadataDelegator metadata) {
        return parameters.stream().map(param -> {
            final String parameterName = metadata.getParameterName(param.getParameterCaption());

            final com.vallalor.vizdataservice.v1.Parameter.Builder paramBuilder =
                    com.vallalor.vizdataservice.v1.Parameter.newBuilder().setName(FieldName.newBuilder().addComponent(parameterName).build());

            final DataType type = metadata.getParameterRecord(param.getParameterCaption()).getDataType();
            final Object value = param.getValue();

            final DataValue dv = QueryUtility.convertToDataValue(type, value);

            paramBuilder.setValue(dv);

            return paramBuilder.build();
        }).collect(Collectors.toList());
    }

}
