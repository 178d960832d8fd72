package com.pelmevia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.unity3d.player.UnityCall;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Does Unity's part for the tests and the example: settings, launch, and what Unity receives.
 */
public class TestHost {

    /**
     * Changes a manifest setting (an Integer where aapt would store one) and starts WHSdk again
     * with it, as the next process would.
     */
    public static void setting(String key, Object value) {
        Application app = RuntimeEnvironment.getApplication();
        // This is Robolectric's own package info, so later meta-data reads see the change.
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // putInt stores numbers the way aapt does, so MetaDataUtils' text conversion is exercised.
        if (value instanceof Integer) {
            metaData.putInt(key, (Integer) value);
        } else {
            // Any other value is cast to String, which throws ClassCastException for a non-String.
            metaData.putString(key, (String) value);
        }
        // WHSdk reads the settings at init, so init runs again.
        WHSdk.init(app);
    }

    /**
     * Launches UnityCall and calls Init and InitWHSDK on it, as Unity's scripts do.
     */
    public static UnityCall launch() {
        // setup() takes the activity through create, start and resume.
        UnityCall activity = Robolectric.buildActivity(UnityCall.class).setup().get();
        UnityCall.Init(activity);
        activity.InitWHSDK();
        return activity;
    }

    /**
     * The messages that Unity has received for one method, in order.
     */
    public static List<String> unity(String method) {
        // Unity's messages are logged under tag Unity as "receiveObj", the method, then the
        // message.
        String prefix = "receiveObj " + method + " ";
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg.substring(prefix.length()));
            }
        }
        return messages;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms give the ten-second limit.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition met in the last round still counts.
        return condition.getAsBoolean();
    }
}
