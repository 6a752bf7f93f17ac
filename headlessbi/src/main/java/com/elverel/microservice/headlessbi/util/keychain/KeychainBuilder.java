package com.elverel.microservice.headlessbi.util.keychain;

import com.vallalor.domain.content.v1.DataConnectionOuterClass.DataConnection;
import com.vallalor.domain.content.v1.DatasourceOuterClass.DatasourceType;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.ListConnectionsResponse;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.ListGenesisConnectionsResponse;
import com.vallalor.standard.grpc.context.v1.ProtobufActor;
import com.vallalor.standard.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.standard.microservices.status.service.OperationPermissionDeniedException;
import com.elverel.microservice.headlessbi.exceptions.HBIPermissionException;
import com.elverel.microservice.headlessbi.exceptions.ValidationException;
import com.elverel.microservice.headlessbi.session.DatasourceTypeResolver;
import com.elverel.microservice.headlessbi.tableauapi.DatasourceServiceClient;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.util.GrpcRequestScope;
import com.elverel.microservice.headlessbi.util.HBILogger;
import com.elverel.microservice.headlessbi.v1.model.Connection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.springframework.stereotype.Component;

/**
 * Builds keychain XML pairing a datasource's connections with credentials from the request. Direct
 * datasources use their own connections; composed ones, where any connection has no keychain
 * attributes, use their leaf (genesis) connections.
 */
@Component
public final class KeychainBuilder
{
  /**
   * Dropped from leaf attributes before writing; authentication is passed separately as the auth
   * mode. Only the leaf path filters these, while the direct path removes just authentication.
   */
  private static final Set<String> EXCLUDED_KEYCHAIN_ATTRIBUTES = Set.of(
    "name",
    KeychainAttribute.AUTHENTICATION,
    "defer-connect-prompt-validation",
    KeychainAttribute.USERNAME
  );
  private DatasourceServiceClient m_datasourceService;
  private LocalizationService m_localizationService;
  private DatasourceTypeResolver m_datasourceTypeResolver;

  KeychainBuilder(DatasourceServiceClient datasourceServiceClient,
                    LocalizationService localizationService,
                    DatasourceTypeResolver datasourceTypeResolver)
  {
    m_datasourceService = datasourceServiceClient;
    m_localizationService = localizationService;
    m_datasourceTypeResolver = datasourceTypeResolver;
  }

  /**
   * Credentials must not be null. For a composed datasource this returns null when there are no
   * leaves, no credentials, or one unpinned credential that fits more than one leaf. A direct
   * datasource with no credentials still gets a keychain, without passwords.
   */
  public String buildKeychain(ProtobufActor actor, String datasourceLuid, List<Connection> credentials)
  {
    // Input is validated before connections are fetched; a single credential also triggers a
    // datasource type lookup.
    Map<String, Connection> luidToCredentialMap = validateAndMapSuppliedConnections(actor, datasourceLuid, credentials);

    // Credentials Resolution step1: fetch the connection flattened list
    List<DataConnection> dataConnectionInfoList = getConnections(actor, datasourceLuid);

    // Credentials Resolution step2: decide the datasource type
    boolean isComposed = dataConnectionInfoList.stream()
            .anyMatch(dc -> dc.getKeychainConnectionAttributesMap().isEmpty());

    if (isComposed) {
      // Credentials Resolution step3 (Composed):
      // Fetch leaf connections and build keychain.
      List<DataConnection> leafConnections = getGenesisConnections(actor, datasourceLuid);
      // This return comes before LUID validation, so supplied LUIDs are not checked when there are
      // no leaves.
      if (leafConnections.isEmpty()) {
        return null;
      }
      // Composed datasources check LUIDs against leaf LUIDs, not against the top-level
      // connections.
      validateSuppliedLuidsExist(credentials, leafConnections);
      return buildKeychainFromConnections(leafConnections, luidToCredentialMap, credentials);
    }

    // Credentials Resolution step4 (Direct):
    // Build keychain from datasource connections.
    validateSuppliedLuidsExist(credentials, dataConnectionInfoList);
    return buildDirectDatasourceKeychain(dataConnectionInfoList, luidToCredentialMap, credentials);
  }

  /**
   * Validates that all non-empty connection LUIDs in the given credentials refer to a known
   * connection. Catches typos before any XML building happens.
   */
  private void validateSuppliedLuidsExist(List<Connection> credentials, List<DataConnection> validConnections) {
      // Blank LUIDs pass here; whether one may be blank was decided during mapping.
      Set<String> validLuids = new HashSet<>();
      for (DataConnection dc : validConnections) {
        validLuids.add(dc.getLuid());
      }
      for (Connection credential : credentials) {
        String suppliedLuid = credential.getConnectionLuid();
        if (suppliedLuid != null && !suppliedLuid.isEmpty() && !validLuids.contains(suppliedLuid)) {
          String connectionLuidProperty = GrpcRequestScope.getFieldPrintedName("connectionLuid");
          throw new ValidationException(m_localizationService.getMessage(
            "validation.datasource.connection_luid_invalid_error", connectionLuidProperty, suppliedLuid));
        }
      }
    }

  /**
   * Validates supplied credentials and returns a map of connection LUIDs to credentials.  Always returns a map.
   */
  private Map<String, Connection> validateAndMapSuppliedConnections(ProtobufActor actor, String datasourceLuid, List<Connection> credentials) {
    // Every credential needs a username and a password. With two or more, each needs a LUID. With
    // exactly one, a LUID is optional except for embedded datasources.
    Map<String, Connection> luidToCredentialMap = new HashMap<>();
    String connectionUsernameProperty = GrpcRequestScope.getFieldPrintedName("connectionUsername");
    String connectionPasswordProperty = GrpcRequestScope.getFieldPrintedName("connectionPassword");
    for (Connection credential : credentials) {
      if (credential.getConnectionUsername().isEmpty() || credential.getConnectionPassword().isEmpty()) {
        throw new ValidationException(
                m_localizationService.getMessage(
                        "validation.datasource.connection_credentials_required_error",
                        connectionUsernameProperty,
                        connectionPasswordProperty));
      }
      if (credentials.size() > 1) {
        if (credential.getConnectionLuid() == null || credential.getConnectionLuid().isEmpty()) {
          String connectionLuidProperty = GrpcRequestScope.getFieldPrintedName("connectionLuid");
          throw new ValidationException(
                  m_localizationService.getMessage(
                          "validation.datasource.invalid_connection_invalid_error",
                          connectionUsernameProperty,
                          connectionPasswordProperty,
                          connectionLuidProperty));
        }
      }
      if (credential.getConnectionLuid() != null && !credential.getConnectionLuid().isEmpty()) {
        // A repeated LUID keeps the last credential.
        luidToCredentialMap.put(credential.getConnectionLuid(), credential);
      }
    }

    // Zero credentials skip both the type lookup and the embedded check.
    if (credentials.size() == 1) {
      // For embedded datasources, require connection_luid to distinguish which connection to use.
      boolean isEmbedded = getDatasourceType(actor, datasourceLuid) == DatasourceType.EMBEDDED;
      if (isEmbedded && luidToCredentialMap.isEmpty()) {
        String connectionLuidProperty = GrpcRequestScope.getFieldPrintedName("connectionLuid");
        throw new ValidationException(
                m_localizationService.getMessage(
                        "validation.datasource.workbook_datasource_connection_luid_required",
                        connectionLuidProperty, connectionUsernameProperty, connectionPasswordProperty));
      }
    }
    return luidToCredentialMap;
  }

  /**
   * One credential without a LUID is used only when exactly one connection needs credentials. With
   * two such connections neither gets it, and both are written without credentials.
   */
  private String buildDirectDatasourceKeychain(List<DataConnection> dataConnectionInfoList, Map<String, Connection> luidToCredentialMap, List<Connection> credentials) {
    // A connection with empty server just can't map to a keychain item — skip it when
    // deciding whether iteration can leniently apply the single unpinned credential.
    // leafNeedsCredential filters for that in direct + genesis paths.
    Connection soleUnpinnedCredential = null;
    if (luidToCredentialMap.isEmpty() && credentials.size() == 1) {
      long needyCount = dataConnectionInfoList.stream().filter(this::leafNeedsCredential).count();
      if (needyCount == 1) {
        soleUnpinnedCredential = credentials.get(0);
      }
    }
    Keychain keychain = new Keychain();
    for (DataConnection dataConnection : dataConnectionInfoList) {
      Map<String, String> keychainConnectionAttributes = dataConnection.getKeychainConnectionAttributesMap();
      String authMode = keychainConnectionAttributes.get(KeychainAttribute.AUTHENTICATION);
      // Protobuf map getters return unmodifiable maps, so the attributes are copied before
      // authentication is removed; it is passed as the auth mode instead.
      Map<String, String> cleanedAttrs = new HashMap<>(keychainConnectionAttributes);
      cleanedAttrs.remove(KeychainAttribute.AUTHENTICATION);
      // No-authentication connections never get a password, even when a credential is pinned to
      // their LUID.
      if (KeychainAttribute.NO_AUTH.equals(authMode)) {
        // If a connection requires no authentication, just add the connection definition to the keychain (no password)
        keychain.addConnection(cleanedAttrs);
      } else {
        // Otherwise assemble keychain item with credentials provided in request, if available
        Connection credential = luidToCredentialMap.get(dataConnection.getLuid());
        // The fallback re-checks the connection so it never reaches one with a stored password or
        // an empty server.
        if (credential == null && soleUnpinnedCredential != null && leafNeedsCredential(dataConnection)) {
          credential = soleUnpinnedCredential;
        }
        if (credential != null) {
          keychain.addConnection(cleanedAttrs, credential.getConnectionUsername(), credential.getConnectionPassword(), authModeOrEmpty(authMode));
        } else {
          keychain.addConnection(cleanedAttrs);
        }
      }
    }
    return keychain.getXMLString();
  }

  /**
   * Builds the keychain XML from genesis (leaf) connections.
   * Empty map → lenient fallback (one credential for one connection).
   * Non-empty map → pinned per-leaf resolution using sparse or pure-LUID entries.
   */
  private String buildKeychainFromConnections(
          List<DataConnection> leafConnections,
          Map<String, Connection> luidToCredentialMap,
          List<Connection> credentials) {
    // An empty map means zero credentials, or one without a LUID, since validation requires LUIDs
    // when there are several; zero credentials yields null.
    if (luidToCredentialMap.isEmpty()) {
      if (credentials.size() != 1) {
        return null;
      }
      Connection soleCredential = credentials.get(0);
      // Need strictly leaves that still need credentials - the leaves which already have embedded password or has a type that
      // doesn't require credentials (e.g., "No Authentication") should be excluded
      long needyCount = leafConnections.stream().filter(this::leafNeedsCredential).count();
      // Two or more needy leaves make the lone credential ambiguous. Zero needy leaves still gives
      // a keychain, just without credentials.
      if (needyCount > 1) {
        return null;
      }
      // apply soleCredential to all leaves
      Keychain keychain = new Keychain();
      for (DataConnection leaf : leafConnections) {
        addLeafConnection(keychain, leaf, leafNeedsCredential(leaf) ? soleCredential : null);
      }
      return keychain.getXMLString();
    }

    // credentials map is non-empty, only pinned resolution
    Keychain keychain = new Keychain();
    // Leaves without a pinned credential are written without one; unmatched LUIDs were rejected
    // earlier.
    for (DataConnection leaf : leafConnections) {
      Connection credential = luidToCredentialMap.get(leaf.getLuid());
      addLeafConnection(keychain, leaf, credential);
    }
    return keychain.getXMLString();
  }

  /**
   * Appends a single leaf as a keychain connection, optionally scoping a credential.
   * Non-null credential → credential-scoped keychain entry (attrs must not be empty).
   * Null credential or "No Authentication" → attrs-only.
   */
  private void addLeafConnection(Keychain keychain, DataConnection leaf, Connection credential) {
    Map<String, String> keychainAttrs = leafKeychainAttributes(leaf);
    // Falls back to class, server and port when nothing is left after dropping the excluded keys.
    if (keychainAttrs.isEmpty()) {
      keychainAttrs = buildAttributesFromColumns(leaf);
    }

    String authMode = leafAuthMode(leaf);
    // "No Authentication" means the leaf is added without regard to any passed-in credentials.
    boolean attachCredential = (credential != null) && !KeychainAttribute.NO_AUTH.equals(authMode);

    // A credential without identifying attributes could not be tied to a connection, so this fails
    // rather than writing it.
    if (attachCredential && keychainAttrs.isEmpty()) {
      HBILogger.logWarnDirect(String.format(
              "Failed to build keychain: leaf luid=%s has no keychain attributes or identifying columns to scope the credential.",
              leaf.getLuid()));
      throw new ValidationException(
              m_localizationService.getMessage("tableauapi.datasource.invalid_connection_attributes_error"));
    }

    if (!attachCredential) {
      keychain.addConnection(keychainAttrs);
    } else {
      keychain.addConnection(keychainAttrs, credential.getConnectionUsername(), credential.getConnectionPassword(), authModeOrEmpty(authMode));
    }
  }

  private Map<String, String> leafKeychainAttributes(DataConnection leaf) {
    Map<String, String> attrs = new HashMap<>();
    for (Entry<String, String> entry : leaf.getKeychainConnectionAttributesMap().entrySet()) {
      if (!EXCLUDED_KEYCHAIN_ATTRIBUTES.contains(entry.getKey()) && entry.getValue() != null) {
        attrs.put(entry.getKey(), entry.getValue());
      }
    }
    return attrs;
  }

  /**
   * Genesis-wire analog of the direct-path rule keychain = !empty && auth != No Authentication && empty password.
   * leaves with auth=No Authentication and/or with embedded password do not need credentials.
   */
  private boolean leafNeedsCredential(DataConnection leaf) {
    String authMode = leafAuthMode(leaf);
    // Needs a credential only with no stored password, a non-empty server and an auth mode other
    // than No Authentication; a missing auth mode counts as needing one.
    return !leaf.getHasPassword() && !leaf.getServer().isEmpty() && !KeychainAttribute.NO_AUTH.equals(authMode);
  }

  private String leafAuthMode(DataConnection leaf) {
    // The attribute map wins over the authentication field; both missing gives null.
    String authMode = leaf.getKeychainConnectionAttributesMap().get(KeychainAttribute.AUTHENTICATION);
    if (authMode == null && !leaf.getAuthentication().isEmpty()) {
      authMode = leaf.getAuthentication();
    }
    return authMode;
  }

  private String authModeOrEmpty(String authMode) {
    return authMode == null ? "" : authMode;
  }

  // Builds connection attributes for a leaf from first-class structured fields when keychain_connection_attributes is empty.
  private Map<String, String> buildAttributesFromColumns(DataConnection leaf) {
    Map<String, String> attrs = new HashMap<>();
    // All three are required, including a positive port; otherwise the map stays empty and a leaf
    // given a credential fails in addLeafConnection.
    if (!leaf.getDbClass().isEmpty() && !leaf.getServer().isEmpty() && (leaf.getPort() > 0)) {
      attrs.put(KeychainAttribute.CLASS, leaf.getDbClass());
      attrs.put(KeychainAttribute.SERVER, leaf.getServer());
      attrs.put(KeychainAttribute.PORT, String.valueOf(leaf.getPort()));
    }
    return attrs;
  }

  private DatasourceType getDatasourceType(ProtobufActor actor, String datasourceLuid) {
    try {
      return m_datasourceTypeResolver.resolve(actor, datasourceLuid)
              .getDatasourceType();
    } catch (Throwable th) {
      throw new ValidationException(
              m_localizationService.getMessage("tableauapi.datasource.lookup_failed_error"));
    }
  }

  private List<DataConnection> getConnections(ProtobufActor actor,
                                              String datasourceLuid) {
    try {
      ListConnectionsResponse response = m_datasourceService.getDatasourceConnections(actor, datasourceLuid);
      return response.getConnectionsList();
    } catch (RemoteResourceNotFoundException ex) {
      throw new ValidationException(
          m_localizationService.getMessage("validation.datasource.not_found_error",
              datasourceLuid));
    } catch (OperationPermissionDeniedException permissionDeniedException) {
      throw HBIPermissionException.getUnassignedCapabilityException(
          m_localizationService.getMessage("generic.permissions.error"));
    } catch (Throwable th) {
      throw new ValidationException(
          m_localizationService.getMessage(
              "validation.query.generic_error", th.getMessage()));
    }
  }

  private List<DataConnection> getGenesisConnections(ProtobufActor actor, String datasourceLuid) {
    try {
      ListGenesisConnectionsResponse response =
              m_datasourceService.getGenesisDatasourceConnections(actor, datasourceLuid);
      return response.getConnectionsList();
    } catch (RemoteResourceNotFoundException ex) {
      throw new ValidationException(
              m_localizationService.getMessage("validation.datasource.not_found_error",
                      datasourceLuid));
    } catch (OperationPermissionDeniedException permissionDeniedException) {
      throw HBIPermissionException.getUnassignedCapabilityException(
              m_localizationService.getMessage("generic.permissions.error"));
    } catch (Throwable th) {
      throw new ValidationException(
              m_localizationService.getMessage(
                      "validation.query.generic_error", th.getMessage()));
    }
  }
}
