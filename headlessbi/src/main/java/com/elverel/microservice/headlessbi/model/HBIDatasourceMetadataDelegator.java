/*
 * Wraps another HBIDatasourceMetadata and resolves the identifiers callers give for fields,
 * parameters and object-graph nodes, read either as names or as captions depending on
 * useFieldNames. The constructor builds three name-to-caption maps from the wrapped metadata.
 * Lookups use these maps to turn a name into the caption key used to query the wrapped metadata,
 * or to check a name directly. In caption mode, a caption shared by several items is rejected with
 * a localized ValidationException, and so is an unknown identifier. The three include flags drive
 * the handle methods, which strip hidden fields, group formulas and remote names from records.
 */
package com.elverel.microservice.headlessbi.model;

import com.vallalor.vizdataservice.v1.ObjectGraph;
import com.vallalor.vizdataservice.v1.ParameterRecord;
import com.elverel.microservice.headlessbi.exceptions.ValidationException;
import com.elverel.microservice.headlessbi.tableauapi.LocalizationService;
import com.elverel.microservice.headlessbi.util.GrpcRequestScope;
import com.elverel.microservice.headlessbi.v1.model.DateProperties;
import com.elverel.microservice.headlessbi.v1.model.FieldMetadata;
import com.elverel.microservice.headlessbi.v1.model.SupportedFunction;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class HBIDatasourceMetadataDelegator extends HBIDatasourceMetadata {

    private HBIDatasourceMetadata m_hbiDatasourceMetadata;

    /**
     * When true, identifiers are read as field, parameter and node names; when false, they are
     * read as captions.
     */
    private boolean m_useFieldNames;
    private boolean m_includeHiddenFields;
    private boolean m_includeGroupFormulas;
    private boolean m_includeRemoteDatabaseNames;

    /**
     * Maps field name to caption and is built once in the constructor; its key set doubles as the
     * set of valid field names.
     */
    private Map<String, String> m_fieldNameToFieldCaptionMap;
    /**
     * Maps parameter name to caption; the captions are the keys of the wrapped parameter-record
     * map.
     */
    private Map<String, String> m_parameterNameToCaptionMap;
    /**
     * Maps object-graph node id to node caption.
     */
    private Map<String, String> m_objectGraphNodeIdToCaptionMap;

    private LocalizationService m_localizationService;

    public HBIDatasourceMetadataDelegator(LocalizationService localizationService,
                                          HBIDatasourceMetadata hbiDatasourceMetadata,
                                          boolean useFieldNames) {
        // Short form that excludes hidden fields, group formulas and remote database names.
        this(localizationService, hbiDatasourceMetadata, useFieldNames, false, false, false);
    }

    public HBIDatasourceMetadataDelegator(LocalizationService localizationService,
                                          HBIDatasourceMetadata hbiDatasourceMetadata,
                                          boolean useFieldNames,
                                          boolean includeHiddenFields,
                                          boolean includeGroupFormulas,
                                          boolean includeRemoteDatabaseNames) {
        m_localizationService = localizationService;
        m_hbiDatasourceMetadata = hbiDatasourceMetadata;
        m_useFieldNames = useFieldNames;
        m_includeHiddenFields = includeHiddenFields;
        m_includeGroupFormulas = includeGroupFormulas;
        m_includeRemoteDatabaseNames = includeRemoteDatabaseNames;

        // The wrapped metadata must be assigned first because each map is built from it; the maps
        // are built only here and are not refreshed later.
        generateFieldNameToCaptionMap(m_hbiDatasourceMetadata.getMetadataRecords());
        generateParameterNameToCaptionMap(m_hbiDatasourceMetadata.getParameterRecords());
        generateObjectGraphNodeIdToCaptionMap(m_hbiDatasourceMetadata.getObjectGraph());
    }

    /**
     * Relies only on the exceptions thrown by getMetadataForField; the returned record is
     * discarded.
     */
    public void checkFieldExistsOrThrow(String fieldNameOrCaption) throws ValidationException {
        getMetadataForField(fieldNameOrCaption);
    }

    @Override
    public HBIFieldMetadataRecord getMetadataForField(String fieldNameOrCaption) throws ValidationException {
        // Checked up front because tryResolveMetadataForField returns null for a duplicate
        // caption, which would otherwise surface as the less specific unknown-field error.
        if (!m_useFieldNames && m_hbiDatasourceMetadata.isDuplicateCaption(fieldNameOrCaption)) {
            throw new ValidationException(m_localizationService.getMessage(
                "validation.query.duplicate_field_caption_error",
                fieldNameOrCaption,
                GrpcRequestScope.getFieldPrintedName("interpretFieldCaptionsAsFieldNames")));
        }

        HBIFieldMetadataRecord record = tryResolveMetadataForField(fieldNameOrCaption, m_useFieldNames);

        if (record == null) {
            throwIllegalFieldException(fieldNameOrCaption);
        }

        return record;
    }

    /**
     * Always resolves by name, whatever mode this instance was built with.
     */
    public HBIFieldMetadataRecord tryGetMetadataForFieldByName(String fieldName) {
        return tryResolveMetadataForField(fieldName, true);
    }

    public HBIFieldMetadataRecord tryGetMetadataForField(String fieldNameOrCaption) {
        return tryResolveMetadataForField(fieldNameOrCaption, m_useFieldNames);
    }

    /**
     * Returns null instead of throwing in three cases: a null input, a duplicate caption in
     * caption mode, or an unknown name in name mode. Otherwise it queries the wrapped metadata by
     * caption.
     */
    private HBIFieldMetadataRecord tryResolveMetadataForField(String fieldNameOrCaption, boolean useFieldNames) {
        if (fieldNameOrCaption == null) {
            return null;
        }

        if (!useFieldNames && m_hbiDatasourceMetadata.isDuplicateCaption(fieldNameOrCaption)) {
            return null;
        }

        String fieldCaption = fieldNameOrCaption;
        if (useFieldNames) {
            // In name mode the name is translated to its caption, since the wrapped metadata is
            // queried by caption; an unknown name stops here with null.
            fieldCaption = m_fieldNameToFieldCaptionMap.get(fieldNameOrCaption);
            if (fieldCaption == null) {
                return null;
            }

            // When several fields share this caption, the plain caption cannot pick one field. The
            // key from generateKeyForDuplicateCaptions, built from both caption and name, is used
            // instead.
            if (m_hbiDatasourceMetadata.isDuplicateCaption(fieldCaption)) {
                fieldCaption = generateKeyForDuplicateCaptions(fieldCaption, fieldNameOrCaption);
            }
        }

        return m_hbiDatasourceMetadata.getMetadataForField(fieldCaption);
    }

    @Override
    public ParameterRecord getParameterRecord(String parameterNameOrCaption) throws ValidationException {
        // This check acts only in caption mode; in name mode, names are translated through the
        // name map instead.
        checkDuplicateParameterCaptionOrThrow(parameterNameOrCaption);

        String parameterCaption = parameterNameOrCaption;
        if (m_useFieldNames) {
            parameterCaption = m_parameterNameToCaptionMap.get(parameterNameOrCaption);
            if (parameterCaption == null) {
                // Always throws, so parameterCaption is non-null past this block.
                throwIllegalParameterException(parameterNameOrCaption);
            }
        }

        ParameterRecord record = m_hbiDatasourceMetadata.getParameterRecord(parameterCaption);
        if (record == null) {
            // In name mode, the error reports the caption rather than the name the caller passed.
            throwIllegalParameterException(parameterCaption);
        }

        return record;
    }

    @Override
    public Collection<HBIFieldMetadataRecord> getMetadataRecords() {
        return m_hbiDatasourceMetadata.getMetadataRecords();
    }

    @Override
    public Map<String, ParameterRecord> getParameterRecords() {
        return m_hbiDatasourceMetadata.getParameterRecords();
    }

    /**
     * In name mode this validates the name and throws if it is unknown. In caption mode it returns
     * the caption, or null for an unknown name.
     */
    public String getParameterDisplayName(String parameterName) {
        if (m_useFieldNames) {
            return getParameterName(parameterName);
        } else {
            return m_parameterNameToCaptionMap.get(parameterName);
        }
    }

    /**
     * Name mode lists parameter names; caption mode lists the keys of the parameter-record map,
     * which are the captions.
     */
    public Set<String> getParameterDisplayNames() {
        if (m_useFieldNames) {
            return m_parameterNameToCaptionMap.keySet();
        } else {
            return getParameterRecords().keySet();
        }
    }

    /**
     * In name mode this validates the id and throws if it is unknown. In caption mode it returns
     * the caption, or null for an unknown id.
     */
    public String getObjectGraphNodeDisplayName(String objectGraphId) {
        if (m_useFieldNames) {
            return getObjectGraphNodeId(objectGraphId);
        } else {
            return m_objectGraphNodeIdToCaptionMap.get(objectGraphId);
        }
    }

    public Set<String> getObjectGraphNodeDisplayNames() {
        if (m_useFieldNames) {
            return m_objectGraphNodeIdToCaptionMap.keySet();
        } else {
            // Collecting into a set merges nodes that share a caption, so the result can be
            // smaller than the number of nodes.
            return m_objectGraphNodeIdToCaptionMap.values().stream().collect(Collectors.toSet());
        }
    }


    @Override
    public String getParameterName(String parameterNameOrCaption) {
        // In caption mode, a caption shared by several parameters throws here before any lookup,
        // so the not-found message is kept for identifiers that match no parameter.
        checkDuplicateParameterCaptionOrThrow(parameterNameOrCaption);
        final String parameterName = tryGetParameterName(parameterNameOrCaption);

        if (parameterName == null) {
            throwIllegalParameterException(parameterNameOrCaption);
        }

        return parameterName;
    }

    private void checkDuplicateParameterCaptionOrThrow(String parameterCaption) throws ValidationException {
        if (!m_useFieldNames && m_hbiDatasourceMetadata.isDuplicateParameterCaption(parameterCaption)) {
            throw new ValidationException(m_localizationService.getMessage(
                    "validation.query.duplicate_parameter_caption_error",
                    parameterCaption,
                    GrpcRequestScope.getFieldPrintedName("interpretFieldCaptionsAsFieldNames")));
        }
    }

    /**
     * Returns the parameter name given the parameter name or caption input.
     * Returns <code>null</code> if the parameter name or caption is not found
     */
    public String tryGetParameterName(String parameterNameOrCaption) {
        // In name mode a known name is returned unchanged, because the input is already the name.
        if (m_useFieldNames) {
            if (!m_parameterNameToCaptionMap.containsKey(parameterNameOrCaption)) {
                return null;
            }

            return parameterNameOrCaption;
        } else {
            return m_hbiDatasourceMetadata.getParameterName(parameterNameOrCaption);
        }
    }

    @Override
    public com.vallalor.vizdataservice.v1.ObjectGraph getObjectGraph() {
        return m_hbiDatasourceMetadata.getObjectGraph();
    }

    @Override
    public List<SupportedFunction> getSupportedFunctions() {
        return m_hbiDatasourceMetadata.getSupportedFunctions();
    }

    @Override
    public DateProperties getDateProperties() {
        return m_hbiDatasourceMetadata.getDateProperties();
    }

    @Override
    public String getObjectGraphNodeId(String objectGraphNodeIdOrCaption) {
        // tryGetObjectGraphNodeId may itself throw for a duplicate caption; a null result is
        // reported with the unknown-field message.
        String objectGraphId = tryGetObjectGraphNodeId(objectGraphNodeIdOrCaption);
        if (objectGraphId == null) {
            throwIllegalFieldException(objectGraphNodeIdOrCaption);
        }

        return objectGraphId;
    }

    private void checkDuplicateObjectGraphCaptionOrThrow(String objectGraphNodeCaption) throws ValidationException {
        // The message lists every node id that shares the caption, joined with ", ".
        if (!m_useFieldNames && m_hbiDatasourceMetadata.isDuplicateObjectGraphCaption(objectGraphNodeCaption)) {
            throw new ValidationException(m_localizationService.getMessage(
                    "validation.query.duplicate_object_graph_caption_error",
                    objectGraphNodeCaption,
                    GrpcRequestScope.getFieldPrintedName("interpretFieldCaptionsAsFieldNames"),
                    String.join(", ", m_hbiDatasourceMetadata.getDuplicateObjectGraphNodeIds(objectGraphNodeCaption))));
        }
    }

    /**
     * Unlike the other try methods, this one throws in caption mode when the caption is shared. In
     * name mode it returns null for an unknown id; in caption mode it returns whatever the wrapped
     * metadata gives.
     */
    public String tryGetObjectGraphNodeId(String objectGraphIdOrCaption) throws ValidationException {
        if (m_useFieldNames) {
            if (!m_objectGraphNodeIdToCaptionMap.containsKey(objectGraphIdOrCaption)) {
                return null;
            }

            return objectGraphIdOrCaption;
        } else {
            checkDuplicateObjectGraphCaptionOrThrow(objectGraphIdOrCaption);
            return m_hbiDatasourceMetadata.getObjectGraphNodeId(objectGraphIdOrCaption);
        }
    }

    @Override
    public String getFieldName(String fieldNameOrCaption) throws ValidationException {
        if (!m_useFieldNames && m_hbiDatasourceMetadata.isDuplicateCaption(fieldNameOrCaption)) {
            throw new ValidationException(m_localizationService.getMessage(
                "validation.query.duplicate_field_caption_error",
                fieldNameOrCaption,
                GrpcRequestScope.getFieldPrintedName("interpretFieldCaptionsAsFieldNames")));
        }

        // In name mode the name is checked against the map and returned as is.
        if (m_useFieldNames) {
            if (!m_fieldNameToFieldCaptionMap.containsKey(fieldNameOrCaption)) {
                throwIllegalFieldException(fieldNameOrCaption);
            }

            return fieldNameOrCaption;
        }

        // Caption mode asks the wrapped metadata; a null answer means the caption is unknown.
        String fieldName = m_hbiDatasourceMetadata.getFieldName(fieldNameOrCaption);
        if (fieldName == null) {
            throwIllegalFieldException(fieldNameOrCaption);
        }

        return fieldName;
    }

    /**
     * Returns the display name of the field identified by the field name:
     * the name itself when field names are used, otherwise its caption.
     *
     * @param fieldName Name of the field whose display name is sent back.
     */
    public String getFieldDisplayCaptionByFieldName(String fieldName) throws ValidationException {
        // The name is checked in both modes, so an unknown name throws even when name mode would
        // return it unchanged.
        if (!m_fieldNameToFieldCaptionMap.containsKey(fieldName)) {
            throwIllegalFieldException(fieldName);
        }

        if (m_useFieldNames) {
            return fieldName;
        }

        return m_fieldNameToFieldCaptionMap.get(fieldName);
    }

    /**
     * Maps an alias shown to users back to the underlying data value, using the record's inverse
     * alias map. The alias is tried as given first and then in its string form, so an Integer 5
     * can still match an alias key stored as the string "5". Returns null for a null alias or when
     * neither form matches.
     */
    public Object tryGetFieldDataValueFromAlias(HBIFieldMetadataRecord record, Object alias) {
        if (alias == null) {
            return null;
        }

        Map<Object, Object> inverseAliases = record.getMaterializedInverseAliases();

        Object valueFromPlainAlias = inverseAliases.get(alias);
        if (valueFromPlainAlias != null) {
            return valueFromPlainAlias;
        }
        String valueFromStringAlias = alias.toString();
        return inverseAliases.get(valueFromStringAlias);
    }

    /**
     * Removes, hides or has no effect on a field depending on the current configuration.
     *
     * @param field Field to remove, hide or not modify
     * @return Returns true if the field should get added to the list of fields to export, false if it should be removed
     */
    public boolean handleHiddenFields(HBIFieldMetadataRecord field) {
        // When hidden fields are excluded, a field marked hidden is dropped. Any other field has
        // its flag set to null, so a false flag and a missing flag end up the same. The record is
        // changed in place.
        if (!m_includeHiddenFields) {
            if (Boolean.TRUE.equals(field.getHidden())) {
                return false;
            } else {
                field.setHidden(null);
            }
        }

        return true;
    }

    /**
     * Removes group formulas depending on the current configuration.
     *
     * @param field Field with the group formula to remove
     */
    public void handleGroupFormulas(HBIFieldMetadataRecord field) {
        // Clears the group formula in place unless group formulas were requested.
        if (!m_includeGroupFormulas) {
            if (field.getGroupFormula() != null) {
                field.setGroupFormula(null);
            }
        }
    }

    /**
     * Removes remote names from the field, depending on the current configuration.
     *
     * @param field Field with the remote names to remove
     */
    public void handleRemoteNames(HBIFieldMetadataRecord field) {
        // Clears both remote names in place unless remote database names were requested.
        if (!m_includeRemoteDatabaseNames) {
            field.setRemoteFieldName(null);
            field.setRemoteTableName(null);
        }
    }

    /**
     * Always throws. The void return lets callers use it as a statement, and code after the call
     * is never reached.
     */
    private void throwIllegalParameterException(String name) {
        throw new ValidationException(m_localizationService.getMessage(
            "validation.query.parameter.parameter_not_found",
            name));
    }

    /**
     * Always throws with the unknown-field message; it is also used for unknown object-graph
     * nodes.
     */
    private void throwIllegalFieldException(String name) {
        throw new ValidationException(m_localizationService.getMessage(
            "validation.query.metadata.unknown_field",
            name));
    }

    private void generateParameterNameToCaptionMap(Map<String, ParameterRecord> parameterRecords) {
        // Keys are parameter names read from each record, and values are the map keys, which are
        // the captions. Collectors.toMap throws IllegalStateException when two parameters share a
        // name and NullPointerException for a null caption, so such input fails construction.
        m_parameterNameToCaptionMap = parameterRecords.entrySet().stream()
            .collect(Collectors.toMap(
                e -> HBIDatasourceMetadata.getParameterRecordName(e.getValue()),
                Map.Entry::getKey
            ));
    }

    private void generateObjectGraphNodeIdToCaptionMap(com.vallalor.vizdataservice.v1.ObjectGraph objectGraph) {
        // Keys are node ids and values are node captions. A repeated id makes toMap throw
        // IllegalStateException, and a null caption makes it throw NullPointerException.
        m_objectGraphNodeIdToCaptionMap = objectGraph.getObjectsList().stream().collect(Collectors.toMap(
                n -> HBIDatasourceMetadata.getObjectGraphNodeId(n),
                n -> n.getCaption()
        ));
    }

    private void generateFieldNameToCaptionMap(Collection<HBIFieldMetadataRecord> records) {
        // Two records with the same field name make this throw IllegalStateException. Records that
        // share a caption are accepted, because captions are values here.
        m_fieldNameToFieldCaptionMap = records.stream().collect(Collectors.toMap(
                FieldMetadata::getFieldName,
                FieldMetadata::getFieldCaption
        ));
    }
}
