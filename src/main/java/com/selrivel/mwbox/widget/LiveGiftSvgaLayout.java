/*
 * Shows queued gifts one after another. play adds a gift to the queue and starts showing if the
 * layout is idle. playNext shows the next gift's picture in the svgaImage view, posts itself again
 * 3 s later, and hides the layout once the queue is empty. stop empties the queue and cancels the
 * pending step.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selrivel.mwbox.bean.game.LiveMsgGiftBean;

import java.util.LinkedList;
import java.util.Queue;

import util.ImageLoader;

/**
 * Shows the gifts sent in a live room one after another, three seconds each; the gift's picture
 * stands for its SVGA animation, which is not rebuilt.
 */
public class LiveGiftSvgaLayout extends FrameLayout {
    private final Queue<LiveMsgGiftBean> gifts = new LinkedList<>();
    /**
     * Kept as one Runnable instance so that removeCallbacks in stop can find the post.
     */
    private final Runnable next = this::playNext;
    private ImageView svgaImage;
    /**
     * True while a gift is on screen with a next step posted; it keeps play from cutting the
     * current gift short.
     */
    private boolean playing;

    public LiveGiftSvgaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSvgaImage(ImageView view) {
        svgaImage = view;
    }

    public void play(LiveMsgGiftBean bean) {
        gifts.add(bean);
        if (!playing) {
            playNext();
        }
    }

    public void addGift(LiveMsgGiftBean bean) {
        play(bean);
    }

    private void playNext() {
        LiveMsgGiftBean gift = gifts.poll();
        // An empty queue ends the chain here: playing becomes false and the layout goes GONE.
        playing = gift != null;
        setVisibility(playing ? VISIBLE : GONE);
        if (playing) {
            // Draws into the view handed over by setSvgaImage.
            ImageLoader.load(svgaImage, gift.giftImage);
            postDelayed(next, 3000);
        }
    }

    public void stop() {
        gifts.clear();
        removeCallbacks(next);
        // stop does not change the visibility.
        playing = false;
    }

    public void clear() {
        stop();
    }

    public void release() {
        stop();
    }
}
