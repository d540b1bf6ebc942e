package BrinoVel;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A pattern of element names: "/root/item" matches item elements that are children of the
 * document element root; a pattern without a leading "/", such as "item" or "list/item", matches
 * elements whose path ends that way at any depth; "*" stands for any one name.
 */
class FilterRule {
    private String pattern;
    private final Map<ElementFrame, String> paths = new WeakHashMap<>();

    void setPattern(String pattern) {
        this.pattern = pattern.trim();
    }

    String getName() {
        return pattern;
    }

    /**
     * Records the path of a newly opened element from its parent's.
     */
    void update(ElementFrame parent, ElementFrame frame) {
        String parentPath = parent == null ? "" : paths.getOrDefault(parent, "");
        paths.put(frame, parentPath + "/" + frame.getName());
    }

    boolean matches(ElementFrame frame) {
        String path = paths.get(frame);
        if (path == null) {
            return false;
        }
        String[] steps = path.substring(1).split("/");
        boolean anchored = pattern.startsWith("/");
        String[] wanted = (anchored ? pattern.substring(1) : pattern).split("/");
        if (wanted.length > steps.length || (anchored && wanted.length != steps.length)) {
            return false;
        }
        int offset = steps.length - wanted.length;
        for (int i = 0; i < wanted.length; i++) {
            if (!wanted[i].equals("*") && !wanted[i].equals(steps[offset + i])) {
                return false;
            }
        }
        return true;
    }
}
