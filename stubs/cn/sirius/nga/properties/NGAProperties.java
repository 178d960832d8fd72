/*
 * The activity argument is dropped, and the listener starts null.
 */
package cn.sirius.nga.properties;

import android.app.Activity;

/**
 * Stand-in for the NGA ad service: what one ad request asks for.
 */
public abstract class NGAProperties {

    private final String mAppId;
    private final String mCodeId;
    private NGAdListener mListener;

    NGAProperties(Activity activity, String appId, String codeId) {
        mAppId = appId;
        mCodeId = codeId;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getCodeId() {
        return mCodeId;
    }

    public NGAdListener getListener() {
        return mListener;
    }

    public void setListener(NGAdListener listener) {
        mListener = listener;
    }
}
