// Stand-in for the calculation engine of VizQL Server and the VizQL Data Service: parses and
// evaluates the formulas of calculated fields and filter predicates over the in-memory table.
package com.elverel.stubs.servers.vizql;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Formulas: field references [Name], numbers, 'text' or "text", #yyyy-MM-dd# dates, TRUE, FALSE,
 * NULL, + - * /, comparisons (= == <> != < > <= >=), AND, OR, NOT, parentheses, the aggregates
 * SUM AVG MIN MAX COUNT COUNTD MEDIAN ATTR, and the functions STARTSWITH ENDSWITH CONTAINS STR
 * ISNULL ZN ABS ROUND UPPER LOWER LEN YEAR QUARTER MONTH DAY.
 */
final class Formula
{
    /** The rows an expression is evaluated on: one row, or a group for aggregates. */
    record Scope(List<Object[]> group, Object[] row)
    {
        Object[] anyRow()
        {
            if (row != null)
            {
                return row;
            }
            return group.isEmpty() ? null : group.get(0);
        }
    }

    interface Node
    {
        Object eval(Scope scope);

        boolean isAggregate();
    }

    /** Resolves a bracketed field name to an expression. */
    interface FieldResolver
    {
        Node resolve(String name);
    }

    /** An error in a formula; the message says what is wrong. */
    static final class FormulaException extends RuntimeException
    {
        FormulaException(String message)
        {
            super(message);
        }
    }

    static final Set<String> AGGREGATES = Set.of("SUM", "AVG", "MIN", "MAX", "COUNT", "COUNTD", "MEDIAN", "ATTR");

    private final String m_text;
    private final FieldResolver m_resolver;
    private int m_pos;
    private String m_token;
    private char m_kind;

    private Formula(String text, FieldResolver resolver)
    {
        m_text = text;
        m_resolver = resolver;
    }

    static Node parse(String text, FieldResolver resolver)
    {
        Formula parser = new Formula(text, resolver);
        parser.next();
        Node node = parser.parseOr();
        if (parser.m_kind != 'E')
        {
            throw new FormulaException("unexpected '" + parser.m_token + "' at position " + parser.m_pos);
        }
        return node;
    }

    // ---- Tokens: kinds F field, N number, S string, D date, I identifier, O operator, E end.

    private void next()
    {
        // Whitespace is the only thing skipped here, so a // line comment, which the real
        // calculation language accepts in a formula, is read in this stub as two '/' operators and
        // the formula fails to parse.
        while (m_pos < m_text.length() && Character.isWhitespace(m_text.charAt(m_pos)))
        {
            m_pos++;
        }
        if (m_pos >= m_text.length())
        {
            m_kind = 'E';
            m_token = "";
            return;
        }
        char ch = m_text.charAt(m_pos);
        if (ch == '[')
        {
            StringBuilder name = new StringBuilder();
            int i = m_pos + 1;
            while (true)
            {
                if (i >= m_text.length())
                {
                    throw new FormulaException("missing ']' after field name");
                }
                char c = m_text.charAt(i);
                if (c == ']')
                {
                    if (i + 1 < m_text.length() && m_text.charAt(i + 1) == ']')
                    {
                        name.append(']');
                        i += 2;
                        continue;
                    }
                    break;
                }
                name.append(c);
                i++;
            }
            m_pos = i + 1;
            // A qualified reference [Table].[Field] names the field.
            if (m_pos + 1 < m_text.length() && m_text.charAt(m_pos) == '.' && m_text.charAt(m_pos + 1) == '[')
            {
                m_pos++;
                next();
                return;
            }
            m_kind = 'F';
            m_token = name.toString();
        }
        else if (ch == '\'' || ch == '"')
        {
            StringBuilder value = new StringBuilder();
            int i = m_pos + 1;
            while (true)
            {
                if (i >= m_text.length())
                {
                    throw new FormulaException("unterminated text literal");
                }
                char c = m_text.charAt(i);
                if (c == ch)
                {
                    if (i + 1 < m_text.length() && m_text.charAt(i + 1) == ch)
                    {
                        value.append(ch);
                        i += 2;
                        continue;
                    }
                    break;
                }
                value.append(c);
                i++;
            }
            m_pos = i + 1;
            m_kind = 'S';
            m_token = value.toString();
        }
        else if (ch == '#')
        {
            int end = m_text.indexOf('#', m_pos + 1);
            if (end < 0)
            {
                throw new FormulaException("unterminated date literal");
            }
            m_token = m_text.substring(m_pos + 1, end).trim();
            m_pos = end + 1;
            m_kind = 'D';
        }
        else if (Character.isDigit(ch) || (ch == '.' && m_pos + 1 < m_text.length() && Character.isDigit(m_text.charAt(m_pos + 1))))
        {
            int start = m_pos;
            while (m_pos < m_text.length() && (Character.isDigit(m_text.charAt(m_pos)) || m_text.charAt(m_pos) == '.'))
            {
                m_pos++;
            }
            if (m_pos < m_text.length() && (m_text.charAt(m_pos) == 'e' || m_text.charAt(m_pos) == 'E'))
            {
                m_pos++;
                if (m_pos < m_text.length() && (m_text.charAt(m_pos) == '-' || m_text.charAt(m_pos) == '+'))
                {
                    m_pos++;
                }
                while (m_pos < m_text.length() && Character.isDigit(m_text.charAt(m_pos)))
                {
                    m_pos++;
                }
            }
            m_kind = 'N';
            m_token = m_text.substring(start, m_pos);
        }
        else if (Character.isLetter(ch) || ch == '_')
        {
            int start = m_pos;
            while (m_pos < m_text.length() && (Character.isLetterOrDigit(m_text.charAt(m_pos)) || m_text.charAt(m_pos) == '_'))
            {
                m_pos++;
            }
            m_kind = 'I';
            m_token = m_text.substring(start, m_pos).toUpperCase(Locale.ROOT);
        }
        else
        {
            String two = m_pos + 1 < m_text.length() ? m_text.substring(m_pos, m_pos + 2) : "";
            if (two.equals("<=") || two.equals(">=") || two.equals("<>") || two.equals("!=") || two.equals("=="))
            {
                m_token = two;
                m_pos += 2;
            }
            else if ("+-*/()=<>,".indexOf(ch) >= 0)
            {
                m_token = String.valueOf(ch);
                m_pos++;
            }
            else
            {
                throw new FormulaException("unexpected character '" + ch + "'");
            }
            m_kind = 'O';
        }
    }

    private boolean isOperator(String op)
    {
        return m_kind == 'O' && m_token.equals(op);
    }

    private boolean isKeyword(String word)
    {
        return m_kind == 'I' && m_token.equals(word);
    }

    private void expect(String op)
    {
        if (!isOperator(op))
        {
            throw new FormulaException("expected '" + op + "' but found '" + (m_kind == 'E' ? "end of formula" : m_token) + "'");
        }
        next();
    }

    // ---- Grammar

    private Node parseOr()
    {
        Node left = parseAnd();
        while (isKeyword("OR"))
        {
            next();
            left = logical(left, parseAnd(), true);
        }
        return left;
    }

    private Node parseAnd()
    {
        Node left = parseNot();
        while (isKeyword("AND"))
        {
            next();
            left = logical(left, parseNot(), false);
        }
        return left;
    }

    private Node parseNot()
    {
        if (isKeyword("NOT"))
        {
            next();
            Node operand = parseNot();
            return node(s -> {
                Object v = operand.eval(s);
                return v == null ? null : !truth(v);
            }, operand.isAggregate());
        }
        return parseComparison();
    }

    private Node parseComparison()
    {
        Node left = parseAdditive();
        if (m_kind == 'O' && Set.of("=", "==", "<>", "!=", "<", ">", "<=", ">=").contains(m_token))
        {
            String op = m_token;
            next();
            Node right = parseAdditive();
            return node(s -> {
                Object a = left.eval(s);
                Object b = right.eval(s);
                if (a == null || b == null)
                {
                    return null;
                }
                int c = Values.compare(a, b);
                switch (op)
                {
                    case "=":
                    case "==":
                        return c == 0;
                    case "<>":
                    case "!=":
                        return c != 0;
                    case "<":
                        return c < 0;
                    case ">":
                        return c > 0;
                    case "<=":
                        return c <= 0;
                    default:
                        return c >= 0;
                }
            }, left.isAggregate() || right.isAggregate());
        }
        return left;
    }

    private Node parseAdditive()
    {
        Node left = parseMultiplicative();
        while (isOperator("+") || isOperator("-"))
        {
            char op = m_token.charAt(0);
            next();
            left = arithmetic(left, parseMultiplicative(), op);
        }
        return left;
    }

    private Node parseMultiplicative()
    {
        Node left = parseUnary();
        while (isOperator("*") || isOperator("/"))
        {
            char op = m_token.charAt(0);
            next();
            left = arithmetic(left, parseUnary(), op);
        }
        return left;
    }

    private Node parseUnary()
    {
        if (isOperator("-"))
        {
            next();
            Node operand = parseUnary();
            return node(s -> {
                Object v = operand.eval(s);
                if (v == null)
                {
                    return null;
                }
                if (v instanceof Long l)
                {
                    return -l;
                }
                return -number(v);
            }, operand.isAggregate());
        }
        if (isOperator("+"))
        {
            next();
            return parseUnary();
        }
        return parsePrimary();
    }

    private Node parsePrimary()
    {
        switch (m_kind)
        {
            case 'F':
            {
                String name = m_token;
                next();
                return m_resolver.resolve(name);
            }
            case 'N':
            {
                String text = m_token;
                next();
                Object value = text.matches("\\d+") ? (Object) Long.parseLong(text) : (Object) Double.parseDouble(text);
                return node(s -> value, false);
            }
            case 'S':
            {
                String text = m_token;
                next();
                return node(s -> text, false);
            }
            case 'D':
            {
                String text = m_token;
                next();
                LocalDate date;
                try
                {
                    // Only ISO dates are read here: a literal longer than ten characters keeps
                    // just its first ten, so any time part is dropped and the value becomes a
                    // date. The real calculation language also accepts datetime literals and keeps
                    // their time.
                    date = LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
                }
                catch (RuntimeException e)
                {
                    throw new FormulaException("invalid date literal #" + text + "#");
                }
                return node(s -> date, false);
            }
            case 'I':
                return parseIdentifier();
            case 'O':
                if (isOperator("("))
                {
                    next();
                    Node inner = parseOr();
                    expect(")");
                    return inner;
                }
                throw new FormulaException("unexpected '" + m_token + "'");
            default:
                throw new FormulaException("unexpected end of formula");
        }
    }

    private Node parseIdentifier()
    {
        String name = m_token;
        next();
        switch (name)
        {
            case "TRUE":
                return node(s -> Boolean.TRUE, false);
            case "FALSE":
                return node(s -> Boolean.FALSE, false);
            case "NULL":
                return node(s -> null, false);
            default:
                break;
        }
        // Apart from TRUE, FALSE and NULL, every keyword in this stub must open a function call.
        // So IF ... THEN ... ELSE ... END and CASE blocks, which the real calculation language
        // accepts, are rejected here as an unsupported name.
        if (!isOperator("("))
        {
            throw new FormulaException("unsupported name or keyword " + name);
        }
        next();
        List<Node> args = new ArrayList<>();
        if (!isOperator(")"))
        {
            args.add(parseOr());
            while (isOperator(","))
            {
                next();
                args.add(parseOr());
            }
        }
        expect(")");
        if (AGGREGATES.contains(name))
        {
            return aggregate(name, args);
        }
        return function(name, args);
    }

    // ---- Nodes

    private static Node node(java.util.function.Function<Scope, Object> body, boolean aggregate)
    {
        return new Node()
        {
            @Override
            public Object eval(Scope scope)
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

    private static Node logical(Node left, Node right, boolean or)
    {
        return node(s -> {
            Object a = left.eval(s);
            Object b = right.eval(s);
            if (or)
            {
                if ((a != null && truth(a)) || (b != null && truth(b)))
                {
                    return true;
                }
                return a == null || b == null ? null : false;
            }
            if ((a != null && !truth(a)) || (b != null && !truth(b)))
            {
                return false;
            }
            return a == null || b == null ? null : true;
        }, left.isAggregate() || right.isAggregate());
    }

    private static Node arithmetic(Node left, Node right, char op)
    {
        return node(s -> {
            Object a = left.eval(s);
            Object b = right.eval(s);
            if (a == null || b == null)
            {
                return null;
            }
            // In this stub, '+' joins the text forms of both operands whenever either one is text,
            // so 'a' + 1 gives "a1". The real calculation language rejects adding text to a number
            // unless STR converts the number first.
            if (op == '+' && (a instanceof String || b instanceof String))
            {
                return a.toString() + b.toString();
            }
            if (a instanceof LocalDate date && b instanceof Number n && (op == '+' || op == '-'))
            {
                long days = n.longValue();
                return op == '+' ? date.plusDays(days) : date.minusDays(days);
            }
            if (a instanceof LocalDate da && b instanceof LocalDate db && op == '-')
            {
                return (long) java.time.temporal.ChronoUnit.DAYS.between(db, da);
            }
            if (a instanceof Long la && b instanceof Long lb && op != '/')
            {
                return op == '+' ? la + lb : op == '-' ? la - lb : la * lb;
            }
            double x = number(a);
            double y = number(b);
            switch (op)
            {
                case '+':
                    return x + y;
                case '-':
                    return x - y;
                case '*':
                    return x * y;
                default:
                    return y == 0 ? null : x / y;
            }
        }, left.isAggregate() || right.isAggregate());
    }

    private static Node aggregate(String name, List<Node> args)
    {
        if (args.size() != 1)
        {
            throw new FormulaException(name + " takes one argument");
        }
        Node arg = args.get(0);
        if (arg.isAggregate())
        {
            throw new FormulaException("argument to " + name + " is already an aggregation, and cannot be further aggregated");
        }
        return node(s -> {
            List<Object> values = new ArrayList<>();
            for (Object[] row : s.group())
            {
                values.add(arg.eval(new Scope(s.group(), row)));
            }
            return Aggregation.apply(name, values);
        }, true);
    }

    private static Node function(String name, List<Node> args)
    {
        boolean aggregate = args.stream().anyMatch(Node::isAggregate);
        switch (name)
        {
            case "STARTSWITH":
            case "ENDSWITH":
            case "CONTAINS":
                checkArgs(name, args, 2);
                return node(s -> {
                    Object a = args.get(0).eval(s);
                    Object b = args.get(1).eval(s);
                    if (a == null || b == null)
                    {
                        return null;
                    }
                    String text = a.toString();
                    String part = b.toString();
                    return name.equals("STARTSWITH") ? text.startsWith(part)
                        : name.equals("ENDSWITH") ? text.endsWith(part) : text.contains(part);
                }, aggregate);
            case "STR":
                checkArgs(name, args, 1);
                return node(s -> {
                    Object v = args.get(0).eval(s);
                    return v == null ? null : v.toString();
                }, aggregate);
            case "ISNULL":
                checkArgs(name, args, 1);
                return node(s -> args.get(0).eval(s) == null, aggregate);
            case "ZN":
                checkArgs(name, args, 1);
                return node(s -> {
                    Object v = args.get(0).eval(s);
                    return v == null ? (Object) 0L : v;
                }, aggregate);
            case "ABS":
                checkArgs(name, args, 1);
                return node(s -> {
                    Object v = args.get(0).eval(s);
                    return v == null ? null : v instanceof Long l ? (Object) Math.abs(l) : (Object) Math.abs(number(v));
                }, aggregate);
            case "ROUND":
                if (args.isEmpty() || args.size() > 2)
                {
                    throw new FormulaException("ROUND takes one or two arguments");
                }
                return node(s -> {
                    Object v = args.get(0).eval(s);
                    if (v == null)
                    {
                        return null;
                    }
                    long places = args.size() == 2 ? (long) number(args.get(1).eval(s)) : 0;
                    double scale = Math.pow(10, places);
                    return Math.round(number(v) * scale) / scale;
                }, aggregate);
            case "UPPER":
            case "LOWER":
                checkArgs(name, args, 1);
                return node(s -> {
                    Object v = args.get(0).eval(s);
                    return v == null ? null : name.equals("UPPER") ? v.toString().toUpperCase(Locale.ROOT) : v.toString().toLowerCase(Locale.ROOT);
                }, aggregate);
            case "LEN":
                checkArgs(name, args, 1);
                return node(s -> {
                    Object v = args.get(0).eval(s);
                    return v == null ? null : (Object) (long) v.toString().length();
                }, aggregate);
            case "YEAR":
            case "QUARTER":
            case "MONTH":
            case "DAY":
                checkArgs(name, args, 1);
                return node(s -> {
                    Object v = args.get(0).eval(s);
                    if (!(v instanceof LocalDate date))
                    {
                        return null;
                    }
                    switch (name)
                    {
                        case "YEAR":
                            return (long) date.getYear();
                        case "QUARTER":
                            return Values.quarter(date);
                        case "MONTH":
                            return (long) date.getMonthValue();
                        default:
                            return (long) date.getDayOfMonth();
                    }
                }, aggregate);
            default:
                throw new FormulaException("unknown function " + name);
        }
    }

    private static void checkArgs(String name, List<Node> args, int count)
    {
        if (args.size() != count)
        {
            throw new FormulaException(name + " takes " + count + " argument" + (count == 1 ? "" : "s"));
        }
    }

    static boolean truth(Object value)
    {
        if (value instanceof Boolean b)
        {
            return b;
        }
        if (value instanceof Number n)
        {
            return n.doubleValue() != 0;
        }
        return value != null;
    }

    static double number(Object value)
    {
        Double n = Values.toNumber(value);
        if (n == null)
        {
            try
            {
                return Double.parseDouble(value.toString());
            }
            catch (NumberFormatException e)
            {
                throw new FormulaException("'" + value + "' is not a number");
            }
        }
        return n;
    }

    /** Aggregations of a list of values (nulls ignored). */
    static final class Aggregation
    {
        private Aggregation()
        {
        }

        static Object apply(String name, List<Object> values)
        {
            List<Object> present = new ArrayList<>();
            for (Object v : values)
            {
                if (v != null)
                {
                    present.add(v);
                }
            }
            switch (name)
            {
                case "COUNT":
                    return (long) present.size();
                case "COUNTD":
                {
                    Set<Object> distinct = new HashSet<>();
                    for (Object v : present)
                    {
                        distinct.add(Values.normalize(v));
                    }
                    return (long) distinct.size();
                }
                default:
                    break;
            }
            if (present.isEmpty())
            {
                return null;
            }
            switch (name)
            {
                case "SUM":
                {
                    if (present.stream().allMatch(v -> v instanceof Long))
                    {
                        long sum = 0;
                        for (Object v : present)
                        {
                            sum += (Long) v;
                        }
                        return sum;
                    }
                    double sum = 0;
                    for (Object v : present)
                    {
                        sum += number(v);
                    }
                    return sum;
                }
                case "AVG":
                {
                    double sum = 0;
                    for (Object v : present)
                    {
                        sum += number(v);
                    }
                    return sum / present.size();
                }
                case "MIN":
                    return present.stream().min(Values.ORDER).get();
                case "MAX":
                    return present.stream().max(Values.ORDER).get();
                case "ATTR":
                {
                    Object first = present.get(0);
                    for (Object v : present)
                    {
                        if (!Values.equal(first, v))
                        {
                            return "*";
                        }
                    }
                    return first;
                }
                case "MEDIAN":
                {
                    List<Double> numbers = new ArrayList<>();
                    for (Object v : present)
                    {
                        numbers.add(number(v));
                    }
                    numbers.sort(Double::compare);
                    int n = numbers.size();
                    return n % 2 == 1 ? numbers.get(n / 2) : (numbers.get(n / 2 - 1) + numbers.get(n / 2)) / 2;
                }
                case "STDEV":
                case "VAR":
                {
                    if (present.size() < 2)
                    {
                        return null;
                    }
                    double mean = 0;
                    for (Object v : present)
                    {
                        mean += number(v);
                    }
                    mean /= present.size();
                    double squares = 0;
                    for (Object v : present)
                    {
                        double d = number(v) - mean;
                        squares += d * d;
                    }
                    double variance = squares / (present.size() - 1);
                    return name.equals("VAR") ? variance : Math.sqrt(variance);
                }
                default:
                    throw new FormulaException("unknown aggregation " + name);
            }
        }
    }
}
