package com.lantabex.pic.strongbox.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.lantabex.pic.strongbox.R;

/**
 * Delete confirmation (layout deldialog); either button closes the dialog and tells the listener.
 */
public class DelDialog extends Dialog {

    private final OnClickBottomListener listener;

    public DelDialog(Context context, OnClickBottomListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.deldialog);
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

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
