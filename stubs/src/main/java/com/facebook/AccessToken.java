// Stand-in for the Facebook SDK's AccessToken. No real sign-in happens: the token carries the
// account fields that came back with the login (the extras of FacebookActivity's result), and the
// me-request answers with them.
package com.facebook;

import android.os.Bundle;

public class AccessToken {

    final Bundle accountFields;

    public AccessToken(Bundle accountFields) {
        this.accountFields = accountFields;
    }
}
