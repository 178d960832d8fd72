/*
 * Plays one whole session as Unity would and prints each call with the messages Unity received
 * after it. It also prints the game SDK's latest log line, WHSdk's texts and the consent,
 * permission and update results. A local HTTP server publishes a newer version so the update toast
 * appears. mPrinted counts the Unity log entries already printed, so each call shows only its own
 * messages.
 */
package com.pelmevia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.pelmevia.server.UpdateServer;
import com.sun.net.httpserver.HttpServer;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Does Unity's part: launches UnityCall, calls it as Unity's scripts do and prints what Unity
 * receives. Not part of the test run: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    private int mPrinted;

    private void print(String call) {
        // Drains queued main-looper work first, so messages the call posted are printed under it.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("> " + call);
        List<ShadowLog.LogItem> received = ShadowLog.getLogsForTag("Unity");
        for (ShadowLog.LogItem item : received.subList(mPrinted, received.size())) {
            System.out.println("  Unity receives: " + item.msg);
        }
        mPrinted = received.size();
    }

    private static void printGameSdk() {
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("九游SDK初始化");
        // Prints only the last entry, the game SDK's most recent event.
        System.out.println("  game SDK: " + log.get(log.size() - 1).msg);
    }

    @Test
    public void run() throws Exception {
        // the update server stand-in publishes version 2 (the manifest's versionCode is 1)
        HttpServer server = UpdateServer.start(8399, 2, "1.1");
        UnityCall unityCall = TestHost.launch();
        print("Init(activity), InitWHSDK()");
        printGameSdk();
        System.out.println("  WHSdk.getChannel(): " + WHSdk.getChannel());
        System.out.println("  WHSdk.getPlayGameAdvice(): " + WHSdk.getPlayGameAdvice());
        System.out.println("  WHSdk.getPrivacyTitle(): " + WHSdk.getPrivacyTitle());
        System.out.println("  WHSdk.getPrivacyContent(): " + WHSdk.getPrivacyContent());
        System.out.println("  WHSdk.getUseClauses(): " + WHSdk.getUseClauses());
        System.out.println("  WHSdk.getPrivacyPolicy(): " + WHSdk.getPrivacyPolicy());
        // Expected false, because launching alone is not consent.
        System.out.println("  analytics started before consent: " + UMConfigure.getInitStatus());
        WHSdk.setAgreePrivacy(unityCall);
        System.out.println("  WHSdk.setAgreePrivacy(), as the player agrees: analytics started " + UMConfigure.getInitStatus());
        System.out.println("  WHSdk.checkPermissions(): " + WHSdk.checkPermissions(unityCall));
        System.out.println("  WHSdk.onRequestPermissionsResult(): " + WHSdk.onRequestPermissionsResult(unityCall, 1));
        WHSdk.checkUpdate(unityCall);
        // Waits up to ten seconds for the toast count to reach two before printing the latest
        // toast.
        TestHost.waitFor(() -> ShadowToast.shownToastCount() == 2);
        System.out.println("  WHSdk.checkUpdate() toast: " + ShadowToast.getTextOfLatestToast());
        // stop(0) closes the server at once, without waiting for open exchanges.
        server.stop(0);

        unityCall.ShowRewardVideoAd();
        print("ShowRewardVideoAd()");
        unityCall.showInterstitialAd();
        print("showInterstitialAd()");
        WHSdk.setTest(true);
        WHSdk.setTestType(WHSdk.TEST_REWARD_VIDEO_AD_REWARD);
        unityCall.ShowRewardVideoAd();
        print("setTest(true), setTestType(TEST_REWARD_VIDEO_AD_REWARD), ShowRewardVideoAd(): an ad is loaded, so no fake events");
        System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        // Test mode is static state, so it is switched off again before the name checks.
        WHSdk.setTest(false);
        unityCall.checkNameIsLegitimate("管理员");
        print("checkNameIsLegitimate(\"管理员\")");
        unityCall.checkNameIsLegitimate("小明");
        print("checkNameIsLegitimate(\"小明\")");
        unityCall.checkAppAndOpen_unity();
        print("checkAppAndOpen_unity() with no app store installed");
        unityCall.exitGame();
        // The click does not drain the looper itself; print does that before it reads the log.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        print("exitGame(), then the dialog's cancel button");
        // Shows the SDK's cancel message, with the game staying open.
        printGameSdk();
    }
}
