// Stand-in for the Facebook SDK's FacebookSdk. The stand-in SDK keeps no state, so there is
// nothing to set up.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
