/*
 * Receives the strategy's exit result and exit-mode messages as strings.
 */
package com.pelmevia.sdk.ad;

public interface ExitGameCallBack {

    void onExit(String s);

    void exitMode(String s);
}
