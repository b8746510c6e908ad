/*
 * Gates the game behind a one-time privacy consent kept in shared preferences. With the flag
 * saved, the game starts at once; otherwise a non-cancelable dialog either records consent and
 * starts the game, or finishes. Two static hooks let other code react to consent and decide
 * whether ads may load.
 */
package com.android.mi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.game.BallBlast.GameActivity;
import com.game.BallBlast.R;

import java.util.function.BooleanSupplier;

// The launcher: asks for privacy consent once, then starts the game.
public class StartActivity extends Activity {

    /**
     * Run on every startGame, including launches after consent was saved earlier. It may be null.
     */
    public static Runnable sUserAgreedPrivacyCallback;
    // Ads are shown only once this answers true.
    public static BooleanSupplier onlineStartTimeCallback;

    private static final String PREFS = "privacy";
    private static final String AGREED = "agreed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        // A missing flag reads as false, so a fresh install always sees the dialog.
        if (prefs.getBoolean(AGREED, false)) {
            startGame();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.agree, (dialog, which) -> {
                    // apply writes in the background, so the game starts without waiting on disk.
                    prefs.edit().putBoolean(AGREED, true).apply();
                    startGame();
                })
                .setNegativeButton(R.string.disagree, (dialog, which) -> finish())
                .show();
    }

    private void startGame() {
        if (sUserAgreedPrivacyCallback != null) {
            sUserAgreedPrivacyCallback.run();
        }
        startActivity(new Intent(this, GameActivity.class));
        // Finishing takes the launcher off the back stack, so Back from the game does not return
        // to it.
        finish();
    }

    public static boolean isOnline() {
        // A null supplier counts as offline.
        return onlineStartTimeCallback != null && onlineStartTimeCallback.getAsBoolean();
    }
}
