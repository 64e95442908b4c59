/*
 * Layout that holds a collapsible notice panel, a toggle view, a text area with highlighted
 * phrases and a list of device users. onFinishInflate looks up the children, wires the toggle to
 * show or hide the panel and the panel to the listener's onClick, and schedules a one-time
 * auto-hide 2.5 seconds later. Visibility changes made by a tap or by the auto-hide are reported
 * through OnNoticeListener, whose isAuto flag tells the two apart. setNoticeVisibility changes the
 * panel without a report.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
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

public class NoticeGameLayout extends LinearLayout {
    /**
     * Child views are null until onFinishInflate runs; the toggle and auto-hide paths run only
     * after it, while the public visibility methods check for null.
     */
    public View noticeAwView;
    public RefreshView contentView;
    private OnNoticeListener noticeListener;
    public View noticeRootView;
    public NoticeUserAdapter userAdapter;

    /**
     * Callback for taps on the panel and for changes to its visibility; isAuto is true only for
     * the delayed auto-hide.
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
     * Flips between VISIBLE and GONE and reports the new state.
     */
    private void toggleNotice(View view) {
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden and is made visible.
        if (this.noticeRootView.getVisibility() == VISIBLE) {
            this.noticeRootView.setVisibility(GONE);
            if (this.noticeListener != null) {
                this.noticeListener.onVisibilityChanged(false, false);
            }
            return;
        }
        this.noticeRootView.setVisibility(VISIBLE);
        if (this.noticeListener != null) {
            this.noticeListener.onVisibilityChanged(false, true);
        }
    }

    private void onAwClick(View view) {
        if (this.noticeListener != null) {
            this.noticeListener.onClick();
        }
    }

    private void autoHideNotice() {
        // If no listener is set by the time the delay runs, the panel stays visible; a panel the
        // user already hid is not reported again.
        if (this.noticeListener == null || this.noticeRootView.getVisibility() != VISIBLE) {
            return;
        }
        this.noticeRootView.setVisibility(GONE);
        this.noticeListener.onVisibilityChanged(true, false);
    }

    public void setUserList(List<DeviceUserBean> list) {
        if (this.userAdapter != null) {
            // Calls made before inflation are dropped, since the adapter does not exist yet.
            this.userAdapter.notifyDataChanged(true, list);
        }
    }

    public boolean getNoticeVisibility() {
        View view = this.noticeRootView;
        return view != null && view.getVisibility() == VISIBLE;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.noticeRootView = findViewById(R.id.notice_root_item);
        this.contentView = findViewById(R.id.notice_content);
        this.noticeAwView = findViewById(R.id.notice_aw);
        RecyclerView recyclerView = findViewById(R.id.notice_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.userAdapter = new NoticeUserAdapter();
        recyclerView.setAdapter(this.userAdapter);
        // The toggle view shows or hides the panel, while tapping the panel itself forwards to the
        // listener.
        this.noticeAwView.setOnClickListener(view -> toggleNotice(view));
        this.noticeRootView.setOnClickListener(view -> onAwClick(view));
        // hide the notice automatically after a short delay
        this.noticeRootView.postDelayed(() -> autoHideNotice(), 2500L);
    }

    public void setContentText(int resId) {
        String text = getContext().getString(resId);
        SpannableString spannableString = new SpannableString(text);
        try {
            // Both phrases are four characters long, which is why each span ends at start + 4. If
            // a phrase is missing, indexOf returns -1 and setSpan throws. The catch keeps any
            // spans already set, so a missing second phrase still leaves the first one red and
            // bold.
            int noticeStart = text.indexOf("官方通知");
            int wechatStart = text.indexOf("官方微信");
            spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.color_FF2B2B)), noticeStart, noticeStart + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), noticeStart, noticeStart + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), wechatStart, wechatStart + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.color_FF2B2B)), wechatStart, wechatStart + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a failure, so the text is set with or without highlights.
        this.contentView.setRefreshText(spannableString);
    }

    /**
     * Sets the panel directly and does not notify the listener, unlike a tap or the auto-hide.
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
