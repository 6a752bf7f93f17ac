package com.vallalor.datasourcemodel.v1.data;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;
import com.vallalor.datasourcemodel.v1.base.DataType;

/**
 * Read-only view shared by a DataValue message and its builder, so callers can inspect either
 * without building. Fields with a has method track presence; data_type, special, precision and
 * scale do not, so an unset value reads as 0 or the first enum constant and cannot be told apart
 * from an explicit zero. Getters for unset fields return the type's default (false, 0, empty
 * string or bytes, default Timestamp or message), never null. getDataTypeValue and getSpecialValue
 * keep numbers this enum version does not know, while getDataType and getSpecial map them to
 * UNRECOGNIZED.
 */
public interface DataValueOrBuilder extends
        // @@protoc_insertion_point(interface_extends:tableau.datasourcemodel.v1.data.DataValue)
        MessageOrBuilder {

    /**
     * <code>.tableau.datasourcemodel.v1.base.DataType data_type = 1;</code>
     * @return The enum numeric value on the wire for dataType.
     */
    int getDataTypeValue();
    /**
     * <code>.tableau.datasourcemodel.v1.base.DataType data_type = 1;</code>
     * @return The dataType.
     */
    DataType getDataType();

    /**
     * <code>bool bool = 2;</code>
     * @return Whether the bool field is set.
     */
    boolean hasBool();
    /**
     * <code>bool bool = 2;</code>
     * @return The bool.
     */
    boolean getBool();

    /**
     * <code>sint64 int = 3;</code>
     * @return Whether the int field is set.
     */
    boolean hasInt();
    /**
     * <code>sint64 int = 3;</code>
     * @return The int.
     */
    long getInt();

    /**
     * <code>double real = 4;</code>
     * @return Whether the real field is set.
     */
    boolean hasReal();
    /**
     * <code>double real = 4;</code>
     * @return The real.
     */
    double getReal();

    /**
     * <code>.google.protobuf.Timestamp date = 5;</code>
     * @return Whether the date field is set.
     */
    boolean hasDate();
    /**
     * <code>.google.protobuf.Timestamp date = 5;</code>
     * @return The date.
     */
    Timestamp getDate();
    /**
     * <code>.google.protobuf.Timestamp date = 5;</code>
     */
    TimestampOrBuilder getDateOrBuilder();

    /**
     * <code>.google.protobuf.Timestamp datetime = 6;</code>
     * @return Whether the datetime field is set.
     */
    boolean hasDatetime();
    /**
     * <code>.google.protobuf.Timestamp datetime = 6;</code>
     * @return The datetime.
     */
    Timestamp getDatetime();
    /**
     * <code>.google.protobuf.Timestamp datetime = 6;</code>
     */
    TimestampOrBuilder getDatetimeOrBuilder();

    /**
     * <code>.google.protobuf.Timestamp time = 7;</code>
     * @return Whether the time field is set.
     */
    boolean hasTime();
    /**
     * <code>.google.protobuf.Timestamp time = 7;</code>
     * @return The time.
     */
    Timestamp getTime();
    /**
     * <code>.google.protobuf.Timestamp time = 7;</code>
     */
    TimestampOrBuilder getTimeOrBuilder();

    /**
     * <code>string string = 8;</code>
     * @return Whether the string field is set.
     */
    boolean hasString();
    /**
     * <code>string string = 8;</code>
     * @return The string.
     */
    String getString();
    /**
     * <code>string string = 8;</code>
     * @return The bytes for string.
     */
    ByteString
    getStringBytes();

    /**
     * <code>sint64 any = 9;</code>
     * @return Whether the any field is set.
     */
    boolean hasAny();
    /**
     * <code>sint64 any = 9;</code>
     * @return The any.
     */
    long getAny();

    /**
     * <code>int32 ordinal = 10;</code>
     * @return Whether the ordinal field is set.
     */
    boolean hasOrdinal();
    /**
     * <code>int32 ordinal = 10;</code>
     * @return The ordinal.
     */
    int getOrdinal();

    /**
     * <code>.tableau.datasourcemodel.v1.data.DataValueTuple tuple = 11;</code>
     * @return Whether the tuple field is set.
     */
    boolean hasTuple();
    /**
     * <code>.tableau.datasourcemodel.v1.data.DataValueTuple tuple = 11;</code>
     * @return The tuple.
     */
    DataValueTuple getTuple();
    /**
     * <code>.tableau.datasourcemodel.v1.data.DataValueTuple tuple = 11;</code>
     */
    DataValueTupleOrBuilder getTupleOrBuilder();

    /**
     * <code>.tableau.datasourcemodel.v1.data.Spatial spatial = 12;</code>
     * @return Whether the spatial field is set.
     */
    boolean hasSpatial();
    /**
     * <code>.tableau.datasourcemodel.v1.data.Spatial spatial = 12;</code>
     * @return The spatial.
     */
    Spatial getSpatial();
    /**
     * <code>.tableau.datasourcemodel.v1.data.Spatial spatial = 12;</code>
     */
    SpatialOrBuilder getSpatialOrBuilder();

    /**
     * <code>bytes binary = 13;</code>
     * @return Whether the binary field is set.
     */
    boolean hasBinary();
    /**
     * <code>bytes binary = 13;</code>
     * @return The binary.
     */
    ByteString getBinary();

    /**
     * <code>.tableau.datasourcemodel.v1.data.DataValueSpecial special = 14;</code>
     * @return The enum numeric value on the wire for special.
     */
    int getSpecialValue();
    /**
     * <code>.tableau.datasourcemodel.v1.data.DataValueSpecial special = 14;</code>
     * @return The special.
     */
    DataValueSpecial getSpecial();

    /**
     * <code>sint32 precision = 15;</code>
     * @return The precision.
     */
    int getPrecision();

    /**
     * <code>sint32 scale = 16;</code>
     * @return The scale.
     */
    int getScale();

    /**
     * Reports which member of the value oneof is set, or VALUE_NOT_SET when none is. Setting one
     * member clears any other, so switch on this rather than calling several has methods in turn.
     */
    DataValue.ValueCase getValueCase();
}
