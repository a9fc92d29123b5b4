// Stand-in for the phone sign-in service's advanced UI manager (not rebuilt).
package com.facebook.accountkit.ui;

public interface AdvancedUIManager extends UIManager {
}
