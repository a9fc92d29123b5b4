// Replacement for the spinning-wheel view library's timer (not served): each tick turns its wheel
// by up to a degrees, slowing as the time runs out; when it ends the wheel stops.
package com.adefruandta.spinningwheel;

import android.os.CountDownTimer;

public class c extends CountDownTimer {
    /** The largest turn per tick, in degrees. */
    public float a;
    /** The wheel it turns. */
    public SpinningWheelView a_6;
    private final long duration;

    private c(long duration, long interval) {
        super(duration, interval);
        this.duration = duration;
    }

    public static c a(long duration, long interval) {
        return new c(duration, interval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        a_6.rotate(a * millisUntilFinished / duration);
    }

    @Override
    public void onFinish() {
        a_6.stop();
    }
}
