// Stand-in for the Unity engine's UnityPlayer: logs what the game object would receive.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Logs only; Unity invokes the method.
        Log.i("UnityPlayer", gameObject + "." + method + ": " + message);
    }
}
