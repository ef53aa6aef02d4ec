package com.priraro.app.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count-down on a "get code" button: while it runs the button is disabled and shows the seconds
 * left ("60s", "59s", ...); at the end it is enabled again with its default text and the listener
 * is told.
 */
public class CountDownButtonHelper {
    public TextView button;
    public String defaultString;
    public CountDownTimer countDownTimer;
    public OnFinishListener listener;
    public int max;

    /**
     * @param max      seconds to count down from
     * @param interval seconds between updates
     */
    public CountDownButtonHelper(final TextView button, final String defaultString, int max, int interval) {
        this.button = button;
        this.defaultString = defaultString;
        this.max = max;
        countDownTimer = new CountDownTimer(max * 1000L, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick of a 60 s count shows 60, not 59.
                button.setText(((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                reset();
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    /**
     * Disables the button and starts counting; the full count shows at once.
     */
    public void start() {
        button.setEnabled(false);
        button.setText(max + "s");
        countDownTimer.start();
    }

    /**
     * Stops counting without telling the listener, and puts the button back to its default state.
     */
    public void cancle() {
        countDownTimer.cancel();
        reset();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    private void reset() {
        button.setEnabled(true);
        button.setText(defaultString);
    }

    public interface OnFinishListener {
        void finish();
    }
}
