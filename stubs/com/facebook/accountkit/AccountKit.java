// Stand-in for the phone sign-in service's entry point (not rebuilt): remembers the account that
// signed in on this device and hands it to the callbacks that ask for it.
package com.facebook.accountkit;

public final class AccountKit {
    private static Account account;

    private AccountKit() {
    }

    /** Remembers the account that signed in through AccountKitActivity. */
    public static void remember(Account signedIn) {
        account = signedIn;
    }

    /** Hands the remembered account to the callback; with none signed in it is not called. */
    public static void getCurrentAccount(AccountKitCallback callback) {
        if (account != null) {
            callback.onSuccess(account);
        }
    }
}
