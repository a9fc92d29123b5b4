// Stand-in for the phone sign-in service's account (not rebuilt): the phone number signed in with.
package com.facebook.accountkit;

public final class Account {
    /** The phone number as entered, with its country code. */
    public final String phoneNumber;

    public Account(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
