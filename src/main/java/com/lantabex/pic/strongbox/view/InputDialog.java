package com.lantabex.pic.strongbox.view;

import android.content.Context;
import android.widget.EditText;

import com.lantabex.pic.strongbox.R;

/**
 * Name input (layout dialog_input); either button closes the dialog and tells the listener, which
 * reads the typed text through getMessage().
 */
public class InputDialog extends DelDialog {

    public InputDialog(Context context, OnClickBottomListener listener) {
        super(context, listener, R.layout.dialog_input);
    }

    /**
     * Spaces at both ends are dropped, so "  abc " gives "abc" and all-space input gives "". The
     * layout must be set first, or the field is not found.
     */
    public String getMessage() {
        EditText message = findViewById(R.id.message);
        return message.getText().toString().trim();
    }

    /**
     * Lets callers name InputDialog.OnClickBottomListener; it adds nothing to DelDialog's.
     */
    public interface OnClickBottomListener extends DelDialog.OnClickBottomListener {
    }
}
