package com.mivivan.app.Wrapper;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of user/get_bannerimage_data and batches/get_gallery: a list of images.
 */
public class BannerWrapper {

    private boolean status;
    private String message;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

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
