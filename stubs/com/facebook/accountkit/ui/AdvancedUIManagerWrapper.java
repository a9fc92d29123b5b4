// Stand-in for the phone sign-in service's wrapper of an advanced UI manager (not rebuilt).
package com.facebook.accountkit.ui;

public class AdvancedUIManagerWrapper extends ThemeUIManager {
    final AdvancedUIManager wrapped;

    public AdvancedUIManagerWrapper(AdvancedUIManager wrapped, int theme) {
        super(theme);
        this.wrapped = wrapped;
    }
}
