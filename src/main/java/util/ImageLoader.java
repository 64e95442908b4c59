/*
 * Every loader ties its request to the view through Glide.with(view), so the request follows that
 * view's screen lifecycle. The many method names are aliases of load and loadUrl.
 */
package util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into views through Glide.
 */
public class ImageLoader {
    /** Shows a resource; 0 clears the view. */
    public static void load(ImageView view, int resId) {
        // 0 is no valid resource id, so the view is cleared directly instead of handing 0 to
        // Glide.
        if (resId == 0) {
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view).load(resId).into(view);
    }

    public static void load(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public static void load(ImageView view, String url, int placeholder, int error) {
        loadUrl(view, url, placeholder, error);
    }

    public static void loadResource(ImageView view, int resId) {
        load(view, resId);
    }

    public static void loadImage(ImageView view, int resId) {
        load(view, resId);
    }

    public static void loadImage(ImageView view, String url) {
        load(view, url);
    }

    public static void loadImage(ImageView view, String url, int placeholder, int error) {
        loadUrl(view, url, placeholder, error);
    }

    public static void loadWithPlaceholder(ImageView view, String url, int placeholder, int error) {
        loadUrl(view, url, placeholder, error);
    }

    /** A picture from the network, with the placeholder while loading and on failure. */
    public static void loadUrl(ImageView view, String url, int placeholder, int error) {
        // The placeholder shows while the request runs, and the error image replaces it if loading
        // fails.
        Glide.with(view).load(url).apply(new RequestOptions().placeholder(placeholder).error(error)).into(view);
    }

    public static void loadGif(ImageView view, int resId) {
        // asGif decodes the resource as an animated GIF, so a resource that is not a GIF fails to
        // load.
        Glide.with(view).asGif().load(resId).into(view);
    }

    public static void loadCircleImage(ImageView view, String url) {
        // The loaded picture is cropped to a circle.
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }
}
