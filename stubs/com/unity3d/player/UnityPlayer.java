/*
 * Stand-in for the Unity engine's player view. The engine itself is not rebuilt: this is a plain
 * FrameLayout that the activity shows, and UnitySendMessage, the game's side of the bridge, logs
 * each message it would hand to the game.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public static final String TAG = "Unity";

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Unity delivers this to the named GameObject; here it is only logged.
        Log.i(TAG, gameObject + "." + method + " " + message);
    }
}
