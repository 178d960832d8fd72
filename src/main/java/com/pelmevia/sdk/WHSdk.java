/*
 * Static entry point that routes an app's ad, update, analytics and utility calls to AdHelper,
 * UpdateHelper and the analytics helper, keeping all of its state in static fields.
 * init(Application) must run first, because it reads the WH_CHANNEL meta-data value, opens the
 * preference store and creates the main-thread Handler that later calls rely on. initActivity
 * registers a callback on AdHelper that passes each ad message through WHSDKCall before handing it
 * to the caller, so a load completion can trigger the show. The show methods either request a load
 * or show directly, depending on the needLoad flags, and in test mode they replay scripted ad
 * messages.
 */
package com.pelmevia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelmevia.sdk.ad.AdHelper;
import com.pelmevia.sdk.ad.ExitGameCallBack;
import com.pelmevia.sdk.ad.PermissionsCheck;
import com.pelmevia.sdk.ad.WHSdkCallback;
import com.pelmevia.sdk.callOtherApp.CheckAppCallBack;
import com.pelmevia.sdk.checkName.CheckNameCallBack;
import com.pelmevia.sdk.umeng.UmengUtils;
import com.pelmevia.sdk.update.ToastUtil;
import com.pelmevia.sdk.update.UpdateHelper;
import com.pelmevia.sdk.utils.MetaDataUtils;

public class WHSdk {

    /**
     * Values for setTestType; each one selects a scripted message sequence that test replays.
     */
    public static final int TEST_REWARD_VIDEO_AD_REWARD = 1;
    public static final int TEST_REWARD_VIDEO_AD_LOAD_FAIL = 2;
    public static final int TEST_REWARD_VIDEO_AD_SKIP = 3;
    public static final int TEST_INTERSTITIAL_AD_CLOSE = 4;
    public static final int TEST_INTERSTITIAL_AD_LOAD_FAIL = 5;

    /**
     * Main-looper handler created in init; post uses it to deliver test messages on the UI thread,
     * so init must run before any test playback.
     */
    private static Handler sHandler;

    private static boolean sIsTest;
    private static int sTestType;

    /**
     * Preference store opened in init; it keeps whether the user agreed to the privacy terms, and
     * init reads it again on every launch.
     */
    private static SharedPreferences sSharedPreferences;
    private static Application sApplication;

    /**
     * Channel read from manifest meta-data in init; it picks the ad show policy in WHSDKCall and
     * the advice text in getPlayGameAdvice.
     */
    private static String sChannel;

    private final static String KEY_IS_PRIVACY = "KEY_IS_PRIVACY";

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void init(Application application) {
        Log.d("WHSDK初始化", "init: ");
        sApplication = application;
        sChannel = MetaDataUtils.getMetaDataValue(application, "WH_CHANNEL");
        AdHelper.init(application);
        UpdateHelper.getInstance(application);
        sSharedPreferences = application.getSharedPreferences("WHSdk_SP", Context.MODE_PRIVATE);
        // The analytics helper is always initialized, but its normal mode starts here only when an
        // earlier setAgreePrivacy call stored consent.
        UmengUtils.init(application);
        if (sSharedPreferences.getBoolean(KEY_IS_PRIVACY, false)) {
            UmengUtils.initNormal();
        }
        sHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Stores consent so that later init calls start full analytics at launch, and starts it now
     * for the current session; init must have run, or the preference store is still null.
     */
    public static void setAgreePrivacy(Context context) {
        sSharedPreferences.edit().putBoolean(KEY_IS_PRIVACY, true).apply();
        UmengUtils.initNormal();
    }

    public static void initActivity(Activity activity, WHSdkCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opening the activity is not consent: full analytics waits for setAgreePrivacy.
                UpdateHelper.getInstance(activity.getApplicationContext()).checkUpdate();
                // Every ad message is first handled by WHSDKCall, which may show a just-loaded ad,
                // and is then forwarded unchanged to the caller's callback.
                AdHelper.getInstance(activity).setWHSdkCallback(s -> {
                    WHSDKCall(activity, s);
                    callback.callback(s);
                });
            }
        });
    }

    public static boolean checkPermissions(Activity activity) {
        return AdHelper.getInstance(activity).checkAndRequestPermissions(activity);
    }

    public static PermissionsCheck onRequestPermissionsResult(Activity activity, int requestCode) {
        return AdHelper.getInstance(activity).onRequestPermissionsResult(activity, requestCode);
    }

    public static void checkUpdate(Activity activity) {
        UpdateHelper.getInstance(activity).checkUpdate();
    }

    public static void setTest(boolean isTest) {
        sIsTest = isTest;
    }

    // true when the next reward video / interstitial ad must be loaded before it can be shown
    public static boolean needLoadRewardVideoAd = true;
    public static boolean needLoadInterstitialAd = true;

    public static void WHSDKCall(Activity activity, String msg){
        // Messages are '$'-separated fields, so Reward$Failed$test err splits into Reward, Failed
        // and test err. On the special channel a Failed message re-arms the load flag so that the
        // next show call loads again.
        String[] msgList = msg.split("\\$");
        if (msgList[0].equals("Reward") && msgList[1].equals("Failed")) {
            if (sChannel.equals("4399")) {
                needLoadRewardVideoAd = true;
            }
        } else if (msgList[0].equals("Interstitial") && msgList[1].equals("Failed")) {
            if (sChannel.equals("4399")) {
                needLoadInterstitialAd = true;
            }
        }
        // On "4399" a loaded ad is shown only once per load request. For example,
        // needLoadRewardVideoAd true, LoadComplete, show, then false. Other channels show on every
        // LoadComplete.
        if (msg.equals("Reward$LoadComplete")) {
            if (sChannel.equals("4399")) {
                if (needLoadRewardVideoAd) {
                    AdHelper.getInstance(activity).showRewardVideoAd(activity);
                    needLoadRewardVideoAd = false;
                }
            } else {
                AdHelper.getInstance(activity).showRewardVideoAd(activity);
            }
        } else if (msg.equals("Interstitial$LoadComplete")) {
            if (sChannel.equals("4399")) {
                if (needLoadInterstitialAd) {
                    AdHelper.getInstance(activity).showInterstitialAd(activity);
                    needLoadInterstitialAd = false;
                }
            } else {
                AdHelper.getInstance(activity).showInterstitialAd(activity);
            }
        }
    }

    /**
     * When a load is needed, the ad is only requested here and appears later, once
     * Interstitial$LoadComplete reaches WHSDKCall. Outside the special channel the flag is never
     * cleared, so each call loads first.
     */
    public static void showInterstitialAd(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (needLoadInterstitialAd) {
                    AdHelper.getInstance(activity).loadInterstitialAd(activity);
                } else {
                    AdHelper.getInstance(activity).showInterstitialAd(activity);
                }

                if (sIsTest) {
                    ToastUtil.show(activity, "show interstitial ad");
                    test(activity);
                }
            }
        });
    }

    /**
     * Same load-or-show choice as showInterstitialAd, driven by needLoadRewardVideoAd and the
     * Reward$LoadComplete message.
     */
    public static void showRewardVideoAd(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (needLoadRewardVideoAd) {
                    AdHelper.getInstance(activity).loadRewardVideoAd(activity);
                } else {
                    AdHelper.getInstance(activity).showRewardVideoAd(activity);
                }

                if (sIsTest) {
                    ToastUtil.show(activity, "show reward video ad");
                    test(activity);
                }
            }
        });
    }

    public static void setTestType(int type) {
        sTestType = type;
    }

    /**
     * Runs the test callback on the main thread and drops it if the activity is gone or finishing,
     * since a script can end several seconds after it starts.
     */
    private static void post(Activity activity, String flag) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) return;
                AdHelper.getInstance(activity).testCallback(flag);
            }
        });
    }

    /**
     * Plays a script only when AdHelper reports no real ad. A background thread sleeps between
     * messages; for TEST_REWARD_VIDEO_AD_REWARD, Show arrives after 1 s, RewardSuccess after 6 s
     * and Close after 7 s. Unknown test types post nothing, and an interrupt ends the script
     * silently.
     */
    private static void test(Activity activity) {
        if (AdHelper.getInstance(activity).isHasAd()) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sTestType == TEST_REWARD_VIDEO_AD_REWARD) {
                        Thread.sleep(1000);
                        post(activity, "Reward$Show");
                        Thread.sleep(5000);
                        post(activity, "RewardSuccess");
                        Thread.sleep(1000);
                        post(activity, "Reward$Close");
                    } else if (sTestType == TEST_REWARD_VIDEO_AD_SKIP) {
                        Thread.sleep(1000);
                        post(activity, "Reward$Show");
                        Thread.sleep(1000);
                        post(activity, "Reward$Close");
                    } else if (sTestType == TEST_REWARD_VIDEO_AD_LOAD_FAIL) {
                        Thread.sleep(1000);
                        post(activity, "Reward$Failed$test err");
                    } else if (sTestType == TEST_INTERSTITIAL_AD_CLOSE) {
                        Thread.sleep(1000);
                        post(activity, "Interstitial$Show");
                        Thread.sleep(1000);
                        post(activity, "Interstitial$Close");
                    } else if (sTestType == TEST_INTERSTITIAL_AD_LOAD_FAIL) {
                        Thread.sleep(1000);
                        post(activity, "Interstitial$Failed$test err");
                    }
                } catch (Exception ignored) {

                }
            }
        }).start();
    }

    public static String getChannel() {
        return sChannel;
    }

    public static void exitGame(Activity activity, ExitGameCallBack callBack) {
        AdHelper.getInstance(activity).exitGames(activity, callBack);
    }

    public static void checkNameIsLegal(Activity activity, String name, CheckNameCallBack callBack) {
        AdHelper.getInstance(activity).checkNameIsSensitiveWords(activity,name,callBack);
    }

    public static void gotoAppStore(Activity activity, CheckAppCallBack callBack) {
        AdHelper.getInstance(activity).jumpLeisureSubjectAdHelper(activity,callBack);
    }

    /**
     * One channel value gets a variant of the advice text without the customer service part, and
     * every other channel gets the default string; like the other text getters, this needs init to
     * have set the application.
     */
    public static String getPlayGameAdvice() {
        if (sChannel.equals("xiaomi")) {
            return sApplication.getResources().getString(R.string.wh_sdk_play_game_advice_no_customer_service);
        }
        return sApplication.getResources().getString(R.string.wh_sdk_play_game_advice);
    }

    public static String getPrivacyTitle() {
        return sApplication.getResources().getString(R.string.wh_sdk_privacy_title);
    }

    public static String getPrivacyContent() {
        return sApplication.getResources().getString(R.string.wh_sdk_privacy_content);
    }

    public static String getUseClauses() {
        return sApplication.getResources().getString(R.string.wh_sdk_use_clauses);
    }

    public static String getPrivacyPolicy() {
        return sApplication.getResources().getString(R.string.wh_sdk_privacy_policy);
    }

}
