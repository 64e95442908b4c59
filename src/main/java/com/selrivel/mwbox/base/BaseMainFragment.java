/*
 * The base for fragments of the main screen that are switched by show/hide as well as by the
 * lifecycle. onCreateView builds the layout, presenter and views. Resume/pause and hidden changes
 * are mapped to one pair of visibility hooks, with onFirstVisible run once per created view.
 * BaseView calls and the login check go to the host BaseActivity captured in onAttach, so the host
 * must be a BaseActivity.
 */
package com.selrivel.mwbox.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import mvp.BasePresenter;
import mvp.BaseView;

/**
 * A part of the main screen: the layout (getLayoutId), then the presenter (initPresenter), then
 * the views (initView). onFirstVisible runs once per view, before the first onFragmentVisible;
 * onFragmentVisible and onFragmentInvisible follow each resume/pause and show/hide.
 */
public abstract class BaseMainFragment<P extends BasePresenter> extends Fragment implements BaseView {
    /**
     * Both fields hold the same host activity and are set in onAttach.
     */
    public BaseActivity mContext, activity;
    public P presenter;
    /**
     * Reset to true in every onCreateView, so a recreated view gets onFirstVisible again.
     */
    private boolean firstVisible;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public void initPresenter() {
    }

    public void onFirstVisible() {
    }

    public void onFragmentVisible() {
    }

    public void onFragmentInvisible() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host activity is not a BaseActivity.
        mContext = activity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        firstVisible = true;
        initPresenter();
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment gets no visible call on resume; showing it later calls visible through
        // onHiddenChanged.
        if (!isHidden()) {
            visible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume, so onFragmentInvisible fires only while the fragment is shown.
        if (!isHidden()) {
            onFragmentInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onFragmentInvisible();
        } else {
            visible();
        }
    }

    /**
     * Example: created then resumed gives onFirstVisible, then onFragmentVisible. Hidden then
     * shown again gives only onFragmentVisible.
     */
    private void visible() {
        if (firstVisible) {
            firstVisible = false;
            onFirstVisible();
        }
        onFragmentVisible();
    }

    @Override
    public void onDestroyView() {
        // This hides the host's single loading dialog, even if the activity itself showed it.
        hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void showToast(String msg) {
        activity.showToast(msg);
    }

    @Override
    public void showLoading() {
        activity.showLoading();
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    /** True when signed in; otherwise the login screen opens. */
    public boolean checkLogin() {
        return activity.checkLogin();
    }

    public int getDimen(int dimenRes) {
        return getResources().getDimensionPixelSize(dimenRes);
    }

    public int getColorRes(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }

    public boolean isActivityFinishing() {
        // Also true before onAttach has run.
        return activity == null || activity.isFinishing();
    }
}
