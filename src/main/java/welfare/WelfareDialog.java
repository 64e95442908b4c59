/*
 * One dialog serves the whole exchange. showWelfare sends the receive request and shows a wait
 * text, and showScore or showFailure later replaces that message on the same dialog.
 */
package welfare;

import android.app.AlertDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import socket.LiveMessageBuilder;
import socket.LiveSocketManager;

/**
 * Receives a live room's welfare through the live socket and shows the live server's answer: the
 * score won or why not.
 */
public class WelfareDialog extends AlertDialog {
    public WelfareDialog(BaseActivity activity) {
        super(activity);
        // The OK button has no action of its own; an AlertDialog dismisses itself after a button
        // click.
        setButton(BUTTON_POSITIVE, activity.getString(R.string.ok), (d, w) -> { });
    }

    public void showWelfare(String welfareId) {
        // send drops the request while the socket is not connected, yet the wait text is still
        // shown.
        LiveSocketManager.getInstance().send(LiveMessageBuilder.receive(welfareId));
        showMessage(getContext().getString(R.string.live_welfare_wait));
    }

    public void receive(String welfareId) {
        showWelfare(welfareId);
    }

    public void showMessage(String msg) {
        setMessage(msg);
        show();
    }

    public void showFailure(String msg) {
        showMessage(msg);
    }

    public void showScore(String score) {
        showMessage(getContext().getString(R.string.live_welfare_score, score));
    }

    public void onDestroy() {
        dismiss();
    }
}
