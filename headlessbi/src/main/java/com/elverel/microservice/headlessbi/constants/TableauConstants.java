/*
 * Holds the regex patterns, keyword strings, configuration key names and function-name sets that
 * Tableau-facing code shares. Most patterns come in pairs: a source string plus a Pattern compiled
 * from it once when the class loads, so callers reuse the compiled form instead of compiling per
 * call. Some regexes are built from other constants, so changing TABLE_COLUMN_PREFIX or
 * TEMP_FIELD_CAPTION_PREFIX also changes what the derived patterns match.
 */
package com.elverel.microservice.headlessbi.constants;

import com.vallalor.vizdataservice.v1.DataType;

import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class TableauConstants {
    /**
     * Matches only a whole expression of the form SYS_NUMBIN([field],size), with group 1 the text
     * inside the brackets and group 2 the text after the comma, both reluctant; for example
     * "SYS_NUMBIN([Sales],10)" gives "Sales" and "10".
     */
    public static final Pattern NUMBIN_FUNCTION_REGEX_PATTERN = Pattern.compile("^SYS_NUMBIN\\(\\[(.*?)\\],(.*?)\\)$");
    /**
     * Unanchored, so repeated find() calls can pull every name from one formula;
     * "[Parameters].[Rate]" yields group 1 "Rate".
     */
    public static final String PARAMETER_NAME_EXTRACTION_REGEX = "\\[Parameters\\]\\.\\[(.*?)\\]";
    public static final Pattern PARAMETER_NAME_EXTRACTION_PATTERN = Pattern.compile(PARAMETER_NAME_EXTRACTION_REGEX);
    /**
     * List.of makes this list immutable, so the set of accepted types cannot be widened at
     * runtime.
     */
    public static final List<DataType> SUPPORTED_PARAMETER_TYPES = List.of(DataType.DATA_TYPE_DATE_TYPE,
            DataType.DATA_TYPE_BOOLEAN_TYPE, DataType.DATA_TYPE_INTEGER_TYPE,
            DataType.DATA_TYPE_REAL_TYPE, DataType.DATA_TYPE_STRING_TYPE);
    public static final String TABLE_COLUMN_PREFIX = "__tableau_internal_object_id__";
    public static final String IMAGE_ROLE_URL = "URL";
    /**
     * Built from TABLE_COLUMN_PREFIX, so the two stay in step;
     * "[__tableau_internal_object_id__].[abc]" yields group 1 "abc".
     */
    public static final String OBJECT_GRAPH_NODE_ID_EXTRACTION_REGEX = "\\[" + TABLE_COLUMN_PREFIX + "\\]\\.\\[(.*?)\\]";
    public static final Pattern OBJECT_GRAPH_NODE_ID_EXTRACTION_PATTERN = Pattern
            .compile(OBJECT_GRAPH_NODE_ID_EXTRACTION_REGEX);
    public static final Integer MAX_DECIMAL_BIN_SIZE = 9;
    /**
     * The trailing space is part of the value, so concatenating it with an expression needs no
     * extra separator.
     */
    public static final String CASE_ELSE_KEYWORD = "ELSE ";
    public static final String CASE_END_KEYWORD = "END";
    public static final String DOUBLE_QUOTE = "\"";
    public static final String SINGLE_QUOTE = "'";
    /**
     * Matches END only at the very end of the text and only after at least one whitespace
     * character, so "x END " matches while "xEND" does not.
     */
    public static final String REMOVE_END_PATTERN = "\\s+END\\s*$";
    public static final Pattern REMOVE_END_PATTERN_COMPILED = Pattern.compile(REMOVE_END_PATTERN);
    /**
     * Matches runs of one or more whitespace characters, which suits collapsing them with
     * replaceAll.
     */
    public static final String NORMALIZE_WHITESPACE_PATTERN = "\\s+";
    public static final Pattern NORMALIZE_WHITESPACE_PATTERN_COMPILED = Pattern.compile(NORMALIZE_WHITESPACE_PATTERN);
    /**
     * Group 1 captures the calculation name between the brackets in that error text.
     */
    public static final String CALCULATION_FORMULA_EXTRACTION_REGEX = "The formula for calculation \\[(.*?)\\] is invalid";
    public static final Pattern CALCULATION_FORMULA_EXTRACTION_PATTERN = Pattern
            .compile(CALCULATION_FORMULA_EXTRACTION_REGEX);
    public static final String TEMP_FIELD_CAPTION_PREFIX = "Temp_";
    /**
     * Matches only a whole caption of the prefix plus one or more digits: "Temp_12" matches, while
     * "Temp_" and "Temp_1a" do not.
     */
    public static final String TEMP_CALCULATION_REGEX = "^" + TEMP_FIELD_CAPTION_PREFIX + "\\d+$";
    public static final Pattern TEMP_CALCULATION_PATTERN = Pattern.compile(TEMP_CALCULATION_REGEX);

    /**
     * Group 1 captures the data source name between the single quotes.
     */
    public static final String DATASOURCE_ERROR_EXTRACTION_REGEX = "An error occurred while communicating with data source '(.*?)'";
    public static final Pattern DATASOURCE_ERROR_EXTRACTION_PATTERN = Pattern
            .compile(DATASOURCE_ERROR_EXTRACTION_REGEX);
    /**
     * These values are lookup key names, not the settings themselves.
     */
    public static final String TABLEAU_ONLINE_CONFIG_FLAG = "saas.enabled";
    public static final String HBI_SIDECAR_ENABLED = "hbi.sidecar.enabled";
    public static final String TABLEAU_PUBLIC_CONFIG_FLAG = "public.enabled";
    public static final String TABLEAU_SERVER_GATEWAY_HOST_KEY = "gateway.public.host";
    public static final String TABLEAU_SERVER_HOST_CONFIG_KEY = "host";
    public static final String TABLEAU_SERVER_HOST_CONFIG_KEY_SAAS = "HOSTNAME";
    public static final String VIZQL_GRPC_SERVICE_HOST = "VIZQL_GRPC_SERVICE_HOST";
    public static final String VIZQL_GRPC_SERVICE_PORT = "VIZQL_GRPC_SERVICE_PORT";
    public static final String TABLEAU_KNOWLEDGE_SERVICE_HOST = "TABLEAU_KNOWLEDGE_SERVICE_HOST";
    public static final String TABLEAU_KNOWLEDGE_SERVICE_PORT_GRPC = "TABLEAU_KNOWLEDGE_SERVICE_PORT_GRPC";
    public static final String TABLEAU_VERSION_CONFIG_KEY = "version.external";

    public static final String ALLEGRO_ACCESS_ROLE = "allegro.iam_access_role_arn";
    public static final String ALLEGRO_HOST = "allegro.server_url";
    public static final String ALLEGRO_PORT = "allegro.server_port";
    public static final String ALLEGRO_NAMESPACE = "allegro.namespace";

    /**
     * Set.of lookups are exact and case-sensitive, so a name must be in this upper-case spelling
     * to be found.
     */
    public static final Set<String> AGGREGATE_FUNCTIONS = Set.of(
            "AVG", "COLLECT", "UNION", "CORR", "COUNT", "COUNTD", "COVAR", "COVARP",
            "MAX", "MEDIAN", "MIN", "PERCENTILE", "STDEV", "STDEVP", "VAR", "VARP", "SUM",
            "RAWSQLAGG_BOOL", "RAWSQLAGG_DATE", "RAWSQLAGG_DATETIME", "RAWSQLAGG_INT",
            "RAWSQLAGG_REAL", "RAWSQLAGG_STR", "RAWSQLAGG_SPATIAL");
    /**
     * Set.contains matches whole strings only, so a name such as SCRIPT_REAL is found only by
     * testing each entry as a prefix.
     */
    public static final Set<String> DISALLOWED_CALCULATION_FUNCTION_PREFIXES = Set.of("SCRIPT_", "MODEL_EXTENSION",
            "RAWSQL");
}
