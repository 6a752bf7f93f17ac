// Stand-in for the semantic model API's model class DataTypeEnum (com.waii.semanticmodel.api.v1.model):
// the data type of a semantic field or parameter.
package com.waii.semanticmodel.api.v1.model;

/** Each constant serializes as its value (see {@link #toString()}). */
public enum DataTypeEnum
{
    UNSPECIFIED("Unspecified"),
    TEXT("Text"),
    NUMBER("Number"),
    BOOLEAN("Boolean"),
    DATE("Date"),
    DATE_TIME("DateTime"),
    GEO("Geo");

    private final String m_value;

    DataTypeEnum(final String value)
    {
        m_value = value;
    }

    @Override
    public String toString()
    {
        return m_value;
    }
}
