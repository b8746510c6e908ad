/*
 * Holds string values by key for one numbered store, reading memory first and then, after attach,
 * the SharedPreferences file named from the class name plus the index. save and setTimestamp write
 * to both once preferences are attached; before that, values live only in memory. Every method is
 * synchronized on the store.
 */
package com.seldefen.gdr;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

// Config values by key, kept in memory and, once attached, in SharedPreferences.
public class ConfigStore {
    /**
     * Appended to the preferences file name, so stores with different indexes never share a file.
     */
    public final int index;
    public final Map<String, String> values = new HashMap<>();
    public SharedPreferences prefs;
    public long timestamp = 0L;

    public ConfigStore(int i) {
        this.index = i;
    }

    /**
     * Only the first call with a non-null context opens the file; later calls change nothing, and
     * the stored timestamp replaces the in-memory one.
     */
    public synchronized void attach(Context context) {
        if (this.prefs == null && context != null) {
            this.prefs = context.getSharedPreferences(ConfigStore.class.getName() + this.index, Context.MODE_PRIVATE);
            this.timestamp = this.prefs.getLong(ConfigStore.class.getSimpleName(), this.timestamp);
        }
    }

    /**
     * A null key and a key found nowhere both give "", never null.
     */
    public synchronized String get(String key) {
        if (key == null) {
            return "";
        }
        String value = this.values.get(key);
        if (value == null && this.prefs != null) {
            value = this.prefs.getString(key, null);
        }
        return value != null ? value : "";
    }

    public synchronized void save(String key, String value) {
        if (key == null) {
            return;
        }
        this.values.put(key, value);
        if (this.prefs != null) {
            // apply() writes the file in the background; the in-memory map already holds the
            // value, so a following get sees it at once.
            this.prefs.edit().putString(key, value).apply();
        }
    }

    public synchronized void setTimestamp(long time) {
        this.timestamp = time;
        if (this.prefs != null) {
            // Kept under the class's simple name, the same key attach reads it back from.
            this.prefs.edit().putLong(ConfigStore.class.getSimpleName(), time).apply();
        }
    }
}
