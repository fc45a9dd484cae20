/*
 * A subclass gets its web view from H5GameWebview, which sets mWebView before registering the
 * bridge with the page.
 */
package com.galratro.h5shellsdk;

import com.tencent.smtt.sdk.WebView;

/**
 * The JavaScript bridge's base: the web view that the bridge answers through, and the game data
 * uploads every bridge must take.
 */
public abstract class H5GameJsInterface {

    protected WebView mWebView;

    public abstract void uploadUserData(String data);

    public abstract void uploadBuyData(String data);
}
