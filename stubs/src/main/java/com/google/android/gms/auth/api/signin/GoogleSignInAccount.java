// Stand-in for Google Play services' GoogleSignInAccount: the account of a Google sign-in.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Only id, name and photo here; the real account also has the e-mail and tokens.
 */
public class GoogleSignInAccount {

    private final String id;
    private final String displayName;
    private final Uri photoUrl;

    GoogleSignInAccount(String id, String displayName, Uri photoUrl) {
        this.id = id;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    /**
     * The account id.
     */
    public String getId() {
        return id;
    }

    /**
     * The display name.
     */
    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
