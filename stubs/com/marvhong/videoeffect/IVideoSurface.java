// Stand-in for the videoeffect library's IVideoSurface: told the SurfaceTexture the player should draw into.
package com.marvhong.videoeffect;

import android.graphics.SurfaceTexture;

public interface IVideoSurface {
    void onCreated(SurfaceTexture surfaceTexture);
}
