/*
 * Interstitial ad events; unlike rewards, there is no onReward or onAdClose.
 */
package com.pelmevia.sdk.ad;

public interface OnInterstitialCallback {

    void onAdLoadSuccess();

    void onAdShow();

    void onAdClick();

    void onAdVideoPlayComplete();

    void onAdFail(int code, String msg);
}
