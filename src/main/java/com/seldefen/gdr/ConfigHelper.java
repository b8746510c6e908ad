package com.seldefen.gdr;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import org.json.JSONObject;

public final class ConfigHelper {
    public static int mode = 0;
    public static int configValue = 0;

    public static void init(Context context, String packageName) {
        FullScreenAdManager.getInstance().init(context);
    }

    // Reads the strategy values from the config stored under the key it was fetched by; all stay off without one.
    public static void load(Context context) {
        try {
            FullScreenAdManager manager = FullScreenAdManager.getInstance();
            String json = manager.readConfig(manager.configKey);
            JSONObject jSONObject = new JSONObject(TextUtils.isEmpty(json) ? "{}" : json);
            mode = jSONObject.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 0);
            configValue = jSONObject.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 0);
            SettingsManager.getInstance().enabled = jSONObject.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 0) == 1;
            AdSwitch.enabled = jSONObject.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 0) == 1;
            AdSwitch.closeStyle = jSONObject.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 0) == 1;
        } catch (Throwable ignored) {
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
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
