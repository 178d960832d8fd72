/*
 * Drives reward and interstitial ads through UnityCall and checks the strings Unity receives on
 * KJADCallBack. Channel 4399 shows a loaded reward video once per request until a failure arrives.
 * Test mode fakes events. The After method resets WHSdk's static flags, because they outlive each
 * test in the same process.
 */
package com.pelmevia.sdk;

import static com.pelmevia.sdk.TestHost.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityCall;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /**
     * Five messages per reward flow, so a second flow in the same test starts at index 5.
     */
    private static final List<String> REWARD = Arrays.asList("Reward$LoadComplete", "Reward$Show",
            "Reward$VideoComplete", "1$1", "Reward$Close");

    @After
    public void resetProcessState() {
        WHSdk.needLoadRewardVideoAd = true;
        WHSdk.setTest(false);
    }

    @Test
    public void rewardVideoReachesUnityOnEveryRequest() {
        UnityCall unityCall = TestHost.launch();
        unityCall.ShowRewardVideoAd();
        assertEquals(REWARD, unity("KJADCallBack"));
        unityCall.ShowRewardVideoAd();
        assertEquals(REWARD, unity("KJADCallBack").subList(5, 10));
    }

    @Test
    public void interstitialReachesUnity() {
        TestHost.launch().showInterstitialAd();
        assertEquals(Arrays.asList("Interstitial$LoadComplete", "Interstitial$Show", "Interstitial$Close"),
                unity("KJADCallBack"));
    }

    @Test
    public void failedLoadReachesUnityAndOn4399TheNextRequestLoadsAgain() {
        TestHost.setting("WH_CHANNEL", 4399);
        // With an empty reward id the loads fail; two messages from two requests shows that the
        // second request loaded again.
        TestHost.setting("WH_REWARD_VIDEO_ID", "");
        UnityCall unityCall = TestHost.launch();
        unityCall.ShowRewardVideoAd();
        unityCall.ShowRewardVideoAd();
        List<String> messages = unity("KJADCallBack");
        assertEquals(2, messages.size());
        assertTrue(messages.get(1), messages.get(1).startsWith("Reward$Failed$no ad"));
    }

    @Test
    public void channel4399ShowsOneLoadedAdPerRequestUntilALoadFails() {
        TestHost.setting("WH_CHANNEL", 4399);
        UnityCall unityCall = TestHost.launch();
        unityCall.ShowRewardVideoAd();
        assertEquals(REWARD, unity("KJADCallBack"));
        // After one shown ad the flag is false, and the next request adds no messages.
        assertFalse(WHSdk.needLoadRewardVideoAd);
        unityCall.ShowRewardVideoAd();
        assertEquals(5, unity("KJADCallBack").size());

        // A failure event passed straight to WHSDKCall turns loading back on, so the next request
        // gives a second full flow.
        WHSdk.WHSDKCall(unityCall, "Reward$Failed$timeout");
        unityCall.ShowRewardVideoAd();
        assertEquals(REWARD, unity("KJADCallBack").subList(5, 10));
    }

    @Test
    public void testModeFakesEventsOnlyWithoutALoadedAd() throws InterruptedException {
        WHSdk.setTest(true);
        WHSdk.setTestType(WHSdk.TEST_REWARD_VIDEO_AD_REWARD);
        TestHost.launch().ShowRewardVideoAd();
        // Waits, then drains the main looper so asynchronous ad events are delivered before the
        // check.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(REWARD, unity("KJADCallBack"));

        // Clears the log so the count below covers only the second launch.
        ShadowLog.clear();
        TestHost.setting("WH_REWARD_VIDEO_ID", "");
        TestHost.launch().ShowRewardVideoAd();
        assertEquals("show reward video ad", ShadowToast.getTextOfLatestToast());
        // Four messages are awaited; the last three are the faked show, complete and close.
        assertTrue(TestHost.waitFor(() -> unity("KJADCallBack").size() == 4));
        assertEquals(Arrays.asList("Reward$Show", "Reward$VideoComplete", "Reward$Close"),
                unity("KJADCallBack").subList(1, 4));
    }
}
