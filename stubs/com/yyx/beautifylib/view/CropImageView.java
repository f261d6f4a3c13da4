// Stand-in for BeautifyLib's CropImageView: shows a bitmap (fit centre) with a crop window of the chosen ratio
// that can be moved and resized by touch; getCroppedBitmap() returns the part of the bitmap under the window.
package com.yyx.beautifylib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropMode {
        RATIO_FREE(0, 0), RATIO_1_1(1, 1), RATIO_4_3(4, 3), RATIO_3_4(3, 4), RATIO_16_9(16, 9), RATIO_9_16(9, 16);

        final float ratio;

        CropMode(int w, int h) {
            ratio = h == 0 ? 0f : (float) w / h;
        }
    }

    private CropMode cropMode = CropMode.RATIO_FREE;
    private Bitmap bitmap;
    private final RectF window = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchSize;
    private final float minSize;
    private boolean moving;
    private boolean resizing;
    private float anchorX, anchorY, lastX, lastY;

    /**
     * This stub has only a Context constructor, so it can be created in code but not inflated from
     * a layout file, which needs a (Context, AttributeSet) constructor; the library's view can
     * also be declared in XML.
     */
    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        touchSize = 24 * density;
        minSize = 32 * density;
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetWindow();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetWindow();
    }

    /** The part of the bitmap under the crop window, in bitmap pixels; null without a bitmap or window. */
    public Bitmap getCroppedBitmap() {
        RectF img = imageRect();
        if (bitmap == null || img.isEmpty() || window.isEmpty()) {
            return null;
        }
        float scale = bitmap.getWidth() / img.width();
        int left = clamp(Math.round((window.left - img.left) * scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((window.top - img.top) * scale), 0, bitmap.getHeight() - 1);
        int right = clamp(Math.round((window.right - img.left) * scale), left + 1, bitmap.getWidth());
        int bottom = clamp(Math.round((window.bottom - img.top) * scale), top + 1, bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetWindow();
    }

    /** Where the bitmap is shown in the view (fit centre inside the padding). */
    private RectF imageRect() {
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || vw <= 0 || vh <= 0 || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return new RectF();
        }
        float scale = Math.min((float) vw / bitmap.getWidth(), (float) vh / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (vw - w) / 2;
        float top = getPaddingTop() + (vh - h) / 2;
        return new RectF(left, top, left + w, top + h);
    }

    /** The largest window of the mode's ratio centred on the image (the whole image for RATIO_FREE). */
    private void resetWindow() {
        RectF img = imageRect();
        window.set(img);
        if (!img.isEmpty() && cropMode.ratio > 0) {
            float w = img.width();
            float h = img.height();
            if (w / h > cropMode.ratio) {
                w = h * cropMode.ratio;
            } else {
                h = w / cropMode.ratio;
            }
            window.set(img.centerX() - w / 2, img.centerY() - h / 2, img.centerX() + w / 2, img.centerY() + h / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (window.isEmpty()) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), window.top, dimPaint);
        canvas.drawRect(0, window.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, getWidth(), window.bottom, dimPaint);
        canvas.drawRect(window, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (window.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch near a corner resizes with the opposite corner fixed; inside the window moves it.
                float nearX = Math.abs(x - window.left) < Math.abs(x - window.right) ? window.left : window.right;
                float nearY = Math.abs(y - window.top) < Math.abs(y - window.bottom) ? window.top : window.bottom;
                resizing = Math.abs(x - nearX) < touchSize && Math.abs(y - nearY) < touchSize;
                if (resizing) {
                    anchorX = nearX == window.left ? window.right : window.left;
                    anchorY = nearY == window.top ? window.bottom : window.top;
                }
                moving = !resizing && window.contains(x, y);
                lastX = x;
                lastY = y;
                return resizing || moving;
            case MotionEvent.ACTION_MOVE:
                if (resizing) {
                    resize(x, y);
                } else if (moving) {
                    move(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resizing = false;
                moving = false;
                return true;
        }
        return false;
    }

    private void move(float dx, float dy) {
        RectF img = imageRect();
        dx = clamp(dx, img.left - window.left, img.right - window.right);
        dy = clamp(dy, img.top - window.top, img.bottom - window.bottom);
        window.offset(dx, dy);
    }

    private void resize(float x, float y) {
        RectF img = imageRect();
        x = clamp(x, img.left, img.right);
        y = clamp(y, img.top, img.bottom);
        float w = Math.max(Math.abs(x - anchorX), minSize);
        float h = Math.max(Math.abs(y - anchorY), minSize);
        if (cropMode.ratio > 0) {
            if (w / h > cropMode.ratio) {
                w = h * cropMode.ratio;
            } else {
                h = w / cropMode.ratio;
            }
        }
        float left = x < anchorX ? anchorX - w : anchorX;
        float top = y < anchorY ? anchorY - h : anchorY;
        RectF next = new RectF(left, top, left + w, top + h);
        if (img.contains(next)) {
            window.set(next);
        }
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
