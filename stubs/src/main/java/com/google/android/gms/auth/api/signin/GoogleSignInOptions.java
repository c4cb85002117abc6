// Stand-in for Google Play services' GoogleSignInOptions: what a Google sign-in asks for. The
// stand-in sign-in returns the fields it was handed, so the options carry nothing.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    /**
     * The default sign-in (id and basic profile).
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        /**
         * Asks for the e-mail address too.
         */
        public Builder requestEmail() {
            // Changes nothing in this stub, where the real builder adds the e-mail scope.
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
