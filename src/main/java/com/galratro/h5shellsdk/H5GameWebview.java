/*
 * Builds the game page's view and hands the page a bridge bound to this view.
 */
package com.galratro.h5shellsdk;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The game page's web view: JavaScript on, and the bridge registered under JS_INTERFACE_NAME.
 */
public class H5GameWebview extends WebView {

    public static final String JS_INTERFACE_NAME = "zkH5game";

    public H5GameWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        H5GameJsImpl jsImpl = new H5GameJsImpl();
        // Set before registration, so any bridge call from the page can answer by loading a
        // javascript: callback into this view.
        jsImpl.mWebView = this;
        addJavascriptInterface(jsImpl, JS_INTERFACE_NAME);
    }
}
