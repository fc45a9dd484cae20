/*
 * Stand-in for the iFlytek speech cloud's SpeechUtility (no registry serves that SDK). It keeps
 * the appid given as "appid=..." in its parameters; the recognizer factory needs it to exist.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility sUtility;

    private final String appId;

    private SpeechUtility(String appId) {
        this.appId = appId;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        String appId = null;
        for (String pair : params.split(",")) {
            if (pair.startsWith("appid=")) {
                appId = pair.substring("appid=".length());
            }
        }
        sUtility = new SpeechUtility(appId);
        return sUtility;
    }

    public static synchronized SpeechUtility getUtility() {
        return sUtility;
    }
}
