/*
 * Events are delivered synchronously on the caller's thread. login, pay and exit throw
 * AliNotInitException until initSdk has seen a game id above zero.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the game SDK's sign-in, billing and exit services. Each event goes to the
 * registered receivers' methods marked @Subscribe with its number. Billing always answers unpaid.
 */
public class UCGameSdk {

    private static final UCGameSdk SDK = new UCGameSdk();
    private final List<SDKEventReceiver> mReceivers = new ArrayList<>();
    private boolean mInitialised;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (!mReceivers.contains(receiver)) {
            mReceivers.add(receiver);
        }
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        mReceivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        ParamInfo info = (ParamInfo) params.get("gameParams");
        mInitialised = info != null && info.getGameId() > 0;
        if (mInitialised) {
            send(1);
        } else {
            send(2, "invalid game id");
        }
    }

    public void login(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        send(4, UUID.randomUUID().toString());
    }

    public void pay(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        send(8, "not paid: billing is not available");
    }

    public void exit(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> send(15))
                .setNegativeButton("继续游戏", (dialog, which) -> send(16))
                .show();
    }

    private void check(Activity activity) throws AliNotInitException, AliLackActivityException {
        if (!mInitialised) {
            throw new AliNotInitException();
        }
        if (activity == null) {
            throw new AliLackActivityException();
        }
    }

    /**
     * A copy of the receiver list is walked, so a handler may unregister itself, and only methods
     * declared by the receiver's own class are matched.
     */
    private void send(int event, Object... args) {
        for (SDKEventReceiver receiver : new ArrayList<>(mReceivers)) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe != null && subscribe.event() == event) {
                    method.setAccessible(true);
                    try {
                        method.invoke(receiver, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
