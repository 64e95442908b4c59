/*
 * Bottom dialog with a wheel of values 1 to 15 that reports the confirmed value to a listener. The
 * caller opens it with showForType, and the type given there is handed back unchanged with the
 * value, so one picker can serve several callers that tell results apart by type. Confirm only
 * closes the dialog once a wheel item and a listener are present.
 */
package com.selrivel.mwbox.dialog.live.other;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.WheelBean;
import com.selrivel.mwbox.widget.picker.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import mvp.BaseDialog;

public class TimePickerDialog extends BaseDialog {

    /**
     * True docks the dialog full-width at the bottom; false pins it to the bottom end at screen
     * width.
     */
    public boolean fullScreen;
    public WheelView wheelView;
    private OnTimeSelectedListener listener;
    public int selectedType = 0;

    public TimePickerDialog(@NonNull BaseActivity activity, boolean fullScreen, OnTimeSelectedListener listener) {
        super(activity, R.style.bottom_theme);
        this.fullScreen = fullScreen;
        this.listener = listener;
    }

    @Override
    public void initPresenter() {
    }

    private List<WheelBean> buildTimeItems() {
        List<WheelBean> timeList = new ArrayList<>();
        WheelBean item;
        // Builds 15 items, 1 to 15; tip is the two-digit label, e.g. 3 becomes "03" and 11 stays
        // "11".
        for (int i = 1; i < 16; i++) {
            item = new WheelBean();
            item.time = i;
            if (i < 10) {
                item.tip = "0" + i;
            } else item.tip = String.valueOf(i);
            timeList.add(item);
        }
        return timeList;
    }

    public void showForType(int type) {
        selectedType = type;
        show();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        WheelBean item = (WheelBean) wheelView.getCurrentItem();
        // After onDestroy clears the listener, confirm does nothing and the dialog stays open.
        if (item != null && listener != null) {
            listener.onTimeSelected(selectedType, item.time);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_time);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (fullScreen) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
        } else {
            lp.width = com.selrivel.mwbox.utils.AppUtils.getScreenWidth(activity);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.END | Gravity.BOTTOM;
        }
        window.setAttributes(lp);
        wheelView = findViewById(R.id.wheel);
        // The wheel is filled once at creation; later opens through showForType only change the
        // type.
        wheelView.setData(buildTimeItems());
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(int type, int time);
    }
}
