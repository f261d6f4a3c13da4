package com.lantabex.pic.strongbox.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.lantabex.pic.strongbox.R;

/**
 * Name input (layout dialog_input); either button closes the dialog and tells the listener, which
 * reads the typed text through getMessage().
 */
public class InputDialog extends Dialog {

    private final OnClickBottomListener listener;

    public InputDialog(Context context, OnClickBottomListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input);
        findViewById(R.id.positive).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onPositiveClick();
            }
        });
        findViewById(R.id.negtive).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onNegtiveClick();
            }
        });
    }

    public String getMessage() {
        EditText message = findViewById(R.id.message);
        return message.getText().toString().trim();
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
