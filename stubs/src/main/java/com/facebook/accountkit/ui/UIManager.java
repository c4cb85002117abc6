// Stand-in for Account Kit's UIManager: the look of the login screen.
package com.facebook.accountkit.ui;

import java.io.Serializable;

/**
 * Declares nothing; the real interface supplies the login screen's fragments and theme.
 */
public interface UIManager extends Serializable {
}
