// Stand-in for the first ad network's SDK (not rebuilt): the ad-choices mark of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout layout) {
        super(context);
        setText("AdChoices");
    }
}
