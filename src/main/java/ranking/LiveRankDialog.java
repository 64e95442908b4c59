/*
 * Builds the list as plain text, one line per player in list order, and shows it as the message
 * under the title.
 */
package ranking;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.selrivel.mwbox.bean.game.LiveRankBean;

import java.util.List;

/**
 * A rank list under its title, one player a line: rank, name, level and score.
 */
public class LiveRankDialog extends AlertDialog {

    public LiveRankDialog(Context context) {
        super(context);
    }

    public void showDialog(String title, List<LiveRankBean> ranks) {
        StringBuilder lines = new StringBuilder();
        // A null list gives an empty message, and the first line has no leading newline.
        for (int i = 0; ranks != null && i < ranks.size(); i++) {
            LiveRankBean rank = ranks.get(i);
            // The fields are separated by two spaces.
            lines.append(i == 0 ? "" : "\n").append(rank.mNumTip).append("  ").append(rank.userNick)
                    .append("  ").append(rank.mLv).append("  ").append(rank.score);
        }
        setTitle(title);
        setMessage(lines);
        show();
    }
}
