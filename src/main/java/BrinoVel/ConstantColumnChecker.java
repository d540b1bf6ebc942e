/*
 * Walks the select list and records a violation for each constant column, also adding an error to
 * the shared list when the rule settings are strict.
 */
package BrinoVel;

import java.util.List;

/**
 * Finds the select columns that are constants (a literal, or a call of literals only).
 */
class ConstantColumnChecker {
    private final String source;
    private final List<Exception> errors;

    /**
     * @param source what the statement came from, named in the messages when given
     */
    ConstantColumnChecker(String source, List<Exception> errors) {
        this.source = source;
        this.errors = errors;
    }

    void check(SelectStatement select, RuleSettings options, ValidationResult result) {
        // Positions count from 1, so a message reads Select column 2 (total) is a constant.
        int position = 0;
        for (Expression item : select.getSelectList()) {
            position++;
            if (isConstant(item)) {
                String message = "Select column " + position + (item.hasAlias() ? " (" + item.getAlias() + ")" : "")
                    + " is a constant" + (source == null ? "." : " in " + source + ".");
                result.addViolation(message);
                if (options.isStrict()) {
                    errors.add(new CoreException(message));
                }
            }
        }
    }

    private static boolean isConstant(Expression expression) {
        if (expression.isConstant()) {
            return true;
        }
        // A call counts as constant only if it has arguments and each, recursively, is constant:
        // f(1, g(2)) is, f(1, col) is not, and f() is only when its own isConstant says so.
        if (expression instanceof CallExpression && !((CallExpression) expression).getArguments().isEmpty()) {
            for (Expression argument : ((CallExpression) expression).getArguments()) {
                if (!isConstant(argument)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
