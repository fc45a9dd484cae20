/*
 * Hosts the H5 game in a WebView. onCreate sends the user to SplashActivity when AppStatusManager
 * reports -1. Otherwise it sets up QbSdk, lays a splash image over the WebView and starts
 * ChannelInterface.init. The init callback decides what happens next: on success it installs a
 * WebViewClient and loads the game page, and on failure it shows a dialog that cannot be
 * cancelled. Either way it writes the static isInit flag, which H5GameJsImpl.sdkInit polls from
 * the JavaScript side. Lifecycle events are forwarded to ChannelInterface and the WebView, and
 * destroying the activity ends the process unless the destruction is a configuration change.
 */
package com.galratro.h5shellsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.galratro.core.status.AppStatusManager;
import com.galratro.h5shellsdk.utils.DialogUtil;
import com.galratro.h5shellsdk.utils.LogUtil;

import org.json.JSONObject;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.SplashActivity;

public class H5GameActivity extends Activity {

    /**
     * Manifest meta-data key read by getH5Address.
     */
    private static final String H5_ADDRESS = "ZK_H5_ADDRESS";

    public static final int IS_NOT_INIT = 0;
    public static final int INIT_SUCCESS = 1;
    public static final int INIT_FAIL = 2;

    /**
     * Static and public so the JavaScript bridge can read it. It starts at IS_NOT_INIT and is
     * changed only by the init callback in initVariable. Because the process is ended in
     * onDestroy, each new launch starts again from IS_NOT_INIT.
     */
    public static int isInit = IS_NOT_INIT;
    private Dialog loadingDialog;

    private WebView mH5GameWebview;
    private ImageView splashView;
    private RelativeLayout h5Layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.d("onCreate");
        //判断是重新创建Activity还是结束程序
        switch (AppStatusManager.getInstance().getAppStatus()) {
            // Status -1 starts SplashActivity and finishes this activity before super.onCreate
            // runs. The isFinishing check below then skips all setup, which leaves mH5GameWebview
            // null.
            case -1: {
                startActivity(new Intent(this, SplashActivity.class));
                finish();
                break;
            }
            default: {

                break;
            }
        }
        // super.onCreate must run even when the activity is finishing, because Android requires
        // it. The early return then keeps channel init and WebView setup from running on an
        // activity that is closing.
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }

        // Called before initView inflates the layout that holds wv_h5. The callback argument is
        // null, so nothing here waits for QbSdk to finish.
        QbSdk.initX5Environment(getApplicationContext(), null);

        // The order matters. initVariable shows loadingDialog and its callback uses
        // mH5GameWebview, and initView creates both of them.
        initView();
        initVariable();
        initListener();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil.d("onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        LogUtil.d("onPause");
        super.onPause();
        ChannelInterface.onPause(this);
        if (isInit == INIT_SUCCESS) {

        }
        mH5GameWebview.onPause();
    }

    @Override
    protected void onRestart() {
        LogUtil.d("onRestart");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the fullscreen flags are applied again whenever the activity
        // returns to the foreground.
        hideBottomUIMenu();
        LogUtil.d("onResume");
        super.onResume();
        ChannelInterface.onResume(this);
        if (isInit == INIT_SUCCESS) {

        }
        mH5GameWebview.onResume();
    }

    @Override
    protected void onDestroy() {
        LogUtil.d("onDestroy");
        super.onDestroy();
        if (mH5GameWebview == null) {
            return; // finished in onCreate: the splash screen it started lives on
        }
        mH5GameWebview.destroy();
        // On a real destroy the whole process exits, which also resets the static isInit. On a
        // rotation the process is kept so the recreated activity can continue.
        if (!isChangingConfigurations()) {
            System.exit(0);
        }
    }


    private void showExitDialog() {

        new AlertDialog.Builder(this)
                .setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                })
                .setMessage("确定要退出游戏吗?"
                )
                .create()
                .show();
    }

    /**
     * The dialog cannot be cancelled, so its only exit is the button. That button calls finish,
     * and onDestroy then ends the process.
     */
    private void showInitFailedDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                })
                .setMessage("初始化失败"
                )
                .create()
                .show();
    }

    /**
     * Reads the H5_ADDRESS value from the application's manifest meta-data. If metaData is null,
     * the exception is caught and null is returned. If only the key is missing, String.valueOf
     * turns the null value into the text "null".
     */
    public String getH5Address () {

        String h5Address = null;
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            h5Address = String.valueOf(appInfo.metaData.get(H5_ADDRESS));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("GameId meta-data not found: " + e.getMessage());
        }
        return h5Address;
    }

    /**
     * On API 12 to 18 it hides the navigation and status bars. From API 19 it also adds
     * IMMERSIVE_STICKY, so bars revealed by a swipe hide again by themselves. Below API 12 nothing
     * is changed.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    protected void onStart() {
        LogUtil.d("onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        LogUtil.d("onStop");
        super.onStop();
    }

    private void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.zk_activity_h5_wv);
        // The splash image is added after the layout is inflated with MATCH_PARENT size, so it
        // draws over the WebView until onPageFinished removes it.
        splashView = new ImageView(this);
        splashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        splashView.setImageDrawable(getResources().getDrawable(R.drawable.zk_h5_loaded));
        h5Layout = findViewById(R.id.h5layout);
        h5Layout.addView(
                splashView,
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mH5GameWebview = findViewById(R.id.wv_h5);

        // Only created here. initVariable and the page callbacks show and dismiss it.
        loadingDialog = DialogUtil.createDialog(this, false, "加载中...");
    }

    private void initListener() {

    }

    private void initVariable() {

        LogUtil.d("init");
        loadingDialog.show();
        // stateCode 0 means the channel initialized. Any other code takes the failure branch.
        ChannelInterface.init(this, true, new IDispatcherCb() {
            @Override
            public void onFinished(int stateCode, JSONObject jsonObject) {
                if (stateCode == 0) {
                    LogUtil.d("init 初始化成功");
                    // The client is installed, and the page loaded, only after the channel init
                    // succeeds, so no game page runs before the channel is ready.
                    mH5GameWebview.setWebViewClient(new WebViewClient() {

                        @Override
                        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                            super.onPageStarted(webView, s, bitmap);
                            // Every page start shows the loading dialog again, including
                            // navigations after the first page.
                            loadingDialog.show();
                        }

                        @Override
                        public void onPageFinished(WebView webView, String s) {
                            super.onPageFinished(webView, s);
                            // Only a showing dialog triggers the cleanup. On later page loads the
                            // splash view is already removed, and the null and isRecycled checks
                            // keep the bitmap from being recycled twice.
                            if (loadingDialog.isShowing()) {
                                loadingDialog.hide();
                                loadingDialog.dismiss();
                                h5Layout.removeView(splashView);

                                // 释放启动图占用的内存
                                Drawable bitmapDrawable = splashView.getDrawable();
                                if (bitmapDrawable instanceof BitmapDrawable) {
                                    Bitmap oldBitmap = ((BitmapDrawable)bitmapDrawable).getBitmap();
                                    if (null != oldBitmap && !oldBitmap.isRecycled()) {
                                        // The image is cleared before recycling, so the view never
                                        // draws a recycled bitmap.
                                        splashView.setImageBitmap(null);
                                        oldBitmap.recycle();
                                    }
                                }
                            }
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                            // Every navigation is loaded in this same WebView, and returning true
                            // keeps it from being passed to another app.
                            webView.loadUrl(url);
                            return true;
                        }

                        @Override
                        public void onReceivedSslError(WebView webView,
                                SslErrorHandler sslErrorHandler,
                                SslError sslError) {
                            // Any SSL error cancels that load instead of proceeding with it.
                            sslErrorHandler.cancel();
                        }
                    });
                    mH5GameWebview.loadUrl("https://h5game.example/txd/Preloading/jh/index.html?txd_pid=38&jh_game_channel_id=113331&game_id=219&channel_id=8138&game_channel_id=113331&mirror_js_name=hzhangkunh5");
                    // isInit is set after loadUrl is issued. From this point sdkInit's wait ends
                    // with success.
                    isInit = INIT_SUCCESS;
                } else {
                    // The failure path hides the loading dialog, shows the init-failed dialog and
                    // sets INIT_FAIL, so sdkInit stops waiting and reports state 0 to the page.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.hide();
                        loadingDialog.dismiss();
                    }
                    LogUtil.d("init 初始化失败");
                    showInitFailedDialog();
                    isInit = INIT_FAIL;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key is handled entirely by ChannelInterface.exit. Only stateCode 1 finishes the
        // activity, which through onDestroy ends the process, and any other code leaves the game
        // running.
        ChannelInterface.exit(this, new IDispatcherCb() {
            @Override
            public void onFinished(int stateCode, JSONObject jsonObject) {
                switch (stateCode) {
                    case 1: {
                        finish();
                        break;
                    }
                    default: {

                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogUtil.d("onActivityResult");
        super.onActivityResult( requestCode, resultCode, data);
        ChannelInterface.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        LogUtil.d("onCreate " + savedInstanceState.toString());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存状态
        LogUtil.d("onSaveInstanceState " + outState.toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.d("onRestoreInstanceState " + savedInstanceState.toString());
    }
}
