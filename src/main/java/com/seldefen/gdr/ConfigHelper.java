package com.seldefen.gdr;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ConfigHelper {
    public static int configValue = 0;
    public static int mode = 0;
    public static String packageName = "";

    public static void init(Context context, String packageName) {
        ConfigHelper.packageName = packageName;
    }

    public static void load(Context context) {
        configValue = context.getSharedPreferences(packageName, Context.MODE_PRIVATE).getInt(AdUtils.decode(new byte[]{}, new byte[]{}), 0);
        mode = configValue;
    }

    public static boolean isAppInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    public static boolean isInstalled(Context context, String pkg) { return isAppInstalled(context, pkg); }
    public static boolean isCached(Context context, String pkg) { return isAppInstalled(context, pkg); }
    public static boolean isTemplateSupported(Context context, String pkg) { return isAppInstalled(context, pkg); }
}
