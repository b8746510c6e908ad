/*
 * Initialises the game SDK when the process starts, passing a callback that only writes an info
 * log line.
 */
package com.game.BallBlast;

import android.app.Application;
import android.util.Log;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GameSdk.initialization(this, () -> Log.i("GameApplication", "privacy agreed"));
    }
}
