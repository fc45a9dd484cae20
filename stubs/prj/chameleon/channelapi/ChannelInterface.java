/*
 * Stand-in for the Chameleon channel API, the channel sign-in and pay SDK of the H5 shell. No
 * channel service can be reached here: init succeeds, sign-in gives a channel account made from
 * the device's id with a fresh token, logout answers 22 and tells the account listener, exit
 * answers 1 (leave the game), and every purchase answers unpaid unless a test's own call to
 * setPaid says otherwise. The last purchase and the last login response are kept for reading.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class ChannelInterface {

    public static final int OK = 0;
    public static final int FAIL = 4;
    public static final int LOGOUT = 22;
    public static final int EXIT = 1;

    private static AccountActionListener sAccountListener;
    private static boolean sPaid;
    private static JSONObject sLastBuy;
    private static String sLoginRsp;

    public static void init(Activity activity, boolean landscape, IDispatcherCb cb) {
        cb.onFinished(OK, null);
    }

    public static void login(Activity activity, IDispatcherCb cb, AccountActionListener listener) {
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId == null) {
            cb.onFinished(FAIL, null);
            return;
        }
        sAccountListener = listener;
        try {
            JSONObject account = new JSONObject();
            account.put("uid", "ch_" + deviceId);
            account.put("token", UUID.randomUUID().toString());
            cb.onFinished(OK, account);
        } catch (JSONException e) {
            cb.onFinished(FAIL, null);
        }
    }

    public static void logout(Activity activity, IDispatcherCb cb) {
        cb.onFinished(LOGOUT, null);
        if (sAccountListener != null) {
            AccountActionListener listener = sAccountListener;
            sAccountListener = null;
            listener.onAccountLogout();
        }
    }

    public static void buy(Activity activity, String orderId, int realPayMoney, String notifyUrl,
                           String productId, String productName, int productCount, String productDesc,
                           String roleId, String roleName, String serverId, String extend,
                           IDispatcherCb cb) {
        try {
            JSONObject order = new JSONObject();
            order.put("orderId", orderId);
            order.put("realPayMoney", realPayMoney);
            order.put("notifyUrl", notifyUrl);
            order.put("productId", productId);
            order.put("productName", productName);
            order.put("productCount", productCount);
            order.put("productDesc", productDesc);
            order.put("roleId", roleId);
            order.put("roleName", roleName);
            order.put("serverId", serverId);
            order.put("extend", extend);
            sLastBuy = order;
        } catch (JSONException e) {
            sLastBuy = null;
        }
        cb.onFinished(sPaid ? OK : FAIL, null);
    }

    public static void exit(Activity activity, IDispatcherCb cb) {
        cb.onFinished(EXIT, null);
    }

    public static void onLoginRsp(String loginRsp) {
        sLoginRsp = loginRsp;
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** For tests only: whether purchases answer paid. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public static JSONObject getLastBuy() {
        return sLastBuy;
    }

    public static String getLoginRsp() {
        return sLoginRsp;
    }
}
