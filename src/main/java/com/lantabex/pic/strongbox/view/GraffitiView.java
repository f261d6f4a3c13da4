/*
 * Records finger strokes as Paths and draws them all in onDraw, each with its own Paint built when
 * the finger goes down. onTouchEvent builds the current stroke, and on lift or cancel the stroke
 * joins the finished lists, which backPath trims from the end. Width and colour set through the
 * setters apply from the next stroke on.
 */
package com.lantabex.pic.strongbox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the finger's paths with the current colour and width; backPath undoes the last one.
 */
public class GraffitiView extends View {

    /**
     * Parallel lists: the Paint at index i draws the Path at index i, so both are added and
     * removed together.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private float paintWidth = 10f;
    private int paintColor = Color.RED;
    /**
     * Non-null only between a down and its up or cancel, so a move without a preceding down is
     * ignored.
     */
    private Path currentPath;
    private Paint currentPaint;

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNewPaintWidth(float width) {
        paintWidth = width;
    }

    public void setNewPaintColor(int color) {
        paintColor = color;
    }

    /**
     * Truncates, so a width of 10.7 reads as 10.
     */
    public int getPaintWidth() {
        return (int) paintWidth;
    }

    public int getPaintColor() {
        return paintColor;
    }

    public int getPathSum() {
        return paths.size();
    }

    /**
     * Removes the last finished path.
     */
    public void backPath() {
        if (!paths.isEmpty()) {
            paths.remove(paths.size() - 1);
            paints.remove(paints.size() - 1);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // A fresh Paint per stroke keeps earlier strokes in their own colour and width
                // after the setters change.
                currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                currentPaint.setStyle(Paint.Style.STROKE);
                currentPaint.setStrokeCap(Paint.Cap.ROUND);
                currentPaint.setStrokeJoin(Paint.Join.ROUND);
                currentPaint.setStrokeWidth(paintWidth);
                currentPaint.setColor(paintColor);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    // The lift point ends the stroke, so a tap with no move still records a
                    // stroke.
                    currentPath.lineTo(x, y);
                    paths.add(currentPath);
                    paints.add(currentPaint);
                    currentPath = null;
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
        // The stroke in progress is drawn last, on top of the finished ones.
        if (currentPath != null) {
            canvas.drawPath(currentPath, currentPaint);
        }
    }
}
