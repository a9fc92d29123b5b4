// Replacement for the spinning-wheel view library's timer (not served): each tick turns its wheel
// by up to maxAngle degrees, slowing as the time runs out; when it ends the wheel stops.
package com.adefruandta.spinningwheel;

import android.os.CountDownTimer;

public class WheelRotation extends CountDownTimer {
    /** The largest turn per tick, in degrees. */
    public float maxAngle;
    /** The wheel it turns. */
    public SpinningWheelView wheel;
    private final long duration;

    private WheelRotation(long duration, long interval) {
        super(duration, interval);
        this.duration = duration;
    }

    public static WheelRotation create(long duration, long interval) {
        return new WheelRotation(duration, interval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        wheel.rotate(maxAngle * millisUntilFinished / duration);
    }

    @Override
    public void onFinish() {
        wheel.stop();
    }
}
