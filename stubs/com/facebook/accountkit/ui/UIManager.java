// Stand-in for the phone sign-in service's UI manager (not rebuilt): holds the sign-in screen's theme.
package com.facebook.accountkit.ui;

import java.io.Serializable;

public interface UIManager extends Serializable {
    /** Sets the theme. */
    void setThemeId(int theme);
}
