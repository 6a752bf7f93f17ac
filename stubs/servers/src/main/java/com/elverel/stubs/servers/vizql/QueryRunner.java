// Stand-in for the query engine of VizQL Server and the VizQL Data Service: runs query
// specifications (fields, data model columns, filters, sorts, row limit) over the in-memory table.
package com.elverel.stubs.servers.vizql;

import com.elverel.stubs.servers.CsvTable;
import com.vallalor.vizdataservice.v1.AggType;
import com.vallalor.vizdataservice.v1.ColumnProperties;
import com.vallalor.vizdataservice.v1.DataModel;
import com.vallalor.vizdataservice.v1.DataSource;
import com.vallalor.vizdataservice.v1.DataType;
import com.vallalor.vizdataservice.v1.DataValue;
import com.vallalor.vizdataservice.v1.FieldName;
import com.vallalor.vizdataservice.v1.Filter;
import com.vallalor.vizdataservice.v1.FilterType;
import com.vallalor.vizdataservice.v1.QuantitativeFilter;
import com.vallalor.vizdataservice.v1.QuerySpecification;
import com.vallalor.vizdataservice.v1.QuerySpecificationsWithDataModel;
import com.vallalor.vizdataservice.v1.RelativeDateFilter;
import com.vallalor.vizdataservice.v1.RowSetDataValues;
import com.vallalor.vizdataservice.v1.SetFunction;
import com.vallalor.vizdataservice.v1.Sort;
import com.vallalor.vizdataservice.v1.SortDirection;
import com.vallalor.vizdataservice.v1.SortEnd;
import com.vallalor.vizdataservice.v1.TableColumnInfo;
import com.vallalor.vizdataservice.v1.TableInformation;

import io.grpc.StatusRuntimeException;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Runs the first query specification of a request. Fields are resolved through the request's
 * data model (column instances with an aggregation, numeric bins, calculations), or else read as
 * {@code agg:Field:type} names or plain column names. Dimensions are grouped and measures
 * aggregated per group (or per record when disaggregated).
 */
final class QueryRunner
{
    /** The answer of a query: the table information and the values of the rows, row after row. */
    record Result(TableInformation tableInformation, List<DataValue> values, int columnCount)
    {
        /** The rows in chunks of at most this many rows. */
        List<RowSetDataValues> chunks(int rowsPerChunk)
        {
            List<RowSetDataValues> chunks = new ArrayList<>();
            int step = Math.max(1, rowsPerChunk) * Math.max(1, columnCount);
            for (int start = 0; start < values.size(); start += step)
            {
                chunks.add(RowSetDataValues.newBuilder()
                    .addAllValues(values.subList(start, Math.min(values.size(), start + step)))
                    .build());
            }
            return chunks;
        }
    }

    /** A resolved field: an expression over a row (dimension) or over a group (measure). */
    private record FieldDef(String name, Formula.Node node, DataType type)
    {
        boolean isMeasure()
        {
            return node.isAggregate();
        }

        /** The value of the field for a group of rows that share the dimension values. */
        Object valueFor(List<Object[]> group)
        {
            if (isMeasure())
            {
                return node.eval(new Formula.Scope(group, null));
            }
            return group.isEmpty() ? null : node.eval(new Formula.Scope(group, group.get(0)));
        }

        Object valueForRow(Object[] row)
        {
            return node.eval(new Formula.Scope(List.<Object[]>of(row), row));
        }
    }

    private static final Map<String, AggType> AGG_NAMES = Map.ofEntries(
        Map.entry("none", AggType.AGG_TYPE_NONE), Map.entry("sum", AggType.AGG_TYPE_SUM),
        Map.entry("avg", AggType.AGG_TYPE_AVG), Map.entry("median", AggType.AGG_TYPE_MEDIAN),
        Map.entry("cnt", AggType.AGG_TYPE_COUNT), Map.entry("ctd", AggType.AGG_TYPE_COUNTD),
        Map.entry("min", AggType.AGG_TYPE_MIN), Map.entry("max", AggType.AGG_TYPE_MAX),
        Map.entry("std", AggType.AGG_TYPE_STDEV), Map.entry("var", AggType.AGG_TYPE_VAR),
        Map.entry("yr", AggType.AGG_TYPE_YEAR), Map.entry("qr", AggType.AGG_TYPE_QTR),
        Map.entry("mn", AggType.AGG_TYPE_MONTH), Map.entry("wk", AggType.AGG_TYPE_WEEK),
        Map.entry("dy", AggType.AGG_TYPE_DAY), Map.entry("tyr", AggType.AGG_TYPE_TRUNC_YEAR),
        Map.entry("tqr", AggType.AGG_TYPE_TRUNC_QTR), Map.entry("tmn", AggType.AGG_TYPE_TRUNC_MONTH),
        Map.entry("twk", AggType.AGG_TYPE_TRUNC_WEEK), Map.entry("tdy", AggType.AGG_TYPE_TRUNC_DAY));

    private static final int MAX_CALCULATION_DEPTH = 16;

    private final CsvTable m_table;
    private final String m_objectId;
    private final Map<String, ColumnProperties> m_dataModel = new HashMap<>();
    private final Map<String, FieldDef> m_resolved = new HashMap<>();
    private int m_depth;

    private QueryRunner(CsvTable table, String objectId)
    {
        m_table = table;
        m_objectId = objectId;
    }

    /**
     * Runs a request.
     *
     * @param table the table
     * @param objectId the id of the table's object graph node (a reference to it counts records)
     * @param specs the query specifications and data model
     * @param rowLimit the maximum number of rows (0: no limit)
     * @return the result
     * @throws StatusRuntimeException an INVALID_ARGUMENT or UNIMPLEMENTED error for a query it cannot run
     */
    static Result run(CsvTable table, String objectId, QuerySpecificationsWithDataModel specs, long rowLimit)
    {
        try
        {
            return new QueryRunner(table, objectId).execute(specs, rowLimit);
        }
        catch (Formula.FormulaException e)
        {
            throw QueryErrors.invalidArgument("The query cannot be evaluated: " + e.getMessage());
        }
    }

    private Result execute(QuerySpecificationsWithDataModel specs, long rowLimit)
    {
        if (specs.getQuerySpecificationsCount() == 0)
        {
            throw QueryErrors.invalidArgument("The request has no query specification");
        }
        DataModel dataModel = specs.getDataModel();
        for (DataSource dataSource : dataModel.getDataSourceList())
        {
            for (ColumnProperties column : dataSource.getColumnsToAddList())
            {
                if (column.getName().getComponentCount() > 0)
                {
                    m_dataModel.put(column.getName().getComponent(0), column);
                }
            }
        }
        if (dataModel.getParametersCount() > 0)
        {
            // Any parameter in the request's data model makes this stub fail with
            // INVALID_ARGUMENT, because its table defines no parameters; the real server accepts
            // data model parameters.
            throw QueryErrors.invalidArgument("The datasource has no parameters");
        }
        QuerySpecification spec = specs.getQuerySpecifications(0);
        if (spec.getTableCalculation().getTableCalculationSettingCount() > 0)
        {
            // This stub answers any table calculation setting with UNIMPLEMENTED instead of
            // evaluating it, unlike the real server, whose query specification carries table
            // calculations.
            throw QueryErrors.unimplemented("Table calculations are not supported by this server");
        }
        if (spec.getFieldsToQueryCount() == 0)
        {
            throw QueryErrors.invalidArgument("The query has no fields");
        }

        // Resolve everything before reading data, so errors come before any result.
        List<FieldDef> fields = new ArrayList<>();
        for (FieldName name : spec.getFieldsToQueryList())
        {
            fields.add(resolve(localName(name)));
        }
        List<Filter> contextFilters = new ArrayList<>();
        List<Filter> otherFilters = new ArrayList<>();
        for (Filter filter : spec.getFilters().getFilterList())
        {
            resolve(localName(filter.getFieldToFilter()));
            (filter.getFilterType() == FilterType.FILTER_TYPE_CONTEXT ? contextFilters : otherFilters).add(filter);
        }
        List<FieldDef> sortFields = new ArrayList<>();
        List<Boolean> sortDescending = new ArrayList<>();
        for (Sort sort : spec.getQueryResultSortList())
        {
            sortFields.add(resolve(localName(sort.getNatural().getFieldToSort())));
            sortDescending.add(sort.getNatural().getDirection() == SortDirection.SORT_DIRECTION_DESCENDING);
        }

        // Row filters: context filters first, then the others on the rows the context keeps.
        List<Object[]> rows = new ArrayList<>(m_table.getRows());
        List<Filter> measureFilters = new ArrayList<>();
        rows = applyRowFilters(rows, contextFilters, measureFilters);
        rows = applyRowFilters(rows, otherFilters, measureFilters);

        // Groups
        List<FieldDef> dimensions = fields.stream().filter(f -> !f.isMeasure()).toList();
        List<List<Object[]>> groups = new ArrayList<>();
        if (spec.getDisaggregate())
        {
            for (Object[] row : rows)
            {
                groups.add(List.<Object[]>of(row));
            }
        }
        else if (!rows.isEmpty())
        {
            Map<List<Object>, List<Object[]>> byKey = new LinkedHashMap<>();
            for (Object[] row : rows)
            {
                List<Object> key = new ArrayList<>();
                for (FieldDef dimension : dimensions)
                {
                    key.add(Values.normalize(dimension.valueForRow(row)));
                }
                byKey.computeIfAbsent(key, k -> new ArrayList<>()).add(row);
            }
            groups.addAll(byKey.values());
        }

        // Measure filters keep the groups whose aggregate is in range.
        for (Filter filter : measureFilters)
        {
            FieldDef def = resolve(localName(filter.getFieldToFilter()));
            Predicate<Object> inRange = quantitative(filter.getQuantitativeFilter());
            groups.removeIf(group -> !inRange.test(def.valueFor(group)));
        }

        // Sort: the requested sorts, then the dimensions ascending.
        Comparator<List<Object[]>> order = (a, b) -> 0;
        for (int i = 0; i < sortFields.size(); i++)
        {
            FieldDef def = sortFields.get(i);
            Comparator<List<Object[]>> byField = Comparator.comparing(def::valueFor, Values.ORDER);
            order = order.thenComparing(sortDescending.get(i) ? byField.reversed() : byField);
        }
        for (FieldDef dimension : dimensions)
        {
            order = order.thenComparing(Comparator.comparing(dimension::valueFor, Values.ORDER));
        }
        List<List<Object>> resultRows = new ArrayList<>();
        groups.sort(order);
        for (List<Object[]> group : groups)
        {
            if (rowLimit > 0 && resultRows.size() >= rowLimit)
            {
                break;
            }
            List<Object> values = new ArrayList<>();
            for (FieldDef field : fields)
            {
                values.add(field.valueFor(group));
            }
            resultRows.add(values);
        }

        // Table information and values.
        TableInformation.Builder info = TableInformation.newBuilder().setRowCount(resultRows.size());
        List<DataType> types = new ArrayList<>();
        for (int c = 0; c < fields.size(); c++)
        {
            DataType type = fields.get(c).type();
            if (type == null)
            {
                type = fields.get(c).isMeasure() ? DataType.DATA_TYPE_REAL_TYPE : DataType.DATA_TYPE_STRING_TYPE;
                for (List<Object> row : resultRows)
                {
                    if (row.get(c) != null)
                    {
                        type = Values.dataTypeOf(row.get(c));
                        break;
                    }
                }
            }
            types.add(type);
            info.addColumns(TableColumnInfo.newBuilder()
                .setName(FieldName.newBuilder().addComponent(fields.get(c).name()))
                .setDataType(type));
        }
        List<DataValue> values = new ArrayList<>();
        for (List<Object> row : resultRows)
        {
            for (int c = 0; c < row.size(); c++)
            {
                values.add(Values.toDataValue(row.get(c), types.get(c)));
            }
        }
        return new Result(info.build(), values, fields.size());
    }

    /** The field expression of a qualified name [datasource, field]. */
    private static String localName(FieldName name)
    {
        if (name.getComponentCount() == 0)
        {
            throw QueryErrors.invalidArgument("A field name is empty");
        }
        return name.getComponent(name.getComponentCount() - 1);
    }

    // -------------------------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------------------------

    private FieldDef resolve(String name)
    {
        FieldDef known = m_resolved.get(name);
        if (known != null)
        {
            return known;
        }
        FieldDef def = resolveUncached(name);
        m_resolved.put(name, def);
        return def;
    }

    private FieldDef resolveUncached(String name)
    {
        ColumnProperties properties = m_dataModel.get(name);
        if (properties != null)
        {
            switch (properties.getColumnCase())
            {
                case CALC:
                    return calculation(name, properties.getCalc().getFormula());
                case NUMERIC_BIN:
                {
                    CsvTable.Column base = baseColumn(properties.getNumericBin().getBinnedColumn());
                    double size = properties.getNumericBin().getBinSize();
                    if (!base.isMeasure() || size <= 0)
                    {
                        throw QueryErrors.invalidArgument("Cannot bin field [" + base.name() + "] by " + size);
                    }
                    Formula.Node column = columnNode(base);
                    return new FieldDef(name, node(s -> {
                        Object v = column.eval(s);
                        return v == null ? null : Math.floor(Formula.number(v) / size) * size;
                    }, false), DataType.DATA_TYPE_REAL_TYPE);
                }
                case INSTANCE:
                    return instance(name, baseColumn(properties.getInstance().getBaseColumn()),
                        properties.getInstance().getAgg());
                default:
                    break;
            }
        }
        // agg:Field:type names of fields that the data model does not define.
        int first = name.indexOf(':');
        int last = name.lastIndexOf(':');
        if (first > 0 && last > first && AGG_NAMES.containsKey(name.substring(0, first)))
        {
            String fieldName = name.substring(first + 1, last);
            CsvTable.Column column = m_table.findColumn(fieldName);
            if (column == null)
            {
                throw QueryErrors.unknownField(fieldName);
            }
            return instance(name, column, AGG_NAMES.get(name.substring(0, first)));
        }
        CsvTable.Column column = m_table.findColumn(stripBrackets(name));
        if (column == null)
        {
            throw QueryErrors.unknownField(stripBrackets(name));
        }
        return instance(name, column, AggType.AGG_TYPE_NONE);
    }

    private CsvTable.Column baseColumn(FieldName baseName)
    {
        if (baseName.getComponentCount() == 0)
        {
            throw QueryErrors.invalidArgument("A column of the data model has no base column");
        }
        String name = stripBrackets(baseName.getComponent(baseName.getComponentCount() - 1));
        CsvTable.Column column = m_table.findColumn(name);
        if (column == null)
        {
            throw QueryErrors.unknownField(name);
        }
        return column;
    }

    private static String stripBrackets(String name)
    {
        if (name.length() >= 2 && name.startsWith("[") && name.endsWith("]"))
        {
            return name.substring(1, name.length() - 1).replace("]]", "]");
        }
        return name;
    }

    private static Formula.Node columnNode(CsvTable.Column column)
    {
        return node(s -> {
            Object[] row = s.anyRow();
            return row == null ? null : row[column.index()];
        }, false);
    }

    private FieldDef instance(String name, CsvTable.Column column, AggType agg)
    {
        Formula.Node base = columnNode(column);
        DataType columnType = Values.dataTypeOf(column.type());
        boolean isDate = column.type() == CsvTable.ColumnType.DATE;
        switch (agg)
        {
            case AGG_TYPE_NONE:
            case AGG_TYPE_UNSPECIFIED:
                return new FieldDef(name, base, columnType);
            case AGG_TYPE_YEAR:
            case AGG_TYPE_QTR:
            case AGG_TYPE_MONTH:
            case AGG_TYPE_WEEK:
            case AGG_TYPE_DAY:
                requireDate(column, agg, isDate);
                return new FieldDef(name, node(s -> {
                    LocalDate d = (LocalDate) base.eval(s);
                    if (d == null)
                    {
                        return null;
                    }
                    switch (agg)
                    {
                        case AGG_TYPE_YEAR:
                            return (long) d.getYear();
                        case AGG_TYPE_QTR:
                            return Values.quarter(d);
                        case AGG_TYPE_MONTH:
                            return (long) d.getMonthValue();
                        case AGG_TYPE_WEEK:
                            return Values.week(d);
                        default:
                            return (long) d.getDayOfMonth();
                    }
                }, false), DataType.DATA_TYPE_INTEGER_TYPE);
            case AGG_TYPE_TRUNC_YEAR:
            case AGG_TYPE_TRUNC_QTR:
            case AGG_TYPE_TRUNC_MONTH:
            case AGG_TYPE_TRUNC_WEEK:
            case AGG_TYPE_TRUNC_DAY:
                requireDate(column, agg, isDate);
                return new FieldDef(name, node(s -> {
                    LocalDate d = (LocalDate) base.eval(s);
                    if (d == null)
                    {
                        return null;
                    }
                    switch (agg)
                    {
                        case AGG_TYPE_TRUNC_YEAR:
                            return d.withDayOfYear(1);
                        case AGG_TYPE_TRUNC_QTR:
                            return Values.truncQuarter(d);
                        case AGG_TYPE_TRUNC_MONTH:
                            return d.withDayOfMonth(1);
                        case AGG_TYPE_TRUNC_WEEK:
                            return Values.truncWeek(d);
                        default:
                            return d;
                    }
                }, false), DataType.DATA_TYPE_DATE_TYPE);
            case AGG_TYPE_COUNT:
            case AGG_TYPE_COUNTD:
                return new FieldDef(name, aggregateNode(agg == AggType.AGG_TYPE_COUNT ? "COUNT" : "COUNTD", base),
                    DataType.DATA_TYPE_INTEGER_TYPE);
            case AGG_TYPE_MIN:
            case AGG_TYPE_MAX:
                return new FieldDef(name, aggregateNode(agg == AggType.AGG_TYPE_MIN ? "MIN" : "MAX", base), columnType);
            case AGG_TYPE_SUM:
            case AGG_TYPE_AVG:
            case AGG_TYPE_MEDIAN:
            case AGG_TYPE_STDEV:
            case AGG_TYPE_VAR:
            {
                if (!column.isMeasure())
                {
                    throw QueryErrors.invalidArgument("Cannot aggregate field [" + column.name() + "] of type "
                        + column.type().name().toLowerCase() + " with " + agg.name().substring("AGG_TYPE_".length()));
                }
                String function = agg.name().substring("AGG_TYPE_".length());
                DataType type = agg == AggType.AGG_TYPE_SUM && column.type() == CsvTable.ColumnType.INTEGER
                    ? DataType.DATA_TYPE_INTEGER_TYPE : DataType.DATA_TYPE_REAL_TYPE;
                return new FieldDef(name, aggregateNode(function, base), type);
            }
            default:
                throw QueryErrors.unimplemented("Aggregation " + agg.name().substring("AGG_TYPE_".length())
                    + " of field [" + column.name() + "] is not supported by this server");
        }
    }

    private static void requireDate(CsvTable.Column column, AggType agg, boolean isDate)
    {
        if (!isDate)
        {
            throw QueryErrors.invalidArgument("Cannot apply " + agg.name().substring("AGG_TYPE_".length())
                + " to field [" + column.name() + "], which is not a date");
        }
    }

    private static Formula.Node aggregateNode(String function, Formula.Node base)
    {
        return node(s -> {
            List<Object> values = new ArrayList<>();
            for (Object[] row : s.group())
            {
                values.add(base.eval(new Formula.Scope(s.group(), row)));
            }
            return Formula.Aggregation.apply(function, values);
        }, true);
    }

    private FieldDef calculation(String name, String formula)
    {
        if (formula == null || formula.isBlank())
        {
            throw QueryErrors.invalidCalculation(name, "the formula is empty");
        }
        if (++m_depth > MAX_CALCULATION_DEPTH)
        {
            throw QueryErrors.invalidCalculation(name, "the calculation refers to itself");
        }
        try
        {
            return new FieldDef(name, Formula.parse(formula, this::formulaField), null);
        }
        catch (Formula.FormulaException e)
        {
            throw QueryErrors.invalidCalculation(name, e.getMessage());
        }
        finally
        {
            m_depth--;
        }
    }

    /** A field reference inside a formula: a table column, the table object, or another field. */
    private Formula.Node formulaField(String name)
    {
        CsvTable.Column column = m_table.findColumn(name);
        if (column != null)
        {
            return columnNode(column);
        }
        if (name.equals(m_objectId) || name.equals(m_table.getName()))
        {
            // One per record, so COUNT of the table counts records.
            return node(s -> s.anyRow() == null ? null : (Object) 1L, false);
        }
        if (m_dataModel.containsKey(name))
        {
            try
            {
                return resolve(name).node();
            }
            catch (StatusRuntimeException e)
            {
                throw new Formula.FormulaException("field [" + name + "] cannot be used: "
                    + e.getStatus().getDescription());
            }
        }
        throw new Formula.FormulaException("unknown field [" + name + "]");
    }

    private static Formula.Node node(java.util.function.Function<Formula.Scope, Object> body, boolean aggregate)
    {
        return new Formula.Node()
        {
            @Override
            public Object eval(Formula.Scope scope)
            {
                return body.apply(scope);
            }

            @Override
            public boolean isAggregate()
            {
                return aggregate;
            }
        };
    }

    // -------------------------------------------------------------------------------------------
    // Filters
    // -------------------------------------------------------------------------------------------

    /**
     * Applies the row-level filters to the rows (each sees the same input rows); quantitative
     * filters on measures are collected for the groups.
     */
    private List<Object[]> applyRowFilters(List<Object[]> rows, List<Filter> filters, List<Filter> measureFilters)
    {
        List<Predicate<Object[]>> predicates = new ArrayList<>();
        for (Filter filter : filters)
        {
            FieldDef def = resolve(localName(filter.getFieldToFilter()));
            switch (filter.getFilterCase())
            {
                case QUANTITATIVE_FILTER:
                {
                    if (def.isMeasure())
                    {
                        measureFilters.add(filter);
                        break;
                    }
                    Predicate<Object> inRange = quantitative(filter.getQuantitativeFilter());
                    predicates.add(row -> inRange.test(def.valueForRow(row)));
                    break;
                }
                case RELATIVE_DATE_FILTER:
                {
                    requireDimension(def, "relative date");
                    Predicate<Object> inPeriods = relativeDate(filter.getRelativeDateFilter());
                    predicates.add(row -> inPeriods.test(def.valueForRow(row)));
                    break;
                }
                case ARBITRARY_FILTER:
                {
                    requireDimension(def, "set");
                    Map<Object, List<Object[]>> members = membersOf(def, rows);
                    Set<Object> kept = new LinkedHashSet<>(
                        evaluateSet(filter.getArbitraryFilter().getSetFunction(), members));
                    predicates.add(row -> kept.contains(Values.normalize(def.valueForRow(row))));
                    break;
                }
                default:
                    throw QueryErrors.invalidArgument("A filter on field [" + def.name() + "] has no condition");
            }
        }
        List<Object[]> kept = new ArrayList<>();
        for (Object[] row : rows)
        {
            if (predicates.stream().allMatch(p -> p.test(row)))
            {
                kept.add(row);
            }
        }
        return kept;
    }

    private static void requireDimension(FieldDef def, String filterKind)
    {
        if (def.isMeasure())
        {
            throw QueryErrors.invalidArgument("A " + filterKind + " filter cannot filter the aggregated field ["
                + def.name() + "]");
        }
    }

    private static Predicate<Object> quantitative(QuantitativeFilter filter)
    {
        Double min = Values.isNull(filter.getMin()) ? null : Values.toNumber(Values.fromDataValue(filter.getMin()));
        Double max = Values.isNull(filter.getMax()) ? null : Values.toNumber(Values.fromDataValue(filter.getMax()));
        return value -> {
            switch (filter.getIncludedValues())
            {
                case QUANTITATIVE_FILTER_INCLUDED_VALUES_NULL:
                    return value == null;
                case QUANTITATIVE_FILTER_INCLUDED_VALUES_NON_NULL:
                    return value != null;
                default:
                    break;
            }
            if (value == null)
            {
                return filter.getIncludedValues()
                    == com.vallalor.vizdataservice.v1.QuantitativeFilterIncludedValues.QUANTITATIVE_FILTER_INCLUDED_VALUES_IN_RANGE_OR_NULL;
            }
            Double number = Values.toNumber(value);
            if (number == null)
            {
                return false;
            }
            return (min == null || number >= min) && (max == null || number <= max);
        };
    }

    private static Predicate<Object> relativeDate(RelativeDateFilter filter)
    {
        LocalDate anchor = Values.isNull(filter.getAnchor()) ? LocalDate.now()
            : (LocalDate) Values.fromDataValue(filter.getAnchor());
        long firstPeriod = filter.getFirstPeriod();
        long lastPeriod = filter.getLastPeriod();
        return value -> {
            if (!(value instanceof LocalDate date))
            {
                return false;
            }
            if (!filter.getIncludeFuture() && date.isAfter(anchor))
            {
                return false;
            }
            long period = periodsBetween(anchor, date, filter);
            return period >= firstPeriod && period <= lastPeriod;
        };
    }

    private static long periodsBetween(LocalDate anchor, LocalDate date, RelativeDateFilter filter)
    {
        switch (filter.getPeriodType())
        {
            case DATE_PERIOD_TYPE_PERIOD_YEAR:
            case DATE_PERIOD_TYPE_PERIOD_ISOYEAR:
                return date.getYear() - anchor.getYear();
            case DATE_PERIOD_TYPE_PERIOD_QUARTER:
            case DATE_PERIOD_TYPE_PERIOD_ISOQUARTER:
                return (date.getYear() * 4L + Values.quarter(date)) - (anchor.getYear() * 4L + Values.quarter(anchor));
            case DATE_PERIOD_TYPE_PERIOD_MONTH:
                return (date.getYear() * 12L + date.getMonthValue()) - (anchor.getYear() * 12L + anchor.getMonthValue());
            case DATE_PERIOD_TYPE_PERIOD_WEEK:
            case DATE_PERIOD_TYPE_PERIOD_ISOWEEK:
                return ChronoUnit.DAYS.between(Values.truncWeek(anchor), Values.truncWeek(date)) / 7;
            case DATE_PERIOD_TYPE_PERIOD_DAY:
                return ChronoUnit.DAYS.between(anchor, date);
            // Dates here are LocalDate values with no time of day, so this stub counts hour and
            // minute periods as whole days times 24 or 1440, unlike the real server, which
            // compares times within the day.
            case DATE_PERIOD_TYPE_PERIOD_HOUR:
                return ChronoUnit.DAYS.between(anchor, date) * 24;
            case DATE_PERIOD_TYPE_PERIOD_MINUTE:
                return ChronoUnit.DAYS.between(anchor, date) * 24 * 60;
            default:
                throw QueryErrors.invalidArgument("A relative date filter has no period type");
        }
    }

    /** The members of a field over the rows, in ascending order, each with its rows. */
    private static Map<Object, List<Object[]>> membersOf(FieldDef def, List<Object[]> rows)
    {
        Map<Object, List<Object[]>> members = new HashMap<>();
        for (Object[] row : rows)
        {
            members.computeIfAbsent(Values.normalize(def.valueForRow(row)), k -> new ArrayList<>()).add(row);
        }
        List<Object> keys = new ArrayList<>(members.keySet());
        keys.sort(Values.ORDER);
        Map<Object, List<Object[]>> ordered = new LinkedHashMap<>();
        for (Object key : keys)
        {
            ordered.put(key, members.get(key));
        }
        return ordered;
    }

    /**
     * Evaluates a set function to the list of members it keeps. A function that needs an input
     * and has none works on all members of the field.
     */
    private List<Object> evaluateSet(SetFunction function, Map<Object, List<Object[]>> members)
    {
        switch (function.getType())
        {
            case SET_FUNCTION_TYPE_LEVEL_MEMBERS_SET_FUNCTION:
                return new ArrayList<>(members.keySet());
            case SET_FUNCTION_TYPE_MEMBER_SET_FUNCTION:
            {
                DataValue member = function.getMemberProperties().getMemberName();
                List<Object> single = new ArrayList<>();
                single.add(Values.isNull(member) ? null : Values.normalize(Values.fromDataValue(member)));
                return single;
            }
            case SET_FUNCTION_TYPE_UNION_SET_FUNCTION:
            {
                Set<Object> union = new LinkedHashSet<>();
                for (SetFunction input : function.getInputsList())
                {
                    union.addAll(evaluateSet(input, members));
                }
                return new ArrayList<>(union);
            }
            case SET_FUNCTION_TYPE_EXCEPT_SET_FUNCTION:
            {
                if (function.getInputsCount() == 0)
                {
                    return new ArrayList<>();
                }
                List<Object> result = new ArrayList<>(evaluateSet(function.getInputs(0), members));
                for (int i = 1; i < function.getInputsCount(); i++)
                {
                    List<Object> removed = evaluateSet(function.getInputs(i), members);
                    result.removeIf(member -> removed.stream().anyMatch(r -> Values.equal(r, member)));
                }
                return result;
            }
            case SET_FUNCTION_TYPE_FILTER_SET_FUNCTION:
            {
                String predicate = function.getFilterProperties().getPredicate();
                Formula.Node node = filterFormula(predicate);
                List<Object> kept = new ArrayList<>();
                for (Object member : input(function, members))
                {
                    List<Object[]> group = members.getOrDefault(member, List.of());
                    Object value = node.eval(new Formula.Scope(group, null));
                    if (value != null && Formula.truth(value))
                    {
                        kept.add(member);
                    }
                }
                return kept;
            }
            case SET_FUNCTION_TYPE_ORDER_SET_FUNCTION:
            {
                Formula.Node node = filterFormula(function.getOrderProperties().getSortExpression());
                boolean descending = function.getOrderProperties().getDirection() == SortDirection.SORT_DIRECTION_DESCENDING;
                List<Object> ordered = new ArrayList<>(input(function, members));
                Map<Object, Object> keys = new HashMap<>();
                for (Object member : ordered)
                {
                    keys.put(member, node.eval(new Formula.Scope(members.getOrDefault(member, List.of()), null)));
                }
                Comparator<Object> byKey = (a, b) -> {
                    Object ka = keys.get(a);
                    Object kb = keys.get(b);
                    if (ka == null || kb == null)
                    {
                        // Members without a value come last in either direction.
                        return ka == null ? (kb == null ? 0 : 1) : -1;
                    }
                    return descending ? Values.compare(kb, ka) : Values.compare(ka, kb);
                };
                ordered.sort(byKey);
                return ordered;
            }
            case SET_FUNCTION_TYPE_END_SET_FUNCTION:
            {
                String countText = function.getEndProperties().getCountExpression().trim();
                long count;
                try
                {
                    count = (long) Formula.number(filterFormula(countText).eval(new Formula.Scope(List.of(), null)));
                }
                catch (RuntimeException e)
                {
                    throw QueryErrors.invalidArgument("Invalid top count '" + countText + "'");
                }
                List<Object> ordered = input(function, members);
                int n = (int) Math.max(0, Math.min(count, ordered.size()));
                return function.getEndProperties().getEnd() == SortEnd.SORT_END_BOTTOM
                    ? new ArrayList<>(ordered.subList(ordered.size() - n, ordered.size()))
                    : new ArrayList<>(ordered.subList(0, n));
            }
            default:
                throw QueryErrors.invalidArgument("Unsupported set function " + function.getType());
        }
    }

    private List<Object> input(SetFunction function, Map<Object, List<Object[]>> members)
    {
        if (function.getInputsCount() == 0)
        {
            return new ArrayList<>(members.keySet());
        }
        return evaluateSet(function.getInputs(0), members);
    }

    private Formula.Node filterFormula(String formula)
    {
        try
        {
            return Formula.parse(formula, this::formulaField);
        }
        catch (Formula.FormulaException e)
        {
            throw QueryErrors.invalidCalculation(formula, e.getMessage());
        }
    }
}
