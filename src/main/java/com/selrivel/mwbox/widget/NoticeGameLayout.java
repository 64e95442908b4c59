package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.ui.game.tbj.NoticeUserAdapter;

import java.util.List;

/**
 * Collapsible notice panel with a user list. Children are found in onFinishInflate, so it must be
 * inflated from XML holding those ids.
 */
public class NoticeGameLayout extends LinearLayout {
    public View noticeAwView;
    public RefreshView contentView;
    private OnNoticeListener noticeListener;
    public View noticeRootView;
    public NoticeUserAdapter userAdapter;

    /**
     * isAuto is true only for the delayed auto-hide; taps on the aw view pass false.
     */
    public interface OnNoticeListener {
        void onClick();

        void onVisibilityChanged(boolean isAuto, boolean isVisible);
    }

    public NoticeGameLayout(Context context) {
        super(context);
    }

    private int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    /**
     * Flips between VISIBLE (0) and GONE (8) and reports the new state.
     */
    private void toggleNotice(View view) {
        if (this.noticeRootView.getVisibility() == 0) {
            this.noticeRootView.setVisibility(8);
            OnNoticeListener onNoticeListener = this.noticeListener;
            if (onNoticeListener != null) {
                onNoticeListener.onVisibilityChanged(false, false);
                return;
            }
            return;
        }
        this.noticeRootView.setVisibility(0);
        OnNoticeListener onNoticeListener2 = this.noticeListener;
        if (onNoticeListener2 != null) {
            onNoticeListener2.onVisibilityChanged(false, true);
        }
    }

    private void onAwClick(View view) {
        OnNoticeListener onNoticeListener = this.noticeListener;
        if (onNoticeListener != null) {
            onNoticeListener.onClick();
        }
    }

    private void autoHideNotice() {
        // If no listener is set when the delay fires, the panel stays visible and must be hidden
        // by tapping.
        if (this.noticeListener == null || this.noticeRootView.getVisibility() != 0) {
            return;
        }
        this.noticeRootView.setVisibility(8);
        this.noticeListener.onVisibilityChanged(true, false);
    }

    public void setUserList(List<DeviceUserBean> list) {
        NoticeUserAdapter noticeUserAdapter = this.userAdapter;
        if (noticeUserAdapter != null) {
            noticeUserAdapter.notifyDataChanged(true, list);
        }
    }

    /**
     * False until inflation has found the panel.
     */
    public boolean getNoticeVisibility() {
        View view = this.noticeRootView;
        return view != null && view.getVisibility() == 0;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.noticeRootView = findViewById(R.id.notice_root_item);
        this.contentView = (RefreshView) findViewById(R.id.notice_content);
        this.noticeAwView = findViewById(R.id.notice_aw);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.notice_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        NoticeUserAdapter noticeUserAdapter = new NoticeUserAdapter();
        this.userAdapter = noticeUserAdapter;
        recyclerView.setAdapter(noticeUserAdapter);
        this.noticeAwView.setOnClickListener(view -> toggleNotice(view));
        // Tapping the panel forwards to onClick; only the aw view toggles it.
        this.noticeRootView.setOnClickListener(view -> onAwClick(view));
        // hide the notice automatically after a short delay
        this.noticeRootView.postDelayed(() -> autoHideNotice(), 2500L);
    }

    public void setContentText(int resId) {
        String string = getContext().getString(resId);
        SpannableString spannableString = new SpannableString(string);
        try {
            // Both four-character phrases must be in the text. If either is missing, indexOf gives
            // -1 and setSpan throws; spans already set are kept and the text is still shown.
            int indexOf = string.indexOf("官方通知");
            int indexOf2 = string.indexOf("官方微信");
            spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.color_FF2B2B)), indexOf, indexOf + 4, 34);
            // 1 is Typeface.BOLD; 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new StyleSpan(1), indexOf, indexOf + 4, 33);
            // 17 is SPAN_INCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new UnderlineSpan(), indexOf2, indexOf2 + 4, 17);
            spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.color_FF2B2B)), indexOf2, indexOf2 + 4, 17);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.contentView.setRefreshText(spannableString);
    }

    /**
     * Does nothing before inflation and, unlike toggleNotice, does not notify the listener.
     */
    public void setNoticeVisibility(int visibility) {
        View view = this.noticeRootView;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setOnNoticeListener(OnNoticeListener onNoticeListener) {
        this.noticeListener = onNoticeListener;
    }

    public NoticeGameLayout(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NoticeGameLayout(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
