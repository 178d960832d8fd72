/*
 * Checks, as Unity sees them, name validation, the app-store jump and the strategy's permission
 * answers.
 */
package com.pelmevia.sdk;

import static com.pelmevia.sdk.TestHost.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.unity3d.player.UnityCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnityCallTest {

    @Test
    public void nameWithAListedWordIsRefused() {
        UnityCall unityCall = TestHost.launch();
        unityCall.checkNameIsLegitimate("官方小明");
        unityCall.checkNameIsLegitimate("小明");
        // Unity is told whether the name is allowed: a listed word gives false, and none gives
        // true.
        assertEquals(Arrays.asList("false", "true"), unity("checkNameIsLegitimate"));
    }

    @Test
    public void appStoreOpensThisGameOnlyWhenAStoreIsInstalled() {
        UnityCall unityCall = TestHost.launch();
        unityCall.checkAppAndOpen_unity();
        // At first no activity resolves the market intent, so nothing starts and Unity gets false.
        assertNull(shadowOf(unityCall).getNextStartedActivity());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pelmevia.sdk"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Main";
        // Registering a resolver for the same URI makes the second call start the store page and
        // answer true.
        shadowOf(unityCall.getPackageManager()).addResolveInfoForIntent(market, store);
        unityCall.checkAppAndOpen_unity();
        assertEquals(market.getData(), shadowOf(unityCall).getNextStartedActivity().getData());
        assertEquals(Arrays.asList("false", "true"), unity("checkAppAndOpen"));

        // The strategy here returns false for the check and null for the result.
        assertFalse(WHSdk.checkPermissions(unityCall));
        assertNull(WHSdk.onRequestPermissionsResult(unityCall, 1));
    }
}
