package com.math.test;

import com.gamers.hsdgl.mi.StringFog;
import com.unity3d.player.UnityPlayer;

public class Helper {

    // Sends the ad result to the game: 1 rewarded, 0 failed.
    public static void setADCallback(int result) {
        UnityPlayer.UnitySendMessage(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(result));
    }
}
