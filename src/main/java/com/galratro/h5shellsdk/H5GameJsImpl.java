/*
 * Provides the JavaScript bridge that the H5 page calls. Each @JavascriptInterface method takes a
 * JSON string from the page, usually with a "callback" function name, and answers either through
 * its return value or later through onCallback. Channel calls are moved onto the UI thread of the
 * Activity that owns mWebView. Their results go back as {state, msg, data} JSON, where state 1
 * means success and 0 means failure. sdkInit stays in step with H5GameActivity by polling its
 * static isInit flag.
 */
package com.galratro.h5shellsdk;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.galratro.core.common.bean.SdkInfo;
import com.galratro.core.utils.EncryptUtil;
import com.galratro.core.utils.MapUtil;
import com.galratro.h5shellsdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.AccountActionListener;
import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.IDispatcherCb;

public class H5GameJsImpl extends H5GameJsInterface {

    /**
     * H5游戏初始化
     * @param data 回调函数
     */
    @JavascriptInterface
    public void sdkInit(String data) {
        // Bridge methods run off the UI thread, so this loop can block. It checks every 100 ms
        // until the activity's init callback writes INIT_SUCCESS or INIT_FAIL. There is no
        // timeout, and an interruption is logged while the loop keeps waiting.
        LogUtil.d("h5 init " + H5GameActivity.isInit);
        LogUtil.d("h5 init Params = " + data);
        // 等待渠道初始化结束
        while (H5GameActivity.isInit == H5GameActivity.IS_NOT_INIT) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (H5GameActivity.isInit == H5GameActivity.INIT_SUCCESS) {
            LogUtil.d("h5 init 成功");
            // The page always gets state 1 for success and 0 for failure, even though the channel
            // itself reports success as 0.
            onCallback(getCallback(data), makeCallbackParams(1, null));
        } else if (H5GameActivity.isInit == H5GameActivity.INIT_FAIL) {
            LogUtil.d("h5 init 失败");
            onCallback(getCallback(data), makeCallbackParams(0, null));
        }

    }

    /**
     * 获取sdk渠道平台信息
     * @return 平台信息
     */
    @JavascriptInterface
    public String getSdkInfo() {
        // Returns its answer synchronously as a JSON string. The channel value is sent under the
        // key ad_id.
        LogUtil.d("h5 getSdkInfo");
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("ad_id", SdkInfo.getInstance().getUnionChannel());
            jsonData.put("app_id", SdkInfo.getInstance().getAppId());
            jsonData.put("sdk_version", SdkInfo.getInstance().getSdkVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d("getSdkInfo = " + jsonData.toString());
        return jsonData.toString();
    }

    /**
     * 获取登录验证信息
     * @param data 待签名参数
     * @return 验证信息
     */
    @JavascriptInterface
    public String getSign(String data) {
        // Reads a flat JSON object, taking every value as a string, and sorts the entries by key.
        // It joins them as key=value&…, drops the trailing "&", appends the union server secret
        // and returns the MD5 of the result. For example, {"b":"2","a":"1"} signs "a=1&b=2"
        // followed by the secret. If the JSON is invalid, whatever entries were read before the
        // error are still signed.
        LogUtil.d("h5 getSign");
        Map<String, Object> signData = new HashMap<>();
        try {
            JSONObject dataJsonObject = new JSONObject(data);
            Iterator<String> dataIterator = dataJsonObject.keys();
            while (dataIterator.hasNext()) {
                String key = dataIterator.next();
                String value = dataJsonObject.getString(key);
                signData.put(key, value);
            }
        } catch (JSONException e) {
            LogUtil.e("h5 getSign is error" + e.getMessage());
            e.printStackTrace();
        }

        Map<String, Object> dataMap = MapUtil.sortMapByKey(signData);
        StringBuilder sb = new StringBuilder("");
        for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        // This guard handles an empty map, in which case only the secret is hashed.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append(SdkInfo.getInstance().getUnionServerSecret());
        return EncryptUtil.md5(sb.toString());
    }

    /**
     * 登录
     * @param str 回调函数
     */
    @JavascriptInterface
    public void login(final String str) {
        LogUtil.d("h5 login Params = " + str);
        ((Activity) (mWebView.getContext())).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChannelInterface.login((Activity) (mWebView.getContext()),
                    new IDispatcherCb() {
                        @Override
                        public void onFinished(int stateCode, final JSONObject jsonObject) {
                            // On success the channel's jsonObject is passed to the page as data.
                            // On failure the page gets an empty data value.
                            if (stateCode == 0) {
                                LogUtil.d("h5 login 成功");
                                onCallback(getCallback(str), makeCallbackParams(1, jsonObject));
                            } else {
                                LogUtil.d("h5 login 失败");
                                onCallback(getCallback(str), makeCallbackParams(0, null));
                            }
                        }
                    },
                    new AccountActionListener() {
                        @Override
                        public void onAccountLogout() {
                            LogUtil.d("h5 onAccountLogout");
                            // 悬浮切换账户登出
                            onCallback("window.zkH5gameFloatLogout", "");
                        }
                    }
                );
            }
        });
    }

    /**
     * 登出
     * @param data 回调函数
     */
    @JavascriptInterface
    public void logout(final String data) {
        LogUtil.d("h5 logout Params = " + data);
        ((Activity) (mWebView.getContext())).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChannelInterface.logout((Activity) (mWebView.getContext()), new IDispatcherCb() {
                    @Override
                    public void onFinished(int stateCode, JSONObject jsonObject) {
                        // The channel reports logout success as 22, not 0. Any other code is sent
                        // to the page as state 0.
                        if (22 == stateCode) {
                            LogUtil.d("h5 logout 成功");
                            onCallback(getCallback(data), makeCallbackParams(1, null));
                        } else {
                            LogUtil.d("h5 logout 失败");
                            onCallback(getCallback(data), makeCallbackParams(0, null));
                        }
                    }
                });
            }
        });
    }

    /**
     * 登录信息，为游戏sdk使用
     * @param data
     */
    @JavascriptInterface
    public void onLoginRsp(final String data) {
        LogUtil.d("h5 onLoginRsp = " + data);
        ((Activity) (mWebView.getContext())).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The raw string from the page is forwarded unchanged on the UI thread.
                ChannelInterface.onLoginRsp(data);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void uploadUserData(String s) {

    }

    @Override
    @JavascriptInterface
    public void uploadBuyData(String s) {

    }

    /**
     * h5 下单，调用渠道下单
     * @param data
     */
    @JavascriptInterface
    public void pay(final String data) {
        LogUtil.d("h5 buy Params = " + data);
        try {
            // A null or empty argument is only logged, and the page never gets a callback. Missing
            // keys do not throw, because optString gives "" and optInt gives 0. Only malformed
            // JSON reaches the catch.
            if (null != data && data.length() != 0) {
                JSONObject dataJsonObject = new JSONObject(data);
                final String out_trade_no = dataJsonObject.optString("out_trade_no");
                final int total_charge = dataJsonObject.optInt("total_charge");
                final String callback_url = dataJsonObject.optString("callback_url");
                final String product_id = dataJsonObject.optString("product_id");
                final String product_name = dataJsonObject.optString("product_name");
                final String product_desc = dataJsonObject.optString("product_desc");
                final int product_amount = dataJsonObject.optInt("product_amount");
                final String server_id = dataJsonObject.optString("server_id");
                final String role_id = dataJsonObject.optString("role_id");
                final String role_name = dataJsonObject.optString("role_name");
                final String extend = dataJsonObject.optString("extend");
                // Unlike the other methods, the callback name is read directly from this same JSON
                // rather than through getCallback.
                final String callback = dataJsonObject.optString("callback");
                ((Activity) (mWebView.getContext())).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The arguments are passed by position to buy, and their order differs
                        // from the order of the locals above, so check buy's parameter order
                        // before changing this list.
                        ChannelInterface.buy((Activity) (mWebView.getContext()),
                            out_trade_no,
                            total_charge,
                            callback_url,
                            product_id,
                            product_name,
                            product_amount,
                            product_desc,
                            role_id,
                            role_name,
                            server_id,
                            extend,
                            new IDispatcherCb() {
                                @Override
                                public void onFinished(int stateCode, JSONObject jsonObject) {
                                    if (stateCode == 0) {
                                        LogUtil.d("h5 buy 成功");
                                        onCallback(callback, makeCallbackParams(1, null));
                                    } else {
                                        LogUtil.d("h5 buy 失败");
                                        onCallback(callback, makeCallbackParams(0, null));
                                    }
                                }
                            });
                    }
                });
            } else {
                LogUtil.e("h5 buy Params is null ");
            }
        } catch (JSONException e) {
            LogUtil.e("h5 buy get json Params is error");
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void getHtmlContent(String htmlContent) {
        System.out.println("====>html=" + htmlContent);
    }

    /**
     * 获取传递的参数
     * @param data 传递的参数
     * @return 获取传递的参数后
     */
    private String getParams(String data) {
        String params = null;
        try {
            JSONObject dataJson = new JSONObject(data);
            params = dataJson.getString("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 获取回调函数
     * @param data 回调函数
     * @return 回调函数
     */
    private String getCallback(String data) {
        // Returns null when the data is not valid JSON or has no "callback" key.
        String callback = null;
        try {
            JSONObject dataJson = new JSONObject(data);
            callback = dataJson.getString("callback");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callback;
    }

    /**
     * 组装返回函数
     * @param stateCode 错误码
     * @param jsonObject 返回参数
     * @return
     */
    private String makeCallbackParams(int stateCode, JSONObject jsonObject) {
        // Any nonzero state gets msg "success". When jsonObject is null, data is the string "{}",
        // not an object. For example, makeCallbackParams(0, null) gives
        // {"state":0,"msg":"fail","data":"{}"}.
        JSONObject callbackParams = new JSONObject();
        try {
            callbackParams.put("state", stateCode);
            callbackParams.put("msg", (stateCode != 0) ? "success" : "fail");
            callbackParams.put("data", ((null == jsonObject) ? "{}" : jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d("callbackParams = " + callbackParams);
        return callbackParams.toString();
    }

    /**
     * h5 游戏回调
     * @param method
     * @param params
     */
    private void onCallback(final String method, final String params) {
        // post moves the script onto the WebView's thread, so both the bridge thread and the
        // channel callbacks can call this. params is inserted as raw JavaScript, so it must be a
        // JSON literal or empty. For example, "cb" with {"state":1} loads
        // javascript:cb({"state":1}).
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                LogUtil.d("js callback method = " + method + ", params = " + params);
                mWebView.loadUrl("javascript:" + method + "(" + params + ")");
            }
        });
    }

}
