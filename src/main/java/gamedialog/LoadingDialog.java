/*
 * Shows a fixed loading layout in the game style and stays up until code dismisses it.
 */
package gamedialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import mvp.BaseDialog;
import mvp.BasePresenter;

/**
 * Shown while the seat waits for the game server's result; it cannot be cancelled.
 */
public class LoadingDialog extends BaseDialog<BasePresenter<Object>> {
    public LoadingDialog(BaseActivity activity) {
        super(activity, R.style.GameDialog);
        setContentView(R.layout.dialog_game_loading);
        // The back key and taps outside are ignored, so only a dismiss call closes it.
        setCancelable(false);
    }

    /** The type names what is waited for; the dialog looks the same for each. */
    public void showDialog(String type) {
        show();
    }
}
