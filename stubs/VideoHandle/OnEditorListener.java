// Stand-in for EpMedia's VideoHandle.OnEditorListener: result callbacks of EpEditor.exec.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
