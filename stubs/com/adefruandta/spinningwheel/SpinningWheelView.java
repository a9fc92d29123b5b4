// Replacement for the spinning-wheel view library (not served): draws its items as equal segments
// around a pointer at the top; its timer (WheelRotation) turns it, and when the timer ends the
// wheel stops and reports the item under the pointer.
package com.adefruandta.spinningwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SpinningWheelView extends View {
    private static final int[] COLORS = {Color.rgb(229, 57, 53), Color.rgb(30, 136, 229),
            Color.rgb(67, 160, 71), Color.rgb(251, 140, 0)};
    private static final float POINTER_ANGLE = 270f;

    /** Told the item under the pointer when the wheel stops. */
    public interface OnRotationListener {
        void onStopRotation(Object item);
    }

    /** Whether the wheel is turning. */
    public boolean rotating;
    /** Whether the listener is told the item when the wheel stops. */
    public boolean notifyOnStop;
    /** The running timer. */
    public WheelRotation rotation;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private String[] items = new String[0];
    private float angle;
    private OnRotationListener listener;

    public SpinningWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(int arrayResource) {
        items = getResources().getStringArray(arrayResource);
        invalidate();
    }

    public void setOnRotationListener(OnRotationListener listener) {
        this.listener = listener;
    }

    /** Turns the wheel by the given degrees, clockwise. */
    void rotate(float degrees) {
        angle = (angle + degrees) % 360f;
        invalidate();
    }

    /** Stops the wheel and reports the item under the pointer. */
    void stop() {
        rotating = false;
        rotation = null;
        if (notifyOnStop && listener != null && items.length > 0) {
            notifyOnStop = false;
            listener.onStopRotation(itemUnderPointer());
        }
    }

    /** Item i spans [angle + i * sweep, angle + (i + 1) * sweep), clockwise from three o'clock. */
    String itemUnderPointer() {
        float sweep = 360f / items.length;
        float offset = ((POINTER_ANGLE - angle) % 360f + 360f) % 360f;
        return items[Math.min((int) (offset / sweep), items.length - 1)];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.length == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2f - 8f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / items.length;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 6f);
        for (int i = 0; i < items.length; i++) {
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, angle + i * sweep, sweep, true, paint);
            double middle = Math.toRadians(angle + (i + 0.5f) * sweep);
            paint.setColor(Color.WHITE);
            canvas.drawText(items[i], cx + (float) Math.cos(middle) * radius * 0.65f,
                    cy + (float) Math.sin(middle) * radius * 0.65f, paint);
        }
        Path pointer = new Path();
        pointer.moveTo(cx - 12f, cy - radius - 8f);
        pointer.lineTo(cx + 12f, cy - radius - 8f);
        pointer.lineTo(cx, cy - radius + 16f);
        pointer.close();
        paint.setColor(Color.BLACK);
        canvas.drawPath(pointer, paint);
    }
}
