// Stand-in for Google Play services' ConnectionResult: why a connection to Play services failed.
// The stand-in client never fails to connect.
package com.google.android.gms.common;

public class ConnectionResult {
}
