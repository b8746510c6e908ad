package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gamers.hsdgl.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Objects;

public class Loading {

    private static final Object LOCKER = new Object();

    @SuppressLint("StaticFieldLeak")
    private static Loading instance;

    private boolean isLoading = false;

    private UnityPlayer mUnityPlayer;
    private FrameLayout loadingView;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable delayTask = new Runnable() {
        @Override
        public void run() {
        isLoading = false;
        hideLoadingViewWith(Loading.this, true);
        }
    };

    public Loading() {
        Class<?> clsActivity = UnityPlayer.currentActivity.getClass();
        try {
            while (clsActivity != null && !clsActivity.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                clsActivity = clsActivity.getSuperclass();
            }
            Field fieldUnityPlayer = clsActivity.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            fieldUnityPlayer.setAccessible(true);
            mUnityPlayer = (UnityPlayer) fieldUnityPlayer.get(UnityPlayer.currentActivity);
        } catch (NoSuchFieldException | IllegalAccessException | NullPointerException ignore) {}
    }

    public static Loading getInstance() {
        if (Objects.isNull(instance)) synchronized (LOCKER) {
            if (Objects.isNull(instance)) instance = new Loading();
        }
        return instance;
    }

    public interface LoadingCallback { void onLoading(Loading loading); }

    private ViewGroup decorView() {
        return (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
    }

    public String i18n(String key) {
        Resources resources = UnityPlayer.currentActivity.getResources();
        String res = StringFog.decrypt(new byte[]{}, new byte[]{}) + key.toLowerCase().replace(" ", StringFog.decrypt(new byte[]{}, new byte[]{}));
        int resId = resources.getIdentifier(res, StringFog.decrypt(new byte[]{}, new byte[]{}), UnityPlayer.currentActivity.getPackageName());
        if (resId > 0) return resources.getString(resId);
        return key;
    }

    public boolean observe() {
        ViewGroup rootView = decorView();
        if (rootView == null) return false;
        rootView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
                new StringBuilder().append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(child.getClass());
                rootView.setOnHierarchyChangeListener(null);
                hide();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
                new StringBuilder().append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(child.getClass());
            }
        });
        return true;
    }

    public Loading timeout(int millis) {
        handler.removeCallbacks(delayTask);
        handler.postDelayed(delayTask, millis);
        return this;
    }

    public static void createLoadingViewFor(Loading loading) {
        loading.createLoadingView();
    }

    public static void hideLoadingViewWith(Loading loading, boolean execResume) {
        loading.hideLoadingView(execResume);
    }

    public Loading show() {
        if (mUnityPlayer == null) return this;
        if (loadingView != null) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                 @Override
                 public void run() {
                     hideLoadingViewWith(Loading.this, false);
                     createLoadingViewFor(Loading.this);
                 }
            });
            return this;
        }
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createLoadingViewFor(Loading.this);
            }
        });
        timeout(5000);
        return this;
    }

    private void createLoadingView() {
        mUnityPlayer.pause();
        loadingView = new FrameLayout(UnityPlayer.currentActivity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        loadingView.setLayoutParams(params);
        loadingView.setBackgroundColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.transparent));
        ProgressBar progressBar = new ProgressBar(UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true);

        int pid = UnityPlayer.currentActivity.getResources().getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}), UnityPlayer.currentActivity.getPackageName());
        if (pid > 0) progressBar.setIndeterminateDrawable(UnityPlayer.currentActivity.getResources().getDrawable(pid));
        FrameLayout.LayoutParams progressBarParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressBarParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressBarParams);
        loadingView.addView(progressBar);

        TextView textView = new TextView(UnityPlayer.currentActivity);
        Locale language = UnityPlayer.currentActivity.getResources().getConfiguration().getLocales().get(0);
        if (language != null && Locale.ENGLISH.getLanguage().equals(language.getLanguage())) textView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        else textView.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        textView.setTextColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.white));
        textView.setTextSize(18);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        textParams.setMargins(0, 80, 0, 0);
        textView.setLayoutParams(textParams);
        loadingView.addView(textView);

        loadingView.setClickable(true);

        decorView().addView(loadingView);
        loadingView.setVisibility(View.VISIBLE);
    }

    private synchronized void hideLoadingView(boolean execResume) {
        if (loadingView == null) return;
        loadingView.setVisibility(View.GONE);
        if (mUnityPlayer != null) {
            if (execResume) mUnityPlayer.resume();
            decorView().removeView(loadingView);
        }
        loadingView = null;
    }

    public void hide() {
        hide(true);
    }

    public void hide(boolean execResume) {
        isLoading = false;
        if (loadingView == null) return;
        handler.removeCallbacks(delayTask);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
           @Override
           public void run() {
               hideLoadingViewWith(Loading.this, execResume);
           }
        });
    }

    public void show(LoadingCallback callback) {
        if (isLoading) return;
        synchronized (LOCKER) {
            if (isLoading) return;
            isLoading = true;
            show();
            callback.onLoading(this);
        }
    }

}
