/*
 * Checks that Umeng analytics starts only after WHSdk.setAgreePrivacy, never just from opening the
 * activity, and then again at each simulated new process.
 */
package com.pelmevia.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    /**
     * Umeng's init state lasts as long as the JVM; a new process starts without it.
     */
    private static void newProcess(Application app) throws ReflectiveOperationException {
        // isFinish is private, so it is reset through reflection; isInit is assigned directly.
        java.lang.reflect.Field isFinish = UMConfigure.class.getDeclaredField("isFinish");
        isFinish.setAccessible(true);
        isFinish.set(null, false);
        UMConfigure.isInit = false;
        // Runs WHSdk.init again, as a process start would.
        WHSdk.init(app);
    }

    @Test
    public void analyticsStartsOnConsentAndAtEveryLaterStart() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        newProcess(app);
        assertFalse(UMConfigure.getInitStatus());
        // opening the game's activity is not consent
        TestHost.launch();
        assertFalse(UMConfigure.getInitStatus());
        WHSdk.setAgreePrivacy(app);
        assertTrue(UMConfigure.getInitStatus());

        // Consent given earlier must start analytics on this new start without another
        // setAgreePrivacy.
        newProcess(app);
        assertTrue(UMConfigure.getInitStatus());
    }
}
