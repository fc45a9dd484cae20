/*
 * Init needs SdkInfo's app id and rechecks the orders that OrderDao holds. Login stores the
 * server's LoginResponse, and pay and logout refuse to run until one is held. Pay records each
 * order before asking whether it is paid, and a later init settles or drops it. Logout answers on
 * the callback given to setLogoutCallBack, not one passed per call, so that callback must be set
 * before the first logout.
 */
package com.galratro.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.galratro.core.common.bean.PayInfo;
import com.galratro.core.common.bean.SdkInfo;
import com.galratro.core.common.bean.UnionUserInfo;
import com.galratro.core.db.OrderDao;
import com.galratro.core.interfaces.ExitCallBack;
import com.galratro.core.interfaces.UnionCallBack;
import com.galratro.core.server.login.LoginResponse;

import java.util.ArrayList;
import java.util.List;

import union.server.UnionServer;

/**
 * The union SDK: init, sign-in, logout, exit and pay through the union server. Every call is
 * made on the UI thread and answers before it returns.
 */
public class UnionSDK {

    private static UnionSDK sInstance;

    /**
     * Receives logout's answer; it must be set before any logout runs.
     */
    private UnionCallBack logoutCallBack;
    /**
     * Non-null exactly while signed in: a successful login sets it, logout clears it, and pay and
     * logout check it.
     */
    private LoginResponse loginResponse;
    private UnionUserInfo userInfo;

    public static synchronized UnionSDK getInstance() {
        if (null == sInstance) {
            sInstance = new UnionSDK();
        }
        return sInstance;
    }

    public void setLogoutCallBack(UnionCallBack logoutCallBack) {
        this.logoutCallBack = logoutCallBack;
    }

    public void init(Activity activity, UnionCallBack callBack) {
        // An app id of 0 also results when the meta-data entry is absent, since SdkInfo then reads
        // from an empty bundle.
        if (SdkInfo.getInstance().getAppId() == 0) {
            callBack.onFailure("ZK_APPID is missing from the manifest");
            return;
        }
        // The recheck runs before onSuccess, so orders left from an earlier session are settled
        // before the game hears that init worked.
        recheckOrders(activity.getApplicationContext());
        callBack.onSuccess(null);
    }

    /**
     * Asks the server about every recorded order: paid ones are removed, the others count one more
     * try, and those tried three times are dropped.
     */
    private void recheckOrders(Context context) {
        OrderDao orderDao = OrderDao.getInstance(context);
        List<String> paidOrderNos = new ArrayList<>();
        // Reads every recorded order number, then the full rows for them, and asks the server
        // about each one.
        for (PayInfo payInfo : orderDao.findAll(orderDao.findAllOrderNo())) {
            if (UnionServer.getInstance().isPaid(payInfo.getOrder_no())) {
                paidOrderNos.add(payInfo.getOrder_no());
            }
        }
        // Counting comes before deleting so that an order reaching three tries is removed in the
        // same pass; one placed with no tries is gone on the third init after it, as OrderDaoTest
        // traces.
        orderDao.update();
        orderDao.delete(paidOrderNos);
    }

    public void login(Activity activity, UnionCallBack<LoginResponse> callBack) {
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        LoginResponse response = UnionServer.getInstance().login(deviceId);
        if (null == response) {
            callBack.onFailure("the union server refused the sign-in");
            return;
        }
        // Only a non-null response is kept, so a refused sign-in leaves any earlier session in
        // place.
        loginResponse = response;
        callBack.onSuccess(response);
    }

    public void logout(Activity activity) {
        if (null == loginResponse) {
            logoutCallBack.onFailure("nobody is signed in");
            return;
        }
        // Clearing both fields makes pay fail with "nobody is signed in" until the next login.
        loginResponse = null;
        userInfo = null;
        logoutCallBack.onSuccess(null);
    }

    public void exit(Activity activity, final ExitCallBack callBack) {
        // The dialog only reports the choice to the ExitCallBack; a dismissal that taps neither
        // button calls neither method.
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗?")
                .setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        callBack.onExitGame();
                    }
                })
                .setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        callBack.onContinueGame();
                    }
                })
                .show();
    }

    /**
     * The server gives the order its order_no and the order is recorded until init finds it
     * settled. Unpaid answers onFailure, paid onSuccess.
     */
    public void pay(Activity activity, PayInfo payInfo, UnionCallBack<Void> callBack) {
        if (null == loginResponse) {
            callBack.onFailure("nobody is signed in");
            return;
        }
        UnionServer server = UnionServer.getInstance();
        // Whatever order_no the caller set is overwritten with the number the server issues.
        payInfo.setOrder_no(server.placeOrder());
        OrderDao orderDao = OrderDao.getInstance(activity.getApplicationContext());
        // The table has no unique key, so this check is what keeps a repeated order number to one
        // row.
        if (!orderDao.isOrderExist(payInfo.getOrder_no())) {
            orderDao.add(payInfo);
        }
        // The order stays recorded even when already paid; the next init's recheck removes it.
        if (server.isPaid(payInfo.getOrder_no())) {
            callBack.onSuccess(null);
        } else {
            callBack.onFailure("the order is not paid");
        }
    }

    public void onLoginRsp(Activity activity, UnionUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
