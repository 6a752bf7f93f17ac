/*
 * Holds one field's metadata as a FieldMetadata, filled either from plain values or by copying
 * another record. It adds collation details and an alias map, both left out of Jackson output. The
 * alias list becomes a member-to-value map at construction. An inverse value-to-member map is
 * built on demand and cached behind a soft reference, so the collector can reclaim it and the next
 * call rebuilds it.
 */
package com.elverel.microservice.headlessbi.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elverel.microservice.headlessbi.util.QueryUtility;
import com.elverel.microservice.headlessbi.v1.model.DataType;
import com.elverel.microservice.headlessbi.v1.model.FieldAlias;
import com.elverel.microservice.headlessbi.v1.model.FieldMetadata;
import com.elverel.microservice.headlessbi.v1.model.FieldRole;
import com.elverel.microservice.headlessbi.v1.model.FieldType;
import com.elverel.microservice.headlessbi.v1.model.FiscalYearStart;
import com.elverel.microservice.headlessbi.v1.model.Formatting;
import com.elverel.microservice.headlessbi.v1.model.Function;
import com.elverel.microservice.headlessbi.v1.model.GroupFormula;
import com.elverel.microservice.headlessbi.v1.model.ImageRole;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * NON_EMPTY leaves null and empty properties out when the record is serialized.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class HBIFieldMetadataRecord extends FieldMetadata {
    /**
     * Maps alias member to alias value; it stays null when the record has no aliases.
     */
    @JsonIgnore
    private Map<Object, Object> m_aliases;

    /**
     * Cached inverse of m_aliases. The collector may clear it at any time, so it is read only
     * through getMaterializedInverseAliases.
     */
    @JsonIgnore
    private SoftReference<Map<Object, Object>> m_inverseAliases;

    @JsonIgnore
    private final String m_collationName;

    @JsonIgnore
    private final int m_collationCharsetId;

    public HBIFieldMetadataRecord(HBIFieldMetadataRecord record) {
        // Only the decimal places of the default formatting carry over, because the main
        // constructor builds a fresh Formatting from that single value.
        this(record.getFieldName(),
             record.getFieldCaption(),
             record.getFieldRole(),
             record.getFieldType(),
             record.getColumnClass(),
             record.getDataType(),
             record.getDefaultAggregation(),
             record.getFormula(),
             record.getDescription(),
             record.getDefaultFormatting()!=null?record.getDefaultFormatting().getDecimalPlaces():null,
             record.getLogicalTableId(),
             record.getGroupFormula(),
             record.getAliases(),
             record.getImageRole(),
             record.getHidden(),
             record.getCollationName(),
             record.getCollationCharsetId(),
             record.getFiscalYearStart(),
             record.getRemoteFieldName(),
             record.getRemoteTableName());
    }

    public HBIFieldMetadataRecord(String fieldName,
                                  String fieldCaption,
                                  FieldRole fieldRole,
                                  FieldType fieldType,
                                  FieldMetadata.ColumnClassEnum columnClass,
                                  DataType dataType,
                                  Function defaultAggregation,
                                  String formula,
                                  String description,
                                  String decimalPlaces,
                                  String logicalTableId,
                                  GroupFormula groupFormula,
                                  List<FieldAlias> aliases,
                                  ImageRole imageRole,
                                  Boolean hidden,
                                  String collationName,
                                  int collationCharsetId,
                                  FiscalYearStart fiscalYearStart,
                                  String remoteFieldName,
                                  String remoteTableName) {
        setFieldName(fieldName);
        setFieldCaption(fieldCaption);
        setFieldRole(fieldRole);
        setFieldType(fieldType);
        setColumnClass(columnClass);
        setDataType(dataType);

        setDefaultAggregation(defaultAggregation);
        // The formula and the LOD flag are set only for a non-empty formula; otherwise the
        // inherited values stay.
        if (!StringUtils.isEmpty(formula)) {
            setFormula(formula);
            updateLODInfo(imageRole, columnClass, formula);
        }
        if (!StringUtils.isEmpty(description)) {
            setDescription(description);
        }

        if (decimalPlaces != null) {
            Formatting formatting = new Formatting();
            formatting.setDecimalPlaces(decimalPlaces);
            setDefaultFormatting(formatting);
        }

        setLogicalTableId(logicalTableId);
        if (groupFormula != null) {
            setGroupFormula(groupFormula);
        }
        // m_aliases is still null at this point, so setAliasesMap builds the map from this list.
        setAliases(aliases);
        setAliasesMap(aliases);
        if (imageRole != null) {
            setImageRole(imageRole);
        }
        setHidden(hidden);
        if (fiscalYearStart != null) {
            setFiscalYearStart(fiscalYearStart);
        }
        m_collationName = collationName;
        m_collationCharsetId = collationCharsetId;
        setRemoteFieldName(remoteFieldName);
        setRemoteTableName(remoteTableName);
    }

    @JsonIgnore
    public String getCollationName()
    {
        return m_collationName;
    }

    @JsonIgnore
    public int getCollationCharsetId()
    {
        return m_collationCharsetId;
    }

    private void updateLODInfo(ImageRole imageRole,
                               FieldMetadata.ColumnClassEnum columnClassEnum,
                               String formula) {
        // Only calculated columns without an image role are checked. columnClassEnum must be
        // non-null when imageRole is null, or equals fails with a NullPointerException.
        if (imageRole == null && columnClassEnum.equals(FieldMetadata.ColumnClassEnum.CALCULATION)) {
            setIsLODCalc(QueryUtility.isLODCalculation(formula));
        }
    }

    private void setAliasesMap(List<FieldAlias> aliases) {
        // A null or empty list leaves m_aliases null, so getAliasesMap then returns null rather
        // than an empty map. When two aliases share a member, the later one wins.
        if (m_aliases == null && aliases != null && !aliases.isEmpty()) {
            Map<Object, Object> map = new HashMap<>();
            for (FieldAlias alias : aliases) {
                map.put(alias.getMember(), alias.getValue());
            }
            m_aliases = map;
        }
    }

    @JsonIgnore
    public Map<Object, Object> getAliasesMap() {
        return m_aliases;
    }

    /**
     * Synchronized so that concurrent callers do not build the inverse at the same time or race on
     * the cached reference. With no aliases, an empty immutable map is returned and nothing is
     * cached.
     */
    synchronized Map<Object, Object> getMaterializedInverseAliases() {
        if (CollectionUtils.isEmpty(m_aliases)) {
            return Collections.emptyMap();
        }

        // get() returns null once the collector has cleared the map, which triggers a rebuild.
        Map<Object, Object> result = m_inverseAliases != null? m_inverseAliases.get() : null;
        if (result == null)
        {
            result = new HashMap<>();
            for (Map.Entry<Object, Object> entry : m_aliases.entrySet()) {
                // putIfAbsent keeps one member per value. For {A=1, B=1}, value 1 maps to
                // whichever of A and B the HashMap iteration yields first.
                result.putIfAbsent(entry.getValue(), entry.getKey());
            }
            m_inverseAliases = new SoftReference<>(result);
        }

        return result;
    }
}
