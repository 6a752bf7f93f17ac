package com.elverel.microservice.headlessbi.permissions;

import com.vallalor.authorization.v1.AuthorizableType;
import com.vallalor.authorization.v2.Capability;
import com.vallalor.domain.content.v1.DatasourceOuterClass;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass;
import com.vallalor.featureflag.IFeatureFlagService;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.vallalor.standard.microservices.status.client.RemoteOperationUnauthenticatedException;
import com.vallalor.standard.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.standard.microservices.status.service.OperationUnauthenticatedException;
import com.vallalor.standard.microservices.status.service.ResourceNotFoundException;
import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.exceptions.HBIPermissionException;
import com.elverel.microservice.headlessbi.exceptions.HeadlessBIResponseStatusException;
import com.elverel.microservice.headlessbi.exceptions.ValidationException;
import com.elverel.microservice.headlessbi.session.DatasourceTypeResolver;
import com.elverel.microservice.headlessbi.tableauapi.AuthorizationServiceClient;
import com.elverel.microservice.headlessbi.tableauapi.DatasourceServiceClient;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.util.HBILogger;
import com.elverel.microservice.headlessbi.validation.DatasourceValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

/**
 * Offers two modes. The enforce methods throw on the first missing capability. The evaluate method
 * reports the mode of each capability per resource and enforces only READ.
 */
@Service
@SuppressWarnings(
    "PMD.GuardLogStatement") // Logging calls use simple string concatenation with short strings
public class DatasourcePermissionValidator {
  private final AuthorizationServiceClient m_authorizationServiceClient;
  private final DatasourceServiceClient m_datasourceServiceClient;
  private final IFeatureFlagService m_featureFlagService;
  private final LocalizationService m_localizationService;
  private final HBILogger m_logger;
  private final DatasourceValidator m_datasourceValidator;
  private final DatasourceTypeResolver m_datasourceTypeResolver;

  public DatasourcePermissionValidator(
      AuthorizationServiceClient authorizationServiceClient,
      DatasourceServiceClient datasourceServiceClient,
      IFeatureFlagService featureFlagService,
      LocalizationService localizationService,
      HBILogger logger,
      DatasourceValidator datasourceValidator,
      DatasourceTypeResolver datasourceTypeResolver) {
    m_authorizationServiceClient = authorizationServiceClient;
    m_datasourceServiceClient = datasourceServiceClient;
    m_featureFlagService = featureFlagService;
    m_localizationService = localizationService;
    m_logger = logger;
    m_datasourceValidator = datasourceValidator;
    m_datasourceTypeResolver = datasourceTypeResolver;
  }

  /**
   * Validates datasource permissions for a datasource by LUID. Determines whether the datasource is
   * published or embedded and validates appropriate permissions.
   *
   * @param actor The actor to check permissions for
   * @param dsLuid The datasource LUID to check permissions for
   * @param isExternalRequest Whether this is an external request
   * @throws HBIPermissionException if authorization fails or actor lacks required permissions
   */
  public void enforceDatasourceLuidPermissions(
      ProtobufActor actor, String dsLuid, boolean isExternalRequest) {
    // Defaults to requiring READ on the upstream datasources of a workbook datasource.
    enforceDatasourceLuidPermissions(actor, dsLuid, isExternalRequest, true);
  }

  /**
   * Validates datasource LUID permissions with an explicit READ requirement on upstream
   * datasources.
   *
   * @param actor The actor to check permissions for
   * @param dsLuid The datasource LUID to check permissions for
   * @param isExternalRequest Whether this is an external request
   * @param requireViewOnUpstreamDatasources Whether READ is required on upstream datasources
   *     referenced by a workbook datasource
   */
  public void enforceDatasourceLuidPermissions(
      ProtobufActor actor,
      String dsLuid,
      boolean isExternalRequest,
      boolean requireViewOnUpstreamDatasources) {
    m_logger.log("datasource_luid", dsLuid);
    // The LUID format is checked before any remote call, so a malformed LUID never reaches the
    // type resolver.
    m_datasourceValidator.checkLuidFormat(dsLuid);
    DatasourceServiceOuterClass.GetDatasourceTypeResponse typeResponse =
        getDatasourceType(actor, dsLuid);

    if (typeResponse.getDatasourceType() == DatasourceOuterClass.DatasourceType.EMBEDDED) {
      handleWorkbookDatasourcePermissions(
          actor, typeResponse, isExternalRequest, requireViewOnUpstreamDatasources);
    } else {
      handlePublishedDatasourcePermissions(actor, dsLuid, isExternalRequest);
    }
  }

  /**
   * Unauthenticated errors become 401. Every other failure, including an unknown LUID, becomes a
   * permission error.
   */
  private DatasourceServiceOuterClass.GetDatasourceTypeResponse getDatasourceType(
      ProtobufActor actor, String dsLuid) {
    try {
      return m_datasourceTypeResolver.resolve(actor, dsLuid);
    } catch (RemoteOperationUnauthenticatedException | OperationUnauthenticatedException e) {
      throw unauthenticatedException(e);
    } catch (Exception e) {
      HBILogger.logErrorDirect("Failed to get datasource type for: " + dsLuid, e);
      throw HBIPermissionException.getUnassignedCapabilityException(
          m_localizationService.getMessage("tableauapi.datasource.lookup_failed_error"), e);
    }
  }

  private void handleWorkbookDatasourcePermissions(
      ProtobufActor actor,
      DatasourceServiceOuterClass.GetDatasourceTypeResponse typeResponse,
      boolean isExternalRequest,
      boolean requireViewOnUpstreamDatasources) {
    String workbookLuid = typeResponse.getParentWorkbookLuid();
    // An embedded datasource without a parent workbook LUID is rejected before any permission
    // check.
    if (StringUtils.isEmpty(workbookLuid)) {
      throw new ValidationException(
          m_localizationService.getMessage(
              "validation.datasource.workbook_datasource_missing_parent_workbook"));
    }
    m_logger.log("workbook_luid", workbookLuid);
    m_datasourceValidator.checkLuidFormat(workbookLuid);

    // Runs after the workbook LUID is validated and before any authorization call. The flag
    // defaults to off when it cannot be resolved.
    checkWorkbookDatasourceFeatureFlag(actor);
    validateWorkbookDatasourcePermissions(
        actor, workbookLuid, isExternalRequest, requireViewOnUpstreamDatasources);
  }

  private void checkWorkbookDatasourceFeatureFlag(ProtobufActor actor) {
    if (!m_featureFlagService.isEnabledForSite(
        "VDSForWorkbookDatasources", actor.getSiteLuid(), false)) {
      throw HBIPermissionException.getUnassignedCapabilityException(
          m_localizationService.getMessage("interceptors.feature.workbook_datasources_disabled"));
    }
  }

  private void handlePublishedDatasourcePermissions(
      ProtobufActor actor, String dsLuid, boolean isExternalRequest) {
    List<Capability> capabilities = buildRequiredCapabilities(isExternalRequest);
    List<Capability> deniedCapabilities = checkDatasourceCapabilities(actor, dsLuid, capabilities);

    if (CollectionUtils.isNotEmpty(deniedCapabilities)) {
      handleDeniedDatasourceCapabilities(actor, dsLuid, capabilities, deniedCapabilities);
    }
  }

  /**
   * Unlike getCapabilityModes, unauthenticated failures here are not mapped to 401. They surface
   * as permission errors.
   */
  private List<Capability> checkDatasourceCapabilities(
      ProtobufActor actor, String dsLuid, List<Capability> capabilities) {
    try {
      return m_authorizationServiceClient.getDeniedCapabilitiesForResource(
          actor, dsLuid, capabilities, AuthorizableType.DATASOURCE);
    } catch (Exception e) {
      throw HBIPermissionException.getUnassignedCapabilityException(
          m_localizationService.getMessage("interceptors.permissions.failed_error"), e);
    }
  }

  private void handleDeniedDatasourceCapabilities(
      ProtobufActor actor,
      String dsLuid,
      List<Capability> capabilities,
      List<Capability> deniedCapabilities) {
    // Joins the denied names in the order returned, e.g. "READ,CONNECT".
    String capabilitiesMessage =
        deniedCapabilities.stream().map(Enum::name).collect(Collectors.joining(","));

    // If all capabilities were denied, likely means the datasource doesn't exist
    if (deniedCapabilities.size() == capabilities.size()) {
      // May throw a not-found error. If it returns, the permission error below is still thrown.
      // For example, 3 of 3 denied probes existence first, while 2 of 3 denied throws the
      // permission error directly.
      m_datasourceValidator.checkExistence(actor, dsLuid, capabilitiesMessage);
    }

    // For any denial (all or partial), throw permission exception
    throw HBIPermissionException.getUnassignedCapabilityException(
        m_localizationService.getMessage(
            "interceptors.permissions.denied_error", capabilitiesMessage));
  }

  /**
   * The workbook is checked before its upstream datasources, and the first failure stops the whole
   * check.
   */
  private void validateWorkbookDatasourcePermissions(
      ProtobufActor actor,
      String workbookLuid,
      boolean isExternalRequest,
      boolean requireViewOnUpstreamDatasources) {
    checkWorkbookPermissions(actor, workbookLuid, isExternalRequest);
    checkPublishedDatasourcesInWorkbook(
        actor, workbookLuid, isExternalRequest, requireViewOnUpstreamDatasources);

    HBILogger.logInfoDirect(
        "Workbook datasource permission validation succeeded: workbookLuid=" + workbookLuid);
  }

  private void checkWorkbookPermissions(
      ProtobufActor actor, String workbookLuid, boolean isExternalRequest) {
    List<Capability> workbookCapabilities = buildRequiredCapabilities(isExternalRequest);
    List<Capability> deniedWorkbookCapabilities =
        checkWorkbookCapabilities(actor, workbookLuid, workbookCapabilities);

    if (CollectionUtils.isNotEmpty(deniedWorkbookCapabilities)) {
      handleDeniedWorkbookCapabilities(workbookLuid, deniedWorkbookCapabilities);
    }
  }

  private List<Capability> checkWorkbookCapabilities(
      ProtobufActor actor, String workbookLuid, List<Capability> workbookCapabilities) {
    try {
      return m_authorizationServiceClient.getDeniedCapabilitiesForResource(
          actor, workbookLuid, workbookCapabilities, AuthorizableType.WORKBOOK);
    } catch (Exception e) {
      HBILogger.logErrorDirect(
          "Authorization service call failed for workbook: " + workbookLuid, e);
      throw HBIPermissionException.getUnassignedCapabilityException(
          m_localizationService.getMessage("interceptors.permissions.workbook.failed_error"), e);
    }
  }

  private void handleDeniedWorkbookCapabilities(
      String workbookLuid, List<Capability> deniedWorkbookCapabilities) {
    String capabilitiesMessage =
        deniedWorkbookCapabilities.stream().map(Enum::name).collect(Collectors.joining(","));
    throw HBIPermissionException.getUnassignedCapabilityException(
        m_localizationService.getMessage(
            "interceptors.permissions.workbook.denied_error", workbookLuid, capabilitiesMessage));
  }

  private void checkPublishedDatasourcesInWorkbook(
      ProtobufActor actor,
      String workbookLuid,
      boolean isExternalRequest,
      boolean requireViewOnUpstreamDatasources) {
    List<String> publishedDatasourceLuids = getPublishedDatasourcesInWorkbook(actor, workbookLuid);

    // A null or empty list skips the upstream checks entirely.
    if (CollectionUtils.isNotEmpty(publishedDatasourceLuids)) {
      List<Capability> datasourceCapabilities = buildRequiredCapabilities(isExternalRequest);
      // READ on upstream datasources is optional unless requested; CONNECT stays required.
      if (!requireViewOnUpstreamDatasources) {
        // Safe because every call returns a new list, so the workbook check is unaffected. For an
        // external request, [READ, CONNECT, VIZQL_DATA_API_ACCESS] becomes [CONNECT,
        // VIZQL_DATA_API_ACCESS].
        datasourceCapabilities.remove(Capability.READ);
      }

      validatePublishedDatasourcePermissions(
          actor, publishedDatasourceLuids, datasourceCapabilities);
    }
  }

  private List<String> getPublishedDatasourcesInWorkbook(ProtobufActor actor, String workbookLuid) {
    try {
      return m_datasourceServiceClient.getPublishedDatasourcesInWorkbook(actor, workbookLuid);
    } catch (Exception e) {
      HBILogger.logErrorDirect(
          "Failed to query published datasources in workbook: " + workbookLuid, e);
      throw HBIPermissionException.getUnassignedCapabilityException(
          m_localizationService.getMessage("tableauapi.datasource.query_failed_error"), e);
    }
  }

  private void validatePublishedDatasourcePermissions(
      ProtobufActor actor,
      List<String> publishedDatasourceLuids,
      List<Capability> datasourceCapabilities) {
    // Stops at the first upstream datasource with a denial; later ones are not checked.
    for (String pubDsLuid : publishedDatasourceLuids) {
      List<Capability> deniedDsCapabilities =
          checkPublishedDatasourceCapabilities(actor, pubDsLuid, datasourceCapabilities);

      if (CollectionUtils.isNotEmpty(deniedDsCapabilities)) {
        handleDeniedPublishedDatasourceCapabilities(pubDsLuid, deniedDsCapabilities);
      }
    }
  }

  private List<Capability> checkPublishedDatasourceCapabilities(
      ProtobufActor actor, String pubDsLuid, List<Capability> datasourceCapabilities) {
    try {
      return m_authorizationServiceClient.getDeniedCapabilitiesForResource(
          actor, pubDsLuid, datasourceCapabilities, AuthorizableType.DATASOURCE);
    } catch (Exception e) {
      throw HBIPermissionException.getUnassignedCapabilityException(
          m_localizationService.getMessage(
              "interceptors.permissions.published_datasource.failed_error", pubDsLuid),
          e);
    }
  }

  private void handleDeniedPublishedDatasourceCapabilities(
      String pubDsLuid, List<Capability> deniedDsCapabilities) {
    String capabilitiesMessage =
        deniedDsCapabilities.stream().map(Enum::name).collect(Collectors.joining(","));
    throw HBIPermissionException.getUnassignedCapabilityException(
        m_localizationService.getMessage(
            "interceptors.permissions.published_datasource.denied_error",
            pubDsLuid,
            capabilitiesMessage));
  }

  /**
   * Always requires Read and Connect, and conditionally also VizqlDataApiAccess.
   *
   * @param includeVizqlDataApiAccess whether to include VizqlDataApiAccess capability
   * @return List of required capabilities
   */
  private List<Capability> buildRequiredCapabilities(boolean includeVizqlDataApiAccess) {
    // Returns a new mutable list on every call because callers may remove entries from it. The
    // order is READ, CONNECT, then VIZQL_DATA_API_ACCESS.
    List<Capability> capabilities = new ArrayList<>();
    capabilities.add(Capability.READ);
    capabilities.add(Capability.CONNECT);
    if (includeVizqlDataApiAccess) {
      capabilities.add(Capability.VIZQL_DATA_API_ACCESS);
    }
    return capabilities;
  }

  /**
   * A capability and whether the caller has it on a resource.
   *
   * @param capability The capability
   * @param allowed {@code true} if the caller has the capability on the resource
   */
  public record CapabilityMode(Capability capability, boolean allowed) {}

  /**
   * Permissions the caller has on a single resource (a datasource or workbook).
   *
   * @param resourceType The type of resource
   * @param luid The resource LUID
   * @param capabilities Effective modes the caller has on the resource
   */
  public record ResourcePermission(
      AuthorizableType resourceType, String luid, List<CapabilityMode> capabilities) {
    public ResourcePermission {
      // The copy is immutable, and List.copyOf throws NullPointerException for a null list or null
      // elements.
      capabilities = List.copyOf(capabilities);
    }
  }

  /**
   * The result of evaluating the caller's permissions on a datasource: its type plus the
   * capability modes on every evaluated resource (the parent workbook plus the published upstream
   * datasources for an embedded datasource). A published datasource carries a single {@link
   * ResourcePermission} (itself).
   *
   * @param datasourceType Type of the requested datasource
   * @param resources Capability modes per resource
   */
  public record DatasourcePermissionEvaluation(
      DatasourceOuterClass.DatasourceType datasourceType, List<ResourcePermission> resources) {
    public DatasourcePermissionEvaluation {
      // Same copy rule as ResourcePermission: the list is immutable and must contain no nulls.
      resources = List.copyOf(resources);
    }

    /**
     * @return {@code true} when every evaluated resource allows every required query capability
     */
    public boolean hasQueryPermission() {
      // An empty resource list, or a resource with no capabilities, counts as permitted because
      // allMatch is true on empty streams.
      return resources.stream()
          .allMatch(resource -> resource.capabilities().stream().allMatch(CapabilityMode::allowed));
    }
  }

  /**
   * Evaluates the caller's permissions on a datasource by LUID and returns the modes per resource
   * instead of throwing on each missing permission; READ on the requested datasource (or its parent
   * workbook) is still enforced. For an embedded datasource this inspects both the parent workbook
   * and every published upstream datasource, so an unassigned datasource inside an allowed workbook
   * is still reported.
   *
   * @param actor The actor to check permissions for
   * @param dsLuid The datasource LUID to evaluate
   * @param isExternalRequest Whether this is an external request
   * @return The permission evaluation
   */
  public DatasourcePermissionEvaluation evaluateDatasourceLuidPermissions(
      ProtobufActor actor, String dsLuid, boolean isExternalRequest) {
    m_logger.log("datasource_luid", dsLuid);
    // Same front checks as the enforce path, in the same order.
    m_datasourceValidator.checkLuidFormat(dsLuid);
    DatasourceServiceOuterClass.GetDatasourceTypeResponse typeResponse =
        getDatasourceType(actor, dsLuid);

    if (typeResponse.getDatasourceType() == DatasourceOuterClass.DatasourceType.EMBEDDED) {
      return evaluateWorkbookDatasource(actor, dsLuid, typeResponse, isExternalRequest);
    }
    return evaluatePublishedDatasource(actor, dsLuid, isExternalRequest);
  }

  private DatasourcePermissionEvaluation evaluatePublishedDatasource(
      ProtobufActor actor, String dsLuid, boolean isExternalRequest) {
    List<Capability> capabilities = buildRequiredCapabilities(isExternalRequest);
    Map<Capability, Boolean> modes =
        getCapabilityModes(actor, dsLuid, capabilities, AuthorizableType.DATASOURCE);
    // An empty modes map also counts as all denied and triggers the probe.
    if (isAllDenied(modes)) {
      ensureDatasourceExists(actor, dsLuid);
    }
    // Runs after the existence probe, so a missing datasource yields 404 rather than a permission
    // error.
    enforceCallerCanSeeResource(dsLuid, modes);

    ResourcePermission resource = toResourcePermission(AuthorizableType.DATASOURCE, dsLuid, modes);
    return new DatasourcePermissionEvaluation(
        DatasourceOuterClass.DatasourceType.PUBLISHED, List.of(resource));
  }

  private DatasourcePermissionEvaluation evaluateWorkbookDatasource(
      ProtobufActor actor,
      String requestedDsLuid,
      DatasourceServiceOuterClass.GetDatasourceTypeResponse typeResponse,
      boolean isExternalRequest) {
    String workbookLuid = typeResponse.getParentWorkbookLuid();
    if (StringUtils.isEmpty(workbookLuid)) {
      throw new ValidationException(
          m_localizationService.getMessage(
              "validation.datasource.workbook_datasource_missing_parent_workbook"));
    }
    m_logger.log("workbook_luid", workbookLuid);
    m_datasourceValidator.checkLuidFormat(workbookLuid);
    checkWorkbookDatasourceFeatureFlag(actor);

    List<ResourcePermission> resources = new ArrayList<>();

    // The workbook is evaluated with the same capability set as a published datasource.
    List<Capability> workbookCapabilities = buildRequiredCapabilities(isExternalRequest);
    // Only READ on the workbook is enforced. The error names the requested datasource, not the
    // workbook.
    Map<Capability, Boolean> workbookModes =
        getCapabilityModes(actor, workbookLuid, workbookCapabilities, AuthorizableType.WORKBOOK);
    enforceCallerCanSeeResource(requestedDsLuid, workbookModes);
    resources.add(toResourcePermission(AuthorizableType.WORKBOOK, workbookLuid, workbookModes));

    // Published datasources referenced inside the workbook use the same capability set as a
    // direct published-datasource evaluation.
    for (String pubDsLuid : getPublishedDatasourcesInWorkbook(actor, workbookLuid)) {
      // Upstream datasources are only recorded and never enforced here. They always include READ,
      // unlike the enforce path, where READ can be dropped.
      List<Capability> datasourceCapabilities = buildRequiredCapabilities(isExternalRequest);
      resources.add(
          toResourcePermission(
              AuthorizableType.DATASOURCE,
              pubDsLuid,
              getCapabilityModes(
                  actor, pubDsLuid, datasourceCapabilities, AuthorizableType.DATASOURCE)));
    }

    return new DatasourcePermissionEvaluation(
        DatasourceOuterClass.DatasourceType.EMBEDDED, resources);
  }

  /**
   * Unauthenticated failures become 401. Any other failure becomes a permission error.
   */
  private Map<Capability, Boolean> getCapabilityModes(
      ProtobufActor actor,
      String luid,
      List<Capability> capabilities,
      AuthorizableType resourceType) {
    try {
      return m_authorizationServiceClient.getCapabilityModesForResource(
          actor, luid, capabilities, resourceType);
    } catch (RemoteOperationUnauthenticatedException | OperationUnauthenticatedException e) {
      throw unauthenticatedException(e);
    } catch (Exception e) {
      throw HBIPermissionException.getUnassignedCapabilityException(
          m_localizationService.getMessage("interceptors.permissions.failed_error"), e);
    }
  }

  /**
   * Enforces that the caller can see the resource: unless READ is allowed, throws the same
   * permission error whether READ is unassigned or explicitly denied.
   */
  private void enforceCallerCanSeeResource(String requestedDsLuid, Map<Capability, Boolean> modes) {
    // A capability missing from the map counts as not allowed, the same as false.
    if (!Boolean.TRUE.equals(modes.get(Capability.READ))) {
      throw HBIPermissionException.getUnassignedCapabilityException(
          m_localizationService.getMessage(
              "interceptors.permissions.query_permissions_forbidden_error", requestedDsLuid));
    }
  }

  /**
   * Not found becomes 404 and unauthenticated becomes 401. Any other failure is logged and
   * swallowed, so the caller goes on to the READ check.
   */
  private void ensureDatasourceExists(ProtobufActor actor, String dsLuid) {
    try {
      m_datasourceServiceClient.getDatasource(actor, dsLuid);
    } catch (RemoteResourceNotFoundException | ResourceNotFoundException e) {
      throw new HeadlessBIResponseStatusException(
          HttpStatus.NOT_FOUND,
          HeadlessBIErrorCode.DATASOURCE_NOT_FOUND,
          e,
          m_localizationService.getMessage("validation.datasource.not_found_error", dsLuid));
    } catch (RemoteOperationUnauthenticatedException | OperationUnauthenticatedException e) {
      throw unauthenticatedException(e);
    } catch (Exception e) {
      // Inconclusive existence probe: keep the authorization-based denial.
      HBILogger.logWarnDirect(
          "Existence check inconclusive for datasource " + dsLuid + ": " + e.getMessage());
    }
  }

  private HeadlessBIResponseStatusException unauthenticatedException(Throwable cause) {
    return new HeadlessBIResponseStatusException(
        HttpStatus.UNAUTHORIZED,
        HeadlessBIErrorCode.INVALID_AUTH_CREDENTIALS,
        cause,
        m_localizationService.getMessage("interceptors.authentication.failed_error"));
  }

  /**
   * Capability order follows the iteration order of the given map. Null values are not allowed,
   * since unboxing a null into the boolean component throws.
   */
  private static ResourcePermission toResourcePermission(
      AuthorizableType resourceType, String luid, Map<Capability, Boolean> modes) {
    List<CapabilityMode> capabilityModes =
        modes.entrySet().stream()
            .map(entry -> new CapabilityMode(entry.getKey(), entry.getValue()))
            .collect(Collectors.toList());
    return new ResourcePermission(resourceType, luid, capabilityModes);
  }

  private static boolean isAllDenied(Map<Capability, Boolean> modes) {
    // True for an empty map. A null value would throw on unboxing.
    return modes.values().stream().noneMatch(Boolean::booleanValue);
  }
}
