package com.selrivel.mwbox.widget.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.selrivel.mwbox.bean.base.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the fling banner of a fragment: one picture per banner, which the show listener
 * loads; a tap goes to the click listener.
 */
public class BannerFlingAdapter extends PagerAdapter {
    private final List<BannerBean> banners = new ArrayList<>();
    private OnShowPicBannerListener showListener;
    private OnClickBannerListener clickListener;

    public BannerFlingAdapter(Fragment fragment) {
    }

    public void setData(List<BannerBean> list) {
        banners.clear();
        banners.addAll(list);
        notifyDataSetChanged();
    }

    public int getBannerCount() {
        return banners.size();
    }

    public BannerBean getBanner(int position) {
        return banners.get(position);
    }

    public void setOnShowPicBannerListener(OnShowPicBannerListener listener) {
        showListener = listener;
    }

    public void setOnClickBannerListener(OnClickBannerListener listener) {
        clickListener = listener;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BannerBean banner = banners.get(position);
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (showListener != null) {
            showListener.onShowPicBanner(image, banner.imageUrl);
        }
        image.setOnClickListener(v -> {
            if (clickListener != null) {
                // time: the seconds the banner has left
                clickListener.onClickBanner(banner.html5Url, banner.activityName, banner.type,
                        (int) Math.max(0, (banner.mEndTime - System.currentTimeMillis()) / 1000), position);
            }
        });
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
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
