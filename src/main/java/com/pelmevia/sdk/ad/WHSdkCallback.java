/*
 * Receives each ad event string, such as Reward$Close, from AdHelper.
 */
package com.pelmevia.sdk.ad;

public interface WHSdkCallback {

    void callback(String msg);
}
