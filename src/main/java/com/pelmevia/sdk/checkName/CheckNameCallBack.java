/*
 * Gets whether a name holds a listed word, and that word.
 */
package com.pelmevia.sdk.checkName;

public interface CheckNameCallBack {

    void callBack(boolean isSensitive, String sensitiveWord);
}
