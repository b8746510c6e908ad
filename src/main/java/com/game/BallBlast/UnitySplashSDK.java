package com.game.BallBlast;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gamers.hsdgl.mi.StringFog;
import com.unity3d.player.UnityPlayer;

public class UnitySplashSDK {

    public static UnitySplashSDK mInstance = null;

    public ImageView bgView = null;
    public UnityPlayer mUnityPlayer = null;
    public ProgressBar progressBar;

    public void onShowSplash() {
        if(bgView != null) {
            return;
        }
        try {
            Resources resources = UnityPlayer.currentActivity.getResources();
            String packageName = UnityPlayer.currentActivity.getPackageName();
            int splashId = resources.getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), packageName);
            if(splashId == 0) {
                return;
            }

            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
            bgView = new ImageView(UnityPlayer.currentActivity);
            bgView.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
            bgView.setBackgroundResource(splashId);
            bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 将bgView等加入UnityPlayer使用的FrameLayout
            mUnityPlayer.addView(bgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mUnityPlayer.bringChildToFront(bgView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onHideSplash() { //关闭弹出层
        try {
            if (bgView == null) {
                return;
            }
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bgView.setVisibility(View.GONE);
                    mUnityPlayer.removeView(bgView);
                    bgView = null;
                    if(progressBar != null){
                        progressBar.setVisibility(View.GONE);
                        mUnityPlayer.removeView(progressBar);
                        progressBar = null;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void onCreate(Activity activity,ICreateCallback callback) {
        //获取上下文
        UnityPlayerActivity mainActivity = (UnityPlayerActivity)activity;
        mUnityPlayer = mainActivity.mUnityPlayer;
        onShowSplash();
        SetProgressBar(activity);
        this.callback = callback;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                try {
                    if(callback != null){
                        callback.created();
                    }
                } catch (Exception e) {
                }
                onHideSplash();
            }
        }, 3000L);
    }
    //加载进度条
    public void SetProgressBar(Activity activity){
        if (bgView == null) {
            return;
        }
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        activity.getLocalClassName();
        progressBar = new ProgressBar(UnityPlayer.currentActivity, null,
                android.R.attr.progressBarStyle);  //可以使用锁定进度条和非锁定进度条（ProgressBar{,Large,Small.Inverse,Small.Title,Horizontal}）
        //如果设置为true，不会有进度回馈
        progressBar.setIndeterminate(false);
        //获取活动大小
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dpToPx(40), dpToPx(40));
        lp.gravity = Gravity.CENTER;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            // 横屏
            lp.bottomMargin = -dpToPx(120) ;
        } else {
            // 竖屏
            lp.bottomMargin = -dpToPx(200);
        }

        //设置进度条的大小和位置
        progressBar.setLayoutParams(lp);
        mUnityPlayer.addView(progressBar);
        mUnityPlayer.bringChildToFront(progressBar);
    }

    public static UnitySplashSDK getInstance() {
        if (mInstance == null) {
            synchronized (UnitySplashSDK.class) {
                if (mInstance == null) {
                    mInstance = new UnitySplashSDK();
                }
            }
        }
        return mInstance;
    }

    public ICreateCallback callback;
    public interface ICreateCallback {
        void created();
    }

    private int dpToPx(int dp) {
        float density = UnityPlayer.currentActivity.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
