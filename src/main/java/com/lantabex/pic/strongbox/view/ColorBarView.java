/*
 * Maps a position along the bar to a colour by blending linearly between neighbouring entries of
 * COLORS, spaced evenly; the drawn gradient uses the same spacing, so the ring's fill matches the
 * bar under it. Touches set the position and report its colour, and setCurrentColor goes the other
 * way by searching the bar. The position is kept as a fraction from 0 to 1, independent of the
 * view size.
 */
package com.lantabex.pic.strongbox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal colour bar; touching it reports the colour under the finger, and the chosen
 * colour is marked with a ring.
 */
public class ColorBarView extends View {

    private static final int[] COLORS = {Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.BLACK};

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    /**
     * Starts at 1/7, the stop of RED, since 8 colours leave 7 equal segments.
     */
    private float fraction = 1f / (COLORS.length - 1);
    private OnColorChangerListener listener;

    public ColorBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangerListener(OnColorChangerListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the mark to the place on the bar whose colour is nearest to the given one.
     */
    public void setCurrentColor(int color) {
        float best = 0f;
        double bestDistance = Double.MAX_VALUE;
        // Samples 201 evenly spaced positions and keeps the first one with the least squared RGB
        // distance; alpha is ignored, and a colour that is not on the bar lands on its nearest
        // sample.
        for (int i = 0; i <= 200; i++) {
            float f = i / 200f;
            int c = colorAt(f);
            double d = Math.pow(Color.red(c) - Color.red(color), 2)
                    + Math.pow(Color.green(c) - Color.green(color), 2)
                    + Math.pow(Color.blue(c) - Color.blue(color), 2);
            if (d < bestDistance) {
                bestDistance = d;
                best = f;
            }
        }
        fraction = best;
        invalidate();
    }

    private static int colorAt(float f) {
        float pos = f * (COLORS.length - 1);
        // Clamped so that f = 1 uses the last segment with t = 1 instead of reading past the
        // array; e.g. f = 0.5 gives pos 3.5, halfway from GREEN to CYAN, rgb(0, 255, 127).
        int i = Math.min((int) pos, COLORS.length - 2);
        float t = pos - i;
        int a = COLORS[i];
        int b = COLORS[i + 1];
        return Color.rgb(
                (int) (Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                (int) (Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                (int) (Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first layout the bar has no width, so the touch is taken without changing
        // anything.
        if (barRect.width() <= 0) {
            return true;
        }
        float f = (event.getX() - barRect.left) / barRect.width();
        // Touches past either end clamp to the end colours.
        fraction = Math.max(0f, Math.min(1f, f));
        if (listener != null) {
            listener.onColorChange(colorAt(fraction));
        }
        invalidate();
        // Returning true for every action keeps the move events coming, so dragging updates the
        // colour continuously.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float radius = h / 2f;
        // The bar is inset by half the height at each end so that the ring, whose radius is nearly
        // half the height, fits at 0 and at 1; the bar itself takes the middle half of the height.
        barRect.set(radius, h / 4f, w - radius, h * 3 / 4f);
        // With no positions given, the gradient spaces the colours evenly, the same as colorAt.
        barPaint.setShader(new LinearGradient(barRect.left, 0, barRect.right, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(barRect, barRect.height() / 2, barRect.height() / 2, barPaint);
        float x = barRect.left + barRect.width() * fraction;
        markPaint.setStyle(Paint.Style.FILL);
        markPaint.setColor(colorAt(fraction));
        canvas.drawCircle(x, getHeight() / 2f, getHeight() / 2f - 2, markPaint);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3);
        markPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, getHeight() / 2f, getHeight() / 2f - 2, markPaint);
    }

    public interface OnColorChangerListener {
        void onColorChange(int color);
    }
}
