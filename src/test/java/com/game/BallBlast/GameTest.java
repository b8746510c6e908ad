/*
 * Robolectric tests that start the game the way a user would, then check what reaches the game
 * engine, the ad views and the small helpers. launch() opens StartActivity, accepts its dialog,
 * follows the intent it starts into GameActivity, and idles the main looper so posted startup work
 * has run. Most assertions read one of two things: the lines UnityPlayer logs under the tag
 * "UnityPlayer" (through sent() and last()), or the view tree, searched depth-first by find() and
 * contains(). Posted work runs when a test idles the main looper. Background config work is waited
 * for with await().
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.galmedor.ads.AdContainerLayout;
import com.galmedor.ads.AdManager;
import com.galmedor.ads.CloseIconView;
import com.galmedor.ads.FeedAdPopup;
import com.galmedor.ads.FeedAdRenderer;
import com.galmedor.ads.FeedAdView;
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
import org.robolectric.android.controller.ActivityController;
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

    /**
     * Runs before each test, so a test that points "ads.file" at another resource, or at an empty
     * path, changes the ad setup for itself only.
     */
    @Before
    public void ads() {
        System.setProperty("ads.file", "src/test/resources/ads.json");
    }

    // Waits for work that the config client and the config store do off the main thread.
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart, which is about five seconds of real time. Each pass
        // idles the main looper so that callbacks the background threads posted there get run. If
        // done still fails after that, the assert below fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private GameActivity start() {
        return launch().get();
    }

    private ActivityController<GameActivity> launch() {
        // setup() creates, starts and resumes the activity. The dialog it leaves open is accepted
        // with its positive button, and the idle after the click runs whatever that click posted.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The next started intent must name GameActivity, and that same intent is used to build
        // the game activity.
        Intent next = Shadows.shadowOf(start).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        // The controller is returned rather than the activity, so that tests can still drive the
        // lifecycle, as lifecycleAndInputReachTheGame and the countdown test do.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        return game;
    }

    private static List<String> sent() {
        // Keeps only the messages sent to the game, in log order. UnityPlayer logs each one as
        // "UnitySendMessage obj.method(arg)", so a result of 1 ends in "(1)".
        return ShadowLog.getLogsForTag("UnityPlayer").stream().map(l -> l.msg).filter(m -> m.startsWith("UnitySendMessage")).collect(Collectors.toList());
    }

    @Test
    public void startShowsTheGameAfterConsent() {
        GameActivity game = start();
        // currentActivity is the static that UnityPlayer's constructor sets, so this shows the
        // player was built for this activity.
        assertTrue(game.mUnityPlayer.isShown());
        assertEquals(game, UnityPlayer.currentActivity);
    }

    @Test
    public void rewardVideoTellsTheGame() {
        GameActivity game = start();
        game.ShowRewardAd();
        ShadowLooper.idleMainLooper();
        // Only the newest message is checked: after the ad is shown, the reward result 1 must be
        // the last thing sent to the game.
        assertTrue(sent().get(sent().size() - 1).endsWith("(1)"));
        // The newest entry under this tag must match this text exactly.
        List<ShadowLog.LogItem> shown = ShadowLog.getLogsForTag("MMRewardVideoAd");
        assertEquals("showAd Reward high", shown.get(shown.size() - 1).msg);
    }

    @Test
    public void withoutAdsTheRewardFails() {
        // An empty path replaces the default set by ads(), and the game must then be told 0
        // instead of 1.
        System.setProperty("ads.file", "");
        GameActivity game = start();
        game.ShowRewardAd();
        ShadowLooper.idleMainLooper();
        assertTrue(sent().get(sent().size() - 1).endsWith("(0)"));
    }

    @Test
    public void backAsksThenQuits() {
        GameActivity game = start();
        // Only a key-down is sent, and that alone must bring up the question without finishing the
        // activity.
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
        // The banner may sit anywhere under the decor view, so the whole tree is searched.
        assertTrue(contains(decor, AdContainerLayout.class));
    }

    @Test
    public void splashShowsTheNativeAdThenClosesIt() {
        ValueAnimator.setDurationScale(0); // the button's pulse would run the clock past the close
        GameActivity game = start();
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        assertTrue(contains(decor, NativeAdView.class));
        // Advances the looper clock five seconds and runs the delayed work due by then. The native
        // ad must therefore be removed within five seconds of the launch idle.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(contains(decor, NativeAdView.class));
    }

    @Test
    public void interstitialIsShownAndClosed() {
        GameActivity game = start();
        game.showInterstitial();
        ShadowLooper.idleMainLooper();
        // The test passes once lastCloseTime is positive after one show and one idle.
        assertTrue(AdManager.Holder.INSTANCE.lastCloseTime > 0);
    }

    @Test
    public void remoteConfigIsAppliedAndStored() throws InterruptedException {
        // Gs reads this file on its own thread and posts the answer to the main looper, so await()
        // is used below instead of a single idle.
        System.setProperty("config.file", "src/test/resources/config.json");
        GameSdk.initialization(RuntimeEnvironment.getApplication(), () -> { });
        FullScreenAdManager fullScreen = FullScreenAdManager.getInstance();
        // Both conditions must hold at once: the ad manager is enabled, and the full-screen
        // manager's store holds "{}" under its config key.
        await(() -> AdManager.Holder.INSTANCE.isEnabled() && "{}".equals(fullScreen.configStore.get(fullScreen.configKey)));
        // Applied again directly on the test thread. No assertion follows, so this only checks
        // that applying "{}" does not throw.
        AdManager.Holder.INSTANCE.applyConfig("{}");
        // Cleared so that later tests' config lookups find no source, which Gs answers with an
        // empty string.
        System.clearProperty("config.file");
    }

    @Test
    public void configWithoutItsSwitchIsKeptAsTheDefault() throws InterruptedException {
        FullScreenAdManager fullScreen = FullScreenAdManager.getInstance();
        // Feeds the callback a result by hand, with no fetch, null as its second argument and
        // "default" as the key.
        new ConfigFetchCallback(fullScreen, null, "default").onResult("{\"\":2}");
        // The raw answer must land in the default store, which is written off the main thread.
        // Meanwhile the regular store is left with an empty string under the same key.
        await(() -> "{\"\":2}".equals(fullScreen.defaultConfigStore.get("default")));
        assertEquals("", fullScreen.configStore.get("default"));
    }

    @Test
    public void withoutRewardAdsTheFullScreenVideoRewards() {
        System.setProperty("ads.file", "src/test/resources/video.json");
        GameActivity game = start();
        game.ShowRewardAd();
        ShadowLooper.idleMainLooper();
        // The reward result must still be 1 when the ads file is video.json instead of the
        // default.
        assertTrue(sent().get(sent().size() - 1).endsWith("(1)"));
    }

    @Test
    public void fullScreenVideoFallsBackOnce() {
        FullScreenAdManager fullScreen = FullScreenAdManager.getInstance();
        // The manager is a shared instance, so its activity, secondary code id and fallbackUsed
        // are set here to fix the starting state.
        fullScreen.activityRef = new WeakReference<>(start());
        fullScreen.secondaryCodeId = "secondary";
        fullScreen.fallbackUsed = false;
        List<Integer> codes = new ArrayList<>();
        // Records each code in the order it arrives; the list is checked after each idle.
        AdCallback callback = new AdCallback() {
            @Override
            public void result(int code) {
                codes.add(code);
            }
        };
        FullScreenAdManager.showFallback(fullScreen, callback, 3);
        ShadowLooper.idleMainLooper();
        // The first fallback must report 1, 5 and 2, in that order.
        assertEquals(Arrays.asList(1, 5, 2), codes);
        FullScreenAdManager.showFallback(fullScreen, callback, 3);
        ShadowLooper.idleMainLooper();
        // The second call, on the same manager, adds only 3, so the first call's sequence is not
        // repeated.
        assertEquals(Arrays.asList(1, 5, 2, 3), codes);
    }

    @Test
    public void lifecycleAndInputReachTheGame() {
        ActivityController<GameActivity> game = launch();
        game.pause();
        // Each step must leave its own line as the newest under the tag. Since the expected texts
        // differ, from the second step on, a step that logs nothing fails.
        assertEquals("pause", last());
        game.resume();
        assertEquals("resume", last());
        // Called directly. At TRIM_MEMORY_RUNNING_CRITICAL the game must call lowMemory on the
        // player.
        game.get().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals("lowMemory", last());
        // Volume-up must be forwarded to the player, which logs it as injectEvent.
        game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(last().startsWith("injectEvent"));
    }

    private static String last() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UnityPlayer");
        // get(-1) throws if nothing has been logged under the tag yet, so this is only used after
        // launch.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void floatingFeedAdClosesWithItsButton() {
        start();
        // The popup comes from the shared ad manager and must already be showing after launch
        // alone.
        FeedAdPopup popup = AdManager.Holder.INSTANCE.popup;
        assertTrue(popup.isShowing());
        find(popup.feedView, CloseIconView.class).performClick();
        ShadowLooper.idleMainLooper();
        // Passes if the feed view is gone from the popup or the popup is no longer showing; either
        // one counts as closed.
        assertFalse(contains(popup.getContentView(), FeedAdView.class) && popup.isShowing());
    }

    @Test
    public void withoutInterstitialsTheFeedCardShows() {
        System.setProperty("ads.file", "src/test/resources/feed.json");
        GameActivity game = start();
        game.showInterstitial();
        ShadowLooper.idleMainLooper();
        // With feed.json as the ads file, showing an interstitial must instead put a feed card
        // renderer into the activity's window.
        assertTrue(contains(game.getWindow().getDecorView(), FeedAdRenderer.class));
    }

    @Test
    public void probNoticeTogglesItsTextSnapsToAnEdgeAndHides() {
        GameActivity game = start();
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        ProbNotice notice = new ProbNotice(game, "odds");
        // hide() on a notice not yet shown must not fail. show() then adds its views, and the idle
        // lets that work finish.
        notice.hide();
        notice.show();
        ShadowLooper.idleMainLooper();
        ImageView icon = ProbNotice.iconViewOf(notice);
        // The first ScrollView in the window is taken as the notice's text, so no other ScrollView
        // may come before it in the tree.
        View text = find(decor, ScrollView.class);
        icon.performClick();
        assertEquals(View.VISIBLE, text.getVisibility());
        icon.performClick();
        // The clock is advanced one second before GONE is checked, so that hiding has time to
        // finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, text.getVisibility());
        // A drag from x 10 to x 250 at the same height, then a release. The icon must end flush
        // with the right edge. For example, with a screen 480 wide and an icon 60 wide, leftMargin
        // must be 420.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 250, 300, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 250, 300, 0));
        int left = ((ViewGroup.MarginLayoutParams) icon.getLayoutParams()).leftMargin;
        assertEquals(ProbNotice.screenWidthOf(notice) - icon.getWidth(), left);
        notice.hide();
        ShadowLooper.idleMainLooper();
        // No ScrollView may remain anywhere in the window, so the text panel is removed, not just
        // hidden.
        assertFalse(contains(decor, ScrollView.class));
    }

    @Test
    public void countdownShowsTheLastSecondsThenStartsOver() {
        // The window is given focus before the countdown starts. The decor's child count is then
        // recorded as the baseline.
        GameActivity game = launch().windowFocusChanged(true).get();
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        int children = decor.getChildCount();
        int[] finished = {0};
        // A one-element array lets the lambda count calls, since a Java lambda cannot assign a
        // captured local.
        new CountdownTimer(game, () -> finished[0]++).countdown(12, 30);
        // Three seconds into a 12-second countdown, one extra view must sit in the decor. After
        // ten more seconds (13 s in total, past 12), it must be gone and the finish callback must
        // have run exactly once.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(children + 1, decor.getChildCount());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(children, decor.getChildCount());
        assertEquals(1, finished[0]);
    }

    @Test
    public void loadingRunsOneCallUntilHidden() {
        start();
        List<Loading> calls = new ArrayList<>();
        // A second show while the first is up must not run its call. After hide(), a new show runs
        // it again, and the last hide() leaves the instance hidden.
        Loading.getInstance().show(calls::add);
        Loading.getInstance().show(calls::add);
        assertEquals(1, calls.size());
        Loading.getInstance().hide();
        Loading.getInstance().show(calls::add);
        assertEquals(2, calls.size());
        Loading.getInstance().hide();
    }

    private static View find(View view, Class<?> type) {
        // Depth-first, pre-order: the view itself is tested first, then each child subtree from
        // left to right. isInstance also matches subclasses, and null comes back when nothing
        // matches.
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean contains(View view, Class<?> type) {
        return find(view, type) != null;
    }

    @Test
    public void limitCountCountsToItsLimit() {
        // With a limit of 3, count() on "a" must return false twice and true on the third call.
        LimitCount limits = new LimitCount(1000, 3, 1);
        assertFalse(limits.count("a"));
        assertFalse(limits.count("a"));
        assertTrue(limits.count("a"));
        // limit() on a key that count() never saw must return false twice in a row.
        assertFalse(limits.limit("b"));
        assertFalse(limits.limit("b"));
    }
}
