// Stand-in for Account Kit's Account: the account of a phone-number login.
package com.facebook.accountkit;

public class Account {

    private final String id;
    private final String phoneNumber;

    Account(String id, String phoneNumber) {
        this.id = id;
        this.phoneNumber = phoneNumber;
    }

    /**
     * The account id.
     */
    public String getId() {
        return id;
    }

    /**
     * The phone number, with country code (for example "+919876543210").
     */
    public String getPhoneNumber() {
        // A String here; Account Kit's getPhoneNumber returns a PhoneNumber object.
        return phoneNumber;
    }
}
