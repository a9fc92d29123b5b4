// Stand-in for the second ad network's SDK (not rebuilt; no network): loadAd reports a
// placeholder ad received on the main thread; showing a loaded rewarded video reports it watched.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        REWARDED_VIDEO
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private VideoListener videoListener;
    private AdMode loadedMode;

    public StartAppAd(Context context) {
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Never calls onFailedToReceiveAd, unlike the real SDK, whose network load can fail.
     */
    public void loadAd(final AdMode mode, final AdEventListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                loadedMode = mode;
                listener.onReceiveAd(StartAppAd.this);
            }
        });
    }

    public boolean showAd() {
        AdMode shown = loadedMode;
        loadedMode = null;
        if (shown == AdMode.REWARDED_VIDEO && videoListener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    videoListener.onVideoCompleted();
                }
            });
        }
        return shown != null;
    }

    public static void showAd(Context context) {
    }

    public static void onBackPressed(Activity activity) {
    }
}
