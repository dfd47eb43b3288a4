/*
 * Uses the SDK's map location picker as it is, except that the title bar's right button reads
 * "确定".
 */
package com.valvatro.qtchat.conversation;

import android.os.Bundle;

import io.rong.imkit.feature.location.AMapLocationActivity;

public class MyLocationActivity extends AMapLocationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleBar.getRightView().setText("确定");
    }

}
