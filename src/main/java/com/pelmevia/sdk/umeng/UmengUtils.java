/*
 * Pre-initialises Umeng analytics and stores the application, app key and channel, so initNormal
 * can later start full analytics without arguments. init must run before initNormal.
 */
package com.pelmevia.sdk.umeng;

import android.app.Application;

import com.pelmevia.sdk.WHSdk;
import com.pelmevia.sdk.utils.MetaDataUtils;
import com.umeng.commonsdk.UMConfigure;

public class UmengUtils {

    private static Application sApplication;
    private static String sAppKey;
    private static String sChannel;

    /**
     * Pre-initialises analytics, which collects nothing until initNormal.
     */
    public static void init(Application application) {
        sApplication = application;
        sAppKey = MetaDataUtils.getMetaDataValue(application, "UMENG_APPKEY");
        sChannel = WHSdk.getChannel();
        UMConfigure.preInit(application, sAppKey, sChannel);
    }

    /**
     * Before init all three fields are still null.
     */
    public static void initNormal() {
        UMConfigure.init(sApplication, sAppKey, sChannel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
