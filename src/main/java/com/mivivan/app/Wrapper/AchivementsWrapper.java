/*
 * Gson model of the achievements reply. ResponseWrapper supplies status, message and the data
 * list, and each DataBean holds one student's result: a picture URL, a name, a class and a
 * percentage, all as strings.
 */
package com.mivivan.app.Wrapper;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of batches/get_achivements: the students' results.
 */
public class AchivementsWrapper extends ResponseWrapper<AchivementsWrapper.DataBean> {

    public static class DataBean {

        private String image_url;
        private String user_name;
        /**
         * The JSON key is the Java keyword class, so the field takes another name and
         * SerializedName maps it.
         */
        @SerializedName("class")
        private String classX;
        private String percentage;

        public String getImage_url() {
            return image_url;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getClassX() {
            return classX;
        }

        public String getPercentage() {
            return percentage;
        }
    }
}
