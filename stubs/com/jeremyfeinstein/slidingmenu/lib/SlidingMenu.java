// Stand-in for the SlidingMenu library: a left menu laid over the activity's content. It stays
// hidden until showMenu(); a tap on the dimmed strip beside the menu hides it again.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout menuFrame;
    private int mode = LEFT;
    private int touchModeAbove;

    public SlidingMenu(Context context) {
        super(context);
        setVisibility(GONE);
        menuFrame = new FrameLayout(context);
        // Touches on the menu stay in the menu instead of reaching the strip behind it.
        menuFrame.setClickable(true);
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> setVisibility(GONE));
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getTouchModeAbove() {
        return touchModeAbove;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    /** Width in px of the strip beside the open menu. */
    public void setBehindOffset(int offset) {
        LayoutParams lp = (LayoutParams) menuFrame.getLayoutParams();
        lp.rightMargin = offset;
        menuFrame.setLayoutParams(lp);
    }

    /** How dark (0..1) the strip beside the open menu is. */
    public void setOffsetFadeDegree(float degree) {
        setBackgroundColor(Color.argb(Math.round(degree * 255), 0, 0, 0));
    }

    /** Adds the menu over the activity's content view. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        menuFrame.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, menuFrame, true);
    }

    public void showMenu() {
        setVisibility(VISIBLE);
        bringToFront();
    }
}
