// Stand-in for Account Kit's AccountKit. No real sign-in happens: the current account is the one
// of the last successful AccountKitLoginResult (see AccountKitLoginResult.success).
package com.facebook.accountkit;

public class AccountKit {

    static Account currentAccount;

    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        // Calls back at once, whereas Account Kit fetches the account asynchronously.
        if (currentAccount != null)
            callback.onSuccess(currentAccount);
        else
            callback.onError(new AccountKitError("No account is logged in"));
    }
}
