/*
 * Lets the user pick a section of a video between two handles drawn over a strip of eight of its
 * frames. setVideoUri reads the length and fetches the frames on a worker thread, which repaints
 * as each frame arrives. setCropMaxInterval caps the section's span. A touch moves whichever
 * handle was nearer where the finger went down, keeps the section within bounds and reports the
 * new left and right to the listener. The handles sit in a margin of handleWidth on each side of
 * the bar.
 */
package com.lantabex.pic.strongbox.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A video's timeline (a strip of its frames) with two handles choosing a section; times are in ms.
 */
public class VideoCropSeekBar extends View {

    private static final int FRAME_COUNT = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Written by the frame thread and read by onDraw; an empty slot is simply not drawn.
     */
    private final Bitmap[] frames = new Bitmap[FRAME_COUNT];
    /**
     * Twelve density-independent pixels converted to pixels.
     */
    private final float handleWidth;
    private long duration;
    private long maxInterval;
    private long left;
    private long right;
    private boolean dragLeft;
    private OnSectionChangeListener listener;

    public VideoCropSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleWidth = 12 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Reads the video's length and loads a strip of its frames in the background.
     */
    public void setVideoUri(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), uri);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (d != null) {
                setDuration(Long.parseLong(d));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        new Thread(() -> {
            try {
                for (int i = 0; i < FRAME_COUNT && duration > 0; i++) {
                    // The metadata duration is in ms but getFrameAtTime takes microseconds, hence
                    // the factor 1000. An 8000 ms video gives frames at 0, 1, ... 7 seconds.
                    Bitmap frame = retriever.getFrameAtTime(duration * 1000 * i / FRAME_COUNT,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (frame != null) {
                        int h = 120;
                        // Scales to 120 px high and keeps the aspect, so a 1920x1080 frame becomes
                        // 213x120. The max(1, ...) guards keep both the divisor and the width
                        // above zero.
                        int w = Math.max(1, frame.getWidth() * h / Math.max(1, frame.getHeight()));
                        frames[i] = Bitmap.createScaledBitmap(frame, w, h, true);
                        // Uses postInvalidate because this code runs off the UI thread.
                        postInvalidate();
                    }
                }
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * The longest section the handles may enclose; the video's length when that is not known yet.
     */
    public void setCropMaxInterval(long maxInterval) {
        this.maxInterval = maxInterval;
        // With no length read yet, the maximum span becomes the duration and the section covers
        // all of it. Otherwise only right moves: duration 60000, left 0 and a cap of 15000 give
        // right 15000.
        if (duration <= 0) {
            setDuration(maxInterval);
        } else {
            right = Math.min(duration, left + maxInterval);
        }
        invalidate();
    }

    private void setDuration(long duration) {
        this.duration = duration;
        left = 0;
        right = maxInterval > 0 ? Math.min(duration, maxInterval) : duration;
    }

    public void setOnSectionChange(OnSectionChangeListener listener) {
        this.listener = listener;
    }

    public long getLeftSlideSecond() {
        return left;
    }

    public long getRightSlideSecond() {
        return right;
    }

    private float barWidth() {
        // Floored at 1 px so timeToX and onTouchEvent never divide by zero before layout.
        return Math.max(1f, getWidth() - 2 * handleWidth);
    }

    private float timeToX(long time) {
        // A width of 424 with 12 px handles gives a 400 px bar; at duration 10000, the time 2500
        // maps to 12 + 100 = 112.
        return duration <= 0 ? handleWidth : handleWidth + barWidth() * time / duration;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (duration <= 0) {
            return true;
        }
        float x = event.getX();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Down only picks the handle nearer the finger; a tie goes to the right one.
            dragLeft = Math.abs(x - timeToX(left)) < Math.abs(x - timeToX(right));
            return true;
        }
        long time = (long) ((x - handleWidth) / barWidth() * duration);
        time = Math.max(0, Math.min(duration, time));
        // The smallest section is one second, or the whole video if it is shorter.
        long gap = Math.min(1000, duration);
        long interval = maxInterval > 0 ? maxInterval : duration;
        if (dragLeft) {
            // Left stays at least gap before right and at most interval before it. With duration
            // 10000, cap 5000, right 6000 and the finger at time 500, min(500, 5000) = 500, then
            // max(500, 1000) = 1000.
            left = Math.max(Math.min(time, right - gap), right - interval);
            left = Math.max(0, left);
        } else {
            right = Math.min(Math.max(time, left + gap), left + interval);
            right = Math.min(duration, right);
        }
        if (listener != null) {
            listener.onSectionChange(left, right);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        float frameWidth = barWidth() / FRAME_COUNT;
        RectF rect = new RectF();
        for (int i = 0; i < FRAME_COUNT; i++) {
            if (frames[i] != null) {
                rect.set(handleWidth + i * frameWidth, 0, handleWidth + (i + 1) * frameWidth, h);
                canvas.drawBitmap(frames[i], null, rect, null);
            }
        }
        float xLeft = timeToX(left);
        float xRight = timeToX(right);
        paint.setStyle(Paint.Style.FILL);
        // Semi-transparent black dims the parts outside the section.
        paint.setColor(0x99000000);
        canvas.drawRect(handleWidth, 0, xLeft, h, paint);
        canvas.drawRect(xRight, 0, getWidth() - handleWidth, h, paint);
        paint.setColor(Color.WHITE);
        // The handles sit just outside the section's edges, which is why the bar leaves
        // handleWidth free on both sides.
        canvas.drawRect(xLeft - handleWidth, 0, xLeft, h, paint);
        canvas.drawRect(xRight, 0, xRight + handleWidth, h, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawLine(xLeft, 2, xRight, 2, paint);
        canvas.drawLine(xLeft, h - 2, xRight, h - 2, paint);
    }

    public interface OnSectionChangeListener {
        void onSectionChange(long left, long right);
    }
}
