/* Stand-in for RongCloud IM (IMKit location, io.rong.imkit.feature.location), not the real SDK: the location
 * picker. There is no map here: it takes the device's last known location (android.location.LocationManager, GPS,
 * network or passive provider - under Robolectric set one with ShadowLocationManager) and a place name the user
 * may edit. The right title action returns RESULT_OK with extras "lat", "lng" (double), "poi" and "thumb"
 * ("geo:lat,lng"); with no known location it stays disabled. Back returns RESULT_CANCELED without data. */
package io.rong.imkit.feature.location;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvatro.qtchat.R;

import io.rong.imkit.activity.RongBaseActivity;

import java.util.Locale;

public class AMapLocationActivity extends RongBaseActivity {
    private Location location;
    private EditText poiView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setTitle(getString(R.string.rc_location_title));
        location = lastKnownLocation();

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView coordinates = new TextView(this);
        poiView = new EditText(this);
        poiView.setHint("位置名称");
        layout.addView(coordinates);
        layout.addView(poiView);
        setContentView(layout);

        mTitleBar.getRightView().setText("发送");
        if (location == null) {
            coordinates.setText("未能获取当前位置");
            mTitleBar.getRightView().setEnabled(false);
        } else {
            coordinates.setText(String.format(Locale.US, "%.6f, %.6f", location.getLatitude(), location.getLongitude()));
        }
        mTitleBar.getRightView().setOnClickListener(v -> sendLocation());
    }

    private void sendLocation() {
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        String poi = poiView.getText().toString().trim();
        if (TextUtils.isEmpty(poi)) {
            poi = String.format(Locale.US, "%.6f, %.6f", lat, lng);
        }
        Intent data = new Intent();
        data.putExtra("lat", lat);
        data.putExtra("lng", lng);
        data.putExtra("poi", poi);
        data.putExtra("thumb", "geo:" + lat + "," + lng);
        setResult(RESULT_OK, data);
        finish();
    }

    private Location lastKnownLocation() {
        android.location.LocationManager manager = (android.location.LocationManager) getSystemService(LOCATION_SERVICE);
        String[] providers = {android.location.LocationManager.GPS_PROVIDER,
                android.location.LocationManager.NETWORK_PROVIDER, android.location.LocationManager.PASSIVE_PROVIDER};
        for (String provider : providers) {
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    return last;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // no permission for, or no such, provider
            }
        }
        return null;
    }
}
