/*
 * Full-screen video load listener that also carries a placement id string for its subclasses.
 */
package com.seldefen.gdr;

import com.bytedance.sdk.openadsdk.TTAdNative;

public abstract class FullScreenVideoListener implements TTAdNative.FullScreenVideoAdListener {
    public String placementId;
}
