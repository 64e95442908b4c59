package org.webrtc;

/**
 * Stand-in for WebRTC's holder of EglBase.create() (not rebuilt): b() gives a new EglBase.
 */
public class e_2 {
    public static EglBase b() {
        EglBase.Context context = new EglBase.Context() {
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
}
