package com.mivivan.app.Wrapper;

import java.util.List;

/**
 * Reply of user/get_contactus: the institute's contacts.
 */
public class ContactUsWrapper {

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

    public static class DataBean {

        private String name;
        private String position;
        private String phonenumber;
        private String email;

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public String getEmail() {
            return email;
        }
    }
}
