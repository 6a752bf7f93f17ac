package com.elverel.microservices.headlessbi.waii.conversion;

import java.util.Optional;

import org.openapi4j.core.validation.ValidationResults;

/**
 * A semantic view (UDTF JSON) that cannot be converted into a Headless BI query.
 */
public class SemanticUdtfConversionException extends Exception {

  /** Why the conversion failed. */
  public enum FailureKind {
    /** The semantic view is not valid JSON. */
    INVALID_JSON,
    /** The JSON does not follow the semantic view schema. */
    SCHEMA_VALIDATION_FAILED,
    /** The semantic model of the named datasource could not be read. */
    SDM_FETCH_FAILED,
    /** The semantic view names something the semantic model or the query cannot express. */
    QUERY_CONVERSION_FAILED,
    /** The semantic view uses a function the service does not support. */
    UNSUPPORTED_FUNCTION
  }

  /**
   * Only the five-argument constructor sets the validation results; the converter passes them only
   * for schema validation failures.
   */
  private final FailureKind m_failureKind;
  /**
   * Kept as received, so it may be null or blank when the view was empty.
   */
  private final String m_semanticUdtfJson;
  private final ValidationResults m_validationResults;

  public SemanticUdtfConversionException(FailureKind failureKind, String message, String semanticUdtfJson) {
    this(failureKind, message, semanticUdtfJson, null, null);
  }

  public SemanticUdtfConversionException(FailureKind failureKind, String message, String semanticUdtfJson, Throwable cause) {
    this(failureKind, message, semanticUdtfJson, null, cause);
  }

  public SemanticUdtfConversionException(FailureKind failureKind,
                                         String message,
                                         String semanticUdtfJson,
                                         ValidationResults validationResults,
                                         Throwable cause) {
    // The cause may be null, as for schema validation and model lookup failures.
    super(message, cause);
    m_failureKind = failureKind;
    m_semanticUdtfJson = semanticUdtfJson;
    m_validationResults = validationResults;
  }

  public FailureKind getFailureKind() {
    return m_failureKind;
  }

  /**
   * @return the semantic view that failed, as received
   */
  public String getSemanticUdtfJson() {
    return m_semanticUdtfJson;
  }

  /**
   * @return the schema validation results, present for {@link FailureKind#SCHEMA_VALIDATION_FAILED}
   */
  public Optional<ValidationResults> getValidationResults() {
    // Empty unless the exception was built with validation results.
    return Optional.ofNullable(m_validationResults);
  }
}
