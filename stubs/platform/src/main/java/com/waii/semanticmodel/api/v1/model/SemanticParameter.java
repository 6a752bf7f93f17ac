// Stand-in for the semantic model API's model class SemanticParameter (com.waii.semanticmodel.api.v1.model):
// a parameter of a semantic model.
package com.waii.semanticmodel.api.v1.model;

/** Field names are the JSON property names of the model. */
public class SemanticParameter
{
    private String apiName;
    private String externalId;
    private DataTypeEnum dataType;
    private String label;
    private String defaultValue;
    private String externalDataType;

    public String getApiName()
    {
        return apiName;
    }

    public void setApiName(final String apiName)
    {
        this.apiName = apiName;
    }

    public String getExternalId()
    {
        return externalId;
    }

    public void setExternalId(final String externalId)
    {
        this.externalId = externalId;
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

    public String getDefaultValue()
    {
        return defaultValue;
    }

    public void setDefaultValue(final String defaultValue)
    {
        this.defaultValue = defaultValue;
    }

    public String getExternalDataType()
    {
        return externalDataType;
    }

    public void setExternalDataType(final String externalDataType)
    {
        this.externalDataType = externalDataType;
    }
}
