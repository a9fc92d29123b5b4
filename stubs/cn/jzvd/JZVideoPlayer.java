// Replacement for the video player library (not served): a view that plays the URL it is set up
// with, handing on to the platform's VideoView.
package cn.jzvd;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.Sensor;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class JZVideoPlayer extends FrameLayout {
    private static final List<JZVideoPlayer> PLAYING = new ArrayList<>();

    final VideoView videoView;
    String url;

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Takes the URL to play from the map, under "URL_KEY_DEFAULT". */
    public void setUp(LinkedHashMap urls, int defaultIndex, int screen, Object... objects) {
        url = (String) urls.get("URL_KEY_DEFAULT");
    }

    /** Starts playing. */
    public void startVideo() {
        if (url == null) {
            return;
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        PLAYING.add(this);
    }

    /** Stops every player. */
    public static void releaseAllVideos() {
        for (JZVideoPlayer player : PLAYING) {
            player.videoView.stopPlayback();
        }
        PLAYING.clear();
    }

    /** The listener a screen registers for the accelerometer; the replacement stays in its screen. */
    public static class JZAutoFullscreenListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
