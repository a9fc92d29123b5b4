// Stand-in for the second ad network's SDK (not rebuilt): a banner showing a placeholder.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(225, 245, 254));
        setTextColor(Color.BLACK);
        setText("Test banner ad");
    }
}
