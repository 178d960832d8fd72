package com.pelmevia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.pelmevia.server.UpdateServer;
import com.sun.net.httpserver.HttpServer;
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
        TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        System.out.println("  update toast: " + ShadowToast.getTextOfLatestToast());
        server.stop(0);

        unityCall.ShowRewardVideoAd();
        print("ShowRewardVideoAd()");
        unityCall.showInterstitialAd();
        print("showInterstitialAd()");
        unityCall.checkNameIsLegitimate("管理员");
        print("checkNameIsLegitimate(\"管理员\")");
        unityCall.checkNameIsLegitimate("小明");
        print("checkNameIsLegitimate(\"小明\")");
        unityCall.checkAppAndOpen_unity();
        print("checkAppAndOpen_unity() with no app store installed");
        unityCall.exitGame();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        print("exitGame(), then the dialog's cancel button");
        printGameSdk();
    }
}
