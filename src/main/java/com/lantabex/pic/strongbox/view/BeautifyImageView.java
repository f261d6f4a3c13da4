/*
 * Holds the edit as three bitmaps: a mutable copy of the picture that stickers are drawn into, the
 * filtered image derived from it on every change, and a transparent stroke layer of the same pixel
 * size. The inner view draws the filtered image and the strokes through one fit-to-view matrix and
 * turns touches back into picture pixels. Cropping, saving and the crop preview all work on a
 * merged copy, and a crop restarts the edit from the merged result. setImage must come first;
 * until then filters, stickers, crops, strokes and saving do nothing.
 */
package com.lantabex.pic.strongbox.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lantabex.pic.strongbox.App;
import com.lantabex.pic.strongbox.util.ImageUtils;
import com.muzhi.camerasdk.library.filter.util.ImageFilterTools;
import com.yyx.beautifylib.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The picture editor's canvas. The picture is kept unfiltered, with the chosen filter applied on
 * top and the strokes in a layer of their own, so the eraser removes strokes only. Cropping goes
 * through a CropImageView shown in crop mode; crop() keeps the window's part of the whole edit.
 */
public class BeautifyImageView extends FrameLayout {

    private final PictureView pictureView;
    private final CropImageView cropView;
    private Bitmap source;
    private Bitmap shown;
    /**
     * Same width and height as source, so it can be merged at 0,0; setImage replaces it with an
     * empty layer.
     */
    private Bitmap paintLayer;
    private ImageFilterTools.FilterType filterType;
    private boolean painting;
    private boolean eraser;
    private int paintColor = Color.RED;
    private float paintWidth = 10f;

    public BeautifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pictureView = new PictureView(context);
        addView(pictureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropView = new CropImageView(context);
        cropView.setVisibility(GONE);
        addView(cropView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // A mutable copy, so stickers can be drawn into it without touching the caller's bitmap.
        source = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        paintLayer = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        applyFilter();
    }

    public void addFilter(ImageFilterTools.FilterType type) {
        filterType = type;
        applyFilter();
    }

    private void applyFilter() {
        if (source == null) {
            return;
        }
        // shown is rebuilt from the unfiltered source each time, so a new filter replaces the
        // previous one instead of stacking on it.
        shown = ImageFilterTools.apply(source, filterType);
        pictureView.invalidate();
    }

    /**
     * Stamps the sticker onto the middle of the picture, a third of its shorter side wide.
     */
    public void addSticker(int resource) {
        if (source == null) {
            return;
        }
        Bitmap sticker = BitmapFactory.decodeResource(getResources(), resource);
        if (sticker == null) {
            return;
        }
        // E.g. a 1200 x 900 picture gets a 300 px sticker at left 450, top 300; the sticker is
        // scaled into a square whatever its own shape.
        float size = Math.min(source.getWidth(), source.getHeight()) / 3f;
        float left = (source.getWidth() - size) / 2;
        float top = (source.getHeight() - size) / 2;
        // Drawn into source before filtering, so the sticker takes on the current filter.
        new Canvas(source).drawBitmap(sticker, null, new RectF(left, top, left + size, top + size), null);
        applyFilter();
    }

    public void isCrop(boolean crop) {
        if (crop && source != null) {
            // The crop view gets the merged picture, so the filter and the strokes show in the
            // crop window.
            cropView.setImageBitmap(composite());
            cropView.setVisibility(VISIBLE);
            pictureView.setVisibility(GONE);
        } else {
            cropView.setVisibility(GONE);
            pictureView.setVisibility(VISIBLE);
        }
    }

    public void setCropMode(CropImageView.CropMode mode) {
        cropView.setCropMode(mode);
    }

    /**
     * Keeps the part under the crop window; filter and strokes are part of the kept picture.
     */
    public void crop() {
        Bitmap cropped = cropView.getCroppedBitmap();
        if (cropped == null || source == null) {
            return;
        }
        // The cropped pixels already carry the filter, so it is cleared to keep it from being
        // applied twice; setImage also starts an empty stroke layer, because the strokes are
        // already in those pixels.
        filterType = null;
        setImage(cropped);
    }

    public void isPaint(boolean paint) {
        painting = paint;
    }

    public void updatePaintView(int color, float width) {
        paintColor = color;
        paintWidth = width;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    /**
     * The strokes are already on the picture; this ends drawing.
     */
    public void surePaint() {
        painting = false;
    }

    /**
     * Writes the edited picture as a new image into App's imgPath.
     */
    public void save() {
        if (source == null) {
            return;
        }
        // The millisecond time stamp keeps saves made in quick succession from overwriting each
        // other; JPEG has no alpha, so the picture is stored opaque.
        File file = new File(App.getContext().getImgPath(), "img_" + ImageUtils.getTimeStamp() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            composite().compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Bitmap composite() {
        // Works on a copy so that shown keeps no strokes and the filter can still be swapped.
        Bitmap result = shown.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(paintLayer, 0, 0, null);
        return result;
    }

    /**
     * Shows the picture fitted in the view and draws the finger's strokes into the stroke layer.
     */
    private class PictureView extends View {

        private final Matrix matrix = new Matrix();
        private final Matrix inverse = new Matrix();
        private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float[] last = new float[2];

        PictureView(Context context) {
            super(context);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
        }

        private void updateMatrix() {
            // CENTER keeps the picture's aspect ratio and centres it; this is recomputed on each
            // draw and each touch because the view size or the picture size may have changed.
            matrix.setRectToRect(new RectF(0, 0, shown.getWidth(), shown.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            matrix.invert(inverse);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (shown == null) {
                return;
            }
            updateMatrix();
            canvas.drawBitmap(shown, matrix, null);
            canvas.drawBitmap(paintLayer, matrix, null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!painting || shown == null) {
                return false;
            }
            updateMatrix();
            float[] point = {event.getX(), event.getY()};
            inverse.mapPoints(point);
            // A new touch starts at its own point, so it is not joined to the end of the last
            // stroke; the first event then draws a dot.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                last[0] = point[0];
                last[1] = point[1];
            }
            // The width is set in screen pixels and scaled to picture pixels, e.g. when the fit
            // shows a 2000 px picture 1000 px wide, 10 becomes 20.
            strokePaint.setStrokeWidth(inverse.mapRadius(paintWidth));
            strokePaint.setColor(paintColor);
            // CLEAR makes the stroke layer transparent under the line, which uncovers the filtered
            // picture without changing it.
            strokePaint.setXfermode(eraser ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
            new Canvas(paintLayer).drawLine(last[0], last[1], point[0], point[1], strokePaint);
            last[0] = point[0];
            last[1] = point[1];
            invalidate();
            return true;
        }
    }
}
