/*
 * Lets the user pick a span of one audio file and save it as a new file. init reads the
 * MediaModel, prepares a MediaPlayer and works out the duration. The two HandleTouch listeners
 * move startFraction and endFraction, and startTime and endTime turn these into milliseconds for
 * the labels, playback and cutting. play and the progress runnable keep playback inside the span
 * by polling the player on the main-thread handler. cut checks the source with WavInfo again and
 * hands it to cutWav or cutWithMuxer.
 */
package com.lantabex.pic.strongbox.activity;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lantabex.pic.strongbox.App;
import com.lantabex.pic.strongbox.R;
import com.lantabex.pic.strongbox.ad.AdActivity;
import com.lantabex.pic.strongbox.entity.MediaModel;
import com.lantabex.pic.strongbox.util.ImageUtils;
import com.lantabex.pic.strongbox.util.ThisUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Cuts a part of an audio file (the MediaModel under "model"): the two handles over the strip
 * choose the start and end, ib_play plays the chosen part, and the top bar's sure button writes it
 * as a new file into App's audioPath. A WAV is cut by its PCM frames; other formats are copied
 * sample by sample through MediaExtractor and MediaMuxer into an m4a.
 */
public class CutterAudioActivity extends AdActivity {

    private MediaModel model;
    private MediaPlayer player;
    /**
     * Length of the source in milliseconds; stays 0 when neither the WAV header, the model nor the
     * player gives one, and then both times read 0.
     */
    private long duration;
    /**
     * Handle positions as fractions of the strip, 0 at its left edge and 1 at its right.
     */
    private float startFraction = 0f;
    private float endFraction = 1f;
    private ImageView ivAudio;
    private ImageView ivLeft;
    private ImageView ivRight;
    private ImageView ibPlay;
    /**
     * Main-looper handler that drives the progress runnable; onDestroy removes its pending posts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cutter_audio;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle("剪切");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        Object extra = getIntent().getSerializableExtra("model");
        // A missing or wrongly typed extra closes the page before any player or listener is set
        // up.
        if (!(extra instanceof MediaModel)) {
            Toast.makeText(this, "音频文件有误！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        model = (MediaModel) extra;
        topBar.addRightImageButton(R.mipmap.ic_top_bar_sure, R.id.top_bar_right_image)
                .setOnClickListener(v -> cut());
        ((TextView) findViewById(R.id.tv_audio_name)).setText(model.getName());

        try {
            player = new MediaPlayer();
            player.setDataSource(model.getPath());
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            player = null;
        }
        // The duration comes from the WAV header first, then the model, then the player. Example:
        // 16-bit stereo at 44100 Hz has blockAlign 4, so 1764000 data bytes are 441000 frames, and
        // 441000*1000/44100 gives 10000 ms.
        WavInfo wav = WavInfo.read(model.getPath());
        if (wav != null) {
            duration = wav.dataSize / wav.blockAlign * 1000L / wav.sampleRate;
        } else if (model.getDurationV() > 0) {
            duration = model.getDurationV();
        } else if (player != null) {
            duration = player.getDuration();
        }

        ivAudio = findViewById(R.id.iv_cutter_audio);
        ivLeft = findViewById(R.id.iv_cutter_left);
        ivRight = findViewById(R.id.iv_cutter_right);
        ibPlay = findViewById(R.id.ib_play);
        ibPlay.setOnClickListener(v -> play());
        ivLeft.setOnTouchListener(new HandleTouch(true));
        ivRight.setOnTouchListener(new HandleTouch(false));
        // Posted so the handles are placed after layout, when ivAudio has its real left and width.
        ivAudio.post(this::updateSection);
        showSecondPage_SmallBanner(findViewById(R.id.banner_view));
    }

    private long startTime() {
        // Truncates toward zero, e.g. duration 10000 and fraction 0.25 give 2500 ms.
        return (long) (duration * startFraction);
    }

    private long endTime() {
        return (long) (duration * endFraction);
    }

    /**
     * Places the handles' centres over the strip at the chosen fractions and shows the times.
     */
    private void updateSection() {
        place(ivLeft, startFraction);
        place(ivRight, endFraction);
        ((TextView) findViewById(R.id.tv_start_time)).setText(ThisUtils.updateTime2(startTime()));
        ((TextView) findViewById(R.id.tv_end_time)).setText(ThisUtils.updateTime2(endTime()));
    }

    private void place(View handle, float fraction) {
        // Translation is measured from the handle's laid-out position, so subtracting its layout
        // centre moves the centre onto the strip. Example: strip left 40, width 600 and fraction
        // 0.5 give centre 340; a handle at left 20 that is 40 wide gets translation 300.
        float centre = ivAudio.getLeft() + ivAudio.getWidth() * fraction;
        handle.setTranslationX(centre - (handle.getLeft() + handle.getWidth() / 2f));
    }

    /**
     * Drags a handle along the strip; the start stays before the end.
     */
    private class HandleTouch implements View.OnTouchListener {
        private final boolean left;

        HandleTouch(boolean left) {
            this.left = left;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Before layout the width is 0 and the fraction below would divide by it, so the touch
            // is consumed without moving anything.
            if (ivAudio.getWidth() <= 0) {
                return true;
            }
            // The event's x is relative to the handle, so adding the handle's x, which includes
            // its translation, gives a position in the parent; it becomes a fraction of the strip
            // clamped to 0..1.
            float x = v.getX() + event.getX();
            float fraction = Math.max(0f, Math.min(1f, (x - ivAudio.getLeft()) / ivAudio.getWidth()));
            // The smallest span is one second as a fraction, capped at the whole strip. Example:
            // duration 10000 gives gap 0.1, so with endFraction 0.5 the start cannot pass 0.4;
            // with a duration of at most 1000 the gap is 1.
            float gap = duration > 0 ? Math.min(1f, 1000f / duration) : 0f;
            if (left) {
                startFraction = Math.min(fraction, endFraction - gap);
                startFraction = Math.max(0f, startFraction);
            } else {
                endFraction = Math.max(fraction, startFraction + gap);
                endFraction = Math.min(1f, endFraction);
            }
            updateSection();
            // Returning true keeps the rest of the drag's events coming to this listener.
            return true;
        }
    }

    private void play() {
        if (player == null) {
            Toast.makeText(this, "播放失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Pausing leaves the position where it is, so the next press resumes there if it is still
        // inside the span.
        if (player.isPlaying()) {
            player.pause();
            ibPlay.setImageResource(R.mipmap.ic_sound_record_start);
            return;
        }
        int position = player.getCurrentPosition();
        // Playing from outside the span, or from its very end, restarts at the start handle.
        if (position < startTime() || position >= endTime()) {
            player.seekTo((int) startTime());
        }
        player.start();
        ibPlay.setImageResource(R.mipmap.ic_sound_record_pause);
        handler.post(progress);
    }

    /**
     * Stops playback once it reaches the end handle and rewinds to the start handle.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // Once playback is paused, by the button, onPause or the source ending, the loop ends
            // without reposting.
            if (player == null || !player.isPlaying()) {
                return;
            }
            // Playback can run up to about 50 ms past the end handle before this check sees it.
            if (player.getCurrentPosition() >= endTime()) {
                player.pause();
                player.seekTo((int) startTime());
                ibPlay.setImageResource(R.mipmap.ic_sound_record_start);
                return;
            }
            handler.postDelayed(this, 50);
        }
    };

    private void cut() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        // The result picks both the writer and the extension: a WAV stays .wav, anything else
        // becomes .m4a.
        WavInfo wav = WavInfo.read(model.getPath());
        String ext = wav != null ? ".wav" : ".m4a";
        File out = new File(App.getContext().getAudioPath(), "cut_" + ImageUtils.getTimeStamp() + ext);
        try {
            if (wav != null) {
                cutWav(wav, out);
            } else {
                cutWithMuxer(out);
            }
        } catch (Exception e) {
            // A failure removes the partial output and keeps the page open; only success closes
            // it.
            e.printStackTrace();
            out.delete();
            Toast.makeText(this, "剪切失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "剪切成功！", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Copies the frames between the handles after a RIFF header holding the source's fmt chunk.
     */
    private void cutWav(WavInfo wav, File out) throws IOException {
        long totalFrames = wav.dataSize / wav.blockAlign;
        // Times become whole frames clamped to the frames in the file. Example: 2500 ms at 44100
        // Hz is frame 110250, and with blockAlign 4 the copy starts 441000 bytes into the data.
        long startFrame = Math.min(totalFrames, startTime() * wav.sampleRate / 1000);
        long endFrame = Math.min(totalFrames, endTime() * wav.sampleRate / 1000);
        int size = (int) ((endFrame - startFrame) * wav.blockAlign);
        try (RandomAccessFile in = new RandomAccessFile(model.getPath(), "r");
             FileOutputStream os = new FileOutputStream(out)) {
            // The RIFF/WAVE preamble, the fmt chunk header and body, and the data chunk header,
            // e.g. 44 bytes for a 16-byte fmt body.
            ByteBuffer header = ByteBuffer.allocate(12 + 8 + wav.fmt.length + 8).order(ByteOrder.LITTLE_ENDIAN);
            header.put(new byte[]{'R', 'I', 'F', 'F'});
            // A RIFF chunk of odd length is followed by one pad byte, counted in the RIFF size but
            // not in the data size.
            int pad = size % 2;
            // The RIFF size covers all bytes after its own 8-byte header, e.g. a 16-byte fmt body
            // and 1000 data bytes give 1036.
            header.putInt(4 + 8 + wav.fmt.length + 8 + size + pad);
            header.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
            header.putInt(wav.fmt.length);
            header.put(wav.fmt);
            header.put(new byte[]{'d', 'a', 't', 'a'});
            header.putInt(size);
            os.write(header.array());
            // Seeking by whole frames lands on a frame boundary of the source data.
            in.seek(wav.dataOffset + startFrame * wav.blockAlign);
            byte[] buffer = new byte[64 * 1024];
            int left = size;
            while (left > 0) {
                // Reads at most 64 KiB at a time and never past the span; left tracks what remains
                // after short reads.
                int n = in.read(buffer, 0, Math.min(buffer.length, left));
                if (n < 0) {
                    break;
                }
                os.write(buffer, 0, n);
                left -= n;
            }
            if (pad == 1) {
                os.write(0);
            }
        }
    }

    /**
     * Copies the audio track's samples between the handles into an MPEG-4 file.
     */
    private void cutWithMuxer(File out) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(model.getPath());
            int track = -1;
            MediaFormat format = null;
            // Only the first track whose MIME type starts with audio/ is used; its format goes to
            // the muxer unchanged, so samples are copied without decoding.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    track = i;
                    format = f;
                    break;
                }
            }
            if (track < 0) {
                // This reaches cut as a failed cut.
                throw new IOException("no audio track");
            }
            extractor.selectTrack(track);
            muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int outTrack = muxer.addTrack(format);
            muxer.start();
            // The buffer must hold the largest sample: the track's max input size when given, else
            // 1 MiB.
            int bufferSize = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                    ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1024 * 1024;
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long startUs = startTime() * 1000;
            long endUs = endTime() * 1000;
            // The closest sync sample can lie before startUs; such samples get timestamp 0 through
            // the max below.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                long time = extractor.getSampleTime();
                // A negative size means no more samples; a sample time past endUs ends the span.
                if (size < 0 || time > endUs) {
                    break;
                }
                // Timestamps are shifted so the output begins at about 0.
                info.set(0, size, Math.max(0, time - startUs), extractor.getSampleFlags());
                muxer.writeSampleData(outTrack, buffer, info);
                extractor.advance();
            }
            // stop runs only after a full copy; the finally block releases the extractor and muxer
            // either way.
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }

    @Override
    protected void onPause() {
        // This pause also ends the progress loop on its next run.
        if (player != null && player.isPlaying()) {
            player.pause();
            ibPlay.setImageResource(R.mipmap.ic_sound_record_start);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending progress run before the player is released.
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    /**
     * The fmt chunk and the place of the data chunk of a RIFF/WAVE file; null for other files.
     */
    private static class WavInfo {
        /**
         * The raw fmt chunk body, written unchanged into cut files.
         */
        byte[] fmt;
        int sampleRate;
        int blockAlign;
        /**
         * Where the samples begin and how many bytes they take; dataOffset stays 0 when no data
         * chunk was found.
         */
        long dataOffset;
        long dataSize;

        static WavInfo read(String path) {
            try (RandomAccessFile in = new RandomAccessFile(path, "r")) {
                byte[] riff = new byte[12];
                // A file shorter than 12 bytes throws here and yields null.
                in.readFully(riff);
                if (!new String(riff, 0, 4, "US-ASCII").equals("RIFF")
                        || !new String(riff, 8, 4, "US-ASCII").equals("WAVE")) {
                    return null;
                }
                WavInfo info = new WavInfo();
                byte[] chunk = new byte[8];
                // Walks the file chunk by chunk while a full 8-byte chunk header still fits.
                while (in.getFilePointer() + 8 <= in.length()) {
                    in.readFully(chunk);
                    String id = new String(chunk, 0, 4, "US-ASCII");
                    // Chunk sizes are unsigned little-endian 32-bit values; the mask keeps sizes
                    // above 2^31 positive.
                    long size = ByteBuffer.wrap(chunk, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xffffffffL;
                    if (id.equals("fmt ")) {
                        info.fmt = new byte[(int) size];
                        in.readFully(info.fmt);
                        ByteBuffer fmt = ByteBuffer.wrap(info.fmt).order(ByteOrder.LITTLE_ENDIAN);
                        // In the fmt body the sample rate is the 32-bit value at offset 4 and the
                        // block align the 16-bit value at offset 12.
                        info.sampleRate = fmt.getInt(4);
                        info.blockAlign = fmt.getShort(12);
                        // An odd-sized chunk is followed by a pad byte, skipped so the next header
                        // is read in place.
                        if (size % 2 == 1) {
                            in.skipBytes(1);
                        }
                    } else if (id.equals("data")) {
                        info.dataOffset = in.getFilePointer();
                        // Clamped to the bytes the file really holds after the header.
                        info.dataSize = Math.min(size, in.length() - info.dataOffset);
                        // Reading stops at the data chunk, so a fmt chunk placed after it is not
                        // seen and the file is rejected below.
                        break;
                    } else {
                        in.seek(in.getFilePointer() + size + (size % 2));
                    }
                }
                // A missing fmt or data chunk, or a rate or block align of zero or less, rejects
                // the file.
                if (info.fmt == null || info.blockAlign <= 0 || info.sampleRate <= 0 || info.dataOffset == 0) {
                    return null;
                }
                return info;
            } catch (IOException e) {
                return null;
            }
        }
    }
}
