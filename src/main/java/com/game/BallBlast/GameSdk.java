package com.game.BallBlast;

import android.app.Application;

import com.android.mi.MiAdManager;
import com.android.mi.StartActivity;
import com.game.privacy.PrivacyManager;
import com.gamers.hsdgl.mi.StringFog;

public class GameSdk {

    public static void initialization(Application application, Runnable runnable) {
        StartActivity.sUserAgreedPrivacyCallback = () -> runPrivacyCallback(runnable);
        // true once the fixed start timestamp has passed
        StartActivity.onlineStartTimeCallback = () -> {
            if (System.currentTimeMillis() > 1757088000000L) {
                return true;
            } else {
                return false;
            }
        };
        com.android.mi.Constans.SPLASH_POSITION_ID = Constans.SPLASH_POSITION_ID;
        com.android.mi.Constans.DEFAULT_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.SUPPLY_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.DEFAULT_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        MiAdManager.getInstance().initApp(application, Constans.AppId, Constans.AppKey, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

    }

    public static void showInterstitial() {
        MiAdManager.getInstance().showInsert();
    }

    public static void showRewardAd(GameActivity appActivity, MyAdCallback myAdCallback) {
        MiAdManager.getInstance().displayRewardVideoAd(appActivity, new MiAdCallback() {
            @Override
            public void onFailed() {
                myAdCallback.onFailed();
            }

            @Override
            public void onSuccess() {
                myAdCallback.onSuccess();
            }
        });
    }


    static public void activityOnCreate(GameActivity appActivity) {
        PrivacyManager.getInstance().showFloatPrivacy(appActivity);
        MiAdManager.getInstance().init(appActivity, 80, 75);
        MiAdManager.getInstance().showAdSplash(appActivity);
    }

    public static void exit(GameActivity appActivity) {
        MiAdManager.getInstance().exit(appActivity);
    }

    private static void runPrivacyCallback(Runnable callback) {
        callback.run();
    }
}
