/*
 * loadAd answers through the request's listener at once: error 1 before a successful init, error 2
 * for an empty app or code id, otherwise a controller whose showAd fires show, completed (video
 * only) and close.
 */
package cn.sirius.nga;

import android.app.Activity;

import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;
import cn.sirius.nga.properties.NGAdListener;

import java.util.Map;

/**
 * Stand-in for the NGA ad service: serves an ad, at once, to any app id and code id once it is
 * initialised.
 */
public class NGASDK {

    public interface InitCallback {

        void success();

        void fail(Throwable throwable);
    }

    private boolean mInitialised;

    public void init(Activity activity, Map<String, Object> params, InitCallback callback) {
        mInitialised = !isEmpty(params.get("appId"));
        if (mInitialised) {
            callback.success();
        } else {
            callback.fail(new IllegalArgumentException("appId is empty"));
        }
    }

    public void loadAd(NGAProperties properties) {
        NGAdListener listener = properties.getListener();
        listener.onRequestAd();
        if (!mInitialised) {
            listener.onErrorAd(1, "SDK not initialised");
        } else if (isEmpty(properties.getAppId()) || isEmpty(properties.getCodeId())) {
            listener.onErrorAd(2, "no ad for app id " + properties.getAppId()
                    + " and code id " + properties.getCodeId());
        } else if (properties instanceof NGAVideoProperties) {
            NGAVideoListener video = (NGAVideoListener) listener;
            listener.onReadyAd((NGAVideoController) () -> {
                video.onShowAd();
                video.onCompletedAd();
                video.onCloseAd();
            });
        } else {
            listener.onReadyAd((NGAInsertController) () -> {
                listener.onShowAd();
                listener.onCloseAd();
            });
        }
    }

    private static boolean isEmpty(Object value) {
        return value == null || value.toString().isEmpty();
    }
}
