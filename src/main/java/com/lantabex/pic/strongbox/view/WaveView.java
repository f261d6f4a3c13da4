/*
 * Keeps as many recent amplitudes as fit the width, one every six pixels, and draws them
 * right-aligned as lines mirrored about a centre line. addData may be called from another thread,
 * so the list is guarded by its own lock and the redraw is posted.
 */
package com.lantabex.pic.strongbox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * Draws the most recent amplitudes as vertical lines around the middle, newest on the right.
 */
public class WaveView extends View {

    private static final float STEP = 6f;

    private final LinkedList<Short> data = new LinkedList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3f);
    }

    public void addData(short value) {
        synchronized (data) {
            data.add(value);
            // A 600 px wide view keeps 100 values; before layout the width is 0 and one value is
            // kept.
            int max = Math.max(1, (int) (getWidth() / STEP));
            while (data.size() > max) {
                data.removeFirst();
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f;
        canvas.drawLine(0, mid, getWidth(), mid, paint);
        synchronized (data) {
            float x = getWidth() - data.size() * STEP;
            for (Short value : data) {
                // Scaled to half the height, so a value of -32768 reaches the edge.
                float h = Math.abs(value) / 32768f * mid;
                canvas.drawLine(x, mid - h, x, mid + h, paint);
                x += STEP;
            }
        }
    }
}
