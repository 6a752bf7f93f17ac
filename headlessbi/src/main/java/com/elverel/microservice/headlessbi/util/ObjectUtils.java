package com.elverel.microservice.headlessbi.util;

import com.elverel.microservice.headlessbi.v1.model.FieldRelationshipExpression;
import com.elverel.microservice.headlessbi.v1.model.RelationshipExpressionItem;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.util.JsonFormat;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * JSON helpers shared by the service: one configured {@link ObjectMapper}, response size
 * measurement and the conversion of VDS relationship expressions.
 */
public final class ObjectUtils {
  /**
   * Built once when the class loads and shared by every caller, so any setting changed here also
   * changes what getObjectMapper returns everywhere.
   */
  private static final ObjectMapper OBJECT_MAPPER = createObjectMapper();

  /** Operators that join the conditions of a relationship expression. */
  private static final Set<String> CONJUNCTION_OPERATORS = Set.of("and", "&&");

  /**
   * The keys are tried in this order, and the first one holding non-empty text wins. The same keys
   * are used to read the field names of a comparison's two operands.
   */
  private static final String[] OPERATOR_NAME_KEYS = {"op", "operator", "name"};
  /**
   * Only the first of these keys that holds an array supplies children. Arrays under any later key
   * are ignored.
   */
  private static final String[] CHILDREN_KEYS = {"expressions", "args", "arguments", "children", "operands"};

  private ObjectUtils() {
  }

  private static ObjectMapper createObjectMapper() {
    ObjectMapper mapper = new ObjectMapper();
    mapper.registerModule(new JavaTimeModule());
    mapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
    // Unknown properties are skipped, so JSON with extra keys still maps onto the API models.
    mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
    // Null properties are left out of the written JSON. This also makes getResponseSize smaller
    // for objects with unset fields.
    mapper.setDefaultPropertyInclusion(
        JsonInclude.Value.construct(JsonInclude.Include.NON_NULL, JsonInclude.Include.ALWAYS));
    return mapper;
  }

  /**
   * @return the shared, thread-safe object mapper of the service
   */
  public static ObjectMapper getObjectMapper() {
    return OBJECT_MAPPER;
  }

  /**
   * Measures the size of a response as the byte length of its JSON form (a String counts its
   * UTF-8 bytes).
   *
   * @param response the response object
   * @return the size in bytes, or -1 if it cannot be computed
   */
  public static long getResponseSize(Object response) {
    // Null measures zero bytes. This keeps it apart from -1, which means the object could not be
    // serialized.
    if (response == null) {
      return 0;
    }
    if (response instanceof CharSequence text) {
      // Text is measured as it is rather than serialized, since serializing would add quotes and
      // escapes. For example, "héllo" is 6 bytes.
      return text.toString().getBytes(StandardCharsets.UTF_8).length;
    }
    try {
      return OBJECT_MAPPER.writeValueAsBytes(response).length;
    } catch (Exception e) {
      return -1;
    }
  }

  /**
   * Converts the expression of a VDS object model relationship into the API's
   * {@link FieldRelationshipExpression}: one item per field comparison.
   * The expression may be a protobuf message or its JSON text. A tree whose nodes name an
   * operator and hold child expressions is flattened: conjunctions are walked, and each
   * comparison of two field references becomes an item (from field, operator, to field).
   * JSON that already has the API's {@code relationships} form is read as it is.
   *
   * @param expression the VDS expression
   * @return the converted expression, or null when there is none or it cannot be read
   */
  public static FieldRelationshipExpression expressionAdapter(Object expression) {
    JsonNode node = toJsonNode(expression);
    if (node == null || node.isNull() || node.isMissingNode()) {
      return null;
    }
    // A node with a relationships key is read as the API form and never flattened, even if it also
    // names an operator.
    if (node.has("relationships")) {
      try {
        return OBJECT_MAPPER.treeToValue(node, FieldRelationshipExpression.class);
      } catch (Exception e) {
        HBILogger.logWarnDirect("Failed to read relationship expression: " + e.getMessage());
        return null;
      }
    }
    // If no comparison can be used, the result holds an empty list rather than being null.
    List<RelationshipExpressionItem> items = new ArrayList<>();
    collectComparisons(node, items);
    FieldRelationshipExpression result = new FieldRelationshipExpression();
    result.setRelationships(items);
    return result;
  }

  private static JsonNode toJsonNode(Object expression) {
    try {
      if (expression == null) {
        return null;
      }
      if (expression instanceof JsonNode jsonNode) {
        return jsonNode;
      }
      if (expression instanceof MessageOrBuilder message) {
        // A protobuf message is converted to its JSON form, so both kinds of input are walked by
        // the same tree code.
        return OBJECT_MAPPER.readTree(JsonFormat.printer().print(message));
      }
      if (expression instanceof CharSequence text) {
        // Empty text means there is no expression rather than a parse failure.
        return text.length() == 0 ? null : OBJECT_MAPPER.readTree(text.toString());
      }
      return OBJECT_MAPPER.valueToTree(expression);
    } catch (Exception e) {
      HBILogger.logWarnDirect("Failed to read relationship expression: " + e.getMessage());
      return null;
    }
  }

  private static void collectComparisons(JsonNode node, List<RelationshipExpressionItem> items) {
    if (node == null || !node.isObject()) {
      return;
    }
    String operator = textOf(node, OPERATOR_NAME_KEYS);
    List<JsonNode> children = childrenOf(node);
    if (operator == null) {
      return;
    }
    // Conjunctions match regardless of case, so "AND" counts. Nested conjunctions are walked depth
    // first, and items are added in that order.
    if (CONJUNCTION_OPERATORS.contains(operator.toLowerCase(Locale.ROOT))) {
      for (JsonNode child : children) {
        collectComparisons(child, items);
      }
      return;
    }
    // Only a two-operand comparison yields an item; any other arity is dropped. Operands may be
    // bare text or objects, so both "Sales" and {"name": "Sales"} give Sales. Nothing beneath a
    // non-conjunction node is walked.
    if (children.size() == 2) {
      String fromField = textOf(children.get(0), OPERATOR_NAME_KEYS);
      String toField = textOf(children.get(1), OPERATOR_NAME_KEYS);
      RelationshipExpressionItem.OperatorEnum operatorEnum = toOperator(operator);
      // The comparison is skipped if either side has no field name or the operator is unknown.
      if (fromField != null && toField != null && operatorEnum != null) {
        RelationshipExpressionItem item = new RelationshipExpressionItem();
        item.setFromField(fromField);
        item.setToField(toField);
        item.setOperator(operatorEnum);
        items.add(item);
      }
    }
  }

  private static RelationshipExpressionItem.OperatorEnum toOperator(String operator) {
    try {
      // An unknown operator maps to null, so only that comparison is skipped and the rest of the
      // conversion goes on.
      return RelationshipExpressionItem.OperatorEnum.fromValue(operator);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  private static String textOf(JsonNode node, String[] keys) {
    if (node == null) {
      return null;
    }
    // A text node is its own value, even when it is empty.
    if (node.isTextual()) {
      return node.asText();
    }
    for (String key : keys) {
      JsonNode value = node.get(key);
      if (value != null && value.isTextual() && !value.asText().isEmpty()) {
        return value.asText();
      }
    }
    return null;
  }

  private static List<JsonNode> childrenOf(JsonNode node) {
    List<JsonNode> children = new ArrayList<>();
    for (String key : CHILDREN_KEYS) {
      JsonNode value = node.get(key);
      if (value != null && value.isArray()) {
        value.forEach(children::add);
        break;
      }
    }
    return children;
  }
}
