/*
 * Checks WHSdk.checkUpdate against a local server. A higher published version shows a toast with
 * its name. An equal version or an unreachable server only logs and shows nothing.
 */
package com.pelmevia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelmevia.server.UpdateServer;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private static boolean logged(String text) {
        // Reads the UpdateHelper log tag, where each check logs either both versions or its
        // failure.
        return ShadowLog.getLogsForTag("UpdateHelper").stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void newerVersionIsShown() throws Exception {
        HttpServer server = UpdateServer.start(8399, 2, "1.1");
        try {
            WHSdk.checkUpdate(Robolectric.buildActivity(UnityCall.class).setup().get());
            assertTrue(TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("1.1"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void sameVersionOrNoServerShowsNothing() throws Exception {
        UnityCall activity = Robolectric.buildActivity(UnityCall.class).setup().get();
        HttpServer server = UpdateServer.start(8399, 1, "1.0");
        try {
            WHSdk.checkUpdate(activity);
            // Waiting for the latest line shows the check finished before the server stops.
            assertTrue(TestHost.waitFor(() -> logged("latest")));
        } finally {
            server.stop(0);
        }
        // The server is stopped now, so the connection fails and only the failure is logged.
        WHSdk.checkUpdate(activity);
        assertTrue(TestHost.waitFor(() -> logged("checkUpdate failed")));
        // Neither check showed a toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
