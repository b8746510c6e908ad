// Stand-in for the Unity engine's player lifecycle callbacks (stubs/).
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
