// Stand-in for the semantic model API's model class SemanticAggregationTypeEnum (com.waii.semanticmodel.api.v1.model):
// the default aggregation of a measurement or calculation.
package com.waii.semanticmodel.api.v1.model;

/** Each constant serializes as its value (see {@link #toString()}). */
public enum SemanticAggregationTypeEnum
{
    SUM("Sum"),
    AVERAGE("Average"),
    MIN("Min"),
    MAX("Max"),
    MEDIAN("Median"),
    COUNT_DISTINCT("CountDistinct"),
    COUNT("Count"),
    STD_DEV("StdDev"),
    VAR("Var"),
    USER_AGG("UserAgg"),
    NONE("None");

    private final String m_value;

    SemanticAggregationTypeEnum(final String value)
    {
        m_value = value;
    }

    @Override
    public String toString()
    {
        return m_value;
    }
}
