package com.elverel.microservice.headlessbi.validation;

import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.vallalor.standard.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.standard.microservices.status.service.OperationPermissionDeniedException;
import com.elverel.microservice.headlessbi.constants.HeadlessBIErrorCode;
import com.elverel.microservice.headlessbi.exceptions.HBIPermissionException;
import com.elverel.microservice.headlessbi.exceptions.ValidationException;
import com.elverel.microservice.headlessbi.tableauapi.DatasourceServiceClient;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.util.GrpcRequestScope;
import com.elverel.microservice.headlessbi.v1.model.Datasource;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class DatasourceValidator {

  /**
   * Lowercase hex digits and hyphens only, so an uppercase UUID is rejected here even though
   * UUID.fromString would accept it. The anchors make find() match the whole string, and "+"
   * rejects the empty string.
   */
  private static final Pattern LUID_REGEX = Pattern.compile("^[a-f0-9-]+$");
  /**
   * Length of the canonical 8-4-4-4-12 UUID text form.
   */
  private static final int LUID_MAX_LENGTH = 36;

  private DatasourceServiceClient m_datasourceService;
  private LocalizationService m_localizationService;


  DatasourceValidator(DatasourceServiceClient datasourceServiceClient,
      LocalizationService localizationService) {
    m_datasourceService = datasourceServiceClient;
    m_localizationService = localizationService;
  }

  /**
   * Enforces formatting requirements on the datasource LUID parameter
   */
  public void checkLuidFormat(String datasourceLuid) throws ValidationException{
    // A ValidationException is rethrown as is so its specific message survives. Anything else,
    // such as the NullPointerException a null LUID raises at the length check, becomes the generic
    // query error.
    try {
      validateDatasource(datasourceLuid);
    }
    catch (ValidationException ve){
      throw ve;
    }
    catch (Throwable th){
      throw new ValidationException(m_localizationService.getMessage("validation.query.generic_error", th.getMessage()));
    }
  }

  /**
   * Validates the datasource portion of a routed data request.
   *
   * <p>Exactly one of {@code datasourceLuid} and {@code workbookDatasourceId} must be set.
   * A request that addresses a workbook-owned datasource by {@code workbookDatasourceId} must
   * not carry connections and requires a VizQL session id; when the workbook is queried online
   * a global session header is required as well.</p>
   *
   * @param datasource the datasource descriptor from the request.
   * @param vizqlSessionId the VizQL session id, or null if absent.
   * @param globalSessionHeader the global session header value, or null if absent.
   * @param isOnline whether the target workbook is queried online.
   */
  public void validateDatasourceRouting(Datasource datasource, String vizqlSessionId,
      String globalSessionHeader, boolean isOnline) {
    // hasText treats null, empty and whitespace-only values as absent.
    final boolean hasDatasourceLuid = StringUtils.hasText(datasource.getDatasourceLuid());
    final boolean hasWorkbookDatasourceId = StringUtils.hasText(datasource.getWorkbookDatasourceId());

    // Both-present is checked before neither-present, so each case gets its own message.
    if (hasDatasourceLuid && hasWorkbookDatasourceId) {
      throw new ValidationException(m_localizationService.getMessage(
          "validation.datasource.identifiers_mutually_exclusive_error",
          GrpcRequestScope.getFieldPrintedName("datasourceLuid"),
          GrpcRequestScope.getFieldPrintedName("workbookDatasourceId")));
    }
    if (!hasDatasourceLuid && !hasWorkbookDatasourceId) {
      throw new ValidationException(m_localizationService.getMessage(
          "validation.datasource.identifier_missing_error",
          GrpcRequestScope.getFieldPrintedName("datasourceLuid"),
          GrpcRequestScope.getFieldPrintedName("workbookDatasourceId")));
    }

    // The connection, session id and header rules apply only on the workbook path. A LUID request
    // ignores vizqlSessionId, globalSessionHeader and isOnline.
    if (hasWorkbookDatasourceId) {
      if (!CollectionUtils.isEmpty(datasource.getConnections())) {
        throw new ValidationException(m_localizationService.getMessage(
            "validation.datasource.workbook_datasource_connections_not_allowed"));
      }
      if (!StringUtils.hasText(vizqlSessionId)) {
        throw new ValidationException(m_localizationService.getMessage(
            "validation.vizql.session_id_required_error"));
      }
      if (isOnline && !StringUtils.hasText(globalSessionHeader)) {
        throw new ValidationException(m_localizationService.getMessage(
            "validation.vizql.global_session_header_required_error"));
      }
    }
  }

  /**
   * Rejects queries that address a workbook-owned datasource directly.
   *
   * @param datasource the datasource descriptor from the request.
   */
  public void rejectWorkbookDatasourceId(Datasource datasource) {
    // Unlike the other checks, this one carries the WORKBOOK_DATASOURCE_NOT_SUPPORTED code; a
    // whitespace-only id is not rejected.
    if (StringUtils.hasText(datasource.getWorkbookDatasourceId())) {
      throw new ValidationException(HeadlessBIErrorCode.WORKBOOK_DATASOURCE_NOT_SUPPORTED,
          m_localizationService.getMessage("validation.datasource.workbook_datasource_not_supported_error",
              GrpcRequestScope.getFieldPrintedName("workbookDatasourceId"),
              GrpcRequestScope.getFieldPrintedName("datasourceLuid")));
    }
  }

  /**
   * Ensures a datasource having luid with supplied value exists on the server.
   *
   * @param actor the user making the request
   * @param datasourceLuid the datasource luid to find
   * @param deniedCapabilities the capability(ies) which are required by caller
   *
   * @throws ValidationException if the datasource was not found.
   */
  public void checkExistence(ProtobufActor actor, String datasourceLuid, String deniedCapabilities) {
    try {
      // The returned datasource is not used; the call only serves to raise not-found or permission
      // errors.
      m_datasourceService.getDatasource(actor, datasourceLuid);
    } catch (RemoteResourceNotFoundException ex) {
      throw new ValidationException(m_localizationService.getMessage(
          "validation.datasource.not_found_error", datasourceLuid));
    } catch (OperationPermissionDeniedException permissionDeniedException) {
      // Permission denial becomes a permission error naming the required capabilities, not a
      // validation error.
      throw HBIPermissionException
          .getUnassignedCapabilityException(
              m_localizationService.getMessage("interceptors.permissions.denied_error", deniedCapabilities));
    } catch (Throwable th) {
      // Any other failure, including runtime errors from the client, becomes the generic query
      // error.
      throw new ValidationException(m_localizationService.getMessage(
          "validation.query.generic_error", th.getMessage()));
    }
  }

  private void validateDatasource(String datasourceLuid) throws Exception {
    enforceHBIValidDatasourceLuid(datasourceLuid);
  }


  private void enforceHBIValidDatasourceLuid(String datasourceLuid) throws Exception {
    // The length test runs first, so oversized input gets its own message before the character
    // checks.
    if (datasourceLuid.length() > LUID_MAX_LENGTH) {
      throw new ValidationException(
          m_localizationService.getMessage("validation.datasource.luid_too_long_error", LUID_MAX_LENGTH));
    }

    enforceCharacters(datasourceLuid);
  }

  private void enforceCharacters(String datasourceLuid) {
    Matcher matcher = LUID_REGEX.matcher(datasourceLuid);
    if (!matcher.find()) {
      throw new ValidationException(m_localizationService.getMessage(
          "validation.datasource.invalid_luid_error"));
    }

    try {
      // The regex only limits the alphabet and leaves the 8-4-4-4-12 grouping to UUID.fromString,
      // e.g. "abc" passes the regex and fails here.
      UUID.fromString(datasourceLuid);
    } catch (IllegalArgumentException ex) {
      throw new ValidationException(m_localizationService.getMessage("validation.datasource.generic_error", ex.getMessage()));
    }
  }

}
