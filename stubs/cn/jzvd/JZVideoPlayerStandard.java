// Replacement for the video player library's standard player (not served): see JZVideoPlayer.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JZVideoPlayerStandard extends JZVideoPlayer {
    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
