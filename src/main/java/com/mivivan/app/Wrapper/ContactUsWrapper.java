/*
 * Gson model of the contacts reply. Each DataBean is one contact with a name, position, phone
 * number and email as strings, filled by Gson from JSON keys that match the field names, so
 * renaming a field breaks its mapping.
 */
package com.mivivan.app.Wrapper;

/**
 * Reply of user/get_contactus: the institute's contacts.
 */
public class ContactUsWrapper extends ResponseWrapper<ContactUsWrapper.DataBean> {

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
