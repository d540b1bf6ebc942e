package BrinoVel;

import java.util.ArrayList;
import java.util.List;

/**
 * The state a chain keeps while it runs: the steps executed so far, each with its nesting level.
 */
public class ChainContext {
    final List<String> executed = new ArrayList<>();

    public List<String> getExecuted() {
        return executed;
    }
}
