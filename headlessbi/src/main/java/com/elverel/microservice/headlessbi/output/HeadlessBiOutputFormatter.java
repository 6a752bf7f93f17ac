package com.elverel.microservice.headlessbi.output;

import com.vallalor.vizdataservice.v1.DataType;
import com.vallalor.vizdataservice.v1.DataValue;
import com.vallalor.vizdataservice.v1.DatePeriodType;
import com.vallalor.vizdataservice.v1.ObjectGraph;
import com.vallalor.vizdataservice.v1.ParameterRecord;
import com.vallalor.vizdataservice.v1.RowSetDataValues;
import com.vallalor.vizdataservice.v1.SpecialDataValue;
import com.vallalor.vizdataservice.v1.SpecialType;
import com.vallalor.vizdataservice.v1.TableInformation;
import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.exceptions.HeadlessBIResponseStatusException;
import com.elverel.microservice.headlessbi.exceptions.ValidationException;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadataDelegator;
import com.elverel.microservice.headlessbi.model.HBIFieldMetadataRecord;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.util.HBILogger;
import com.elverel.microservice.headlessbi.util.ObjectUtils;
import com.elverel.microservice.headlessbi.util.QueryUtility;
import com.elverel.microservice.headlessbi.util.Row;
import com.elverel.microservice.headlessbi.util.RowValueArray;
import com.elverel.microservice.headlessbi.v1.model.AliasedDataValue;
import com.elverel.microservice.headlessbi.v1.model.AnyValueParameter;
import com.elverel.microservice.headlessbi.v1.model.DatasourceModelOutput;
import com.elverel.microservice.headlessbi.v1.model.Field;
import com.elverel.microservice.headlessbi.v1.model.FieldMetadata;
import com.elverel.microservice.headlessbi.v1.model.ListParameter;
import com.elverel.microservice.headlessbi.v1.model.LogicalTable;
import com.elverel.microservice.headlessbi.v1.model.LogicalTableRelationship;
import com.elverel.microservice.headlessbi.v1.model.LogicalTableRelationshipEndpoint;
import com.elverel.microservice.headlessbi.v1.model.PeriodType;
import com.elverel.microservice.headlessbi.v1.model.QuantitativeDateParameter;
import com.elverel.microservice.headlessbi.v1.model.QuantitativeRangeParameter;
import com.elverel.microservice.headlessbi.v1.model.Query;
import com.elverel.microservice.headlessbi.v1.model.QueryDatasourceOptions;
import com.elverel.microservice.headlessbi.v1.model.ReturnFormat;
import com.elverel.microservice.headlessbi.v1.model.TableCalcSpecification;
import com.elverel.microservice.headlessbi.validation.CalculationValidator;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

/**
 * Service for formatting output from Query response
 */
@Component
public class HeadlessBiOutputFormatter {
  /**
   * Class to store the context of the current request
   */
  public final static class OutputFormatterResponseContext {
    private List<Integer> m_columnMap;
    private List<String> m_columnNames;
    private Map<Integer, Number> m_binSizeMap;
    private long m_expectedRowCount;
    private long m_rowCount;
    private long m_responseSize;
    private boolean m_returnObjects;
    private boolean m_typeSafeAliases;
    private Query m_query;
    private HBIDatasourceMetadataDelegator m_delegator;

    public void setTypeSafeAliases(boolean typeSafeAliases) {
      m_typeSafeAliases = typeSafeAliases;
    }

    public long getExpectedRowCount() {
      return m_expectedRowCount;
    }

    public long getRowCount() {
      return m_rowCount;
    }

    public void setRowCount(long rowCount) {
      m_rowCount = rowCount;
    }

    public long getResponseSize() {
      return m_responseSize;
    }

    public void setResponseSize(long responseSize) {
      m_responseSize = responseSize;
    }

    public Query getQuery() {
      return m_query;
    }
  }

  /**
   * A private class that pairs an original metadata record with a copy of it. The original
   * metadata record contains references to data that should remain static. The copy
   * should be changed for output.
   */
  private static final class HBIFieldMetadataRecordPair {

    /** the original record, read only */
    private final HBIFieldMetadataRecord m_originalRecord;

    /** the copied record that can be altered for output */
    private final HBIFieldMetadataRecord m_newRecord;

    /**
     * Construct an instance given the original record and its copy.
     * @param originalRecord The original record
     * @param newRecord The copy of the record to be altered
     */
    HBIFieldMetadataRecordPair(
            final HBIFieldMetadataRecord originalRecord,
            final HBIFieldMetadataRecord newRecord) {
      m_originalRecord = originalRecord;
      m_newRecord = newRecord;
    }

    /**
     * Access the original record held by this object for the user of the object only to be able to
     * read from. It should never be modified by actors outside of this object.  Any modifications
     * should take place in the alterable record inside the object.
     * @return The original read-only record.
     */
    HBIFieldMetadataRecord getReadOnlyOriginalRecord() {
      return m_originalRecord;
    }

    /**
     * Access the new metadata record.  This is a copy of the original that should be iterated upon
     * to get its fields formatted properly for output.
     * @return The new record that can have its fields modified.
     */
    HBIFieldMetadataRecord getNewRecord() {
      return m_newRecord;
    }
  }

  private LocalizationService m_localizationService; // Localization service
  private final CalculationValidator m_calculationValidator;

  /**
   * Constructor
   * @param localizationService LocalizationService
   * @param calculationValidator CalculationValidator
   */
  public HeadlessBiOutputFormatter(
          LocalizationService localizationService,
          CalculationValidator calculationValidator
          ) {
    m_localizationService = localizationService;
    m_calculationValidator = calculationValidator;
  }

  /**
   * Generate an OutputFormatterResponseContext instance which contains context
   * of the current request which will be used for processRowSet
   *
   * @param tableInformation TableInformation with general query response info
   * @param query Query
   * @param queryOptions QueryDatasourceOptions
   * @param delegator metadata of the datasource
   * @return An OutputFormatterResponseContext instance
   */
  public OutputFormatterResponseContext generateQueryResponseContext(
      TableInformation tableInformation,
      Query query,
      final QueryDatasourceOptions queryOptions,
      final HBIDatasourceMetadataDelegator delegator) {
    OutputFormatterResponseContext context = new OutputFormatterResponseContext();
    final int rows = Optional.ofNullable(queryOptions).map(QueryDatasourceOptions::getRowLimit)
            .orElse(0);
    if (rows > 0) {
      // If a row limit is provided, we may receive fewer rows than the total number of rows
      // reported by VDS in the TableInformation.
      context.m_expectedRowCount = Math.min(tableInformation.getRowCount(), queryOptions.getRowLimit());
    } else {
      context.m_expectedRowCount = tableInformation.getRowCount();
    }
    context.m_responseSize = 0;
    context.m_columnMap = QueryUtility.buildColumnMap(tableInformation, query.getFields(), delegator);
    context.m_binSizeMap = buildBinSizeMap(query, delegator);
    context.m_query = query;
    context.m_delegator = delegator;

    // Initialize column names when objects are returned
    boolean returnObjects = queryOptions != null && ReturnFormat.OBJECTS.equals(queryOptions.getReturnFormat());
    context.m_columnNames = returnObjects ? buildColumnNames(query) : null;

    context.m_returnObjects = returnObjects;

    return context;
  }

  /**
   * Process a row set as returned by VDS, formatting the output rows according
   * to the request format (arrays or objects). This method is expected to be
   * called for each chunk of rows of the RowSetDataValues type.
   *
   * @param rowSet RowSetDataValues
   * @param requestContext An OutputFormatterResponseContext instance of the current request
   * @return List of Objects
   */
  public List<Object> processRowSet(
      RowSetDataValues rowSet,
      OutputFormatterResponseContext requestContext) {
    List<Object> rows = new ArrayList<>(rowSet.getValuesCount() / requestContext.m_columnMap.size());
    for (int i = 0; i < rowSet.getValuesCount(); i+=requestContext.m_columnMap.size()) {
      Object row = requestContext.m_returnObjects ? new Row() : new RowValueArray();

      for (int j = 0; j < requestContext.m_columnMap.size(); j++) {
        Field field = requestContext.m_query.getFields().get(j);
        Object value = formatValue(
                rowSet.getValues(i+requestContext.m_columnMap.get(j)),
                field,
                requestContext.m_binSizeMap == null ? null : requestContext.m_binSizeMap.get(j)
        );

        if (requestContext.m_returnObjects) {
          // Add values to the Object instance
          ((Row) row).addProperty(requestContext.m_columnNames.get(j), value);
        } else {
          // Add the value to the row
          ((RowValueArray) row).add(value);
        }
      }
      rows.add(row);
    }

    // process field aliases
    processAliases(rows, requestContext);

    // Return the formatted data
    return rows;
  }

  /**
   * Formats the metadata result into a collection of FieldMetadata objects.
   * @param metadata metadata result
   * @return List of FieldMetadata's
   */
  public List<FieldMetadata> formatMetadataOutput(HBIDatasourceMetadataDelegator metadata) {
    return metadata.getMetadataRecords().stream()
            .map(this::copyRecord)
            .map(pair -> this.formatMetadataFormulas(pair, metadata))
            .map(HBIFieldMetadataRecordPair::getNewRecord)
            .filter(metadata::handleHiddenFields)
            .collect(Collectors.toList());
  }

  /**
   * Copy a record as the pair with one copy as the copy that should be iterated upon.
   * @param record The record to copy
   * @return The pair of copied records.
   */
  private HBIFieldMetadataRecordPair
        copyRecord(HBIFieldMetadataRecord record) {
    return new HBIFieldMetadataRecordPair(record, new HBIFieldMetadataRecord(record));
  }

  /**
   * Formats the metadata formulas into a human readable format by replacing cryptic field names
   * with user specified field names.
   * @param pair The pair of original and parallel copied field metadata records.  The parallel copy
   *             can be iterated while the original is used as input.
   * @param metadata The metadata of this datasource
   * @return The pair of the copied record.
   */
  private HBIFieldMetadataRecordPair formatMetadataFormulas(
        HBIFieldMetadataRecordPair pair, HBIDatasourceMetadataDelegator metadata) {
    // Grab the two records
    HBIFieldMetadataRecord originalRecord = pair.getReadOnlyOriginalRecord();
    HBIFieldMetadataRecord newRecord = pair.getNewRecord();

    // Work on the original record to get a properly formatted formula
    String processedFormula = getFormattedMetadataFormula(originalRecord, metadata);

    // Set the formula in the new Record unless it's a group column, then we know we should null
    if (newRecord.getColumnClass() != FieldMetadata.ColumnClassEnum.GROUP) {
      newRecord.setFormula(processedFormula);
    } else {
      newRecord.setFormula(null);
    }
    // Handle group formulas.
    metadata.handleGroupFormulas(newRecord);

    // Handle Remote field names if the delegator needs that.
    metadata.handleRemoteNames(newRecord);

    return pair;
  }

  private String getFormattedMetadataFormula(
          HBIFieldMetadataRecord record,
          HBIDatasourceMetadataDelegator metadata) {
    // Pull out the formula.
    String formula = record.getFormula();
    String processedFormula = formula;

    // Pull out the processed formula.
    if (formula != null) {
      // Group columns keep their formula unchanged here; field names are only replaced for other columns.
      if (!record.getColumnClass().equals(FieldMetadata.ColumnClassEnum.GROUP)) {
        try {
          processedFormula = m_calculationValidator.replaceFields(formula, false, metadata);
        } catch (ValidationException ex) {
          // Fail safe - if there's a validation exception in this case, we should set the
          // formula to be what the original formula is.
          processedFormula = formula;
        }
      }
    }
    return processedFormula;
  }

  /**
   * Formats the data model result into the new DatasourceModel result
   * @param objectGraph data model result
   * @return DatasourceModelOutput
   */
  public DatasourceModelOutput formatDatasourceModelOutput(ObjectGraph objectGraph) {
    if (objectGraph == null) {
      throw new HeadlessBIResponseStatusException(
          HttpStatus.INTERNAL_SERVER_ERROR,
          HeadlessBIErrorCode.DATASOURCE_MODEL_UNDEFINED,
          m_localizationService.getMessage("exceptions.vizdataservice.datasource_datamodel_error")
      );
    }

    if (objectGraph.getObjectsList().isEmpty()) {
      throw new HeadlessBIResponseStatusException(
          HttpStatus.BAD_REQUEST,
          HeadlessBIErrorCode.DATASOURCE_MODEL_UNDEFINED,
          m_localizationService.getMessage("exceptions.vizdataservice.datasource_datamodel_error")
      );
    }

    DatasourceModelOutput output = new DatasourceModelOutput();

    List<LogicalTable> logicalTables = objectGraph.getObjectsList().stream().map(vdsNode -> {
      LogicalTable node = new LogicalTable();

      node.setLogicalTableId(vdsNode.getId());
      node.setCaption(vdsNode.getCaption());

      if(!StringUtils.isEmpty(vdsNode.getDescription())) {
        node.setDescription(vdsNode.getDescription());
      }

      return node;
    }).collect(Collectors.toList());

    List<LogicalTableRelationship> logicalTableRelationships = objectGraph.getRelationshipsList().stream().map(vdsRelationship -> {
      LogicalTableRelationship relationship = new LogicalTableRelationship();
      LogicalTableRelationshipEndpoint fromEndpoint = new LogicalTableRelationshipEndpoint();
      fromEndpoint.setLogicalTableId(vdsRelationship.getFirstEndPoint().getObjectId());

      LogicalTableRelationshipEndpoint toEndpoint = new LogicalTableRelationshipEndpoint();
      toEndpoint.setLogicalTableId(vdsRelationship.getSecondEndPoint().getObjectId());

      relationship.setFromLogicalTable(fromEndpoint);
      relationship.setToLogicalTable(toEndpoint);
      if(vdsRelationship.hasExpression()) {
        relationship.setExpression(ObjectUtils.expressionAdapter(vdsRelationship.getExpression()));
      }
      return relationship;
    }).collect(Collectors.toList());

    output.setLogicalTables(logicalTables);
    output.setLogicalTableRelationships(logicalTableRelationships);

    return output;
  }

  private Map<Integer, Number> buildBinSizeMap(Query query, HBIDatasourceMetadataDelegator metadata) {
    Map<Integer, Number> binSizeMap = new HashMap<>();

    for (int i = 0; i < query.getFields().size(); i++) {
      Field field = query.getFields().get(i);
      // Check for a locally specified bin size
      if (QueryUtility.isNewNumericBin(field)) {
        BigDecimal binSize = field.getBinSize();
        if (binSize.scale() <= 0) {
          // No information after the radix point. It's an Integer
          binSizeMap.put(i, binSize.longValue());
        } else {
          // It's a real.
          binSizeMap.put(i, binSize.doubleValue());
        }
      } else if (QueryUtility.isCalculationAggregationOrTableCalc(field)) {
        // If there's a calculation, check for calc aggregation or table calc, and skip that field
      } else {
        // Look up the field in the metadata of the datasource
        HBIFieldMetadataRecord record = metadata.getMetadataForField(field.getFieldCaption());

        // Check for a globally specified bin size from column class bin
        if (record.getColumnClass() == FieldMetadata.ColumnClassEnum.BIN) {
          Optional<String> binSizeFormula = QueryUtility.extractBinSizeFromFormula(record.getFormula());

          // Pull the bin size out of the formula, if we can
          if (binSizeFormula.isPresent()) {
            Number size = QueryUtility.parseNumericBin(binSizeFormula.get(), query.getParameters(),
                metadata.getParameterRecords());

            // Have the size. Make sure it's not null
            if (size == null) {
              throw new HeadlessBIResponseStatusException(
                  HttpStatus.INTERNAL_SERVER_ERROR,
                  HeadlessBIErrorCode.BIN_SIZE_UNDEFINED,
                  m_localizationService.getMessage("output.formatter.bin_size_undefined", field.getFieldCaption())
              );
            }

            // Put it in as a value for later use
            binSizeMap.put(i, size);
          }
        }
      }
    }

    return binSizeMap.isEmpty() ? null : binSizeMap;
  }

  private List<String> buildColumnNames(Query query) {
    return query.getFields()
      .stream()
      .map(field -> {
          String fieldName = field.getFieldCaption();
          if (field.getFieldAlias() != null) {
            fieldName = field.getFieldAlias();
          } else if (QueryUtility.isTableCalculation(field)) {
            // Prepend names to the fieldName.
            TableCalcSpecification secondTc = QueryUtility.getSecondaryTableCalculation(field.getTableCalculation());
            String secondary = secondTc != null ? QueryUtility.getTableCalcPrefixName(secondTc) : "";

            fieldName = secondary
                + QueryUtility.getTableCalcPrefixName(field.getTableCalculation())
                + fieldName;
          } else if (field.getFunction() != null && !QueryUtility.CALCULATION_ONLY_FUNCTIONS.contains(field.getFunction())) {
            fieldName = QueryUtility.getAggregationTypeStringFromFunction(field.getFunction())
              + "("
              + fieldName
              + ")";
          } else if (QueryUtility.isNewNumericBin(field)) {
            fieldName = fieldName + " (bin)";
          }
          return fieldName;
      })
      .collect(Collectors.toList());
  }

  private boolean isDataValueNull(DataValue dv) {
    return (dv.hasCompactSpecial() && dv.getCompactSpecial().equals(SpecialType.SPECIAL_TYPE_NULL))
        || (dv.hasSpecial() && dv.getSpecial().equals(SpecialDataValue.newBuilder().setSpecialType(SpecialType.SPECIAL_TYPE_NULL).build()));
  }

  /*
   * Needs to be aware of the bins and what the bin size is. Also calculations and aggregations can have bins, so need
   * to look out for that.
   *
   * TODO Handle date time bins
   * TODO Handle bins in table calculations
   */
  private Object formatValue(DataValue dv, Field field, Number binSize) {
    if (binSize != null && !isDataValueNull(dv)) {
      BigDecimal binSizeBigDecimal;
      if (binSize instanceof Integer) {
        binSizeBigDecimal = BigDecimal.valueOf(((Integer) binSize).intValue());
      } else if (binSize instanceof Long) {
        binSizeBigDecimal = BigDecimal.valueOf(((Long) binSize).longValue());
      } else if (binSize instanceof Double) {
        binSizeBigDecimal = BigDecimal.valueOf(((Double) binSize).doubleValue());
      } else {
        // Default case. Invoke double value on the number;
        binSizeBigDecimal = BigDecimal.valueOf(binSize.doubleValue());
      }

      Object dataValue = QueryUtility.dataValueToObject(dv, null);
      BigDecimal dataValueBigDecimal;
      if (dataValue instanceof Long) {
        dataValueBigDecimal = BigDecimal.valueOf(((Long) dataValue).longValue());
      } else if (dataValue instanceof Double) {
        dataValueBigDecimal = BigDecimal.valueOf(((Double) dataValue).doubleValue());
      } else {
        // Default case. Invoke double value on the number;
        dataValueBigDecimal = BigDecimal.valueOf(((Number) dataValue).doubleValue());
      }

      return dataValueBigDecimal.multiply(binSizeBigDecimal);
    } else {
      return QueryUtility.dataValueToObject(dv, field.getMaxDecimalPlaces());
    }
  }

  /*
   * Replaces row values with their aliases from the datasource metadata.
   */
  private void processAliases(List<Object> rows, OutputFormatterResponseContext requestContext) {

    Map<Object, Object> aliases;

    // For each of the columns
    for (int i = 0; i < requestContext.m_query.getFields().size(); i++) {
      Field field = requestContext.m_query.getFields().get(i);
      if (field.getCalculation() == null) {
        // Only fields without a calculation are looked up in the metadata for aliases
        HBIFieldMetadataRecord record = requestContext.m_delegator.getMetadataForField(field.getFieldCaption());
        aliases = record.getAliasesMap();

        if (aliases != null) {
          // Run through all of the rows
          for (Object row : rows) {
            if (requestContext.m_returnObjects) {
              Row objectRow = (Row) row;
              Object originalValue = objectRow.getPropertyValue(i);
              Object aliasedValue = aliases.get(originalValue);
              if (shouldApplyAlias(originalValue, aliasedValue, requestContext.m_typeSafeAliases)) {
                objectRow.update(i, aliasedValue);
              }
            } else {
              RowValueArray arrayRow = (RowValueArray) row;
              Object originalValue = arrayRow.get(i);
              Object aliasedValue = aliases.get(originalValue);
              if (shouldApplyAlias(originalValue, aliasedValue, requestContext.m_typeSafeAliases)) {
                arrayRow.update(i, aliasedValue);
              }
            }
          }
        }
      }
    }
  }

  private static boolean shouldApplyAlias(Object originalValue, Object aliasedValue, boolean typeSafe) {
    if (aliasedValue == null) {
      return false;
    }
    if (typeSafe && originalValue != null && !aliasedValue.getClass().equals(originalValue.getClass())) {
      return false;
    }
    return true;
  }

  /**
   * Formats the VizDataService parameter result into a collection of ParameterRecord objects.
   *
   * @param vdsParameters parameter result
   * @return List of ParameterRecord's
   */
  public List<com.elverel.microservice.headlessbi.v1.model.ParameterRecord> formatParameterOutput(
      Map<String, ParameterRecord> vdsParameters) {

    List<com.elverel.microservice.headlessbi.v1.model.ParameterRecord> parameterRecords = new ArrayList<>();

    for (ParameterRecord parameter : vdsParameters.values()) {
      switch (parameter.getDomainType()) {
        case PARAMETER_TYPES_DOMAIN_TYPE_ANY:
          parameterRecords.add(convertAnyValueParameter(parameter));
          break;
        case PARAMETER_TYPES_DOMAIN_TYPE_RANGE:
          parameterRecords.add(convertRangeParameter(parameter));
          break;
        case PARAMETER_TYPES_DOMAIN_TYPE_LIST:
          parameterRecords.add(convertListParameter(parameter));
          break;
        default:
          throw new HeadlessBIResponseStatusException(
              HttpStatus.INTERNAL_SERVER_ERROR,
              HeadlessBIErrorCode.PARAMETER_DOMAIN_UNDEFINED,
              m_localizationService.getMessage("output.formatter.parameter_domain_undefined")
          );
      }
    }

    return parameterRecords;
  }

  private AnyValueParameter convertAnyValueParameter(ParameterRecord vdsParameter) {
    AnyValueParameter hbiParameter = new AnyValueParameter();
    hbiParameter.setParameterType(com.elverel.microservice.headlessbi.v1.model.ParameterRecord.ParameterTypeEnum.ANY_VALUE);
    convertParameterCommonProperties(hbiParameter, vdsParameter);
    return hbiParameter;
  }

  private com.elverel.microservice.headlessbi.v1.model.ParameterRecord convertRangeParameter(ParameterRecord vdsParameter) {

    DataType currType = vdsParameter.getDataType();
    // Depending on the data type, different models of ParameterRecord should be used
    if (currType.equals(DataType.DATA_TYPE_DATE_TYPE) || currType.equals(DataType.DATA_TYPE_DATETIME_TYPE)) {
      return convertQuantitativeDateParameter(vdsParameter);
    } else {
      // Default to numeric
      return convertQuantitativeRangeParameter(vdsParameter);
    }
  }

  private QuantitativeDateParameter convertQuantitativeDateParameter(ParameterRecord vdsParameter) {
    QuantitativeDateParameter hbiParameter = new QuantitativeDateParameter();

    hbiParameter.setParameterType(com.elverel.microservice.headlessbi.v1.model.ParameterRecord.ParameterTypeEnum.QUANTITATIVE_DATE);
    convertParameterCommonProperties(hbiParameter, vdsParameter);
    if (!vdsParameter.getIsMinOpen()) {
      hbiParameter.setMinDate(convertDateDataValue(vdsParameter.getMin()));
    }
    if (!vdsParameter.getIsMaxOpen()) {
      hbiParameter.setMaxDate(convertDateDataValue(vdsParameter.getMax()));
    }
    if (vdsParameter.hasGranularity()) {
      BigDecimal granularityValue = convertNumericDataValue(vdsParameter.getGranularity());
      hbiParameter.setPeriodType(convertPeriodType(vdsParameter.getGranularityPeriodType()));
      hbiParameter.setPeriodValue(granularityValue);
    }

    return hbiParameter;
  }

  private QuantitativeRangeParameter convertQuantitativeRangeParameter(ParameterRecord vdsParameter) {
    QuantitativeRangeParameter hbiParameter = new QuantitativeRangeParameter();

    hbiParameter.setParameterType(com.elverel.microservice.headlessbi.v1.model.ParameterRecord.ParameterTypeEnum.QUANTITATIVE_RANGE);
    convertParameterCommonProperties(hbiParameter, vdsParameter);
    if (!vdsParameter.getIsMinOpen()) {
      hbiParameter.setMin(convertNumericDataValue(vdsParameter.getMin()));
    }
    if (!vdsParameter.getIsMaxOpen()) {
      hbiParameter.setMax(convertNumericDataValue(vdsParameter.getMax()));
    }
    if (vdsParameter.hasGranularity()) {
      BigDecimal granularityValue = convertNumericDataValue(vdsParameter.getGranularity());
      hbiParameter.setStep(granularityValue);
    }

    return hbiParameter;
  }

  private ListParameter convertListParameter(ParameterRecord vdsParameter) {
    ListParameter hbiParameter = new ListParameter();

    hbiParameter.setParameterType(com.elverel.microservice.headlessbi.v1.model.ParameterRecord.ParameterTypeEnum.LIST);
    convertParameterCommonProperties(hbiParameter, vdsParameter);

    List<AliasedDataValue> hbiMembers = new ArrayList<>();
    int memberSize = vdsParameter.getMemberListList().size();

    for (int i = 0; i < memberSize; i++) {
      AliasedDataValue aliasedDataValue = new AliasedDataValue();
      aliasedDataValue.setValue(convertDataValue(vdsParameter.getMemberList(i)));
      // Only set the alias if the member list and alias list sizes match
      // and the alias for this member is not empty
      if (vdsParameter.getAliasListList().size() == memberSize
              && StringUtils.isNotEmpty(vdsParameter.getAliasList(i))) {
        aliasedDataValue.setAlias(vdsParameter.getAliasList(i));
      }
      hbiMembers.add(aliasedDataValue);
    }
    hbiParameter.setMembers(hbiMembers);

    return hbiParameter;
  }

  private void convertParameterCommonProperties(com.elverel.microservice.headlessbi.v1.model.ParameterRecord hbiParameter, ParameterRecord vdsParameter) {
    hbiParameter.setParameterName(QueryUtility.getParameterNameFromVDSParameter(vdsParameter));
    hbiParameter.setParameterCaption(vdsParameter.getCaption());
    hbiParameter.setDataType(convertDataType(vdsParameter.getDataType()));
    hbiParameter.setValue(convertDataValue(vdsParameter.getValue()));
  }

  private com.elverel.microservice.headlessbi.v1.model.DataType convertDataType(DataType vdsDataType) {

    // Reaching an unsupported type means a value mapping is missing.
    // A warning is logged in this case and null is returned.
    switch (vdsDataType) {
      case DATA_TYPE_INTEGER_TYPE:
        return com.elverel.microservice.headlessbi.v1.model.DataType.INTEGER;
      case DATA_TYPE_BOOLEAN_TYPE:
        return com.elverel.microservice.headlessbi.v1.model.DataType.BOOLEAN;
      case DATA_TYPE_REAL_TYPE:
        return com.elverel.microservice.headlessbi.v1.model.DataType.REAL;
      case DATA_TYPE_DATE_TYPE:
        return com.elverel.microservice.headlessbi.v1.model.DataType.DATE;
      case DATA_TYPE_DATETIME_TYPE:
        return com.elverel.microservice.headlessbi.v1.model.DataType.DATETIME;
      case DATA_TYPE_STRING_TYPE:
        return com.elverel.microservice.headlessbi.v1.model.DataType.STRING;
      default:
        HBILogger.logWarnDirect("Unsupported parameter type: " + vdsDataType);
        return null;
    }
  }

  private PeriodType convertPeriodType(DatePeriodType vdsDatePeriodType) {
    switch (vdsDatePeriodType) {
      case DATE_PERIOD_TYPE_PERIOD_YEAR:
      case DATE_PERIOD_TYPE_PERIOD_ISOYEAR:
        return PeriodType.YEARS;
      case DATE_PERIOD_TYPE_PERIOD_QUARTER:
      case DATE_PERIOD_TYPE_PERIOD_ISOQUARTER:
        return PeriodType.QUARTERS;
      case DATE_PERIOD_TYPE_PERIOD_MONTH:
        return PeriodType.MONTHS;
      case DATE_PERIOD_TYPE_PERIOD_WEEK:
        return PeriodType.WEEKS;
      case DATE_PERIOD_TYPE_PERIOD_DAY:
        return PeriodType.DAYS;
      case DATE_PERIOD_TYPE_PERIOD_HOUR:
        return PeriodType.HOURS;
      case DATE_PERIOD_TYPE_PERIOD_MINUTE:
        return PeriodType.MINUTES;
      default:
        HBILogger.logWarnDirect("Unsupported period type: " + vdsDatePeriodType);
        return null;
    }
  }

  private Object convertDataValue(DataValue vdsDataValue) {
    if (vdsDataValue.hasDate() || vdsDataValue.hasDatetime()) {
      return convertDateDataValue(vdsDataValue);
    }

    if (vdsDataValue.hasReal() || vdsDataValue.hasDecimal() || vdsDataValue.hasInteger()) {
      return convertNumericDataValue(vdsDataValue);
    }

    return QueryUtility.dataValueToObject(vdsDataValue, null);
  }

  private BigDecimal convertNumericDataValue(DataValue vdsDataValue) {
    BigDecimal value = QueryUtility.convertNumericDataValue(vdsDataValue);

    // Don't throw an exception on null values, we don't want to impact users over this.
    if (value == null) {
      HBILogger.logWarnDirect("Failed to convert numeric data value: " + vdsDataValue);
      return null;
    }

    return value;
  }

  private String convertDateDataValue(DataValue vdsDataValue) {
    LocalDateTime dateTime = QueryUtility.convertDateDataValue(vdsDataValue);

    if (dateTime != null) {
      if (vdsDataValue.hasDate()) {
        return dateTime.format(DateTimeFormatter.ISO_DATE); // "yyyy-MM-dd"
      } else if (vdsDataValue.hasDatetime()) {
        return dateTime.format(DateTimeFormatter.ISO_DATE_TIME); // "yyyy-MM-dd'T'HH:mm:ss"
      }
    }

    // Don't throw an exception on null values, we don't want to impact users over this.
    HBILogger.logWarnDirect("Failed to convert date data value: " + vdsDataValue);
    return null;
  }
}
