// Stand-in for the phone sign-in service's login types (not rebuilt).
package com.facebook.accountkit.ui;

public enum LoginType {
    PHONE
}
