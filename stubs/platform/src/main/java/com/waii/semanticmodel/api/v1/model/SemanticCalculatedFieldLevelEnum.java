// Stand-in for the semantic model API's model class SemanticCalculatedFieldLevelEnum (com.waii.semanticmodel.api.v1.model):
// the level at which a calculation is evaluated.
package com.waii.semanticmodel.api.v1.model;

/** Each constant serializes as its value (see {@link #toString()}). */
public enum SemanticCalculatedFieldLevelEnum
{
    ROW("Row"),
    AGGREGATE_FUNCTION("AggregateFunction"),
    LOD("Lod"),
    TABLE_CALC("TableCalc");

    private final String m_value;

    SemanticCalculatedFieldLevelEnum(final String value)
    {
        m_value = value;
    }

    @Override
    public String toString()
    {
        return m_value;
    }
}
