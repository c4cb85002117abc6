package com.mivivan.app.Adpater;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivivan.app.R;
import com.mivivan.app.Wrapper.BannerWrapper;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Pages of the home screen banner, one image a page.
 */
public class BannerAdapter extends PagerAdapter {

    List<BannerWrapper.DataBean> banners;
    Context context;

    public BannerAdapter(Context context, List<BannerWrapper.DataBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, container, false);
        ImageView bannerimage = view.findViewById(R.id.bannerimage);
        Picasso.with(context).load(banners.get(position).getImage_url()).into(bannerimage);
        container.addView(view);
        // The view itself is the page key, matching the identity check in isViewFromObject.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
