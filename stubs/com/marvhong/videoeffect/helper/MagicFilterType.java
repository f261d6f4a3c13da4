// Stand-in for the videoeffect library's MagicFilterType: the video filter kinds offered, each with the ffmpeg
// filter that renders it when the video is composed.
package com.marvhong.videoeffect.helper;

public enum MagicFilterType {
    NONE(""),
    GRAYSCALE("colorchannelmixer=.299:.587:.114:0:.299:.587:.114:0:.299:.587:.114"),
    SEPIA("colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131"),
    INVERT("negate"),
    VINTAGE("curves=preset=vintage"),
    WARM("colorchannelmixer=rr=1.1:bb=0.85"),
    COOL("colorchannelmixer=rr=0.85:bb=1.1"),
    BRIGHTEN("eq=brightness=0.15"),
    DARKEN("colorchannelmixer=rr=0.7:gg=0.7:bb=0.7"),
    HIGH_CONTRAST("eq=contrast=1.4"),
    SATURATE("eq=saturation=1.6"),
    DESATURATE("eq=saturation=0.4");

    public final String ffmpegFilter;

    MagicFilterType(String ffmpegFilter) {
        this.ffmpegFilter = ffmpegFilter;
    }
}
