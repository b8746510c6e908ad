package com.galmedor.ads;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldefen.gdr.AdUtils;
import com.seldefen.gdr.CloseClickListener;
import com.seldefen.gdr.DrawableUtils;
import com.seldefen.gdr.FeedAdLoadTask;
import com.seldefen.gdr.ImageLoader;
import com.seldefen.gdr.ScreenUtils;
import com.seldefen.gdr.VideoListenerAdapter;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 原生广告视图类
 */
public class NativeAdView extends FrameLayout {

    // 回调接口
    public interface Callback {
    }

    // 成员变量
    public Callback callback;
    public MMFeedAd feedAd;
    public MMFeedAd.FeedAdInteractionListener interactionListener;
    public ObjectAnimator ctaAnimator;
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean isLandscape = false;
    public int starCount = 5;
    public FrameLayout adContainer;

    public NativeAdView(Context context, int starCount) {
        super(context);
        this.starCount = starCount;
    }

    public void bindAd(MMFeedAd feedAd, MMFeedAd.FeedAdInteractionListener listener, Callback callback) {
        this.feedAd = feedAd;
        this.interactionListener = listener;
        this.callback = callback;
        this.isLandscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // 设置背景
        setBackgroundColor(Color.WHITE);

        // 创建主容器
        Context context = getContext();
        int padding = ScreenUtils.dp2px(context, 10.0F);
        int ctaMargin = ScreenUtils.dp2px(context, 50.0F);

        // 创建广告容器
        adContainer = new FrameLayout(context);
        FrameLayout.LayoutParams adContainerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        addView(adContainer, adContainerParams);

        // 创建内容布局
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.WHITE);

        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        contentParams.width = ScreenUtils.getScreenWidth(context);
        contentParams.height = ScreenUtils.getScreenHeight(context);
        adContainer.addView(contentLayout, contentParams);

        // 创建图片/视频容器
        FrameLayout adImageContainer = new FrameLayout(getContext());
        LinearLayout.LayoutParams imageContainerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        adImageContainer.setLayoutParams(imageContainerParams);
        contentLayout.addView(adImageContainer);

        // 创建图片视图
        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        imageView.setLayoutParams(imageParams);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        adImageContainer.addView(imageView);

        // 视频类型广告使用视频视图
        if (5 == feedAd.getPatternType()) {
            View videoView = feedAd.getVideoView(context);
            videoView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            ));
            adImageContainer.addView(videoView);
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            MMAdImage image = null;
            
            if (feedAd.getImageList() != null && feedAd.getImageList().size() > 0) {
                image = feedAd.getImageList().get(0);
                ImageLoader.with(context).load(imageView, image.getUrl());
            } else {
                if (feedAd.getIcon() != null) {
                    image = feedAd.getIcon();
                    ImageLoader.with(context).load(imageView, image.getUrl());
                }
            }
        }

        // 创建图标/标题层
        LinearLayout coverLayout = new LinearLayout(context);
        coverLayout.setOrientation(LinearLayout.VERTICAL);
        coverLayout.setGravity(Gravity.CENTER);
        coverLayout.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams layerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        layerParams.weight = 1.0f;
        layerParams.setMargins(0, dpToPx(30.0F), 0, 0);
        contentLayout.addView(coverLayout, layerParams);

        // 创建图标视图
        ImageView iconView = new ImageView(context);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int contentHeightDp = ScreenUtils.px2dp(context, screenHeight);
        boolean isSmallScreen = contentHeightDp < 320;
        iconView.setLayoutParams(new LinearLayout.LayoutParams(
                dpToPx(isSmallScreen ? 60.0F : 80.0F),
                dpToPx(isSmallScreen ? 60.0F : 80.0F)
        ));
        iconView.setBackgroundColor(Color.TRANSPARENT);
        coverLayout.addView(iconView);

        MMAdImage icon = feedAd.getIcon();
        if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
            ImageLoader.with(context).load(iconView, icon.getUrl());
        } else {
            iconView.setVisibility(View.GONE);
        }

        // 创建标题布局
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        titleParams.setMargins(dpToPx(10.0F), 0, dpToPx(5.0F), 0);
        titleParams.weight = 1.0f;
        coverLayout.addView(titleLayout, titleParams);

        // 获取标题文本
        String titleText = null;
        String title = feedAd.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleText = title;
        } else {
            titleText = feedAd.getDescription();
        }

        // 创建标题视图
        TextView titleView = new TextView(context);
        titleView.setTextSize(18.0F);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(titleText);
        LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        titleView.setLayoutParams(titleViewParams);
        titleViewParams.topMargin = padding;
        titleViewParams.gravity = Gravity.CENTER;
        titleLayout.addView(titleView);

        // 创建品牌标签视图
        TextView brandView = new TextView(context);
        brandView.setTextSize(10.0F);
        brandView.setTextColor(Color.WHITE);
        brandView.setSingleLine(true);
        brandView.setText(AdUtils.decrypt(new byte[]{},new byte[]{}));
        brandView.setBackgroundColor(Color.BLACK);
        brandView.getBackground().setAlpha(60);
        FrameLayout.LayoutParams brandParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        brandParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        adImageContainer.addView(brandView, brandParams);

        // 创建评分视图
        LinearLayout scoreContainer = new LinearLayout(context);
        scoreContainer.setOrientation(LinearLayout.VERTICAL);
        
        LinearLayout scoreStars = new LinearLayout(context);
        scoreStars.setOrientation(LinearLayout.HORIZONTAL);
        
        TextView scoreLabel = new TextView(context);
        scoreLabel.setText(AdUtils.decrypt(new byte[]{},new byte[]{}));
        scoreLabel.setTextColor(-26317);
        scoreLabel.setTextSize(20.0F);
        scoreLabel.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams scoreLabelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        scoreLabel.setLayoutParams(scoreLabelParams);
        scoreLabelParams.gravity = Gravity.CENTER_VERTICAL;
        scoreContainer.addView(scoreLabel);
        scoreContainer.addView(scoreStars);

        int starSize = ScreenUtils.dp2px(context, 20.0F);
        for (int i = 0; i < 5; i++) {
            StarView starView = new StarView(context);
            starView.setIndex(i);
            starView.setLayoutParams(new LinearLayout.LayoutParams(starSize, starSize));
            if (i < starCount) {
                starView.selected = true;
                starView.invalidate();
            } else {
                starView.setNoChooseFill(false);
            }
            scoreStars.addView(starView);
        }

        LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        scoreParams.gravity = Gravity.CENTER;
        if (isLandscape) {
            scoreParams.gravity = Gravity.RIGHT | Gravity.CENTER;
            coverLayout.addView(scoreContainer, scoreParams);
        } else {
            scoreParams.topMargin = padding;
            contentLayout.addView(scoreContainer, scoreParams);
        }

        // 创建CTA按钮
        TextView ctaView = new TextView(context);
        ctaView.setTextSize(18.0F);
        ctaView.setTextColor(Color.WHITE);
        ctaView.setSingleLine(true);
        ctaView.setGravity(Gravity.CENTER);
        ctaView.setTypeface(Typeface.DEFAULT_BOLD);
        int ctaPadding = dpToPx(10.0F);
        ctaView.setPadding(ctaPadding, ctaPadding, ctaPadding, ctaPadding);
        
        String ctaText = feedAd.getCTAText();
        if (TextUtils.isEmpty(ctaText)) {
            ctaView.setVisibility(View.GONE);
        } else {
            ctaView.setText(ctaText);
        }
        ctaView.setBackground(getDownloadViewGradientDrawable());
        
        FrameLayout.LayoutParams ctaParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        ctaParams.topMargin = padding;
        ctaParams.leftMargin = ctaMargin;
        ctaParams.rightMargin = ctaMargin;
        ctaParams.bottomMargin = dpToPx(60.0F);
        ctaView.setLayoutParams(ctaParams);
        contentLayout.addView(ctaView);
        
        this.ctaAnimator = AdUtils.createAnimator(ctaView);
        this.ctaAnimator.setRepeatCount(10);

        // 横屏处理
        if (isLandscape) {
            coverLayout.setVisibility(View.GONE);
            ctaView.setVisibility(View.GONE);
        }

        // 注册视图
        List<View> registerViews = new ArrayList<>();
        registerViews.add(this);
        List<View> ctaViews = new ArrayList<>();
        ctaViews.add(ctaView);
        FrameLayout.LayoutParams registerParams = new FrameLayout.LayoutParams(0, 0);
        feedAd.registerView(context, this, adContainer, registerViews, ctaViews, registerParams, interactionListener, new VideoListenerAdapter());

        // 创建关闭按钮
        TextView closeButton = new TextView(getContext());
        closeButton.setText(AdUtils.decrypt(new byte[]{},new byte[]{}));
        closeButton.setTextColor(Color.WHITE);
        closeButton.setTextSize(12.0F);
        closeButton.setBackground(getCloseViewGradientDrawable());
        
        int closePaddingH = dpToPx(5.0F);
        int closePaddingV = dpToPx(2.0F);
        closeButton.setPadding(closePaddingH, closePaddingV, closePaddingH, closePaddingV);
        
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
        closeParams.rightMargin = dpToPx(7.0F);
        closeParams.topMargin = ScreenUtils.getStatusBarHeight(getContext()) + closeParams.rightMargin;
        
        AdManager adManager = AdManager.Holder.INSTANCE;
        if (!adManager.isStrategyEnabled() || !adManager.isCloseBlocked(10)) {
            closeButton.setOnClickListener(new CloseClickListener(this));
        }
        adContainer.addView(closeButton, closeParams);

        // 5秒后自动关闭
        handler.postDelayed(closeRunnable, 5000L);
    }

    // 获取CTA按钮渐变背景
    private GradientDrawable getDownloadViewGradientDrawable() {
        int strokeWidth = dpToPx(1.0F);
        int cornerRadius = dpToPx(20.0F);
        int strokeColor = parseColor(AdUtils.decrypt(new byte[]{},new byte[]{}));
        int fillColor = parseColor(AdUtils.decrypt(new byte[]{},new byte[]{}));
        
        GradientDrawable drawable = DrawableUtils.createDrawable(fillColor);
        drawable.setCornerRadius(cornerRadius);
        drawable.setCornerRadii(new float[]{
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
        });
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    // A hidden colour that does not parse falls back to the call-to-action blue.
    private static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.rgb(33, 150, 243);
        }
    }

    // 获取关闭按钮渐变背景
    private GradientDrawable getCloseViewGradientDrawable() {
        int strokeWidth = dpToPx(1.0F);
        int cornerRadius = dpToPx(10.0F);
        int strokeColor = Color.GRAY;
        int fillColor = Color.GRAY;
        
        GradientDrawable drawable = DrawableUtils.createDrawable(fillColor);
        drawable.setCornerRadius(cornerRadius);
        drawable.setCornerRadii(new float[]{
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
        });
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isLandscape && ctaAnimator != null) {
            ctaAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ctaAnimator != null) {
            ctaAnimator.cancel();
        }
    }

    // 自动关闭Runnable
    public Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            NativeAdView.destroy(NativeAdView.this);
        }
    };

    // 销毁广告
    public static void destroy(NativeAdView nativeAdView) {
        if (nativeAdView.callback != null) {
            AdLoadCallback adLoadCallback = (AdLoadCallback) nativeAdView.callback;
            AdManager adManager = adLoadCallback.loader.adManager;
            Objects.requireNonNull(adManager);
            try {
                if (adManager.feedAd != null) {
                    adManager.feedAd.destroy();
                    adManager.feedAd = null;
                }
            } catch (Throwable ignored) {
            }
            FeedAdLoadTask loadTask = adLoadCallback.loader;
            AdManager.notifyResult(loadTask.adManager, loadTask.adCallback, 2);
        }
        nativeAdView.handler.removeCallbacks(nativeAdView.closeRunnable);
    }

    // dp转px
    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getContext().getResources().getDisplayMetrics()
        );
    }
}
