package BrinoVel;

import java.util.List;

/**
 * A rule a statement is validated against. check() runs validate() for the statements the rule
 * applies to; errors collects the violations that are errors.
 */
abstract class ValidationRule {
    protected final RuleType type;
    protected final RuleSettings options;
    protected final List<Exception> errors;

    protected ValidationRule(RuleType type, RuleSettings settings, List<Exception> errors) {
        this.type = type;
        this.options = settings;
        this.errors = errors;
    }

    /**
     * Validates the statement when the rule applies to it.
     */
    public void check(ParsedStatement statement, ValidationResult result) {
        if (appliesTo(statement)) {
            validate(statement, result);
        }
    }

    public abstract void validate(ParsedStatement statement, ValidationResult result);

    protected abstract boolean appliesTo(ParsedStatement statement);

    /**
     * The rule is enabled and the statement is a SELECT.
     */
    protected boolean isSupported(ParsedStatement statement) {
        return options.isEnabled(type) && statement instanceof SelectStatement;
    }
}
