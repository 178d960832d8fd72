/*
 * Keeps one ad dispatcher for the whole process. init reads the app, game and ad unit ids from
 * manifest meta-data and sets up the strategy's application side. getInstance then initialises the
 * strategy with the first Activity it is given. Load and show calls pass the matching id to the
 * strategy, with one shared events object per ad type. That object turns the strategy's callbacks
 * into strings such as Reward$Show and hands them to the single registered WHSdkCallback. The name
 * check uses only a string array resource; the store jump asks the strategy first.
 */
package com.pelmevia.sdk.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelmevia.sdk.R;
import com.pelmevia.sdk.WHSdk;
import com.pelmevia.sdk.ad.jiuyou.jiuyouAdStrategy;
import com.pelmevia.sdk.callOtherApp.CheckAppCallBack;
import com.pelmevia.sdk.checkName.CheckNameCallBack;
import com.pelmevia.sdk.utils.MetaDataUtils;

/**
 * Hands WHSdk's calls on to the ad strategy, and turns the strategy's callbacks into the event
 * strings that WHSdk and UnityCall read.
 */
public class AdHelper {

    /**
     * Replaced by every init call; getInstance reads its fields without a null check, so init must
     * run before it.
     */
    private static AdHelper sInstance;

    private final AdStrategy mStrategy = new jiuyouAdStrategy();
    private final String mAppId;
    private final String mGameId;
    private final String mRewardVideoId;
    private final String mInterstitialId;
    private final AdEvents mRewardEvents = new AdEvents("Reward");
    private final AdEvents mInterstitialEvents = new AdEvents("Interstitial");
    /**
     * A new AdHelper from init starts this at false again, so the next Activity passed to
     * getInstance initialises the new strategy.
     */
    private boolean mStrategyInit;
    /**
     * One flag for both ad types: any load success sets it, any failure clears it, and a show or
     * close leaves it unchanged.
     */
    private boolean mHasAd;
    /**
     * Holds only one receiver; a later setWHSdkCallback replaces the earlier one.
     */
    private WHSdkCallback mWHSdkCallback;

    private AdHelper(Application application) {
        // Each id is null when its key is absent, and the strategy receives that null as it is.
        mAppId = MetaDataUtils.getMetaDataValue(application, "WH_AD_APP_ID");
        mGameId = MetaDataUtils.getMetaDataValue(application, "WH_GAME_ID");
        mRewardVideoId = MetaDataUtils.getMetaDataValue(application, "WH_REWARD_VIDEO_ID");
        mInterstitialId = MetaDataUtils.getMetaDataValue(application, "WH_INTERSTITIAL_ID");
    }

    public static void init(Application application) {
        sInstance = new AdHelper(application);
        // Uses the app id the constructor just read, so this call must follow it.
        jiuyouAdStrategy.initApplication(application, WHSdk.getChannel(), sInstance.mAppId);
    }

    /**
     * The strategy is initialised the first time an Activity is given.
     */
    public static AdHelper getInstance(Context context) {
        // A non-Activity context returns the instance without initialising the strategy, which
        // stays uninitialised until some Activity is passed.
        if (context instanceof Activity && !sInstance.mStrategyInit) {
            // The flag is set before init runs, so a strategy init that throws is not retried.
            sInstance.mStrategyInit = true;
            sInstance.mStrategy.init((Activity) context, sInstance.mAppId, sInstance.mGameId);
        }
        return sInstance;
    }

    public void setWHSdkCallback(WHSdkCallback callback) {
        mWHSdkCallback = callback;
    }

    /**
     * Events that arrive before setWHSdkCallback are dropped, not queued.
     */
    public void testCallback(String flag) {
        if (mWHSdkCallback != null) {
            mWHSdkCallback.callback(flag);
        }
    }

    public boolean isHasAd() {
        return mHasAd;
    }

    public void loadRewardVideoAd(Activity activity) {
        // Load and show share mRewardEvents, so callbacks from either come out with the Reward
        // prefix.
        mStrategy.loadRewardVideoAd(activity, mRewardVideoId, mRewardEvents);
    }

    public void showRewardVideoAd(Activity activity) {
        mStrategy.showRewardVideoAd(activity, mRewardEvents);
    }

    public void loadInterstitialAd(Activity activity) {
        mStrategy.loadInterstitialAd(activity, mInterstitialId, mInterstitialEvents);
    }

    public void showInterstitialAd(Activity activity) {
        mStrategy.showInterstitialAd(activity, mInterstitialEvents);
    }

    public boolean checkAndRequestPermissions(Activity activity) {
        return mStrategy.checkAndRequestPermissions(activity);
    }

    public PermissionsCheck onRequestPermissionsResult(Activity activity, int requestCode) {
        return mStrategy.onRequestPermissionsResult(activity, requestCode);
    }

    public void exitGames(Activity activity, ExitGameCallBack callBack) {
        mStrategy.exitGame(activity, callBack);
    }

    public void checkNameIsSensitiveWords(Activity activity, String name, CheckNameCallBack callBack) {
        // Substring match in array order: when a name contains two listed words, the one earlier
        // in the resource is reported. name must not be null, since contains would throw.
        for (String word : activity.getResources().getStringArray(R.array.wh_sdk_sensitive_words)) {
            if (name.contains(word)) {
                callBack.callBack(true, word);
                return;
            }
        }
        // With no match, the word passed back is the empty string.
        callBack.callBack(false, "");
    }

    /**
     * Lets the strategy's SDK open its own app first; otherwise opens this game's app store page.
     */
    public void jumpLeisureSubjectAdHelper(Activity activity, CheckAppCallBack callBack) {
        // A true return ends the method without calling callBack from here.
        if (mStrategy.jumpLeisureSubjectSDK(activity, callBack)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        // Without a matching activity, startActivity would throw ActivityNotFoundException, so the
        // check answers false instead.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            callBack.callBack("false");
            return;
        }
        activity.startActivity(intent);
        callBack.callBack("true");
    }

    /**
     * The callbacks of one ad type, as "Reward$..." or "Interstitial$..." events.
     */
    private class AdEvents implements OnRewardAdCallback, OnInterstitialCallback {

        private final String mType;

        AdEvents(String type) {
            mType = type;
        }

        @Override
        public void onAdLoadSuccess() {
            // Interstitial loads set it too, so isHasAd can be true while no reward video is
            // loaded.
            mHasAd = true;
            testCallback(mType + "$LoadComplete");
        }

        @Override
        public void onAdShow() {
            testCallback(mType + "$Show");
        }

        @Override
        public void onAdClick() {
            testCallback(mType + "$Click");
        }

        @Override
        public void onReward() {
            // Sent as RewardSuccess with no type prefix; OnInterstitialCallback declares no
            // onReward.
            testCallback("RewardSuccess");
        }

        // The strategy reports an interstitial's close through this callback.
        @Override
        public void onAdVideoPlayComplete() {
            // For interstitials this gives the same string that onAdClose would.
            testCallback(mType.equals("Reward") ? "Reward$VideoComplete" : "Interstitial$Close");
        }

        @Override
        public void onAdClose() {
            testCallback(mType + "$Close");
        }

        @Override
        public void onAdFail(int code, String msg) {
            mHasAd = false;
            // msg is appended as it is and code is dropped, e.g. msg "timeout" gives
            // Reward$Failed$timeout.
            testCallback(mType + "$Failed$" + msg);
        }
    }
}
