package BrinoVel;

import java.io.File;
import java.util.Vector;

class FileCache {
   private Vector<CacheEntry> entries = new Vector<>();

   public void store(String path, Vector<ConfigEntry> settings) {
      synchronized(this.entries) {
         // A file missing at store time is recorded with time 0. get then returns that entry
         // without checking the file.
         long lastModified = 0L;
         if (new File(path).exists()) {
            lastModified = (new File(path)).lastModified();
         }

         // An existing entry for the path is overwritten in place, so each path has at most one
         // entry.
         CacheEntry entry = this.findEntry(path);
         if (entry == null) {
            entry = new CacheEntry();
            this.entries.add(entry);
         }

         entry.path = path;
         entry.lastModified = lastModified;
         entry.value = settings;
      }
   }

   public Vector<ConfigEntry> get(String path) {
      synchronized(this.entries) {
         CacheEntry entry = this.findEntry(path);
         // Example: stored at time T, the file is then modified to T2, so this lookup returns null
         // until store is called again.
         if (entry != null && (entry.lastModified == 0L || entry.lastModified == (new File(path)).lastModified())) {
            return entry.value;
         }
      }

      return null;
   }

   private CacheEntry findEntry(String path) {
      for(int i = 0; i < this.entries.size(); ++i) {
         // Paths are compared with TextUtils.matches, and the first matching entry wins.
         if (TextUtils.matches(this.entries.get(i).path, path)) {
            return this.entries.get(i);
         }
      }

      return null;
   }
}
