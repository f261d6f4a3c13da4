// Stand-in for the IdealRecorder library: records 16-bit PCM from android.media.AudioRecord with the given
// RecordConfig on a background thread, reports start, data and stop, and writes a WAV file to the set path.
package tech.oom.idealrecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class IdealRecorder {

    public static class RecordConfig {
        final int audioSource;
        final int sampleRate;
        final int channelConfig;
        final int audioFormat;

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }
    }

    private static final IdealRecorder INSTANCE = new IdealRecorder();

    private RecordConfig config;
    private String filePath;
    private int maxRecordTime = Integer.MAX_VALUE;
    private StatusListener listener;
    private volatile boolean recording;

    /**
     * This stub needs no init(Context) call before use, while the library's instance must first be
     * initialised with a context.
     */
    public static IdealRecorder getInstance() {
        return INSTANCE;
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        this.config = config;
        return this;
    }

    public void setRecordFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** Recording stops by itself after this many milliseconds. */
    public IdealRecorder setMaxRecordTime(int maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
        return this;
    }

    /** No volume is reported here (StatusListener has no volume callback), so the interval is not kept. */
    public IdealRecorder setVolumeInterval(long volumeInterval) {
        return this;
    }

    public void setStatusListener(StatusListener listener) {
        this.listener = listener;
    }

    /** Starts recording on a background thread; false if a recording is already running. */
    public boolean start() {
        if (recording) {
            return false;
        }
        recording = true;
        final RecordConfig cfg = config;
        final String path = filePath;
        final StatusListener l = listener;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> record(cfg, path, l, main)).start();
        return true;
    }

    public void stop() {
        recording = false;
    }

    private void record(RecordConfig cfg, String path, StatusListener l, Handler main) {
        int channels = cfg.channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        int minBytes = AudioRecord.getMinBufferSize(cfg.sampleRate, cfg.channelConfig, cfg.audioFormat);
        // about 100 ms of samples per read
        int bufShorts = Math.max(minBytes / 2, cfg.sampleRate * channels / 10);
        AudioRecord audioRecord = null;
        RandomAccessFile out = null;
        String error = null;
        long dataBytes = 0;
        try {
            out = new RandomAccessFile(path, "rw");
            out.setLength(0);
            out.write(new byte[44]);
            audioRecord = new AudioRecord(cfg.audioSource, cfg.sampleRate, cfg.channelConfig, cfg.audioFormat, bufShorts * 2);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IOException("AudioRecord could not be initialized");
            }
            audioRecord.startRecording();
            main.post(l::onStartRecording);
            short[] buf = new short[bufShorts];
            ByteBuffer bytes = ByteBuffer.allocate(bufShorts * 2).order(ByteOrder.LITTLE_ENDIAN);
            long startMs = SystemClock.elapsedRealtime();
            long samples = 0;
            while (recording && SystemClock.elapsedRealtime() - startMs < maxRecordTime) {
                int n = audioRecord.read(buf, 0, buf.length);
                if (n < 0) {
                    throw new IOException("AudioRecord read error " + n);
                }
                if (n == 0) {
                    continue;
                }
                bytes.clear();
                bytes.asShortBuffer().put(buf, 0, n);
                out.write(bytes.array(), 0, n * 2);
                dataBytes += n * 2L;
                final short[] data = Arrays.copyOf(buf, n);
                main.post(() -> l.onRecordData(data, n));
                // keep to real time where reads return at once (e.g. a fake audio source)
                samples += n;
                long ahead = samples * 1000 / ((long) cfg.sampleRate * channels) - (SystemClock.elapsedRealtime() - startMs);
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
            }
            audioRecord.stop();
            out.seek(0);
            out.write(wavHeader(dataBytes, cfg.sampleRate, channels));
        } catch (Exception e) {
            error = e.getMessage() == null ? e.toString() : e.getMessage();
        } finally {
            recording = false;
            if (audioRecord != null) {
                audioRecord.release();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    if (error == null) {
                        error = e.getMessage();
                    }
                }
            }
        }
        final String failure = error;
        main.post(() -> {
            l.onStopRecording();
            if (failure == null) {
                l.onFileSaveSuccess(path);
            } else {
                l.onFileSaveFailed(failure);
            }
        });
    }

    /** 44-byte RIFF/WAVE header for 16-bit PCM. */
    private static byte[] wavHeader(long dataBytes, int sampleRate, int channels) {
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put(new byte[]{'R', 'I', 'F', 'F'}).putInt((int) (36 + dataBytes)).put(new byte[]{'W', 'A', 'V', 'E'});
        b.put(new byte[]{'f', 'm', 't', ' '}).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(sampleRate).putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        b.put(new byte[]{'d', 'a', 't', 'a'}).putInt((int) dataBytes);
        return b.array();
    }
}
