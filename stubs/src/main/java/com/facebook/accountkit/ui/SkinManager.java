// Stand-in for Account Kit's SkinManager: a login screen look made of a skin and a primary colour.
package com.facebook.accountkit.ui;

public class SkinManager implements UIManager {

    private final Skin skin;
    private final int primaryColor;

    public enum Skin {
        /**
         * Only CONTEMPORARY here; the real enum also has CLASSIC and TRANSLUCENT.
         */
        CONTEMPORARY
    }

    public SkinManager(Skin skin, int primaryColor) {
        this.skin = skin;
        this.primaryColor = primaryColor;
    }
}
