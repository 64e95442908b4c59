package util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into views through Glide.
 */
public class ImageLoader {
    /** Shows a resource; 0 clears the view. */
    public static void load(ImageView view, int resId) {
        if (resId == 0) {
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view).load(resId).into(view);
    }
}
