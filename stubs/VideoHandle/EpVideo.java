// Stand-in for EpMedia's VideoHandle.EpVideo: the source video with the clip, crop and picture overlays to apply.
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

public class EpVideo {
    final String path;
    float clipStart = -1f;
    float clipDuration = -1f;
    float[] crop;
    final List<EpDraw> draws = new ArrayList<>();

    public EpVideo(String path) {
        this.path = path;
    }

    /** Keeps durationSec seconds of the video from startSec on. */
    public EpVideo clip(float startSec, float durationSec) {
        clipStart = startSec;
        clipDuration = durationSec;
        return this;
    }

    /** Keeps the w x h area whose top-left corner is at x, y (video pixels). */
    public EpVideo crop(float w, float h, float x, float y) {
        crop = new float[]{w, h, x, y};
        return this;
    }

    public EpVideo addDraw(EpDraw draw) {
        draws.add(draw);
        return this;
    }
}
