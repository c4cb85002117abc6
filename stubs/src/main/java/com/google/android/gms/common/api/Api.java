// Stand-in for Google Play services' Api: names a Play services API a GoogleApiClient can use.
package com.google.android.gms.common.api;

public class Api<O> {
}
