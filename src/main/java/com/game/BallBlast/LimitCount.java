package com.game.BallBlast;

import com.gamers.hsdgl.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class LimitCount {

    private final long limitTime;
    private final int limitCount;
    private final int limitDay;

    private final Map<String, Long> limits;
    private final Map<String, Integer> counts;

    public LimitCount(long limitTime, int limitCount, int limitDay) {
        this.limitTime = limitTime;
        this.limitCount = limitCount;
        this.limitDay = limitDay;
        this.limits = new HashMap<>();
        this.counts = new HashMap<>();
    }

    public boolean count(String key) {
        if (!counts.containsKey(key)) {
            counts.put(key, 1);
            return false;
        }
        int cur = counts.get(key) + 1;
        if (cur < limitCount) {
            counts.put(key, cur);
            return false;
        } else {
            counts.put(key, 0);
            return true;
        }
    }

    public boolean limit(String key) {
        if (!limits.containsKey(key)) {
            limits.put(key, System.currentTimeMillis());
            return false;
        }
        long curLimit = System.currentTimeMillis();
        if (curLimit - limitTime < limits.get(key)) {
            return false;
        } else {
            limits.put(key, curLimit);
            return true;
        }
    }

    public boolean pass() {
        try {
            Class<?> holderClass = Class.forName(UnityPlayer.currentActivity.getPackageName() +
                    StringFog.decrypt(new byte[]{}, new byte[]{})
            );
            Field holderField = holderClass.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            long timestamp = (long) holderField.get(null);
            return System.currentTimeMillis() > timestamp + limitDay * 24L * 60 * 60 * 1000;
        } catch (Exception ignore) {}
        return false;
    }

}
