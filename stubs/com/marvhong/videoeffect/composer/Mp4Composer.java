// Stand-in for the videoeffect library's Mp4Composer: writes the source video with the chosen filter (and mute /
// flips) to the destination by running the system's ffmpeg; the listener hears the result on the main thread.
package com.marvhong.videoeffect.composer;

import android.os.Handler;
import android.os.Looper;

import com.marvhong.videoeffect.FillMode;
import com.marvhong.videoeffect.filter.GlFilter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Mp4Composer {

    public interface Listener {
        void onProgress(double progress);

        void onCompleted();

        void onFailed(Exception exception);
    }

    private final String srcPath;
    private final String destPath;
    private GlFilter filter;
    private boolean mute;
    private boolean flipHorizontal;
    private boolean flipVertical;
    private Listener listener;
    private volatile Process process;
    private volatile boolean canceled;

    public Mp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    /** The picture keeps its own size here, so every mode fits it as it is. */
    public Mp4Composer fillMode(FillMode fillMode) {
        return this;
    }

    public Mp4Composer filter(GlFilter filter) {
        this.filter = filter;
        return this;
    }

    public Mp4Composer mute(boolean mute) {
        this.mute = mute;
        return this;
    }

    public Mp4Composer flipHorizontal(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
        return this;
    }

    public Mp4Composer flipVertical(boolean flipVertical) {
        this.flipVertical = flipVertical;
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Mp4Composer start() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Exception error = null;
            try {
                process = new ProcessBuilder(command()).redirectErrorStream(true).start();
                InputStream in = process.getInputStream();
                byte[] buf = new byte[4096];
                while (in.read(buf) != -1) {
                    // drain ffmpeg's log so it never blocks
                }
                int code = process.waitFor();
                if (code != 0) {
                    error = new RuntimeException("ffmpeg exited with " + code);
                }
            } catch (Exception e) {
                error = e;
            }
            if (canceled || listener == null) {
                return;
            }
            final Exception result = error;
            main.post(() -> {
                if (result == null) {
                    listener.onProgress(1.0);
                    listener.onCompleted();
                } else {
                    listener.onFailed(result);
                }
            });
        }).start();
        return this;
    }

    public void cancel() {
        canceled = true;
        Process p = process;
        if (p != null) {
            p.destroy();
        }
    }

    private List<String> command() {
        StringBuilder vf = new StringBuilder("null");
        if (filter != null && !filter.getType().ffmpegFilter.isEmpty()) {
            vf.append(',').append(filter.getType().ffmpegFilter);
        }
        if (flipHorizontal) {
            vf.append(",hflip");
        }
        if (flipVertical) {
            vf.append(",vflip");
        }
        vf.append(",format=yuv420p");
        List<String> cmd = new ArrayList<>();
        cmd.add("ffmpeg");
        cmd.add("-y");
        cmd.add("-i");
        cmd.add(srcPath);
        cmd.add("-vf");
        cmd.add(vf.toString());
        cmd.add("-c:v");
        cmd.add("libx264");
        cmd.add("-preset");
        cmd.add("veryfast");
        if (mute) {
            cmd.add("-an");
        } else {
            cmd.add("-c:a");
            cmd.add("aac");
        }
        cmd.add(destPath);
        return cmd;
    }
}
