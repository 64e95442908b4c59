/*
 * Shows prize notices on one line. addGxList joins the beans not yet marked mAnim into one string,
 * marks them, and slides that text once across the parent from its right edge to its left over 8
 * s. stopFly cancels the slide. The mAnim flags live on the beans themselves, so handing in the
 * same list again shows only the entries added since.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GameGxBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The prize line: the prizes of the list not yet shown fly across once, then count as shown (mAnim).
 */
public class FlyGxView extends AppCompatTextView {
    /**
     * Holds the list last passed to addGxList, not a copy of it.
     */
    private List<GameGxBean> gxList = new ArrayList<>();

    public FlyGxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<GameGxBean> getGxList() {
        return gxList;
    }

    public void addGxList(List<GameGxBean> list) {
        gxList = list;
        StringBuilder text = new StringBuilder();
        for (GameGxBean bean : list) {
            // Skips beans that were already shown; setting the flag here is what keeps a repeated
            // call from replaying them.
            if (!bean.mAnim) {
                text.append(getContext().getString(R.string.game_gx, bean.userNick, bean.goldName)).append("    ");
                bean.mAnim = true;
            }
        }
        // When nothing is new, the current text, visibility and animation are left as they are.
        if (text.length() > 0) {
            setText(text);
            setVisibility(VISIBLE);
            // X moves from one parent width to the right to one parent width to the left, while Y
            // stays put.
            Animation fly = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, -1,
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            fly.setDuration(8000);
            startAnimation(fly);
        }
    }

    public void stopFly() {
        clearAnimation();
    }
}
