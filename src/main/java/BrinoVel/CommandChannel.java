package BrinoVel;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a session's command results go, in order.
 */
class CommandChannel {
    private final List<CommandResult> results = new ArrayList<>();

    void write(CommandResult result) {
        results.add(result);
    }

    List<CommandResult> getResults() {
        return results;
    }
}
