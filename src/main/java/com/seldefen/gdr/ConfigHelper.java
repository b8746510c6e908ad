/*
 * Static helpers around the shared FullScreenAdManager: init attaches its two config stores, and
 * load copies three on/off flags from the stored config into SettingsManager and AdSwitch. The
 * package check reports whether a package is installed, and isInstalled, isCached and
 * isTemplateSupported each return exactly that answer. load reads under manager.configKey, so it
 * sees the key last passed to fetchConfig.
 */
package com.seldefen.gdr;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import org.json.JSONObject;

public final class ConfigHelper {

    /**
     * The packageName argument is not used; only the context reaches the manager.
     */
    public static void init(Context context, String packageName) {
        FullScreenAdManager.getInstance().init(context);
    }

    // Reads the strategy values from the config stored under the key it was fetched by; all stay off without one.
    public static void load(Context context) {
        // Any Throwable is swallowed; if the JSON fails to parse, none of the three flags is
        // touched and each keeps its earlier value.
        try {
            FullScreenAdManager manager = FullScreenAdManager.getInstance();
            String json = manager.readConfig(manager.configKey);
            // A missing config becomes "{}", so each optInt below falls back to 0 and every flag
            // turns false.
            JSONObject config = new JSONObject(TextUtils.isEmpty(json) ? "{}" : json);
            // A flag is on only when its field holds the integer 1; a missing field, 0 or 2 all
            // give false.
            SettingsManager.getInstance().enabled = config.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 0) == 1;
            AdSwitch.enabled = config.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 0) == 1;
            AdSwitch.closeStyle = config.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 0) == 1;
        } catch (Throwable ignored) {
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // A null context or an empty name is answered false without asking the package manager.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 request no extra details; an absent package throws NameNotFoundException,
            // which becomes false below.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    public static boolean isCached(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    public static boolean isTemplateSupported(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }
}
