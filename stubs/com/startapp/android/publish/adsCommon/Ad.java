// Stand-in for the second ad network's SDK (not rebuilt): an ad, and why it failed to load.
package com.startapp.android.publish.adsCommon;

public class Ad {
    String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
