// Stand-in for the semantic model API's model class SemanticJoinFieldReferenceTypeEnum (com.waii.semanticmodel.api.v1.model):
// what a relationship criterion side refers to.
package com.waii.semanticmodel.api.v1.model;

/** Each constant serializes as its value (see {@link #toString()}). */
public enum SemanticJoinFieldReferenceTypeEnum
{
    TABLE_FIELD("TableField");

    private final String m_value;

    SemanticJoinFieldReferenceTypeEnum(final String value)
    {
        m_value = value;
    }

    @Override
    public String toString()
    {
        return m_value;
    }
}
