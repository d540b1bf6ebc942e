/*
 * Turns SELECT text into a SelectStatement in two passes: the constructor splits the whole text
 * into tokens, each flagged as a quoted name or not, and parseSelect then walks them by recursive
 * descent with one cursor. The WHERE grammar descends from condition (OR) through conjunction
 * (AND) to negation, and operand serves both the select list and predicates. An instance handles
 * one statement only, through parse.
 */
package BrinoVel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses the SELECT statements the driver runs into the statement model:
 * SELECT *, columns, COUNT(*) and function calls, each with an optional [AS] alias;
 * FROM [[catalog.]folder.]table; WHERE with = <> != < > <= >=, IS [NOT] NULL, [NOT] LIKE,
 * [NOT] IN (...), AND, OR, NOT and parentheses over columns, string and number literals and
 * NULL; LIMIT n. Names may be quoted with [], "" or ``.
 */
class SelectParser {
    /**
     * The tokens in order; quoted holds, at the same index, whether each came from [], "" or ``
     * quotes, so a quoted FROM or NULL is read as a name, never as a keyword.
     */
    private final List<String> tokens = new ArrayList<>();
    private final List<Boolean> quoted = new ArrayList<>();
    private int position;

    private SelectParser(String sql) throws CoreException {
        tokenize(sql);
    }

    /**
     * Parses one SELECT statement.
     */
    static SelectStatement parse(String sql) throws CoreException {
        return new SelectParser(sql).parseSelect();
    }

    /**
     * A string literal is kept with a leading quote mark and no closing one so operand can tell it
     * from a name: 'O''Brien' becomes the token 'O'Brien, the doubled quote collapsing to one.
     */
    private void tokenize(String sql) throws CoreException {
        int i = 0;
        int n = sql.length();
        while (i < n) {
            char c = sql.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '\'') {
                StringBuilder text = new StringBuilder("'");
                i++;
                while (true) {
                    if (i >= n) {
                        throw new CoreException("Unterminated string literal in: " + sql);
                    }
                    char d = sql.charAt(i++);
                    if (d == '\'') {
                        if (i < n && sql.charAt(i) == '\'') {
                            text.append('\'');
                            i++;
                        } else {
                            break;
                        }
                    } else {
                        text.append(d);
                    }
                }
                add(text.toString(), false);
            } else if (c == '[' || c == '"' || c == '`') {
                // Brackets close with ], the other quote characters with themselves; the closing
                // character cannot appear inside the name.
                char close = c == '[' ? ']' : c;
                int end = sql.indexOf(close, i + 1);
                if (end < 0) {
                    throw new CoreException("Unterminated quoted name in: " + sql);
                }
                add(sql.substring(i + 1, end), true);
                i = end + 1;
            } else if (Character.isLetterOrDigit(c) || c == '_' || c == '@') {
                int start = i;
                // A dot joins a word only when the word began with a digit and a digit follows, so
                // 3.14 stays one number while t.col yields t, . and col.
                while (i < n && (Character.isLetterOrDigit(sql.charAt(i)) || sql.charAt(i) == '_' || sql.charAt(i) == '@'
                        || (sql.charAt(i) == '.' && Character.isDigit(c) && i + 1 < n && Character.isDigit(sql.charAt(i + 1))))) {
                    i++;
                }
                add(sql.substring(start, i), false);
            } else if (i + 1 < n && (sql.startsWith("<>", i) || sql.startsWith("!=", i) || sql.startsWith("<=", i) || sql.startsWith(">=", i))) {
                add(sql.substring(i, i + 2), false);
                i += 2;
            } else {
                add(String.valueOf(c), false);
                i++;
            }
        }
    }

    private void add(String token, boolean isQuoted) {
        tokens.add(token);
        quoted.add(isQuoted);
    }

    /**
     * Past the last token an empty string marks the end, which callers test with isEmpty.
     */
    private String peek() {
        return position < tokens.size() ? tokens.get(position) : "";
    }

    private boolean peekKeyword(String keyword) {
        return position < tokens.size() && !quoted.get(position) && peek().equalsIgnoreCase(keyword);
    }

    private boolean accept(String keyword) {
        if (peekKeyword(keyword)) {
            position++;
            return true;
        }
        return false;
    }

    private void expect(String keyword) throws CoreException {
        if (!accept(keyword)) {
            throw new CoreException("Expected " + keyword + " but found '" + peek() + "'.");
        }
    }

    /**
     * Takes a quoted token of any text, or an unquoted one starting with a letter or _, so a
     * literal or number is refused where a name is needed.
     */
    private String name() throws CoreException {
        String token = peek();
        if (token.isEmpty() || !(quoted.get(position) || Character.isLetter(token.charAt(0)) || token.charAt(0) == '_')) {
            throw new CoreException("Expected a name but found '" + token + "'.");
        }
        position++;
        return token;
    }

    private SelectStatement parseSelect() throws CoreException {
        SelectStatement select = new SelectStatement();
        expect("SELECT");
        // The continue after * jumps to the while test, so SELECT *, a reads both items.
        do {
            if (accept("*")) {
                select.selectList.add(new WildcardColumn());
                continue;
            }
            Expression item = operand();
            // Without AS, any remaining token that is neither FROM nor a comma becomes the alias,
            // so SELECT a b FROM t names the column b.
            if (accept("AS") || (position < tokens.size() && !peekKeyword("FROM") && !peek().equals(","))) {
                item.setAlias(name());
            }
            select.selectList.add(item);
        } while (accept(","));
        expect("FROM");
        List<String> parts = new ArrayList<>();
        parts.add(name());
        while (accept(".")) {
            parts.add(name());
        }
        // Only the last three dotted parts count, read from the right: t gives the table alone,
        // f.t folder and table, c.f.t all three, and a fourth leading part is dropped.
        int count = parts.size();
        select.table = new TableReference(count > 2 ? parts.get(count - 3) : null, count > 1 ? parts.get(count - 2) : null, parts.get(count - 1), null);
        if (accept("WHERE")) {
            select.where = new FilterExpression();
            addConjuncts(condition(), select.where);
        }
        if (accept("LIMIT")) {
            try {
                // Past the end peek gives an empty string, which parseInt refuses like any
                // non-number; a negative limit fails too because - is its own token.
                select.limit = Integer.parseInt(peek());
            } catch (NumberFormatException e) {
                throw new CoreException("LIMIT takes a number, not '" + peek() + "'.");
            }
            position++;
        }
        // The semicolon is optional; any other leftover token fails the statement rather than
        // being ignored.
        accept(";");
        if (position < tokens.size()) {
            throw new CoreException("Unexpected '" + peek() + "' in the statement.");
        }
        return select;
    }

    /**
     * Flattens nested ANDs into filter entries, left before right: a=1 AND (b=2 OR c=3) AND d=4
     * gives a=1, the OR and d=4. An OR or NOT stays whole, and parentheses around ANDs leave no
     * node behind.
     */
    private static void addConjuncts(Expression condition, FilterExpression where) {
        if (condition instanceof LogicalExpression && ((LogicalExpression) condition).getOperator() == LogicalOperator.And) {
            addConjuncts(((LogicalExpression) condition).getLeft(), where);
            addConjuncts(((LogicalExpression) condition).getRight(), where);
        } else {
            where.add(condition);
        }
    }

    /**
     * OR binds loosest and chains to the left: a OR b OR c becomes (a OR b) OR c.
     */
    private Expression condition() throws CoreException {
        Expression left = conjunction();
        while (accept("OR")) {
            left = new LogicalExpression(LogicalOperator.Or, left, conjunction());
        }
        return left;
    }

    private Expression conjunction() throws CoreException {
        Expression left = negation();
        while (accept("AND")) {
            left = new LogicalExpression(LogicalOperator.And, left, negation());
        }
        return left;
    }

    /**
     * NOT takes only the next predicate or parenthesis, so NOT a = 1 AND b = 2 means (NOT a = 1)
     * AND b = 2.
     */
    private Expression negation() throws CoreException {
        if (accept("NOT")) {
            return new NotExpression(negation());
        }
        if (accept("(")) {
            Expression inner = condition();
            expect(")");
            return inner;
        }
        Expression left = operand();
        if (accept("IS")) {
            boolean not = accept("NOT");
            expect("NULL");
            return new ComparisonExpression(left, not ? ComparisonOperator.IS_NOT : ComparisonOperator.IS, null);
        }
        // Here NOT may only introduce LIKE or IN: NOT LIKE wraps the comparison in a
        // NotExpression, while NOT IN gets its own operator.
        boolean not = accept("NOT");
        if (accept("LIKE")) {
            Expression like = new ComparisonExpression(left, ComparisonOperator.LIKE, operand());
            return not ? new NotExpression(like) : like;
        }
        if (accept("IN")) {
            expect("(");
            List<Expression> items = new ArrayList<>();
            do {
                items.add(operand());
            } while (accept(","));
            expect(")");
            return new ComparisonExpression(left, not ? ComparisonOperator.NOT_IN : ComparisonOperator.IN, new ListExpression(items.toArray(new Expression[0])));
        }
        if (not) {
            throw new CoreException("Expected LIKE or IN after NOT but found '" + peek() + "'.");
        }
        ComparisonOperator operator;
        switch (peek()) {
            case "=":
                operator = ComparisonOperator.EQUAL;
                break;
            case "<>":
            case "!=":
                operator = ComparisonOperator.NOT_EQUAL;
                break;
            case "<":
                operator = ComparisonOperator.SMALLER;
                break;
            case ">":
                operator = ComparisonOperator.BIGGER;
                break;
            case "<=":
                operator = ComparisonOperator.SMALLER_EQUAL;
                break;
            case ">=":
                operator = ComparisonOperator.BIGGER_EQUAL;
                break;
            default:
                throw new CoreException("Expected a comparison but found '" + peek() + "'.");
        }
        position++;
        return new ComparisonExpression(left, operator, operand());
    }

    /**
     * Tries, in order, a string literal, an optionally negated number, NULL, a function call and a
     * column; quoted tokens are never literals, so [1] is a column name.
     */
    private Expression operand() throws CoreException {
        String token = peek();
        if (token.isEmpty()) {
            throw new CoreException("The statement ends too early.");
        }
        if (!quoted.get(position) && token.startsWith("'")) {
            position++;
            return new ValueExpression(new Value(ValueType.STRING, token.substring(1)));
        }
        boolean negative = token.equals("-");
        if (negative) {
            position++;
            token = peek();
        }
        // The minus is already consumed, so -5 yields 5 negated; a token such as 1.2.3 starts with
        // a digit but fails BigDecimal.
        if (!token.isEmpty() && !quoted.get(position) && Character.isDigit(token.charAt(0))) {
            position++;
            try {
                BigDecimal number = new BigDecimal(token);
                return new ValueExpression(new Value(ValueType.NUMBER, negative ? number.negate() : number));
            } catch (NumberFormatException e) {
                throw new CoreException("'" + token + "' is not a number.");
            }
        }
        if (accept("NULL")) {
            return new ValueExpression(new Value(ValueType.NULL, null));
        }
        String name = name();
        // A name followed by ( is a function: * becomes the lone WildcardColumn argument, as in
        // COUNT(*), and () gives no arguments.
        if (accept("(")) {
            ExpressionList<Expression> arguments = new ExpressionList<>();
            if (accept("*")) {
                arguments.add(new WildcardColumn());
            } else if (!peek().equals(")")) {
                do {
                    arguments.add(operand());
                } while (accept(","));
            }
            expect(")");
            return new FunctionCall(name, arguments);
        }
        // For a dotted column only the last part is kept, so t.col becomes the column col.
        while (accept(".")) {
            name = name();
        }
        return new ColumnReference(name);
    }
}
