/* Stand-in for Android-PickerView (com.bigkoo.pickerview), not the real library: hands the app the inflated custom layout. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
