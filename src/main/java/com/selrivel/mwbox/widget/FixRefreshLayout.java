/*
 * A pull-to-refresh container whose class initializer installs a ClassicsHeader factory as the
 * library-wide default. Every refresh layout built after this class loads therefore gets that
 * header unless it sets its own.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh container, with the classic header.
 */
public class FixRefreshLayout extends SmartRefreshLayout {
    static {
        // Runs once, when the class is loaded, before the first instance is built.
        setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
    }

    public FixRefreshLayout(Context context) {
        this(context, null);
    }

    public FixRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
