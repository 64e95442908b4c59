/*
 * The WebRTC SurfaceViewRenderer with only the XML constructor, so it can be declared in layouts;
 * all drawing comes from the library class.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import org.webrtc.SurfaceViewRenderer;

/**
 * The surface the machine's live video is drawn on.
 */
public class MySurfaceViewRenderer extends SurfaceViewRenderer {
    public MySurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
