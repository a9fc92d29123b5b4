// Stand-in for the first ad network's SDK (not rebuilt; no network): a native ad whose loadAd
// reports a placeholder ad loaded on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;
    private View adView;
    private List<View> clickableViews;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never fails, unlike the real SDK, whose network request can end in onError.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public String getAdvertiserName() {
        return loaded ? "Test advertiser" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Test native ad (" + placementId + ")" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Placeholder ad" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdCallToAction() {
        return loaded ? "Learn more" : null;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Only stores the views; unlike the real SDK, it wires no clicks or impressions to the
     * listener.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickable) {
        this.adView = view;
        this.clickableViews = clickable;
    }

    public void unregisterView() {
        this.adView = null;
        this.clickableViews = null;
    }

    /** Releases the ad: no callback reaches its listener after this. */
    public void destroy() {
        unregisterView();
        listener = null;
        loaded = false;
    }
}
