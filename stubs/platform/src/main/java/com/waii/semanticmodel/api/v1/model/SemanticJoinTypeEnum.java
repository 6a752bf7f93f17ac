// Stand-in for the semantic model API's model class SemanticJoinTypeEnum (com.waii.semanticmodel.api.v1.model):
// the join type of a relationship between data objects.
package com.waii.semanticmodel.api.v1.model;

/** Each constant serializes as its value (see {@link #toString()}). */
public enum SemanticJoinTypeEnum
{
    AUTO("Auto");

    private final String m_value;

    SemanticJoinTypeEnum(final String value)
    {
        m_value = value;
    }

    @Override
    public String toString()
    {
        return m_value;
    }
}
