package com.pelvero.fxzk.nomal;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.ViewGroup;

import com.galratro.core.common.bean.PayInfo;
import com.galratro.core.db.OrderDao;
import com.galratro.core.utils.EncryptUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static com.pelvero.fxzk.nomal.TestSupport.callback;
import static com.pelvero.fxzk.nomal.TestSupport.expectExit;
import static com.pelvero.fxzk.nomal.TestSupport.gameMessages;
import static com.pelvero.fxzk.nomal.TestSupport.lastGameMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String DEVICE_ID = "a1b2c3d4e5f60718";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Must run before the activity starts: the singletons are static and outlive a single
        // test, so without the reset one test's sign-in or paid flag would carry into the next.
        TestSupport.newProcess();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    private MainActivity launch() {
        // setup() runs create, start, postCreate, resume and visible, so init has already answered
        // by the time this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private MainActivity signedIn() {
        MainActivity activity = launch();
        // login is called directly, as the game would call it; callers read its answer from the
        // log right away, so the answer must be sent before login returns.
        activity.login();
        return activity;
    }

    private Bundle metaData() {
        // The package's own manifest meta-data, changed in place; the app reads it again only when
        // app.onCreate is re-run, which is why the init test calls that after each change.
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    @Test
    public void startAnswersInitAndShowsSplashUntilHidden() {
        MainActivity activity = launch();

        assertEquals(List.of(callback(0)), gameMessages());
        assertTrue(activity.isInitSuccess());
        // The UnityPlayer view is the content view's first child, and the splash is expected to be
        // its only child, with an animated background.
        ViewGroup unityPlayer = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, unityPlayer.getChildCount());
        assertTrue(unityPlayer.getChildAt(0).getBackground() instanceof AnimationDrawable);

        activity.hideSplash();
        // Hiding twice checks that a second hide, with the splash already gone, does no harm.
        activity.hideSplash();
        // The removal is checked only after the main looper has run its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, unityPlayer.getChildCount());
    }

    @Test
    public void initFailsWithoutAppIdIgnoresCallsAndCanBeRetried() {
        metaData().remove("ZK_APPID");
        // With ZK_APPID removed, re-running the Application's onCreate makes the next init answer
        // -1.
        app.onCreate();
        MainActivity activity = launch();
        assertEquals(List.of(callback(-1)), gameMessages());

        activity.login();
        activity.logout();
        activity.onBackPressed();
        // While init has failed, login, logout and back must send nothing, so the log still holds
        // only the -1 answer.
        assertEquals(1, gameMessages().size());

        metaData().putInt("ZK_APPID", 219);
        app.onCreate();
        // Restoring the id and re-running app.onCreate lets a second init on the same activity
        // answer 0.
        activity.init();
        assertEquals(callback(0), lastGameMessage());
    }

    @Test
    public void loginSendsTheServersAccountAndCode() throws Exception {
        signedIn();

        String message = lastGameMessage();
        // The callback carries a JSON object after the "GameManager.OnSDKCallback " prefix, so
        // parsing starts at the first brace.
        JSONObject answer = new JSONObject(message.substring(message.indexOf('{')));
        assertEquals(1, answer.getInt("code"));
        assertEquals("zk" + EncryptUtil.md5(DEVICE_ID).substring(0, 12), answer.getString("userid"));
        // session_id is the server's authorize code: a UUID with its four dashes removed, 36 - 4 =
        // 32 characters.
        assertEquals(32, answer.getString("session_id").length());
    }

    @Test
    public void loginWithoutDeviceIdFails() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        signedIn();
        // A null ANDROID_ID must make sign-in answer code 2.
        assertEquals(callback(2), lastGameMessage());
    }

    @Test
    public void logoutAnswersWhetherSomeoneWasSignedIn() {
        MainActivity activity = launch();
        activity.logout();
        // Logout with nobody signed in answers 5 and after a sign-in answers 4; a second logout is
        // back to 5, so logout ends the session, and switchAccount with nobody signed in answers 5
        // as well.
        assertEquals(callback(5), lastGameMessage());

        activity.login();
        activity.logout();
        assertEquals(callback(4), lastGameMessage());
        activity.logout();
        assertEquals(callback(5), lastGameMessage());

        activity.switchAccount();
        assertEquals(callback(5), lastGameMessage());
    }

    @Test
    public void payRecordsTheOrderInFenWithTheKeptToken() {
        MainActivity activity = signedIn();
        // The token given here must be the one the pay request carries, checked below as
        // access_token=token-42.
        activity.onLoginRsp("token-42", "user-7", "device-7");
        // The price 0.99 is in yuan; the stored order must hold 99, that is 0.99 × 100 fen.
        activity.pay("game-order-1", "p60", "60 gems", "a pile of gems", "s1", "Server 1", "r9", "Hero", 30, 0.99f, "https://cb.example/pay");

        OrderDao orderDao = OrderDao.getInstance(app);
        // findAllOrderNo feeds findAll, so this reads every stored order.
        List<PayInfo> orders = orderDao.findAll(orderDao.findAllOrderNo());
        assertEquals(1, orders.size());
        PayInfo order = orders.get(0);
        assertEquals(99, order.getTotal_charge());
        assertEquals("p60", order.getProduct_id());
        assertEquals("60 gems", order.getProduct_name());
        assertEquals(1, order.getProduct_amount());
        assertEquals("CNY", order.getCurrency_code());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnionSDK")) {
            // All four parameters of the pay request must appear in one and the same UnionSDK log
            // message.
            logged |= item.msg.contains("order_no=" + order.getOrder_no()) && item.msg.contains("access_token=token-42")
                    && item.msg.contains("out_trade_no=game-order-1") && item.msg.contains("total_charge=99");
        }
        assertTrue(logged);
    }

    @Test
    public void payWithoutSignInRecordsNothing() {
        MainActivity activity = launch();
        // The same kind of pay call without a sign-in must leave the order table empty.
        activity.pay("game-order-1", "p60", "60 gems", "", "s1", "Server 1", "r9", "Hero", 30, 6f, "");

        assertTrue(OrderDao.getInstance(app).findAllOrderNo().isEmpty());
    }

    @Test
    public void backWhileSignedOutTellsTheGame() {
        launch().onBackPressed();
        // With nobody signed in, back goes to the game as code 7 and no dialog is shown.
        assertEquals(callback(7), lastGameMessage());
    }

    @Test
    public void backWhileSignedInAsksThenKeepsOrExits() {
        final MainActivity activity = signedIn();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Clicks run through the main looper; after a negative click the activity must still be
        // running.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        final AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button ends the process; expectExit traps System.exit so the test survives
        // to check that the activity is finishing.
        expectExit(new Runnable() {
            @Override
            public void run() {
                confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        });
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitWithNotificationsShowingClearsThemFirst() {
        final MainActivity activity = signedIn();
        final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted so that exit has something to clear; its active list must be
        // empty after the trapped exit.
        notifications.notify(1, new Notification());
        activity.onBackPressed();
        expectExit(new Runnable() {
            @Override
            public void run() {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        });
        assertEquals(0, notifications.getActiveNotifications().length);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appInfoComesFromTheManifest() {
        MainActivity activity = launch();
        // Expected values of the app's manifest and build as the tests run them.
        assertEquals("219", activity.getChannel());
        assertEquals("仙侠纪元", activity.getAppName());
        assertEquals("1.2.0", activity.getAppVersionName());
        assertEquals(3, activity.getAppVersionCode());

        activity.copyTextToClipboard("player-9");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("player-9", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void basebandVersionReadsTheProperty() {
        MainActivity activity = launch();
        assertEquals("unknown", activity.getBasebandVer());
        // Without the system property the answer is "unknown"; once the property is overridden,
        // its value comes back unchanged.
        ShadowSystemProperties.override("gsm.version.baseband", "M8994F-2.6.42.5.03");
        assertEquals("M8994F-2.6.42.5.03", activity.getBasebandVer());
    }

    @Test
    public void restartSetsTheAlarmThenExits() {
        final MainActivity activity = launch();
        // The exit is trapped so that the alarm set for the relaunch can still be read afterwards.
        expectExit(new Runnable() {
            @Override
            public void run() {
                activity.restartApplication();
            }
        });
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void restartNewStartsAnotherMainActivity() throws Exception {
        MainActivity activity = launch();
        activity.restartApplicationNew();
        assertTrue(activity.isFinishing());

        ShadowActivity shadow = shadowOf(activity);
        Intent started = null;
        // The new start may come after the call returns, so this polls every 20 ms up to 250
        // times, 5 seconds in all, before the assert.
        for (int i = 0; i < 250 && started == null; i++) {
            Thread.sleep(20);
            started = shadow.getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void galleryPictureIsCroppedAndHandedToTheGame() throws Exception {
        MainActivity activity = launch();
        Uri picture = Uri.parse("content://media/external/images/media/5");
        // Request code 171 returns the picked picture as the intent's data.
        activity.onActivityResult(171, MainActivity.RESULT_OK, new Intent().setData(picture));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        ShadowActivity.IntentForResult crop = awaitCrop(activity);
        // A progress dialog shows while the crop is being prepared and must be gone once the crop
        // request has started.
        assertFalse(progress.isShowing());
        assertEquals(173, crop.requestCode);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picture, crop.intent.getData());

        activity.onActivityResult(173, MainActivity.RESULT_OK, null);
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Finishing the crop, request 173, sends the path of the crop's output file to the game's
        // OnCropFinish.
        assertEquals("GameManager.OnCropFinish " + output.getPath(), lastGameMessage());
    }

    @Test
    public void cameraPictureIsCroppedFromTheCameraFile() throws Exception {
        MainActivity activity = launch();
        // The camera result carries no intent; the crop source must be a file URI under the app's
        // files dir.
        activity.onActivityResult(172, MainActivity.RESULT_OK, null);

        Uri source = awaitCrop(activity).intent.getData();
        assertEquals("file", source.getScheme());
        assertTrue(source.getPath().startsWith(activity.getFilesDir().getPath()));
    }

    /**
     * Polls up to 250 × 20 ms = 5 s, idling the main looper each time so posted work runs; returns
     * null if no activity was started for a result by then.
     */
    private static ShadowActivity.IntentForResult awaitCrop(MainActivity activity) throws InterruptedException {
        ShadowActivity.IntentForResult crop = null;
        for (int i = 0; i < 250 && crop == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            crop = shadowOf(activity).getNextStartedActivityForResult();
        }
        return crop;
    }

    @Test
    public void cancelledPickersToast() {
        MainActivity activity = launch();
        activity.onActivityResult(171, MainActivity.RESULT_CANCELED, null);
        // A cancelled gallery pick and a cancelled camera shot each show their own toast.
        assertEquals("选择图片失败", ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(172, MainActivity.RESULT_CANCELED, null);
        assertEquals("拍照失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstRunDeletesUpdateFilesOncePerVersion() throws Exception {
        File packDir = app.getExternalFilesDir(null);
        File luaTotal = new File(packDir, "luatotal.unity3d");
        File dll = new File(app.getFilesDir(), "Assembly-CSharp.dll");
        File luaUpdateDir = new File(packDir, "luaupdate.unity3d");
        // All three must be created fresh for the deletion checks to mean anything.
        assertTrue(luaTotal.createNewFile() && dll.createNewFile() && luaUpdateDir.mkdir());

        launch();
        assertFalse(luaTotal.exists());
        assertFalse(dll.exists());
        // The two update files are deleted on first launch, but the directory named
        // luaupdate.unity3d is kept.
        assertTrue(luaUpdateDir.isDirectory());

        assertTrue(luaTotal.createNewFile());
        launch();
        // The file recreated after the first launch survives a second launch, so the cleanup runs
        // once per version and not on every start.
        assertTrue(luaTotal.exists());
    }
}
