// Stand-in for Google Play services' GoogleSignInApi. No real sign-in happens: the sign-in screen
// is the stand-in SignInHubActivity, and the account is what that screen's result Intent carries
// (see SignInHubActivity for the extra keys).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInHubActivity.class);
    }

    /**
     * A successful result when the Intent carries an account id, a cancelled one otherwise.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || !data.hasExtra(SignInHubActivity.EXTRA_ID))
            return new GoogleSignInResult(null, GoogleSignInResult.SIGN_IN_CANCELLED);
        String photoUrl = data.getStringExtra(SignInHubActivity.EXTRA_PHOTO_URL);
        GoogleSignInAccount account = new GoogleSignInAccount(
                data.getStringExtra(SignInHubActivity.EXTRA_ID),
                data.getStringExtra(SignInHubActivity.EXTRA_DISPLAY_NAME),
                photoUrl != null ? Uri.parse(photoUrl) : null);
        return new GoogleSignInResult(account, GoogleSignInResult.SUCCESS);
    }

    /**
     * Signs out. The stand-in keeps no signed-in session, so there is nothing to end.
     */
    public void signOut(GoogleApiClient client) {
    }
}
