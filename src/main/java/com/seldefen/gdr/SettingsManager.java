package com.seldefen.gdr;

/**
 * Holds one eagerly created instance with a single on/off flag, which ConfigHelper.load sets from
 * the stored config.
 */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    public boolean enabled = false;

    public static SettingsManager getInstance() {
        return INSTANCE;
    }
}
