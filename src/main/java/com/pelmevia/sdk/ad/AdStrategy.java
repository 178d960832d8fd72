/*
 * Declares what AdHelper needs from one ad network: permission handling, initialisation, exit,
 * loading and showing reward and interstitial ads with their callbacks, and a jump to another app.
 */
package com.pelmevia.sdk.ad;

import android.app.Activity;
import android.content.Context;

import com.pelmevia.sdk.callOtherApp.CheckAppCallBack;

/**
 * One ad network (and its game SDK), driven by AdHelper.
 */
public interface AdStrategy {

    String getSDKChannel();

    boolean checkAndRequestPermissions(Activity activity);

    PermissionsCheck onRequestPermissionsResult(Context context, int requestCode);

    void init(Activity activity, String appId, String quickGameAppId);

    boolean exitGame(Activity activity, ExitGameCallBack exitGameCallBack);

    void loadRewardVideoAd(Activity activity, String codeId, OnRewardAdCallback onRewardAdCallback);

    void loadInterstitialAd(Activity activity, String codeId, OnInterstitialCallback onInterstitialCallback);

    void showRewardVideoAd(Activity activity, OnRewardAdCallback onRewardAdCallback);

    void showInterstitialAd(Activity activity, OnInterstitialCallback onInterstitialCallback);

    /**
     * A true return means the strategy took over the jump; on false, AdHelper opens the app store
     * page.
     */
    boolean jumpLeisureSubjectSDK(Activity activity, CheckAppCallBack checkAppCallBack);
}
