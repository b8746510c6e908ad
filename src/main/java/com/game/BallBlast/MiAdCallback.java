/*
 * Result callback for a reward video: onSuccess when rewarded, onFailed otherwise.
 */
package com.game.BallBlast;

public interface MiAdCallback {
    void onFailed();

    void onSuccess();
}
