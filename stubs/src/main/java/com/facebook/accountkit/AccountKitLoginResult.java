// Stand-in for Account Kit's AccountKitLoginResult: what the phone-number login screen
// (com.facebook.accountkit.ui.AccountKitActivity) returns under the extra RESULT_KEY. No real sign-in happens: a run or test builds the result with
// success(accountId, phoneNumber), cancelled() or error(message) and hands it in as that screen's
// result. A success result makes its account the current one (AccountKit.getCurrentAccount).
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountKitLoginResult implements Parcelable {

    public static final String RESULT_KEY = "account_kit_log_in_result";

    private final Account account;
    private final AccountKitError error;
    private final boolean cancelled;

    private AccountKitLoginResult(Account account, AccountKitError error, boolean cancelled) {
        this.account = account;
        this.error = error;
        this.cancelled = cancelled;
        // Building a result with an account, including one read back from a Parcel, sets
        // AccountKit's current account here; in the real library the SDK records the login, and
        // making a result object changes nothing.
        if (account != null)
            AccountKit.currentAccount = account;
    }

    public static AccountKitLoginResult success(String accountId, String phoneNumber) {
        return new AccountKitLoginResult(new Account(accountId, phoneNumber), null, false);
    }

    public static AccountKitLoginResult cancelled() {
        return new AccountKitLoginResult(null, null, true);
    }

    public static AccountKitLoginResult error(String message) {
        return new AccountKitLoginResult(null, new AccountKitError(message), false);
    }

    /**
     * The token of the login, or null when the login did not succeed.
     */
    public AccessToken getAccessToken() {
        return account != null ? new AccessToken() : null;
    }

    /**
     * The error, or null when there was none.
     */
    public AccountKitError getError() {
        return error;
    }

    /**
     * Whether the user cancelled the login.
     */
    public boolean wasCancelled() {
        return cancelled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(account != null ? 1 : 0);
        if (account != null) {
            dest.writeString(account.getId());
            dest.writeString(account.getPhoneNumber());
        }
        dest.writeInt(error != null ? 1 : 0);
        if (error != null)
            dest.writeString(error.getErrorType().getMessage());
        dest.writeInt(cancelled ? 1 : 0);
    }

    public static final Creator<AccountKitLoginResult> CREATOR = new Creator<AccountKitLoginResult>() {
        @Override
        public AccountKitLoginResult createFromParcel(Parcel source) {
            Account account = null;
            if (source.readInt() == 1)
                account = new Account(source.readString(), source.readString());
            AccountKitError error = null;
            if (source.readInt() == 1)
                error = new AccountKitError(source.readString());
            boolean cancelled = source.readInt() == 1;
            return new AccountKitLoginResult(account, error, cancelled);
        }

        @Override
        public AccountKitLoginResult[] newArray(int size) {
            return new AccountKitLoginResult[size];
        }
    };
}
