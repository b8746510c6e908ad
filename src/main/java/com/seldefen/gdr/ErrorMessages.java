/*
 * Returns the given text, or the code as a string when the text is null or empty: (7, "") gives
 * "7".
 */
package com.seldefen.gdr;

import android.text.TextUtils;

public final class ErrorMessages {
    public static String describe(int code, String defaultValue) {
        return TextUtils.isEmpty(defaultValue) ? String.valueOf(code) : defaultValue;
    }
}
