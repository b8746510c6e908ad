/*
 * Helpers for the ad layer: converting bytes to text, parsing numbers leniently, building a pulse
 * animation, and splitting a raw ad id at its first underscore into a code and a slot.
 */
package com.seldefen.gdr;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.Map;

public final class AdUtils {
    public static int iconSize = 0;

    public static String decode(byte[] data, byte[] key) {
        // new String(data) uses the platform's default charset, and the key is not applied.
        return new String(data);
    }

    public static String getText(byte[] data, byte[] key) {
        return new String(data);
    }

    public static String decrypt(byte[] data, byte[] key) {
        return new String(data);
    }

    public static long toLong(String value) {
        // A null or empty value gives 0.
        if (TextUtils.isEmpty(value)) {
            return 0L;
        }
        try {
            // Parsing as a double accepts decimals and exponents, and the cast truncates toward
            // zero, so "-3.7" gives -3 and "1e3" gives 1000. Any parse failure gives 0.
            return (long) Double.parseDouble(value.trim());
        } catch (Throwable ignored) {
            return 0L;
        }
    }

    public static long formatWeight(String weight) {
        return toLong(weight);
    }

    public static ObjectAnimator createAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.1f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.1f, 1.0f));
        // Each pulse takes one second, scaling from 100% to 110% and back.
        animator.setDuration(1000L);
        return animator;
    }

    public static String getRawAdId(TTFullScreenVideoAd ad) {
        try {
            Map<String, Object> info = ad.getMediaExtraInfo();
            // A null map or a missing entry gives "", and any exception thrown by the ad is
            // swallowed.
            Object value = info != null ? info.get(decode(new byte[]{}, new byte[]{})) : null;
            return value != null ? String.valueOf(value) : "";
        } catch (Throwable ignored) {
            return "";
        }
    }

    public static String toAdCode(String rawAdId) {
        if (TextUtils.isEmpty(rawAdId)) {
            return "";
        }
        int index = rawAdId.indexOf('_');
        // Returns the text before the first underscore; for example, "abc_12" gives "abc". With no
        // underscore, or one only at the start, the whole id is returned.
        return index > 0 ? rawAdId.substring(0, index) : rawAdId;
    }

    public static String toAdSlot(String rawAdId) {
        if (TextUtils.isEmpty(rawAdId)) {
            return "";
        }
        int index = rawAdId.indexOf('_');
        // Returns the text after the first underscore; for example, "abc_12" gives "12". Without
        // an underscore the slot is empty.
        return index >= 0 ? rawAdId.substring(index + 1) : "";
    }

    public static boolean checkNeedsPermission(String adCode) {
        // True only when a dot appears after the first character; for example, "a.b" counts but
        // ".ab" does not.
        return !TextUtils.isEmpty(adCode) && adCode.indexOf('.') > 0;
    }
}
