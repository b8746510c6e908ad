/*
 * Adds a small translucent text button to the top start corner of an activity's decor view.
 * Tapping it opens a dialog with the privacy title and text, and its OK button only dismisses the
 * dialog. The single shared instance holds no state.
 */
package com.game.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.game.BallBlast.R;

// A small floating button over the game that shows the privacy text.
public class PrivacyManager {

    private static final PrivacyManager INSTANCE = new PrivacyManager();

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    public void showFloatPrivacy(Activity activity) {
        TextView button = new TextView(activity);
        button.setText(R.string.privacy_title);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.argb(160, 0, 0, 0));
        // The padding is in raw pixels, not dp, so it looks smaller on dense screens.
        button.setPadding(16, 8, 16, 8);
        button.setOnClickListener(v -> new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_message)
                .setPositiveButton(R.string.ok, null)
                .show());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(button, params);
    }
}
