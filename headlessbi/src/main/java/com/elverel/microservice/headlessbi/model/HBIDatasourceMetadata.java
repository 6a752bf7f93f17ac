/*
 * Turns a vizdataservice Metadata message into lookup tables keyed by caption: field records,
 * parameters, object graph nodes, supported functions and datasource date settings. The public
 * constructor runs generateRecords, which ends by calling setExtendedMetadata; after that the
 * class has no setters and only reads its maps. A field record is built from a MetadataRecord
 * whose class is column or measure and whose derivation is not a group. Its strings come from
 * 1-based references into the interned string list, and from nonstandard attributes keyed by the
 * position of an attribute name in that list. Captions shared by several fields or parameters are
 * keyed as "caption:name" and kept in duplicate sets, so callers can tell that a plain caption
 * lookup will miss them.
 */
package com.elverel.microservice.headlessbi.model;

import com.vallalor.vizdataservice.v1.CategoricalBin;
import com.vallalor.vizdataservice.v1.CategoricalBinDefinition;
import com.vallalor.vizdataservice.v1.DataValue;
import com.vallalor.vizdataservice.v1.DatabaseColumnMap;
import com.vallalor.vizdataservice.v1.DateOptions;
import com.vallalor.vizdataservice.v1.ExprType;
import com.vallalor.vizdataservice.v1.ExpressionFunction;
import com.vallalor.vizdataservice.v1.ExtendedColumnProperties;
import com.vallalor.vizdataservice.v1.ExtendedMetadata;
import com.vallalor.vizdataservice.v1.FieldDerivation;
import com.vallalor.vizdataservice.v1.FieldName;
import com.vallalor.vizdataservice.v1.MemberAlias;
import com.vallalor.vizdataservice.v1.Metadata;
import com.vallalor.vizdataservice.v1.MetadataDataType;
import com.vallalor.vizdataservice.v1.MetadataRecord;
import com.vallalor.vizdataservice.v1.MetadataRecordClass;
import com.vallalor.vizdataservice.v1.ObjectGraph;
import com.vallalor.vizdataservice.v1.ObjectGraphNode;
import com.vallalor.vizdataservice.v1.ParameterRecord;
import com.elverel.microservice.headlessbi.constants.TableauConstants;
import com.elverel.microservice.headlessbi.util.QueryUtility;
import com.elverel.microservice.headlessbi.util.TableauFormatStringParser;
import com.elverel.microservice.headlessbi.v1.model.DataType;
import com.elverel.microservice.headlessbi.v1.model.DateProperties;
import com.elverel.microservice.headlessbi.v1.model.FieldAlias;
import com.elverel.microservice.headlessbi.v1.model.FieldMetadata;
import com.elverel.microservice.headlessbi.v1.model.FieldRole;
import com.elverel.microservice.headlessbi.v1.model.FieldType;
import com.elverel.microservice.headlessbi.v1.model.FiscalYearStart;
import com.elverel.microservice.headlessbi.v1.model.FunctionType;
import com.elverel.microservice.headlessbi.v1.model.GroupFormula;
import com.elverel.microservice.headlessbi.v1.model.Grouping;
import com.elverel.microservice.headlessbi.v1.model.ImageRole;
import com.elverel.microservice.headlessbi.v1.model.StartOfWeek;
import com.elverel.microservice.headlessbi.v1.model.SupportedFunction;
import com.elverel.microservice.headlessbi.v1.model.SupportedFunctionOverload;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.util.StringUtils;

public class HBIDatasourceMetadata {

    /**
     * Record classes that may become field records; generateRecords drops every other class.
     * Arrays.asList gives a fixed-size list, so adding or removing entries throws.
     */
    public static final List<MetadataRecordClass> VALID_METADATA_RECORD_CLASSES = Arrays.asList(
        MetadataRecordClass.METADATA_RECORD_CLASS_COLUMN,
        MetadataRecordClass.METADATA_RECORD_CLASS_MEASURE);

    /**
     * Field records keyed by caption, or by "caption:fieldName" when the caption occurs on more
     * than one record.
     */
    private Map<String, HBIFieldMetadataRecord> m_recordsMap;
    /**
     * Parameters of a supported data type, keyed the same way as m_recordsMap but with the
     * parameter name's first component in place of the field name.
     */
    private Map<String, ParameterRecord> m_parameterRecords;
    /**
     * Object graph nodes indexed by caption; it answers the duplicate-caption queries for nodes.
     */
    private CaptionIndex<ObjectGraphNode> m_objectGraphNodes;
    /**
     * Column maps keyed by the current name with one outer pair of brackets removed; when two maps
     * share a key, the first one is kept. It must be filled before any field record is converted,
     * because the conversion reads it.
     */
    private Map<String, DatabaseColumnMap> m_databaseColumnMapsByLocalName;
    private ObjectGraph m_objectGraph;
    private List<SupportedFunction> m_supportedFunctions;
    private DateProperties m_dateProperties;
    /**
     * Captions that occur on more than one field record; these captions are never keys in
     * m_recordsMap.
     */
    private Set<String> m_duplicateCaptions;
    private Set<String> m_duplicateParameterCaptions;

    /**
     * Leaves every field null, so every lookup method would throw until the fields are set some
     * other way.
     */
    protected HBIDatasourceMetadata() {}

    public HBIDatasourceMetadata(Metadata vdsMetadata) {
        generateRecords(vdsMetadata);
    }

    /**
     * Builds the map key for a repeated caption; for example, caption "Sales" and field name "S1"
     * give "Sales:S1".
     */
    protected String generateKeyForDuplicateCaptions(String fieldCaption, String fieldName) {
        return fieldCaption + ":" + fieldName;
    }

    /**
     * Looks the argument up as a map key, so a repeated caption only matches when it is passed in
     * its "caption:name" form. Returns null when nothing matches.
     */
    protected HBIFieldMetadataRecord getMetadataForField(String fieldCaption) {
        HBIFieldMetadataRecord record = m_recordsMap.get(fieldCaption);
        if (record != null) {
            return record;
        }
        return null;
    }

    protected ParameterRecord getParameterRecord(String parameterCaption) {
        return m_parameterRecords.get(parameterCaption);
    }

    protected Collection<HBIFieldMetadataRecord> getMetadataRecords() {
        return m_recordsMap.values();
    }

    public Map<String, ParameterRecord> getParameterRecords() {
        return m_parameterRecords;
    }

    public List<SupportedFunction> getSupportedFunctions() {
        return m_supportedFunctions;
    }

    public ObjectGraph getObjectGraph() {
        return m_objectGraph;
    }

    public DateProperties getDateProperties() {
        return m_dateProperties;
    }

    protected boolean isDuplicateCaption(String fieldCaption) {
        return m_duplicateCaptions.contains(fieldCaption);
    }

    protected boolean isDuplicateParameterCaption(String parameterCaption) {
        return m_duplicateParameterCaptions.contains(parameterCaption);
    }

    protected boolean isDuplicateObjectGraphCaption(String objectGraphNodeCaption) {
        return m_objectGraphNodes.isDuplicate(objectGraphNodeCaption);
    }

    /**
     * Lists the ids of every object graph node that shares this caption, in the order the caption
     * index returns them.
     */
    protected List<String> getDuplicateObjectGraphNodeIds(String objectGraphNodeCaption) {
        return m_objectGraphNodes.getDuplicates(objectGraphNodeCaption).stream()
            .map(ObjectGraphNode::getId)
            .collect(Collectors.toList());
    }

    /**
     * Resolves a caption (or "caption:name" key) to the record's field name, or null when there is
     * no such record.
     */
    protected String getFieldName(String fieldCaption) {
        HBIFieldMetadataRecord record = getMetadataForField(fieldCaption);
        if (record == null) {
            return null;
        }
        return record.getFieldName();
    }

    public String getParameterName(String parameterCaption) {
        ParameterRecord record = m_parameterRecords.get(parameterCaption);
        return getParameterRecordName(record);
    }

    /**
     * A parameter's name is the first component of its FieldName. A null record gives null, so
     * getParameterName returns null for unknown captions.
     */
    public static String getParameterRecordName(ParameterRecord record) {
        if (record == null) {
            return null;
        }
        return record.getName().getComponent(0);
    }

    protected String getObjectGraphNodeId(String objectGraphNodeCaption) {
        ObjectGraphNode node = m_objectGraphNodes.get(objectGraphNodeCaption);
        return getObjectGraphNodeId(node);
    }

    public static String getObjectGraphNodeId(ObjectGraphNode objectGraphNode) {
        if (objectGraphNode == null) {
            return null;
        }
        return objectGraphNode.getId();
    }

    /**
     * Order matters: the duplicate set must exist before the key function adds to it, and the
     * column-map index must be built before the records are converted.
     */
    private void generateRecords(Metadata vdsMetadata) {
        m_duplicateCaptions = new HashSet<>();
        // Column maps with an empty current name are skipped. The key is the bracket-stripped
        // name, so "[Sales]" is stored under "Sales".
        m_databaseColumnMapsByLocalName = vdsMetadata.getExtendedMetadata().getNamingPersistence()
            .getDatabaseColumnMapsList().stream()
            .filter(columnMap -> !columnMap.getCurrentName().isEmpty())
            .collect(Collectors.toMap(
                columnMap -> stripFieldNameBrackets(columnMap.getCurrentName()),
                columnMap -> columnMap,
                (existing, replacement) -> existing
            ));

        // Records pass two filters: an allowed record class, and a column class that is not null.
        // That second filter removes group-derived records, since extractColumnClass returns null
        // for them.
        List<HBIFieldMetadataRecord> hbiRecords = vdsMetadata.getRecordsList().stream()
            .filter(r -> isValidFieldClass(r.getFieldClass()))
            .filter(r -> extractColumnClass(r) != null)
            .map(r -> convertVDSFieldMetadataToHeadless(r, vdsMetadata.getInternedStringsList()))
            .collect(Collectors.toList());

        // Caption counts are taken over the filtered records, so a caption repeated only on a
        // dropped record does not count as a duplicate.
        Map<String, Long> captionCounts = hbiRecords.stream()
            .collect(Collectors.groupingBy(FieldMetadata::getFieldCaption, Collectors.counting()));

        // Two records with the same caption and the same field name would produce the same key,
        // and Collectors.toMap then throws IllegalStateException.
        m_recordsMap = hbiRecords.stream()
            .collect(Collectors.toMap(record -> {
                String caption = record.getFieldCaption();
                if (captionCounts.get(caption) > 1) {
                    m_duplicateCaptions.add(caption);
                    return generateKeyForDuplicateCaptions(caption, record.getFieldName());
                }
                return caption;
            }, record -> record));

        setExtendedMetadata(vdsMetadata);
    }

    private void setExtendedMetadata(Metadata vdsMetadata) {
        // Only parameters whose data type is in SUPPORTED_PARAMETER_TYPES are kept. Unsupported
        // parameters are dropped before counting, so they never make a caption count as a
        // duplicate.
        List<ParameterRecord> parameterRecords = vdsMetadata.getExtendedMetadata().getParameterRecordsList()
            .stream()
            .filter(Objects::nonNull)
            .filter(v -> TableauConstants.SUPPORTED_PARAMETER_TYPES.contains(v.getDataType()))
            .collect(Collectors.toList());

        m_duplicateParameterCaptions = new HashSet<>();
        Map<String, Long> captionCounts = parameterRecords.stream()
            .collect(Collectors.groupingBy(ParameterRecord::getCaption, Collectors.counting()));
        // Same keying as the field records: a caption held by two parameters named p1 and p2 gives
        // the keys "caption:p1" and "caption:p2".
        m_parameterRecords = parameterRecords.stream()
            .collect(Collectors.toMap(record -> {
                String caption = record.getCaption();
                if (captionCounts.get(caption) > 1) {
                    m_duplicateParameterCaptions.add(caption);
                    return generateKeyForDuplicateCaptions(caption, getParameterRecordName(record));
                }
                return caption;
            }, record -> record));

        List<ObjectGraphNode> objectGraphNodes = vdsMetadata.getExtendedMetadata().getObjectGraph()
            .getObjectsList().stream().filter(Objects::nonNull).collect(Collectors.toList());

        // Nodes are indexed by caption through CaptionIndex; the whole graph is also stored so
        // getObjectGraph can return it.
        m_objectGraphNodes = CaptionIndex.buildCaptionIndex(objectGraphNodes, ObjectGraphNode::getCaption);
        m_objectGraph = vdsMetadata.getExtendedMetadata().getObjectGraph();

        // Each function's name, overloads, argument types and return type are copied into the API
        // model.
        m_supportedFunctions = mapSupportedFunctions(vdsMetadata.getExtendedMetadata().getSupportedFunctionSetList());

        m_dateProperties = extractDateProperties(vdsMetadata.getExtendedMetadata());
    }

    private boolean isValidFieldClass(MetadataRecordClass fieldClass) {
        return VALID_METADATA_RECORD_CLASSES.contains(fieldClass);
    }

    private HBIFieldMetadataRecord convertVDSFieldMetadataToHeadless(
        MetadataRecord vdsRecord, List<String> internedStrings) {

        // Interned string references are 1-based, so subtracting 1 gives the list index. A caption
        // reference of 0 becomes -1, and the field name is then used as the caption.
        Integer fieldNameIndex = vdsRecord.getRemoteName() - 1;
        Integer captionIndex = vdsRecord.getServerCaption() - 1;
        int collationNameIndex = vdsRecord.getCollationName() - 1;

        String fieldName = internedStrings.get(fieldNameIndex);
        String fieldCaption;
        if (captionIndex >= 0) {
            fieldCaption = internedStrings.get(captionIndex);
        }
        else {
            fieldCaption = internedStrings.get(fieldNameIndex);
        }

        DataType dataType = convertDataType(vdsRecord.getLocalDataType());
        String formula = extractFormula(vdsRecord, internedStrings);
        FieldMetadata.ColumnClassEnum columnClass = extractColumnClass(vdsRecord);
        GroupFormula groupFormula = null;
        if (columnClass == FieldMetadata.ColumnClassEnum.GROUP) {
            groupFormula = constructGroupFormula(vdsRecord, formula);
        }

        String collationName = null;
        // The collation reference is bounds-checked, so a zero or out-of-range reference leaves
        // the collation name null instead of throwing.
        if (collationNameIndex >= 0 && collationNameIndex < internedStrings.size()) {
            collationName = internedStrings.get(collationNameIndex);
        }

        int collationCharsetId = getExtendedColumnProperties(vdsRecord).getCollationCharsetId();

        FiscalYearStart fiscalYearStart = extractFiscalYearStart(vdsRecord);

        // The local name is flattened to its comma-joined components and looked up in the
        // column-map index. A miss gives null, and both remote-name fields are then null.
        DatabaseColumnMap columnMap = m_databaseColumnMapsByLocalName.get(getFieldName(vdsRecord.getLocalName()));

        return new HBIFieldMetadataRecord(
            fieldName,
            fieldCaption,
            extractFieldRole(vdsRecord, internedStrings),
            extractFieldType(vdsRecord, internedStrings),
            columnClass,
            dataType,
            QueryUtility.convertAggTypeToAggregation(vdsRecord.getRemoteAggregation()),
            formula,
            extractDescription(vdsRecord, internedStrings),
            extractDecimalPlaces(vdsRecord, internedStrings, dataType),
            getFieldName(vdsRecord.getObjectGraphId()),
            groupFormula,
            extractFieldAliases(vdsRecord),
            extractImageRole(vdsRecord),
            vdsRecord.getHidden(),
            collationName,
            collationCharsetId,
            fiscalYearStart,
            extractRemoteFieldName(columnMap),
            extractRemoteTableName(columnMap)
        );
    }

    private String extractRemoteFieldName(DatabaseColumnMap columnMap) {
        if (columnMap == null) {
            return null;
        }
        // The remote name loses its outer brackets. An empty result is reported as null, the same
        // as having no column map.
        String remoteFieldName = stripFieldNameBrackets(columnMap.getNameInRemoteDatabase());
        return remoteFieldName.isEmpty() ? null : remoteFieldName;
    }

    private String extractRemoteTableName(DatabaseColumnMap columnMap) {
        // An empty relation alias is reported as null rather than as an empty table name.
        if (columnMap == null || columnMap.getRelationCurrentAlias().isEmpty()) {
            return null;
        }
        return columnMap.getRelationCurrentAlias();
    }

    /**
     * Removes one outer pair of brackets and unescapes the text inside, so "[Sales]" becomes
     * "Sales". Names that are shorter than two characters, or not wrapped in brackets, come back
     * unchanged.
     */
    private static String stripFieldNameBrackets(String name) {
        if (name.length() >= 2 && name.charAt(0) == '[' && name.charAt(name.length() - 1) == ']') {
            return QueryUtility.unescapeBracketedFieldText(name.substring(1, name.length() - 1));
        }
        return name;
    }

    /**
     * Maps the field derivation to a column class. A user calculation becomes a table calculation
     * only when table-calc properties are present. Any derivation not listed becomes a plain
     * column, and a group derivation returns null.
     */
    private FieldMetadata.ColumnClassEnum extractColumnClass(MetadataRecord record) {
        ExtendedColumnProperties column = getExtendedColumnProperties(record);
        FieldDerivation fd = column.getFieldDerivation();
        switch(fd) {
            case FIELD_DERIVATION_NUMERIC_BIN:
                return FieldMetadata.ColumnClassEnum.BIN;
            case FIELD_DERIVATION_CATEGORICAL_BIN:
                return FieldMetadata.ColumnClassEnum.GROUP;
            case FIELD_DERIVATION_USER_CALC:
                return column.hasTableCalcProperties() ?
                    FieldMetadata.ColumnClassEnum.TABLE_CALCULATION : FieldMetadata.ColumnClassEnum.CALCULATION;
            case FIELD_DERIVATION_GROUP:
                return null;
            default:
                return FieldMetadata.ColumnClassEnum.COLUMN;
        }
    }

    private String extractFormula(MetadataRecord record, List<String> internedStrings) {
        // Nonstandard attributes are keyed by the 1-based position of the attribute name in the
        // interned strings. If "formula" is not interned, indexOf returns -1 and the key becomes
        // 0.
        Integer formulaIndex = internedStrings.indexOf("formula") + 1;
        return record.getNonstandardAttributesMap().get(formulaIndex) != null ?
            record.getNonstandardAttributesMap().get(formulaIndex).getString().getValue() : null;
    }

    private FieldType extractFieldType(MetadataRecord record, List<String> internedStrings) {
        // The attribute's integer is shifted up by one to index the vizdataservice enum's
        // values(), so a stored 0 selects the second constant. A missing attribute selects the
        // first constant, which has no case here and falls to UNKNOWN.
        Integer fieldTypeIndex = internedStrings.indexOf("field-type") + 1;
        int typeIndex = record.getNonstandardAttributesMap().get(fieldTypeIndex) != null ?
            ((int) record.getNonstandardAttributesMap().get(fieldTypeIndex).getInteger()) + 1 : 0;
        com.vallalor.vizdataservice.v1.FieldType vdsFieldType = com.vallalor.vizdataservice.v1.FieldType.values()[typeIndex];
        switch (vdsFieldType) {
            case FIELD_TYPE_CONTINUOUS:
                return FieldType.CONTINUOUS;
            case FIELD_TYPE_ORDINAL:
                return FieldType.ORDINAL;
            case FIELD_TYPE_NOMINAL:
                return FieldType.NOMINAL;
            case UNRECOGNIZED:
            default:
                return FieldType.UNKNOWN;
        }
    }

    private FieldRole extractFieldRole(MetadataRecord record, List<String> internedStrings) {
        // The role uses the same +1 shift as the field type, but a missing role attribute selects
        // the third enum constant instead of the first.
        Integer fieldRoleIndex = internedStrings.indexOf("role") + 1;
        int roleIndex = record.getNonstandardAttributesMap().get(fieldRoleIndex) != null ?
            ((int) record.getNonstandardAttributesMap().get(fieldRoleIndex).getInteger()) + 1 : 2;
        com.vallalor.vizdataservice.v1.FieldRole vdsFieldRole = com.vallalor.vizdataservice.v1.FieldRole.values()[roleIndex];
        switch (vdsFieldRole) {
            case FIELD_ROLE_DIMENSION:
                return FieldRole.DIMENSION;
            case FIELD_ROLE_MEASURE:
                return FieldRole.MEASURE;
            case UNRECOGNIZED:
            default:
                return FieldRole.UNKNOWN;
        }
    }

    /**
     * Each member alias's key and value are converted to plain Java objects. The result comes from
     * Stream.toList and is unmodifiable.
     */
    private List<FieldAlias> extractFieldAliases(MetadataRecord record) {
        List<MemberAlias> aliases = getExtendedColumnProperties(record).getMemberAliasesList();
        return aliases.stream().map(memberAlias -> {
            FieldAlias fieldAlias = new FieldAlias();
            fieldAlias.setMember(QueryUtility.dataValueToObject(memberAlias.getKey(), null));
            fieldAlias.setValue(QueryUtility.dataValueToObject(memberAlias.getValue(), null));
            return fieldAlias;
        }).toList();
    }

    /**
     * Decimal places are looked up only for REAL and INTEGER fields, read from the
     * "default-format" attribute through the format-string parser. A missing format gives null.
     */
    private String extractDecimalPlaces(MetadataRecord record, List<String> internedStrings, DataType dataType) {
        if (dataType != DataType.REAL && dataType != DataType.INTEGER) {
            return null;
        }
        Integer formatStringIndex = internedStrings.indexOf("default-format") + 1;
        String formatString = record.getNonstandardAttributesMap().get(formatStringIndex) != null ?
            record.getNonstandardAttributesMap().get(formatStringIndex).getString().getValue() : null;

        if (formatString != null) {
            return TableauFormatStringParser.parseFormatString(formatString).getDecimalPlaces();
        }

        return null;
    }

    private String extractDescription(MetadataRecord record, List<String> internedStrings) {
        Integer commentIndex = internedStrings.indexOf("comment") + 1;
        return record.getNonstandardAttributesMap().get(commentIndex) != null ?
            record.getNonstandardAttributesMap().get(commentIndex).getString().getValue() : null;
    }

    /**
     * A field gets the URL image role only when its semantic role exists, has at least one
     * component, and that first component is exactly "URL".
     */
    private ImageRole extractImageRole(MetadataRecord record) {
        if (record.hasSemanticRole()
            && record.getSemanticRole().getComponentCount() > 0
            && "URL".equals(record.getSemanticRole().getComponent(0))) {

            return ImageRole.URL;
        }
        return null;
    }

    /**
     * Each categorical bin becomes one grouping with its converted members. The alias is set only
     * when the bin has a name. Without categorical-bin properties, the formula has an empty
     * grouping list and no base field name.
     */
    GroupFormula constructGroupFormula(MetadataRecord record, String formula) {
        GroupFormula groupFormula = new GroupFormula();
        List<Grouping> groupings = new ArrayList<>();
        ExtendedColumnProperties column = getExtendedColumnProperties(record);

        if (column.hasCategoricalBin()) {

            CategoricalBinDefinition categoricalBin = column.getCategoricalBin();
            // The base field is the first component of the binned column's name.
            groupFormula.setBaseFieldName(categoricalBin.getBinnedColumn().getComponent(0));

            for (CategoricalBin bin : categoricalBin.getBinsList()) {
                Grouping grouping = new Grouping();
                if (bin.hasName()) {
                    String groupAlias = bin.getName().getString().getValue();
                    grouping.setAlias(groupAlias);
                }

                List<Object> groupMembers = new ArrayList<>();
                for (DataValue member : bin.getMembersList()) {
                    groupMembers.add(QueryUtility.dataValueToObject(member, null));
                }

                grouping.setMembers(groupMembers);
                groupings.add(grouping);
            }
        }

        boolean hasIncludeOther = determineHasIncludeOther(formula);
        groupFormula.setHasIncludeOther(hasIncludeOther);
        groupFormula.setGroupings(groupings);

        return groupFormula;
    }

    /**
     * Decides whether the group formula ends in a quoted catch-all value. For example, IF [A] THEN
     * "x" ELSE "Other" END gives true, while ELSE [B] END gives false.
     */
    private boolean determineHasIncludeOther(String formula) {
        if (formula == null || !StringUtils.hasText(formula.trim())) {
            return false;
        }

        // Whitespace is normalized before the search so that "ELSE" followed by a newline or a tab
        // still matches "ELSE ".
        String normalizedFormula = TableauConstants.NORMALIZE_WHITESPACE_PATTERN_COMPILED
            .matcher(formula).replaceAll(" ").trim();

        // The search is case-sensitive and uses the last occurrence, so only the final ELSE branch
        // of nested conditions is examined.
        int elseIndex = normalizedFormula.lastIndexOf("ELSE ");
        if (elseIndex == -1) {
            return false;
        }

        String elseClause = normalizedFormula.substring(elseIndex + "ELSE ".length()).trim();

        // The remove-end pattern's matches are stripped out; the remaining text counts only if it
        // starts and ends with the same kind of quote.
        String trimmedElseClause = TableauConstants.REMOVE_END_PATTERN_COMPILED
            .matcher(elseClause).replaceAll("").trim();

        if (trimmedElseClause.startsWith("\"") && trimmedElseClause.endsWith("\"")) {
            return true;
        }
        if (trimmedElseClause.startsWith("'") && trimmedElseClause.endsWith("'")) {
            return true;
        }

        return false;
    }

    /**
     * Unspecified, unrecognized and unknown types map to UNKNOWN. Any other constant without a
     * case returns null, and extractDecimalPlaces treats that as non-numeric.
     */
    private DataType convertDataType(MetadataDataType vdsDataType) {
        switch (vdsDataType) {
            case METADATA_DATA_TYPE_INTEGER:
                return DataType.INTEGER;
            case METADATA_DATA_TYPE_REAL:
                return DataType.REAL;
            case METADATA_DATA_TYPE_STRING:
                return DataType.STRING;
            case METADATA_DATA_TYPE_DATETIME:
                return DataType.DATETIME;
            case METADATA_DATA_TYPE_BOOLEAN:
                return DataType.BOOLEAN;
            case METADATA_DATA_TYPE_DATE:
                return DataType.DATE;
            case METADATA_DATA_TYPE_SPATIAL:
                return DataType.SPATIAL;
            case METADATA_DATA_TYPE_UNSPECIFIED:
            case UNRECOGNIZED:
            case METADATA_DATA_TYPE_UNKNOWN:
                return DataType.UNKNOWN;
            default:
                return null;
        }
    }

    /**
     * Column properties are taken from the column extension when it is present, and otherwise from
     * the group extension's column properties.
     */
    private ExtendedColumnProperties getExtendedColumnProperties(MetadataRecord record) {
        if (record.getExtendedProperties().hasColumn()) {
            return record.getExtendedProperties().getColumn();
        }
        return record.getExtendedProperties().getGroup().getColumnProperties();
    }

    /**
     * Joins the name's components with ", " by stripping the brackets that List.toString adds:
     * components "a" and "b" give "a, b", and an empty list gives "".
     */
    private String getFieldName(FieldName fieldName) {
        String fieldNameString = fieldName.getComponentList().toString();
        return fieldNameString.substring(1, fieldNameString.length() - 1);
    }

    /**
     * An unspecified fiscal year start gives null on a field, so the field carries no fiscal-year
     * setting.
     */
    private FiscalYearStart extractFiscalYearStart(MetadataRecord record) {
        ExtendedColumnProperties column = getExtendedColumnProperties(record);
        com.vallalor.vizdataservice.v1.FiscalYearStart vdsFiscalYearStart = column.getFiscalYearStart();
        if (vdsFiscalYearStart == null || vdsFiscalYearStart == com.vallalor.vizdataservice.v1.FiscalYearStart.FISCAL_YEAR_START_UNSPECIFIED) {
            return null;
        }
        return convertFiscalYearStart(vdsFiscalYearStart);
    }

    /**
     * Returns null when the date options are missing or when both settings are unspecified.
     * Otherwise it returns an object in which an unset setting stays null.
     */
    private DateProperties extractDateProperties(ExtendedMetadata extendedMetadata) {
        if (extendedMetadata.hasDateOptions()) {
            DateOptions dateOptions = extendedMetadata.getDateOptions();
            FiscalYearStart hbiFiscalYearStart = null;
            StartOfWeek hbiStartOfWeek = null;

            com.vallalor.vizdataservice.v1.FiscalYearStart vdsFiscalYearStart = dateOptions.getFiscalYearStart();
            if (vdsFiscalYearStart != null && vdsFiscalYearStart != com.vallalor.vizdataservice.v1.FiscalYearStart.FISCAL_YEAR_START_UNSPECIFIED) {
                hbiFiscalYearStart = convertFiscalYearStart(vdsFiscalYearStart);
            }

            com.vallalor.vizdataservice.v1.StartOfWeek vdsStartOfWeek = dateOptions.getStartOfWeek();
            if (vdsStartOfWeek != null && vdsStartOfWeek != com.vallalor.vizdataservice.v1.StartOfWeek.START_OF_WEEK_UNSPECIFIED) {
                hbiStartOfWeek = convertStartOfWeek(vdsStartOfWeek);
            }

            if (hbiFiscalYearStart != null || hbiStartOfWeek != null) {
                DateProperties props = new DateProperties();
                props.setFiscalYearStart(hbiFiscalYearStart);
                props.setWeekStart(hbiStartOfWeek);
                return props;
            }
        }

        return null;
    }

    private FiscalYearStart convertFiscalYearStart(com.vallalor.vizdataservice.v1.FiscalYearStart vdsFiscalYearStart) {
        switch (vdsFiscalYearStart) {
            case FISCAL_YEAR_START_JANUARY:
                return FiscalYearStart.JANUARY;
            case FISCAL_YEAR_START_FEBRUARY:
                return FiscalYearStart.FEBRUARY;
            case FISCAL_YEAR_START_MARCH:
                return FiscalYearStart.MARCH;
            case FISCAL_YEAR_START_APRIL:
                return FiscalYearStart.APRIL;
            case FISCAL_YEAR_START_MAY:
                return FiscalYearStart.MAY;
            case FISCAL_YEAR_START_JUNE:
                return FiscalYearStart.JUNE;
            case FISCAL_YEAR_START_JULY:
                return FiscalYearStart.JULY;
            case FISCAL_YEAR_START_AUGUST:
                return FiscalYearStart.AUGUST;
            case FISCAL_YEAR_START_SEPTEMBER:
                return FiscalYearStart.SEPTEMBER;
            case FISCAL_YEAR_START_OCTOBER:
                return FiscalYearStart.OCTOBER;
            case FISCAL_YEAR_START_NOVEMBER:
                return FiscalYearStart.NOVEMBER;
            case FISCAL_YEAR_START_DECEMBER:
                return FiscalYearStart.DECEMBER;
            case FISCAL_YEAR_START_UNSPECIFIED:
            case UNRECOGNIZED:
            default:
                return FiscalYearStart.UNSPECIFIED;
        }
    }

    private StartOfWeek convertStartOfWeek(com.vallalor.vizdataservice.v1.StartOfWeek vdsStartOfWeek) {
        switch (vdsStartOfWeek) {
            case START_OF_WEEK_SUNDAY:
                return StartOfWeek.SUNDAY;
            case START_OF_WEEK_MONDAY:
                return StartOfWeek.MONDAY;
            case START_OF_WEEK_TUESDAY:
                return StartOfWeek.TUESDAY;
            case START_OF_WEEK_WEDNESDAY:
                return StartOfWeek.WEDNESDAY;
            case START_OF_WEEK_THURSDAY:
                return StartOfWeek.THURSDAY;
            case START_OF_WEEK_FRIDAY:
                return StartOfWeek.FRIDAY;
            case START_OF_WEEK_SATURDAY:
                return StartOfWeek.SATURDAY;
            case START_OF_WEEK_UNSPECIFIED:
            case UNRECOGNIZED:
            default:
                return StartOfWeek.UNSPECIFIED;
        }
    }

    /**
     * Null entries are dropped, and a null list gives an empty immutable list.
     */
    private List<SupportedFunction> mapSupportedFunctions(List<ExpressionFunction> vdsFunctions) {
        if (vdsFunctions == null) {
            return Collections.emptyList();
        }

        return vdsFunctions.stream()
            .filter(Objects::nonNull)
            .map(this::mapSupportedFunction)
            .collect(Collectors.toList());
    }

    /**
     * Each overload's argument types keep their order, and each one is mapped through mapExprType
     * like the return type.
     */
    private SupportedFunction mapSupportedFunction(ExpressionFunction vdsFunction) {
        SupportedFunction api = new SupportedFunction();
        api.setName(vdsFunction.getName());

        List<SupportedFunctionOverload> overloads = vdsFunction.getOverloadsList().stream()
            .map(vdsOverload -> {
                List<FunctionType> argTypes = vdsOverload.getArgTypesList().stream()
                    .map(this::mapExprType)
                    .collect(Collectors.toList());

                SupportedFunctionOverload hbiOverload = new SupportedFunctionOverload();
                hbiOverload.setArgTypes(argTypes);
                hbiOverload.setReturnType(mapExprType(vdsOverload.getReturnType()));
                return hbiOverload;
            })
            .collect(Collectors.toList());

        api.setOverloads(overloads);

        return api;
    }

    /**
     * Null and any expression type without a case here map to UNSPECIFIED rather than throwing.
     */
    private FunctionType mapExprType(ExprType exprType) {
        if (exprType == null) {
            return FunctionType.UNSPECIFIED;
        }

        switch (exprType) {
            case EXPR_TYPE_BOOL:
                return FunctionType.BOOL;
            case EXPR_TYPE_REAL:
                return FunctionType.REAL;
            case EXPR_TYPE_INT:
                return FunctionType.INT;
            case EXPR_TYPE_STR:
                return FunctionType.STR;
            case EXPR_TYPE_DATETIME:
                return FunctionType.DATETIME;
            case EXPR_TYPE_DATE:
                return FunctionType.DATE;
            case EXPR_TYPE_LOCALSTR:
                return FunctionType.LOCALSTR;
            case EXPR_TYPE_NULL:
                return FunctionType.NULL;
            case EXPR_TYPE_ANY:
                return FunctionType.ANY;
            case EXPR_TYPE_BIN:
                return FunctionType.BIN;
            case EXPR_TYPE_TUPLE:
                return FunctionType.TUPLE;
            case EXPR_TYPE_LOCALREAL:
                return FunctionType.LOCALREAL;
            case EXPR_TYPE_LOCALINT:
                return FunctionType.LOCALINT;
            case EXPR_TYPE_SPATIAL:
                return FunctionType.SPATIAL;
            case EXPR_TYPE_TABLE:
                return FunctionType.TABLE;
            case EXPR_TYPE_ERROR:
                return FunctionType.ERROR;
            case UNRECOGNIZED:
            default:
                return FunctionType.UNSPECIFIED;
        }
    }
}
