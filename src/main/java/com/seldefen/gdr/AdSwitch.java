/*
 * Three global flags, each false by default and read through static getters. The fields are
 * public, so any code can change them.
 */
package com.seldefen.gdr;

public final class AdSwitch {
    public static boolean enabled = false;
    public static boolean closeStyle = false;
    public static boolean disabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isCloseStyle() {
        return closeStyle;
    }

    public static boolean isDisabled() {
        return disabled;
    }
}
