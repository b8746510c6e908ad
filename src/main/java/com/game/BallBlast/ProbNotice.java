package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gamers.hsdgl.mi.StringFog;
import com.seldefen.gdr.IconClickListener;
import com.seldefen.gdr.NoticeTask;

public class ProbNotice {
    private final Activity context;
    private ViewGroup decorView;
    private FrameLayout container;
    private ImageView iconView;
    private TextView infoView;
    private ScrollView scrollView;
    private String infoText;

    private int dp2px(int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public ProbNotice(Activity context) {
        this(context, "");
    }

    public ProbNotice(Activity context, String infoText) {
        this.context = context;
        this.infoText = infoText;
    }

    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private void toggleInfoBox() {
        FrameLayout.LayoutParams svParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        infoView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        params.width = Math.min(infoView.getMeasuredWidth(), (int) (getScreenWidth() * 0.7));
        params.topMargin = svParams.topMargin;
        if (svParams.leftMargin + iconView.getWidth() / 2 < getScreenWidth() / 2) {
            params.leftMargin = svParams.leftMargin + iconView.getWidth();
        } else {
            params.leftMargin = svParams.leftMargin - params.width;
        }
        scrollView.setLayoutParams(params);
        if (scrollView.getVisibility() == View.VISIBLE) {
            scrollView.animate()
                    .alpha(0)
                    .setDuration(200)
                    .withEndAction(new NoticeTask(ProbNotice.this, 3))
                    .start();
        } else {
            scrollView.setAlpha(0);
            scrollView.setVisibility(View.VISIBLE);
            scrollView.animate()
                    .alpha(1)
                    .setDuration(200)
                    .start();
        }
    }

    private void setupViews() {
        container = new FrameLayout(context);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(containerParams);

        iconView = new ImageView(context);
        int resId = context.getResources().getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}), context.getPackageName());
        if (resId > 0) iconView.setImageResource(resId);
        else iconView.setImageResource(android.R.drawable.ic_menu_report_image);
        int imageSize = dp2px(58);
        FrameLayout.LayoutParams ivParams = new FrameLayout.LayoutParams(imageSize, imageSize);
        ivParams.leftMargin = 0;
        ivParams.topMargin = (int)( getScreenHeight() * 0.7 );
        iconView.setLayoutParams(ivParams);
        container.addView(iconView);

        scrollView = new ScrollView(context);
        FrameLayout.LayoutParams svParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(svParams);

        infoView = new TextView(context);
        infoView.setBackgroundColor(0xCCFFFFFF);
        infoView.setTextColor(0xFF000000);
        infoView.setPadding(20, 20, 20, 20);
        infoView.setText(infoText);
        scrollView.addView(infoView);
        scrollView.setVisibility(View.GONE);

        container.addView(scrollView);

        iconView.setOnClickListener(new IconClickListener(ProbNotice.this));

        setupDragLogic();

        container.setClipChildren(false);
        container.setClipToPadding(false);
    }

    private void setupDragLogic() {
        iconView.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private int origX, origY;
            private boolean isDragging = false;
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        origX = params.leftMargin;
                        origY = params.topMargin;
                        isDragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (scrollView.getVisibility() == View.VISIBLE) {
                            return true;
                        }
                        int dx = (int) (event.getRawX() - downX);
                        int dy = (int) (event.getRawY() - downY);
                        if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                            isDragging = true;
                        }
                        if (isDragging) {
                            int newLeft = origX + dx;
                            int newTop = origY + dy;
                            // 拖动时也限制在屏幕内
                            int maxLeft = getScreenWidth() - v.getWidth();
                            int maxTop = getScreenHeight() - v.getHeight();
                            newLeft = Math.max(0, Math.min(newLeft, maxLeft));
                            newTop = Math.max(0, Math.min(newTop, maxTop));
                            params.leftMargin = newLeft;
                            params.topMargin = newTop;
                            v.setLayoutParams(params);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!isDragging) {
                            iconView.performClick();
                        } else {
                            // 吸附到最近屏幕边缘
                            int centerX = params.leftMargin + v.getWidth() / 2;
                            int screenWidth = getScreenWidth();
                            if (centerX < screenWidth / 2) {
                                params.leftMargin = 0;
                            } else {
                                params.leftMargin = screenWidth - v.getWidth();
                            }
                            v.setLayoutParams(params);
                            iconView.bringToFront();
                        }
                        return true;
                }
                return false;
            }
        });
    }

    public void show() {
        show(null);
    }

    public void show(String txt) {
        if (decorView == null) {
            decorView = (ViewGroup) context.getWindow().getDecorView();
            setupViews();
        }
        if (txt != null && !txt.isEmpty()) {
            infoText = txt;
            infoView.setText(txt);
        }
        if (container.getParent() == null) {
            decorView.post(new NoticeTask(ProbNotice.this, 2));
        }
    }

    private void removeContainer() {
        decorView.removeView(container);
    }

    private void hideScrollView() {
        scrollView.setVisibility(View.GONE);
    }

    private void onIconClicked(View v) {
        toggleInfoBox();
    }

    private void addContainer() {
        decorView.addView(container);
        container.bringToFront();
        iconView.bringToFront();
    }

    private void hideScrollViewAfterToggleBody() {
        scrollView.setVisibility(View.GONE);
    }

    public void hide() {
        if (container != null && container.getParent() != null) {
            if (scrollView.getVisibility() == View.VISIBLE) {
                scrollView.animate()
                        .alpha(0)
                        .setDuration(200)
                        .withEndAction(new NoticeTask(ProbNotice.this, 0))
                        .start();
            }
            decorView.post(new NoticeTask(ProbNotice.this, 1));
        }
    }

    public static void dispatchIconClick(ProbNotice notice, View view) {
        notice.onIconClicked(view);
    }

    public static void dispatchRemoveContainer(ProbNotice notice) {
        notice.removeContainer();
    }

    public static int screenWidthOf(ProbNotice notice) {
        return notice.getScreenWidth();
    }

    public static ImageView iconViewOf(ProbNotice notice) {
        return notice.iconView;
    }

    public static void dispatchHideScrollView(ProbNotice notice) {
        notice.hideScrollView();
    }

    public static int screenHeightOf(ProbNotice notice) {
        return notice.getScreenHeight();
    }

    public static ScrollView scrollViewOf(ProbNotice notice) {
        return notice.scrollView;
    }

    public static void dispatchHideScrollViewAfterToggle(ProbNotice notice) {
        notice.hideScrollViewAfterToggleBody();
    }

    public static void dispatchAddContainer(ProbNotice notice) {
        notice.addContainer();
    }
}
