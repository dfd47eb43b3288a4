/*
 * Opens the VIP pay dialog on ScreenActivity by touching its age slider, then starts
 * WXPayEntryActivity with a cancelled pay response. It expects the entry activity to finish and
 * the dialog under the tag "show" to be gone.
 */
package com.valvatro.qtchat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valvatro.qtchat.main.ScreenActivity;
import com.valvatro.qtchat.vip.TipBottomDialog.VipTipsPayBottomDialog;
import com.valvatro.qtchat.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** WeChat's pay answer reaches the VIP pay dialog through WXPayEntryActivity. */
public class WXPayEntryActivityTest extends AppTestBase {

    @Test
    public void cancelledWechatPayClosesTheVipPayDialog() {
        loginAs("13900000041", "阿明", 1);
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        long now = SystemClock.uptimeMillis();
        // A bare ACTION_DOWN on the slider is enough to bring up the pay dialog.
        screen.findViewById(R.id.sb_age).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(getMainLooper()).idle();
        assertNotNull((VipTipsPayBottomDialog) screen.getSupportFragmentManager().findFragmentByTag("show"));

        PayResp cancelled = new PayResp();
        // -2 is WeChat's code for a payment the user cancelled.
        cancelled.errCode = -2;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, wechatAnswer(cancelled)).setup().get();
        // Lets the entry activity deliver the answer before the checks.
        shadowOf(getMainLooper()).idle();

        assertTrue(entry.isFinishing());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("show"));
    }
}
