/*
 * Each allShow call reads the current config into the check boxes and binds confirm to the given
 * listener, replacing any earlier one. The listener gets the dialog and the three states, and the
 * dialog stays open unless the listener closes it.
 */
package setting;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;

import mvp.BaseDialog;
import mvp.BasePresenter;

/**
 * The game screen's settings: live stream (when offered), music and sound, each on or off.
 */
public class MusicSettingDialog extends BaseDialog<BasePresenter<Object>> {
    private final boolean showStream;

    public interface OnSettingConfirmListener {
        void onConfirm(Dialog dialog, boolean isStream, boolean isMusic, boolean isSound);
    }

    public MusicSettingDialog(BaseActivity activity, boolean showStream) {
        super(activity, R.style.GameDialog);
        this.showStream = showStream;
        setContentView(R.layout.dialog_music_setting);
    }

    /** Shows the settings as they are; confirm hands the chosen ones to the listener. */
    public void allShow(OnSettingConfirmListener listener) {
        CheckBox stream = findViewById(R.id.cb_stream);
        CheckBox music = findViewById(R.id.cb_music);
        CheckBox sound = findViewById(R.id.cb_sound);
        stream.setVisibility(showStream ? View.VISIBLE : View.GONE);
        // The box is set from the config even when hidden, so with no stream option isStream
        // reports the stored setting unchanged.
        stream.setChecked(App.getConfig().streamEnabled);
        music.setChecked(App.getConfig().musicEnabled);
        sound.setChecked(App.getConfig().soundEnabled);
        // The states are read when confirm is tapped, so the user's changes are passed on.
        findViewById(R.id.bt_setting_confirm).setOnClickListener(v ->
                listener.onConfirm(this, stream.isChecked(), music.isChecked(), sound.isChecked()));
        show();
    }
}
