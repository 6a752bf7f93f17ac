// Stand-in for the semantic model API's model class SemanticMeasurement (com.waii.semanticmodel.api.v1.model):
// a measurement field of a data object.
package com.waii.semanticmodel.api.v1.model;

/** Field names are the JSON property names of the model. */
public class SemanticMeasurement extends SemanticFieldBase
{
    private String externalDataType;
    private SemanticAggregationTypeEnum aggregationType;
    private String displayCategory;
    private Boolean isVisible;

    public String getExternalDataType()
    {
        return externalDataType;
    }

    public void setExternalDataType(final String externalDataType)
    {
        this.externalDataType = externalDataType;
    }

    public SemanticAggregationTypeEnum getAggregationType()
    {
        return aggregationType;
    }

    public void setAggregationType(final SemanticAggregationTypeEnum aggregationType)
    {
        this.aggregationType = aggregationType;
    }

    public String getDisplayCategory()
    {
        return displayCategory;
    }

    public void setDisplayCategory(final String displayCategory)
    {
        this.displayCategory = displayCategory;
    }

    public Boolean getIsVisible()
    {
        return isVisible;
    }

    public void setIsVisible(final Boolean isVisible)
    {
        this.isVisible = isVisible;
    }
}
