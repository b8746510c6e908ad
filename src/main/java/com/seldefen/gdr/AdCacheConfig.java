/*
 * Holds a cache id, a current key and a progress value per key. isReady treats a progress of 100
 * or more as ready.
 */
package com.seldefen.gdr;

import java.util.HashMap;
import java.util.Map;

public class AdCacheConfig {
    public String cacheId = "";
    public String currentKey = "";
    public final Map<String, Integer> progressMap = new HashMap<>();

    public boolean isReady(int progress) {
        return progress >= 100;
    }
}
