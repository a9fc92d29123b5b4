// Stand-in for the phone sign-in service's access token (not rebuilt).
package com.facebook.accountkit;

public final class AccessToken {
    /** The id of the account the token belongs to. */
    public final String accountId;

    public AccessToken(String accountId) {
        this.accountId = accountId;
    }
}
