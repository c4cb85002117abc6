/*
 * Gson model of the notifications reply: each DataBean is a message with its created_on text,
 * which MyApplication.formatRelativeTime reads as yyyy-MM-dd HH:mm:ss.
 */
package com.mivivan.app.Wrapper;

/**
 * Reply of user/get_notification: the notifications, each with its creation time.
 */
public class NotificationWrapper extends ResponseWrapper<NotificationWrapper.DataBean> {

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
