package BrinoVel;

/**
 * A named item of an ItemList.
 */
class ItemEntry {
    final String name;
    final Object value;

    ItemEntry(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
