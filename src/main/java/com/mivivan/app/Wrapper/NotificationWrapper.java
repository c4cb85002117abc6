package com.mivivan.app.Wrapper;

import java.util.List;

/**
 * Reply of user/get_notification: the notifications, each with its creation time.
 */
public class NotificationWrapper {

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

        private String message;
        private String created_on;

        public String getMessage() {
            return message;
        }

        public String getCreated_on() {
            return created_on;
        }
    }
}
