package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine: each message that Unity would receive is logged under the tag
 * "Unity" as "object method message".
 */
public class UnityPlayer {

    public static void UnitySendMessage(String object, String method, String message) {
        // Unity calls the named method on the named object; this stub only logs it.
        Log.i("Unity", object + " " + method + " " + message);
    }
}
