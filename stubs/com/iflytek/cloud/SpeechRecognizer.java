/*
 * Stand-in for the iFlytek speech cloud's recognizer. There is no speech service here: the
 * factory only gives a recognizer, bound to the utility's appid, once a SpeechUtility exists.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {

    private final String appId;

    private SpeechRecognizer(String appId) {
        this.appId = appId;
    }

    public static SpeechRecognizer createRecognizer(Context context) {
        SpeechUtility utility = SpeechUtility.getUtility();
        return utility == null ? null : new SpeechRecognizer(utility.getAppId());
    }
}
