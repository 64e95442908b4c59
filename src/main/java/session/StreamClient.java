/*
 * Holds the wanted on/off state from construction until start supplies the renderer and listener.
 * Each later setStreamEnabled call updates the renderer's visibility and replaces any running
 * address request.
 */
package session;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonElement;
import com.selrivel.mwbox.http.HttpSubscriber;

import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;

import io.reactivex.disposables.Disposable;

/**
 * The machine's live stream: asks the game server for the stream's address and hands it on, and
 * shows the renderer only while the stream is on.
 */
public class StreamClient {
    private boolean streamEnabled;
    private SurfaceViewRenderer renderer;
    private OnStreamUrlListener listener;
    private Disposable request;

    public interface OnStreamUrlListener {
        void onStreamUrlReady(String url);
    }

    public StreamClient(boolean streamEnabled) {
        this.streamEnabled = streamEnabled;
    }

    public void start(Activity activity, EglBase eglBase, SurfaceViewRenderer renderer, OnStreamUrlListener listener) {
        this.renderer = renderer;
        this.listener = listener;
        // start must come before any other setStreamEnabled call, because that method uses the
        // renderer.
        setStreamEnabled(streamEnabled);
    }

    public void setStreamEnabled(boolean enabled) {
        streamEnabled = enabled;
        // INVISIBLE keeps the renderer's space in the layout while it is hidden.
        renderer.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        // The old request is cancelled, so only the latest request delivers an address.
        if (request != null) {
            request.dispose();
        }
        if (!enabled) {
            return;
        }
        // The request is kept here, not in GameSession, so closing the session does not cancel it;
        // the answer must hold a url field.
        request = GameSession.post(NmwGameApiHolder.stream()).subscribeWith(new HttpSubscriber<JsonElement>() {
            @Override
            public void _onNext(JsonElement answer) {
                listener.onStreamUrlReady(answer.getAsJsonObject().get("url").getAsString());
            }
        });
    }
}
