// Stand-in for the semantic model API's model class SemanticFieldBase (com.waii.semanticmodel.api.v1.model):
// the properties that every semantic field has.
package com.waii.semanticmodel.api.v1.model;

/** Field names are the JSON property names of the model. */
public class SemanticFieldBase
{
    private String apiName;
    private DataTypeEnum dataType;
    private String label;
    private String description;
    private Integer decimalPlace;
    private String externalId;
    private String dataObjectFieldName;

    public String getApiName()
    {
        return apiName;
    }

    public void setApiName(final String apiName)
    {
        this.apiName = apiName;
    }

    public DataTypeEnum getDataType()
    {
        return dataType;
    }

    public void setDataType(final DataTypeEnum dataType)
    {
        this.dataType = dataType;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(final String label)
    {
        this.label = label;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(final String description)
    {
        this.description = description;
    }

    public Integer getDecimalPlace()
    {
        return decimalPlace;
    }

    public void setDecimalPlace(final Integer decimalPlace)
    {
        this.decimalPlace = decimalPlace;
    }

    public String getExternalId()
    {
        return externalId;
    }

    public void setExternalId(final String externalId)
    {
        this.externalId = externalId;
    }

    public String getDataObjectFieldName()
    {
        return dataObjectFieldName;
    }

    public void setDataObjectFieldName(final String dataObjectFieldName)
    {
        this.dataObjectFieldName = dataObjectFieldName;
    }
}
