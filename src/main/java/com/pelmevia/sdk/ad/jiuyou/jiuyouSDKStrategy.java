/*
 * Drives the UC game SDK through one lazily created shared instance. initSdk registers the event
 * receiver, builds the SDK params (game id and landscape orientation) and starts SDK init. From
 * there the receiver takes over: init success triggers doLogin with the activity that initSdk
 * stored, reusing the same sdkParams. A confirmed exit kills the process. exitGame also reuses
 * sdkParams, so initSdk must run before login or exit. doPay builds its own fixed params.
 */
package com.pelmevia.sdk.ad.jiuyou;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

public class jiuyouSDKStrategy {
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    public static jiuyouSDKStrategy instance;
    String TAG = "九游SDK初始化";
    /**
     * Stored by initSdk so the receiver can log in once init succeeds.
     */
    Activity mActivity;
    /**
     * Built by initSdk and shared by doLogin and exitGame. It is null until initSdk runs.
     */
    SDKParams sdkParams;
    /**
     * 声明事件处理类对象
     */
    private SDKEventReceiver eventReceiver = new SDKEventReceiver() {

        // 事件订阅
        // SDK初始化成功
        @Subscribe(event = 1)
        private void onInitSucc() {
            Log.d(TAG, "onInitSucc: 初始化成功");
            // Login is chained to init success, so it starts only after the SDK reports init
            // finished.
            doLogin(mActivity);
        }

        // SDK初始化失败
        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
            Log.d(TAG, "onInitSucc: 初始化失败 " + msg);
        }

        // 登录成功
        @Subscribe(event = 4)
        private void onLoaginSucc(String sid) {
            Log.d(TAG, "onLoaginSucc: 登录成功");
        }

        // 登录失败
        @Subscribe(event = 5)
        private void onLoginFailed(String msg) {
            Log.d(TAG, "onLoginFailed: 登录失败 " + msg);

        }

        // 支付成功
        @Subscribe(event = 7)
        private void onPaySucc(Bundle bundle) {
            Log.i(TAG, "此处为\u2f40付成功回调:( callback data = "
                    + bundle.getString("response"));
            // Writes a result entry back into the bundle the SDK passed in, after logging its
            // response value.
            bundle.putString("result", "00");
        }

        // 支付失败
        @Subscribe(event = 8)
        private void onPayFailed(String msg) {
            Log.i(TAG, "\u2f40付失败: msg = " + msg);
        }

        // 退出游戏成功
        @Subscribe(event = 15)
        private void onExitSucc() {
            Log.d(TAG, "onExitSucc: 退出游戏成功");
            // Ends the app process once the SDK confirms the exit.
            android.os.Process.killProcess(android.os.Process.myPid());
            unRegisterSDKEvent();
        }

        // 退出游戏：游戏选择继续游戏
        @Subscribe(event = 16)
        private void onExitCanceled() {
            Log.d(TAG, "onExitCanceled: 放弃退出，继续游戏");
        }
    };

    /**
     * Lazy creation: the first call makes the instance, and later calls return it.
     */
    public static jiuyouSDKStrategy getInstance() {
        if (null == instance) {
            instance = new jiuyouSDKStrategy();
        }
        return instance;
    }

    /**
     * 初始化SDK
     */
    public void initSdk(Activity activity, String gameId) {
        mActivity = activity;
        Log.d(TAG, "initSdk: " + gameId);
        // 注册SDK事件
        registerSDKEvent();

        ParamInfo pInfo = new ParamInfo();

        // Defaults to 0. A gameId of "123" yields 123. A non-numeric or null gameId throws inside
        // the try, the exception is swallowed, and the id stays 0.
        int gameIdInt = 0;
        try {
            gameIdInt = Integer.parseInt(gameId);
        } catch (Exception e) {
        }
        //CP的游戏id
        pInfo.setGameId(gameIdInt);
        pInfo.getGameId();
        Log.d(TAG, "gpi.getGameId(): " + pInfo.getGameId());
        // 横竖屏设置
        pInfo.setOrientation(UCOrientation.LANDSCAPE);
        //SDK参数列表
        sdkParams = new SDKParams();
        // 参数ParamInfo
        sdkParams.put("gameParams", pInfo);
        //游戏已自行申请权限
        sdkParams.put("game_had_request_permission", true);

        try {
            // Init results come back as events to the receiver registered above. A
            // missing-activity exception is only printed.
            UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录SDK
     */
    public void doLogin(Activity activity) {

        // Login success or failure is reported through the receiver's login handlers. Exceptions
        // thrown here are only logged.
        try {
            //调用登录接口
            UCGameSdk.defaultSdk().login(activity, sdkParams);
        } catch (AliNotInitException e) {
            Log.d(TAG, "doLogin: 未初始化SDK");
        } catch (AliLackActivityException e1) {
            Log.d(TAG, "doLogin: activity为空");
        }
    }

    /**
     * 支付
     */
    public void doPay(Activity activity) {

        // A local SDKParams that shadows the field, filled with fixed order values.
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("app_name", "坦克\u2f24战");
        sdkParams.put("product_name", "\u2fa6币");

        sdkParams.put("order_amount", "2.33");
        sdkParams.put("notify_url", "http://192.168.1.1/notifypage.do");
        sdkParams.put("attach_info", "你的透传参数");
        sdkParams.put("cp_order_id", "20160000101001");


        //调用支付接口

        try {
            // The payment result arrives through the receiver's pay success and failure handlers.
            UCGameSdk.defaultSdk().pay(activity, sdkParams);

        } catch (IllegalArgumentException | AliNotInitException | AliLackActivityException e) {

        }
    }

    /**
     * 退出
     */
    public void exitGame(Activity activity) {
        try {
            // Uses the sdkParams built by initSdk. The user's choice comes back as an exit-success
            // or exit-canceled event.
            UCGameSdk.defaultSdk().exit(activity, sdkParams);
            Log.d(TAG, "exitGame: ");
        } catch (AliNotInitException e) {
            Log.d(TAG, "AliNotInitException: " + e.toString());
        } catch (AliLackActivityException e) {
            Log.d(TAG, "AliLackActivityException: " + e.toString());
        }
    }

    /**
     * 注册SDK事件
     */
    public void registerSDKEvent() {
        // The same receiver object is passed to both register and unregister.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
    }

    /**
     * 取消注册SDK事件
     */
    public void unRegisterSDKEvent() {
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
    }


}
