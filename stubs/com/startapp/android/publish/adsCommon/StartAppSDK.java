// Stand-in for the second ad network's SDK (not rebuilt; no network, nothing paid): its start-up.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {
    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
