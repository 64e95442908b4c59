/*
 * Counts down whole seconds from a maximum and shows the remaining count inside a formatted
 * string, with the number highlighted. A Timer thread ticks once a second and posts to a Handler
 * on the looper of the thread that built the view. The handler decrements, redraws and, at zero,
 * stops the timer and notifies the listener. It ignores messages once the timer field is null, so
 * ticks queued before stopTimer are dropped, and release also nulls the handler, after which no
 * tick is sent or handled.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;

import java.util.Timer;
import java.util.TimerTask;

import callback.OnStopTimerListener;

public class BenefitTimeTextView extends AppCompatTextView {
    private int maxSeconds;
    private int remainingSeconds;
    private OnStopTimerListener stopTimerListener;
    private Timer timer;
    /**
     * Used only until the constructor replaces it with the card_tip1 string; it must contain %s
     * for the time.
     */
    private String timeFormat = "%sS";
    private Handler tickHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (timer == null || tickHandler == null) {
                return;
            }
            remainingSeconds--;
            if (remainingSeconds <= 0) {
                stopTimer();
                // The timer stops either way. The zero text and onStop only happen while the view
                // is VISIBLE.
                if (getVisibility() == VISIBLE) {
                    setTimeText("0");
                    if (stopTimerListener != null) {
                        stopTimerListener.onStop();
                    }
                }
            } else {
                setTimeText(String.valueOf(remainingSeconds));
            }
        }
    };

    /**
     * Highlights the first occurrence of the time inside the formatted text. If the text lacks it,
     * indexOf gives -1, setSpan throws, and the catch shows the plain text instead.
     */
    public void setTimeText(String time) {
        String format = String.format(this.timeFormat, time);
        try {
            int start = format.indexOf(time);
            int end = time.length() + start;
            SpannableString spannableString = new SpannableString(format);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_FFBD11)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
            setText(format);
        }
    }

    public void release() {
        stopTimer();
        this.tickHandler = null;
    }

    public void resetRemainingSeconds() {
        // One above the maximum because the first tick runs at once and decrements before drawing.
        // With max 5 the count starts at 6, the first value shown is 5, then 4 down to 1, and the
        // next tick reaches 0.
        this.remainingSeconds = this.maxSeconds + 1;
    }

    public synchronized void startTimer() {
        // A running timer is left alone and not restarted; otherwise the count is reset to the
        // maximum before ticking begins.
        if (this.timer == null && !TextUtils.isEmpty(this.timeFormat)) {
            resetRemainingSeconds();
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
                // Clearing the field also makes the handler skip any tick already queued.
                this.timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BenefitTimeTextView(@NonNull Context context) {
        this(context, null);
    }

    public void setMax(int max) {
        this.maxSeconds = max;
        // Also resets the count, so changing the maximum mid-countdown restarts from the new value
        // on the next tick.
        resetRemainingSeconds();
    }

    public void setStopTimerListener(OnStopTimerListener onStopTimerListener) {
        this.stopTimerListener = onStopTimerListener;
    }

    public BenefitTimeTextView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BenefitTimeTextView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.timeFormat = context.getString(R.string.card_tip1);
        resetRemainingSeconds();
    }
}
