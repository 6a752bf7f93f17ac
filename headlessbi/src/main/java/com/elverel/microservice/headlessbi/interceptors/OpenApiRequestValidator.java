/*
 * Validates JSON request bodies against component schemas of the bundled OpenAPI 3 document that
 * Spring injects through setApi. setApi builds every validator once and stores it in a static
 * field, so validate depends on setApi having run first. For the query-datasource method, the body
 * is split into datasource, options, fields, filters and parameters, and each part is checked by
 * its own validator. Any other method checks the whole body against the ReadMetadataRequest
 * schema. All results gather in one ValidationData, and if it holds errors they are deduplicated
 * and thrown together as one OpenAPIValidationException.
 */
package com.elverel.microservice.headlessbi.interceptors;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.elverel.microservice.headlessbi.exceptions.OpenAPIValidationException;
import com.elverel.microservice.headlessbi.exceptions.OpenAPIValidationException.OpenAPIValidationRecord;
import com.elverel.microservice.headlessbi.exceptions.ValidationException;
import com.elverel.microservice.headlessbi.v1.model.Filter;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.val;

import org.openapi4j.core.exception.EncodeException;
import org.openapi4j.core.validation.ValidationResult;
import org.openapi4j.core.validation.ValidationResults;
import org.openapi4j.core.validation.ValidationSeverity;
import org.openapi4j.parser.OpenApi3Parser;
import org.openapi4j.parser.model.v3.OpenApi3;
import org.openapi4j.parser.model.v3.Schema;
import org.openapi4j.schema.validator.ValidationContext;
import org.openapi4j.schema.validator.ValidationData;
import org.openapi4j.schema.validator.v3.SchemaValidator;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;

@Component
public class OpenApiRequestValidator {
    public static final String QUERY_DATASOURCE = "query-datasource";
    public static final String READ_METADATA = "read-metadata";

    /**
     * JSON Pointer paths into the request body. Each path also becomes, through
     * convertPathToReadableString, the dotted name used in errors; for example "/query/filters"
     * becomes "query.filters".
     */
    private static final Map<String, String> PROPERTY_PATHS =
        Map.of("DATASOURCE", "/datasource", "OPTION", "/options", "FILTER", "/query/filters", "PARAMETER", "/query/parameters", "FIELD", "/query/fields");
    private static SchemaValidator s_dataSourceSchemaValidator;
    private static SchemaValidator s_optionSchemaValidator;
    /**
     * Keyed by the set of required property names of each Field oneOf variant. Iteration order
     * decides which variant a field is checked against, so this must stay an insertion-ordered
     * map.
     */
    private static Map<Set<String>, SchemaValidator> s_fieldsSchemaValidators;
    /**
     * Keyed by the text value of a filter's "filterType" property.
     */
    private static Map<String, SchemaValidator> s_filtersSchemaValidators;
    private static SchemaValidator s_parameterSchemaValidators;
    private static SchemaValidator s_readMetadataRequestSchemaValidator;

    @Value("classpath:v1/headlessbi.json")
    public void setApi(Resource apiResource) throws Exception{
        // The parsed API is not kept; only the validators derived from it are stored. Any parse or
        // encode failure propagates out of this injection method.
        val api = new OpenApi3Parser().parse(apiResource.getURL(), true);
        s_dataSourceSchemaValidator = generateSchemaValidator(api,"Datasource", PROPERTY_PATHS.get("DATASOURCE"));
        s_optionSchemaValidator = generateSchemaValidator(api,"QueryDatasourceOptions", PROPERTY_PATHS.get("OPTION"));
        s_fieldsSchemaValidators = generateFieldsSchemaValidator(api);
        // Map.of rejects duplicate keys, so every FilterTypeEnum value listed here must be
        // distinct. A filterType missing from this map gets no validator, and validateQueryFilters
        // then skips that filter without adding an error.
        s_filtersSchemaValidators = Map.of(Filter.FilterTypeEnum.QUANTITATIVE_DATE.getValue(),
                generateSchemaValidator(api, "QuantitativeDateFilter", PROPERTY_PATHS.get("FILTER")),
                Filter.FilterTypeEnum.QUANTITATIVE_NUMERICAL.getValue(),
                generateSchemaValidator(api, "QuantitativeNumericalFilter", PROPERTY_PATHS.get("FILTER")),
                Filter.FilterTypeEnum.SET.getValue(),
                generateSchemaValidator(api, "SetFilter", PROPERTY_PATHS.get("FILTER")),
                Filter.FilterTypeEnum.MATCH.getValue(),
                generateSchemaValidator(api, "MatchFilter", PROPERTY_PATHS.get("FILTER")),
                Filter.FilterTypeEnum.CONDITION.getValue(),
                generateSchemaValidator(api, "ConditionFilter", PROPERTY_PATHS.get("FILTER")),
                Filter.FilterTypeEnum.DATE.getValue(),
                generateSchemaValidator(api, "RelativeDateFilter", PROPERTY_PATHS.get("FILTER")),
                Filter.FilterTypeEnum.TOP.getValue(),
                generateSchemaValidator(api, "TopNFilter", PROPERTY_PATHS.get("FILTER")));
        s_parameterSchemaValidators = generateSchemaValidator(api, "Parameter", PROPERTY_PATHS.get("PARAMETER"));
        // The null path makes convertPathToReadableString return null, so this validator gets no
        // property prefix because it checks the whole body.
        s_readMetadataRequestSchemaValidator = generateSchemaValidator(api,"ReadMetadataRequest", null);
    }

    /**
     * Any method other than QUERY_DATASOURCE, null included, is checked against the read-metadata
     * schema. Every section validator runs even after an earlier one fails, because they all add
     * to the same ValidationData.
     */
    public void validate(JsonNode contentNode, String method) throws ValidationException {
        ValidationData<Void> validation = new ValidationData<>();
        if (QUERY_DATASOURCE.equals(method)) {
            validateDataSource(contentNode, validation);
            validateOption(contentNode, validation);
            validateQueryFields(contentNode, validation);
            validateQueryFilters(contentNode, validation);
            validateQueryParameters(contentNode, validation);
        } else {
            s_readMetadataRequestSchemaValidator.validate(contentNode, validation);
        }

        // Turns false once any error result has been added, including the custom code-2000 results
        // from the section checks.
        val isValid = validation.isValid();
        if (!isValid) {
            List<OpenAPIValidationRecord> errorMessages = formatValidationErrors(validation.results().items());
            throw new OpenAPIValidationException(errorMessages);
        }
    }

    /**
     * Duplicates collapse only when OpenAPIValidationRecord equality treats them as equal. The
     * returned list follows HashSet iteration order, not the order in which the errors were
     * reported.
     */
    private List<OpenAPIValidationRecord> formatValidationErrors(List<ValidationResults.ValidationItem> validationItems) {
        Set<OpenAPIValidationRecord> uniqueErrors = new HashSet<>();

        for (ValidationResults.ValidationItem result : validationItems) {
            String message = result.message();
            String dataPath = result.dataCrumbs();
            String schemaPath = result.schemaCrumbs();
            String code = String.valueOf(result.code());

            // adding error objects directly into the Set ensure uniqueness
            uniqueErrors.add(new OpenAPIValidationRecord(message, code, dataPath, schemaPath));
        }

        return uniqueErrors.stream().collect(Collectors.toList());
    }

    // Builds one validator per referenced oneOf schema of "Field", keyed by that schema's required properties.
    private Map<Set<String>, SchemaValidator> generateFieldsSchemaValidator(OpenApi3 api) throws EncodeException {
        val baseFieldSchema = api.getComponents().getSchema("Field");
        val oneOfList = baseFieldSchema.getOneOfSchemas();
        Map<Set<String>,SchemaValidator> fieldSchemaValidators = new LinkedHashMap<>();
        // Walks the oneOf list from last to first, so later variants are inserted first. For oneOf
        // [A requiring {a}, B requiring {a, b}], B is tried before A, and a field with both a and
        // b is matched to B. When two variants share the same required set, the value written last
        // (the earlier variant) replaces the first one and keeps the first key's position.
        for (int i = oneOfList.size() - 1; i >= 0; i--) {
            val schema = oneOfList.get(i);
            // Inline (non-$ref) variants are skipped and never get a validator.
            if (schema.isRef()) {
                val ref = schema.getRef();
                // Takes the last path segment of the reference; for example
                // "#/components/schemas/X" gives "X".
                val name = ref.substring(ref.lastIndexOf('/') + 1);

                val fieldSchema = api.getComponents().getSchema(name);
                List<String> requiredProperties = fieldSchema.getRequiredFields();
                // A variant with no required properties gets the empty set. Every field contains
                // that set, so such a variant matches any field that reaches it in the iteration.
                Set<String> requiredFields = (requiredProperties != null && !requiredProperties.isEmpty()) ? new HashSet<>(requiredProperties) : Collections.emptySet();
                fieldSchemaValidators.put(requiredFields, generateSchemaValidator(api, name, PROPERTY_PATHS.get("FIELD")));
            }
        }

        return fieldSchemaValidators;
    }

    /**
     * schemaName must name an existing component schema. The schema is turned into a JSON node and
     * validated with the parsed API's context, and propertyName becomes the dotted prefix for that
     * validator.
     */
    private SchemaValidator generateSchemaValidator(OpenApi3 api, String schemaName, String propertyName) throws EncodeException{
        val schema = api.getComponents().getSchema(schemaName);
        JsonNode schemaNode = schema.toNode();
        return new SchemaValidator(new ValidationContext<>(api.getContext()), convertPathToReadableString(propertyName), schemaNode);
    }

    private void validateDataSource(JsonNode contentNode, ValidationData<Void> validation) {
        // The datasource section is required: a missing one adds an error.
        validateOpenApiComponent(contentNode, validation, PROPERTY_PATHS.get("DATASOURCE"), true, s_dataSourceSchemaValidator);
    }

    private void validateOption(JsonNode contentNode, ValidationData<Void> validation) {
        // The options section is optional: a missing one adds nothing.
        validateOpenApiComponent(contentNode, validation, PROPERTY_PATHS.get("OPTION"), false, s_optionSchemaValidator);
    }

    private void validateQueryFields(JsonNode contentNode, ValidationData<Void> validation) {
        // each field is validated against the first schema whose required properties it contains
        val componentPath = PROPERTY_PATHS.get("FIELD");
        val node = contentNode.at(componentPath);
        // Fields are required, so a missing "/query/fields" adds "query.fields property is
        // required".
        if (isNodeEmpty(node,componentPath,validation,true)) {
            return;
        }
        // A fields value that is present but not an array is neither validated nor reported.
        if (node.isArray()) {
            ArrayNode fields = (ArrayNode) node;
            fields.forEach(field -> {
                boolean fieldChecked = false;
                Set<String> allProperties = new HashSet<>();
                field.fieldNames().forEachRemaining(allProperties::add);
                // The loop visits every entry, but fieldChecked stops a second validation. A field
                // whose properties cover no key is not validated at all and adds no error.
                for(Map.Entry<Set<String>,SchemaValidator> entry : s_fieldsSchemaValidators.entrySet()) {
                    Set<String> requiredProperties = entry.getKey();
                    if(!fieldChecked && allProperties.containsAll(requiredProperties)) {
                        SchemaValidator validator = entry.getValue();
                        if (validator != null) {
                            validator.validate(field, validation);
                            fieldChecked = true;
                        }
                    }
                }
            });
        }
    }

    private void validateQueryFilters(JsonNode contentNode, ValidationData<Void> validation) {
        // each filter is validated against the schema matching its "filterType" property
        val componentPath = PROPERTY_PATHS.get("FILTER");
        val node = contentNode.at(componentPath);
        // Filters are optional, so a missing array adds no error.
        if (isNodeEmpty(node,componentPath,validation,false)) {
            return;
        }
        if (node.isArray()) {
            ArrayNode filters = (ArrayNode) node;
            filters.forEach(filter -> {
                val filterNode = filter.get("filterType");
                if (filterNode != null) {
                    // asText gives the text form of any node type, so a numeric filterType is
                    // looked up by its digits.
                    val filterType = filterNode.asText();
                    SchemaValidator validator = s_filtersSchemaValidators.get(filterType);
                    if (validator != null) {
                        validator.validate(filter, validation);
                    }
                } else {
                    // This error carries a fixed message and no data path, because it is built
                    // outside the schema validator.
                    val customError = new ValidationResult(ValidationSeverity.ERROR, 2000, "query.filters.filterType property is required");
                    validation.add(customError);
                }
            });
        }
    }

    private void validateQueryParameters(JsonNode contentNode, ValidationData<Void> validation) {
        val componentPath = PROPERTY_PATHS.get("PARAMETER");
        val node = contentNode.at(componentPath);
        // Parameters are optional. Every element of the array is checked against the single
        // Parameter schema.
        if (isNodeEmpty(node,componentPath,validation,false)) {
            return;
        }
        if (node.isArray()) {
            ArrayNode parameters = (ArrayNode) node;
            parameters.forEach(parameter -> s_parameterSchemaValidators.validate(parameter,validation));
        }
    }

    private boolean isNodeEmpty(JsonNode node, String componentPath, ValidationData<Void> validation, boolean isRequired){
        // JsonNode.at returns a MissingNode for an absent path. An explicit JSON null is a
        // NullNode, not missing, so it counts as present and goes on to schema validation.
        val isEmpty = node == null || node.isMissingNode();
        if (isEmpty && isRequired) {
            val property = convertPathToReadableString(componentPath);
            val customError = new ValidationResult(ValidationSeverity.ERROR, 2000, property + " property is required");
            validation.add(customError);
        }
        return isEmpty;
    }

    private void validateOpenApiComponent(JsonNode contentNode, ValidationData<Void> validation, String componentPath, boolean isRequired, SchemaValidator schemaValidator) {
        val node = contentNode.at(componentPath);
        if (isNodeEmpty(node,componentPath,validation,isRequired)) {
            return;
        }
        schemaValidator.validate(node, validation);
    }

    private String convertPathToReadableString(String componentPath) {
        // Strips the leading slash and turns the remaining slashes into dots; for example
        // "/query/fields" becomes "query.fields". Null or empty input returns null.
        if (componentPath == null || componentPath.isEmpty()) {
            return null;
        }
        return componentPath.substring(1).replace("/", ".");
    }
}
