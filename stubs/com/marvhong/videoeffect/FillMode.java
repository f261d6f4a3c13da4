// Stand-in for the videoeffect library's FillMode: how Mp4Composer fits the picture (only the mode used).
package com.marvhong.videoeffect;

public enum FillMode {
    PRESERVE_ASPECT_FIT
}
