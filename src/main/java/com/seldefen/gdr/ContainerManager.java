/*
 * Returns the parent view group it is given, unchanged, from one shared instance; the activity and
 * gravity arguments are not used, and attach gives the same result as obtainContainer.
 */
package com.seldefen.gdr;

import android.app.Activity;
import android.view.ViewGroup;

public class ContainerManager {
    private static final ContainerManager INSTANCE = new ContainerManager();

    public static ContainerManager getInstance() {
        return INSTANCE;
    }

    public ViewGroup obtainContainer(Activity activity, int gravity, ViewGroup parent) {
        return parent;
    }

    public ViewGroup attach(Activity activity, int gravity, ViewGroup parent) {
        return obtainContainer(activity, gravity, parent);
    }
}
