// Stand-in for the semantic model API's model class SemanticJoinOperatorTypeEnum (com.waii.semanticmodel.api.v1.model):
// the operator of a relationship criterion.
package com.waii.semanticmodel.api.v1.model;

/** Each constant serializes as its value (see {@link #toString()}). */
public enum SemanticJoinOperatorTypeEnum
{
    EQUALS("Equals"),
    NOT_EQUALS("NotEquals"),
    GREATER_THAN("GreaterThan"),
    LESS_THAN("LessThan"),
    GREATER_THAN_OR_EQUAL("GreaterThanOrEqual"),
    LESS_THAN_OR_EQUAL("LessThanOrEqual");

    private final String m_value;

    SemanticJoinOperatorTypeEnum(final String value)
    {
        m_value = value;
    }

    @Override
    public String toString()
    {
        return m_value;
    }
}
