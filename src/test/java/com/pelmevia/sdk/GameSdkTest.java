/*
 * Checks the game SDK flow behind UnityCall through the log tag its strategy writes.
 * Initialisation comes before login, and the meta-data game id reaches the SDK as a number. A
 * non-numeric id makes initialisation fail. Payment reports failure. The exit dialog either keeps
 * the process or kills it.
 */
package com.pelmevia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;

import com.pelmevia.sdk.ad.jiuyou.jiuyouSDKStrategy;
import com.unity3d.player.UnityCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {

    private static List<String> sdkLog() {
        List<String> messages = new ArrayList<>();
        // Collects every message under the game SDK's log tag, in order; tests read the last one
        // as the latest event.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("九游SDK初始化")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs the main-looper work the click queued, so its log message exists before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initWHSDKInitialisesTheGameSdkAndLogsIn() {
        UnityCall unityCall = TestHost.launch();
        List<String> log = sdkLog();
        assertTrue(log.toString(), log.indexOf("onInitSucc: 初始化成功") < log.indexOf("onLoaginSucc: 登录成功"));
        assertTrue(log.contains("gpi.getGameId(): 123456"));

        // Payment is expected to fail here, which the last log line shows.
        jiuyouSDKStrategy.getInstance().doPay(unityCall);
        assertTrue(sdkLog().toString(), sdkLog().get(sdkLog().size() - 1).contains("付失败"));
    }

    @Test
    public void nonNumericGameIdFailsInitWithoutLogin() {
        TestHost.setting("WH_GAME_ID", "abc");
        TestHost.launch();
        // A non-numeric WH_GAME_ID reaches the SDK as game id 0.
        assertTrue(sdkLog().contains("gpi.getGameId(): 0"));
        assertTrue(sdkLog().toString(), sdkLog().get(sdkLog().size() - 1).startsWith("onInitSucc: 初始化失败"));
    }

    @Test
    public void exitDialogCancelKeepsTheGameAndExitEndsIt() {
        UnityCall unityCall = TestHost.launch();
        unityCall.exitGame();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("onExitCanceled: 放弃退出，继续游戏", sdkLog().get(sdkLog().size() - 1));
        // Cancel leaves the process alive; ShadowProcess records a kill instead of ending the JVM.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        unityCall.exitGame();
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
