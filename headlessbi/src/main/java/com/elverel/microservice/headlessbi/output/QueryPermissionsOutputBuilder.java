/*
 * Converts a datasource permission evaluation into the REST QueryPermissionsOutput. build copies
 * the overall query flag, maps the datasource type, and turns each evaluated resource into a
 * ResourcePermissions entry. Each entry's capabilities become name plus ALLOW or DENY pairs.
 * Resources and capabilities keep the order of the evaluation's lists, and the class holds no
 * state.
 */
package com.elverel.microservice.headlessbi.output;

import com.vallalor.authorization.v1.AuthorizableType;
import com.vallalor.authorization.v2.Capability;
import com.vallalor.domain.content.v1.DatasourceOuterClass;
import com.elverel.microservice.headlessbi.permissions.DatasourcePermissionValidator;
import com.elverel.microservice.headlessbi.v1.model.CapabilityPermission;
import com.elverel.microservice.headlessbi.v1.model.QueryPermissionsOutput;
import com.elverel.microservice.headlessbi.v1.model.ResourcePermissions;

import java.util.List;

/**
 * Maps internal datasource permission evaluations to the public REST response model.
 */
public final class QueryPermissionsOutputBuilder {

  private QueryPermissionsOutputBuilder() {}

  public static QueryPermissionsOutput build(
      DatasourcePermissionValidator.DatasourcePermissionEvaluation evaluation) {
    // toList yields an unmodifiable list, and an evaluation with no resources produces an empty
    // resources array rather than null.
    List<ResourcePermissions> resources = evaluation.resources().stream()
        .map(QueryPermissionsOutputBuilder::toResourcePermissions)
        .toList();

    // hasQueryPermission is recomputed from the resources on each call, so it is true only when
    // every capability on every resource is allowed, and also true when the list is empty.
    return new QueryPermissionsOutput()
        .hasQueryPermission(evaluation.hasQueryPermission())
        .datasourceType(toDatasourceTypeEnum(evaluation.datasourceType()))
        .resources(resources);
  }

  private static ResourcePermissions toResourcePermissions(
      DatasourcePermissionValidator.ResourcePermission resource) {
    List<CapabilityPermission> capabilities = resource.capabilities().stream()
        .map(mode -> new CapabilityPermission()
            .name(restCapabilityName(mode.capability()))
            .mode(mode.allowed()
                ? CapabilityPermission.ModeEnum.ALLOW
                : CapabilityPermission.ModeEnum.DENY))
        .toList();

    return new ResourcePermissions()
        .resourceType(toResourceTypeEnum(resource.resourceType()))
        .luid(resource.luid())
        .capabilities(capabilities);
  }

  private static QueryPermissionsOutput.DatasourceTypeEnum toDatasourceTypeEnum(
      DatasourceOuterClass.DatasourceType type) {
    // Any type other than EMBEDDED, including an unset or unrecognized proto value, is reported as
    // PUBLISHED.
    return type == DatasourceOuterClass.DatasourceType.EMBEDDED
        ? QueryPermissionsOutput.DatasourceTypeEnum.WORKBOOK
        : QueryPermissionsOutput.DatasourceTypeEnum.PUBLISHED;
  }

  private static ResourcePermissions.ResourceTypeEnum toResourceTypeEnum(
      AuthorizableType resourceType) {
    // Only WORKBOOK is special-cased, so every other authorizable type is reported as DATASOURCE.
    return resourceType == AuthorizableType.WORKBOOK
        ? ResourcePermissions.ResourceTypeEnum.WORKBOOK
        : ResourcePermissions.ResourceTypeEnum.DATASOURCE;
  }

  /**
   * Maps the proto capability enum to the public HBI camelCase name.
   *
   * <p>The proto enum uses uppercase identifiers (e.g., {@code VIZQL_DATA_API_ACCESS}) while the
   * HBI REST API returns CamelCase names (e.g., {@code VizqlDataApiAccess}). Other names are
   * returned unchanged.
   */
  private static String restCapabilityName(Capability capability) {
    return switch (capability) {
      case READ -> "Read";
      case CONNECT -> "Connect";
      case VIZQL_DATA_API_ACCESS -> "VizqlDataApiAccess";
      default -> capability.name();
    };
  }
}
