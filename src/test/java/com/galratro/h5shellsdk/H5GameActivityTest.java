/*
 * Robolectric tests of the H5 shell: launch, web client, recreation, the JavaScript bridge's calls
 * through to ChannelInterface, and back. setUp starts SplashActivity and builds H5GameActivity
 * from the intent the splash started, as a real launch would. It then takes the bridge that the
 * web view registered. Answers to the page are queued on the main looper as javascript: URLs,
 * which the tests run and parse.
 */
package com.galratro.h5shellsdk;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galratro.core.status.AppStatusManager;
import com.galratro.core.utils.EncryptUtil;
import com.pelvero.fxzk.nomal.TestSupport;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class H5GameActivityTest {

    private static final String DEVICE_ID = "a1b2c3d4e5f60718";

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<H5GameActivity> controller;
    private H5GameActivity activity;
    private WebView webView;
    private H5GameJsImpl bridge;

    @Before
    public void setUp() throws Exception {
        TestSupport.newProcess();
        // The login tests depend on this id, since the channel builds its uid from it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent shell = shadowOf(splash).getNextStartedActivity();
        controller = Robolectric.buildActivity(H5GameActivity.class, shell).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.wv_h5);
        bridge = (H5GameJsImpl) page().getJavascriptInterface(H5GameWebview.JS_INTERFACE_NAME);
    }

    private ShadowWebView page() {
        // getView gives the platform WebView underneath, whose Robolectric shadow records loaded
        // URLs and registered interfaces.
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    /** The JSON that the page's callback was called with, by the next queued callback. */
    private JSONObject nextCallback(String callback) throws Exception {
        // Runs exactly one queued task, so each call reads one answer; for
        // javascript:onLogin({...}) it parses the text after "onLogin(" up to the final ")".
        shadowOf(Looper.getMainLooper()).runOneTask();
        String url = page().getLastLoadedUrl();
        String prefix = "javascript:" + callback + "(";
        assertTrue(url, url.startsWith(prefix) && url.endsWith(")"));
        return new JSONObject(url.substring(prefix.length(), url.length() - 1));
    }

    @Test
    public void launchLoadsThePageUnderSplashAndDialogUntilItFinishes() {
        RelativeLayout h5Layout = activity.findViewById(R.id.h5layout);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("加载中...", ((TextView) loading.findViewById(R.id.tv_loading)).getText().toString());
        // Two children while loading and one after onPageFinished: the page finishing removes a
        // view from the layout along with the dialog.
        assertEquals(2, h5Layout.getChildCount());
        assertEquals(H5GameActivity.INIT_SUCCESS, H5GameActivity.isInit);
        // The web view has already loaded the shell's address by the end of setup.
        assertEquals(activity.getH5Address(), webView.getUrl());
        assertTrue(activity.getH5Address().startsWith("https://h5game.example/"));

        webView.getWebViewClient().onPageFinished(webView, webView.getUrl());
        assertFalse(loading.isShowing());
        assertEquals(1, h5Layout.getChildCount());
    }

    @Test
    public void sslErrorsAreCancelled() {
        final boolean[] cancelled = {false};
        // A null SslError is passed, so the client cancels without reading the error.
        webView.getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void proceed() {
            }

            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }

    @Test
    public void shellRecreatedWithoutItsLauncherRestartsIt() {
        // -1 is the status of a process the system re-created without the launcher; created this
        // way, the shell finishes, starts SplashActivity and never sets its content view.
        AppStatusManager.getInstance().setAppStatus(-1);
        final ActivityController<H5GameActivity> restoring = Robolectric.buildActivity(H5GameActivity.class).create();
        H5GameActivity restored = restoring.get();

        assertTrue(restored.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(restored).getNextStartedActivity().getComponent().getClassName());
        assertNull(restored.findViewById(R.id.wv_h5));
        // Destroying that shell must not end the process.
        assertFalse(TestSupport.exits(new Runnable() {
            @Override
            public void run() {
                restoring.destroy();
            }
        }));
    }

    @Test
    public void configurationChangeReloadsTheShellInTheSameProcess() {
        assertFalse(TestSupport.exits(new Runnable() {
            @Override
            public void run() {
                controller.recreate();
            }
        }));
        assertEquals(activity.getH5Address(), ((WebView) controller.get().findViewById(R.id.wv_h5)).getUrl());
    }

    @Test
    public void sdkInitAnswersSuccess() {
        bridge.sdkInit("{\"callback\":\"cb\"}");
        // idle runs every queued task, so the single callback has been loaded by the assert; data
        // is the string "{}", not an object.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:cb({\"state\":1,\"msg\":\"success\",\"data\":\"{}\"})", page().getLastLoadedUrl());
    }

    @Test
    public void sdkInfoAndSignComeFromSdkInfo() throws Exception {
        JSONObject info = new JSONObject(bridge.getSdkInfo());
        // These come through SdkInfo from the test build's meta-data, and sdk_version is SdkInfo's
        // fixed string.
        assertEquals("zk_union_8138", info.getString("ad_id"));
        assertEquals(219, info.getInt("app_id"));
        assertEquals("1.0.0", info.getString("sdk_version"));

        // Keys are sorted (amount, role, uid) and joined as key=value with &, with the number 6
        // written as 6. The manifest's server secret is appended with no separator, then the whole
        // is hashed with MD5. An empty object signs the secret alone.
        assertEquals(EncryptUtil.md5("amount=6&role=r9&uid=42zk_union_secret"),
                bridge.getSign("{\"uid\":\"42\",\"amount\":6,\"role\":\"r9\"}"));
        assertEquals(EncryptUtil.md5("zk_union_secret"), bridge.getSign("{}"));
    }

    @Test
    public void loginLogoutAndLoginRspReachTheChannel() throws Exception {
        // With no device id the channel's login fails and answers state 0.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        bridge.login("{\"callback\":\"onLogin\"}");
        assertEquals(0, nextCallback("onLogin").getInt("state"));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        bridge.login("{\"callback\":\"onLogin\"}");
        JSONObject login = nextCallback("onLogin");
        assertEquals(1, login.getInt("state"));
        // The channel's uid is ch_ followed by the device id.
        assertEquals("ch_" + DEVICE_ID, login.getJSONObject("data").getString("uid"));

        bridge.onLoginRsp("{\"uid\":\"ch_1\"}");
        // onLoginRsp hands the page's JSON to the channel unchanged.
        assertEquals("{\"uid\":\"ch_1\"}", ChannelInterface.getLoginRsp());

        bridge.logout("{\"callback\":\"onLogout\"}");
        assertEquals(1, nextCallback("onLogout").getInt("state"));
        // A successful logout queues a second task after the callback, which calls the page's
        // window.zkH5gameFloatLogout.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("javascript:window.zkH5gameFloatLogout()", page().getLastLoadedUrl());
    }

    @Test
    public void payHandsEveryFieldToTheChannel() throws Exception {
        JSONObject before = ChannelInterface.getLastBuy();
        // An empty argument is ignored: no buy reaches the channel.
        bridge.pay("");
        assertSame(before, ChannelInterface.getLastBuy());

        bridge.pay("{\"out_trade_no\":\"T1\",\"total_charge\":600,\"callback_url\":\"https://cb.example\","
                + "\"product_id\":\"p60\",\"product_name\":\"60 gems\",\"product_desc\":\"gems\",\"product_amount\":2,"
                + "\"server_id\":\"s1\",\"role_id\":\"r9\",\"role_name\":\"Hero\",\"extend\":\"x\",\"callback\":\"onPay\"}");
        // Fields are renamed, such as out_trade_no to orderId, total_charge to realPayMoney,
        // callback_url to notifyUrl and product_amount to productCount; callback is not passed on,
        // and JSONObject writes / as \/.
        assertEquals("{\"orderId\":\"T1\",\"realPayMoney\":600,\"notifyUrl\":\"https:\\/\\/cb.example\",\"productId\":\"p60\","
                + "\"productName\":\"60 gems\",\"productCount\":2,\"productDesc\":\"gems\",\"roleId\":\"r9\","
                + "\"roleName\":\"Hero\",\"serverId\":\"s1\",\"extend\":\"x\"}", ChannelInterface.getLastBuy().toString());
        // The channel reports unpaid until setPaid(true), so this pay answers 0 and the next one
        // 1.
        assertEquals(0, nextCallback("onPay").getInt("state"));

        ChannelInterface.setPaid(true);
        bridge.pay("{\"out_trade_no\":\"T2\",\"callback\":\"onPay\"}");
        // Only out_trade_no and callback are given, and the pay still reaches the channel.
        assertEquals(1, nextCallback("onPay").getInt("state"));
    }

    @Test
    public void backLeavesWhenTheChannelSaysExit() {
        activity.onBackPressed();
        // The channel's exit answer finishes the activity, and destroying it then ends the
        // process.
        assertTrue(activity.isFinishing());
        TestSupport.expectExit(new Runnable() {
            @Override
            public void run() {
                controller.destroy();
            }
        });
    }
}
