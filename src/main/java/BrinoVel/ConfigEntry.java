package BrinoVel;

/**
 * One configuration setting: "Name=Value" text, or an index, name, value and extra.
 */
public class ConfigEntry {
    public final int index;
    public final String name;
    public final String value;
    public final String extra;

    /**
     * A setting from "Name=Value" text; text without "=" names a setting with no value.
     */
    public ConfigEntry(String setting) {
        int eq = setting.indexOf('=');
        this.index = -1;
        this.name = (eq < 0 ? setting : setting.substring(0, eq)).trim();
        this.value = eq < 0 ? null : setting.substring(eq + 1);
        this.extra = null;
    }

    public ConfigEntry(int index, String name, String value, String extra) {
        this.index = index;
        this.name = name;
        this.value = value;
        this.extra = extra;
    }
}
