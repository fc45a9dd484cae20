/*
 * UnionApplication.onCreate fills this through load once per process, and later readers such as
 * UnionSDK.init and the H5 bridge see what load stored; before load every getter but getSdkVersion
 * returns 0 or null.
 */
package com.galratro.core.common.bean;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.galratro.core.utils.LogUtil;

/**
 * The union SDK's settings, read from the manifest's meta-data.
 */
public class SdkInfo {

    private static final String SDK_VERSION = "1.0.0";

    private static SdkInfo sInstance;

    private int appId;
    private String unionChannel;
    private String unionServerSecret;

    public static synchronized SdkInfo getInstance() {
        if (null == sInstance) {
            sInstance = new SdkInfo();
        }
        return sInstance;
    }

    public void load(Context context) {
        Bundle metaData = null;
        try {
            metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only logged; control falls through to the empty-bundle default below.
            LogUtil.d("meta-data not found: " + e.getMessage());
        }
        if (null == metaData) {
            // An app with no meta-data block gets a null bundle; the empty one makes the reads
            // below give 0 and null instead of throwing.
            metaData = Bundle.EMPTY;
        }
        // Bundle.getInt gives 0 when the key is missing or holds a non-integer value, and
        // UnionSDK.init treats 0 as missing.
        appId = metaData.getInt("ZK_APPID");
        unionChannel = metaData.getString("ZK_UNION_CHANNEL");
        unionServerSecret = metaData.getString("ZK_UNION_SERVER_SECRET");
    }

    public int getAppId() {
        return appId;
    }

    public String getUnionChannel() {
        return unionChannel;
    }

    public String getUnionServerSecret() {
        return unionServerSecret;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }
}
