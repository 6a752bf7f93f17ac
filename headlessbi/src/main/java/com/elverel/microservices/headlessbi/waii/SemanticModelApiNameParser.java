package com.elverel.microservices.headlessbi.waii;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses the API names of semantic models built from Tableau datasources.
 *
 * <ul>
 *   <li>A datasource embedded in a workbook: {@code <siteLuid>__<workbookLuid>__<workbookDatasourceId>},
 *       e.g. {@code 0f1e..__9a8b..__federated.1x2y3z}; both LUIDs are UUIDs, with or without hyphens.</li>
 *   <li>A published datasource: its LUID, optionally after a {@code TableauPublishedDataSource__} prefix.</li>
 * </ul>
 */
public final class SemanticModelApiNameParser {

  /** Separator of the parts of an API name. */
  public static final String SEPARATOR = "__";

  /** Optional prefix of a published datasource API name. */
  public static final String PUBLISHED_DATASOURCE_PREFIX = "TableauPublishedDataSource" + SEPARATOR;

  /**
   * Each hyphen is optional on its own, so partly hyphenated LUIDs also match; hex digits may be
   * either case.
   */
  private static final String LUID = "[0-9a-fA-F]{8}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{12}";

  /**
   * The LUIDs have a fixed length, so the split is unambiguous even if the datasource id itself
   * contains "__"; that id may hold no whitespace.
   */
  private static final Pattern WORKBOOK_EMBEDDED_PATTERN =
      Pattern.compile("(" + LUID + ")" + SEPARATOR + "(" + LUID + ")" + SEPARATOR + "(\\S+)");

  /**
   * Quoted so the prefix matches literally.
   */
  private static final Pattern PUBLISHED_DATASOURCE_PATTERN =
      Pattern.compile("(?:" + Pattern.quote(PUBLISHED_DATASOURCE_PREFIX) + ")?(" + LUID + ")");

  /**
   * The parts of a workbook-embedded datasource API name.
   *
   * @param siteLuid the site of the workbook
   * @param workbookLuid the workbook
   * @param workbookDatasourceId the datasource name inside the workbook
   */
  public record WorkbookEmbeddedTriple(String siteLuid, String workbookLuid, String workbookDatasourceId) {
  }

  private SemanticModelApiNameParser() {
  }

  /**
   * @param apiName the semantic model API name (may be null)
   * @return the parts when the name is a workbook-embedded datasource API name
   */
  public static Optional<WorkbookEmbeddedTriple> parseWorkbookEmbeddedTriple(String apiName) {
    if (apiName == null) {
      return Optional.empty();
    }
    // Surrounding whitespace is ignored, and the returned parts come from the trimmed name.
    Matcher matcher = WORKBOOK_EMBEDDED_PATTERN.matcher(apiName.trim());
    if (!matcher.matches()) {
      return Optional.empty();
    }
    return Optional.of(new WorkbookEmbeddedTriple(matcher.group(1), matcher.group(2), matcher.group(3)));
  }

  /**
   * @param apiName the semantic model API name (may be null)
   * @return the datasource LUID when the name is a published datasource API name
   */
  public static Optional<String> parsePublishedDatasourceLuid(String apiName) {
    if (apiName == null) {
      return Optional.empty();
    }
    Matcher matcher = PUBLISHED_DATASOURCE_PATTERN.matcher(apiName.trim());
    // The whole name must match, so a workbook-embedded name never yields a published LUID.
    return matcher.matches() ? Optional.of(matcher.group(1)) : Optional.empty();
  }
}
