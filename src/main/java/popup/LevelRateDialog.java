/*
 * Shows a room's name as the title and its rate as the message, with its rank line above the rate
 * when there is one.
 */
package popup;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.selrivel.mwbox.R;

/**
 * A room's rate, and the rank it asks for when there is one.
 */
public class LevelRateDialog extends AlertDialog {

    public LevelRateDialog(Context context) {
        super(context);
    }

    public void showRate(String room, String rankName, String ratio) {
        String rate = getContext().getString(R.string.game_rate, ratio);
        setTitle(room);
        // A null or empty rank gives the rate alone; a rank gives the level line, a newline, then
        // the rate.
        setMessage(TextUtils.isEmpty(rankName) ? rate : getContext().getString(R.string.game_level, rankName) + "\n" + rate);
        show();
    }

    public void showDialog(String room, String rankName, String ratio) {
        showRate(room, rankName, ratio);
    }
}
