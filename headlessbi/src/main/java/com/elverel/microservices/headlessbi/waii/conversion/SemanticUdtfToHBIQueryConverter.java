package com.elverel.microservices.headlessbi.waii.conversion;

import com.elverel.microservice.headlessbi.util.DatasourceIdentifierUtil;
import com.elverel.microservice.headlessbi.util.ObjectUtils;
import com.elverel.microservice.headlessbi.v1.model.Datasource;
import com.elverel.microservice.headlessbi.v1.model.Field;
import com.elverel.microservice.headlessbi.v1.model.Filter;
import com.elverel.microservice.headlessbi.v1.model.FilterField;
import com.elverel.microservice.headlessbi.v1.model.Function;
import com.elverel.microservice.headlessbi.v1.model.QuantitativeFilterBase;
import com.elverel.microservice.headlessbi.v1.model.QuantitativeNumericalFilter;
import com.elverel.microservice.headlessbi.v1.model.Query;
import com.elverel.microservice.headlessbi.v1.model.QueryDatasourceOptions;
import com.elverel.microservice.headlessbi.v1.model.QueryRequest;
import com.elverel.microservice.headlessbi.v1.model.SetFilter;
import com.elverel.microservice.headlessbi.v1.model.SortDirection;
import com.elverel.microservices.headlessbi.waii.conversion.SemanticUdtfConversionException.FailureKind;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.waii.semanticmodel.api.v1.model.SemanticDataObject;
import com.waii.semanticmodel.api.v1.model.SemanticFieldBase;
import com.waii.semanticmodel.api.v1.model.SemanticMeasurement;
import com.waii.semanticmodel.api.v1.model.SemanticModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.openapi4j.core.validation.ValidationResults;
import org.openapi4j.schema.validator.ValidationData;
import org.openapi4j.schema.validator.v3.SchemaValidator;
import org.springframework.stereotype.Component;

/**
 * Converts a semantic view query (the JSON form of a {@code SEMANTIC_VIEW} table function call)
 * into a Headless BI {@link QueryRequest} against the datasource the semantic view is built on.
 *
 * <p>The semantic view JSON:</p>
 * <pre>{@code
 * {
 *   "semantic_view": "<semantic model API name>",
 *   "dimensions": [ { "data_object": "Orders", "field": "Region", "alias": "region" } ],
 *   "metrics":    [ { "data_object": "Orders", "field": "Sales", "aggregation": "SUM" } ],
 *   "where":      [ { "data_object": "Orders", "field": "Region", "operator": "IN", "values": ["East"] } ],
 *   "order_by":   [ { "data_object": "Orders", "field": "Sales", "direction": "DESC" } ],
 *   "limit": 10
 * }
 * }</pre>
 *
 * <p>Fields are named by the API names of the semantic model (data object and field; calculated
 * fields of the model need no data object) and become query fields by their captions (the
 * labels in the model). A metric without an aggregation uses the default aggregation of its
 * measurement. Where conditions become set filters ({@code EQ}, {@code IN}, {@code NE},
 * {@code NOT_IN}) or quantitative filters ({@code GE}, {@code LE}, {@code BETWEEN}).</p>
 */
@Component
public class SemanticUdtfToHBIQueryConverter {

  static final String SEMANTIC_VIEW_SCHEMA = """
      {
        "type": "object",
        "required": ["semantic_view"],
        "additionalProperties": false,
        "properties": {
          "semantic_view": { "type": "string", "minLength": 1 },
          "dimensions": {
            "type": "array",
            "items": {
              "type": "object",
              "required": ["field"],
              "additionalProperties": false,
              "properties": {
                "data_object": { "type": "string" },
                "field": { "type": "string", "minLength": 1 },
                "alias": { "type": "string" }
              }
            }
          },
          "metrics": {
            "type": "array",
            "items": {
              "type": "object",
              "required": ["field"],
              "additionalProperties": false,
              "properties": {
                "data_object": { "type": "string" },
                "field": { "type": "string", "minLength": 1 },
                "aggregation": { "type": "string" },
                "alias": { "type": "string" }
              }
            }
          },
          "where": {
            "type": "array",
            "items": {
              "type": "object",
              "required": ["field", "operator"],
              "additionalProperties": false,
              "properties": {
                "data_object": { "type": "string" },
                "field": { "type": "string", "minLength": 1 },
                "aggregation": { "type": "string" },
                "operator": {
                  "type": "string",
                  "enum": ["EQ", "NE", "IN", "NOT_IN", "GT", "GE", "LT", "LE", "BETWEEN"]
                },
                "values": { "type": "array", "items": {} }
              }
            }
          },
          "order_by": {
            "type": "array",
            "items": {
              "type": "object",
              "required": ["field"],
              "additionalProperties": false,
              "properties": {
                "data_object": { "type": "string" },
                "field": { "type": "string", "minLength": 1 },
                "direction": { "type": "string", "enum": ["ASC", "DESC"] }
              }
            }
          },
          "limit": { "type": "integer", "minimum": 1 }
        }
      }
      """;

  /** Aggregation names of semantic views and models, mapped to the query functions. */
  private static final Map<String, String> AGGREGATION_ALIASES = Map.ofEntries(
      Map.entry("AVERAGE", "AVG"),
      Map.entry("MEAN", "AVG"),
      Map.entry("COUNT_DISTINCT", "COUNTD"),
      Map.entry("COUNTDISTINCT", "COUNTD"),
      Map.entry("DISTINCT_COUNT", "COUNTD"),
      Map.entry("STDDEV", "STDEV"),
      Map.entry("VARIANCE", "VAR"),
      Map.entry("MINIMUM", "MIN"),
      Map.entry("MAXIMUM", "MAX"));

  /** Default aggregations of a model that leave the field unaggregated (or aggregated by its formula). */
  private static final List<String> NO_AGGREGATION = List.of("", "NONE", "UNSPECIFIED", "NULL", "USERAGG", "USER_AGG");

  private final ObjectMapper m_objectMapper = ObjectUtils.getObjectMapper();
  private final SchemaValidator m_schemaValidator;

  public SemanticUdtfToHBIQueryConverter() {
    try {
      m_schemaValidator = new SchemaValidator("semanticView", m_objectMapper.readTree(SEMANTIC_VIEW_SCHEMA));
    } catch (Exception e) {
      throw new IllegalStateException("Invalid semantic view schema", e);
    }
  }

  /**
   * @return the object mapper that reads and writes the converted queries
   */
  public ObjectMapper getObjectMapper() {
    return m_objectMapper;
  }

  /**
   * Converts a semantic view into a query request.
   *
   * @param semanticViewUdtf the semantic view JSON
   * @param sdmSupplier supplies the semantic model of the datasource the view names
   * @return the query request
   * @throws SemanticUdtfConversionException if the view cannot be read or converted
   */
  public QueryRequest convert(String semanticViewUdtf, IGetSDMForUdtfTranslation sdmSupplier)
      throws SemanticUdtfConversionException {
    JsonNode view = parse(semanticViewUdtf);
    validate(view, semanticViewUdtf);

    String modelApiName = view.get("semantic_view").asText().trim();
    Datasource datasource = DatasourceIdentifierUtil.buildReadMetadataRequestFromModel(modelApiName).getDatasource();
    SemanticModel model;
    try {
      model = sdmSupplier.getSDM(datasource);
    } catch (Exception e) {
      throw new SemanticUdtfConversionException(FailureKind.SDM_FETCH_FAILED,
          "Failed to read the semantic model " + modelApiName + ": " + e.getMessage(), semanticViewUdtf, e);
    }
    if (model == null) {
      throw new SemanticUdtfConversionException(FailureKind.SDM_FETCH_FAILED,
          "No semantic model found for " + modelApiName, semanticViewUdtf);
    }

    ModelFields modelFields = new ModelFields(model);
    List<Field> fields = new ArrayList<>();
    for (JsonNode dimension : iterable(view.get("dimensions"))) {
      ModelField modelField = modelFields.resolve(dimension, semanticViewUdtf);
      fields.add(newField(modelField.caption(), null, text(dimension, "alias")));
    }
    for (JsonNode metric : iterable(view.get("metrics"))) {
      ModelField modelField = modelFields.resolve(metric, semanticViewUdtf);
      String aggregation = text(metric, "aggregation");
      Function function = aggregation != null
          ? toFunction(aggregation, semanticViewUdtf)
          : defaultFunction(modelField);
      fields.add(newField(modelField.caption(), function, text(metric, "alias")));
    }
    if (fields.isEmpty()) {
      throw new SemanticUdtfConversionException(FailureKind.QUERY_CONVERSION_FAILED,
          "The semantic view selects no dimensions or metrics", semanticViewUdtf);
    }

    applySorts(view.get("order_by"), fields, modelFields, semanticViewUdtf);

    List<Filter> filters = new ArrayList<>();
    for (JsonNode condition : iterable(view.get("where"))) {
      filters.add(toFilter(condition, modelFields, semanticViewUdtf));
    }

    Query query = new Query().fields(fields);
    if (!filters.isEmpty()) {
      query.setFilters(filters);
    }
    QueryRequest request = new QueryRequest().datasource(datasource).query(query);
    if (view.hasNonNull("limit")) {
      request.setOptions(new QueryDatasourceOptions().rowLimit(view.get("limit").asInt()));
    }
    return request;
  }

  // -----------------------------------------------------------------------
  // Reading and validation
  // -----------------------------------------------------------------------

  private JsonNode parse(String semanticViewUdtf) throws SemanticUdtfConversionException {
    if (semanticViewUdtf == null || semanticViewUdtf.isBlank()) {
      throw new SemanticUdtfConversionException(FailureKind.INVALID_JSON, "The semantic view is empty", semanticViewUdtf);
    }
    try {
      return m_objectMapper.readTree(semanticViewUdtf);
    } catch (Exception e) {
      throw new SemanticUdtfConversionException(FailureKind.INVALID_JSON,
          "The semantic view is not valid JSON: " + e.getMessage(), semanticViewUdtf, e);
    }
  }

  private void validate(JsonNode view, String semanticViewUdtf) throws SemanticUdtfConversionException {
    ValidationData<Void> validation = new ValidationData<>();
    m_schemaValidator.validate(view, validation);
    if (!validation.isValid()) {
      ValidationResults results = validation.results();
      throw new SemanticUdtfConversionException(FailureKind.SCHEMA_VALIDATION_FAILED,
          "The semantic view does not follow the semantic view schema", semanticViewUdtf, results, null);
    }
  }

  // -----------------------------------------------------------------------
  // Fields, functions, sorts and filters
  // -----------------------------------------------------------------------

  private static Field newField(String caption, Function function, String alias) {
    Field field = new Field(caption, function, null, null, null);
    if (alias != null && !alias.isBlank()) {
      field.setFieldAlias(alias);
    }
    return field;
  }

  private static Function toFunction(String aggregation, String semanticViewUdtf) throws SemanticUdtfConversionException {
    String name = aggregation.trim().toUpperCase(Locale.ROOT);
    name = AGGREGATION_ALIASES.getOrDefault(name, name);
    try {
      return Function.valueOf(name);
    } catch (IllegalArgumentException e) {
      throw new SemanticUdtfConversionException(FailureKind.UNSUPPORTED_FUNCTION,
          "Unsupported aggregation: " + aggregation, semanticViewUdtf, e);
    }
  }

  private static Function defaultFunction(ModelField modelField) {
    if (modelField.defaultAggregation() == null) {
      // Dimensions and calculated measures are aggregated by their definition.
      return null;
    }
    String aggregation = modelField.defaultAggregation().trim().toUpperCase(Locale.ROOT);
    if (NO_AGGREGATION.contains(aggregation)) {
      return null;
    }
    aggregation = AGGREGATION_ALIASES.getOrDefault(aggregation, aggregation);
    try {
      return Function.valueOf(aggregation);
    } catch (IllegalArgumentException e) {
      // A default the query cannot express leaves the measure to its default aggregation.
      return null;
    }
  }

  private static void applySorts(JsonNode orderBy, List<Field> fields, ModelFields modelFields, String semanticViewUdtf)
      throws SemanticUdtfConversionException {
    int priority = 1;
    for (JsonNode sort : iterable(orderBy)) {
      Field field = findSelectedField(sort, fields, modelFields, semanticViewUdtf);
      field.setSortPriority(priority++);
      String direction = text(sort, "direction");
      field.setSortDirection("DESC".equalsIgnoreCase(direction) ? SortDirection.DESC : SortDirection.ASC);
    }
  }

  // An order_by entry names a selected field by its alias or by its model field.
  private static Field findSelectedField(JsonNode sort, List<Field> fields, ModelFields modelFields, String semanticViewUdtf)
      throws SemanticUdtfConversionException {
    String name = text(sort, "field");
    if (text(sort, "data_object") == null) {
      for (Field field : fields) {
        if (name.equals(field.getFieldAlias())) {
          return field;
        }
      }
    }
    ModelField modelField = modelFields.resolve(sort, semanticViewUdtf);
    for (Field field : fields) {
      if (modelField.caption().equals(field.getFieldCaption())) {
        return field;
      }
    }
    throw new SemanticUdtfConversionException(FailureKind.QUERY_CONVERSION_FAILED,
        "order_by names a field that is not selected: " + name, semanticViewUdtf);
  }

  private static Filter toFilter(JsonNode condition, ModelFields modelFields, String semanticViewUdtf)
      throws SemanticUdtfConversionException {
    ModelField modelField = modelFields.resolve(condition, semanticViewUdtf);
    FilterField filterField = new FilterField();
    filterField.setFieldCaption(modelField.caption());
    String aggregation = text(condition, "aggregation");
    if (aggregation != null) {
      filterField.setFunction(toFunction(aggregation, semanticViewUdtf));
    }

    String operator = text(condition, "operator");
    List<Object> values = new ArrayList<>();
    for (JsonNode value : iterable(condition.get("values"))) {
      values.add(toValue(value));
    }

    switch (operator) {
      case "EQ", "IN", "NE", "NOT_IN" -> {
        requireValues(operator, values, 1, "EQ".equals(operator) || "NE".equals(operator) ? 1 : Integer.MAX_VALUE, semanticViewUdtf);
        SetFilter filter = new SetFilter(values, filterField, Filter.FilterTypeEnum.SET);
        filter.setExclude("NE".equals(operator) || "NOT_IN".equals(operator));
        return filter;
      }
      case "GE" -> {
        requireValues(operator, values, 1, 1, semanticViewUdtf);
        QuantitativeNumericalFilter filter = newQuantitativeFilter(filterField, QuantitativeFilterBase.QuantitativeFilterTypeEnum.MIN);
        filter.setMin(toNumber(values.get(0), semanticViewUdtf));
        return filter;
      }
      case "LE" -> {
        requireValues(operator, values, 1, 1, semanticViewUdtf);
        QuantitativeNumericalFilter filter = newQuantitativeFilter(filterField, QuantitativeFilterBase.QuantitativeFilterTypeEnum.MAX);
        filter.setMax(toNumber(values.get(0), semanticViewUdtf));
        return filter;
      }
      case "BETWEEN" -> {
        requireValues(operator, values, 2, 2, semanticViewUdtf);
        QuantitativeNumericalFilter filter = newQuantitativeFilter(filterField, QuantitativeFilterBase.QuantitativeFilterTypeEnum.RANGE);
        filter.setMin(toNumber(values.get(0), semanticViewUdtf));
        filter.setMax(toNumber(values.get(1), semanticViewUdtf));
        return filter;
      }
      default -> throw new SemanticUdtfConversionException(FailureKind.UNSUPPORTED_FUNCTION,
          "Unsupported operator: " + operator + " (quantitative filters include their bounds; use GE, LE or BETWEEN)",
          semanticViewUdtf);
    }
  }

  private static QuantitativeNumericalFilter newQuantitativeFilter(FilterField filterField,
                                                                   QuantitativeFilterBase.QuantitativeFilterTypeEnum type) {
    return new QuantitativeNumericalFilter(filterField, Filter.FilterTypeEnum.QUANTITATIVE_NUMERICAL, type);
  }

  private static void requireValues(String operator, List<Object> values, int min, int max, String semanticViewUdtf)
      throws SemanticUdtfConversionException {
    if (values.size() < min || values.size() > max) {
      throw new SemanticUdtfConversionException(FailureKind.QUERY_CONVERSION_FAILED,
          "Operator " + operator + " takes " + (min == max ? String.valueOf(min) : "at least " + min)
              + " value(s), got " + values.size(), semanticViewUdtf);
    }
  }

  private static Object toValue(JsonNode value) {
    if (value.isIntegralNumber()) {
      return value.asLong();
    }
    if (value.isNumber()) {
      return value.decimalValue();
    }
    if (value.isBoolean()) {
      return value.asBoolean();
    }
    if (value.isNull()) {
      return null;
    }
    return value.asText();
  }

  private static BigDecimal toNumber(Object value, String semanticViewUdtf) throws SemanticUdtfConversionException {
    try {
      return value instanceof BigDecimal decimal ? decimal : new BigDecimal(String.valueOf(value));
    } catch (NumberFormatException e) {
      throw new SemanticUdtfConversionException(FailureKind.QUERY_CONVERSION_FAILED,
          "Not a number: " + value, semanticViewUdtf, e);
    }
  }

  private static String text(JsonNode node, String name) {
    JsonNode value = node == null ? null : node.get(name);
    return value == null || value.isNull() ? null : value.asText();
  }

  private static Iterable<JsonNode> iterable(JsonNode array) {
    return array == null || !array.isArray() ? List.of() : array;
  }

  // -----------------------------------------------------------------------
  // Semantic model lookup
  // -----------------------------------------------------------------------

  /** A field of the semantic model: its caption and, for measurements, its default aggregation. */
  private record ModelField(String caption, String defaultAggregation) { }

  /**
   * Index of the fields of a semantic model by data object and API name, with the labels as a
   * fallback for names written as captions.
   */
  private static final class ModelFields {
    private static final String NO_DATA_OBJECT = "";
    private final Map<String, ModelField> m_byApiName = new HashMap<>();
    private final Map<String, ModelField> m_byLabel = new HashMap<>();

    ModelFields(SemanticModel model) {
      if (model.getSemanticDataObjects() != null) {
        for (SemanticDataObject dataObject : model.getSemanticDataObjects()) {
          String dataObjectName = dataObject.getApiName() == null ? NO_DATA_OBJECT : dataObject.getApiName();
          if (dataObject.getSemanticDimensions() != null) {
            for (SemanticFieldBase field : dataObject.getSemanticDimensions()) {
              add(dataObjectName, field, null);
            }
          }
          if (dataObject.getSemanticMeasurements() != null) {
            for (SemanticMeasurement field : dataObject.getSemanticMeasurements()) {
              add(dataObjectName, field, field.getAggregationType() == null ? null : String.valueOf(field.getAggregationType()));
            }
          }
        }
      }
      if (model.getSemanticCalculatedDimensions() != null) {
        for (SemanticFieldBase field : model.getSemanticCalculatedDimensions()) {
          add(NO_DATA_OBJECT, field, null);
        }
      }
      if (model.getSemanticCalculatedMeasurements() != null) {
        for (SemanticFieldBase field : model.getSemanticCalculatedMeasurements()) {
          add(NO_DATA_OBJECT, field, null);
        }
      }
    }

    private void add(String dataObjectName, SemanticFieldBase field, String defaultAggregation) {
      String caption = field.getLabel() != null ? field.getLabel() : field.getApiName();
      if (caption == null) {
        return;
      }
      ModelField modelField = new ModelField(caption, defaultAggregation);
      if (field.getApiName() != null) {
        m_byApiName.putIfAbsent(key(dataObjectName, field.getApiName()), modelField);
        m_byApiName.putIfAbsent(key(NO_DATA_OBJECT, field.getApiName()), modelField);
      }
      m_byLabel.putIfAbsent(key(dataObjectName, caption), modelField);
      m_byLabel.putIfAbsent(key(NO_DATA_OBJECT, caption), modelField);
    }

    ModelField resolve(JsonNode reference, String semanticViewUdtf) throws SemanticUdtfConversionException {
      String dataObject = text(reference, "data_object");
      String name = text(reference, "field");
      String dataObjectName = dataObject == null ? NO_DATA_OBJECT : dataObject;
      ModelField field = m_byApiName.get(key(dataObjectName, name));
      if (field == null) {
        field = m_byLabel.get(key(dataObjectName, name));
      }
      if (field == null) {
        throw new SemanticUdtfConversionException(FailureKind.QUERY_CONVERSION_FAILED,
            "The semantic model has no field " + (dataObject == null ? "" : dataObject + ".") + name, semanticViewUdtf);
      }
      return field;
    }

    private static String key(String dataObjectName, String name) {
      return dataObjectName.toLowerCase(Locale.ROOT) + "\u0000" + name.toLowerCase(Locale.ROOT);
    }
  }
}
