/*
 * Hosts the Unity player and bridges game code to UnionSDK for init, login, logout, exit and
 * payment, plus device, clipboard, restart and photo-crop helpers. Outcomes go back to Unity as a
 * JSON string with code and SDKName sent to GameManager.OnSDKCallback; the codes used are 0 and -1
 * for init, 1 and 2 for login, 4 and 5 for logout, 5 for switchAccount and 7 for back while logged
 * out. onCreate runs firstRun, init, the crash, push, speech and camera setup and finally the
 * splash, in that order. Most SDK-facing methods return early until the init callback sets
 * isInitSuccess, and the start, restart, pause, resume, stop and destroy events and activity
 * results are all forwarded to UnionSDK.
 */
package com.pelvero.fxzk.nomal;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelvero.camera.CameraManager;
import com.pelvero.notification.PushNotificationCenter;
import com.pelvero.utils.LogUtil;
import com.pelvero.utils.ResourceUtils;
import com.pelvero.voice.VoiceRecorder;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.galratro.core.UnionSDK;
import com.galratro.core.common.bean.PayInfo;
import com.galratro.core.common.bean.UnionUserInfo;
import com.galratro.core.interfaces.ExitCallBack;
import com.galratro.core.interfaces.UnionCallBack;
import com.galratro.core.server.login.LoginResponse;

import java.io.File;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends UnityPlayerActivity, whose mUnityPlayer view is the parent the splash image is added to
 * and removed from.
 */
public class MainActivity extends UnityPlayerActivity {

    /** Bugly上的appid */
    private final static String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * Passed to SpeechUtility.createUtility in onCreate as "appid=" followed by this value.
     */
    private static final String IFLY_APP_ID = "YOUR_IFLY_APP_ID";

    /**
     * True between a successful login callback and a successful logout callback; onBackPressed
     * uses it to choose between the SDK exit dialog and sending code 7.
     */
    private boolean isLogin = false;
    /**
     * Set only by the UnionSDK init success callback and never reset; login, logout, pay and most
     * other public methods return silently while it is false.
     */
    private boolean isInitSuccess = false;
    /**
     * Account from the last successful login, also sent to Unity as userid.
     */
    private String unionUserAccount;
    /**
     * Token handed in by onLoginRsp and copied into each PayInfo by pay; null until onLoginRsp has
     * run.
     */
    private String accessToken;

    /**
     * Written by onActivityResult on the UI thread and read later by CropThread on its own thread.
     */
    private Uri cropUri = null;
    /**
     * Created in onCreate; onActivityResult shows it before starting a CropThread, which dismisses
     * it.
     */
    private ProgressDialog cropDialog = null;

    /**
     * Both are non-null only between showSplash and hideSplash; hideSplash nulls them so a second
     * call does nothing.
     */
    private ImageView splashAnimationView = null;
    private AnimationDrawable splashAnimation = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // UnionSDK receives onCreate before init() registers any callbacks with it.
        UnionSDK.getInstance().onCreate(this, savedInstanceState);

        // Runs before the SDK init and the other library setup.
        firstRun();

        init();

        // The false argument turns Bugly's debug mode off.
        CrashReport.initCrashReport(getApplicationContext(), BUGLY_APP_ID, false);
        PushNotificationCenter.initContext(this);
        // 要使用语音必须初始化讯飞(必须先要有AppID)
        SpeechUtility.createUtility(MainActivity.this.getApplicationContext(), "appid=" + MainActivity.IFLY_APP_ID);
        // 初始化语音录制与识别
        VoiceRecorder.getInstance().init(this.getApplicationContext());
        VoiceRecorder.getInstance().initSpeechRecognizer();
        CameraManager.init(this);
        // Must exist before any activity result arrives, since both photo branches of
        // onActivityResult call show() on it.
        cropDialog = new ProgressDialog(this);

        // onCreate runs on the UI thread, so runOnUiThread inside showSplash runs the splash setup
        // immediately instead of queuing it.
        showSplash();
    }

    /**
     * Keeps a per-version first-run flag in a preferences file named from versionName and the
     * fixed getAppVersion(); for example versionName "1.2.0" gives "FirstRun_1.2.0_11". A new
     * version name opens a new file whose IsFirst defaults to true, so the cleanup runs once after
     * each install or version change.
     */
    private void firstRun() {
        SharedPreferences sharedPreferences = getSharedPreferences("FirstRun_" + getAppVersionName() + "_" + getAppVersion(), 0);
        boolean isFirst = sharedPreferences.getBoolean("IsFirst", true);

        if (isFirst) {
            // commit() writes synchronously, so the flag is saved before the deletions start;
            // deletions that fail are not retried on a later launch.
            sharedPreferences.edit().putBoolean("IsFirst", false).commit();
            // Downloaded bundles and lists live under the external files dir, the cached assembly
            // under the internal files dir; each known name is deleted only if it exists as a
            // regular file.
            String installPackPath = getExternalFilesDir(null).getPath();
            String assetsPath = getFilesDir().getPath();

            File file = new File(installPackPath + "/luatotal.unity3d");
            if (file.exists() && file.isFile())
                file.delete();

            file = new File(installPackPath + "/luaupdate.unity3d");
            if (file.exists() && file.isFile())
                file.delete();

            file = new File(installPackPath + "/luaupdate2.unity3d");
            if (file.exists() && file.isFile())
                file.delete();

            file = new File(installPackPath + "/luaupdateex.unity3d");
            if (file.exists() && file.isFile())
                file.delete();

            file = new File(installPackPath + "/server_res_list.data");
            if (file.exists() && file.isFile())
                file.delete();

            file = new File(installPackPath + "/updateLog.txt");
            if (file.exists() && file.isFile())
                file.delete();

            file = new File(assetsPath + "/Assembly-CSharp.dll");
            if (file.exists() && file.isFile())
                file.delete();
        }
    }

    /**
     * Can be called repeatedly or before showSplash: the runnable checks the view and does nothing
     * when it is null.
     */
    public void hideSplash() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (splashAnimationView != null) {
                    splashAnimation.stop();
                    mUnityPlayer.removeView(splashAnimationView);
                    splashAnimationView = null;
                    splashAnimation = null;
                }
            }
        });
    }

    /**
     * The drawable named splash_animation is looked up by name and must be an animation-list,
     * because the view background is cast to AnimationDrawable and started. The image view stays a
     * child of mUnityPlayer until hideSplash removes it.
     */
    public void showSplash() {
        final Activity activity = this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                splashAnimationView = new ImageView(activity);
                int splashAnimationId = getResources().getIdentifier("splash_animation", "drawable", getPackageName());
                splashAnimationView.setBackgroundResource(splashAnimationId);
                mUnityPlayer.addView(splashAnimationView);
                splashAnimation = (AnimationDrawable) splashAnimationView.getBackground();
                splashAnimation.start();
            }
        });
    }

    public boolean isInitSuccess() {
        return this.isInitSuccess;
    }

    /**
     * Registers the logout listener first and then starts SDK init; the outcome reaches Unity only
     * through the callbacks. The early return makes calls after a successful init do nothing.
     */
    public void init() {
        if (this.isInitSuccess)
            return;

        //直接设置注销的监听
        UnionSDK.getInstance().setLogoutCallBack(new UnionCallBack() {
            // Success clears isLogin, so a later back press sends code 7 instead of opening the
            // SDK exit dialog.
            @Override
            public void onSuccess(Object o) {
                //注销成功
                MainActivity.this.isLogin = false;
                try {
                    JSONObject callbackdata = new JSONObject();

                    callbackdata.put("code", 4);
                    callbackdata.put("SDKName", "ZkSDK");

                    UnityPlayer.UnitySendMessage("GameManager", "OnSDKCallback", callbackdata.toString());
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                //注销失败
                try {
                    JSONObject callbackdata = new JSONObject();
                    callbackdata.put("code", 5);
                    callbackdata.put("SDKName", "ZkSDK");
                    UnityPlayer.UnitySendMessage("GameManager", "OnSDKCallback", callbackdata.toString());
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        UnionSDK.getInstance().init(this, new UnionCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // Set before the message is sent, so methods Unity calls in response to code 0
                // already pass their isInitSuccess check.
                isInitSuccess = true;

                try {
                    JSONObject callbackdata = new JSONObject();

                    callbackdata.put("code", 0);
                    callbackdata.put("SDKName", "ZkSDK");

                    UnityPlayer.UnitySendMessage("GameManager", "OnSDKCallback", callbackdata.toString());
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                try {
                    JSONObject callbackdata = new JSONObject();

                    callbackdata.put("code", -1);
                    callbackdata.put("SDKName", "ZkSDK");

                    UnityPlayer.UnitySendMessage("GameManager", "OnSDKCallback", callbackdata.toString());
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns at once; the result arrives only through the callback. On success the JSON also
     * carries userid with the union account, a fixed scope of "base" and session_id holding the
     * authorization code.
     */
    public void login() {
        if (!this.isInitSuccess)
            return;
        // 登录SDK
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnionSDK.getInstance().login(MainActivity.this, new UnionCallBack<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        // 登录成功
                        isLogin = true;
                        String authorizeCode = loginResponse.getAuthorizeCode(); // 授权码
                        unionUserAccount = loginResponse.getUnionUserAccount(); // 用户账号

                        try {
                            JSONObject callbackdata = new JSONObject();

                            callbackdata.put("code", 1);
                            callbackdata.put("SDKName", "ZkSDK");
                            callbackdata.put("userid", unionUserAccount);
                            callbackdata.put("scope", "base");
                            callbackdata.put("session_id", authorizeCode);

                            UnityPlayer.UnitySendMessage("GameManager", "OnSDKCallback", callbackdata.toString());
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // 登录失败，msg为错误信息

                        try {
                            JSONObject callbackdata = new JSONObject();

                            callbackdata.put("code", 2);
                            callbackdata.put("SDKName", "ZkSDK");

                            UnityPlayer.UnitySendMessage("GameManager", "OnSDKCallback", callbackdata.toString());
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Only asks the SDK to log out; Unity hears the outcome through the listener registered in
     * init, not from here.
     */
    public void logout() {
        if (!this.isInitSuccess)
            return;

        final Activity activity = this;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 退出SDK
                UnionSDK.getInstance().logout(activity);
            }
        });
    }

    /**
     * Does not call the SDK; it only sends code 5 to Unity on the UI thread, the same code the
     * logout failure callback sends.
     */
    public void switchAccount() {
        if (!this.isInitSuccess)
            return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 通知游戏切换账号
                try {
                    JSONObject callbackdata = new JSONObject();

                    callbackdata.put("code", 5);
                    callbackdata.put("SDKName", "ZkSDK");

                    UnityPlayer.UnitySendMessage("GameManager", "OnSDKCallback", callbackdata.toString());
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the integer meta-data ZK_APPID from the manifest and returns it as text; a missing key
     * gives "0" because Bundle.getInt defaults to 0, while a missing meta-data bundle throws
     * inside the try and gives "".
     */
    public String getChannel() {
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return String.valueOf(appInfo.metaData.getInt("ZK_APPID"));
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * When haveRemoveAll() is true, exit is handed to PushNotificationCenter as
     * MSG_REMOVE_ALL_AND_EXIT and the process is not killed here. Otherwise it ends immediately.
     */
    private void exitGame() {
        if (PushNotificationCenter.haveRemoveAll()) {
            PushNotificationCenter.sendMessage(PushNotificationCenter.MSG_REMOVE_ALL_AND_EXIT, "");
        }
        else {
            this.exitApplication();
        }
    }

    /**
     * finish() runs first, then killProcess ends the whole process, Unity's native side included;
     * System.exit follows as a further stop.
     */
    public void exitApplication() {
        this.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Schedules this activity to start 100 ms from now through a one-shot PendingIntent on
     * AlarmManager and then kills the process, so the relaunch relies on the alarm held by the
     * system. RTC does not wake a sleeping device, so the start can be deferred until it wakes.
     */
    public void restartApplication() {
        Intent intent = new Intent(MainActivity.this, MainActivity.class);

        // NEW_TASK lets the alarm start the activity from outside an activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent restartIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);

        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent); // 100毫秒钟后重启应用
        this.exitApplication();
    }

    // 渠道用户登录后返回access_token
    public void onLoginRsp(String access_token, String userId, String deviceId) {
        // Ignored before init; the token is stored first so pay can use it, then passed with the
        // user id to the SDK. The log line leaves the token out.
        if (!this.isInitSuccess)
            return;

        LogUtil.i("JH.onLoginRsp userId=%s, deviceId=%s", userId, deviceId);

        // deviceId is stored as the union user account and vip is always false.
        UnionUserInfo user = new UnionUserInfo();
        accessToken = access_token;

        user.setAccess_token(access_token);  // 用户Token
        user.setUnion_user_id(userId);
        user.setUnion_user_account(deviceId);
        user.setVip(false);
        UnionSDK.getInstance().onLoginRsp(this, user);
    }

    /**
     * Starts a fresh MainActivity from a background thread and finishes this one without killing
     * the process, so singletons such as UnionSDK and VoiceRecorder keep their state; the start
     * and the finish may happen in either order.
     */
    public void restartApplicationNew() {
        final Intent intent = new Intent(MainActivity.this, MainActivity.class);
        new Thread() {
            public void run() {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainActivity.this.startActivity(intent);
            }
        }.start();
        this.finish();
    }

    // 退出
    @Override
    public void onBackPressed() {
        // Before init the press has no effect at all, since dispatchKeyEvent has already consumed
        // the back key.
        if (!this.isInitSuccess)
            return;

        // When logged in, the SDK exit dialog decides and only onExitGame leads to exitGame; when
        // logged out, Unity receives code 7 and handles the press itself.
        if (this.isLogin) {
            UnionSDK.getInstance().exit(this, new ExitCallBack() {
                @Override
                public void onContinueGame() {
                    // 用户取消退出，继续游戏
                }

                @Override
                public void onExitGame() {
                    // 游戏退出
                    MainActivity.this.exitGame();
                }
            });
        }
        else {
            try {
                JSONObject jsonData = new JSONObject();

                jsonData.put("code", 7);
                jsonData.put("SDKName", "ZkSDK");

                UnityPlayer.UnitySendMessage("GameManager", "OnSDKCallback", jsonData.toString());
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on both down and up so the default activity handling never runs; acting
        // only on ACTION_UP gives one onBackPressed per press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 返回键只在抬起时处理
            if (event.getAction() == KeyEvent.ACTION_UP) {
                this.onBackPressed();
            }

            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    // 防沉帐询
    public void antiAddictionQuery() {
        if (!this.isInitSuccess)
            return;
    }

    // 是否有防沉账询方法
    public boolean hasAntiAddictionQuery() {
        return false;
    }

    /**
     * Builds a PayInfo from the arguments, fixed values and the stored accessToken, then starts
     * the SDK payment on the UI thread and returns before it completes.
     */
    public void pay(String orderID, String productID, String productName, String productDesc, String serverID
            , String serverName, String playerID, String playerName, int playerLevel, float rmbPrice, String callback_url) {
        if (!this.isInitSuccess)
            return;

        PayInfo payInfo = new PayInfo();

        payInfo.setOut_trade_no(orderID);                         // 订单号
        // The price arrives in yuan and is converted to fen by rounding: 6.0f gives 600, and 0.1f
        // * 100 evaluates to about 10.0000001, which rounds to 10, so float error does not reach
        // the charge.
        payInfo.setTotal_charge(Math.round(rmbPrice * 100));      // 人民币价格，单位为分
        payInfo.setAccess_token(accessToken);                      // 用户登录时的access_token

        payInfo.setAsync_callback_url(callback_url);        // 支付回调地址

        payInfo.setProduct_id(productID);                         // 产品ID（道具ID）
        payInfo.setProduct_name(productName);                       // 产品名称（道具名）
        payInfo.setProduct_amount(1);                          // 产品数量
        payInfo.setProduct_desc(productDesc);                        // 产品描述
        payInfo.setRate(10);                               // 游戏币兑换比例
        payInfo.setRole_id(playerID);                            // 角色ID
        payInfo.setRole_name(playerName);                          // 角色名称
        payInfo.setServer_id(serverID);             // 角色所在服务器ID
        payInfo.setExtend("");                            // 扩展信息
        payInfo.setCurrency_code("CNY");

        final Activity activity = this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnionSDK.getInstance().pay(activity, payInfo, new UnionCallBack<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // 购买成功
                    }

                    @Override
                    public void onFailure(String errorInfo) {
                        // 购买失败，errorInfo为错误信息
                    }
                });
            }
        });
    }

    // 检测是否有用户中心
    public boolean isShowUserCenter() {
        return false;
    }

    public void enterUserCenter() {
        if (!this.isInitSuccess)
            return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public boolean canOpenBBS() {
        return false;
    }

    public void showBBS() {
        if (!this.isInitSuccess)
            return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public boolean hasOppoForum() {
        return false;
    }

    public void showOppoForum() {
        if (!this.isInitSuccess)
            return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public void other() {
        if (!this.isInitSuccess)
            return;
    }



    /**
     * Logged before the init check, so calls made before init still appear in the log. A
     * logoutRole event returns before any JSON is built.
     */
    public void sendUserInfo(String eventID, String ID, String name, int level, String zoneID, String zoneName, String createTime, String levelTime, String extra) {
        LogUtil.i("sendUserInfo————————");

        if (!this.isInitSuccess)
            return;

        if ("logoutRole".equals(eventID)) {
            LogUtil.i("GATA roleLogout");
            return;
        }

        try {
            JSONObject jsonExData = new JSONObject();

            jsonExData.put("roleId",  ID);       // 玩家角色的ID
            jsonExData.put("roleName",  name);    // 玩家角色的名字
            // roleLevel is sent as a string while the two times are parsed to int, so createTime
            // and levelTime must be decimal integers within int range.
            jsonExData.put("roleLevel",  Integer.toString(level)); // 玩家角色等级
            jsonExData.put("zoneId",  zoneID);       // 玩家角色所在区服的ID
            jsonExData.put("zoneName",  zoneName); // 玩家角色所在区服的名字
            jsonExData.put("roleCTime", Integer.parseInt(createTime));
            jsonExData.put("roleLevelMTime", Integer.parseInt(levelTime));
            jsonExData.put("roleExt", extra);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        if ("createRole".equals(eventID)) {
            // 创建角色
        }
        else if ("loginRole".equals(eventID)) {
            // 角色登录
        }
        else if ("upgradeRole".equals(eventID)) {
            // 角色升级
        }
    }

    public void sendUserBuyInfo(int nConsumeGold, int nConsumeGoldBind, int nRemainGold, int nRemainGoldBind, int nItemCount, String szItemName, String szItemDesc) {

    }

    public void initGAEAConfig() {

    }

    public String getGAEAConfigJson() {
        return "";
    }

    public boolean isCanControlFlowView() {
        return false;
    }

    public void createFlowView() {
        if (!this.isInitSuccess)
            return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public void removeFlowView() {
        if (!this.isInitSuccess)
            return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public boolean hasYSDKVPlayer() {
        return false;
    }

    public void showYSDKVPlayer() {
        if (!this.isInitSuccess)
            return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public boolean hasGaeaCostomService() {
        return false;
    }

    public void gaeaCostomService() {
        if (!this.isInitSuccess)
            return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    // -----------------------------------------------------------------------------客户端底层api

    public void copyTextToClipboard (final String text) {
        // The copy runs on the UI thread after this method returns, and the clip is labelled
        // "playerId" whatever the text is.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("playerId", text);

                clipboardManager.setPrimaryClip(clipData);
            }
        });
    }

    /**
     * Calls the hidden android.os.SystemProperties.get(key, default) by reflection to read
     * gsm.version.baseband; "unknown" comes back when the property is unset or when the reflective
     * call fails.
     */
    public String getBasebandVer() {
        try {
            Class<?> cl = Class.forName("android.os.SystemProperties");
            Method m = cl.getMethod("get", new Class[] { String.class, String.class });
            // get is static, so there is no receiver
            return (String) m.invoke(null, new Object[] { "gsm.version.baseband", "unknown" });
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return "unknown";
    }

    public String getAppId() {
        return "cn.fxzk";
    }

    /**
     * A fixed number, independent of the manifest versionCode returned by getAppVersionCode;
     * firstRun uses it in its preferences file name.
     */
    public int getAppVersion() {
        return 11;
    }

    public String getAppVersionName() {
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);

            return packageInfo.versionName;
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return "1.0.0";
    }

    public int getAppVersionCode() {
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);

            return packageInfo.versionCode;
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * labelRes is 0 when the manifest label is a literal string rather than a resource, in which
     * case getString throws and the fixed fallback name is returned.
     */
    public String getAppName() {
        try {
            ApplicationInfo applicationInfo = this.getApplicationInfo();

            return getResources().getString(applicationInfo.labelRes);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return "圣墟";
    }

    public String getDeviceId_2() {
        return "";
    }

    @Override
    protected void onStart() {
        LogUtil.i("MainActivity.onStart");
        super.onStart();

        // Each lifecycle override here logs, calls super and then forwards the same event to
        // UnionSDK.
        UnionSDK.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        LogUtil.i("MainActivity.onRestart");
        super.onRestart();

        UnionSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {
        LogUtil.i("MainActivity.onStop");
        super.onStop();

        UnionSDK.getInstance().onStop(this);
    }

    @Override
    protected void onPause() {
        LogUtil.i("MainActivity.onPause");
        super.onPause();

        UnionSDK.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        LogUtil.i("MainActivity.onResume");
        super.onResume();

        UnionSDK.getInstance().onResume(this);
    }

    @Override
    protected void onDestroy() {
        LogUtil.i("MainActivity.onDestroy");
        super.onDestroy();

        // The SDK is told about destruction after super.onDestroy has run.
        UnionSDK.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The SDK sees every result first, including the photo and crop codes handled below.
        UnionSDK.getInstance().onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 171: // 相册
                LogUtil.i("调用系统相册获取照片回调");

                if (resultCode == RESULT_OK) {
                    // The chosen image's uri becomes cropUri; a missing data intent leaves it
                    // null, but cropping still starts.
                    cropUri = (data != null) ? data.getData() : null;

                    if (cropUri != null) {
                        LogUtil.i("cropUri:%s", cropUri);
                    }

                    // The dialog stays up for the one-second delay inside CropThread.
                    cropDialog.show();

                    // 在新线程中启动剪切界面
                    (new CropThread()).start();
                }
                else {
                    makeToastText("gy_camera_select_failed");
                }
                break;

            case 172: // 相机
                LogUtil.i("调用系统相机拍照回调");
                if (resultCode == RESULT_OK) {
                    // Camera results carry no uri here, so CropThread passes null to resizeOrCrop.
                    cropUri = null;

                    cropDialog.show();

                    // 在新线程中启动剪切界面
                    (new CropThread()).start();
                }
                else {
                    makeToastText("gy_camera_snap_failed");
                }
                break;

            case CameraManager.REQUEST_CROP: // 截图
                LogUtil.i("截图完成回调");
                // Called for any result code, not only RESULT_OK.
                CameraManager.cropFinish();
                break;
        }
    }

    /**
     * cropUri is read when the thread runs, after the delay. A second result within that second
     * replaces the uri for both threads. An interrupt skips both the dismiss and the crop.
     */
    public class CropThread extends Thread {
        @Override
        public void run() {
            try {
                // 延时后关闭进度框并开始裁剪
                sleep(1000);
                cropDialog.dismiss();
                CameraManager.resizeOrCrop(cropUri);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Looks up the string resource by name through ResourceUtils and shows it as a long toast
     * using the application context.
     */
    public void makeToastText(String stringName) {
        Toast.makeText(getApplicationContext(), getResources().getString(ResourceUtils.getStringId(MainActivity.this, stringName)), Toast.LENGTH_LONG).show();
    }
}
