/*
 * Picks readable text for a mediation error: its message, else its external error code, else the
 * caller's default; getErrorMessage and describe return the same.
 */
package com.seldefen.gdr;

import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdError;

public final class ErrorUtils {
    /**
     * A null error, or one whose message and external code are both empty, yields defaultValue,
     * which may itself be null.
     */
    public static String getMessage(MMAdError error, String defaultValue) {
        if (error == null) {
            return defaultValue;
        }
        if (!TextUtils.isEmpty(error.errorMessage)) {
            return error.errorMessage;
        }
        if (!TextUtils.isEmpty(error.externalErrorCode)) {
            return error.externalErrorCode;
        }
        return defaultValue;
    }

    public static String getErrorMessage(MMAdError error, String defaultValue) {
        return getMessage(error, defaultValue);
    }

    public static String describe(MMAdError error, String defaultValue) {
        return getMessage(error, defaultValue);
    }
}
