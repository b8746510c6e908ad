/*
 * Reports whether the context holds a permission, answering false for a null context, an empty
 * name, a denial, or any Throwable from the check.
 */
package com.seldefen.gdr;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        if (context == null || TextUtils.isEmpty(permission)) {
            return false;
        }
        try {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
