package com.game.BallBlast;

import android.os.Bundle;
import android.view.Window;

import com.gamers.hsdgl.mi.StringFog;
import com.math.test.Helper;

public class GameActivity extends UnityPlayerActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        GameSdk.activityOnCreate(this);
        UnitySplashSDK.getInstance().onCreate(this, null);
    }

    //退出游戏
    @Override
    public void AD_QuitGame() {
        GameSdk.exit(this);
    }

    //展示插屏广告
    public void showInterstitial() {
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        GameSdk.showInterstitial();
    }

    //请求激励视频广告
    private void showRewardAdFor(final Loading loading) {
        GameSdk.showRewardAd(this, new MyAdCallback() {
            @Override
            public void onFailed() {
                Helper.setADCallback(0);
                loading.hide();
            }

            @Override
            public void onSuccess() {
                Helper.setADCallback(1);
                loading.hide();
            }
        });
    }

    public void ShowRewardAd() {
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        Loading.getInstance().show(loading -> showRewardAdFor(loading));

    }
}
