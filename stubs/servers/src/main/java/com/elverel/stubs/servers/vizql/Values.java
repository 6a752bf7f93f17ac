// Stand-in for the value handling of VizQL Server and the VizQL Data Service: conversion between
// table values and the contract's DataValue, comparison, and date parts.
package com.elverel.stubs.servers.vizql;

import com.elverel.stubs.servers.CsvTable;
import com.vallalor.vizdataservice.v1.DataType;
import com.vallalor.vizdataservice.v1.DataValue;
import com.vallalor.vizdataservice.v1.SpecialDataValue;
import com.vallalor.vizdataservice.v1.SpecialType;
import com.vallalor.vizdataservice.v1.StringDataValue;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.Comparator;

/**
 * Table values are Long, Double, String, Boolean, LocalDate or null.
 */
final class Values
{
    /** Dates count days from this day. */
    static final LocalDate EPOCH = LocalDate.of(1899, 12, 30);

    /** Orders values of any type; nulls last, numbers by value, then by text. */
    static final Comparator<Object> ORDER = Values::compare;

    private Values()
    {
    }

    static DataValue toDataValue(Object value, DataType type)
    {
        DataValue.Builder builder = DataValue.newBuilder();
        if (value == null)
        {
            return builder.setSpecial(SpecialDataValue.newBuilder()
                .setDataType(type)
                .setSpecialType(SpecialType.SPECIAL_TYPE_NULL)).build();
        }
        if (value instanceof Long l)
        {
            return type == DataType.DATA_TYPE_REAL_TYPE ? builder.setReal(l).build() : builder.setInteger(l).build();
        }
        if (value instanceof Double d)
        {
            return builder.setReal(d).build();
        }
        if (value instanceof Boolean b)
        {
            return builder.setBoolean(b).build();
        }
        if (value instanceof LocalDate date)
        {
            return builder.setDate(toDays(date)).build();
        }
        return builder.setString(StringDataValue.newBuilder().setValue(value.toString())).build();
    }

    /**
     * Converts a DataValue of a request (filter bound, set member) to a table value; dates and
     * date-times become LocalDate, numbers Long or Double, special values null.
     */
    static Object fromDataValue(DataValue value)
    {
        switch (value.getDataCase())
        {
            case STRING:
                return value.getString().getValue();
            case COMPACT_STRING:
                return value.getCompactString();
            case REAL:
                return value.getReal();
            case DECIMAL:
                return value.getDecimal().getValue();
            case COMPACT_DECIMAL:
                return value.getCompactDecimal();
            case INTEGER:
                return value.getInteger();
            case DATE:
                return fromDays(value.getDate());
            case DATETIME:
                return fromDays(value.getDatetime());
            case BOOLEAN:
                return value.getBoolean();
            default:
                return null;
        }
    }

    static boolean isNull(DataValue value)
    {
        return value.getDataCase() == DataValue.DataCase.SPECIAL
            || value.getDataCase() == DataValue.DataCase.COMPACT_SPECIAL
            || value.getDataCase() == DataValue.DataCase.DATA_NOT_SET;
    }

    static double toDays(LocalDate date)
    {
        return ChronoUnit.DAYS.between(EPOCH, date);
    }

    static LocalDate fromDays(double days)
    {
        return EPOCH.plusDays((long) Math.floor(days));
    }

    /** A value as a number for range comparisons (dates as days), or null. */
    static Double toNumber(Object value)
    {
        if (value instanceof Number n)
        {
            return n.doubleValue();
        }
        if (value instanceof LocalDate date)
        {
            return toDays(date);
        }
        if (value instanceof Boolean b)
        {
            return b ? 1.0 : 0.0;
        }
        return null;
    }

    /** A value in the form used for set membership: numbers as Double. */
    static Object normalize(Object value)
    {
        if (value instanceof Number n)
        {
            return n.doubleValue();
        }
        return value;
    }

    static int compare(Object a, Object b)
    {
        if (a == null || b == null)
        {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        Double na = toNumber(a);
        Double nb = toNumber(b);
        if (na != null && nb != null)
        {
            return Double.compare(na, nb);
        }
        return a.toString().compareTo(b.toString());
    }

    static boolean equal(Object a, Object b)
    {
        if (a == null || b == null)
        {
            return a == b;
        }
        return compare(a, b) == 0;
    }

    static DataType dataTypeOf(Object value)
    {
        if (value instanceof Long)
        {
            return DataType.DATA_TYPE_INTEGER_TYPE;
        }
        if (value instanceof Double)
        {
            return DataType.DATA_TYPE_REAL_TYPE;
        }
        if (value instanceof Boolean)
        {
            return DataType.DATA_TYPE_BOOLEAN_TYPE;
        }
        if (value instanceof LocalDate)
        {
            return DataType.DATA_TYPE_DATE_TYPE;
        }
        return DataType.DATA_TYPE_STRING_TYPE;
    }

    static DataType dataTypeOf(CsvTable.ColumnType type)
    {
        switch (type)
        {
            case INTEGER:
                return DataType.DATA_TYPE_INTEGER_TYPE;
            case REAL:
                return DataType.DATA_TYPE_REAL_TYPE;
            case DATE:
                return DataType.DATA_TYPE_DATE_TYPE;
            default:
                return DataType.DATA_TYPE_STRING_TYPE;
        }
    }

    // Date parts; weeks start on Sunday.

    static long quarter(LocalDate date)
    {
        return (date.getMonthValue() - 1) / 3 + 1;
    }

    static LocalDate truncWeek(LocalDate date)
    {
        return date.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
    }

    static long week(LocalDate date)
    {
        LocalDate firstWeekStart = truncWeek(date.withDayOfYear(1));
        return ChronoUnit.DAYS.between(firstWeekStart, truncWeek(date)) / 7 + 1;
    }

    static LocalDate truncQuarter(LocalDate date)
    {
        return LocalDate.of(date.getYear(), (int) (quarter(date) - 1) * 3 + 1, 1);
    }
}
