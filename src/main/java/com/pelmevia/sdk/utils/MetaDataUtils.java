package com.pelmevia.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataUtils {

    /**
     * Reads a manifest meta-data value as text (aapt stores a value such as 4399 as an Integer),
     * or null when the key is absent.
     */
    public static String getMetaDataValue(Context context, String key) {
        try {
            // metaData is null when the manifest declares no meta-data at all.
            Bundle metaData = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // The package looks up its own name, and a failed lookup reads as an absent key.
            return null;
        }
    }
}
