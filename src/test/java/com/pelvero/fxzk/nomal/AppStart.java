/*
 * A Robolectric test used as a runner rather than a check: it asserts nothing and only prints, so
 * it passes whenever both launches finish without throwing.
 */
package com.pelvero.fxzk.nomal;

import android.content.Intent;

import com.galratro.h5shellsdk.H5GameActivity;
import com.tencent.smtt.sdk.WebView;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import prj.chameleon.channelapi.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, doing Android's part only: MainActivity from the
 * launcher, printing what the app tells the game, then the H5 shell through its own launcher,
 * printing the page address the shell loads. The README's start command runs this class alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            System.out.println("game <- " + item.msg);
        }

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        // Robolectric records startActivity calls instead of performing them, so the shell's
        // intent is taken from the splash's recorded starts and launched here by hand.
        Intent shell = shadowOf(splash).getNextStartedActivity();
        H5GameActivity h5 = Robolectric.buildActivity(H5GameActivity.class, shell).setup().get();
        WebView webView = h5.findViewById(com.galratro.h5shellsdk.R.id.wv_h5);
        System.out.println("H5 page: " + webView.getUrl());
    }

    /**
     * Same action and category as a home-screen launch.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }
}
