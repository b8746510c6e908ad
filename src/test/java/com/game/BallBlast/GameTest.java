package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galmedor.ads.AdContainerLayout;
import com.galmedor.ads.AdManager;
import com.galmedor.ads.NativeAdView;

import com.android.gs.mi.AdCallback;
import com.android.mi.StartActivity;
import com.seldefen.gdr.ConfigFetchCallback;
import com.seldefen.gdr.FullScreenAdManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Before
    public void ads() {
        System.setProperty("ads.file", "src/test/resources/ads.json");
    }

    // Waits for work that the config client and the config store do off the main thread.
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private GameActivity start() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(start).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return game;
    }

    private static List<String> sent() {
        return ShadowLog.getLogsForTag("UnityPlayer").stream().map(l -> l.msg).filter(m -> m.startsWith("UnitySendMessage")).collect(Collectors.toList());
    }

    @Test
    public void startShowsTheGameAfterConsent() {
        GameActivity game = start();
        assertTrue(game.mUnityPlayer.isShown());
        assertEquals(game, UnityPlayer.currentActivity);
    }

    @Test
    public void rewardVideoTellsTheGame() {
        GameActivity game = start();
        game.ShowRewardAd();
        ShadowLooper.idleMainLooper();
        assertTrue(sent().get(sent().size() - 1).endsWith("(1)"));
        List<ShadowLog.LogItem> shown = ShadowLog.getLogsForTag("MMRewardVideoAd");
        assertEquals("showAd Reward high", shown.get(shown.size() - 1).msg);
    }

    @Test
    public void withoutAdsTheRewardFails() {
        System.setProperty("ads.file", "");
        GameActivity game = start();
        game.ShowRewardAd();
        ShadowLooper.idleMainLooper();
        assertTrue(sent().get(sent().size() - 1).endsWith("(0)"));
    }

    @Test
    public void backAsksThenQuits() {
        GameActivity game = start();
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertFalse(game.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(game.isFinishing());
    }

    @Test
    public void splashShowsTheBanner() {
        GameActivity game = start();
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        assertTrue(contains(decor, AdContainerLayout.class));
    }

    @Test
    public void splashShowsTheNativeAdThenClosesIt() {
        ValueAnimator.setDurationScale(0); // the button's pulse would run the clock past the close
        GameActivity game = start();
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        assertTrue(contains(decor, NativeAdView.class));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(contains(decor, NativeAdView.class));
    }

    @Test
    public void interstitialIsShownAndClosed() {
        GameActivity game = start();
        game.showInterstitial();
        ShadowLooper.idleMainLooper();
        assertTrue(AdManager.Holder.INSTANCE.lastCloseTime > 0);
    }

    @Test
    public void remoteConfigIsAppliedAndStored() throws InterruptedException {
        System.setProperty("config.file", "src/test/resources/config.json");
        GameSdk.initialization(RuntimeEnvironment.getApplication(), () -> { });
        FullScreenAdManager fullScreen = FullScreenAdManager.getInstance();
        await(() -> AdManager.Holder.INSTANCE.isEnabled() && "{}".equals(fullScreen.configStore.get(fullScreen.configKey)));
        AdManager.Holder.INSTANCE.applyConfig("{}");
        System.clearProperty("config.file");
    }

    @Test
    public void configWithoutItsSwitchIsKeptAsTheDefault() throws InterruptedException {
        FullScreenAdManager fullScreen = FullScreenAdManager.getInstance();
        new ConfigFetchCallback(fullScreen, null, "default").onResult("{\"\":2}");
        await(() -> "{\"\":2}".equals(fullScreen.defaultConfigStore.get("default")));
        assertEquals("", fullScreen.configStore.get("default"));
    }

    @Test
    public void withoutRewardAdsTheFullScreenVideoRewards() {
        System.setProperty("ads.file", "src/test/resources/video.json");
        GameActivity game = start();
        game.ShowRewardAd();
        ShadowLooper.idleMainLooper();
        assertTrue(sent().get(sent().size() - 1).endsWith("(1)"));
    }

    @Test
    public void fullScreenVideoFallsBackOnce() {
        FullScreenAdManager fullScreen = FullScreenAdManager.getInstance();
        fullScreen.activityRef = new WeakReference<>(start());
        fullScreen.secondaryCodeId = "secondary";
        fullScreen.fallbackUsed = false;
        List<Integer> codes = new ArrayList<>();
        AdCallback callback = new AdCallback() {
            @Override
            public void result(int code) {
                codes.add(code);
            }
        };
        FullScreenAdManager.showFallback(fullScreen, callback, 3);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(1, 5, 2), codes);
        FullScreenAdManager.showFallback(fullScreen, callback, 3);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(1, 5, 2, 3), codes);
    }

    private static boolean contains(View view, Class<?> type) {
        if (type.isInstance(view)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), type)) return true;
            }
        }
        return false;
    }

    @Test
    public void limitCountCountsToItsLimit() {
        LimitCount limits = new LimitCount(1000, 3, 1);
        assertFalse(limits.count("a"));
        assertFalse(limits.count("a"));
        assertTrue(limits.count("a"));
        assertFalse(limits.limit("b"));
        assertFalse(limits.limit("b"));
    }
}
