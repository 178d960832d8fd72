/*
 * AdHelper answers it with "true" or "false" as text.
 */
package com.pelmevia.sdk.callOtherApp;

public interface CheckAppCallBack {

    void callBack(String s);
}
