/*
 * Supplies a ViewPager with one inflated page per banner item and loads each page's image from its
 * image_url through Picasso. The pager builds and attaches a page with instantiateItem, matches it
 * back with isViewFromObject and detaches it with destroyItem, so all three treat the page view as
 * the key. The list is held by reference, and the page layout is fixed for each instance by the
 * constructor.
 */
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
    private final int pageLayout;

    public BannerAdapter(Context context, List<BannerWrapper.DataBean> banners) {
        this(context, banners, R.layout.item_banner);
    }

    /** The page layout holds the ImageView pageimage. */
    protected BannerAdapter(Context context, List<BannerWrapper.DataBean> banners, int pageLayout) {
        this.context = context;
        this.banners = banners;
        this.pageLayout = pageLayout;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false because the pager expects instantiateItem itself to add
        // the page; the addView below does that.
        View view = LayoutInflater.from(context).inflate(pageLayout, container, false);
        ImageView pageimage = view.findViewById(R.id.pageimage);
        // Picasso loads asynchronously, so the page is attached before its picture arrives.
        Picasso.with(context).load(banners.get(position).getImage_url()).into(pageimage);
        container.addView(view);
        // The view itself is the page key, matching the identity check in isViewFromObject.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so removing it undoes that
        // addView.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
