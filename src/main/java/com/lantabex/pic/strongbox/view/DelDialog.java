/*
 * A title-less dialog whose content comes from a layout resource that must hold views with the ids
 * positive and negtive. Each button dismisses first and then calls the matching listener method,
 * so the listener runs after the dialog is gone. With a null listener the buttons just close it.
 */
package com.lantabex.pic.strongbox.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.lantabex.pic.strongbox.R;

/**
 * Delete confirmation (layout deldialog); either button closes the dialog and tells the listener.
 * InputDialog reuses it on its own layout.
 */
public class DelDialog extends Dialog {

    private final OnClickBottomListener listener;
    private final int layout;

    public DelDialog(Context context, OnClickBottomListener listener) {
        this(context, listener, R.layout.deldialog);
    }

    /**
     * Lets subclasses supply their own layout. It is inflated only in onCreate, when the dialog is
     * first shown.
     */
    protected DelDialog(Context context, OnClickBottomListener listener, int layout) {
        super(context);
        this.listener = listener;
        this.layout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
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
