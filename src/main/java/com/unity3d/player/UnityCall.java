/*
 * Bridges Unity script calls to WHSdk and reports results back to the Unity object receiveObj
 * through UnitySendMessage. Init stores the activity in a static field that every other method
 * passes to WHSdk, so it must be called first. InitWHSDK registers the ad callback, which rewrites
 * reward messages using lastMsg before forwarding them, and also sends the initial UI settings.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.pelmevia.sdk.WHSdk;
import com.pelmevia.sdk.ad.ExitGameCallBack;
import com.pelmevia.sdk.ad.WHSdkCallback;
import com.pelmevia.sdk.callOtherApp.CheckAppCallBack;
import com.pelmevia.sdk.checkName.CheckNameCallBack;

public class UnityCall extends UnityPlayerActivity {
    private static String TAG = "UnityCall测试";
    private static Activity mactivity ;
    private static Context mContext;
    /**
     * Set to "true" once a reward is earned; while it is set, forwarded messages are replaced with
     * 1$1 until a reward Show, Close or LoadComplete, or a new ad request, clears it.
     */
    String lastMsg = "";
    public static void Init(Activity activity) {
        mactivity = activity;
        mContext = activity.getApplicationContext();
    }

    public void InitWHSDK() {
        Log.d(TAG, "InitWHSDK: ");
        WHSdk.initActivity(mactivity, new WHSdkCallback() {
            @Override
            public void callback(String msg) {
                Log.d(TAG, "CallBack: " + msg);
                // Example: RewardSuccess is sent as Reward$VideoComplete and sets the flag; a
                // following Reward$Close first clears the flag and passes through, while any other
                // message in between is sent as 1$1.
                if (msg.equals("Reward$Close") ||msg.equals("Reward$Show")
                        || msg.equals("Reward$LoadComplete")) {
                    lastMsg = "";
                }
                if (lastMsg.equals("true")){
                    msg = "1$1";
                }
                if (msg.equals("RewardSuccess")){
                    lastMsg = "true";
                    msg = "Reward$VideoComplete";
                }
                if (msg.equals("Reward$VideoComplete")){
                    lastMsg = "true";
                }
                UnityPlayer.UnitySendMessage("receiveObj", "KJADCallBack", msg);
            }
        });
        setRateUsActive();//默认设置“去评分”为不可见
        setMoreAppsActive();//默认设置“更多游戏”为可见
        // Starts Unity in the sdkExit exit mode; exitGame may later send a different mode to the
        // same method.
        UnityPlayer.UnitySendMessage("receiveObj", "exitGameMode", "sdkExit");
    }
    public void setRateUsActive(){
        UnityPlayer.UnitySendMessage("receiveObj", "setRateUsActive", "false");
    }
    public void setMoreAppsActive(){
        UnityPlayer.UnitySendMessage("receiveObj", "setMoreAppsActive", "true");
    }
    public void showInterstitialAd() {
        lastMsg = "";
        WHSdk.showInterstitialAd(mactivity);
    }

    public void ShowRewardVideoAd() {
        lastMsg = "";
        WHSdk.showRewardVideoAd(mactivity);
    }

    public void exitGame() {
        Log.d(TAG, "exitGame: "+mactivity);
         WHSdk.exitGame(mactivity,new ExitGameCallBack(){
            @Override
            public void onExit(String s) {
                Log.d(TAG, "onExit: "+s);
            }

            @Override
            public void exitMode(String s) {
                Log.d(TAG, "exitMode: "+s);
                UnityPlayer.UnitySendMessage("receiveObj", "exitGameMode", s);
            }
        });
    }
    public void checkNameIsLegitimate(String name) {
        WHSdk.checkNameIsLegal(mactivity, name, new CheckNameCallBack() {
            @Override
            public void callBack(boolean isSensitive, String sensitiveWord) {
                Log.d(TAG, "checkNameIsLegitimate: "+!isSensitive);
                // Unity receives true when the name contains no sensitive word, which is the
                // inverse of the callback flag.
                UnityPlayer.UnitySendMessage("receiveObj", "checkNameIsLegitimate",String.valueOf(!isSensitive));
            }
        });
    }
    public void checkAppAndOpen_unity() {
        WHSdk.gotoAppStore(mactivity,new CheckAppCallBack() {
            @Override
            public void callBack(String s) {
                Log.d(TAG, "checkAppAndOpen: "+s);
                UnityPlayer.UnitySendMessage("receiveObj", "checkAppAndOpen", s);
            }
        });
    }
}
