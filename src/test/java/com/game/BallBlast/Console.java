package com.game.BallBlast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.android.mi.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

// The README's start command: starts the app under Robolectric and reads typed commands.
@RunWith(RobolectricTestRunner.class)
public class Console {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        if (consent != null) consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, Shadows.shadowOf(start).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        LimitCount limits = new LimitCount(2000, 3, 1);
        ProbNotice notice = new ProbNotice(game);
        System.out.println("ready");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("quit"); ) {
            String[] a = line.trim().split("\\s+");
            try {
                switch (a[0]) {
                    case "ShowRewardAd": game.ShowRewardAd(); break;
                    case "showInterstitial": game.showInterstitial(); break;
                    case "AD_QuitGame": game.AD_QuitGame(); break;
                    case "back": game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); break;
                    case "tap": tap(game.getWindow().getDecorView(), Float.parseFloat(a[1]), Float.parseFloat(a[2])); break;
                    case "wait": ShadowLooper.idleMainLooper(Long.parseLong(a[1]), java.util.concurrent.TimeUnit.MILLISECONDS); break;
                    case "ProbNotice": if (a[1].equals("show")) notice.show(); else notice.hide(); break;
                    case "CountdownTimer": new CountdownTimer(game, () -> System.out.println("countdown finished")).countdown(Integer.parseInt(a[2]), 1); break;
                    case "LimitCount":
                        System.out.println(a[1].equals("count") ? limits.count(a[2]) : a[1].equals("limit") ? limits.limit(a[2]) : limits.pass());
                        break;
                    case "shot": shot(game.getWindow().getDecorView(), a[1]); break;
                    default: System.out.println("unknown command");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            ShadowLooper.idleMainLooper();
            System.out.println(game.isFinishing() ? "game finished" : "ok");
        }
    }

    private static void tap(View root, float x, float y) {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void shot(View root, String file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
