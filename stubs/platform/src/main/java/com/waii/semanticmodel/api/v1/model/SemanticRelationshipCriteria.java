// Stand-in for the semantic model API's model class SemanticRelationshipCriteria (com.waii.semanticmodel.api.v1.model):
// one join condition of a relationship.
package com.waii.semanticmodel.api.v1.model;

/** Field names are the JSON property names of the model. */
public class SemanticRelationshipCriteria
{
    private String leftSemanticFieldApiName;
    private String rightSemanticFieldApiName;
    private SemanticJoinOperatorTypeEnum joinOperator;
    private SemanticJoinFieldReferenceTypeEnum leftFieldType;
    private SemanticJoinFieldReferenceTypeEnum rightFieldType;

    public String getLeftSemanticFieldApiName()
    {
        return leftSemanticFieldApiName;
    }

    public void setLeftSemanticFieldApiName(final String leftSemanticFieldApiName)
    {
        this.leftSemanticFieldApiName = leftSemanticFieldApiName;
    }

    public String getRightSemanticFieldApiName()
    {
        return rightSemanticFieldApiName;
    }

    public void setRightSemanticFieldApiName(final String rightSemanticFieldApiName)
    {
        this.rightSemanticFieldApiName = rightSemanticFieldApiName;
    }

    public SemanticJoinOperatorTypeEnum getJoinOperator()
    {
        return joinOperator;
    }

    public void setJoinOperator(final SemanticJoinOperatorTypeEnum joinOperator)
    {
        this.joinOperator = joinOperator;
    }

    public SemanticJoinFieldReferenceTypeEnum getLeftFieldType()
    {
        return leftFieldType;
    }

    public void setLeftFieldType(final SemanticJoinFieldReferenceTypeEnum leftFieldType)
    {
        this.leftFieldType = leftFieldType;
    }

    public SemanticJoinFieldReferenceTypeEnum getRightFieldType()
    {
        return rightFieldType;
    }

    public void setRightFieldType(final SemanticJoinFieldReferenceTypeEnum rightFieldType)
    {
        this.rightFieldType = rightFieldType;
    }
}
