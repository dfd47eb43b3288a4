package com.valvatro.base.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Countdown button: disabled while counting down, then enabled again with the textBefore label.
 * start() shows "N" + textAfter each second, endStart() shows textAfter + "(Ns)".
 */
public class TimeButton extends AppCompatButton {

    private String textBefore;
    private String textAfter = "秒后重新获取";
    /**
     * Default 60 s.
     */
    private long length = 60 * 1000;
    private CountDownTimer timer;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Label when not counting (default: the text the button had when counting first started).
     */
    public TimeButton setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        return this;
    }

    /**
     * Label shown with the seconds left while counting.
     */
    public TimeButton setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    /**
     * Countdown length in milliseconds.
     */
    public TimeButton setLenght(long length) {
        this.length = length;
        return this;
    }

    public void start() {
        countDown(false);
    }

    public void endStart() {
        countDown(true);
    }

    private void countDown(final boolean secondsAtEnd) {
        // Taken only once, so a restart during a countdown keeps the first label, not the
        // countdown text.
        if (textBefore == null) {
            textBefore = getText().toString();
        }
        if (timer != null) {
            // The old timer is cancelled first, so two timers never write the label at once.
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(length, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59 001 ms left shows 60, and 1 ms shows 1, so 0 is never shown.
                long seconds = (millisUntilFinished + 999) / 1000;
                setText(secondsAtEnd ? textAfter + "(" + seconds + "s)" : seconds + textAfter);
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(textBefore);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks once the view leaves the window; a cancelled timer does not call
        // onFinish.
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
