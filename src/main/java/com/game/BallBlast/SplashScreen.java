package com.game.BallBlast;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.gamers.hsdgl.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class SplashScreen {

    public interface SplashListener {
        default void onSplashShow() {}
        void onSplashHide();
    }

    private static final Object LOCKER = new Object();

    private static SplashScreen instance;

    private SplashListener splashListener;

    public void setSplashListener(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    public static SplashScreen attach(Activity activity) {
        try {
            Field fieldUnityPlayer = activity.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            fieldUnityPlayer.setAccessible(true);
            UnityPlayer unityPlayer = (UnityPlayer) fieldUnityPlayer.get(activity);
            Field fieldView = unityPlayer.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            fieldView.setAccessible(true);
            View view = (View) fieldView.get(unityPlayer);
            if (view == null) throw new IllegalAccessException();
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    onShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    onHide();
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
            onShow();
            new Handler(UnityPlayer.currentActivity.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    onHide();
                }
            }, 3000);
        }
        return SplashScreen.getInstance();
    }

    public static SplashScreen getInstance() {
        if (Objects.isNull(instance)) synchronized (LOCKER) {
            if (Objects.isNull(instance)) instance = new SplashScreen();
        }
        return instance;
    }

    private static void onShow() {
        SplashListener splashListener = getInstance().splashListener;
        if (splashListener != null) splashListener.onSplashShow();
    }

    private static void onHide() {
        SplashListener splashListener = getInstance().splashListener;
        if (splashListener != null) splashListener.onSplashHide();
    }

    public static void notifyShow() {
        onShow();
    }

    public static void notifyHide() {
        onHide();
    }

}
