package BrinoVel;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a module and keeps its error log.
 */
public class ModuleHost {
    public final Module module;
    public final ErrorLog errorLog = new ErrorLog();

    public ModuleHost(String moduleName) {
        this.module = new Module(moduleName);
    }

    /**
     * A hosted module.
     */
    public static class Module {
        public final String name;

        Module(String name) {
            this.name = name;
        }
    }

    /**
     * The errors logged by a module, each as module, entity and message.
     */
    public static class ErrorLog {
        private final List<String[]> entries = new ArrayList<>();

        public void add(String module, String entity, String message) {
            entries.add(new String[]{module, entity, message});
        }

        public List<String[]> getEntries() {
            return entries;
        }
    }
}
