/*
 * Reads a version-check URL from manifest meta-data and fetches it on a new background thread. It
 * compares the published versionCode with the installed one and posts a toast to the main thread
 * when the published one is higher. One instance per process holds the application context. Any
 * network, parse or package lookup error is only logged, so the caller never hears of it.
 */
package com.pelmevia.sdk.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelmevia.sdk.utils.MetaDataUtils;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class UpdateHelper {

    private static final String TAG = "UpdateHelper";
    private static UpdateHelper sInstance;
    private final Context mContext;

    private UpdateHelper(Context context) {
        // Keeps the application context, so the singleton does not hold an Activity beyond its
        // life.
        mContext = context.getApplicationContext();
    }

    public static UpdateHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UpdateHelper(context);
        }
        return sInstance;
    }

    /**
     * Fetches the latest published version from WH_UPDATE_URL and tells the player when it is
     * newer than the installed one.
     */
    public void checkUpdate() {
        String url = MetaDataUtils.getMetaDataValue(mContext, "WH_UPDATE_URL");
        if (url == null) {
            Log.w(TAG, "checkUpdate: WH_UPDATE_URL is not set");
            return;
        }
        // checkUpdate returns at once; the toast comes later, or never if the check fails.
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                JSONObject latest;
                try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
                    // The \\A delimiter reads the whole body as one token; an empty body makes
                    // next throw, which ends in the catch below.
                    latest = new JSONObject(scanner.useDelimiter("\\A").next());
                } finally {
                    connection.disconnect();
                }
                int installed = mContext.getPackageManager()
                        .getPackageInfo(mContext.getPackageName(), 0).versionCode;
                Log.d(TAG, "checkUpdate: installed " + installed + ", latest " + latest);
                // e.g. published 2 against installed 1 shows the toast; an equal or lower value
                // shows nothing.
                if (latest.getInt("versionCode") > installed) {
                    String versionName = latest.getString("versionName");
                    new Handler(Looper.getMainLooper()).post(() ->
                            ToastUtil.show(mContext, "发现新版本 " + versionName + "，请前往更新"));
                }
            } catch (Exception e) {
                Log.w(TAG, "checkUpdate failed: " + e);
            }
        }).start();
    }
}
