/*
 * init must come before initSpeechRecognizer, which builds the recognizer from the context that
 * init stored.
 */
package com.pelvero.voice;

import android.content.Context;

import com.iflytek.cloud.SpeechRecognizer;

/**
 * Voice input through the iFlytek speech cloud. SpeechUtility must be created first.
 */
public class VoiceRecorder {

    private static VoiceRecorder sInstance;

    private Context mContext;
    private SpeechRecognizer mSpeechRecognizer;

    public static synchronized VoiceRecorder getInstance() {
        if (null == sInstance) {
            sInstance = new VoiceRecorder();
        }
        return sInstance;
    }

    public void init(Context context) {
        // The application context outlives every activity, so the singleton never holds an
        // activity.
        mContext = context.getApplicationContext();
    }

    public void initSpeechRecognizer() {
        // Each call replaces any earlier recognizer.
        mSpeechRecognizer = SpeechRecognizer.createRecognizer(mContext);
    }
}
