package BrinoVel;

import java.util.EnumSet;
import java.util.Set;

/**
 * Which validation rules run, and whether a violation is also an error.
 */
public class RuleSettings {
    private final Set<RuleType> enabled;
    private final boolean strict;

    public RuleSettings(Set<RuleType> enabled, boolean strict) {
        this.enabled = EnumSet.copyOf(enabled);
        this.strict = strict;
    }

    public boolean isEnabled(RuleType type) {
        return enabled.contains(type);
    }

    /**
     * Whether violations are errors too.
     */
    public boolean isStrict() {
        return strict;
    }
}
