/*
 * Gson model of the image list replies: each DataBean carries only an image URL, which the banner
 * and gallery pagers read.
 */
package com.mivivan.app.Wrapper;

import java.io.Serializable;

/**
 * Reply of user/get_bannerimage_data and batches/get_gallery: a list of images.
 */
public class BannerWrapper extends ResponseWrapper<BannerWrapper.DataBean> {

    /**
     * Serializable, because the gallery hands the list to PhotoGalleryActivity in an intent.
     */
    public static class DataBean implements Serializable {

        private String image_url;

        public String getImage_url() {
            return image_url;
        }
    }
}
