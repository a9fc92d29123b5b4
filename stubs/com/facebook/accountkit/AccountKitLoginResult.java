// Stand-in for the phone sign-in service's result (not rebuilt): an access token or an
// authorization code, or a cancellation.
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountKitLoginResult implements Parcelable {
    private final AccessToken accessToken;
    private final String authorizationCode;
    private final boolean cancelled;

    public AccountKitLoginResult(AccessToken accessToken, String authorizationCode, boolean cancelled) {
        this.accessToken = accessToken;
        this.authorizationCode = authorizationCode;
        this.cancelled = cancelled;
    }

    /** The access token, or null when a code was asked for. */
    public AccessToken getAccessToken() {
        return accessToken;
    }

    /** The authorization code, or null when a token was asked for. */
    public String getAuthorizationCode() {
        return authorizationCode;
    }

    /** The error; the stand-in has none. */
    public Object getError() {
        return null;
    }

    /** Whether sign-in was cancelled. */
    public boolean wasCancelled() {
        return cancelled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken == null ? null : accessToken.accountId);
        dest.writeString(authorizationCode);
        dest.writeInt(cancelled ? 1 : 0);
    }

    public static final Creator<AccountKitLoginResult> CREATOR = new Creator<AccountKitLoginResult>() {
        @Override
        public AccountKitLoginResult createFromParcel(Parcel in) {
            String accountId = in.readString();
            return new AccountKitLoginResult(accountId == null ? null : new AccessToken(accountId),
                    in.readString(), in.readInt() == 1);
        }

        @Override
        public AccountKitLoginResult[] newArray(int size) {
            return new AccountKitLoginResult[size];
        }
    };
}
