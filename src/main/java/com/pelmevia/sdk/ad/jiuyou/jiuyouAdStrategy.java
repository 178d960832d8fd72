/*
 * Wraps the NGA ad SDK for this channel's reward-video and interstitial ads, and hands game-SDK
 * setup and exit to the jiuyouSDKStrategy singleton. init must run first, because it stores the
 * app id in mAppId and both load methods pass that id into their ad properties. Each load method
 * builds a properties object and gives it a listener that forwards SDK events to the caller's
 * callback. It then asks the SDK to load. When the ad is ready, the listener keeps the controller
 * and shows the ad at once, so loading leads straight to display and the show methods do nothing.
 */
package com.pelmevia.sdk.ad.jiuyou;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import com.pelmevia.sdk.ad.AdStrategy;
import com.pelmevia.sdk.ad.ExitGameCallBack;
import com.pelmevia.sdk.ad.OnInterstitialCallback;
import com.pelmevia.sdk.ad.OnRewardAdCallback;
import com.pelmevia.sdk.ad.PermissionsCheck;
import com.pelmevia.sdk.callOtherApp.CheckAppCallBack;

import java.util.HashMap;
import java.util.Map;

public class jiuyouAdStrategy implements AdStrategy {

    static String TAG = "测试log";
    /**
     * Controllers from the latest ready ad. Each onReadyAd overwrites them, so only the most
     * recent ad of each kind is held.
     */
    private NGAInsertController ngaInsertController;
    private NGAVideoController ngaVideoController;
    /**
     * Set by init and null before it. It is passed as the app id to every ad properties object.
     */
    private String mAppId;
    /**
     * Rebuilt on every load call, so a new load replaces the previous request's properties and
     * listener.
     */
    private NGAInsertProperties ngaInsertProperties;
    private NGAVideoProperties ngaVideoProperties;

    public static void initApplication(Application context, String channel, String appId) {
    }

    @Override
    public String getSDKChannel() {
        return "九游";
    }

    @Override
    public boolean checkAndRequestPermissions(Activity activity) {
        return false;
    }

    @Override
    public PermissionsCheck onRequestPermissionsResult(Context context, int requestCode) {
        return null;
    }

    @Override
    public void init(Activity activity, String appId, String quickGameAppId) {
        // 初始化参数设置
        mAppId = appId;
        NGASDK instance = NGASDKFactory.getNGASDK();
        // The init map carries the app id and turns the SDK's debug mode off.
        Map<String, Object> params = new HashMap<>();//初始化参数
        params.put("appId", appId);
        params.put("debugMode", false);

        Log.d(TAG, "init: 初始化九游sdk" + appId);
        // The outcome reaches only this callback, and it only logs. A failed ad-SDK init does not
        // stop the game-SDK init that follows.
        instance.init(activity, params, new NGASDK.InitCallback() {
            //初始化成功
            @Override
            public void success() {
                Log.d(TAG, "初始化九游sdk 成功");
            }

            //初始化失败
            @Override
            public void fail(Throwable throwable) {
                Log.d(TAG, "初始化九游sdk 失败");
                throwable.printStackTrace();
            }
        });

        // The game SDK is started right after the ad SDK init call, whatever the ad SDK's outcome.
        // quickGameAppId is parsed as an integer there.
        jiuyouSDKStrategy.getInstance().initSdk(activity, quickGameAppId);//初始化九游游戏SDK

    }

    @Override
    public boolean exitGame(Activity activity, ExitGameCallBack exitGameCallBack) {

        // The game SDK runs the exit flow. The outcome arrives in its event receiver, where a
        // confirmed exit ends the process. The return value is fixed at true.
        jiuyouSDKStrategy.getInstance().exitGame(activity);
        return true;
    }

    @Override
    public void loadRewardVideoAd(Activity activity, String codeId, OnRewardAdCallback onRewardAdCallback) {


        // Pairs the app id stored by init with this placement's codeId.
        ngaVideoProperties = new NGAVideoProperties(activity, mAppId, codeId);
        ngaVideoProperties.setListener(new NGAVideoListener() {   //广告监听
            @Override
            public void onCompletedAd() {
                Log.d(TAG, "onCompletedAd: ");
                // A finished video reports the reward first and then play-complete. Each call is
                // skipped when no callback was given.
                if (null != onRewardAdCallback) onRewardAdCallback.onReward();//完成播放的回调奖励
                if (null != onRewardAdCallback) onRewardAdCallback.onAdVideoPlayComplete();//播放完成
            }

            @Override
            public void onShowAd() {
                Log.d(TAG, "onShowAd: ");
                //广告显示
                if (null != onRewardAdCallback) onRewardAdCallback.onAdShow();
            }

            @Override
            public void onClickAd() {
                Log.d(TAG, "onClickAd: ");
                //广告点击
                if (null != onRewardAdCallback) onRewardAdCallback.onAdClick();

            }

            @Override
            public void onCloseAd() {
                Log.d(TAG, "onCloseAd: ");
                //视频广告关闭回调
                if (null != onRewardAdCallback) onRewardAdCallback.onAdClose();
            }

            @Override
            public void onErrorAd(int i, String s) {
                Log.d(TAG, "onErrorAd: " + i + "  msg: " + s);
                //广告错误
                if (null != onRewardAdCallback) onRewardAdCallback.onAdFail(i, s);
            }

            @Override
            public void onRequestAd() {
                Log.d(TAG, "onRequestAd: ");
                //请求广告
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T adController) {
                Log.d(TAG, "onReadyAd: ");
                //广告加载完成
                if (null != onRewardAdCallback) onRewardAdCallback.onAdLoadSuccess();

                // The SDK supplies the generic controller type, so it is cast to the video
                // controller before being shown.
                ngaVideoController = (NGAVideoController) adController;
                ngaVideoController.showAd();//广告加载完成并展示广告
            }
        });

        // Only starts the request. Every result comes back through the listener above.
        NGASDKFactory.getNGASDK().loadAd(ngaVideoProperties);//调用SDK加载广告

    }

    @Override
    public void loadInterstitialAd(Activity activity, String codeId, OnInterstitialCallback onInterstitialCallback) {

        // Same pattern as the reward video, built from mAppId and codeId.
        ngaInsertProperties = new NGAInsertProperties(activity, mAppId, codeId, null);
        ngaInsertProperties.setListener(new NGAInsertListener() {   //广告监听
            @Override
            public void onShowAd() {
                //广告显示
                if (null != onInterstitialCallback) onInterstitialCallback.onAdShow();
            }

            @Override
            public void onClickAd() {
                //广告点击
                if (null != onInterstitialCallback) onInterstitialCallback.onAdClick();
            }

            // For interstitials, closing the ad is reported to the caller as
            // onAdVideoPlayComplete. No onAdClose is called here.
            @Override
            public void onCloseAd() {
                //广告关闭回调
                if (null != onInterstitialCallback)
                    onInterstitialCallback.onAdVideoPlayComplete();
            }

            @Override
            public void onErrorAd(int i, String s) {
                //广告错误
                if (null != onInterstitialCallback)
                    onInterstitialCallback.onAdFail(i, s);

            }

            @Override
            public void onRequestAd() {
                //请求广告
                Log.d(TAG, "onRequestAd: 请求广告");

            }

            @Override
            public <T extends NGAdController> void onReadyAd(T adController) {

                //广告加载完成
                if (null != onInterstitialCallback) onInterstitialCallback.onAdLoadSuccess();
                // Kept in the field and shown immediately, just as in the reward-video path.
                ngaInsertController = (NGAInsertController) adController;
                ngaInsertController.showAd();//广告加载完成并展示广告
            }
        });

        NGASDKFactory.getNGASDK().loadAd(ngaInsertProperties);//调用SDK加载广告

    }

    /**
     * Does nothing. loadRewardVideoAd's onReadyAd already shows the video as soon as it loads.
     */
    @Override
    public void showRewardVideoAd(Activity activity, OnRewardAdCallback onRewardAdCallback) {

    }

    /**
     * Does nothing. Interstitials are shown by loadInterstitialAd's onReadyAd.
     */
    @Override
    public void showInterstitialAd(Activity activity, OnInterstitialCallback onInterstitialCallback) {

    }


    @Override
    public boolean jumpLeisureSubjectSDK(Activity activity, CheckAppCallBack checkAppCallBack) {
        return false;
    }


}
