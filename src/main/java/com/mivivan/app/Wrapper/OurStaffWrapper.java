/*
 * Gson model of the staff reply. Each DataBean gives StaffPagerAdapter one card's picture URL,
 * name and designation, filled from JSON keys with the same names.
 */
package com.mivivan.app.Wrapper;

/**
 * Reply of user/get_our_staff: the teachers, each with a picture, a name and a designation (what they
 * teach).
 */
public class OurStaffWrapper extends ResponseWrapper<OurStaffWrapper.DataBean> {

    public static class DataBean {

        private String image_url;
        private String name;
        private String designation;

        public String getImage_url() {
            return image_url;
        }

        public String getName() {
            return name;
        }

        public String getDesignation() {
            return designation;
        }
    }
}
