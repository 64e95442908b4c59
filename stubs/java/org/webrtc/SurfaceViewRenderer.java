package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for WebRTC's SurfaceViewRenderer (not rebuilt): a plain SurfaceView that keeps its
 * settings; no video frames are drawn here.
 */
public class SurfaceViewRenderer extends SurfaceView {
    public RendererCommon.RendererEvents events;
    public RendererCommon.ScalingType scalingType;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
        this.events = events;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    /** Lets go of the events given to init; the renderer draws again only after a new init. */
    public void release() {
        events = null;
    }
}
