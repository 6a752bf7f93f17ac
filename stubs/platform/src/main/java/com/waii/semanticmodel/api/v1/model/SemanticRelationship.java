// Stand-in for the semantic model API's model class SemanticRelationship (com.waii.semanticmodel.api.v1.model):
// a relationship between two data objects.
package com.waii.semanticmodel.api.v1.model;

import java.util.List;

/** Field names are the JSON property names of the model. */
public class SemanticRelationship
{
    private String leftSemanticDefinitionApiName;
    private String rightSemanticDefinitionApiName;
    private SemanticJoinTypeEnum joinType;
    private String label;
    private List<SemanticRelationshipCriteria> criteria;
    private Boolean isEnabled;

    public String getLeftSemanticDefinitionApiName()
    {
        return leftSemanticDefinitionApiName;
    }

    public void setLeftSemanticDefinitionApiName(final String leftSemanticDefinitionApiName)
    {
        this.leftSemanticDefinitionApiName = leftSemanticDefinitionApiName;
    }

    public String getRightSemanticDefinitionApiName()
    {
        return rightSemanticDefinitionApiName;
    }

    public void setRightSemanticDefinitionApiName(final String rightSemanticDefinitionApiName)
    {
        this.rightSemanticDefinitionApiName = rightSemanticDefinitionApiName;
    }

    public SemanticJoinTypeEnum getJoinType()
    {
        return joinType;
    }

    public void setJoinType(final SemanticJoinTypeEnum joinType)
    {
        this.joinType = joinType;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(final String label)
    {
        this.label = label;
    }

    public List<SemanticRelationshipCriteria> getCriteria()
    {
        return criteria;
    }

    public void setCriteria(final List<SemanticRelationshipCriteria> criteria)
    {
        this.criteria = criteria;
    }

    public Boolean getIsEnabled()
    {
        return isEnabled;
    }

    public void setIsEnabled(final Boolean isEnabled)
    {
        this.isEnabled = isEnabled;
    }
}
