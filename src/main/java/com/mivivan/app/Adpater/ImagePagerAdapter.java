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
 * Pages of the photo gallery, one full image a page.
 */
public class ImagePagerAdapter extends PagerAdapter {

    List<BannerWrapper.DataBean> images;
    Context context;

    public ImagePagerAdapter(Context context, List<BannerWrapper.DataBean> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_page, container, false);
        ImageView pageimage = view.findViewById(R.id.pageimage);
        Picasso.with(context).load(images.get(position).getImage_url()).into(pageimage);
        container.addView(view);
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
