package com.elverel.microservice.headlessbi.util;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.vallalor.vizdataservice.v1.ObjectGraph;
import com.vallalor.vizdataservice.v1.ObjectGraphNode;
import com.vallalor.vizdataservice.v1.ObjectModelRelationship;
import com.vallalor.vizdataservice.v1.ParameterRecord;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadataDelegator;
import com.elverel.microservice.headlessbi.model.HBIFieldMetadataRecord;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.v1.model.DataType;
import com.elverel.microservice.headlessbi.v1.model.FieldMetadata;
import com.elverel.microservice.headlessbi.v1.model.FieldRelationshipExpression;
import com.elverel.microservice.headlessbi.v1.model.FieldRole;
import com.elverel.microservice.headlessbi.v1.model.Function;
import com.elverel.microservice.headlessbi.v1.model.RelationshipExpressionItem;
import com.elverel.microservices.headlessbi.waii.SemanticModelApiNameParser;
import com.waii.semanticmodel.api.v1.model.DataTypeEnum;
import com.waii.semanticmodel.api.v1.model.ExternalConnection;
import com.waii.semanticmodel.api.v1.model.SemanticAggregationTypeEnum;
import com.waii.semanticmodel.api.v1.model.SemanticCalculatedFieldLevelEnum;
import com.waii.semanticmodel.api.v1.model.SemanticCalculation;
import com.waii.semanticmodel.api.v1.model.SemanticContextEntry;
import com.waii.semanticmodel.api.v1.model.SemanticDataObject;
import com.waii.semanticmodel.api.v1.model.SemanticDimension;
import com.waii.semanticmodel.api.v1.model.SemanticExternalConnectionType;
import com.waii.semanticmodel.api.v1.model.SemanticFieldBase;
import com.waii.semanticmodel.api.v1.model.SemanticJoinFieldReferenceTypeEnum;
import com.waii.semanticmodel.api.v1.model.SemanticJoinOperatorTypeEnum;
import com.waii.semanticmodel.api.v1.model.SemanticJoinTypeEnum;
import com.waii.semanticmodel.api.v1.model.SemanticMeasurement;
import com.waii.semanticmodel.api.v1.model.SemanticModel;
import com.waii.semanticmodel.api.v1.model.SemanticParameter;
import com.waii.semanticmodel.api.v1.model.SemanticRelationship;
import com.waii.semanticmodel.api.v1.model.SemanticRelationshipCriteria;
import com.waii.semanticmodel.api.v1.model.TableauPublishedDataSourceContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * MetadataToSDMMapper is responsible for converting field metadata from HBIModel
 * into a SemanticModel.
 */
@Component
public class MetadataToSDMMapper {


  /**
   * The hierarchy adapter applies to every enum type. Enums are written by toString() instead of
   * Gson's default of the constant name.
   */
  private static final Gson GSON = new GsonBuilder()
      .registerTypeHierarchyAdapter(Enum.class, new EnumSerializer())
      .create();

  private static final String SEMANTIC_MODEL_DEFAULT_DATASPACE = "default";

  private static final String SDM_DATA_OBJECT_NAME = "NOT_RELATED_TO_DC_EXTERNAL";

  private final LocalizationService m_localizationService;

  @Autowired
  public MetadataToSDMMapper(LocalizationService localizationService) {
    m_localizationService = localizationService;
  }

  /**
   * Maps field metadata from HBIModel into a SemanticModel
   *
   * @param delegator HBIDatasourceMetadataDelegator containing field information
   * @return SemanticModel representing the semantic model definition
   * @throws RuntimeException if fieldCaption is null
   */
  public SemanticModel mapFieldsToSemanticDefinition(HBIDatasourceMetadataDelegator delegator) {
    // With no API name, date or label, the model's id, API name, last modified date and label stay
    // unset.
    return mapFieldsToSemanticDefinition(delegator, null, null, null);
  }

  /**
   * Overload that accepts the API name, modified date and label for the resolved datasource.
   */
  public SemanticModel mapFieldsToSemanticDefinition(
      HBIDatasourceMetadataDelegator delegator, String sdmApiName, String lastModifiedDate, String datasourceLabel) {
    Collection<HBIFieldMetadataRecord> columnMetadata = delegator.getMetadataRecords();
    Map<String, ParameterRecord> parameterMetadata = delegator.getParameterRecords();
    ObjectGraph objectGraph = delegator.getObjectGraph();
    return populateSemanticModel(columnMetadata, parameterMetadata, objectGraph, sdmApiName, lastModifiedDate, datasourceLabel);
  }

  /**
   * Converts field metadata to a Semantic Model API v1 SemanticModel serialized as JSON.
   * Semantic context is omitted (null).
   *
   * @param delegator HBIDatasourceMetadataDelegator containing field information
   * @return Semantic Model v1 SemanticModel JSON represented as a string
   */
  public String mapFieldsToSemanticDefinitionJson(
      HBIDatasourceMetadataDelegator delegator, String sdmApiName, String lastModifiedDate, String datasourceLabel) {
    return mapFieldsToSemanticDefinitionJson(delegator, sdmApiName, lastModifiedDate, datasourceLabel, null);
  }

  /**
   * Like {@link #mapFieldsToSemanticDefinitionJson(HBIDatasourceMetadataDelegator, String, String, String)}
   * but sets {@code semanticContext} when {@code tkSemanticContext} is non-null and non-empty.
   *
   * @param tkSemanticContext semantic context entries, or null to omit
   */
  public String mapFieldsToSemanticDefinitionJson(
      HBIDatasourceMetadataDelegator delegator,
      String sdmApiName,
      String lastModifiedDate,
      String datasourceLabel,
      List<SemanticContextEntry> tkSemanticContext) {
    SemanticModel semanticModel = mapFieldsToSemanticDefinition(delegator, sdmApiName, lastModifiedDate, datasourceLabel);
    // An empty list is treated the same as null, and no semantic context is set.
    if (tkSemanticContext != null && !tkSemanticContext.isEmpty()) {
      semanticModel.setSemanticContext(tkSemanticContext);
    }
    // The dataspace is always overwritten with the default value.
    semanticModel.setDataspace(SEMANTIC_MODEL_DEFAULT_DATASPACE);
    // Without a label, fall back to the datasource label or else the API name.
    if (semanticModel.getLabel() == null) {
      // A non-empty datasource label was already set during population. So this fallback is used
      // only when that label is null or empty, and it yields the API name, which may itself be
      // null.
      String effectiveLabel = datasourceLabel != null && !datasourceLabel.isEmpty()
          ? datasourceLabel
          : semanticModel.getApiName();
      semanticModel.setLabel(effectiveLabel);
    }
    // The connection id is the model id, so it overrides the parsed values whenever an API name
    // was given. It is null when no API name was passed.
    String connectionId = semanticModel.getId();
    semanticModel.setExternalConnections(buildExternalConnectionsFromApiName(
        semanticModel.getApiName(),
        semanticModel.getLabel(),
        semanticModel.getLastModifiedDate(),
        connectionId));
    return GSON.toJson(semanticModel);
  }

  /**
   * Populates a SemanticModel with field information
   */
  private SemanticModel populateSemanticModel(
      Collection<HBIFieldMetadataRecord> metadataRecords,
      Map<String, ParameterRecord> parameterMetadata,
      ObjectGraph objectGraph,
      String sdmApiName,
      String lastModifiedDate,
      String datasourceLabel) {
    SemanticModel semanticModel = new SemanticModel();
    Map<String, Set<String>> dataObjectApiNames = new HashMap<>();

    // Set the SDM API name
    if (sdmApiName != null) {
      semanticModel.setApiName(sdmApiName);
      // Model id is the workbook datasource id for workbook embedded API names, otherwise the API name itself
      String datasourceId = extractDatasourceIdFromApiName(sdmApiName);
      semanticModel.setId(datasourceId);
    }
    if (lastModifiedDate != null) {
      semanticModel.setLastModifiedDate(lastModifiedDate);
    }
    if (datasourceLabel != null && !datasourceLabel.isEmpty()) {
      semanticModel.setLabel(datasourceLabel);
    }

    Map<String, SemanticDataObject> semanticDataObjects = convertObjectGraphToSemanticDataObjects(
        objectGraph
    );
    // This list copies the map's values as they are now, in HashMap order. Data objects created
    // later are appended to the model by getSemanticDataObject. Fields added later to existing
    // objects still appear, because the instances are shared.
    semanticModel.setSemanticDataObjects(new ArrayList<>(semanticDataObjects.values()));
    semanticModel.setSemanticCalculatedDimensions(new ArrayList<>());
    semanticModel.setSemanticCalculatedMeasurements(new ArrayList<>());

    // Process each column metadata to populate data objects and calculated fields
    if (metadataRecords != null) {
      // Sort records by fieldName for deterministic iteration order
      List<HBIFieldMetadataRecord> sortedRecords = metadataRecords.stream()
          .sorted(Comparator.comparing(FieldMetadata::getFieldName))
          .collect(Collectors.toList());
      
      for (HBIFieldMetadataRecord record : sortedRecords) {
        processFieldMetadata(record, semanticModel, semanticDataObjects, dataObjectApiNames);
      }
    }

    List<SemanticParameter> semanticParameters = new ArrayList<>();
    if (parameterMetadata != null) {
      for (ParameterRecord record : parameterMetadata.values()) {
        processParameter(record, semanticParameters);
      }
    }
    semanticModel.setSemanticParameters(semanticParameters);

    // Relationships must be built after all fields are placed. Criteria look up join fields in the
    // data objects' dimension and measurement lists, which are empty before the loop above fills
    // them. The map also holds data objects created while fields were processed.
    semanticModel.setSemanticRelationships(new ArrayList<>(
        createSemanticRelationships(objectGraph, semanticDataObjects)));

    return semanticModel;
  }

  private void processParameter(
      ParameterRecord parameterMetadata,
      List<SemanticParameter> semanticParameters) {
    
    DataTypeEnum dataType = mapToSemanticDataType(parameterMetadata.getDataType());

    SemanticParameter semanticParameter = new SemanticParameter();
    String parameterName = QueryUtility.getParameterNameFromVDSParameter(parameterMetadata);

    semanticParameter.setApiName(parameterName);
    semanticParameter.setExternalId(parameterName);
    semanticParameter.setDataType(dataType);
    semanticParameter.setLabel(parameterMetadata.getCaption());
    semanticParameter.setDefaultValue(parameterMetadata.getValue().toString());
    semanticParameter.setExternalDataType(dataType.toString());
    semanticParameters.add(semanticParameter);
  }

  private List<SemanticRelationship> createSemanticRelationships(
      ObjectGraph objectGraph,
      Map<String, SemanticDataObject> logicalTableIdToSemanticDataObject) {

    if (objectGraph == null || objectGraph.getRelationshipsList().isEmpty()) {
      return new ArrayList<>();
    }

    return objectGraph.getRelationshipsList().stream()
      .map(relationship -> {
        // A relationship missing either endpoint, or pointing at a logical table with no data
        // object, is dropped without a log.
        if (!relationship.hasFirstEndPoint() ||!relationship.hasSecondEndPoint()) {
          return null;
        }

        String leftLogicalTableId = relationship.getFirstEndPoint().getObjectId();
        String rightLogicalTableId = relationship.getSecondEndPoint().getObjectId();
        SemanticDataObject leftDataObject = logicalTableIdToSemanticDataObject.get(leftLogicalTableId);
        SemanticDataObject rightDataObject = logicalTableIdToSemanticDataObject.get(rightLogicalTableId);

        if (leftDataObject == null || rightDataObject == null) {
          return null;
        }

        return generateRelationshipWithCriteria(leftDataObject, rightDataObject, relationship);
      })
      .filter(Objects::nonNull)
      .toList();
  }

  private SemanticRelationship generateRelationshipWithCriteria(
    SemanticDataObject leftDataObject,
    SemanticDataObject rightDataObject,
    ObjectModelRelationship objectModelRelationship) {

    SemanticRelationship relationship = generateRelationship(
      leftDataObject,
      rightDataObject);

    List<SemanticRelationshipCriteria> criteria =
      buildCriteriaFromObjectModelRelationship(
        objectModelRelationship,
        leftDataObject,
        rightDataObject);

    // A relationship is kept even when no criterion resolves, so its criteria list can be empty.
    relationship.setCriteria(criteria);
    return relationship;
  }

  private SemanticRelationship generateRelationship(
    SemanticDataObject leftDataObject,
    SemanticDataObject rightDataObject) {

    SemanticRelationship relationship = new SemanticRelationship();
    relationship.setLeftSemanticDefinitionApiName(leftDataObject.getApiName());
    relationship.setRightSemanticDefinitionApiName(rightDataObject.getApiName());
    relationship.setJoinType(SemanticJoinTypeEnum.AUTO);
    // Label generated from the left and right data object labels
    String relationshipLabel = leftDataObject.getLabel() + " : " + rightDataObject.getLabel();
    relationship.setLabel(relationshipLabel);
    relationship.setCriteria(List.of());
    relationship.setIsEnabled(true);
    return relationship;
  }

  /**
   * Build criteria from ObjectModelRelationship using FieldRelationshipExpression
   */
  private List<SemanticRelationshipCriteria> buildCriteriaFromObjectModelRelationship(
    ObjectModelRelationship objectModelRelationship,
    SemanticDataObject leftDataObject,
    SemanticDataObject rightDataObject) {

    List<SemanticRelationshipCriteria> criteria = new ArrayList<>();

    if (!objectModelRelationship.hasExpression()) {
      return criteria;
    }

    FieldRelationshipExpression fieldRelationshipExpression = ObjectUtils.expressionAdapter(objectModelRelationship.getExpression());
    if (fieldRelationshipExpression == null || fieldRelationshipExpression.getRelationships() == null) {
      return criteria;
    }

    Map<String, SemanticFieldBase> leftFieldsByName = buildFieldByNameMap(leftDataObject);
    Map<String, SemanticFieldBase> rightFieldsByName = buildFieldByNameMap(rightDataObject);

    // Process each relationship expression item
    for (RelationshipExpressionItem item : fieldRelationshipExpression.getRelationships()) {
      String fromFieldRef = item.getFromField(); // from side (left data object); value is [fieldName]
      String toFieldRef = item.getToField();     // to side (right data object); value is [fieldName]
      RelationshipExpressionItem.OperatorEnum operator = item.getOperator();

      String leftFieldName = stripFieldReferenceBrackets(fromFieldRef);
      String rightFieldName = stripFieldReferenceBrackets(toFieldRef);

      // Brackets are stripped above even for null references; stripping returns "" for them, and
      // this check then skips the item.
      if (operator == null || Strings.isNullOrEmpty(fromFieldRef) || Strings.isNullOrEmpty(toFieldRef)) {
        continue;
      }
        // Keys are external ids, which hold each field's raw name, not its API name. For example,
        // "[Order ID]" is looked up as "Order ID", and the criterion then stores the matched
        // field's sanitized API name.
        SemanticFieldBase leftField = leftFieldsByName.get(leftFieldName);
        SemanticFieldBase rightField = rightFieldsByName.get(rightFieldName);

        // An unresolved field skips only this criterion; the relationship is still kept. The
        // cross-side flags show whether a name exists on the opposite object, which happens when
        // from and to are reversed.
        if (leftField == null || rightField == null) {
          String diagnostic = String.format(
              "{\"leftSemanticDefinitionApiName\":\"%s\",\"rightSemanticDefinitionApiName\":\"%s\","
                  + "\"leftSemanticFieldApiName\":\"%s\",\"rightSemanticFieldApiName\":\"%s\","
                  + "\"leftResolved\":%b,\"rightResolved\":%b,"
                  + "\"fromFieldFoundOnRightSide\":%b,\"toFieldFoundOnLeftSide\":%b,"
                  + "\"leftFieldCount\":%d,\"rightFieldCount\":%d}",
              leftDataObject.getApiName(),
              rightDataObject.getApiName(),
              leftFieldName,
              rightFieldName,
              leftField != null,
              rightField != null,
              rightFieldsByName.containsKey(leftFieldName),
              leftFieldsByName.containsKey(rightFieldName),
              leftFieldsByName.size(),
              rightFieldsByName.size());
          HBILogger.logSensitiveJsonWarn("Skipping SDM relationship criterion: unresolved join field", diagnostic);
          continue;
        }

        SemanticRelationshipCriteria criterion = new SemanticRelationshipCriteria();
        criterion.setLeftSemanticFieldApiName(leftField.getApiName());

        criterion.setRightSemanticFieldApiName(rightField.getApiName());

        SemanticJoinOperatorTypeEnum joinOp = mapToSemanticJoinOperator(operator);
        criterion.setJoinOperator(joinOp);
        criterion.setLeftFieldType(SemanticJoinFieldReferenceTypeEnum.TABLE_FIELD);
        criterion.setRightFieldType(SemanticJoinFieldReferenceTypeEnum.TABLE_FIELD);
        criteria.add(criterion);
    }

    return criteria;
  }

  private Map<String, SemanticFieldBase> buildFieldByNameMap(SemanticDataObject dataObject) {
    Map<String, SemanticFieldBase> fieldNameToField = new HashMap<>();
    // Dimensions are added first and measurements second, so a measurement with the same external
    // id replaces a dimension. Calculations are not in the map, so a join on a calculated field
    // never resolves.
    for (SemanticFieldBase field : dataObject.getSemanticDimensions()) {
      String externalId = field.getExternalId();
      if (externalId != null) {
        fieldNameToField.put(externalId, field);
      }
    }
    for (SemanticFieldBase field : dataObject.getSemanticMeasurements()) {
      String externalId = field.getExternalId();
      if (externalId != null) {
        fieldNameToField.put(externalId, field);
      }
    }
    return fieldNameToField;
  }

  /**
   * Strips the surrounding brackets from a {@code [fieldName]} join reference and unescapes
   * the text inside. Other references are returned trimmed.
   */
  private static String stripFieldReferenceBrackets(String fieldReference) {
    if (Strings.isNullOrEmpty(fieldReference)) {
      return "";
    }
    String trimmed = fieldReference.trim();
    // The length check keeps "[" from being treated as bracketed. For example, "[Sales]" becomes
    // "Sales", "[]" becomes "", and " Sales " becomes "Sales".
    if (trimmed.length() >= 2 && trimmed.startsWith("[") && trimmed.endsWith("]")) {
      return QueryUtility.unescapeBracketedFieldText(trimmed.substring(1, trimmed.length() - 1));
    }
    return trimmed;
  }

  /**
   * Map ObjectModelRelationship's operator enum to Semantic model's join operator enum
   */
  private static SemanticJoinOperatorTypeEnum mapToSemanticJoinOperator(
    RelationshipExpressionItem.OperatorEnum operator) {
    // There is no default branch, so this switch must cover every OperatorEnum constant. A null
    // operator throws NullPointerException; the caller skips items without an operator before
    // calling this.
    return switch (operator) {
      case EQUAL -> SemanticJoinOperatorTypeEnum.EQUALS;
      case NOT_EQUAL -> SemanticJoinOperatorTypeEnum.NOT_EQUALS;
      case GREATER_THAN -> SemanticJoinOperatorTypeEnum.GREATER_THAN;
      case LESS_THAN -> SemanticJoinOperatorTypeEnum.LESS_THAN;
      case GREATER_THAN_OR_EQUAL_TO -> SemanticJoinOperatorTypeEnum.GREATER_THAN_OR_EQUAL;
      case LESS_THAN_OR_EQUAL_TO -> SemanticJoinOperatorTypeEnum.LESS_THAN_OR_EQUAL;
    };
  }

  private void processFieldMetadata(
      HBIFieldMetadataRecord fieldMetadata, 
      SemanticModel semanticModel,
      Map<String, SemanticDataObject> semanticDataObjects,
      Map<String, Set<String>> dataObjectApiNames) {

    if (fieldMetadata.getFieldCaption() == null) {
      // This aborts the whole mapping. Fields from earlier records have already been added to the
      // model being built.
      throw new RuntimeException(m_localizationService.getMessage("sdm.mapper.field_caption_null_error"));
    }

    // This runs before the calculation check. So a calculation whose logical table is not in the
    // object graph still adds an empty data object for that table to the model.
    SemanticDataObject relatedDataObject = getSemanticDataObject(
        fieldMetadata.getLogicalTableId(), 
        semanticModel, 
        semanticDataObjects);

    // Convert and validate dataType
    DataTypeEnum semanticFieldDataType = mapToSemanticDataType(fieldMetadata.getDataType());
    // Handle calculated fields (measures and dimensions)
    if (fieldMetadata.getColumnClass() == FieldMetadata.ColumnClassEnum.CALCULATION) {
      SemanticCalculation calculation = new SemanticCalculation();

      // Common properties
      setFieldProperties(calculation, fieldMetadata, semanticFieldDataType, fieldMetadata.getLogicalTableId(), dataObjectApiNames);

      // Add to appropriate calculated field array based on role
      if (fieldMetadata.getFieldRole() == FieldRole.MEASURE) {
        semanticModel.addSemanticCalculatedMeasurementsItem(calculation);
      } else {
        semanticModel.addSemanticCalculatedDimensionsItem(calculation);
      }
      return;
    }

    // Handle regular fields (dimensions and measurements)
    // If related data object is not present, treat this as calculated field
    if (relatedDataObject == null) {
      SemanticCalculation calculation = new SemanticCalculation();
      setFieldProperties(calculation, fieldMetadata, semanticFieldDataType, fieldMetadata.getLogicalTableId(), dataObjectApiNames);
      if (fieldMetadata.getFieldRole() == FieldRole.MEASURE) {
        semanticModel.addSemanticCalculatedMeasurementsItem(calculation);
      } else {
        semanticModel.addSemanticCalculatedDimensionsItem(calculation);
      }
      return;
    }

    // Any role other than MEASURE, including null, becomes a dimension.
    if (fieldMetadata.getFieldRole() != FieldRole.MEASURE) {
      SemanticDimension semanticDimension = new SemanticDimension();
      setFieldProperties(semanticDimension, fieldMetadata, semanticFieldDataType, fieldMetadata.getLogicalTableId(), dataObjectApiNames);
      relatedDataObject.getSemanticDimensions().add(semanticDimension);
    }
    else {
      SemanticMeasurement semanticMeasurement = new SemanticMeasurement();
      setFieldProperties(semanticMeasurement, fieldMetadata, semanticFieldDataType, fieldMetadata.getLogicalTableId(), dataObjectApiNames);
      relatedDataObject.getSemanticMeasurements().add(semanticMeasurement);
    }
  }

  private void setFieldProperties(
      SemanticFieldBase field, 
      FieldMetadata fieldMetadata, 
      DataTypeEnum semanticFieldDataType,
      String logicalTableId,
      Map<String, Set<String>> dataObjectApiNames) {
    
    String fieldName = fieldMetadata.getFieldName();
    String fieldCaption = fieldMetadata.getFieldCaption();
    String description = fieldMetadata.getDescription();
    DataType externalDataType = fieldMetadata.getDataType();

    // Sanitize the field name for API name compatibility
    String sanitizedName = FieldNameSanitizer.sanitizeFieldName(fieldName);

    // Generate a unique API name for this data object
    Set<String> existingApiNames = dataObjectApiNames.computeIfAbsent(
        logicalTableId != null ? logicalTableId : "", 
        k -> new HashSet<>());
    String uniqueApiName = FieldNameSanitizer.ensureUnique(sanitizedName, existingApiNames);
    // The chosen name is recorded so later fields on the same table treat it as taken.
    existingApiNames.add(uniqueApiName);

    // Common properties for all field types
    field.setApiName(uniqueApiName);
    field.setDataType(semanticFieldDataType);
    field.setLabel(fieldCaption);
    field.setDescription(description);
    field.setDecimalPlace(parseDecimalPlace(fieldMetadata));
    // The raw field name is kept here; relationship criteria match join references against it.
    field.setExternalId(fieldName);
    // Reference to the dataObject field name. This should match the API name of the data object field. 
    field.setDataObjectFieldName(uniqueApiName);
    Boolean isHidden = fieldMetadata.getHidden();

    // Type-specific properties based on field type
    if (field instanceof SemanticCalculation calculation) {
      calculation.setAggregationType(
          mapToSemanticAggregation(fieldMetadata.getDefaultAggregation()));
      calculation.setExpression(
          fieldMetadata.getFormula() != null ? fieldMetadata.getFormula() : "mock");
      // This cast holds because processFieldMetadata always passes an HBIFieldMetadataRecord. Any
      // other FieldMetadata would throw ClassCastException here.
      HBIFieldMetadataRecord hbiRecord = (HBIFieldMetadataRecord) fieldMetadata;
      calculation.setLevel(
          getCalculatedFieldLevel(fieldMetadata.getDefaultAggregation(), fieldMetadata.getColumnClass(), hbiRecord.getIsLODCalc()));
      // IsVisible (true when not hidden); null when hidden is null.
      calculation.setIsVisible(isHidden != null ? !isHidden : null);
    } else if (field instanceof SemanticDimension dimension) {
      dimension.setExternalDataType(
          externalDataType != null ? externalDataType.toString() : null);
      dimension.setDisplayCategory(mapFieldRoleToDisplayCategory(fieldMetadata.getFieldRole()));
      // IsVisible (true when not hidden); null when hidden is null.
      dimension.setIsVisible(isHidden != null ? !isHidden : null);
    } else if (field instanceof SemanticMeasurement measurement) {
      measurement.setExternalDataType(
          externalDataType != null ? externalDataType.toString() : null);
      measurement.setAggregationType(
          mapToSemanticAggregation(fieldMetadata.getDefaultAggregation()));
      measurement.setDisplayCategory(mapFieldRoleToDisplayCategory(fieldMetadata.getFieldRole()));
      // IsVisible (true when not hidden); null when hidden is null.
      measurement.setIsVisible(isHidden != null ? !isHidden : null);
    }
  }

  /**
   * Maps {@code fieldRole} to {@code displayCategory} on semantic dimensions/measurements.
   * Measures use {@code Continuous}; dimensions and any other role use {@code Discrete}.
   * Null role defaults to {@code Discrete}.
   */
  private static String mapFieldRoleToDisplayCategory(FieldRole fieldRole) {
    if (fieldRole == null) {
      return "Discrete";
    }
    return switch (fieldRole) {
      case MEASURE -> "Continuous";
      case DIMENSION -> "Discrete";
      default -> "Discrete";
    };
  }

  /**
   * Builds the external connection for the datasource API name.
   * Workbook embedded API names set the site id on the connection content; other API names
   * set the published datasource id. {@code originalId}, when given, is used as the connection id.
   */
  public static List<ExternalConnection> buildExternalConnectionsFromApiName(
      String apiName, String label, String lastModifiedDate, String originalId) {
    // A null API name becomes "", and a null label falls back to that API name.
    String effectiveApiName = apiName != null ? apiName : "";
    String effectiveLabel = label != null ? label : effectiveApiName;
    ExternalConnection connection = new ExternalConnection();
    connection.setApiName(effectiveApiName);
    connection.setLabel(effectiveLabel);
    connection.setType(SemanticExternalConnectionType.fromValue("TableauPublishedDataSource"));
    if (lastModifiedDate != null) {
      connection.setLastModifiedDate(lastModifiedDate);
    }
    TableauPublishedDataSourceContent tableauPds = new TableauPublishedDataSourceContent();
    // Workbook embedded names set only the site id. Other names set only the data source id,
    // falling back to the whole API name when no LUID parses. A non-null originalId wins over
    // both.
    SemanticModelApiNameParser.parseWorkbookEmbeddedTriple(effectiveApiName)
        .ifPresentOrElse(
            triple -> {
              tableauPds.setSiteId(triple.siteLuid());
              connection.setId(originalId != null ? originalId : triple.workbookDatasourceId());
            },
            () -> {
              String publishedLuid = SemanticModelApiNameParser.parsePublishedDatasourceLuid(effectiveApiName)
                  .orElse(effectiveApiName);
              connection.setId(originalId != null ? originalId : publishedLuid);
              tableauPds.setDataSourceId(originalId != null ? originalId : publishedLuid);
            });
    connection.setTableauPublishedDataSource(tableauPds);
    return List.of(connection);
  }

  /**
   * Gets or creates a data object in the semantic model for the given logicalTableId.
   * If the data object does not exist, this function will create a data object by using 
   * logicalTableId as id and label.
   * 
   * Note: The initial data object list is populated from the object graph.
   * If dataObject is not found, a new dataObject will be added to the semantic model.
   */
  private SemanticDataObject getSemanticDataObject(
      String logicalTableId, 
      SemanticModel semanticModel, 
      Map<String, SemanticDataObject> semanticDataObjects) {
    // Fields with no logical table id get no data object, and processFieldMetadata turns them into
    // calculations.
    if (Strings.isNullOrEmpty(logicalTableId)) {
      return null;
    }
    
    // A new data object goes into both the map and the model list, keeping them in step. Its label
    // is the raw logical table id.
    return semanticDataObjects.computeIfAbsent(logicalTableId, k -> {
      SemanticDataObject semanticDataObject = generateDataObject(
          logicalTableId,           // id
          logicalTableId            // label
      );
      semanticModel.addSemanticDataObjectsItem(semanticDataObject);
      return semanticDataObject;
    });
  }

  /**
   * Converts ObjectGraph objects to SemanticDataObjects and stores them in a map
   */
  private Map<String, SemanticDataObject> convertObjectGraphToSemanticDataObjects(ObjectGraph objectGraph) {
    Map<String, SemanticDataObject> semanticObjects = new HashMap<>();
    
    if (objectGraph == null) {
      return semanticObjects;
    }
    
    // Process objects from ObjectGraph
    for (ObjectGraphNode node : objectGraph.getObjectsList()) {
      // A null node or a node with an empty id aborts the whole mapping. A later node with a
      // duplicate id replaces the earlier one in the map.
      if (node != null && !Strings.isNullOrEmpty(node.getId())) {
        semanticObjects.put(node.getId(), generateDataObject(
          node.getId(),           // id
          node.getCaption()       // label
      ));
      } else {
        throw new RuntimeException(m_localizationService.getMessage("sdm.mapper.logical_table_null_error"));
      }
    }
    
    return semanticObjects;
  }



  /**
   * Maps HeadlessBI Function to SemanticModelService SemanticAggregationTypeEnum
   * 
   * Mapping table:
   * Function     → AggregationTypeEnum
   * SUM          → SUM
   * AVG          → AVERAGE
   * MIN          → MIN
   * MAX          → MAX
   * MEDIAN       → MEDIAN
   * COUNTD       → COUNT_DISTINCT
   * COUNT        → COUNT
   * STDEV        → STD_DEV
   * VAR          → VAR
   * AGG          → USER_AGG
   * NONE         → NONE
   * (missing)    → null
   */
  private SemanticAggregationTypeEnum mapToSemanticAggregation(Function defaultAggregation) {
    if (defaultAggregation == null) {
      return null;
    }
    
    return switch (defaultAggregation) {
      case SUM -> SemanticAggregationTypeEnum.SUM;
      case AVG -> SemanticAggregationTypeEnum.AVERAGE;
      case MIN -> SemanticAggregationTypeEnum.MIN;
      case MAX -> SemanticAggregationTypeEnum.MAX;
      case MEDIAN -> SemanticAggregationTypeEnum.MEDIAN;
      case COUNTD -> SemanticAggregationTypeEnum.COUNT_DISTINCT;
      case COUNT -> SemanticAggregationTypeEnum.COUNT;
      case STDEV -> SemanticAggregationTypeEnum.STD_DEV;
      case VAR -> SemanticAggregationTypeEnum.VAR;
      case AGG -> SemanticAggregationTypeEnum.USER_AGG;
      case NONE -> SemanticAggregationTypeEnum.NONE;
      default -> null;
    };
  }

  /**
   * Maps HeadlessBI DataType to SemanticModelService DataTypeEnum
   * 
   * Mapping table:
   * Tableau Type  → SDM Enum
   * STRING        → TEXT
   * INTEGER       → NUMBER
   * REAL          → NUMBER
   * BOOLEAN       → BOOLEAN
   * DATE          → DATE
   * DATETIME      → DATE_TIME
   * (missing)     → UNSPECIFIED
   *
   * Any other type maps to UNSPECIFIED.
   */
  private DataTypeEnum mapToSemanticDataType(DataType dataType) {

    if (dataType == null) {
      return DataTypeEnum.UNSPECIFIED;
    }

    return switch (dataType) {
      case INTEGER, REAL -> DataTypeEnum.NUMBER;
      case BOOLEAN -> DataTypeEnum.BOOLEAN;
      case STRING -> DataTypeEnum.TEXT;
      case DATETIME -> DataTypeEnum.DATE_TIME;
      case DATE -> DataTypeEnum.DATE;
      default -> DataTypeEnum.UNSPECIFIED;
    };
  }

  private DataTypeEnum mapToSemanticDataType(com.vallalor.vizdataservice.v1.DataType vdsDataType) {
    if (vdsDataType == null || vdsDataType == com.vallalor.vizdataservice.v1.DataType.UNRECOGNIZED) {
      return DataTypeEnum.UNSPECIFIED;
    }
    return switch (vdsDataType) {
      case DATA_TYPE_STRING_TYPE -> DataTypeEnum.TEXT;
      case DATA_TYPE_INTEGER_TYPE, DATA_TYPE_REAL_TYPE -> DataTypeEnum.NUMBER;
      case DATA_TYPE_BOOLEAN_TYPE -> DataTypeEnum.BOOLEAN;
      case DATA_TYPE_DATE_TYPE -> DataTypeEnum.DATE;
      case DATA_TYPE_DATETIME_TYPE -> DataTypeEnum.DATE_TIME;
      case DATA_TYPE_SPATIAL_TYPE -> DataTypeEnum.GEO;
      case DATA_TYPE_TUPLE_TYPE, DATA_TYPE_UNSPECIFIED -> DataTypeEnum.UNSPECIFIED;
      default -> DataTypeEnum.UNSPECIFIED;
    };
  }

  /**
   * Extracts decimal place from fieldMetadata
   */
  private Integer parseDecimalPlace(FieldMetadata fieldMetadata) {
    if (fieldMetadata == null 
        || fieldMetadata.getDefaultFormatting() == null 
        || fieldMetadata.getDefaultFormatting().getDecimalPlaces() == null) {
      return null;
    }
    
    try {
      // A NumberFormatException leaves the decimal place unset instead of failing the mapping.
      return Integer.valueOf(fieldMetadata.getDefaultFormatting().getDecimalPlaces());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /**
   * Determines the calculated field level from the column class, LOD flag and default aggregation
   */
  private SemanticCalculatedFieldLevelEnum getCalculatedFieldLevel(Function defaultAggregation, FieldMetadata.ColumnClassEnum columnClass, Boolean isLODCalc) {
    // Precedence is table calculation, then LOD, then AGG as aggregate function; everything else
    // is row level. A null LOD flag counts as not LOD.
    if (columnClass == FieldMetadata.ColumnClassEnum.TABLE_CALCULATION)
      return SemanticCalculatedFieldLevelEnum.TABLE_CALC;
    
    if (Boolean.TRUE.equals(isLODCalc))
      return SemanticCalculatedFieldLevelEnum.LOD;

    return defaultAggregation == Function.AGG
        ? SemanticCalculatedFieldLevelEnum.AGGREGATE_FUNCTION
        : SemanticCalculatedFieldLevelEnum.ROW;
  }

  /**
   * Creates a SemanticDataObject with empty dimension and measurement lists
   */
  private SemanticDataObject generateDataObject(
      String id,
      String label) {
    SemanticDataObject semanticDataObject = new SemanticDataObject();
    
    // Sanitize the id for use as the API name
    String sanitizedApiName = FieldNameSanitizer.sanitizeFieldName(id);
    
    semanticDataObject.setApiName(sanitizedApiName);
    semanticDataObject.setLabel(label);
    semanticDataObject.setExternalId(id);
    // Placeholder data object name
    semanticDataObject.setDataObjectName(SDM_DATA_OBJECT_NAME);
    semanticDataObject.setSemanticDimensions(new ArrayList<>());
    semanticDataObject.setSemanticMeasurements(new ArrayList<>());
    return semanticDataObject;
  }

  /**
   * Extracts datasourceId from SDM API name.
   * Returns the workbook datasource id for workbook embedded API names, otherwise the trimmed apiName.
   *
   * @param apiName SDM API name
   * @return datasourceId extracted from API name, or null if apiName is null
   */
  private static String extractDatasourceIdFromApiName(String apiName) {
    if (apiName == null) {
      return null;
    }
    // The value is trimmed before parsing. For a name that isn't workbook embedded, for example "
    // abc ", the result is "abc".
    String trimmed = apiName.trim();
    return SemanticModelApiNameParser.parseWorkbookEmbeddedTriple(trimmed)
        .map(triple -> triple.workbookDatasourceId())
        .orElse(trimmed);
  }

  /**
   * Enum serializer to ensure enums are serialized by their toString() value.
   */
  private static class EnumSerializer implements JsonSerializer<Enum<?>> {
    @Override
    public JsonElement serialize(Enum<?> src, Type typeOfSrc, JsonSerializationContext context) {
      return new JsonPrimitive(src.toString());
    }
  }
}
