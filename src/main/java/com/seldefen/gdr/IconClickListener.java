package com.seldefen.gdr;

import android.view.View;

import com.game.BallBlast.ProbNotice;

/**
 * Click listener that hands each click, with the clicked view, to ProbNotice.dispatchIconClick for
 * the notice it holds.
 */
public class IconClickListener implements View.OnClickListener {
    public final ProbNotice notice;

    public IconClickListener(ProbNotice notice) {
        this.notice = notice;
    }

    @Override
    public void onClick(View view) {
        ProbNotice.dispatchIconClick(notice, view);
    }
}
