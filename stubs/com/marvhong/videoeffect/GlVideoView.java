// Stand-in for the videoeffect library's GlVideoView (a GL preview renderer, not rebuilt): a plain TextureView
// that hands the caller the SurfaceTexture it shows through IVideoSurface.onCreated; the preview is not filtered.
package com.marvhong.videoeffect;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.marvhong.videoeffect.filter.GlFilter;

public class GlVideoView extends TextureView {
    public GlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Gives this view a detached SurfaceTexture (shown once the view draws) and hands it over at once. */
    public void init(IVideoSurface videoSurface) {
        SurfaceTexture surfaceTexture = new SurfaceTexture(false);
        setSurfaceTexture(surfaceTexture);
        videoSurface.onCreated(surfaceTexture);
    }

    /** The filter is applied only when Mp4Composer writes the video. */
    public void setFilter(GlFilter filter) {
    }
}
