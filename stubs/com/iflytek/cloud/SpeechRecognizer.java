/*
 * Stand-in for the iFlytek speech cloud's recognizer. There is no speech service here: the
 * factory only gives a recognizer once a SpeechUtility exists.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {

    public static SpeechRecognizer createRecognizer(Context context) {
        return SpeechUtility.getUtility() == null ? null : new SpeechRecognizer();
    }
}
