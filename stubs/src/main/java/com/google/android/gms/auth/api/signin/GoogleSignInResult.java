// Stand-in for Google Play services' GoogleSignInResult: the outcome of a Google sign-in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {

    static final int SUCCESS = 0;
    static final int SIGN_IN_CANCELLED = 12501;

    private final GoogleSignInAccount signInAccount;
    private final int statusCode;

    GoogleSignInResult(GoogleSignInAccount signInAccount, int statusCode) {
        this.signInAccount = signInAccount;
        this.statusCode = statusCode;
    }

    /**
     * Whether the sign-in succeeded.
     */
    public boolean isSuccess() {
        return statusCode == SUCCESS;
    }

    /**
     * The status code: 0 on success, 12501 when the sign-in was cancelled.
     */
    public int getStatus() {
        // Returns the code as an int here, where the real method returns a Status object.
        return statusCode;
    }

    public GoogleSignInAccount getSignInAccount() {
        return signInAccount;
    }
}
