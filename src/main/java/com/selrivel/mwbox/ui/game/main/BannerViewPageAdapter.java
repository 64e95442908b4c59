package com.selrivel.mwbox.ui.game.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;

import util.ImageLoader;

/**
 * The pages of the hall's image carousel: one picture per banner of the pager's data; a tap goes
 * to the pager's page click listener.
 */
public class BannerViewPageAdapter extends PagerAdapter {
    private final BannerViewPager<BannerBean> pager;

    public BannerViewPageAdapter(BannerViewPager<BannerBean> pager) {
        this.pager = pager;
    }

    @Override
    public int getCount() {
        return pager.getData().size();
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
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageLoader.loadUrl(image, pager.getData().get(position).imageUrl, R.mipmap.home_default, R.mipmap.home_default);
        image.setOnClickListener(v -> {
            if (pager.getOnPageClickListener() != null) {
                pager.getOnPageClickListener().onPageClick(v, position);
            }
        });
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
