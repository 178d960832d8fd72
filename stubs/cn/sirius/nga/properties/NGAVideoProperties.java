package cn.sirius.nga.properties;

import android.app.Activity;

/**
 * Stand-in for the NGA ad service: a reward video request.
 */
public class NGAVideoProperties extends NGAProperties {

    public NGAVideoProperties(Activity activity, String appId, String codeId) {
        super(activity, appId, codeId);
    }
}
