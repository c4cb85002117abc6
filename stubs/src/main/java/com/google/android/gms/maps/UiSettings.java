// Stand-in for Google Maps' UiSettings: the map's on-screen controls. The stand-in map shows no
// controls, so the switches change nothing.
package com.google.android.gms.maps;

public class UiSettings {

    UiSettings() {
    }

    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    public void c(boolean enabled) {
    }
}
