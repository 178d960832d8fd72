/*
 * Checks that the app starts through WHApplication with its default channel, and that changing
 * WH_CHANNEL switches the play advice to the variant without customer service.
 */
package com.pelmevia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsThroughWHApplicationWithItsChannelAndAdvice() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WHApplication);
        assertEquals("jiuyou", WHSdk.getChannel());
        assertEquals(app.getString(R.string.wh_sdk_play_game_advice), WHSdk.getPlayGameAdvice());

        // setting runs WHSdk.init again, so the new channel applies without a relaunch.
        TestHost.setting("WH_CHANNEL", "xiaomi");
        assertEquals(app.getString(R.string.wh_sdk_play_game_advice_no_customer_service),
                WHSdk.getPlayGameAdvice());
    }
}
