/*
 * Supplies the pages of a banner carousel over BannerBean data. It builds each page itself as a
 * centre-cropped ImageView and leaves loading the picture to the show listener, which gets the
 * view and the bean's imageUrl. Taps arrive from the base adapter as onPageClick and become one
 * call to the click listener with the banner's fields.
 */
package com.selrivel.mwbox.widget.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.widget.bannerview.BaseBannerAdapter;


/**
 * The pages of the fling banner of a fragment: one picture per banner, which the show listener
 * loads; a tap goes to the click listener.
 */
public class BannerFlingAdapter extends BaseBannerAdapter<BannerBean> {
    private OnShowPicBannerListener showListener;
    private OnClickBannerListener clickListener;

    public BannerFlingAdapter(Fragment fragment) {
    }

    public int getBannerCount() {
        return getData().size();
    }

    public BannerBean getBanner(int position) {
        return getData().get(position);
    }

    public void setOnShowPicBannerListener(OnShowPicBannerListener listener) {
        showListener = listener;
    }

    public void setOnClickBannerListener(OnClickBannerListener listener) {
        clickListener = listener;
    }

    @Override
    public View createView(ViewGroup parent, BannerBean banner, int position) {
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Without a show listener the page stays an empty ImageView.
        if (showListener != null) {
            showListener.onShowPicBanner(image, banner.imageUrl);
        }
        return image;
    }

    @Override
    protected void onPageClick(View view, int position) {
        BannerBean banner = getBanner(position);
        // mEndTime is in milliseconds: an end 90,500 ms from now gives 90 seconds after integer
        // division, and an end already past gives 0 rather than a negative number.
        if (clickListener != null) {
            // time: the seconds the banner has left
            clickListener.onClickBanner(banner.html5Url, banner.activityName, banner.type,
                    (int) Math.max(0, (banner.mEndTime - System.currentTimeMillis()) / 1000), position);
        }
    }

    /** Called when a banner is tapped. */
    public interface OnClickBannerListener {
        void onClickBanner(String url, String title, int type, int time, int position);
    }

    /** Called to load a banner's picture into its page. */
    public interface OnShowPicBannerListener {
        void onShowPicBanner(ImageView imageView, String url);
    }
}
