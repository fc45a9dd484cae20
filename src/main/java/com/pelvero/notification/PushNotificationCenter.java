/*
 * Everything runs through static state that initContext sets, so it must come first: it binds the
 * activity and a Handler on the main looper. sendMessage may be called from any thread and posts
 * data as the message's obj. The handler acts only on MSG_REMOVE_ALL_AND_EXIT and ignores every
 * other code.
 */
package com.pelvero.notification;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The app's notifications, and the messages about them, handled on the main thread.
 */
public class PushNotificationCenter {

    /** Removes all the app's notifications, then ends the app. */
    public static final int MSG_REMOVE_ALL_AND_EXIT = 3;

    private static Activity sActivity;
    private static Handler sHandler;

    public static void initContext(Activity activity) {
        sActivity = activity;
        sHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_REMOVE_ALL_AND_EXIT) {
                    // Notifications are cancelled while the process is still alive, since the
                    // system keeps posted notifications after the process is gone.
                    getNotificationManager().cancelAll();
                    sActivity.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            }
        };
    }

    /**
     * @return whether the app has notifications showing, which an exit must remove
     */
    public static boolean haveRemoveAll() {
        return getNotificationManager().getActiveNotifications().length > 0;
    }

    public static void sendMessage(int what, String data) {
        sHandler.sendMessage(sHandler.obtainMessage(what, data));
    }

    private static NotificationManager getNotificationManager() {
        return (NotificationManager) sActivity.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
