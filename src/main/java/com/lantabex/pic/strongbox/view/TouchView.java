/*
 * Moves itself by translation while dragged, and on each move checks whether its centre on screen
 * lies inside the set X and Y ranges. On down, onTouchEvent records where the finger and the view
 * started. Each move applies the finger's offset to that start and then calls checkLimits, which
 * stores the result for isOutLimits and tells the limits listener. Down, move, and up or cancel
 * are also passed to this class's own touch listener.
 */
package com.lantabex.pic.strongbox.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * A view the finger drags around. Its centre on screen is checked against the X and Y limits;
 * crossing them is reported through OnLimitsListener, and isOutLimits tells the last state.
 */
public class TouchView extends View {

    /**
     * Unset limits span the whole int range, so the view counts as inside until they are set.
     */
    private int minX = Integer.MIN_VALUE;
    private int maxX = Integer.MAX_VALUE;
    private int minY = Integer.MIN_VALUE;
    private int maxY = Integer.MAX_VALUE;
    private boolean outLimits;
    private float downRawX;
    private float downRawY;
    private float downTranslationX;
    private float downTranslationY;
    private OnLimitsListener limitsListener;
    private OnTouchListener touchListener;

    public TouchView(Context context) {
        super(context);
    }

    public void setLimitsX(int min, int max) {
        minX = min;
        maxX = max;
    }

    public void setLimitsY(int min, int max) {
        minY = min;
        maxY = max;
    }

    public void setOnLimitsListener(OnLimitsListener listener) {
        limitsListener = listener;
    }

    /**
     * Overloads View's setter with this class's listener type; only onTouchEvent calls it.
     */
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    public boolean isOutLimits() {
        return outLimits;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view's own coordinates shift as it
                // moves.
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                downTranslationX = getTranslationX();
                downTranslationY = getTranslationY();
                if (touchListener != null) {
                    touchListener.onDown(this, ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Finger offset plus start translation: a down at raw x 100 with translation 20,
                // then a move to 150, gives translation 70.
                setTranslationX(downTranslationX + ev.getRawX() - downRawX);
                setTranslationY(downTranslationY + ev.getRawY() - downRawY);
                checkLimits();
                if (touchListener != null) {
                    touchListener.onMove(this, ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) {
                    touchListener.onUp(this, ev);
                }
                break;
        }
        return true;
    }

    private void checkLimits() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        float x = location[0] + getWidth() / 2f;
        float y = location[1] + getHeight() / 2f;
        // Limits are inclusive, so a centre exactly at maxX is inside. Only moves update this, so
        // it stays false before the first move.
        outLimits = x < minX || x > maxX || y < minY || y > maxY;
        // The listener hears every move, not only a change between inside and outside.
        if (limitsListener != null) {
            if (outLimits) {
                limitsListener.OnOutLimits(x, y);
            } else {
                limitsListener.OnInnerLimits(x, y);
            }
        }
    }

    public interface OnLimitsListener {
        void OnOutLimits(float x, float y);

        void OnInnerLimits(float x, float y);
    }

    public interface OnTouchListener {
        void onDown(TouchView view, MotionEvent ev);

        void onMove(TouchView view, MotionEvent ev);

        void onUp(TouchView view, MotionEvent ev);
    }
}
