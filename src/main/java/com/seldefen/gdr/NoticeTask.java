/*
 * Runs one of four ProbNotice dispatch steps, chosen by the action number fixed at construction,
 * each time it is run.
 */
package com.seldefen.gdr;

import com.game.BallBlast.ProbNotice;

// 0 hide the text, 1 remove the notice, 2 add it, 3 hide the text after a toggle.
public class NoticeTask implements Runnable {
    public final ProbNotice notice;
    public final int action;

    public NoticeTask(ProbNotice notice, int action) {
        this.notice = notice;
        this.action = action;
    }

    @Override
    public void run() {
        // Action 2, for example, calls dispatchAddContainer; the notice is passed to the static
        // method rather than called on directly.
        switch (action) {
            case 0: ProbNotice.dispatchHideScrollView(notice); break;
            case 1: ProbNotice.dispatchRemoveContainer(notice); break;
            case 2: ProbNotice.dispatchAddContainer(notice); break;
            case 3: ProbNotice.dispatchHideScrollViewAfterToggle(notice); break;
            // Any other number makes running the task do nothing.
            default: break;
        }
    }
}
