// Stand-in for IdealRecorder's StatusListener: what the recorder reports, always on the main thread.
package tech.oom.idealrecorder;

public interface StatusListener {
    void onStartRecording();

    /** PCM samples just read; only the first length entries are valid. */
    void onRecordData(short[] data, int length);

    void onFileSaveFailed(String error);

    void onFileSaveSuccess(String fileUri);

    void onStopRecording();
}
