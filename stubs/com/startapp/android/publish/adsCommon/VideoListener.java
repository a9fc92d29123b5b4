// Stand-in for the second ad network's SDK (not rebuilt): told when a rewarded video was watched.
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
