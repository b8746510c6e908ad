// Stand-in for the Unity engine's player (stubs/): a solid placeholder view that logs what the game would receive.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    public static Activity currentActivity;

    private final IUnityPlayerLifecycleEvents events;
    private boolean paused = true;
    private boolean destroyed;

    public UnityPlayer(Activity activity, IUnityPlayerLifecycleEvents events) {
        super(activity);
        currentActivity = activity;
        this.events = events;
        setBackgroundColor(Color.rgb(16, 32, 96));
        TextView label = new TextView(activity);
        label.setText("Game");
        label.setTextColor(Color.WHITE);
        label.setTextSize(32f);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Only logs the line, unlike Unity, which calls the named method on the named GameObject in
     * the running game.
     */
    public static void UnitySendMessage(String obj, String method, String arg) {
        String line = "UnitySendMessage " + obj + "." + method + "(" + arg + ")";
        Log.i(TAG, line);
        System.out.println(line);
    }

    /**
     * Logs and returns true without passing the event on, unlike Unity, which hands it to the
     * engine.
     */
    public boolean injectEvent(KeyEvent event) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }

    public boolean injectEvent(MotionEvent event) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }

    public void configurationChanged(Configuration config) {
        Log.i(TAG, "configurationChanged " + config);
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        paused = true;
        Log.i(TAG, "destroy");
        if (events != null) {
            events.onUnityPlayerUnloaded();
        }
    }

    public void lowMemory() {
        Log.i(TAG, "lowMemory");
    }

    public void pause() {
        paused = true;
        Log.i(TAG, "pause");
    }

    public void resume() {
        paused = false;
        Log.i(TAG, "resume");
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    public boolean isPaused() {
        return paused;
    }
}
