// Stand-in for the phone sign-in service's configuration (not rebuilt): what the sign-in screen is
// asked for. It keeps the UI manager, the login type and the response type; the other settings
// that the app hands on are taken and not used.
package com.facebook.accountkit.ui;

import java.io.Serializable;

public final class AccountKitConfiguration implements Serializable {
    final UIManager uiManager;
    final LoginType loginType;
    final AccountKitActivity.ResponseType responseType;

    public AccountKitConfiguration(UIManager uiManager, String a_7, String a_9,
                                   AccountKitActivity.ResponseType responseType, String c, LoginType loginType,
                                   String a_12, boolean a_10, boolean a_13, boolean a_8, String[] b_4,
                                   String[] b_5, boolean c_4, byte marker) {
        this.uiManager = uiManager;
        this.loginType = loginType;
        this.responseType = responseType;
    }

    /** The builder: login type and response type, the UI manager and theme, and the settings. */
    public static final class AccountKitConfigurationBuilder {
        public UIManager uiManager;
        public int theme = -1;
        public LoginType loginType;
        public AccountKitActivity.ResponseType responseType;
        public String a_7;
        public String a_9;
        public String c;
        public String a_12;
        public boolean a_10;
        public boolean a_13;
        public boolean a_8;
        public String[] b_4;
        public String[] b_5;
        public boolean c_4;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            this.loginType = loginType;
            this.responseType = responseType;
        }
    }
}
