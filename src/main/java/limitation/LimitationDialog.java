/*
 * Shows the minutes left before play reopens, rounded up.
 */
package limitation;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.selrivel.mwbox.R;

/**
 * The play-time limit: the minutes until play is open again (server times in ms).
 */
public class LimitationDialog extends AlertDialog {

    public LimitationDialog(Context context) {
        super(context);
    }

    public void showLimitation(long sysTime, long endTime) {
        // Adding 59,999 rounds up: 61,000 ms left gives 2 minutes, and exactly 60,000 ms gives 1.
        setMessage(getContext().getString(R.string.game_limit, (endTime - sysTime + 59999) / 60000));
        show();
    }
}
