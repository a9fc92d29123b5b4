// Stand-in for the phone sign-in service's themed UI manager (not rebuilt).
package com.facebook.accountkit.ui;

public class ThemeUIManager implements UIManager {
    int theme;

    public ThemeUIManager(int theme) {
        this.theme = theme;
    }

    @Override
    public void setThemeId(int theme) {
        this.theme = theme;
    }
}
