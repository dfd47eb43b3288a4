/*
 * Receives the WeChat client's answer to a payment. The shared API object parses the starting
 * intent and calls onResp, which posts a PayResp on the default EventBus and then closes the
 * activity.
 */
package com.valvatro.qtchat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valvatro.qtchat.app.MyApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * Started by the WeChat client with the pay result; hands the PayResp to the pay dialog through EventBus.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest answer when the activity is reused.
        setIntent(intent);
        MyApplication.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are posted; any other response is dropped.
        if (resp instanceof PayResp) {
            EventBus.getDefault().post(resp);
        }
        // Closes on every response, so the activity never stays on screen.
        finish();
    }
}
