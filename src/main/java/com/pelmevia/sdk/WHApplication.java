/*
 * Starts WHSdk once per process, when Android creates the application.
 */
package com.pelmevia.sdk;

import android.app.Application;

public class WHApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        WHSdk.init(this);
    }
}
