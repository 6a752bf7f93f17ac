// Stand-in for the semantic model API's model class SemanticCalculation (com.waii.semanticmodel.api.v1.model):
// a calculated dimension or measurement of a semantic model.
package com.waii.semanticmodel.api.v1.model;

/** Field names are the JSON property names of the model. */
public class SemanticCalculation extends SemanticFieldBase
{
    private SemanticAggregationTypeEnum aggregationType;
    private String expression;
    private SemanticCalculatedFieldLevelEnum level;
    private Boolean isVisible;

    public SemanticAggregationTypeEnum getAggregationType()
    {
        return aggregationType;
    }

    public void setAggregationType(final SemanticAggregationTypeEnum aggregationType)
    {
        this.aggregationType = aggregationType;
    }

    public String getExpression()
    {
        return expression;
    }

    public void setExpression(final String expression)
    {
        this.expression = expression;
    }

    public SemanticCalculatedFieldLevelEnum getLevel()
    {
        return level;
    }

    public void setLevel(final SemanticCalculatedFieldLevelEnum level)
    {
        this.level = level;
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
