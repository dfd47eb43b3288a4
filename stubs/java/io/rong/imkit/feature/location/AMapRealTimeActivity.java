/* Stand-in for RongCloud IM (IMKit location, io.rong.imkit.feature.location), not the real SDK: the live location
 * sharing screen. Sharing needs the IM server, so LocationDelegate*.joinLocationSharing never admits anyone and
 * this screen only shows its title. */
package io.rong.imkit.feature.location;

import android.os.Bundle;

import com.valvatro.qtchat.R;

import io.rong.imkit.activity.RongBaseActivity;

public class AMapRealTimeActivity extends RongBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setTitle(getString(R.string.rc_plugin_location_sharing));
    }
}
