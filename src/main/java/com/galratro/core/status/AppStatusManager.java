/*
 * Created eagerly, so getInstance needs no lock; the status lasts only as long as the process, and
 * the tests show a shell activity created while it is still -1 restarting the launcher.
 */
package com.galratro.core.status;

/**
 * Whether the app was started through its launcher (1) or its process was re-created by the
 * system without it (-1, the value of a new process).
 */
public class AppStatusManager {

    private static final AppStatusManager sInstance = new AppStatusManager();

    private int appStatus = -1;

    public static AppStatusManager getInstance() {
        return sInstance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
