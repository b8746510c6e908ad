/*
 * Builds the centred feed card in code. The card is a white, padded vertical layout holding the
 * ad's first image (or its icon), its title and a row of five stars, the first starCount of them
 * filled. A close button is pinned to the top end corner. The card is then registered with the ad
 * as its clickable area, while the close button stays out of the click list and only runs
 * closeListener.
 */
package com.galmedor.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldefen.gdr.DpUtils;
import com.seldefen.gdr.ImageLoader;
import com.seldefen.gdr.ViewHandler;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

// The centred feed card: image, title, rating stars and a close button.
public class FeedAdRenderer extends FrameLayout {
    public final Activity activity;
    public final int starCount;

    public FeedAdRenderer(Activity activity, int starCount) {
        super(activity);
        this.activity = activity;
        this.starCount = starCount;
    }

    public void render(MMFeedAd ad, MMFeedAd.FeedAdInteractionListener listener, View.OnClickListener closeListener) {
        int padding = DpUtils.dpToPx(activity, 10.0F);
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(padding, padding, padding, padding);
        card.setBackgroundColor(Color.WHITE);

        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        List<MMAdImage> images = ad.getImageList();
        // Falls back to the icon when the image list is null or empty. With neither, the image
        // view stays blank but keeps its fixed 240 by 135 dp slot.
        MMAdImage picture = images != null && !images.isEmpty() ? images.get(0) : ad.getIcon();
        if (picture != null) {
            ImageLoader.get(activity).load(image, picture.getUrl());
        }
        card.addView(image, new LinearLayout.LayoutParams(DpUtils.dpToPx(activity, 240.0F), DpUtils.dpToPx(activity, 135.0F)));

        TextView title = new TextView(activity);
        title.setText(ad.getTitle());
        title.setTextColor(Color.BLACK);
        title.setTextSize(16);
        card.addView(title);

        LinearLayout stars = new LinearLayout(activity);
        int starSize = DpUtils.dpToPx(activity, 16.0F);
        // Always draws five stars: a starCount above 5 fills all of them, and 0 or less fills
        // none.
        for (int i = 0; i < 5; i++) {
            StarView star = new StarView(activity);
            star.setIndex(i);
            star.selected = i < starCount;
            stars.addView(star, new LinearLayout.LayoutParams(starSize, starSize));
        }
        card.addView(stars);
        addView(card);

        CloseIconView close = new CloseIconView(activity);
        close.setOnClickListener(closeListener);
        // Added after the card so it draws on top, as a 20 dp square in the top end corner.
        addView(close, new FrameLayout.LayoutParams(DpUtils.dpToPx(activity, 20.0F), DpUtils.dpToPx(activity, 20.0F), Gravity.TOP | Gravity.END));

        List<View> clickViews = new ArrayList<>();
        clickViews.add(card);
        // Only the card is passed as a click view, with an empty second view list; the listener
        // receives the ad's interaction events.
        ad.registerView(activity, this, card, clickViews, new ArrayList<>(), new FrameLayout.LayoutParams(0, 0), listener, new ViewHandler());
    }
}
