package com.seldefen.gdr;

import java.util.Collection;

// Positions whose ads are kept for later; the stores are the position lists of the config.
public class CacheManager {
    public static class Holder {
        public static final CacheManager INSTANCE = new CacheManager();
    }

    public boolean containsPrimary(Object store, String positionId, int type) {
        return store instanceof Collection && ((Collection<?>) store).contains(positionId);
    }

    public boolean containsSecondary(Object store, String positionId, int type) { return containsPrimary(store, positionId, type); }
    public boolean isCachedAd(Object store, String positionId, int type) { return containsPrimary(store, positionId, type); }
    public boolean isCachedAdInGroup(Object store, String positionId, int type) { return containsPrimary(store, positionId, type); }
}
