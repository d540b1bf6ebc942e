package BrinoVel;

/**
 * What an expression was bound to: the entity (table) of its columns.
 */
public class EntityInfo {
    private final String name;

    public EntityInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
