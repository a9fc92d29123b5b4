// Stand-in for the phone sign-in service's callback (not rebuilt): receives the signed-in Account.
package com.facebook.accountkit;

public interface AccountKitCallback {
    void onSuccess(Object result);
}
