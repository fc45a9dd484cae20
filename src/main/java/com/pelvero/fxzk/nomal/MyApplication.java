/*
 * Application class extending UnionApplication; loads the native ilbc library at class load.
 */
package com.pelvero.fxzk.nomal;

import com.galratro.core.UnionApplication;

public class MyApplication extends UnionApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    static {
        System.loadLibrary("ilbc");
    }
}
