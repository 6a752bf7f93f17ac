// Stand-in for the semantic model API's model class SemanticExternalConnectionType (com.waii.semanticmodel.api.v1.model):
// the kind of an external connection of a semantic model.
package com.waii.semanticmodel.api.v1.model;

/** Each constant serializes as its value (see {@link #toString()}). */
public enum SemanticExternalConnectionType
{
    TABLEAU_PUBLISHED_DATA_SOURCE("TableauPublishedDataSource");

    private final String m_value;

    SemanticExternalConnectionType(final String value)
    {
        m_value = value;
    }

    @Override
    public String toString()
    {
        return m_value;
    }

    /** The constant whose value is {@code value}. */
    public static SemanticExternalConnectionType fromValue(final String value)
    {
        for (final SemanticExternalConnectionType constant : values())
        {
            if (constant.m_value.equals(value))
            {
                return constant;
            }
        }
        throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
}
