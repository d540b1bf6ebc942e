package BrinoVel;

import java.util.List;

final class ConstantColumnCondition extends ValidationRule {
    public ConstantColumnCondition(RuleSettings settings, List<Exception> errors) {
        super(RuleType.ConstantColumn, settings, errors);
    }

    @Override
    public void validate(ParsedStatement statement, ValidationResult result) {
        ConstantColumnChecker checker = new ConstantColumnChecker(null, this.errors);
        // The statement is cast to SelectStatement, so any other statement type throws
        // ClassCastException here.
        checker.check((SelectStatement)statement, this.options, result);
    }

    @Override
    protected boolean appliesTo(ParsedStatement statement) {
        return this.isSupported(statement);
    }
}
