package com.elverel.microservice.headlessbi.constants;

/**
 * Constants that represent localization keys for various messages.
 */
public class LocalizationConstants {

  /** Language for localization **/
  public static final String ACCEPT_LANGUAGE_HEADER = "accept-language";
  /**
   * Bare key with no dotted prefix, unlike every grouped message key below; use it as it stands.
   */
  public static final String AHOY = "ahoy";
  
  /** Key for when a request body is missing. */
  public static final String REQUEST_BODY_MISSING = "controller.request.body_missing_error";
  /** Key for generic request body error. */
  public static final String REQUEST_BODY_GENERIC_ERROR = "controller.request.generic_error";
  /** Key for when a request body has an unrecognized JSON field. */
  public static final String REQUEST_BODY_UNRECOGNIZED_FIELD = "controller.request.unrecognized_field";


  /** Key for a datasource datamodel error. */
  public static final String VIZDATASERVICE_DATASOURCE_DATAMODEL_ERROR = "exceptions.vizdataservice.datasource_datamodel_error";
  /** Key for a datasource retrieval error. */
  public static final String VIZDATASERVICE_DATASOURCE_RETRIEVAL_ERROR = "exceptions.vizdataservice.datasource_retrieval_error";
  /** Key for an unauthenticated federated connection error. */
  public static final String VIZDATASERVICE_FEDERATED_UNAUTHENTICATED_CONNECTION_ERROR = "exceptions.vizdataservice.federated_unauthenticated_connection_error";
  /** Key for a datasource inputs error. */
  public static final String VIZDATASERVICE_INVALID_DATASOURCE_INPUTS_ERROR = "exceptions.vizdataservice.invalid_datasource_inputs_error";
  /** Key for a table overflow error. */
  public static final String VIZDATASERVICE_QUERY_RESULTS_TOO_LARGE_ERROR = "exceptions.vizdataservice.query_results_too_large_error";
  /** Key for a VDS query timeout. */
  public static final String VIZDATASERVICE_QUERY_TIMEOUT = "exceptions.vizdataservice.timeout";
  /** Keys for generic VDS errors */
  public static final String VIZDATASERVICE_UNKNOWN_ERROR = "exceptions.vizdataservice.unknown_error";

  /** Key for generic permission check error. */
  public static final String GENERIC_PERMISSION_ERROR = "generic.permissions.error";
  /** Key for invalid authentication token. */
  public static final String AUTHENTICATION_INVALID_ERROR = "interceptors.authentication.invalid_token_error";
  /** Key for authentication failure. */
  public static final String AUTHENTICATION_FAILED_ERROR = "interceptors.authentication.failed_error";

  /** Key for error processing. */
  public static final String ERROR_PROCESSING_ERROR = "interceptors.errors.error_processing_error";
  
  /** Key for OpenAPI invalid endpoint check error. */
  public static final String OPENPI_INVALID_ENDPOINT_ERROR = "interceptors.openapi.invalid_endpoint_error";

  /** Key for permission check denial. */
  public static final String PERMISSIONS_DENIED_ERROR = "interceptors.permissions.denied_error";
  /** Key for permission check error. */
  public static final String PERMISSIONS_FAILED_ERROR = "interceptors.permissions.failed_error";

  /** Key for when query doesn't have permissions to run. */
  public static final String QUERY_PERMISSIONS_FORBIDDEN_ERROR = "interceptors.permissions.query_permissions_forbidden_error";

  /** Key for when response from VDS was empty. */
  public static final String FORMATTER_EMPTY_RESPONSE_ERROR = "output.formatter.empty_response_error";
  /** Key for when response from VDS was missing table information. */
  public static final String FORMATTER_EMPTY_TABLE_INFO_ERROR = "output.formatter.empty_table_info_error";
  
  /** Key for when the parameter domain was not defined. */
  public static final String FORMATTER_PARAMETER_DOMAIN_UNDEFINED = "output.formatter.parameter_domain_undefined";
  
  /** Key for when the parameter bin size was not defined. */
  public static final String BIN_SIZE_UNDEFINED = "output.formatter.bin_size_undefined";

  /** Key for when the output schema is missing a column. */
  public static final String SCHEMA_MISSING_COLUMN_ERROR = "output.schema.missing_column_error";

  /** Key for when set filter contains an unsupported value. */
  public static final String FILTER_UNSUPPORTED_SET_VALUE_ERROR = "query.translator.filter.failed_to_convert_set_filter_value";
  /**
   * Calculation variant of the set-filter conversion key above; its message entry differs from
   * that one only by the trailing _calculation suffix.
   */
  public static final String FILTER_UNSUPPORTED_SET_VALUE_CALCULATION_ERROR = "query.translator.filter.failed_to_convert_set_filter_value_calculation";

  /** Generic key for filter errors.  */
  public static final String FILTER_GENERIC_UNKNOWN_ERROR = "query.translator.filter.generic_unknown_error";
  /** Key for when the filter quantitative type passed in the query is illegal/invalid */
  public static final String FILTER_ILLEGAL_QUANTITATIVE_TYPE_ERROR = "query.translator.filter.illegal_quantitative_type_error";
  /** Key for when date period type is invalid for the filter. */
  public static final String FILTER_DATE_PERIOD_TYPE_ERROR = "query.translator.filter.invalid_date_period_type_error";
  /** Key for when date range type is invalid for the filter. */
  public static final String FILTER_INVALID_DATE_RANGE_TYPE_ERROR = "query.translator.filter.invalid_date_range_type_error";
  /** Key for when SDM has a filter that we don't recognize. */
  public static final String FILTER_UNKNOWN_FILTER_ERROR = "query.translator.filter.unknown_filter_error";
  /** Key for when SDM has a quantitative filter that we don't recognize. */
  public static final String FILTER_UNKNOWN_QUANTITATIVE_ERROR = "query.translator.filter.unknown_quantitative_error";

  /** Key for cache input validation error. */
  public static final String CACHE_INPUT_VALIDATION_ERROR = "session.cache.input_validation_error";

  /** Keys for Allegro errors */
  public static final String ALLEGRO_USAGE_LIMIT_ERROR = "tableauapi.allegro.usage_limit_error";

  /** Keys for VDS errors */
  public static final String VDS_GENERIC_ERROR = "tableauapi.vds.generic_error";

  /** Keys for VizQL Server errors */
  public static final String VIZQL_SERVER_GENERIC_ERROR = "tableauapi.vizqlserver.generic_error";
  /**
   * Service discovery failure has its own key, so it is not reported through the generic VizQL
   * Server message above.
   */
  public static final String VIZQL_SERVER_SERVICE_DISCOVERY_ERROR = "tableauapi.vizqlserver.service_discovery_error";
  /**
   * Session-not-found is kept apart from timeout and unavailable, so each of these failures
   * resolves to a distinct message.
   */
  public static final String VIZQL_SERVER_SESSION_NOT_FOUND = "tableauapi.vizqlserver.session_not_found";
  /**
   * Separate from VIZQL_SERVER_UNAVAILABLE below and from VIZDATASERVICE_QUERY_TIMEOUT, which
   * lives under the exceptions prefix instead.
   */
  public static final String VIZQL_SERVER_TIMEOUT = "tableauapi.vizqlserver.timeout";
  /**
   * All VizQL Server keys share the tableauapi.vizqlserver prefix; a new one needs its message
   * entry in that same section.
   */
  public static final String VIZQL_SERVER_UNAVAILABLE = "tableauapi.vizqlserver.unavailable";

  /** Key for a nonexistent datasource */
  public static final String DATASOURCE_NOT_FOUND_ERROR = "validation.datasource.not_found_error";
  /** Key for generic datasource error */
  public static final String DATASOURCE_GENERIC_ERROR = "validation.datasource.generic_error";
  /** Keys for missing datasource identifiers */
  public static final String DATASOURCE_IDENTIFIER_MISSING = "validation.datasource.identifier_missing_error";
  /**
   * Counterpart of DATASOURCE_IDENTIFIER_MISSING: that key covers no identifier given, this one
   * covers identifiers that may not be given together.
   */
  public static final String DATASOURCE_IDENTIFIERS_MUTUALLY_EXCLUSIVE = "validation.datasource.identifiers_mutually_exclusive_error";
  /** Keys for inline workbook datasource errors */
  public static final String DATASOURCE_WORKBOOK_DATASOURCE_NOT_SUPPORTED = "validation.datasource.workbook_datasource_not_supported_error";
  
  /** Keys for datasource connection validation errors */
  public static final String DATASOURCE_INVALID_CONNECTION_ATTRIBUTES_ERROR = "tableauapi.datasource.invalid_connection_attributes_error";
  /**
   * This key and the next two live under validation.datasource, while the attributes key just
   * above lives under tableauapi.datasource, so their messages sit in different sections.
   */
  public static final String DATASOURCE_CONNECTION_INVALID_ERROR = "validation.datasource.invalid_connection_invalid_error";
  /**
   * Connection LUID problems are reported apart from DATASOURCE_INVALID_LUID_ERROR below, which
   * uses its own key.
   */
  public static final String DATASOURCE_INVALID_CONNECTION_LUID_ERROR = "validation.datasource.connection_luid_invalid_error";
  /**
   * A datasource validation message, distinct from the authentication keys under the interceptors
   * prefix.
   */
  public static final String DATASOURCE_CONNECTION_CREDENTIALS_REQUIRED_ERROR = "validation.datasource.connection_credentials_required_error";

  /** Keys for datasource LUID validation errors */
  public static final String DATASOURCE_INVALID_LUID_ERROR = "validation.datasource.invalid_luid_error";
  /**
   * Length has its own key apart from DATASOURCE_INVALID_LUID_ERROR, so an over-long LUID gets a
   * specific message.
   */
  public static final String DATASOURCE_LUID_TOO_LONG_ERROR = "validation.datasource.luid_too_long_error";
  
  /** Key for when the calculation is invalid */
  public static final String CALCULATION_INVALID_ERROR = "validation.calculation.invalid_error";
  /** Key for when the calculation has a syntax error */
  public static final String CALCULATION_SYNTAX_ERROR = "validation.calculation.syntax_error";
  /** Key for when a disallowed function is found in a calculation */
  public static final String DISALLOWED_CALCULATION_FUNCTION_ERROR = "validation.calculation.disallowed_function";
  
  /** Key for when the POST parameter decimalPlaceRange is invalid. */
  public static final String DECIMAL_PLACE_RANGE_ERROR = "validation.query.decimal_place_range_error";

  /** Key for when a DataQueryRequest has duplicate fields. */
  public static final String DUPLICATE_FIELD_ERROR = "validation.query.duplicate_field_error";

  /** Key for when a DataQueryRequest has multiple fields set with the same caption. */
  public static final String DUPLICATE_FIELD_CAPTION_ERROR = "validation.query.duplicate_field_caption_error";

  /** Key for when a DataQueryRequest has multiple parameters set with the same caption. */
  public static final String DUPLICATE_PARAMETER_CAPTION_ERROR = "validation.query.duplicate_parameter_caption_error";
  
  /** Key for when a DataQueryRequest has multiple object building with the same graph caption. */
  public static final String DUPLICATE_OBJECT_GRAPH_CAPTION_ERROR = "validation.query.duplicate_object_graph_caption_error";

  /** Key for when a DataQueryRequest has multiple sort clauses with the same sort priority. */
  public static final String DUPLICATE_SORT_PRIORITY_ERROR = "validation.query.duplicate_sort_priority_error";

  /** Key for when a DataQueryRequest has a <fieldCaption, filterExpression> as well as a calculationId. */
  public static final String FILTER_CONDITION_CALCULATION_EXTRA_FIELDS = "validation.query.filter.condition_filter_calculation_extra_fields";

  /** Key for when a DataQueryRequest has a <filterExpression> or <fieldCaption> missing. */
  public static final String FILTER_CONDITION_MISSING_FIELDS = "validation.query.filter.condition_filter_missing_fields";

  /** Key for when DataQueryRequest has duplicate field in QuantitativeFilters */
  public static final String FILTER_FIELD_DUPLICATE_ERROR = "validation.query.filter.field_duplicate_error";

  /** Key for when filter function not allowed for this FilterType */
  public static final String FILTER_FUNCS_NOT_ALLOWED_ERROR = "validation.query.filter.funcs_not_allowed_error";

  /** Key for when the values field is empty in a MatchFilter */
  public static final String FILTER_MATCH_FILTER_EMPTY_ERROR = "validation.query.filter.match_filter_empty_error";

  /** Key for when the max filter field had too many values in it */
  public static final String FILTER_MAX_TOO_MANY_VALUES_ERROR = "validation.query.filter.max_too_many_values_error";

  /** Key for when the max filter field is missing */
  public static final String FILTER_MAX_VALUE_MISSING_ERROR = "validation.query.filter.max_value_missing_error";

  /** Key for when the min filter field had too many values in it */
  public static final String FILTER_MIN_TOO_MANY_VALUES_ERROR = "validation.query.filter.min_too_many_values_error";

  /** Key for when the min filter field is missing */
  public static final String FILTER_MIN_VALUE_MISSING_ERROR = "validation.query.filter.min_value_missing_error";

  /** Key for when the quantitative filter type is missing */
  public static final String FILTER_MISSING_QUANTITATIVE_FILTER_TYPE = "validation.query.filter.missing_quantitative_filter_type";

  /** Key for when the range filter contains a range min/max token but not a min/max field */
  public static final String FILTER_RANGE_MIN_MAX_MISSING_ERROR = "validation.query.filter.range_min_max_missing_error";

  /** Key for when the relative date filter period from a MatchDate token is missing */
  public static final String FILTER_RELATIVE_DATE_MISSING_ERROR = "validation.query.filter.relative_date_missing_error";

  /** Key for when the relative date filter period from a MatchDate token is missing */
  public static final String FILTER_RELATIVE_DATE_REQUIRED_ERROR = "validation.query.filter.relative_date_required_error";

  /** Key for when the relative date filter field has too many values in it */
  public static final String FILTER_RELATIVE_DATE_TOO_MANY_VALUES_ERROR = "validation.query.filter.relative_date_too_many_values_error";

  /** Key for when the values field is empty in a SetFilter */
  public static final String FILTER_SET_FILTER_EMPTY_ERROR = "validation.query.filter.set_filter_empty_error";
  
  /** Key for when the string items count in a SetFilter is too high */
  public static final String FILTER_SET_FILTER_STRING_ITEMS_COUNT_EXCEED_LIMIT = "validation.query.filter.set_filter_string_items_count_exceed_limit";
  
  /** Key for when the field type for setfilter calculations */
  public static final String FILTER_SET_FILTER_BAD_FIELD_CALCULATION = "validation.query.filter.set_filter_bad_field_calculation";

  /** Key for QuantitativeFilters tokens without an associated value field. */
  public static final String FILTER_SPECIAL_BAD_VALUES = "validation.query.filter.special_cant_have_values";

  /** Key for when the topN filter field is missing */
  public static final String FILTER_TOPN_MISSING_ERROR = "validation.query.filter.topn_missing_error";

  /** Key for bad field type */
  public static final String FILTER_WRONG_TYPE = "validation.query.filter.wrong_type_for_filter";
  
  /** Key for disallowed aggregation functions for calculations */
  public static final String INVALID_AGGREGATION_FOR_CALCULATION = "validation.query.invalid_aggregation_for_calculation";

  /** Key for when an invalid function is used on a non-calculation field */
  public static final String INVALID_FUNCTION_FOR_NON_CALCULATION = "validation.query.invalid_function_for_non_calculation";

  /** Key for when an invalid function was used in a query */
  public static final String INVALID_FUNCTION_TYPE = "validation.query.invalid_function_type";

  /** Key for a generic invalid query error */
  public static final String GENERIC_VALIDATION_ERROR = "validation.query.generic_error";

  /** Key when table calc specification field is required */
  public static final String TABLE_CALC_SPECIFICATION_REQUIRED = "validation.query.table_calc_specification_required";

  /** Key for bad field tpe for function */
  public static final String BAD_FIELD_TYPE_FOR_FUNCTION = "validation.query.metadata.bad_field_type_for_function";

  /** Key for bad field tpe for bin weren't the types match */
  public static final String FIELD_TYPE_BIN_MISMATCH = "validation.query.metadata.field_type_doesnt_match_bin";

  /** Key for invalid bin use */
  public static final String INVALID_BIN_USE = "validation.query.metadata.invalid_bin_use";

  /** Key for bad field tpe for dateparts weren't the types match */
  public static final String FIELD_TYPE_FUNCTION_MISMATCH = "validation.query.metadata.field_type_doesnt_match_function";

  /** Key for metadata unknown field */
  public static final String METADATA_UNKNOWN_FIELD = "validation.query.metadata.unknown_field";

  /** Key for Query with no fields */
  public static final String MINIMUM_FIELD_ERROR = "validation.query.minimum_field_error";

  /**Keys for table calc validation errors */
  public static final String ADDITIONAL_PROPERTY_FUNCTION = "validation.tablecalcs.additional_property_function";
  /**
   * Table calc keys share the validation.tablecalcs prefix; the message lookup uses the string,
   * not the constant name, so renaming a constant is harmless but editing a string breaks its
   * message.
   */
  public static final String BAD_DIMENSION = "validation.tablecalcs.bad_dimension";
  /**
   * INVALID_SECONDARY_TC_TYPE below has its own key, separate from this one.
   */
  public static final String BAD_TC_TYPE = "validation.tablecalcs.bad_tc_type";
  /**
   * Constant name and key text differ (could_not_create_domain); keep the string exactly as it is
   * so existing message entries still resolve.
   */
  public static final String CANT_CREATE_DOMAIN = "validation.tablecalcs.could_not_create_domain";
  /**
   * Key text reads custom_sort_field_missing although the constant drops "custom"; the string is
   * what must match the message entry.
   */
  public static final String SORT_FIELD_MISSING = "validation.tablecalcs.custom_sort_field_missing";
  /**
   * Nested table calc errors are split across this key and NESTED_FIELD_MISSING,
   * NESTED_MUST_HAVE_2 and NESTED_FIELD_NOT_TC below, each with its own message.
   */
  public static final String NESTED_DUPLICATE_FIELD = "validation.tablecalcs.nested_duplicate_field";
  public static final String NESTED_FIELD_MISSING = "validation.tablecalcs.nested_field_missing";
  public static final String NESTED_MUST_HAVE_2 = "validation.tablecalcs.nested_must_have_2";
  /**
   * Key text is not_tc_field, while FIELD_NOT_TC two lines down uses field_not_tc; the two strings
   * differ and must not be swapped.
   */
  public static final String NESTED_FIELD_NOT_TC = "validation.tablecalcs.not_tc_field";
  /**
   * Caption clash inside table calcs; query-level caption duplicates use
   * DUPLICATE_FIELD_CAPTION_ERROR instead.
   */
  public static final String FIELD_CAPTION_EXISTS = "validation.tablecalcs.field_caption_exists";
  public static final String FIELD_NOT_TC = "validation.tablecalcs.field_not_tc";
  /**
   * Table calc counterpart of FILTER_FUNCS_NOT_ALLOWED_ERROR and INVALID_FUNCTION_TYPE, which sit
   * under validation.query.
   */
  public static final String FUNCTION_NOT_ALLOWED = "validation.tablecalcs.function_not_allowed";
  /**
   * Separate from BAD_DIMENSION above; the two keys resolve to different messages.
   */
  public static final String INVALID_DIMENSION = "validation.tablecalcs.invalid_dimension";
  /**
   * Level and break share this one key, so its message cannot say which of the two was at fault.
   */
  public static final String INVALID_LEVEL_OR_BREAK = "validation.tablecalcs.invalid_level_or_break";
  /**
   * Next and previous bounds have separate keys; the key text below spells out "previous" while
   * its constant ends in PREV.
   */
  public static final String INVALID_MOVING_CALC_NEXT = "validation.tablecalcs.invalid_moving_calc_next";
  public static final String INVALID_MOVING_CALC_PREV = "validation.tablecalcs.invalid_moving_calc_previous";
  public static final String INVALID_SECONDARY_TC_TYPE = "validation.tablecalcs.invalid_secondary_tc_type";
  /**
   * Constant says PROPERTY but the key text says missing_required_field; lookups go by the string.
   */
  public static final String MISSING_REQUIRED_PROPERTY = "validation.tablecalcs.missing_required_field";

  /** Keys for gRPC error responses */
  public static final String GRPC_ENDPOINTS_UNIMPLEMENTED_ERROR = "grpc.endpoints.unimplemented_error";
  /**
   * gRPC keys are split across the grpc.endpoints, grpc.query and grpc.translation prefixes; a new
   * key needs its message in the matching section.
   */
  public static final String GRPC_QUERY_DATASOURCE_ERROR = "grpc.query.datasource_error";
  public static final String GRPC_READ_METADATA_ERROR = "grpc.query.read_metadata_error";
  public static final String GRPC_LIST_FUNCTIONS_ERROR = "grpc.query.list_functions_error";
  public static final String GRPC_GET_MODEL_ERROR = "grpc.query.get_model_error";
  /**
   * SDM parse failure and metadata failure during translation have separate keys, so the two
   * produce distinct messages.
   */
  public static final String GRPC_TRANSLATE_SDM_PARSE_ERROR = "grpc.translation.sdm_parse_error";
  public static final String GRPC_TRANSLATE_METADATA_ERROR = "grpc.translation.metadata_error";

  /** Keys for errors related to SDM->VizQL field casing mapping */
  public static final String SDM_MAPPER_FIELD_CAPTION_NULL = "sdm.mapper.field_caption_null_error";
  /**
   * Companion of SDM_MAPPER_FIELD_CAPTION_NULL; both sit under sdm.mapper rather than under
   * validation.
   */
  public static final String SDM_MAPPER_LOGICAL_TABLE_NULL = "sdm.mapper.logical_table_null_error";

  /** Keys for parameter validation errors */
  public static final String PARAMETER_NOT_FOUND = "validation.query.parameter.parameter_not_found";
  public static final String INVALID_LIST_PARAMETER = "validation.query.parameter.invalid_list_parameter";
  public static final String INVALID_PARAMETER_TYPE = "validation.query.parameter.invalid_parameter_type";
  /**
   * Date format failures get their own key, apart from INVALID_PARAMETER_TYPE above.
   */
  public static final String INVALID_PARAMETER_DATE_FORMAT = "validation.query.parameter.invalid_parameter_date_format";
  /**
   * Upper and lower range bounds have separate keys, so the message can name the side that was
   * crossed.
   */
  public static final String RANGE_PARAMETER_TOO_LARGE = "validation.query.parameter.range_parameter_too_large";
  public static final String RANGE_PARAMETER_TOO_SMALL = "validation.query.parameter.range_parameter_too_small";
  /**
   * Granularity has two keys, this one and UNSUPPORTED_PARAMETER_GRANULARITY_TYPE below, which is
   * itself distinct from UNSUPPORTED_PARAMETER_TYPE.
   */
  public static final String INVALID_RANGE_PARAMETER_GRANULARITY = "validation.query.parameter.invalid_range_parameter_granularity";
  public static final String UNSUPPORTED_PARAMETER_GRANULARITY_TYPE = "validation.query.parameter.unsupported_parameter_granularity_type";
  public static final String UNSUPPORTED_PARAMETER_TYPE = "validation.query.parameter.unsupported_parameter_type";

  /** Keys for VizQL error responses */
  public static final String VIZQL_GLOBAL_SESSION_HEADER_REQUIRED = "validation.vizql.global_session_header_required_error";
  /**
   * Paired with the global session header key above; each missing VizQL input maps to its own
   * message.
   */
  public static final String VIZQL_SESSION_ID_REQUIRED = "validation.vizql.session_id_required_error";

  /** Keys for workbook inline datasource input validation errors */
  public static final String WORKBOOK_DATASOURCE_CONNECTION_LUID_REQUIRED = "validation.datasource.workbook_datasource_connection_luid_required";
  /**
   * Workbook datasource keys sit under validation.datasource, except the feature-disabled key on
   * the next line.
   */
  public static final String WORKBOOK_DATASOURCE_CONNECTIONS_NOT_ALLOWED = "validation.datasource.workbook_datasource_connections_not_allowed";
  /**
   * The only workbook key under interceptors.feature; its message entry belongs in that section,
   * not with the validation keys.
   */
  public static final String WORKBOOK_DATASOURCES_FEATURE_DISABLED = "interceptors.feature.workbook_datasources_disabled";
  /**
   * Key text joins "is" and "published" as ispublished; message entries must match that spelling
   * exactly.
   */
  public static final String WORKBOOK_DATASOURCE_LUID_IS_PUBLISHED_DS_LUID = "validation.datasource.workbook_datasource_luid_ispublished_ds_luid";
  public static final String WORKBOOK_DATASOURCE_MISSING_PARENT_WORKBOOK = "validation.datasource.workbook_datasource_missing_parent_workbook";

  /** Key for permission check error. */
  public static final String WORKBOOK_PERMISSIONS_FAILED_ERROR = "interceptors.permissions.workbook.failed_error";
  /** Key for permission check denial. */
  public static final String WORKBOOK_PERMISSIONS_DENIED_ERROR = "interceptors.permissions.workbook.denied_error";

  /** Key for permission check error. */
  public static final String PUBLISHED_DATASOURCE_PERMISSIONS_FAILED_ERROR = "interceptors.permissions.published_datasource.failed_error";
  /** Key for permission check denial. */
  public static final String PUBLISHED_DATASOURCE_PERMISSIONS_DENIED_ERROR = "interceptors.permissions.published_datasource.denied_error";

  /** Key for when datasource query fails **/
  public static final String DATASOURCE_QUERY_FAILED_ERROR = "tableauapi.datasource.query_failed_error";
  /** Key for when datasource lookup fails **/
  public static final String DATASOURCE_LOOKUP_FAILED_ERROR = "tableauapi.datasource.lookup_failed_error";
}
