// Stand-in for Account Kit's AccessToken: the token of a successful phone-number login.
package com.facebook.accountkit;

public class AccessToken {

    AccessToken() {
    }
}
