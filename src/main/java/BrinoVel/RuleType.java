package BrinoVel;

/**
 * The kinds of validation rules.
 */
public enum RuleType {
    ConstantColumn
}
