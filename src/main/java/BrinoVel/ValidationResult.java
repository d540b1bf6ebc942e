/*
 * Collects violation messages in order; a result is valid only while none has been added.
 */
package BrinoVel;

import java.util.ArrayList;
import java.util.List;

/**
 * The violations validation found.
 */
public class ValidationResult {
    private final List<String> violations = new ArrayList<>();

    public void addViolation(String message) {
        violations.add(message);
    }

    public List<String> getViolations() {
        // The list itself is returned, so changes callers make to it show here.
        return violations;
    }

    public boolean isValid() {
        return violations.isEmpty();
    }
}
