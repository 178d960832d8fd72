package com.pelmevia.sdk.ad;

/**
 * Reward video events; AdHelper turns each into a string, onReward becoming RewardSuccess.
 */
public interface OnRewardAdCallback {

    void onAdLoadSuccess();

    void onAdShow();

    void onAdClick();

    void onReward();

    void onAdVideoPlayComplete();

    void onAdClose();

    void onAdFail(int code, String msg);
}
