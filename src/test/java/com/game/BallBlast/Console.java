/*
 * Runs as a JUnit test under Robolectric: it builds StartActivity, accepts the consent dialog if
 * one is showing, starts the game activity from the intent StartActivity launched, then reads one
 * command per line from standard input until end of input or quit. Each command calls into the
 * game, injects a back key or touch, advances the main looper's clock, drives ProbNotice,
 * CountdownTimer or LimitCount objects made once up front, or saves a screenshot. After every
 * command the main looper is drained and one status line is printed.
 */
package com.game.BallBlast;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.android.mi.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

// The README's start command: starts the app under Robolectric and reads typed commands.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Console {

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to standard output, so app logs appear between command
        // replies.
        ShadowLog.stream = System.out;
        ValueAnimator.setDurationScale(0); // the native ad button's pulse would run the clock past its 5 s close
        // setup() takes the activity through create, start and resume.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        // getLatestDialog is null when no dialog was shown, and then nothing is clicked.
        if (consent != null) consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, so the game activity has been started before its intent
        // is read.
        ShadowLooper.idleMainLooper();
        // windowFocusChanged(true) reports window focus to the game, as a real launch would.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, Shadows.shadowOf(start).getNextStartedActivity()).setup().windowFocusChanged(true).get();
        ShadowLooper.idleMainLooper();
        LimitCount limits = new LimitCount(2000, 3, 1);
        ProbNotice notice = new ProbNotice(game);
        // Printed once before the first read, so a driver knows commands are now accepted.
        System.out.println("ready");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The quit check uses the raw line, so " quit" with a leading space reaches the switch and
        // prints unknown command.
        for (String line; (line = in.readLine()) != null && !line.equals("quit"); ) {
            // An empty line splits to a single "" and prints unknown command.
            String[] a = line.trim().split("\\s+");
            // A missing argument or a bad number throws a RuntimeException that is printed while
            // the loop goes on; a checked failure from shot, such as an unwritable file, is not
            // caught and ends the run.
            try {
                switch (a[0]) {
                    case "ShowRewardAd": game.ShowRewardAd(); break;
                    case "showInterstitial": game.showInterstitial(); break;
                    case "AD_QuitGame": game.AD_QuitGame(); break;
                    // Only the key-down event is sent; no key-up follows.
                    case "back": game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); break;
                    // A tap is a touch whose start and end points are the same, so it moves
                    // nowhere.
                    case "tap": touch(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[1]), Integer.parseInt(a[2])); break;
                    case "drag": touch(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])); break;
                    // "wait 500" runs main-looper tasks due within the next 500 ms, advancing the
                    // clock that far.
                    case "wait": ShadowLooper.idleMainLooper(Long.parseLong(a[1]), java.util.concurrent.TimeUnit.MILLISECONDS); break;
                    // Any second word other than show hides: "ProbNotice off" calls hide.
                    case "ProbNotice": if (a[1].equals("show")) notice.show(); else notice.hide(); break;
                    // The count comes from the third word and the second is not used:
                    // "CountdownTimer go 5" passes 5.
                    case "CountdownTimer": new CountdownTimer(game, () -> System.out.println("countdown finished")).countdown(Integer.parseInt(a[2]), 1); break;
                    case "LimitCount":
                        // count and limit take the third word; any other second word calls pass():
                        // "LimitCount count x" prints count("x").
                        System.out.println(a[1].equals("count") ? limits.count(a[2]) : a[1].equals("limit") ? limits.limit(a[2]) : limits.pass());
                        break;
                    case "shot": shot(game.getWindow().getDecorView(), a[1]); break;
                    default: System.out.println("unknown command");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            // Drained after every command, so work the command posted has run before the status
            // line is printed.
            ShadowLooper.idleMainLooper();
            System.out.println(game.isFinishing() ? "game finished" : "ok");
        }
    }

    // The windows that are showing, bottom to top (the game, popups, dialogs).
    private static List<View> windows() {
        // Filtering works on this new list rather than on the one returned.
        List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        windows.removeIf(w -> !w.isShown());
        return windows;
    }

    // Down at X Y, a move to TO_X TO_Y, up there (a tap when both are the same), in screen pixels;
    // as on Android, the topmost window under X Y takes it, or a modal window above it.
    private static void touch(int x, int y, int toX, int toY) {
        List<View> windows = windows();
        // The list runs bottom to top, so walking it backwards tries the topmost window first.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            int[] at = new int[2];
            w.getLocationOnScreen(at);
            int flags = ((WindowManager.LayoutParams) w.getLayoutParams()).flags;
            // Half-open bounds: a window at y 100 and 400 px tall takes y 499 but not y 500.
            boolean inside = x >= at[0] && y >= at[1] && x < at[0] + w.getWidth() && y < at[1] + w.getHeight();
            // A window with neither flag set takes the touch even when it lands outside, so a
            // dialog keeps outside touches from reaching the game below it.
            if (inside || (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) {
                long t = SystemClock.uptimeMillis();
                // Screen coordinates become window-local; the three events share the down time t
                // and are 25 ms apart.
                w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0));
                w.dispatchTouchEvent(MotionEvent.obtain(t, t + 25, MotionEvent.ACTION_MOVE, toX - at[0], toY - at[1], 0));
                w.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX - at[0], toY - at[1], 0));
                // Only one window ever receives the gesture.
                return;
            }
        }
    }

    // Draws every window that is showing at its place on the screen.
    private static void shot(View screen, String file) throws Exception {
        // Sized to the game's decor view, so any part of a window beyond it is clipped.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View w : windows()) {
            int[] at = new int[2];
            w.getLocationOnScreen(at);
            // save and restore keep one window's translation from adding to the next.
            canvas.save();
            canvas.translate(at[0], at[1]);
            w.draw(canvas);
            canvas.restore();
        }
        // The stream is closed even if compress fails; PNG is lossless, so the quality argument
        // 100 changes nothing.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
