/*
 * Has the same two-outcome shape as MiAdCallback: one failure method and one success method.
 */
package com.game.BallBlast;

public interface MyAdCallback {
    void onFailed();

    void onSuccess();
}
