// Stand-in for Account Kit's AccessToken: the token of a phone-number login, naming its account.
package com.facebook.accountkit;

public class AccessToken {

    private final String accountId;

    AccessToken(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }
}
