// Stand-in for the videoeffect library's GlVideoView (a GL preview renderer, not rebuilt): a plain TextureView
// that hands its SurfaceTexture to the caller through IVideoSurface.onCreated and keeps the chosen filter.
package com.marvhong.videoeffect;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.marvhong.videoeffect.filter.GlFilter;

public class GlVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private IVideoSurface videoSurface;
    private GlFilter filter;
    private boolean delivered;

    public GlVideoView(Context context) {
        super(context);
    }

    public GlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(IVideoSurface videoSurface) {
        this.videoSurface = videoSurface;
        setSurfaceTextureListener(this);
        if (isAvailable()) {
            deliver(getSurfaceTexture());
        } else if (isAttachedToWindow() && !isHardwareAccelerated()) {
            deliver(new SurfaceTexture(false));
        }
    }

    public void setFilter(GlFilter filter) {
        this.filter = filter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A TextureView only gets a surface in a hardware-accelerated window; elsewhere the player
        // gets a detached SurfaceTexture so playback still runs.
        if (videoSurface != null && !isHardwareAccelerated()) {
            deliver(new SurfaceTexture(false));
        }
    }

    private void deliver(SurfaceTexture surfaceTexture) {
        if (delivered || videoSurface == null) {
            return;
        }
        delivered = true;
        videoSurface.onCreated(surfaceTexture);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        deliver(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
