/*
 * Loads SdkInfo's manifest settings once per process, before any activity can call UnionSDK.init.
 */
package com.galratro.core;

import android.app.Application;

import com.galratro.core.common.bean.SdkInfo;

public class UnionApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SdkInfo.getInstance().load(this);
    }
}
