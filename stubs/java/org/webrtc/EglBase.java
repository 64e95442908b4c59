package org.webrtc;

/**
 * Stand-in for WebRTC's EglBase (not rebuilt): the shared EGL context handed to renderers.
 */
public interface EglBase {
    interface Context {
    }

    /** A new EglBase; no GL context is held here. */
    static EglBase create() {
        Context context = new Context() {
        };
        return new EglBase() {
            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void release() {
                // no GL context is held here
            }
        };
    }

    Context getEglBaseContext();

    void release();
}
