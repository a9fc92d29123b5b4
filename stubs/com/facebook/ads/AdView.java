// Stand-in for the first ad network's SDK (not rebuilt): a banner that loadAd fills with a
// placeholder.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        setHeight((int) (size.height * context.getResources().getDisplayMetrics().density));
        setGravity(Gravity.CENTER);
    }

    public void loadAd() {
        setBackgroundColor(Color.rgb(255, 236, 179));
        setTextColor(Color.BLACK);
        setText("Test banner ad (" + placementId + ")");
    }

    /** Releases the banner; the placeholder holds nothing else. */
    public void destroy() {
        setText(null);
    }
}
