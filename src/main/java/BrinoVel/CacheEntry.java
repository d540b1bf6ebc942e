package BrinoVel;

import java.util.Vector;

/**
 * The settings cached for one path, with the file's modification time when they were stored.
 */
class CacheEntry {
    String path;
    long lastModified;
    Vector<ConfigEntry> value;
}
