package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the NGA ad service: an interstitial request.
 */
public class NGAInsertProperties extends NGAProperties {

    public NGAInsertProperties(Activity activity, String appId, String codeId, ViewGroup container) {
        super(activity, appId, codeId);
    }
}
