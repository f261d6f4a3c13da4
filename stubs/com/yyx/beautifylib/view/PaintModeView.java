// Stand-in for BeautifyLib's PaintModeView: previews the brush as a dot of the stroke colour and width.
package com.yyx.beautifylib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PaintModeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int stokeColor = Color.RED;
    private float stokeWidth = 10f;

    public PaintModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaintStrokeColor(int color) {
        stokeColor = color;
        invalidate();
    }

    public void setPaintStrokeWidth(int width) {
        stokeWidth = width;
        invalidate();
    }

    public int getStokeColor() {
        return stokeColor;
    }

    public float getStokeWidth() {
        return stokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(stokeColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, stokeWidth / 2f, paint);
    }
}
