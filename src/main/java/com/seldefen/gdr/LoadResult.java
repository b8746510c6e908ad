/*
 * Pairs a list of loaded template ads with a view; the list is kept as passed, not copied.
 */
package com.seldefen.gdr;

import android.view.View;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class LoadResult {
    public final List<MMTemplateAd> ads;
    public final View view;

    public LoadResult(List<MMTemplateAd> ads, View view) {
        this.ads = ads;
        this.view = view;
    }
}
