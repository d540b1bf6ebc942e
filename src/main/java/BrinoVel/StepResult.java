package BrinoVel;

/**
 * The result of a chain step: whether it succeeded and what it gave.
 */
public class StepResult {
    private final boolean success;
    private final Object value;

    public StepResult(boolean success, Object value) {
        this.success = success;
        this.value = value;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getValue() {
        return value;
    }
}
