/*
 * Reuses BannerAdapter's paging, image loading and page matching unchanged and only swaps in the
 * item_image_page layout, which must also hold an ImageView with id pageimage.
 */
package com.mivivan.app.Adpater;

import android.content.Context;

import com.mivivan.app.R;
import com.mivivan.app.Wrapper.BannerWrapper;

import java.util.List;

/**
 * Pages of the photo gallery, one full image a page.
 */
public class ImagePagerAdapter extends BannerAdapter {

    public ImagePagerAdapter(Context context, List<BannerWrapper.DataBean> images) {
        super(context, images, R.layout.item_image_page);
    }
}
