/*
 * Tests engine components directly, without a connection. It covers the rewriter that swaps
 * references for aliased expressions taken from another query's WHERE list, and the rewriter that
 * turns a lone MIN or MAX into a nested ordered query. It also covers constraint merging and
 * ordering, the constant-column rule, building columns from a select list, numeric widening and
 * the window functions. Statements are parsed and then edited by hand, so each test controls
 * exactly which nodes exist. The assertSame and assertNotSame checks show whether a component
 * reuses a node or copies it.
 */
package BrinoVel;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import org.junit.jupiter.api.Test;

class EngineComponentsTest {
    /**
     * Single parsing path for every test here; parse errors surface as CoreException.
     */
    static SelectStatement parse(String sql) throws CoreException {
        return SelectParser.parse(sql);
    }

    /**
     * Wraps any object as a STRING-typed Value for use as a literal operand.
     */
    static Value value(Object v) {
        return new Value(ValueType.STRING, v);
    }

    @Test
    void filterRewriterSubstitutesFromTheWhereFilters() throws Exception {
        // The WHERE filter is filled by hand with two aliased expressions and one comparison. The
        // aliases city and total are what the rewriter matches against column references.
        SelectStatement query = parse("SELECT City, Name FROM Customers");
        ValueExpression lyon = new ValueExpression(value("Lyon"));
        lyon.setAlias("city");
        ExpressionList<Expression> args = new ExpressionList<>();
        args.add(new ColumnExpression("Amount"));
        ExtendedCallExpression total = new ExtendedCallExpression("SUM", args, "DISTINCT", "window");
        total.setAlias("total");
        query.where = new FilterExpression();
        query.where.add(lyon);
        query.where.add(total);
        query.where.add(new ComparisonExpression(new ColumnExpression("x"), ComparisonOperator.EQUAL, lyon));

        // The outer query refers to Total and City, while the aliases are lower case, so the
        // results below show that the match ignores case.
        SelectStatement outer = parse("SELECT City, Name FROM Customers");
        outer.having = new FilterExpression();
        outer.having.add(new ColumnExpression("Total"));
        outer.having.add(new ColumnExpression("City"));
        outer.orderBy = new OrderBy();
        outer.orderBy.add(new OrderItem(new ColumnExpression("City"), SortOrder.Desc, 2, 1));
        // This ColumnInfo sits on the first select item, so the test can check that it moves to
        // the replacing node.
        ColumnInfo info = new ColumnInfo(0, null, null, "t", null, "City", "City", 12, 0, 10, 0, 0, false, false, false, true, true, false, false, null, null, null);
        outer.selectList.get(0).setColumnInfo(info);

        // Each rewrite works on its own clone, so one outer query can be rewritten once with the
        // flag true and once with false.
        SelectStatement forOuter = outer.clone();
        ExpressionList<Expression> originalList = forOuter.selectList;
        // With the flag true, the select list and ORDER BY are untouched. Total in HAVING becomes
        // a fresh copy of the aggregate that keeps its window extension, while City in HAVING
        // stays the same object.
        new FilterRewriter(query, true).apply(forOuter);
        assertSame(originalList.get(0), forOuter.selectList.get(0));
        assertTrue(forOuter.having.get(0) instanceof ExtendedCallExpression);
        assertEquals("window", ((ExtendedCallExpression) forOuter.having.get(0)).getExtension());
        assertNotSame(total, forOuter.having.get(0));
        assertSame(outer.having.get(1), forOuter.having.get(1));

        SelectStatement forInner = outer.clone();
        // With the flag false, the select item City is replaced by the lyon node itself, which
        // takes over the original ColumnInfo. HAVING City gets an alias-free copy, and the ORDER
        // BY item points at lyon but keeps Desc.
        new FilterRewriter(query, false).apply(forInner);
        assertSame(lyon, forInner.selectList.get(0));
        assertSame(info, lyon.getColumnInfo());
        assertSame(outer.selectList.get(1), forInner.selectList.get(1));
        ValueExpression copied = (ValueExpression) forInner.having.get(1);
        assertNotSame(lyon, copied);
        assertNull(copied.getAlias());
        assertEquals("Lyon", copied.getValue().getValue());
        assertSame(lyon, forInner.orderBy.get(0).getExpression());
        assertEquals(SortOrder.Desc, forInner.orderBy.get(0).getDirection());
        assertSame(outer.orderBy.get(0), forOuter.orderBy.get(0));

        // When nothing refers to an alias, the query is left alone and rewriteList hands back the
        // identical list, so identity shows nothing changed.
        SelectStatement untouched = parse("SELECT Name FROM Customers");
        ExpressionList<Expression> list = untouched.selectList;
        new FilterRewriter(query, false).apply(untouched);
        NodeList<Expression> same = new FilterRewriter(query, false).rewriteList(list);
        assertSame(list, same);
    }

    /**
     * Fake executor that records every nested statement it receives. It throws when fail is set
     * and otherwise returns a result with the configured status.
     */
    static class Executor implements QueryExecutor {
        final List<SelectStatement> seen = new ArrayList<>();
        ResultStatus status = ResultStatus.Complete;
        boolean fail;

        @Override
        public QueryResult execute(QueryRequest request) throws Exception {
            seen.add((SelectStatement) request.getStatement().getStatement());
            if (fail) {
                throw new CoreException("down");
            }
            return new QueryResult(status);
        }
    }

    @Test
    void minMaxReadsTheTopRowFromANestedQuery() throws Exception {
        Executor executor = new Executor();
        // Metadata source describing the single column x for any table.
        MetadataProvider metadata = (c, s, t) -> new ColumnMetadata[]{new ColumnMetadata("x", 4, true, 0, true)};
        SelectStatement select = parse("SELECT MIN(x) FROM t");
        // An ORDER BY is added and then emptied, leaving an empty OrderBy; after the rewrite
        // getOrderBy is null.
        select.orderBy = new OrderBy();
        select.orderBy.add(new OrderItem(new ColumnReference("x"), SortOrder.Asc, 0, 0));
        select.orderBy.clear();
        // For a lone MIN(x), the executor receives a nested query: x ascending, LIMIT 1, and an IS
        // NOT condition. The outer table and the MIN argument are then re-pointed at that query
        // under the alias NESTED_QUERY1.
        assertTrue(new MinMaxQueryRewriter(false, metadata, executor).apply(new ParsedStatement(select)));
        SelectStatement nested = executor.seen.get(0);
        assertEquals("x", nested.getSelectList().get(0).getName());
        assertEquals(SortOrder.Asc, nested.getOrderBy().get(0).getDirection());
        assertEquals(1, nested.getLimit());
        assertEquals(ComparisonOperator.IS_NOT, ((ComparisonExpression) nested.getWhere().get(0)).getOperator());
        assertEquals("NESTED_QUERY1", select.getTable().getAlias());
        assertSame(nested, select.getTable().getQuery());
        CallExpression min = (CallExpression) select.getSelectList().get(0);
        assertEquals("NESTED_QUERY1", min.getArguments().get(0).getTable().getAlias());
        assertNull(select.getOrderBy());

        SelectStatement max = parse("SELECT MAX(y) FROM t");
        // MAX sorts descending. The only change in this metadata is the third argument, false, and
        // with it the nested query gets no LIMIT.
        assertTrue(new MinMaxQueryRewriter(true, (c, s, t) -> new ColumnMetadata[]{new ColumnMetadata("y", 4, false, 0, true)}, executor).apply(max));
        assertEquals(SortOrder.Desc, executor.seen.get(1).getOrderBy().get(0).getDirection());
        assertNull(executor.seen.get(1).getLimit());

        // A WHERE clause, a non-MIN/MAX aggregate, two aggregates or an existing LIMIT each make
        // apply return false, and the table stays t.
        for (String sql : new String[]{"SELECT MIN(x) FROM t WHERE x > 1", "SELECT COUNT(*) FROM t", "SELECT MIN(x), MIN(z) FROM t", "SELECT MIN(x) FROM t LIMIT 3"}) {
            SelectStatement left = parse(sql);
            assertFalse(new MinMaxQueryRewriter(false, metadata, executor).apply(left), sql);
            assertEquals("t", left.getTable().getName());
        }
        // An executor that throws and one that returns a Failed status both make apply return
        // false instead of propagating.
        executor.fail = true;
        assertFalse(new MinMaxQueryRewriter(false, metadata, executor).apply(parse("SELECT MIN(x) FROM t")));
        executor.fail = false;
        executor.status = ResultStatus.Failed;
        assertFalse(new MinMaxQueryRewriter(false, metadata, executor).apply(parse("SELECT MIN(x) FROM t")));
    }

    /**
     * Wraps the value in a RangeValue and lets the constraint take part in range propagation.
     */
    static Constraint constraint(Object value, ComparisonOperator operator) {
        return new Constraint(new RangeValue(value), operator, Propagation.RangePropagation);
    }

    @Test
    void constraintsCombine() throws Exception {
        QueryContext context = new QueryContext(false, RoundingMode.HALF_UP);
        // With 2 as the numeric argument, x >= 5 and x <= 5 collapse into one EQUAL constraint
        // holding 5.00. It allows value propagation but no longer range propagation.
        Constraint[] equal = constraint("5", ComparisonOperator.BIGGER_EQUAL).combineWith(constraint("5", ComparisonOperator.SMALLER_EQUAL), 2, context);
        assertEquals(1, equal.length);
        assertEquals(ComparisonOperator.EQUAL, equal[0].getOperator());
        assertEquals(new BigDecimal("5.00"), equal[0].getValue().getValue());
        assertTrue(equal[0].allows(Propagation.ValuePropagation));
        assertFalse(equal[0].allows(Propagation.RangePropagation));
        // x < 3 together with x > 5 leaves nothing, while x > 3 with x < 5 stays as two; IS NULL
        // with = 5 is also empty.
        assertEquals(0, constraint(3, ComparisonOperator.SMALLER).combineWith(constraint(5, ComparisonOperator.BIGGER), 0, context).length);
        Constraint[] range = constraint(3, ComparisonOperator.BIGGER).combineWith(constraint(5, ComparisonOperator.SMALLER), 0, context);
        assertEquals(2, range.length);
        assertEquals(0, constraint(null, ComparisonOperator.IS).combineWith(constraint(5, ComparisonOperator.EQUAL), 0, context).length);
        Constraint a = constraint(3, ComparisonOperator.SMALLER);
        Constraint b = constraint(3, ComparisonOperator.BIGGER);
        // With Integer.MIN_VALUE the pair comes back unchanged; with -1, of x < 3 and x < 2 only
        // the tighter x < 2 remains.
        assertArrayEquals(new Constraint[]{a, b}, a.combineWith(b, Integer.MIN_VALUE, context));
        Constraint tighter = constraint(2, ComparisonOperator.SMALLER);
        assertArrayEquals(new Constraint[]{tighter}, a.combineWith(tighter, -1, context));

        Constraint[] sorted = {constraint(7, ComparisonOperator.EQUAL), b, a, constraint("abc", ComparisonOperator.EQUAL), constraint("ABD", ComparisonOperator.EQUAL)};
        // RangeComparator puts the upper-bounded a before the lower-bounded b and the strings
        // last, with abc before ABD, an order a case-sensitive ordinal comparison would reverse.
        Arrays.sort(sorted, new Constraint.RangeComparator(context));
        assertSame(a, sorted[0]);
        assertSame(b, sorted[1]);
        assertEquals("abc", sorted[3].getValue().getValue());
        assertEquals("ABD", sorted[4].getValue().getValue());
        // For x < 3, getRange gives a Value holding an Interval starting at 3. A ValueRange with a
        // null end gives null, and start 5 with end 1 gives an empty interval. A ValueRange
        // carrying an operand returns that very Value.
        Value interval = (Value) a.getRange();
        assertEquals(3, ((Interval) interval.getValue()).getStart());
        assertNull(new Constraint(new RangeValue(new ValueRange(1, null)), ComparisonOperator.BIGGER, Propagation.ValuePropagation).getRange());
        assertTrue(((Interval) ((Value) new Constraint(new RangeValue(new ValueRange(5, 1)), ComparisonOperator.EQUAL, Propagation.ValuePropagation).getRange()).getValue()).isEmpty());
        Value operand = new Value(ValueType.STRING, "TOMORROW");
        assertSame(operand, new Constraint(new RangeValue(new ValueRange(1, 2, operand)), ComparisonOperator.EQUAL, Propagation.ValuePropagation).getRange());
    }

    @Test
    void constantColumnsAreReported() throws Exception {
        // Collects one error per constant column, in addition to the violation messages.
        List<Exception> errors = new ArrayList<>();
        ConstantColumnCondition rule = new ConstantColumnCondition(new RuleSettings(EnumSet.of(RuleType.ConstantColumn), true), errors);
        ValidationResult result = new ValidationResult();
        // A literal and a call with only literal arguments count as constants, while LEFT(Name, 1)
        // does not. Columns are numbered from 1, and the alias appears in parentheses only when
        // one exists.
        rule.check(parse("SELECT Name, 'x' AS label, LEFT('abc', 1), LEFT(Name, 1) FROM t"), result);
        assertEquals(List.of("Select column 2 (label) is a constant.", "Select column 3 is a constant."), result.getViolations());
        assertEquals(2, errors.size());
        ValidationResult plain = new ValidationResult();
        rule.check(parse("SELECT Name FROM t"), plain);
        assertTrue(plain.isValid());
        ValidationResult off = new ValidationResult();
        // With no rule types enabled and the flag false, even SELECT 1 passes.
        new ConstantColumnCondition(new RuleSettings(EnumSet.noneOf(RuleType.class), false), errors).check(parse("SELECT 1 FROM t"), off);
        assertTrue(off.isValid());
    }

    /**
     * Minimal concrete group with no parameters, giving access to the base class's column logic.
     */
    static class Columns extends AbstractColumnGroup {
        Columns() {
            super(new QueryContext(true, RoundingMode.HALF_UP), new QueryParameter[0]);
        }
    }

    @Test
    void columnGroupBuildsColumnsFromTheSelectList() throws Exception {
        Columns group = new Columns();
        // The first getColumns builds the columns from the statement, and later calls return the
        // same array. The alias becomes the label, DEMO becomes the schema, and City becomes
        // VARCHAR of size 2000.
        group.setStatement(new QueryInfo(parse("SELECT Name AS n, City FROM DEMO.Customers")));
        ColumnInfo[] columns = group.getColumns();
        assertEquals(2, columns.length);
        assertEquals("n", columns[0].label);
        assertEquals("City", columns[1].columnName);
        assertEquals(Types.VARCHAR, columns[1].dataType);
        assertEquals(2000, columns[1].size);
        assertEquals("DEMO", columns[0].schemaName);
        assertSame(columns, group.getColumns());
        Columns preset = new Columns();
        ColumnInfo[] given = {columns[1]};
        // Columns set before the statement are kept, and setColumns(null) drops the cached array
        // so the next statement is rebuilt.
        preset.setColumns(given);
        preset.setStatement(group.statement);
        assertSame(given, preset.getColumns());
        group.setColumns(null);
        group.setStatement(new QueryInfo(parse("SELECT Name, City AS Town, UPPER(Name) AS U, COUNT(*) FROM T WHERE Amount > 10 AND Region = 'N'")));
        // Each label is the alias if present, otherwise the column name, the function name for an
        // unaliased aggregate, or the literal text for an unaliased constant.
        assertEquals("Name|Town|U|COUNT", String.join("|", Arrays.stream(group.getColumns()).map(c -> c.label).toArray(String[]::new)));
        group.setColumns(null);
        group.setStatement(new QueryInfo(parse("SELECT Id, 'x' AS K, 5 FROM T")));
        assertEquals("Id|K|5", String.join("|", Arrays.stream(group.getColumns()).map(c -> c.label).toArray(String[]::new)));
    }

    @Test
    void numericAdapterWidens() throws Exception {
        // For an INTEGER source, int 7 and short 3 come back as longs and byte 2 as an int. The
        // declared type maps INTEGER and SMALLINT to BIGINT, TINYINT to INTEGER, and leaves
        // DECIMAL as is.
        NumericTypeAdapter adapter = new NumericTypeAdapter(new TypeDefinition(Types.INTEGER, 10, false), null, new QueryContext(true, RoundingMode.HALF_UP));
        FieldValue field = new FieldValue(TypeConverter.DataType.INT.getId(), true);
        assertEquals(7L, adapter.evaluate(field, new DataItem(TypeConverter.DataType.INT.getId(), 7)).getValue());
        FieldValue shortField = new FieldValue(TypeConverter.DataType.SHORT.getId(), true);
        assertEquals(3L, adapter.evaluate(shortField, new DataItem(TypeConverter.DataType.SHORT.getId(), (short) 3)).getValue());
        FieldValue byteField = new FieldValue(TypeConverter.DataType.BYTE.getId(), true);
        assertEquals(2, adapter.evaluate(byteField, new DataItem(TypeConverter.DataType.BYTE.getId(), (byte) 2)).getValue());
        // When the field's flag is false, the item is converted from its own type, so the string "
        // 42 " becomes 42L.
        FieldValue converted = new FieldValue(TypeConverter.DataType.LONG.getId(), false);
        assertEquals(42L, adapter.evaluate(converted, new DataItem(TypeConverter.DataType.STRING.getId(), " 42 ")).getValue());
        assertEquals(Types.BIGINT, adapter.getDataType());
        assertEquals(Types.INTEGER, new NumericTypeAdapter(new TypeDefinition(Types.TINYINT, 3, false), null, null).getDataType());
        assertEquals(Types.BIGINT, new NumericTypeAdapter(new TypeDefinition(Types.SMALLINT, 5, false), null, null).getDataType());
        assertEquals(Types.DECIMAL, new NumericTypeAdapter(new TypeDefinition(Types.DECIMAL, 5, false), null, null).getDataType());
        assertTrue(adapter.isNullable());
        // With the flag true the length 3 is returned as given; with false, 5000 comes back as
        // 900.
        assertEquals(3, adapter.getMaxLength(3, true));
        assertEquals(900, adapter.getMaxLength(5000, false));
        // The transformer runs before widening, so 7 is doubled to 14 and then returned as a long.
        Transformer doubled = item -> new DataItem(item.getTypeId(), ((Integer) item.getValue()) * 2);
        assertEquals(14L, new NumericTypeAdapter(new TypeDefinition(Types.INTEGER, 10, false), doubled, null)
            .evaluate(new FieldValue(TypeConverter.DataType.INT.getId(), true), new DataItem(TypeConverter.DataType.INT.getId(), 7)).getValue());
    }

    /**
     * Builds an unbound function-call node from a name and its argument expressions.
     */
    static FunctionCall call(String name, Expression... args) {
        ExpressionList<Expression> list = new ExpressionList<>();
        list.addAll(Arrays.asList(args));
        return new FunctionCall(name, list);
    }

    /**
     * Evaluates the function on a one-row context whose ts column holds the timestamp and returns
     * the resulting Interval.
     */
    static Interval window(EvaluableExpression function, String timestamp) throws Exception {
        RowData row = new RowData();
        row.set("ts", timestamp);
        return (Interval) function.evaluate(new RowContext(row)).getValue();
    }

    @Test
    void windowFunctions() throws Exception {
        ExpressionScope select = new ExpressionScope(null, ClauseType.COLUMNS, false);
        ValueExpression ten = new ValueExpression(new Value(ValueType.NUMBER, 10));
        // Names resolve regardless of case, as both tumblingwindow and HoppingWindow show.
        EvaluableExpression tumbling = WindowFunction.createWindowFunction(call("tumblingwindow", new ColumnExpression("ts"), ten), select);
        assertTrue(tumbling instanceof TumblingWindowFunction);
        // bind must come before evaluation so ts resolves to a row column; binding to a column
        // list without ts fails.
        tumbling.bind(new BindContext(List.of("ts")));
        // With a length of 10 s, 00:00:07 falls in the window that starts at 00:00:00 and ends 10
        // 000 ms later. 00:00:13 falls in the next window, which starts 10 000 ms after the first.
        Interval first = window(tumbling, "2024-01-01T00:00:07Z");
        assertEquals(new DateTime(java.time.Instant.parse("2024-01-01T00:00:00Z").toEpochMilli()).getTime(), ((DateTime) first.getStart()).getTime());
        assertEquals(10_000L, ((DateTime) first.getEnd()).getTime() - ((DateTime) first.getStart()).getTime());
        Interval second = window(tumbling, "2024-01-01T00:00:13Z");
        assertEquals(10_000L, ((DateTime) second.getStart()).getTime() - ((DateTime) first.getStart()).getTime());

        EvaluableExpression hopping = WindowFunction.createWindowFunction(
            call("HoppingWindow", new ColumnExpression("ts"), ten, new ValueExpression(new Value(ValueType.NUMBER, 5))),
            new ExpressionScope(select, ClauseType.COLUMNS, true));
        assertTrue(hopping instanceof HoppingWindowFunction);
        // A scope that has a parent gives a window whose parent is set.
        assertNotNull(((WindowFunction) hopping).window.getParent());
        // With length 10 s and hop 5 s, evaluate on 00:00:07 gives the window starting at
        // 00:00:05. evaluateFinal on 00:00:12 gives the one starting at 00:00:10, each being the
        // latest multiple of 5 s not after the timestamp.
        Interval hop = window(hopping, "2024-01-01T00:00:07Z");
        assertEquals(5_000L, ((DateTime) hop.getStart()).getTime() - ((DateTime) first.getStart()).getTime());
        assertEquals(10_000L, ((DateTime) hop.getEnd()).getTime() - ((DateTime) hop.getStart()).getTime());
        Interval finalHop = (Interval) hopping.evaluateFinal(new RowContext(row("2024-01-01T00:00:12Z"))).getValue();
        assertEquals(10_000L, ((DateTime) finalHop.getStart()).getTime() - ((DateTime) first.getStart()).getTime());
        // A null timestamp gives a null result rather than an error.
        assertNull(window(tumbling, null));

        // An unknown name, and a window function under WHERE or HAVING, are refused with distinct
        // error codes. The clause check holds even when WHERE or HAVING is the parent of a NONE
        // scope.
        SQLException unknown = assertThrows(SQLException.class, () -> WindowFunction.createWindowFunction(call("SlidingWindow"), select));
        assertEquals(393220, unknown.getErrorCode());
        ExpressionScope where = new ExpressionScope(new ExpressionScope(null, ClauseType.WHERE, false), ClauseType.NONE, true);
        SQLException inWhere = assertThrows(SQLException.class, () -> WindowFunction.createWindowFunction(call("TumblingWindow"), where));
        assertEquals(393217, inWhere.getErrorCode());
        assertEquals("Window function is not allowed in WHERE clause", inWhere.getMessage());
        ExpressionScope having = new ExpressionScope(new ExpressionScope(null, ClauseType.HAVING, false), ClauseType.NONE, true);
        assertEquals("Window function is not allowed in HAVING clause",
            assertThrows(SQLException.class, () -> WindowFunction.createWindowFunction(call("TumblingWindow"), having)).getMessage());
        assertEquals(393218, assertThrows(SQLException.class, () -> tumbling.bind(new BindContext(List.of("other")))).getErrorCode());
    }

    /**
     * Builds a one-row record with ts set, for evaluateFinal, which takes a RowContext built
     * directly.
     */
    static RowData row(String ts) {
        RowData row = new RowData();
        row.set("ts", ts);
        return row;
    }
}
