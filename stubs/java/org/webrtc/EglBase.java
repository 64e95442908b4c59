package org.webrtc;

/**
 * Stand-in for WebRTC's EglBase (not rebuilt): the shared EGL context handed to renderers.
 */
public interface EglBase {
    interface Context {
    }

    Context getEglBaseContext();

    void release();
}
