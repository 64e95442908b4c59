/*
 * Text view that shows one of three card states: a fixed label, a rate label, or a
 * minutes-and-seconds countdown. setState picks the state and stops any running countdown first.
 * The countdown works like BenefitTimeTextView: a Timer ticks each second into a Handler on the
 * constructing thread's looper, which decrements the count and redraws through setCardTime.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;

import java.util.Timer;
import java.util.TimerTask;

import helper.TimeFormatter;

import callback.OnStopTimerListener;

public class CardRefreshView extends RefreshView {
    private long maxSeconds;
    private long remainingSeconds;
    private OnStopTimerListener stopTimerListener;
    private Timer timer;
    private Handler tickHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (timer == null || tickHandler == null) {
                return;
            }
            remainingSeconds--;
            // At zero the timer is not cancelled, so every later tick lands here again, redraws
            // 00:00 and calls onStop again while the view is visible and a listener is set.
            if (remainingSeconds <= 0) {
                setCardTime("00:00");
                if (getVisibility() == VISIBLE && stopTimerListener != null) {
                    stopTimerListener.onStop();
                }
                return;
            }
            // Seconds are converted to milliseconds for the formatter.
            setCardTime(TimeFormatter.format(remainingSeconds * 1000L, "mm:ss"));
        }
    };

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public void release() {
        stopTimer();
        this.tickHandler = null;
    }

    public void resetRemainingSeconds() {
        // With max 90 the count starts at 91, and the first tick, which runs at once, shows 90
        // seconds.
        this.remainingSeconds = this.maxSeconds + 1;
    }

    private void setCardTime(String time) {
        // The card_bt1 string must contain the time; the highlighted span covers its first
        // occurrence.
        String format = String.format(getContext().getString(R.string.card_bt1), time);
        int start = format.indexOf(time);
        setSpanText(start, time.length() + start, ContextCompat.getColor(getContext(), R.color.color_FFFFFF), format);
    }

    public void setMax(long max) {
        this.maxSeconds = max;
        resetRemainingSeconds();
    }

    public void setState(int state, String rate, long remainingMillis) {
        // Any running countdown is cancelled, so a state 1 or 2 update replaces a countdown.
        // States other than 1, 2 and 3 only stop the timer and recolor the text.
        stopTimer();
        setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFBD11));
        if (state == 1) {
            setRefreshText(getString(R.string.card_bt3));
            return;
        }
        if (state == 2) {
            // An empty or null rate shows a placeholder instead of a number; a rate of "8" shows
            // as "8%" in the card_bt4 string.
            if (TextUtils.isEmpty(rate)) {
                setRefreshText(String.format(getString(R.string.card_bt4), "**%"));
                return;
            }
            setRefreshText(String.format(getString(R.string.card_bt4), rate + "%"));
            return;
        }
        if (state == 3) {
            // Integer division drops the milliseconds, so 90500 becomes 90. Anything above 3601
            // seconds, such as 5000, is clamped to 3601.
            long seconds = remainingMillis / 1000;
            // countdown is capped at one hour; non-positive values fall back to 10 seconds
            if (seconds <= 0) {
                setMax(10L);
            } else {
                setMax(Math.min(seconds, 3601L));
            }
            // The timer was stopped at the top of this method, so a new one is always created
            // here.
            startTimer();
        }
    }

    public void setStopTimerListener(OnStopTimerListener onStopTimerListener) {
        this.stopTimerListener = onStopTimerListener;
    }

    private synchronized void startTimer() {
        // Unlike setMax, this does not reset the count; callers set it first.
        if (this.timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (tickHandler != null) {
                        tickHandler.sendEmptyMessage(0);
                    }
                }
            }, 0L, 1000L);
        }
    }

    public void stopTimer() {
        try {
            Timer timer = this.timer;
            if (timer != null) {
                timer.cancel();
                this.timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CardRefreshView(Context context) {
        super(context);
    }

    public CardRefreshView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
