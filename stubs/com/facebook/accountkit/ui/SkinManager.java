// Stand-in for the phone sign-in service's skinned UI manager (not rebuilt).
package com.facebook.accountkit.ui;

public class SkinManager extends ThemeUIManager {
    public SkinManager(int theme) {
        super(theme);
    }
}
